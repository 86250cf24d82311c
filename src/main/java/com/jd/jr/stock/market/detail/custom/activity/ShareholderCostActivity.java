/*
 * Loads shareholder data for the stock code passed in the launching intent and shows it in a
 * vertical list. onCreate binds the views and sets up a placeholder whose reload action reruns the
 * request, then starts the first load. Each call to loadShareholderCost builds a new request. On
 * success that request installs a fresh adapter, and once the task stops showing, the refresh
 * indicator is cleared. Pull-to-refresh is disabled, so only the first load and placeholder
 * reloads fetch data.
 */
package com.jd.jr.stock.market.detail.custom.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.recycler.CustomLinearLayoutManager;
import com.jd.jr.stock.frame.widget.refresh.MySwipeRefreshLayout;
import com.jd.jr.stock.market.detail.custom.bean.ShareholderBean;

import app.net.callback.StatusListener;
import app.base.ui.BaseActivity;
import app.titlebar.ui.TitleBarText;
import app.dialog.common.StatePlaceholder;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.detail.adapter.ShareholderAdapter;
import detail.request.ShareholderRequest;

/**
 * *股东成本
 */
public class ShareholderCostActivity extends BaseActivity {
    public CustomRecyclerView recyclerView;
    public MySwipeRefreshLayout swipeRefreshLayout;
    public ShareholderAdapter adapter;
    public StatePlaceholder statePlaceholder;
    public ShareholderRequest dataTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_news_list);
        pageTag = "十大股东股本";
        addTitleMiddle(new TitleBarText(this, "股东信息"));
        swipeRefreshLayout = findViewById(ViewIds.swipeRefreshLayout);
        View noImage = findViewById(ViewIds.noImage);
        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        // The layout's recyclerView must really be a CustomRecyclerView, or this cast throws
        // ClassCastException.
        this.recyclerView = (CustomRecyclerView) recyclerView;
        LinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // The placeholder wraps the swipe layout and must exist before the first load, because
        // each request registers it as its empty view.
        statePlaceholder = new StatePlaceholder(this, swipeRefreshLayout);
        statePlaceholder.setReloadListener(new StatePlaceholder.ReloadListener() {
            @Override
            public void reload(View view) {
                loadShareholderCost(true);
            }
        });
        // With the swipe gesture turned off, the refresh indicator is only reset in the status
        // listener below, never started by the user.
        swipeRefreshLayout.setEnabled(false);

        loadShareholderCost(true);
    }


    public final void loadShareholderCost(boolean isShowLoading) {
        // The code is read from the intent on every call, so reloads reuse the same stock; a
        // missing extra passes null to the request.
        String stockCode = getIntent().getStringExtra("stockCode");
        dataTask = new ShareholderRequest(this, isShowLoading, stockCode){
            @Override
            public void onExecSuccess(ShareholderBean info) {
                // A null response or null data keeps whatever adapter was already set, while a
                // successful reload replaces the adapter entirely instead of updating it.
                if (info != null && info.data != null){
                    adapter = new ShareholderAdapter(ShareholderCostActivity.this, info.data);
                    recyclerView.setAdapter(adapter);
                }
            }
        };
        dataTask.setEmptyView(statePlaceholder, true);
        dataTask.setOnTaskExecStateListener(new StatusListener() {
            @Override
            public void onStatusChanged(boolean isShow) {
                // Stop the refresh indicator once the task is no longer running
                if (!isShow) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        dataTask.exec();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
