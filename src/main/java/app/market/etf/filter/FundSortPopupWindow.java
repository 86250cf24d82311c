/*
 * Full-screen popup that lists fund sort options in a four-column grid and reports a newly chosen
 * option to an OnFundSortListener. The constructor inflates the content, fills the adapter with
 * the given list and marks the entry whose id equals selectedId. Tapping an item with a different
 * id updates selectedId, redraws, notifies and dismisses, while tapping the already selected item
 * does nothing. Any dismissal reaches listener.onDismiss, and showing or dismissing through the
 * helpers happens only while AppStatus.isContextAlive reports the context alive.
 */
package app.market.etf.filter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.market.quotes.bean.NewFundSortBean;

import java.util.List;

import app.LayoutIds;
import app.resources.ViewIds;
import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.AppStatus;
import app.common.util.DeviceInfo2;

/**
 * 基金排序筛选弹窗
 */
public class FundSortPopupWindow extends PopupWindow {
    public Context context;
    public final View contentView;
    public RecyclerView recyclerView;
    public SortItemAdapter adapter;
    /**
     * Id of the current sort; bindView and the item click call equals on it, so it must be
     * non-null.
     */
    public String selectedId;

    public OnFundSortListener listener;

    public interface OnFundSortListener {
        void onSortSelected(NewFundSortBean sortBean);
        void onDismiss();
    }

    public FundSortPopupWindow(Context context, String selectedId, List<NewFundSortBean> sortList) {
        super();
        this.context = context;
        this.selectedId = selectedId;
        contentView = View.inflate(context, LayoutIds.new_fund_market_filter_pop, null);
        recyclerView = (CustomRecyclerView) contentView.findViewById(ViewIds.rv_filter_list_view);
        // 条目变化不改变控件尺寸
        recyclerView.setHasFixedSize(true);
        // 设置控件布局类型
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        // Four items per row; setHasFixedSize above tells RecyclerView that item changes do not
        // resize the list itself.
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SortItemAdapter(context);
        recyclerView.setAdapter(adapter);

        setContentView(contentView);

        // Fires on every dismissal, whether from an item, a content click or the system, so the
        // caller's onDismiss is the single close hook.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null){
                    listener.onDismiss();
                }
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With width and height MATCH_PARENT this ColorDrawable fills the area around the content,
        // and setClippingEnabled(false) lets the window extend past the screen bounds.
        setBackgroundDrawable(new ColorDrawable(0x88000000));
        setClippingEnabled(false);
        // 设置弹出窗体外部可点击
        setOutsideTouchable(true);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the content view itself, outside the item titles, closes the popup.
                dismissIfAttached();
            }
        });
        // refresh hands sortList to the adapter, which binds each item against the selectedId
        // passed in.
        adapter.refresh(sortList);
    }

    public void setListener(OnFundSortListener listener) {
        this.listener = listener;
    }

    public final void dismissIfAttached() {
        if (AppStatus.isContextAlive(context)) {
            dismiss();
        }
    }

    /**
     * Shows the popup passed in one pixel below the anchor, only while the context is alive.
     */
    public void showDropDown(final PopupWindow dropdown, View anchorView) {
        if (AppStatus.isContextAlive(context)) {
            showDropDownCompat(dropdown, anchorView, 0, 1);
        }
    }

    public final void showDropDownCompat(final PopupWindow popup, View anchor, int xoff, int yoff) {
        // API 24及以上按锚点下方剩余高度设置弹窗高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the height is the space between the anchor's visible bottom and the
            // display bottom; e.g. a 2000 px display with the anchor ending at 500 gives a 1500 px
            // popup.
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(anchor, xoff, yoff);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }

    public void showAtLocation(PopupWindow window, View v) {
        int[] loc = calcPopupLocation(v, contentView);
        loc[0] = loc[0] - 0;
        window.showAtLocation(v, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }

    /**
     * Returns the top-left screen point for the popup: below the anchor when the measured content
     * fits under it, else above. Example: screen height 2000, anchor top 1500, anchor height 100,
     * content 600: 2000-1500-100 = 400 < 600, so y = 1500-600 = 900. x is screenWidth minus
     * measureWidth, and measureWidth is the screen width, so x is 0.
     */
    public static int[] calcPopupLocation(View atView, View popView) {
        int[] panelPoint = new int[2];
        int[] viewPoint = new int[2];
        atView.getLocationOnScreen(viewPoint);

        int atViewHeight = atView.getHeight();
        int navHeight = DeviceInfo2.getInstance(atView.getContext()).getScreenHeight();
        int screenWidth = DeviceInfo2.getInstance(atView.getContext()).getScreenWidth();
        // measure(0, 0) uses UNSPECIFIED specs to get the content's natural height before it is
        // laid out.
        popView.measure(0, 0);
        int measureHeight = popView.getMeasuredHeight();
        int measureWidth = DeviceInfo2.getInstance(atView.getContext()).getScreenWidth();
        boolean showAbove;
        showAbove = navHeight - viewPoint[1] - atViewHeight < measureHeight;
        if (showAbove) // 放上面显示
        {
            panelPoint[0] = screenWidth - measureWidth;
            panelPoint[1] = viewPoint[1] - measureHeight;
        } else {
            panelPoint[0] = screenWidth - measureWidth;
            panelPoint[1] = viewPoint[1] + atViewHeight;
        }
        return panelPoint;
    }

    public class SortItemAdapter extends AbstractRecyclerAdapter<NewFundSortBean>{
        public Context context;

        public SortItemAdapter(Context context) {
            super();
            this.context = context;
        }


        @Override
        public void bindView(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SortItemViewHolder) {
                SortItemViewHolder viewHolder = (SortItemViewHolder) holder;
                // The bean is stored in the title's tag so the click listener in
                // SortItemViewHolder can read which item was tapped.
                NewFundSortBean sortBean = getList().get(position);
                viewHolder.titleView.setText(sortBean.title);
                viewHolder.titleView.setTag(sortBean);
                viewHolder.titleView.setSelected(selectedId.equals(sortBean.id));

            }
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
            return new SortItemViewHolder(LayoutInflater.from(context).inflate(LayoutIds.new_fund_market_filter_item, null, false));
        }
    }

    public class SortItemViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;

        public SortItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.tv_filter_title);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag != null && tag instanceof NewFundSortBean) {
                        NewFundSortBean sortBean = (NewFundSortBean) tag;
                        // Re-tapping the current sort is ignored: no redraw, no callback, and the
                        // popup stays open.
                        if (!selectedId.equals(sortBean.id)) {
                            selectedId = sortBean.id;
                            // Rebinding all rows moves the selected state from the old item to the
                            // new selectedId.
                            adapter.notifyDataSetChanged();
                            if (listener != null) {
                                listener.onSortSelected(sortBean);
                            }
                            dismissIfAttached();
                        }
                    }
                }
            });
        }
    }

}
