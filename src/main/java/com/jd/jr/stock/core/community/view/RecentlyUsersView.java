/*
 * Shows a row of users. The constructor inflates the layout and gives its RecyclerView a
 * horizontal LinearLayoutManager. setData stores the list and attaches a new UserListAdapter built
 * from it, so the view shows nothing until setData is called.
 */
package com.jd.jr.stock.core.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.core.community.bean.talent.RecentlyUserInfo;

import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.community.adapter.UserListAdapter;

import java.util.List;

/**
 * 最近访问用户列表
 */
public class RecentlyUsersView extends FrameLayout {
    public UserListAdapter adapter;
    public List<RecentlyUserInfo> users;
    public RecyclerView recyclerView;
    public Context context;


    public RecentlyUsersView(@NonNull Context context) {
        this(context, null);
    }

    public RecentlyUsersView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentlyUsersView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored first because initRecyclerView inflates the layout with it.
        this.context = context;
        initRecyclerView();
    }


    /**
     * Each call builds a new adapter that replaces any previous one, so the old list is dropped
     * rather than diffed. The adapter receives the same list object held in users.
     */
    public final void setupAdapter() {
        adapter = new UserListAdapter(context, users);
        recyclerView.setAdapter(adapter);
    }

    public final void initRecyclerView() {
        View mInflate = LayoutInflater.from(context).inflate(LayoutRes.view_recently_users, this, true);
        recyclerView = (RecyclerView) mInflate.findViewById(ViewIds.recnetly_recy);
        // canScrollHorizontally returns false, so the horizontal row does not scroll, even when
        // its items are wider than the view.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * Must be called after construction, because setupAdapter needs recyclerView, which
     * initRecyclerView sets.
     */
    public void setData(List<RecentlyUserInfo> user) {
        this.users = user;
        setupAdapter();
    }
}
