/*
 * Shows the home page's "my apps" row: a title over a five-column grid of app shortcuts. On bind,
 * the bean's grid data is stored in items. collectSelectedItems then keeps only entries of item
 * type 2 that are marked selected. A copy of that subset goes to the grid adapter owned by the
 * holder being bound. Each holder builds its own grid adapter once, in its constructor.
 */
package app.home.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;

import androidx.recyclerview.widget.SimpleItemAnimator;

import app.ui.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的应用
 */
public class MyAppsAdapter extends ItemViewBinder<MyAppsDataBean, MyAppsAdapter.MyAppsViewHolder> {
    public static final String TAG = "k0";
    public Context context;
    /**
     * Replaced wholesale on each bind by the bean's grid list. collectSelectedItems reads from it.
     */
    public List<MyAppsDataBean.GridDataBean> items = new ArrayList<>();
    /**
     * A shared scratch list, cleared and refilled on every bind.
     */
    public List<MyAppsDataBean.GridDataBean> selectedItems = new ArrayList<>();
    /**
     * Assigned by each holder's setupGrid, so it refers to the most recently created holder's adapter;
     * binds push data into the adapter of the holder being bound.
     */
    public MultiTypeAdapter gridAdapter;

    public MyAppsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public MyAppsViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.my_apps_item, parent, false);
        return new MyAppsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAppsViewHolder holder, @NonNull MyAppsDataBean item) {
        holder.titleView.setText(item.getTitle());// 标题

        // 列表数据
        items = item.getGridData();
        // With no grid data, the holder's grid keeps whatever it showed before, and only the title
        // is updated.
        if (items == null || items.isEmpty()) {
            return;
        }

        collectSelectedItems();

        MultiTypeAdapter holderGridAdapter = (MultiTypeAdapter) holder.gridView.getAdapter();
        // A new list is passed because selectedItems is cleared on the next bind. Handing it over
        // directly would let another row's bind change this grid's contents.
        holderGridAdapter.setItems(new ArrayList<>(selectedItems));
        holderGridAdapter.notifyDataSetChanged();
    }

    /**
     * 筛选被选择的数据
     */
    public final void collectSelectedItems() {
        // Clearing first keeps the result limited to the current items. Without it, entries from
        // earlier binds would pile up.
        selectedItems.clear();
        for (MyAppsDataBean.GridDataBean dataBean : items) {
            // Both conditions must hold. For example, an entry of type 2 that is not selected, or
            // a selected entry of type 1, is left out.
            if (dataBean.getItemType() == 2 && dataBean.isSelect()) {
                selectedItems.add(dataBean);
            }
        }
        String message = "getGroupData, mAppManageGroupList = " + selectedItems.size();
    }

    /**
     * This is an inner class so setupGrid can reach context and assign the outer gridAdapter
     * field.
     */
    public class MyAppsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public RecyclerView gridView;// 功能列表

        public MyAppsViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_name);
            gridView = itemView.findViewById(R.id.re_view);

            // 初始化适配器
            setupGrid();
        }

        /**
         * 功能列表
         */
        public final void setupGrid() {
            // A new adapter is made for every holder, so holders never share grid state through
            // it.
            gridAdapter = new MultiTypeAdapter();
            final int spanCount = 5;
            gridAdapter.register(MyAppsDataBean.GridDataBean.class, new GridAdapter(context));
            gridView.setNestedScrollingEnabled(false);
            gridView.setHasFixedSize(true);
            // 防止闪动
            ((SimpleItemAnimator) Objects.requireNonNull(gridView.getItemAnimator())).setSupportsChangeAnimations(false);
            // spanCount 5 lays out the selected apps five per row; for example, seven selected
            // apps fill one full row and two cells of a second.
            gridView.setLayoutManager(new GridLayoutManager(context, spanCount));
            gridView.setAdapter(gridAdapter);
        }
    }
}
