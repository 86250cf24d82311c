/*
 * Lets the user choose app modules in two fixed sections: selected at position 0 and more at
 * position 1, each hosting a nested list run by its own ModuleAdapter2. Input modules are cloned
 * into allModules and split into moreModules and selectedModules. A tap in either nested list
 * moves that module across, sets its select flag in allModules by name and refreshes both nested
 * lists. Only the selected section gets drag handling through an ItemTouchHelper. saveModules
 * hands allModules and selectedModules to ModuleManager, and selectAll needs both sections bound
 * first because it refreshes both nested adapters.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.AppModuleDataBean;

import app.meeting.ui.DragSwipeCallback;
import app.meeting.ui.GridSpacingItemDecoration;
import app.util2.ModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:选择组件adapter
 */
public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Holds the clone() results of the caller's modules; updateSelect and selectAll change flags
     * on these entries.
     */
    public List<AppModuleDataBean> allModules = new ArrayList<>();
    public List<AppModuleDataBean> moreModules = new ArrayList<>();
    public List<AppModuleDataBean> selectedModules = new ArrayList<>();
    public List<AppModuleDataBean> defaultModules = new ArrayList<>();
    public ModuleAdapter2 moreAdapter;
    public ModuleAdapter2 selectedAdapter;

    public ModuleAdapter(Context context, List<AppModuleDataBean> allModules) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        initData(allModules);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModuleViewHolder) {
            ModuleViewHolder moduleHolder = (ModuleViewHolder) holder;
            bindSection(moduleHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        // Always two rows: position 0 binds the selected section and any other position the more
        // section.
        return 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ModuleViewHolder myViewHolder = new ModuleViewHolder(inflater.inflate(R.layout.module_item, parent, false));
        return myViewHolder;
    }

    public final void bindSection(ModuleViewHolder holder, int position) {
        holder.getRecyclerView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        holder.getRecyclerView().setHasFixedSize(true);
        holder.getRecyclerView().setNestedScrollingEnabled(false);
        // A recycled holder may still carry a helper from an earlier bind; detaching it first
        // keeps the more section free of drag handling and stops two helpers stacking on one list.
        if (holder.touchHelper != null) {
            holder.touchHelper.attachToRecyclerView(null);
            holder.touchHelper = null;
        }
        //添加分割线
        int color = ContextCompat.getColor(context, R.color.color_F2F2F2);
        // The divider is added only to a list that has none, so rebinding does not stack extra
        // decorations.
        if (holder.getRecyclerView().getItemDecorationCount() == 0) {
            holder.getRecyclerView().addItemDecoration(new GridSpacingItemDecoration(context, (float) 0.5, color));
        }
        if (position == 0) {//已选组件
            bindSelectedSection(holder);
        } else {//更多组件
            bindMoreSection(holder);
        }
    }

    //已选组件
    public final void bindSelectedSection(ModuleViewHolder holder) {
        holder.getTitle().setText("已选组件");
        // A new nested adapter is built on every bind and replaces the field that the click
        // handlers and selectAll use.
        selectedAdapter = new ModuleAdapter2(context, selectedModules);
        selectedAdapter.setOperationMode(1);
        holder.getRecyclerView().setAdapter(selectedAdapter);
        DragSwipeCallback dragSwipeCallback = new DragSwipeCallback(selectedAdapter, false);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragSwipeCallback);
        itemTouchHelper.attachToRecyclerView(holder.getRecyclerView());
        holder.touchHelper = itemTouchHelper;
        selectedAdapter.setAdapterListener(dragSwipeCallback);
        selectedAdapter.setItemClickListener(new ModuleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击后已选组件移到更多组件当中去
                AppModuleDataBean dataBean = selectedModules.get(position);
                // The position comes from the nested adapter's click and indexes selectedModules
                // directly; the module is added to more before it is removed from selected.
                moreModules.add(dataBean);
                //点击后，更多组件位置更新，备注总数据正常更新，再刷新适配器
                updateSelect(dataBean, false);
                moreAdapter.notifyDataSetChanged();

                selectedModules.remove(position);
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    //更多组件
    public final void bindMoreSection(ModuleViewHolder holder) {
        holder.getTitle().setText("更多组件");
        moreAdapter = new ModuleAdapter2(context, moreModules);
        moreAdapter.setOperationMode(0);
        holder.getRecyclerView().setAdapter(moreAdapter);
        moreAdapter.setItemClickListener(new ModuleAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击后更多组件移到已选组件当中去
                AppModuleDataBean dataBean = moreModules.get(position);
                // Mirrors the selected-section handler: remove from more, append to the end of
                // selected, then mark it selected in allModules.
                moreModules.remove(position);
                moreAdapter.notifyDataSetChanged();
                selectedModules.add(dataBean);
                //点击后，已选组件位置更新，备注总数据正常更新，再刷新适配器
                updateSelect(dataBean, true);
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    public static class ModuleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView list;
        public ItemTouchHelper touchHelper;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            list = itemView.findViewById(R.id.rv_module);
        }

        public TextView getTitle() {
            return title;
        }

        public RecyclerView getRecyclerView() {
            return list;
        }

    }

    //初始化数据
    public final void initData(List<AppModuleDataBean> allModules) {
        //深拷贝复制一个要更改的data
        for (AppModuleDataBean bean : allModules) {
            this.allModules.add(bean.clone());
        }
        refreshModules(false);
    }

    //刷新已选与更多组件数据源
    public final void refreshModules(boolean isSelectAll) {
        //分组刷新 已选模块和未选模块
        for (AppModuleDataBean bean : allModules) {
            // More receives every unselected module. Selected is filled here too, but unless
            // isSelectAll is true it is cleared and rebuilt below from ModuleManager.
            if (bean.isSelect()) {
                selectedModules.add(bean);
            } else {
                moreModules.add(bean);
            }
        }
        String s = "getGroupData=" + moreModules.size();
        if (isSelectAll) return;
        //已选组件从ModuleManager重新获取
        defaultModules = ModuleManager.getSelectedModules();
        selectedModules.clear();
        for (AppModuleDataBean bean : defaultModules) {
            selectedModules.add(bean.clone());
        }
    }

    //更新相关组件中的这个组件存不存在
    public final void updateSelect(AppModuleDataBean dataBean, boolean add) {
        //同步总数据中同名组件的选中状态
        for (int i = 0; i < allModules.size(); i++) {
            // Matches on name and stops at the first hit; a name not found leaves allModules
            // unchanged.
            if (allModules.get(i).getName().equals(dataBean.getName())) {
                allModules.get(i).setSelect(add);
                return;
            }
        }
    }

    //保存当前选中状态
    public void saveModules() {
        // On the ModuleManager path, selectedModules holds clones that are separate objects from
        // the matching allModules entries.
        ModuleManager.saveSelectedModules(allModules, selectedModules);
    }

    public void selectAll() {
        // Both lists are emptied first because refreshModules only appends.
        moreModules.clear();
        selectedModules.clear();
        for (AppModuleDataBean bean : allModules) {
            bean.setSelect(true);
        }
        // With isSelectAll true, refreshModules stops after the split, so selected holds the
        // allModules entries themselves in list order and more stays empty.
        refreshModules(true);
        moreAdapter.notifyDataSetChanged();
        selectedAdapter.notifyDataSetChanged();
    }
}
