/*
 * FrameLayout that builds the editable app list: it inflates its layout, attaches a new presenter
 * to itself and puts an adapter on a vertical RecyclerView. Data arrives by two paths.
 * loadInitialData copies MyAppsManager's full list into gridData once and posts message 1600,
 * which hands gridData to the adapter. The adapter's load-more callback shows the progress bar and
 * asks the presenter for data, whose result comes back through showGridData as message 1601. Every
 * adapter update runs in handleMessage on the handler's thread.
 */
package app.manage.edit2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.manage.edit.listener.OnLoadMoreListener;
import app.ui.adapter.MyAppsEditAdapter;
import app.util2.MyAppsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("HandlerLeak")
public class ManagerEditContainer extends FrameLayout implements ManagerEditView {
    public static final String TAG = ManagerEditContainer.class.getSimpleName();

    public RecyclerView recyclerView;

    public Context context;
    public MyAppsEditAdapter adapter;
    public ManagerEditPresenter presenter;
    public ProgressBar progressBar;

    public List<MyAppsDataBean.GridDataBean> gridData = new ArrayList<>();

    /**
     * Set after the first load with an adapter; later calls return early, so the list is not
     * replaced again.
     */
    public boolean dataLoaded;

    public ManagerEditContainer(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * The host calls this before closing so the adapter can persist the edits.
     */
    public void stopEdit() {
        if (adapter != null) {
            adapter.save();
        }
    }

    public final void showData(List<MyAppsDataBean.GridDataBean> gridDataBeans) {
        // Hiding the spinner re-enables load-more, since onLoadMore ignores triggers while it is
        // visible.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

        // The delivered list is handed to MyAppsManager as its reset list before the adapter
        // reloads.
        MyAppsManager.setResetList(gridDataBeans);

        adapter.reload();
    }

    public void onDestroy(){
        if (presenter != null) {
            presenter.destroy();
        }
    }

    public void loadInitialData(){
        if (dataLoaded) {
            return;
        }
        if (adapter == null) {
            return;
        }
        setGridData(MyAppsManager.getAllList());
        dataLoaded = true;
    }


    @Override
    public void showGridData(List<MyAppsDataBean.GridDataBean> gridDataBeans) {
        Message msg = Message.obtain();
        msg.obj = gridDataBeans;
        msg.what = 1601;
        handler.sendMessage(msg);
    }



    public final void setGridData(List<MyAppsDataBean.GridDataBean> list) {
        // Clearing before addAll makes gridData an exact copy of the manager's list; a null list
        // makes addAll throw.
        gridData.clear();
        gridData.addAll(list);
        String log = "initData = " + gridData.size();
        Message msg = Message.obtain();
        msg.what = 1600;
        handler.sendMessage(msg);
    }



    // 1600: refresh the adapter with gridData; 1601: show the list delivered by the presenter
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1600:
                    // notifyDataSetChanged redraws every row after the data is replaced.
                    adapter.setData(gridData);
                    adapter.notifyDataSetChanged();
                    break;
                case 1601:
                    // The cast is unchecked; showGridData is the only sender of 1601 and always
                    // puts a list in obj.
                    showData((List<MyAppsDataBean.GridDataBean>) msg.obj);
                    break;
            }

        }
    };


    public final void initView(Context context) {
        // attachToRoot is true, so the children become part of this view and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.home_review_item, this, true);
        recyclerView = findViewById(R.id.recycle_view);
        progressBar = findViewById(R.id.progressBar);
        presenter = new ManagerEditPresenter();
        // attachView links the presenter back here, so its onDataLoaded can call showGridData.
        presenter.attachView(this);
        adapter = new MyAppsEditAdapter(this.context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) Objects
                .requireNonNull(recyclerView.getItemAnimator()))
                .setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnChangeListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A visible spinner marks a request in flight; repeated triggers are ignored until
                // showData hides it.
                if (progressBar.getVisibility() == View.VISIBLE){
                    return;
                }
                if (presenter != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    presenter.requestData();
                }
            }
        });
    }


}
