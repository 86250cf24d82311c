/*
 * Popup that hosts an EtfFilterView below an anchor, dims the activity window while open and
 * relays filter choices to the caller's listener. On each show, update pulls fresh category data
 * from the activity, restores the previous selection and resizes the popup to the menu height.
 */
package app.market.etf.filter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jd.jr.stock.market.quotes.ui.activity.USMarketEtfListActivity;

import common.widget.BasePopupWindow;

/**
 * ETF双层分类筛选弹窗
 */
public class FilterPopupWindow extends BasePopupWindow {
    /**
     * 监听器
     */
    public EtfFilterView.OnFilterItemClickListener innerListener = new EtfFilterView.OnFilterItemClickListener() {

        @Override
        public void onFilterSelected(int primary, int second) {
            // A choice is final when it is the all category or carries a secondary index; picking
            // a non-zero primary alone keeps the popup open for the second level, yet every choice
            // is still forwarded.
            if (primary == 0 || second != -1) {
                dismiss();
            }
            listener.onFilterSelected(primary, second);
        }
    };

    /** 上下文 */
    public USMarketEtfListActivity activity;

    /** 监听器 */
    public EtfFilterView.OnFilterItemClickListener listener;
    /** 过滤器 */
    public EtfFilterView filterView;

    /**
     * 创建过滤器
     * 
     * @param context 上下文
     * @param listener 监听器
     */
    public FilterPopupWindow(USMarketEtfListActivity context, EtfFilterView.OnFilterItemClickListener listener) {
        super(context);

        activity = context;
        this.listener = listener;

        // 存放过滤器的布局
        EtfFilterView evFilterView = new EtfFilterView(activity);

        // 设置二级过滤器监听
        evFilterView.setOnFilterItemClickListener(innerListener);
        setContentView(evFilterView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setFocusable(true);
        setBackgroundDrawable(null);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        filterView = evFilterView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // update runs after super.showAsDropDown so the resize applies to a showing window; the
        // 0.7 alpha is undone by the dismiss listener.
        update();
        setWindowAlpha(0.7f);
    }

    /**
     * Reloads data, restores selection, then calls update with width -1, which leaves the width
     * unchanged and sets only the height.
     */
    @Override
    public void update() {
        // 更新菜单
        filterView.setData(activity.getCategoryData());
        // 还原状态
        filterView.restoreState();
        // 按筛选菜单高度更新弹窗
        update(-1, filterView.getFilterHeight());
    }

    /**
     * 设置透明度
     * 
     * @param alpha 透明度
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
