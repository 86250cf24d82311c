/*
 * Two-level ETF category filter built as a RelativeLayout with a primary ListView on the left and
 * a secondary ListView on the right. setData builds both adapters from the category bean and wires
 * click and scroll listeners. A primary click goes through selectCategory, which swaps the
 * secondary items and slides the secondary list in; a secondary click goes through
 * notifyFilterSelected. Both paths report the pair (primary index, secondary index) to the single
 * OnFilterItemClickListener, where primary 0 means all categories and secondary -1 means none
 * chosen. Selection indices, the expanded flag and idle scroll positions are fields shared with
 * the two inner adapters, so they survive setData and let restoreState put the lists back as they
 * were.
 */
package app.market.etf.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean.FirstCategory;
import com.jd.jr.stock.market.quotes.bean.USEtfCategoryBean.SecondaryCategory;

import app.resources.ColorRes2;
import app.resources.Drawable2;
import app.LayoutIds;
import app.resources.ViewIds;
import app.color.ThemeColors;

import java.util.ArrayList;
import java.util.List;

//ETF过滤菜单布局
/**
 * 双层过滤器View，包含一左一右的ListView
 */
public class EtfFilterView extends RelativeLayout {

    /** 一级类型 */
    public ListView primaryList;
    /** 二级类型 */
    public ListView secondaryList;

    /** 二级适配器 */
    public SecondaryAdapter secondaryAdapter;
    /** 一级适配器 */
    public PrimaryAdapter primaryAdapter;

    /** 过滤器监听 */
    public OnFilterItemClickListener filterListener;
    /** 绘制过滤图标的一个参数，drawable资源对象 */
    public Drawable selectedDrawable;

    /** 分类数据bean */
    public USEtfCategoryBean categoryBean;

    /**
     * 判断二级菜单是否展示,0不展示，1展示
     */
    public int expanded;
    /**
     * 一级选中具体类型，0 代表全部一级条目
     */
    public int selectedPrimaryPos = 0;
    /**
     * 二级选中具体类型 -1 代表无二级选中类项
     */
    public int selectedSecondaryPos = -1;

    /**
     * 二级过滤列表收起、展开偏离尺寸
     */
    public int slideDistance = 1200;

    /** 一级滚动位置 */
    public int primaryScrollPos = 0;
    /** 二级滚动位置 */
    public int secondaryScrollPos = 0;

    /**
     * initView runs in the constructor, so both ListViews, the check drawable and slideDistance
     * exist before setData or any other method is called.
     */
    public EtfFilterView(Context context) {
        super(context);
        this.initView(context);
    }

    /**
     * 设置Filter的数据
     * 
     * @param categoryBean 数据
     */
    public void setData(USEtfCategoryBean categoryBean) {
        // categoryBean must be non-null here and in getFilterHeight and selectCategory, which read
        // categoryBean.data without checking the bean itself.
        this.categoryBean = categoryBean;
        // 创建一级适配器
        primaryAdapter = new PrimaryAdapter(getContext(), categoryBean.data);

        // The secondary list starts with the children of the currently selected primary, so
        // calling setData again keeps the earlier choice; e.g. with selectedPrimaryPos 2 and three
        // categories, category 2's children are shown.
        List<SecondaryCategory> children = null;
        if (categoryBean.data != null && categoryBean.data.size() > selectedPrimaryPos) {
            children = categoryBean.data.get(selectedPrimaryPos).children;
        }
        // Missing data, an out-of-range index or a null children list all fall back to an empty
        // list, so the secondary adapter starts with zero rows.
        if (children == null) {
            children = new ArrayList<>();
        }

        // 创建二级适配器
        secondaryAdapter = new SecondaryAdapter(getContext(), children);

        // 为一级列表分配适配器
        primaryList.setAdapter(primaryAdapter);
        // 为二级列表分配适配器
        secondaryList.setAdapter(secondaryAdapter);

        // 分配一级适配器点击监听
        primaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Every primary click, including one on the already selected row, goes through
            // selectCategory, which decides whether to notify.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCategory(position);
            }
        });

        // 分配一级适配器滚动监听
        primaryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only the idle state records the first visible row, so the saved position is
                // where a fling came to rest and restoreState can scroll back to it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    primaryScrollPos = view.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });

        // 分配二级点击监听
        secondaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is relative to the children of selectedPrimaryPos, since those are
                // the items the secondary adapter holds.
                notifyFilterSelected(position);
            }
        });

        // 分配二级滚动监听
        secondaryList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    secondaryScrollPos = view.getFirstVisiblePosition();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });
    }

    /**
     * 通知监听那个二级选中了
     * 
     * @param index 位置
     */
    public final void notifyFilterSelected(int index) {
        // The choice is stored before calling out so the adapter highlights it on its next redraw;
        // filterListener must already be set, since it is called without a null check.
        selectedSecondaryPos = index;
        filterListener.onFilterSelected(selectedPrimaryPos, index);
    }

    /**
     * 如果二级展示了，把二级那个菜单隐藏了
     */
    public final void hideSecondary() {
        // clearAnimation drops any running slide-in so the list disappears at once, and expanded 0
        // makes the next non-zero primary choice animate it in again.
        secondaryList.setVisibility(GONE);
        secondaryList.clearAnimation();
        expanded = 0;
    }

    /**
     * 直接展示二级菜单
     */
    public final void showSecondary() {
        secondaryList.setVisibility(VISIBLE);
        secondaryList.clearAnimation();
        expanded = 1;
    }

    /**
     * 获取筛选菜单高度
     * 
     * @return 菜单高度
     */
    public int getFilterHeight() {
        // Sums the measured heights of at most six primary rows; with more rows, half of the last
        // measured row is added so a partial row shows the list scrolls. Example: eight rows of
        // 100 px and a 2 px divider give 6*100 + 50 + 2*5 = 660. An empty or null list gives 0.
        int result = 0;
        int lineHeight = 0;
        int allSize = 0;
        if (categoryBean.data != null) {
            allSize = categoryBean.data.size();
        }
        int showSize = allSize;
        if (allSize > 6) {
            showSize = 6;
        }
        for (int i = 0; i < showSize; i++) {
            // Rows are built fresh through the adapter with no recycled view, and measure(0, 0)
            // passes UNSPECIFIED specs so each row reports its natural height.
            View childView = primaryAdapter.getView(i, null, primaryList);
            childView.measure(0, 0);

            lineHeight = childView.getMeasuredHeight();
            result += lineHeight;
        }
        if (allSize > 6) {
            result += lineHeight / 2;
        }
        // Dividers sit only between shown rows, so six rows add five divider heights; Math.max
        // keeps the count at zero when there are no rows.
        return result + primaryList.getDividerHeight() * Math.max(showSize - 1, 0);
    }

    /**
     * 还原选中位置
     */
    public void restoreState() {
        // Secondary visibility follows the primary choice: index 0 (all) has no secondary list,
        // any other index shows it at once without the slide animation.
        if (selectedPrimaryPos == 0) {
            hideSecondary();
        } else {
            showSecondary();
        }
        primaryList.setSelection(primaryScrollPos);
        secondaryList.setSelection(secondaryScrollPos);
    }

    /**
     * 分配监听
     * 
     * @param listener 监听
     */
    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        this.filterListener = listener;
    }

    /**
     * 初始化View
     * 
     * @param context 上下文
     */
    public final void initView(Context context) {
        // 装载
        RelativeLayout.inflate(context, LayoutIds.double_filter_layout, this);

        // 一级列表控件
        primaryList = (ListView) findViewById(ViewIds.primary_classify_lv);
        // 二级列表控件
        secondaryList = (ListView) findViewById(ViewIds.second_classify_lv);
        // 隐藏
        secondaryList.setVisibility(GONE);

        // 完成选择后图标
        selectedDrawable = ThemeColors.getDrawable(getContext(), Drawable2.ic_red_checked);
        // Bounds must be set because PrimaryAdapter attaches this drawable with
        // setCompoundDrawables, which draws with the bounds the drawable already has.
        selectedDrawable.setBounds(0, 0, selectedDrawable.getIntrinsicWidth(), selectedDrawable.getIntrinsicHeight());

        // 计算偏移
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 200 dp to pixels for the slide-in offset; at density 3.0 the list starts 600 px
        // to the right.
        slideDistance = (int) (dm.density * 200.0f);
    }

    /**
     * 选择分类
     * 
     * @param primaryIndex 一级具体类型
     */
    public final void selectCategory(int primaryIndex) {
        // Index 0 only clears the secondary choice; it neither hides the secondary list nor
        // changes its items, which restoreState handles when the filter is shown again.
        if (primaryIndex != 0) {
            // Tapping the already selected non-zero category returns here with no notification, so
            // the listener never sees a repeated choice.
            if (selectedPrimaryPos == primaryIndex) {
                return;
            }
            // 清除
            selectedSecondaryPos = -1;
            // The slide-in runs only when the list was hidden; switching between two non-zero
            // categories keeps it in place and just swaps its items.
            if (expanded == 0) {
                animateSecondaryIn();
            }

            // 更新二级
            if (categoryBean.data != null && categoryBean.data.size() > primaryIndex) {
                // Reached only when the index lies inside the data, otherwise the previous
                // secondary items stay; setItems does not notify, so notifyDataSetChanged must
                // follow.
                List<SecondaryCategory> children = categoryBean.data.get(primaryIndex).children;
                secondaryAdapter.setItems(children);
                secondaryAdapter.notifyDataSetChanged();
            }
        } else {
            selectedSecondaryPos = -1;
        }

        // 记录选择下标
        selectedPrimaryPos = primaryIndex;
        // selectedPrimaryPos is updated before the redraw so PrimaryAdapter paints the new row red
        // and checked.
        primaryList.setSelection(primaryIndex);
        primaryAdapter.notifyDataSetChanged();
        // Every path reaching here reports with secondary -1, since both branches above reset
        // selectedSecondaryPos.
        filterListener.onFilterSelected(selectedPrimaryPos, selectedSecondaryPos);
    }

    /**
     * 拉出二级列表
     */
    public final void animateSecondaryIn() {
        secondaryList.setVisibility(VISIBLE);
        // Moves from slideDistance pixels on the x axis back to 0 over 300 ms, so the list slides
        // in from the right; expanded is set at once, not when the animation ends.
        TranslateAnimation ta = new TranslateAnimation(slideDistance, 0.0f, 0.0f, 0.0f);
        ta.setDuration(300);
        secondaryList.setAnimation(ta);
        ta.start();
        expanded = 1;
    }

    /**
     * 例表选择监听器
     */
    public interface OnFilterItemClickListener {
        /**
         * 选择的监听
         * 
         * @param primary 一级类型
         * @param second 二级类型
         */
        void onFilterSelected(int primary, int second);
    }

    /**
     * 二级适配器
     */
    public class SecondaryAdapter extends BaseAdapter {

        /**
         * Children of the selected primary category; may be null, which getCount treats as zero
         * rows.
         */
        public List<SecondaryCategory> items;
        public Context context;

        /**
         * 存放二级数据
         * 
         * @param context 上下文
         * @param items 二级数据bean
         */
        public SecondaryAdapter(Context context, List<SecondaryCategory> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * 设置二级数据
         *
         * @param list 二级数据
         */
        public void setItems(List<SecondaryCategory> list) {
            this.items = list;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            FilterViewHolder holder = null;

            // Rows are inflated without a parent and a FilterViewHolder is kept in the tag, so
            // recycled views skip findViewById.
            if (convertView == null) {
                // 装载控件
                convertView = LayoutInflater.from(context).inflate(LayoutIds.filter_item_layout, null);

                holder = new FilterViewHolder();
                // title
                holder.title = (TextView) convertView.findViewById(ViewIds.tv);
                // 选中后的图标
                holder.icon = (ImageView) convertView.findViewById(ViewIds.select_iv);

                // 设置标记
                convertView.setTag(holder);
            } else {
                // 获取标记
                holder = (FilterViewHolder) convertView.getTag();
            }

            // 若是选中的全部，则不进行二级的绘制
            if (selectedPrimaryPos == 0) {
                // With the all category selected, rows keep their count but show no text.
                holder.title.setText("");
            } else {
                holder.title.setText(items.get(position).name);
            }

            // 选中样式
            holder.title.setSelected(selectedSecondaryPos == position);

            // The check icon and the title's selected state both follow selectedSecondaryPos, so
            // -1 leaves every row unmarked.
            holder.icon.setVisibility(selectedSecondaryPos == position ? VISIBLE : GONE);

            return convertView;
        }
    }

    /**
     * 一级适配器
     */
    public class PrimaryAdapter extends BaseAdapter {

        /**
         * First-level categories from the bean; null gives zero rows, while getItem and getView
         * assume the position exists.
         */
        public List<FirstCategory> items;
        public Context context;

        /**
         * 存放一级数据
         * 
         * @param context 上下文
         * @param items 一级数据bean
         */
        public PrimaryAdapter(Context context, List<FirstCategory> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            FilterViewHolder holder = null;

            if (convertView == null) {
                // 创建控件
                convertView = LayoutInflater.from(context).inflate(LayoutIds.filter_item_primary_layout, null);

                holder = new FilterViewHolder();
                // title
                holder.title = (TextView) convertView.findViewById(ViewIds.tv);

                // 设置标记
                convertView.setTag(holder);
            } else {
                // 获取tag
                holder = (FilterViewHolder) convertView.getTag();
            }

            holder.title.setText(items.get(position).name);

            // 设置当前选中的
            if (selectedPrimaryPos == position) {
                // color
                holder.title.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_red));

                // Row 0 (all) keeps the normal level-two background when selected, other selected
                // rows get the filter background, and the check drawable appears on the right.
                int color = position == 0 ? ColorRes2.shhxj_color_bg_level_two : ColorRes2.market_filter_bg;
                holder.title.setBackgroundColor(ThemeColors.getColor(context, color));
                holder.title.setCompoundDrawables(null, null, selectedDrawable, null);
            } else {
                // Unselected rows reset color, background and drawable explicitly, since a
                // recycled view may still carry the selected styling.
                holder.title.setTextColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
                holder.title
                        .setBackgroundColor(ThemeColors.getColor(context, ColorRes2.shhxj_color_bg_level_two));
                holder.title.setCompoundDrawables(null, null, null, null);
            }

            return convertView;
        }
    }

    /**
     * 筛选菜单通用ViewHolder
     */
    public static class FilterViewHolder {
        /**
         * title is used by both adapters; icon is looked up only by SecondaryAdapter and stays
         * null in primary rows.
         */
        public TextView title;
        public ImageView icon;
    }

}
