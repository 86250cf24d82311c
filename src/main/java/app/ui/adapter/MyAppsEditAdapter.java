/*
 * Drives an edit screen for choosing apps, shown as a fixed outer list of four rows: a header
 * whose reset area calls the listener, the selected-apps group, a divider line, and the group of
 * apps still available. Two nested adapters draw on this class's lists. MyAppsAdapter shows
 * selectedData with drag support through DragSwipeCallback, and MyAppsGridAdapter shows
 * displayData. setData clones incoming items into allData, and initData derives the other lists
 * from it. Tapping an available app moves it into selectedData and marks it in allData; tapping a
 * selected app clears its flags in allData and rebuilds displayData. reload swaps in
 * MyAppsManager's reset list, and save hands allData and selectedData back to it.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.jt2.R;
import com.jd.jt2.app.bean.MyAppsDataBean;

import app.manage.edit.listener.OnLoadMoreListener;
import app.util2.ToastUtil;
import app.util2.MyAppsManager;
import app.meeting.ui.DragSwipeCallback;
import app.meeting.ui.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyAppsEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Created in setupSelectedGroup on the first bind of row 1 and reused for every later bind, so
     * row 1 keeps one adapter object.
     */
    public MyAppsAdapter selectedAdapter; //个人编辑群组适应
    /**
     * Created in setupGridGroup over displayData and reused. The click paths below edit
     * displayData and then call notifyDataSetChanged on it.
     */
    public MyAppsGridAdapter gridAdapter;

    /**
     * Clones of the items passed to setData, or the reset list after reload. Its select flags are
     * what markSelected and unselect edit and what save passes on.
     */
    public List<MyAppsDataBean.GridDataBean> allData = new ArrayList<>();
    /**
     * Apps currently chosen, shown in row 1. The grid's click handler refuses additions once this
     * list holds 9 entries.
     */
    public List<MyAppsDataBean.GridDataBean> selectedData = new ArrayList<>();
    /**
     * The saved selection from MyAppsManager, set when initData runs with false; selectedData then
     * starts as clones of it.
     */
    public List<MyAppsDataBean.GridDataBean> defaultData = new ArrayList<>();
    /**
     * Headings and apps not marked selected, shown in row 3. Positions reported by the grid's
     * click listener index into this list.
     */
    public List<MyAppsDataBean.GridDataBean> displayData = new ArrayList<>();

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the adapter;
     * reload posts refreshTask through it.
     */
    public Handler mHandler = new Handler();
    /**
     * A nested adapter is still null until its row, 1 or 3, has been bound.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            if (selectedAdapter != null) {
                selectedAdapter.notifyDataSetChanged();
            }
            if (gridAdapter != null) {
                gridAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Invoked from the header's reset area; the click handler checks it for null.
     */
    public OnLoadMoreListener listener;


    public void setOnChangeListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Holder for row 0: the title text and the reset area.
     */
    public static class ResetViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public LinearLayout resetLayout;

        public ResetViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_name);
            resetLayout = itemView.findViewById(R.id.ll_reset);
        }
    }

    /**
     * Holder for rows 1 and 3. touchHelper remembers a drag helper attached to this holder's list,
     * so that a holder reused for row 3 can detach it.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public ItemTouchHelper touchHelper;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);

            recycler = itemView.findViewById(R.id.rv_manager);
        }
    }

    /**
     * Holder for the divider row; nothing is bound to it.
     */
    public static class EditLineViewHolder extends RecyclerView.ViewHolder {
        public EditLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // The count is always four, whatever the data holds: header, selected group, divider,
        // available group.
        return 4;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ResetViewHolder) {
            bindResetItem((ResetViewHolder) holder, position);
        } else if (holder instanceof GroupViewHolder) {
            bindGroupItem((GroupViewHolder) holder, position);
        } else {
            bindEditLineItem((EditLineViewHolder) holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0: header, 1 and 3: groups, the rest: divider line
        switch (position) {
            case 0:
                return 0;
            case 1:
            case 3:
                return 2;
            default:
                return 3;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only returns 0, 2 and 3, and each of those is mapped here.
        switch (viewType) {
            case 0:
                viewHolder = new ResetViewHolder(inflater.inflate(R.layout.manager_edit_title_item, parent, false));
                break;
            case 2:
                viewHolder = new GroupViewHolder(inflater.inflate(R.layout.manager_recycler_binder_item, parent, false));
                break;
            case 3:
                viewHolder = new EditLineViewHolder(inflater.inflate(R.layout.manager_edit_line, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    public void setData(List<MyAppsDataBean.GridDataBean> data) {

        // Each item is added to allData through clone(). allData is not cleared first, and
        // initData(false) then fills the other lists.
        for (MyAppsDataBean.GridDataBean o : data) {
            allData.add(o.clone());
        }
        initData(false);
    }


    public final void bindEditLineItem(EditLineViewHolder viewHolder, int position) {

    }

    /**
     * The loop appends to selectedData and displayData without clearing them. With
     * isConfirmNotChange true, as from reload, the selection read from allData's flags is kept.
     * Otherwise selectedData is rebuilt from clones of MyAppsManager's saved list, which also
     * becomes defaultData. Example: with allData [heading H, app A selected, app B], displayData
     * gets [H, B] and selectedData gets [A] before the false branch replaces it.
     */
    public final void initData(boolean isConfirmNotChange) {

        for (MyAppsDataBean.GridDataBean gridDataBean : allData) {
            if (gridDataBean.getItemType() == 2 && gridDataBean.isSelect()) {
                selectedData.add(gridDataBean);
            }
            // A heading is hidden here when its select flag is set, which isRemoveTitle does when
            // the heading's last app is taken.
            if (gridDataBean.getItemType() == 2 || gridDataBean.getItemType() == 1) {
                if (!gridDataBean.isSelect()) {
                    displayData.add(gridDataBean);
                }
            }
        }

        if (isConfirmNotChange) {
            return;
        } else {
            defaultData = MyAppsManager.getSelectList();
            selectedData.clear();
            for (MyAppsDataBean.GridDataBean gridDataBean : defaultData) {
                selectedData.add(gridDataBean.clone());
            }
        }
    }

    public final void bindGroupItem(GroupViewHolder viewHolder, int position) {
        String logText = "setManagerGroupItemValues, position = " + position;
        // Row 1 gets a new 4-column grid on every bind. Row 3's layout manager is set in
        // setupGridGroup, and only when its adapter is swapped.
        if (position == 1) {
            viewHolder.recycler.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        }
        viewHolder.recycler.setItemAnimator(new DefaultItemAnimator());
        viewHolder.recycler.setHasFixedSize(true);
        viewHolder.recycler.setNestedScrollingEnabled(false);
        int dividerColor = ContextCompat.getColor(context, R.color.divider);
        // The count check stops a recycled list from stacking another spacing decoration on each
        // bind.
        if (viewHolder.recycler.getItemDecorationCount() == 0) {
            viewHolder.recycler.addItemDecoration(new GridSpacingItemDecoration(context, 0.5F, dividerColor));
        }


        if (position == 1) {
            setupSelectedGroup(viewHolder);
        } else {
            setupGridGroup(viewHolder);
        }
    }

    public final void setupSelectedGroup(GroupViewHolder viewHolder) {
        if (selectedAdapter == null) {
            selectedAdapter = new MyAppsAdapter(context, selectedData);
            selectedAdapter.setOperationMode(1);
            selectedAdapter.setManager(true);
        }
        // The adapter is reattached only when the list shows a different one, such as a holder
        // last used for row 3. Turning off change animations stops notifyDataSetChanged from
        // cross-fading the items.
        if (viewHolder.recycler.getAdapter() != selectedAdapter) {
            ((SimpleItemAnimator) Objects.requireNonNull(viewHolder.recycler.getItemAnimator())).setSupportsChangeAnimations(false);
            viewHolder.recycler.setAdapter(selectedAdapter);
        }

        // The drag helper is attached once per holder and recorded for setupGridGroup to detach.
        // The same callback is also registered as the adapter's listener.
        if (viewHolder.touchHelper == null) {
            DragSwipeCallback mDragSwipeCallback = new DragSwipeCallback(selectedAdapter, false);
            ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mDragSwipeCallback);
            mItemTouchHelper.attachToRecyclerView(viewHolder.recycler);
            selectedAdapter.setAdapterListener(mDragSwipeCallback);
            viewHolder.touchHelper = mItemTouchHelper;
        }

        // unselect must run before the removal, because it reads selectedData.get(position) to
        // find the app in allData, clears its flags there and rebuilds displayData.
        selectedAdapter.setItemClickListener(new app.ui.adapter.MyAppsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                unselect(position);
                selectedData.remove(position);
                selectedAdapter.notifyDataSetChanged();
            }
        });
    }

    public final void setupGridGroup(GroupViewHolder viewHolder) {
        // Detaches a drag helper left over from this holder's use in row 1.
        if (viewHolder.touchHelper != null) {
            viewHolder.touchHelper.attachToRecyclerView(null);
            viewHolder.touchHelper = null;
        }
        // Layout and adapter are rebuilt only when the list shows another adapter, but the click
        // listener below is replaced on every bind.
        if (gridAdapter == null || viewHolder.recycler.getAdapter() != gridAdapter) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = Objects.requireNonNull(viewHolder.recycler.getAdapter()).getItemViewType(position);
                    return viewType == 2 ? 1 : 4;
                }
            });
            viewHolder.recycler.setLayoutManager(gridLayoutManager);
            if (gridAdapter == null) {
                gridAdapter = new MyAppsGridAdapter(context, displayData);
            }
            viewHolder.recycler.setItemAnimator(new DefaultItemAnimator());
            viewHolder.recycler.setNestedScrollingEnabled(false);
            viewHolder.recycler.setHasFixedSize(true);
            ((SimpleItemAnimator) Objects.requireNonNull(viewHolder.recycler.getItemAnimator())).setSupportsChangeAnimations(false);
            viewHolder.recycler.setAdapter(gridAdapter);
        }

        gridAdapter.setOnItemClickListener(new MyAppsGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With 9 apps already selected, a tap only shows a toast and changes no list.
                if (selectedData.size() >= 9) {
                    ToastUtil.showToast(context,"最多添加9个应用");
                    return;
                }
                // Adding runs first, because isRemoveTitle then removes the entry at this same
                // position from displayData.
                addSelectGroupPosition(position);
                isRemoveTitle(position);
            }
        });
    }

    public final void bindResetItem(ResetViewHolder viewHolder, int position) {
        // The header text is fixed, and the reset area only forwards to the listener's onLoadMore.
        viewHolder.title.setText("我的应用");
        viewHolder.resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onLoadMore();
                }
            }
        });
    }

    public final void addSelectGroupPosition(int position) {
        String positionText = "addSelectGroupPosition, position = " + position;
        // position indexes displayData. That same bean object is flagged and appended to
        // selectedData, and the first allData item with the same name is also marked selected.
        MyAppsDataBean.GridDataBean dataBean = displayData.get(position);
        String nameText = "addSelectGroupPosition, dataBean = " + dataBean.getName();
        dataBean.setSelect(true);
        selectedData.add(dataBean);
        markSelected(dataBean);
        selectedAdapter.notifyDataSetChanged();
    }

    // removes the item and, when it was the last one under its column title, the title too
    public final void isRemoveTitle(int position) {
        int upPosition = position - 1;

        String logText = "isRemoveTitle, position = " + position + "," + displayData.size();
        // Example: with [H1, A, H2, B], tapping B (3) hits the last index with H2 above it, so H2
        // is marked and both go. Tapping A (1) has H1 above and H2 below, so H1 and A go. With
        // [H1, A, C], tapping A removes only A.
        if (displayData.get(upPosition).getItemType() == 1 && (displayData.size() - 1) <= position) {
            markSelected(displayData.get(upPosition));
            // The higher index is removed first so that upPosition still points at the heading.
            displayData.remove(position);
            displayData.remove(upPosition);
        } else if (displayData.get(upPosition).getItemType() == 1 && displayData.get(position + 1).getItemType() == 1) {
            markSelected(displayData.get(upPosition));
            displayData.remove(position);
            displayData.remove(upPosition);
        } else {
            displayData.remove(position);
        }
        gridAdapter.notifyDataSetChanged();

    }

    public final void markSelected(MyAppsDataBean.GridDataBean dataBeanSelected) {
        // Items are matched by name, and only the first match is flagged.
        for (int i = 0; i < allData.size(); i++) {
            MyAppsDataBean.GridDataBean dataBean = allData.get(i);
            if (dataBean.getName().equals(dataBeanSelected.getName())) {
                allData.get(i).setSelect(true);
                break;
            }
        }
    }

    public final void unselect(int position) {
        MyAppsDataBean.GridDataBean dataBeanUnselected = selectedData.get(position);
        // The loop remembers the latest heading (type 1) seen before the app. When the app is
        // found by name, that heading's flag is cleared too, so the heading shows again.
        int upPosition = -1;
        for (int i = 0; i < allData.size(); i++) {
            MyAppsDataBean.GridDataBean dataBean = allData.get(i);

            if (allData.get(i).getItemType() == 1) {
                upPosition = i;
            }

            if (dataBean.getName().equals(dataBeanUnselected.getName())) {
                allData.get(i).setSelect(false);
                allData.get(upPosition).setSelect(false);
                break;
            }
        }

        // displayData is rebuilt in allData order instead of having an item inserted, so the
        // returned app lands back under its own heading. For example, returning B brings back [H2,
        // B] where they were.
        displayData.clear();
        for (int i = 0; i < allData.size(); i++) {
            if ((allData.get(i).getItemType() == 2 || allData.get(i).getItemType() == 1) && !allData.get(i).isSelect()) {
                displayData.add(allData.get(i));
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    public void reload() {
        displayData.clear();
        selectedData.clear();
        allData.clear();
        // allData now points at the reset list itself, not at clones of it.
        allData = MyAppsManager.getResetManagerList();
        // true keeps the selection taken from the reset list's flags instead of reloading the
        // saved one; refreshTask then notifies whichever nested adapters already exist.
        initData(true);
        mHandler.post(refreshTask);
    }

    public void save() {
        // Both the full list with its flags and the current selection in row order are passed to
        // MyAppsManager.
        MyAppsManager.saveSelectedApps(allData, selectedData);
    }

    public MyAppsEditAdapter(Context context) {
        this.context = context;
        // The inflater is set here because onCreateViewHolder relies on it; the lists stay empty
        // until setData.
        this.inflater = LayoutInflater.from(context);

    }
}
