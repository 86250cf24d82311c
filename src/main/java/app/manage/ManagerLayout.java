/*
 * Shows the app list as a four-column grid in a RecyclerView and owns a ManagerPresenter attached
 * at construction. loadData rebuilds the list from HomeDataFactory's grid items followed by every
 * app from MyAppsManager and hands it to the adapter; refresh reloads it and, while editing,
 * passes the selected codes to the presenter to save.
 */
package app.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.home.module.HomeDataFactory;
import app.ui.adapter.MyAppsAdapter2;
import app.util2.MyAppsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ManagerLayout extends FrameLayout implements ManagerView {

    public RecyclerView recyclerView;
    public MyAppsAdapter2 adapter;
    public List<MyAppsDataBean.GridDataBean> appList = new ArrayList<>();

    public ManagerPresenter presenter;


    public final Context context;


    public ManagerLayout(@NonNull Context context) {
        super(context);

        this.context = context;

        initViews(context);
    }


    public final void loadData() {
        // The old list is cleared before its reference is replaced; the new list then gets all
        // apps appended at its end, so 2 built items plus 5 apps give 7 entries.
        appList.clear();

        appList = HomeDataFactory.buildGridItems();

        appList.addAll(appList.size(), MyAppsManager.getAllList());

        String message = "initData = " + appList.size();

        adapter.setData(appList);
        adapter.notifyDataSetChanged();
    }


    public void detachPresenter() {
        if (presenter != null) {
            presenter.destroy();
        }
    }


    /**
     * 刷新数据和状态
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }

        loadData();

        // Saving happens only in edit mode and only with a non-empty code list; a null or empty
        // list sends nothing.
        if (MyAppsManager.isEditing()) {

            List<String> sortedList = MyAppsManager.getSelectCodes();

            if ((sortedList != null) && !sortedList.isEmpty()) {
                presenter.saveOrder(sortedList);
            }
        }
    }


    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_review_item, this, true);

        recyclerView = findViewById(R.id.recycle_view);

        presenter = new ManagerPresenter();
        presenter.attachView(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 4, RecyclerView.VERTICAL, false);
        // Items of view type 2 take one of the four spans, so four fit per row; every other type
        // fills the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (Objects.requireNonNull(getRecyclerView(ManagerLayout.this).getAdapter()).getItemViewType(position) == 2) {
                    return 1;
                }
                return 4;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MyAppsAdapter2(this.context);

        // Default animator whose change animations are turned off below, so item updates redraw
        // without a cross-fade.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) Objects.requireNonNull(recyclerView.getItemAnimator())).setSupportsChangeAnimations(false);

        recyclerView.setAdapter(adapter);
    }


    public static RecyclerView getRecyclerView(ManagerLayout layout) {
        return layout.recyclerView;
    }
}
