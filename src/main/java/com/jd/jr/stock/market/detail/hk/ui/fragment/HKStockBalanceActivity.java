/*
 * Shows one of several financial sheets fetched for a stock, with one list row per key/value item
 * and tabs to switch between sheets. parseSkipParam reads the code, the name and an initial
 * heading array from the Intent. loadData requests every sheet at once and keeps them in sheets.
 * showSelectedSheet picks the sheet whose heading column number equals selectedIndex, rewrites the
 * header text, fills the list and highlights the matching tab. A tab click only changes
 * selectedIndex and reruns that selection on the sheets already loaded, without a new request.
 */
package com.jd.jr.stock.market.detail.hk.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.detail.custom.view.StockChildFinanceTitleBar;
import com.jd.jr.stock.market.detail.hk.bean.HKStockFinanceBalanceBean;
import com.jd.jr.stock.market.detail.hk.bean.Sheet;
import com.jd.jr.stock.market.view.StockItem4;
import com.jd.jr.stock.market.view.StockTabView;

import app.net.callback.StatusListener;
import frame.list.BaseListActivity;
import app.ui.recycler.PlaceholderViewHolder;
import app.common.util.DensityUtils;
import app.common.util.TextFormat;
import app.stock.module.core.market.Layouts;
import app.resources.ViewIds;
import app.hk.detail.finance.FinanceBalanceRequest;

import java.util.List;

public class HKStockBalanceActivity extends BaseListActivity<Sheet.Item> implements StatusListener {
    public String stockCode; //股票代码
    public String stockName; //股票名称
    public String reportPeriod;  //所选报告期
    public String reportType;  //所选报告类型
    public String reportUnit;  //所选报告单位
    /**
     * Column number of the sheet being shown, compared against heading[3] of each sheet; a tab
     * position and this value always add up to 4.
     */
    public int selectedIndex;
    public StockTabView tabView;
    public StockChildFinanceTitleBar titleBar;  //表格切换栏
    public FinanceBalanceRequest requestTask;
    /**
     * Every sheet from the last successful request; null until the first one succeeds, and
     * replaced on each reload.
     */
    public List<Sheet> sheets;

    @Override
    public int getLayoutResId() {
        return Layouts.activity_hk_finance_list;
    }

    @Override
    public String getTitleText() {
        return "资产负债表";
    }

    @Override
    public boolean supportsHeader() {
        return true;
    }

    @Override
    public void onStatusChanged(boolean status) {
        super.onStatusChanged(status);
        // A false status ends the list's refresh state, so a failed request does not leave
        // refreshing running.
        if (!status) {
            stopRefreshing();
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // The list header is a new StockChildFinanceTitleBar, 55dp high and as wide as the parent.
        LinearLayout headerView = new StockChildFinanceTitleBar(this);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 55.0F)));
        return new PlaceholderViewHolder(headerView);
    }

    @Override
    public void initView() {
        super.initView();

        titleBar = findViewById(ViewIds.spinned_header);

        tabView = findViewById(ViewIds.stock_tabview);
        tabView.setOnTabClickListener(new StockTabView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Tabs count the opposite way from column numbers: tab 0 selects column 4, tab 1
                // column 3, and tab 4 column 0.
                selectedIndex = 4 - position;
                showSelectedSheet();
            }
        });
    }

    @Override
    public void parseSkipParam() {
        super.parseSkipParam();

        Intent intent = getIntent();
        if (intent != null) {
            stockCode = intent.getStringExtra("stockCode");
            stockName = intent.getStringExtra("stockName");
            // The array is read like a sheet heading: [2] is the period, [3] the column number,
            // [4] the type and [5] the unit, so it needs at least six entries and a numeric [3].
            String[] heading = intent.getStringArrayExtra("heading");
            if (heading != null) {
                reportPeriod = heading[2];
                selectedIndex = Integer.valueOf(heading[3]);
                reportType = heading[4];
                reportUnit = heading[5];
            }
        }
    }

    @Override
    public void loadData(boolean refresh, boolean loadMore) {
        super.loadData(refresh, loadMore);

        // Each call, whether a refresh or not, fetches the whole set of sheets for stockCode;
        // state changes of the task come back through onStatusChanged.
        requestTask = new FinanceBalanceRequest(this, stockCode) {
            @Override
            public void onExecSuccess(HKStockFinanceBalanceBean response) {
                super.onExecSuccess(response);
                // The new sheets are stored and the current selectedIndex is applied again, so a
                // reload stays on the chosen column.
                sheets = response.data;
                showSelectedSheet();
            }
        };
        requestTask.setOnTaskExecStateListener(this);
        requestTask.exec();
    }

    /**
     * Scans sheets in order and shows the first one whose heading[3], parsed with parseIntSafe,
     * equals selectedIndex. For example, with selectedIndex 2, a sheet whose heading[3] is "2" is
     * shown and tab 4 - 2 = 2 is highlighted. If no sheet matches, the list and header stay
     * unchanged. The no-data state appears only when sheets is null or empty.
     */
    public final void showSelectedSheet() {
        if (sheets != null && sheets.size() > 0) {
            for (Sheet sheet : sheets) { //计算所属列
                String[] heading = sheet.heading;
                if (heading != null) {
                    int offset = TextFormat.parseIntSafe(heading[3]);
                    if (selectedIndex == offset) { //列号相同，显示
                        reportPeriod = heading[2];
                        reportType = heading[4];
                        reportUnit = heading[5];
                        // The header is rewritten from the matched heading before the rows are
                        // replaced.
                        updateTitle();

                        showSheet(sheet);
                        tabView.highlightTab(4 - selectedIndex);
                        return;
                    }
                }
            }
        } else {
            showEmptyState(EmptyNewView.EmptyViewType.TAG_NO_DATA);
        }
    }

    /**
     * Sends the sheet's items to updateList with false as the flag; a null sheet, or one with null
     * or empty items, shows the no-data state instead.
     */
    public final void showSheet(Sheet sheet) {
        if (sheet != null) {
            if (sheet.items != null && sheet.items.size() > 0) {
                updateList(sheet.items, false);
                return;
            }
        }

        showEmptyState(EmptyNewView.EmptyViewType.TAG_NO_DATA);
    }

    public final void updateTitle() {
        //替换报告期头部
        String title = reportPeriod + reportType + "(" + reportUnit + ")";
        titleBar.setTitleInfo(stockName,stockCode, title);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each row is a StockItem4 spanning the full width; the holder casts its view back to
        // StockItem4, so it must only receive such views.
        StockItem4 stockItem = new StockItem4(this);
        stockItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HKStockBalanceItemHolder(stockItem);
    }

    @Override
    public void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HKStockBalanceItemHolder) {
            HKStockBalanceItemHolder itemHolder = (HKStockBalanceItemHolder) holder;
            Sheet.Item item = getItems().get(position);

            // The item's key becomes the row name and its value goes to the first value slot.
            itemHolder.stockItem.setName(item.key);
            itemHolder.stockItem.setValue1_1(item.value);
        }
    }

    /**
     * Keeps the row view already typed as StockItem4, so binding needs no cast or lookup.
     */
    public class HKStockBalanceItemHolder extends RecyclerView.ViewHolder {
        public StockItem4 stockItem;

        public HKStockBalanceItemHolder(View itemView) {
            super(itemView);
            this.stockItem = (StockItem4) itemView;
        }
    }
}
