/*
 * Drives a row of chart tabs. setupTabs binds each ChartTabFragment to a holder in
 * StockChartTabLayout and selects the saved tab. switchTab swaps the fragment into the layout's
 * content container and restyles the labels. A shared ChartState holds the selected tab, the
 * chosen period option and other indices; it is loaded from DetailSettings by applySettings and
 * written back by reportSelection, which posts a ChartParamsEvent. When the last tab is a
 * KLineFragment and period options exist, it opens a popup list, and the picked option sets that
 * fragment's kline type and label. The constructor must receive a non-null tab layout and runs
 * before setupTabs.
 */
package app.chart.tab;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.chart.tradedetail.ChartTabFragment;
import app.chart.tradedetail.KLineFragment;
import app.chart.tradedetail.TrendSimpleFragment;
import app.common.util.AppStatus;
import app.common.util.DensityUtils;
import app.common.util.EventBusHelper;
import app.stock.market.chart.kline.config.ChartDimens.ChartOption;
import app.res.config.AppConfig;
import app.resources.ColorRes2;
import app.color.ThemeColors;
import app.resources.DrawableIds2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import app.stock.event.ChartParamsEvent;
import app.stock.event.MainThreadEvent;
import stock.chart.listener.ChartTouchListener;
import stock.detail.track.StockDetailTrack;
import detail.callback.QuoteLoadedCallback;
import detail.state.DetailState.DetailSettings;

import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout;
import com.jd.jr.stock.market.chart.ui.widget.StockChartTabLayout.TabItemHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * K线图标签
 */
public abstract class ChartTabController {

    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public StockChartTabLayout tabLayout;

    public boolean landscape;//是否横屏

    /**
     * Last settings applied or reported; reportSelection creates an empty one if none was ever
     * applied.
     */
    public DetailSettings chartParams;
    /**
     * K线Map
     */
    public HashMap<Integer, ChartTabFragment> indexedTabs = new HashMap<>();
    /**
     * The same fragments in display order; TabClickListener and switchTab walk this list by
     * position.
     */
    public List<ChartTabFragment> tabs;
    /**
     * Set only by a tab click or a popup pick, and cleared in switchTab after reporting, so
     * switches made by code do not post settings.
     */
    public boolean needsReport;//是否需要上报数据
    public ChartState tabState;
    /**
     * stockCode and stockType come from the fragment that switchTab last showed; updateParams
     * compares incoming settings against them.
     */
    public String stockCode;
    public String stockType;
    /**
     * Created by the first showMinPopup call and kept afterwards; later calls return early, so
     * showPopup reuses the same window.
     */
    public PopupWindow popupWindow;//弹窗

    /**
     * Settings are applied before indicators are stored, because applySettings never touches
     * indicators; tabs are attached later through setupTabs.
     */
    public ChartTabController(FragmentActivity activity, FragmentManager fragmentManager, StockChartTabLayout tabLayout,
                              boolean landscape, ChartOption[] indicators, DetailSettings settings) {
        this.tabState = new ChartState();
        this.activity = activity;
        this.landscape = landscape;
        this.tabLayout = tabLayout;
        if (tabLayout == null) {
            throw new IllegalArgumentException("必须传递一个 StockChartTabLayout");
        }
        this.fragmentManager = fragmentManager;
        // A first transaction is opened here, but switchTab begins a fresh one before every use.
        this.transaction = fragmentManager.beginTransaction();
        applySettings(settings);
        // These are the period options for the popup; null or empty leaves the last tab behaving
        // like any other tab.
        tabState.indicators = indicators;
    }


    /**
     * Maps DetailSettings onto the state: columns to mainIndex, rows to indicatorIndex, startIndex
     * to candleStyle, endIndex to candleType, pageSize to subIndex. reportSelection writes the
     * same mapping back, so both must change together. Null settings leave the state untouched.
     */
    public final void applySettings(DetailSettings settings) {
        if (settings == null) {
            return;
        }
        this.chartParams = settings;
        this.tabState.mainIndex = settings.getColumns();
        this.tabState.indicatorIndex = settings.getRows();
        this.tabState.candleStyle = settings.getStartIndex();
        this.tabState.candleType = settings.getEndIndex();
        this.tabState.subIndex = settings.getPageSize();
    }

    /**
     * Reverses the applySettings mapping, then posts the settings together with market and
     * security type so receivers such as updateParams can match them to their own stock.
     */
    public final void reportSelection(String market, String securityType) {
        if (this.chartParams == null) {
            this.chartParams = new DetailSettings();
        }
        this.chartParams.setColumns(tabState.mainIndex);
        this.chartParams.setRows(tabState.indicatorIndex);
        this.chartParams.setStartIndex(tabState.candleStyle);
        this.chartParams.setEndIndex(tabState.candleType);
        this.chartParams.setPageSize(tabState.subIndex);
        EventBusHelper.postEvent(new ChartParamsEvent(market, securityType, chartParams));
    }


    /**
     * 按顺序添加图表标签
     */
    public final void setupTabs(ChartTabFragment... items) {
        // Both collections are rebuilt, so fragments from an earlier call are dropped.
        indexedTabs = new HashMap<>();
        tabs = new ArrayList<>();
        // The layout is asked for one holder per fragment; if it reports a different count, setup
        // stops with empty collections and no tab is selected.
        tabLayout.setTabCount(items.length);
        ArrayList<TabItemHolder> tabItemList = tabLayout.getTabItemList();
        if (tabItemList == null || items.length != tabItemList.size()) {
            return;
        }
        ChartState state;
        for (int i = 0; i < tabItemList.size(); i++) {
            TabItemHolder holder = tabItemList.get(i);
            ChartTabFragment item = items[i];
            tabs.add(item);
            String title = item.getTitle();
            //数据委派
            item.setDataSource(this);
            // The fragment title goes into both the holder's lineView and its titleView.
            holder.lineView.setText(title);
            //最后一个K线标签点击时弹出周期选择
            if (i == items.length - 1 && item instanceof KLineFragment
                    && tabState.indicators != null && tabState.indicators.length > 0) {
                // The arrow points up in landscape and down in portrait. MinPopClickListener flips
                // it while the popup is open, and the dismiss listener restores it.
                holder.titleView.setCompoundDrawablePadding(5);

                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        landscape ? DrawableIds2.shhxj_ic_common_arrow_up
                                : DrawableIds2.shhxj_ic_common_arrow_down, 0);
                holder.titleView.setOnClickListener(new MinPopClickListener((KLineFragment) item, holder.titleView));
            } else {
                holder.titleView.setOnClickListener(new TabClickListener(tabLayout));
            }
            holder.titleView.setText(title);

            if (!indexedTabs.containsKey(i)) {
                // Position i maps to items[i]; switchTab and onChartEvent look fragments up here.
                indexedTabs.put(i, item);
            }
        }

        if (!indexedTabs.isEmpty()) {
            state = tabState;
            // A saved tab index at or past the new tab count falls back to 0, e.g. saved 4 with 3
            // tabs selects tab 0. force=true skips resetting the labels on first selection.
            state.mainIndex = state.mainIndex < items.length ? tabState.mainIndex : 0;
            switchTab(true, tabState.mainIndex);
        }
    }

    /**
     * Acts only on settings posted for the market and security type of the shown fragment. After
     * applying them, it selects the saved tab and tells the layout which tab is current.
     */
    public void updateParams(String market, String securityType, DetailSettings settings) {
        if (stockCode.equals(market) && stockType.equals(securityType)) {
            if (settings != null) {
                // Computed before applySettings overwrites candleType, e.g. current 0 and incoming
                // endIndex 1 sets showVolume true, while an equal value sets it false.
                tabState.showVolume = tabState.candleType != settings.getEndIndex();
                applySettings(settings);
                selectTab(tabState.mainIndex);
                if (tabLayout != null) {
                    tabLayout.notifyTabClicked(tabState.mainIndex);
                }
            }
        }
    }

    /**
     * 设置K线类型
     *
     * @param klineType k线类型
     * @param unitName  周期名
     */
    public final void applyMinSelection(KLineFragment fragment, TextView tv, int klineType, String unitName) {
        // The fragment is given the last tab's position as its period index, since the period
        // popup belongs to the last tab.
        fragment.setKlineType(klineType);
        fragment.setUnitLabel(unitName);
        fragment.setPeriod(tabLayout.getTabCount() - 1);
        // tv's tag carries the tab index as an Integer.
        int tabType = (int) tv.getTag();
        // Selecting is skipped when the tagged tab is already current, unless the tag equals the
        // tab count. The refresh below runs in either case if the fragment is attached.
        if (tabState.mainIndex != tabType || tabType == tabLayout.getTabCount()) {
            selectTab(tabType);
        }

        if (!fragment.isDetached() && fragment.isAdded()) {
            // getTabTextResId turns candleType into the front, back or no-adjust text id that the
            // fragment refreshes with.
            fragment.setCandleTypeAndRefresh(getTabTextResId());
        }
        tv.setText(unitName);
    }


    /**
     * 重置所有标签为未选中样式
     */
    public void resetTabLabels() {
        if (tabLayout == null) {
            return;
        }
        // Every holder gets the unselected look: level-two color, normal weight and 16sp. The
        // underline is hidden only for holders whose own selected flag is false.
        int size = tabLayout.getTabItemList().size();
        for (int i = 0; i < size; i++) {
            TabItemHolder tabItemInfo = tabLayout.getTabItemList().get(i);
            tabItemInfo.titleView.setSelected(false);
            tabItemInfo.titleView.setTextColor(ThemeColors.getColor(activity, ColorRes2.shhxj_color_level_two));
            tabItemInfo.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (!tabItemInfo.selected) {
                tabItemInfo.lineView.setVisibility(View.INVISIBLE);
            }
            tabItemInfo.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (i == size - 1) {
                // With period options present, the last label drops the chosen period: text
                // containing 分钟 becomes 分钟, and any other text becomes K线.
                if (tabState != null && tabState.indicators != null && tabState.indicators.length > 0) {
                    tabItemInfo.titleView.setText(tabItemInfo.titleView.getText().toString().contains("分钟") ? "分钟" : "K线");
                }
            }

        }
    }

    /**
     * 点击事件
     */
    public class TabClickListener implements View.OnClickListener {
        /**
         * This listener keeps its own layout reference, and the null check in onClick tests this
         * one rather than the outer field.
         */
        public StockChartTabLayout tabLayout;

        public TabClickListener(StockChartTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onClick(View v) {
            try {

                // Clicking the tab that is already current does nothing.
                int index = (int) v.getTag();
                if (tabState.mainIndex == index) {
                    return;
                }
                // Marks the switch as user-driven, so switchTab posts the settings once.
                needsReport = true;
                selectTab(index);
                // With no layout, the tab is still switched, but no data load, click notification
                // or event follows.
                if (tabLayout == null) {
                    return;
                }
                tabState.selectedTab = index;
                if (tabs != null && tabs.get(tabState.selectedTab) != null) {
                    // The chosen tab loads with its own index and the others load with -1. The
                    // loop covers every tab.
                    for (int i = 0; i < tabs.size(); i++) {
                        ChartTabFragment tab = tabs.get(i);
                        tab.getTitle();
                        if (index == i) {
                            tab.loadData(index);
                        } else {
                            tab.loadData(-1);
                        }
                    }
                }
                // After loading, the layout is told which tab was clicked, and a MainThreadEvent
                // carrying the index is posted.
                tabLayout.notifyTabClicked(index);
                EventBusHelper.postEvent(new MainThreadEvent(index));
            } catch (Exception e) {
                // Any failure, such as a tag that is not an Integer or an index past tabs, is
                // swallowed; the stack trace prints only when AppConfig.enableCache is on.
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 切换到指定标签
     *
     * @param index 当前选中标签索引
     */
    public final void selectTab(int index) {
        switchTab(false, index);
    }


    /**
     * selectTab passes force=false so labels are reset first; setupTabs passes true for the first
     * selection.
     */
    public void switchTab(boolean force, int index) {
        if (!AppStatus.isContextAlive(activity)) {
            return;
        }
        try {
            if (!force) {
                resetTabLabels();
            }

            // A committed FragmentTransaction cannot be committed again, so each switch opens its
            // own.
            this.transaction = fragmentManager.beginTransaction();
            ChartTabFragment oldTab = indexedTabs.get(tabState.mainIndex);
            ChartTabFragment tab = indexedTabs.get(index);
            // An index with no fragment gives null here; the exception is caught below before
            // mainIndex changes.
            tab.setTabLayout(tabLayout);
            tab.setPeriod(index);
            FragmentTransaction ft = this.transaction;
            // The fragment replaces whatever sits in the layout's content container, and the
            // switch is recorded on the back stack.
            ft.replace(tabLayout.getContentLayout().getId(), tab);
            ft.addToBackStack(null);
            ft.commit();

            // mainIndex is updated only after the commit is issued, so oldTab above still reflects
            // the previous tab.
            tabState.mainIndex = index;
            // Only the new tab is restyled as selected (level-one color, 18sp, bold); the others
            // were reset by resetTabLabels unless force was true.
            TabItemHolder tabItemInfo = tabLayout.getTabItemList().get(index);
            tabItemInfo.titleView.setSelected(true);
            tabItemInfo.titleView.setTextColor(ThemeColors.getColor(activity, ColorRes2.shhxj_color_level_one));
            tabItemInfo.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tabItemInfo.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (!tabItemInfo.selected) {
                tabItemInfo.lineView.setVisibility(View.VISIBLE);
            }
            if (tabs != null) {
                for (int i = 0; i < tabs.size(); i++) {
                    ChartTabFragment currentTab = tabs.get(i);
                    if (currentTab != null) {
                        // Each fragment gets (current and layout visible, current), e.g. with
                        // index 1 and a hidden layout, tab 1 gets (false, true) and the rest get
                        // (false, false).
                        currentTab.setFlags(i == getStateIndex() && tabLayout.getVisibility() == View.VISIBLE, i == getStateIndex());
                    }
                }
            }
            // The shown fragment sets the stock context used by updateParams and by reporting.
            this.stockCode = tab.getMarket();
            this.stockType = tab.getSecurityType();
            if (needsReport) {
                reportSelection(stockCode, stockType);
                needsReport = false;
            }
        } catch (Exception e) {
            if (AppConfig.enableCache) {
                e.printStackTrace();
            }
        }
    }

    /**
     * k线图中的分钟按钮
     */
    public class MinPopClickListener implements View.OnClickListener {

        public KLineFragment fragment;

        public TextView tv;

        public MinPopClickListener(KLineFragment fragment, TextView tv) {
            this.fragment = fragment;
            this.tv = tv;
        }

        @Override
        public void onClick(View v) {
            try {
                // Builds the popup on first use, then shows it and flips the arrow to its open
                // direction (down in landscape, up in portrait).
                showMinPopup(fragment, tv);
                showPopup(v);
                tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        landscape ? DrawableIds2.shhxj_ic_common_arrow_down
                                : DrawableIds2.shhxj_ic_common_arrow_up, 0);
            } catch (Exception e) {
                if (AppConfig.enableCache) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 显示分钟选择界面
     */
    public final void showMinPopup(final KLineFragment fragment, final TextView tv) {
        // Returns at once once a popup exists or when there are no period options.
        if (popupWindow != null || tabState.indicators == null) {
            return;
        }
        final View popView = LayoutInflater
                .from(activity)
                .inflate(LayoutRes.view_chart_min_pop, null);
        // createPopup assigns popupWindow, and the dismiss listener below is attached to that
        // window.
        createPopup(popView);
        // On dismiss, the dimming from showPopup is undone by restoring alpha 1 at full size, and
        // the arrow returns to its closed direction.
        popupWindow.setOnDismissListener(() -> {
            if (activity != null && !activity.isFinishing()) {
                Window window = activity.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.alpha = 1f;
                window.setAttributes(layoutParams);
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    landscape ? DrawableIds2.shhxj_ic_common_arrow_up
                            : DrawableIds2.shhxj_ic_common_arrow_down, 0);
        });
        SimpleListView listView = popView.findViewById(ViewIds.listView);
        ImageView imgUp = popView.findViewById(ViewIds.iv_pop_arrow_up);
        ImageView imgDow = popView.findViewById(ViewIds.iv_pop_arrow_down);
        // Portrait shows only the up-arrow image and landscape only the down-arrow image.
        if (!landscape) {
            imgUp.setVisibility(View.VISIBLE);
            imgDow.setVisibility(View.GONE);
        } else {
            imgUp.setVisibility(View.GONE);
            imgDow.setVisibility(View.VISIBLE);
        }
        // Rows follow the indicators order, so a clicked row position indexes indicators directly.
        final String[] names = new String[tabState.indicators.length];
        for (int i = 0; i < tabState.indicators.length; i++) {
            names[i] = tabState.indicators[i].getName();
        }
        listView.setAdapter(new ArrayAdapter<>(activity, LayoutRes.view_chart_min_pop_item, ViewIds.textView, names));
        listView.setOnItemClickListener((parent, view, position) -> {
            // The pick is stored as indicatorIndex and marked for reporting; the settings are
            // posted by the next switchTab, which applyMinSelection triggers only when the tab is
            // not already current.
            dismissPopup();
            tabState.indicatorIndex = position;
            needsReport = true;

            applyMinSelection(fragment, tv, tabState.indicators[position].getValue(),
                    tabState.indicators[position].getName());
            // Click tracking records the option name, screen direction (h or v) and a stock type
            // code, and is sent only when AppStatus.checkContextAlive passes.
            if (AppStatus.checkContextAlive(activity, true)) {
                final StatisticsTracker userTracker = new StatisticsTracker();
                userTracker.setMatId("", names[position]);
                userTracker.addExtra("screendirec", landscape ? "h" : "v");
                userTracker.addExtra("stocktype", StockDetailTrack.getTrackCode(stockCode, stockType));
                userTracker.reportClick(StockDetailTrack.stockDetail, StockDetailTrack.hqTab);
            }
        });
    }

    /**
     * 创建弹窗
     */
    public final PopupWindow createPopup(View contentView) {
        // A null view throws IllegalArgumentException; indicators must also be set, because the
        // height is derived from them.
        if (contentView == null) {
            throw new IllegalArgumentException("传参contentView为空");
        }
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        // Width is 80dp and height is 44dp per option plus 12dp, e.g. 4 options give 188dp.
        popupWindow.setWidth(DensityUtils.dpToPx(activity, 80));
        popupWindow.setHeight(DensityUtils.dpToPx(activity, 44 * tabState.indicators.length + 12));
        // The transparent background together with outside touch and focus lets a tap outside
        // close the window.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Tapping the popup's own content area also closes it.
        contentView.setOnClickListener(v -> dismissPopup());
        return popupWindow;
    }

    public final void showPopup(View parent) {
        // Does nothing until createPopup has run.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.update();
            if (this.activity != null && !this.activity.isFinishing()) {
                final Window window = this.activity.getWindow();
                final WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Dims the activity window to half alpha while the popup shows; the dismiss
                // listener sets it back to 1.
                layoutParams.alpha = 0.5f;
                window.setAttributes(layoutParams);
            }
            if (landscape) {
                // In landscape the popup moves 50px left and is lifted by 120px plus the list
                // height minus 12dp, e.g. 3 options give -120 - dpToPx(120). In portrait it drops
                // straight below the anchor.
                final int yOffset = -120 - DensityUtils.dpToPx(this.activity, 44 * tabState.indicators.length - 12);
                this.popupWindow.showAsDropDown(parent, -50, yOffset);
            } else {
                this.popupWindow.showAsDropDown(parent, 0, 0);
            }

        }
    }

    public final void dismissPopup() {
        // Calling this with no popup, or with a hidden one, does nothing; popupWindow stays
        // assigned afterwards.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 将图表监听分发给所有标签
     */
    public void onChartEvent(ChartTouchListener listener, QuoteLoadedCallback quote) {
        // Entries are visited in HashMap order, so the binding order across tabs is not fixed;
        // null fragments are skipped.
        Set<Map.Entry<Integer, ChartTabFragment>> entries = indexedTabs.entrySet();
        for (Map.Entry<Integer, ChartTabFragment> entry : entries) {
            ChartTabFragment value = entry.getValue();
            if (value != null) {
                value.bindListeners(listener, quote);
            }
        }
    }

    /**
     * Serializable snapshot of the chart selection whose numeric fields mirror DetailSettings in
     * the applySettings mapping.
     */
    public static class ChartState implements Serializable {
        public int mainIndex;
        public int indicatorIndex;
        public int subIndex;
        public int candleStyle;
        public int candleType;
        public ChartOption[] indicators;
        public boolean showVolume;
        /**
         * Written only by TabClickListener.
         */
        public int selectedTab = 0;

        public int getSubIndex() {
            return this.subIndex;
        }

        public int getIndicatorTextResId() {
            // subIndex maps to a text id: 0 volume, 1 MACD, 2 KDJ, 3 OBV, 4 RSI, 5 WR, 6 BOLL. Any
            // other value falls back to volume, e.g. 9 gives barVolumeText.
            if (this.subIndex == 0) {
                return ViewIds.barVolumeText;
            } else if (this.subIndex == 1) {
                return ViewIds.barMacdText;
            } else if (this.subIndex == 6) {
                return ViewIds.barBOLLText;
            } else if (this.subIndex == 2) {
                return ViewIds.barKDJText;
            } else if (this.subIndex == 3) {
                return ViewIds.barOBVText;
            } else if (this.subIndex == 4) {
                return ViewIds.barRSIText;
            } else if (this.subIndex == 5) {
                return ViewIds.barWRText;
            }
            return ViewIds.barVolumeText;
        }

        public void setSubIndex(int subIndex) {
            this.subIndex = subIndex;
        }

        public int getCandleStyle() {
            return this.candleStyle;
        }

        public void setCandleStyle(int candleStyle) {
            this.candleStyle = candleStyle;
        }

        public void setCandleType(int candleType) {
            this.candleType = candleType;
        }

        public boolean isVolumeShown() {
            return showVolume;
        }

        public int getCandleTextResId() {
            // candleType 1 gives the back text and 2 the no-adjust text; every other value,
            // including 0, gives the front text.
            if (this.candleType == 1) {
                return ViewIds.candleBackText;
            } else if (this.candleType == 2) {
                return ViewIds.candleNoText;
            }
            return ViewIds.candleFrontText;
        }
    }

    public int getSelectedIndex() {
        // Returns the kline type only when the current tab is a TrendSimpleFragment, and -1
        // otherwise, including when no fragment sits at mainIndex.
        ChartTabFragment chartMinTabFragment = indexedTabs.get(tabState.mainIndex);
        if (chartMinTabFragment instanceof TrendSimpleFragment) {
            return ((TrendSimpleFragment) chartMinTabFragment).getKlineType();
        }
        return -1;
    }

    public int getTabIndex() {
        // Position of the chosen period option, stored in DetailSettings as rows.
        return this.tabState.indicatorIndex;
    }

    public int getCurrentIndex() {
        return tabState.mainIndex;
    }

    public int getStateIndex() {
        // Returns 0 for a null tabState, unlike getCurrentIndex.
        return tabState == null ? 0 : tabState.mainIndex;
    }

    public int getTabType() {
        return tabState.subIndex;
    }

    public int getTabCount2() {
        return tabState.candleType;
    }

    public int getTabCountState() {
        return tabState.candleStyle;
    }


    public int getTabTextResId() {
        // Matches getCandleTextResId for 0, 1 and 2, but any other value gives candleNoText here,
        // e.g. 3.
        return this.tabState.candleType == 0 ? ViewIds.candleFrontText
                : this.tabState.candleType == 1 ? ViewIds.candleBackText : ViewIds.candleNoText;
    }

    public ChartState getTabState() {
        return tabState;
    }

}
