/*
 * Builds a home-page row that shows a vertically auto-scrolling list of live and replay training
 * items. Each holder's constructor creates an inner list adapter and also stores it in the shared
 * liveAdapter field. Binding first collapses the row to zero height and then filters the bean's
 * training list into liveList. If anything survives the filter, the row expands to 90dp, the
 * holder's own inner adapter receives the list, and polling starts when there is more than one
 * entry.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.HomeObleRaDataBean;
import com.jd.jt2.lib.widget.AutoPollRecyclerView;

import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.drakeet.multitype.ItemViewBinder;

/**
 * 直播回放微课
 */
public class HomeObleRaAdapter extends ItemViewBinder<HomeObleRaDataBean, HomeObleRaAdapter.ObleRaViewHolder> {

    public Context context;
    /**
     * This single list is shared by all holders and is refilled on each bind. Every holder's inner
     * adapter may end up pointing at this same instance.
     */
    public List<HomeObleRaDataBean.HomeObleRaItemBean> liveList = new ArrayList<>();
    /**
     * Stays null until the first holder is constructed. The bind below returns early while it is
     * null.
     */
    public app.ui.adapter.HomeObleRaAdapter liveAdapter;// 直播列表

    public HomeObleRaAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ObleRaViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.home_live_vod_item, parent, false);
        return new ObleRaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ObleRaViewHolder holder, @NonNull HomeObleRaDataBean item) {

        // The row is collapsed to 0dp first, so each early return below leaves it hidden rather
        // than showing stale content.
        ViewGroup.LayoutParams layoutParams = holder.rootLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, 0);
        holder.rootLayout.setLayoutParams(layoutParams);

        List<HomeObleRaDataBean.HomeObleRaItemBean> trainList = item.getTrainList();
        // getTrainList() must not return null, because isEmpty() is called on it directly.
        if (trainList.isEmpty()) {
            return;
        }
        if (liveAdapter == null) {
            return;
        }

        liveList.clear();
        for (HomeObleRaDataBean.HomeObleRaItemBean bean : trainList) {

            // Converts milliseconds to seconds so it can be compared with getTrainStartDttm(). For
            // example, 1,700,000,000,500 ms becomes 1,700,000,000.
            long timeSecond = System.currentTimeMillis() / 1000;
            // Skips an item only when it both starts in the future and has a sign-up status other
            // than "1". Items that have already started are always kept.
            if (bean.getTrainStartDttm() > timeSecond && !"1".equals(bean.getSignupStatus())) {
                continue;// 回放、直播已报名才显示
            }
            liveList.add(bean);
        }
        if (liveList.isEmpty()) {
            return;
        }
        // Reached only when at least one item passed the filter. Here the row is expanded to a
        // fixed 90dp.
        layoutParams.height = DensityUtils.dp2px(context, 90);
        holder.rootLayout.setLayoutParams(layoutParams);

        // Uses the adapter attached to this holder's RecyclerView rather than the liveAdapter
        // field, which belongs to whichever holder was created last.
        app.ui.adapter.HomeObleRaAdapter holderAdapter = (app.ui.adapter.HomeObleRaAdapter) holder.recyclerView.getAdapter();
        holderAdapter.setItems(liveList);
        holderAdapter.notifyDataSetChanged();
        String message = "onBindViewHolder, liveList = " + liveList.size();

        // Polling auto-scrolls only when there is something to scroll through. A single item is
        // shown statically.
        if (liveList.size() > 1) {
            holder.recyclerView.startPolling();
        } else {
            holder.recyclerView.stopPolling();
        }
    }

    /**
     * This is an inner (non-static) class so setupRecycler can read context and write the outer
     * liveAdapter field.
     */
    public class ObleRaViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout rootLayout;
        public AutoPollRecyclerView recyclerView;// 直播列表

        public ObleRaViewHolder(@NonNull View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.cl_root);
            recyclerView = itemView.findViewById(R.id.rv_list);

            setupRecycler();
        }

        /**
         * Runs once from the constructor. The layout manager and adapter therefore stay fixed for
         * the holder's lifetime, and binds only swap data.
         */
        public final void setupRecycler() {
            liveAdapter = new app.ui.adapter.HomeObleRaAdapter(context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(liveAdapter);
        }
    }
}
