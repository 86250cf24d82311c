/*
 * Feeds a RecyclerView with one header and a pageable list of margin-trading rows taken from a
 * MarketRzrqBean. updateData maps the bean's row data into TagGroup items and keeps secStatuses
 * matched to them by position: on refresh it replaces both, and on load-more it appends to both.
 * The header shows up to three summary rows from the count data. It also shows a two-line
 * MPAndroidChart chart built from the graph list, which is redrawn only when the list or chart
 * view changes. Each list row shows a per-stock status bean plus three tag texts, and clicking the
 * row logs a statistic and routes to a detail page.
 */
package app.market.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.JsonObject;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;
import com.jd.jr.stock.core.view.StockBaseInfoView;
import com.jd.jr.stock.frame.widget.CustomRecyclerView;
import com.jd.jr.stock.frame.widget.EmptyNewView;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;
import com.jd.jr.stock.market.bean.MarketRzrqBean;
import com.jd.jr.stock.market.bean.MarketRzrqGraphItem;
import com.jd.jr.stock.market.ui.activity.MarketRzrqActivity;

import app.chart.util.NumberUtils;
import app.color.ThemeColors;
import app.common.util.TextFormat;
import app.navigation.RouterBuilder;
import app.navigation.StatParams;
import app.resources.ColorRes2;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import h.g.a.b.b.router.table.RouteTable;
import app.stock.analytics.StatisticsTracker;
import app.ui.recycler.AbstractRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资融券-适配器
 */
public class MarketRzrqAdapter extends AbstractRecyclerAdapter<TagGroup> {

    /**
     * Used to inflate layouts, resolve theme colors and start navigation from row clicks.
     */
    public Context context;
    /**
     * The last non-null bean passed to updateData. bindHeader reads its count and graph data on
     * every header bind.
     */
    public MarketRzrqBean rzrqBean;
    /**
     * Status beans indexed by the same position as the list items, so bindItem uses entry N for
     * row N.
     */
    public ArrayList<BaseInfoBean> secStatuses;
    /**
     * Set after the first full chart draw and never cleared. Header rebinds redraw the chart only
     * when the graph list or the chart view differs from the last draw.
     */
    public boolean chartDrawn = false;
    /**
     * Chart view of the last full draw. bindChart compares it by reference with the holder's
     * chart, so a recycled header with a different LineChart forces a rebuild.
     */
    private LineChart drawnChart;
    /**
     * Graph list of the last full draw, also compared by reference. A new list object from a later
     * bean triggers a redraw even if its contents are equal.
     */
    private List<MarketRzrqGraphItem> drawnList;


    /**
     * Only stores the context; nothing is shown until updateData supplies a bean.
     */
    public MarketRzrqAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null bean is ignored entirely; any other bean replaces rzrqBean, even on load-more, so the
     * header follows the latest bean. With rows present, hasMore comes from the recycler view's
     * shouldAdvancePage given this page's row count. With no rows, a refresh shows the no-data
     * empty view and a load-more reports a zero-row page.
     */
    public void updateData(MarketRzrqBean marketRzrqBean, Boolean isRefresh, CustomRecyclerView mRecyclerView) {
        if (marketRzrqBean == null) {
            return;
        }
        this.rzrqBean = marketRzrqBean;
        List<TagGroup> tempList = null;
        if (marketRzrqBean != null && marketRzrqBean.getRzrq() != null && marketRzrqBean.getRzrq().getData() != null && marketRzrqBean.getRzrq().getData().size() > 0) {
            tempList = RzrqRowMapper.toTagGroups(marketRzrqBean.getRzrq().getData());

            // A refresh takes the new status list as is, and refresh(tempList) replaces the items,
            // so both sources restart at index 0 together.
            if (isRefresh) {
                secStatuses = marketRzrqBean.getRzrq().getSecStatuses();

                refresh(tempList);
            } else {
                // Created on first use so a load-more that arrives before any refresh can still
                // append.
                if (secStatuses == null) {
                    secStatuses = new ArrayList<>();
                }
                // Appending statuses in the same call as appendToList keeps status N aligned with
                // item N across pages.
                secStatuses.addAll(marketRzrqBean.getRzrq().getSecStatuses());
                appendToList(tempList);
            }

            setHasMore(mRecyclerView.shouldAdvancePage(tempList.size()));
            notifyDataSetChanged();
        } else {
            if (isRefresh) {
                notifyEmpty(EmptyNewView.EmptyViewType.TAG_NO_DATA);
            } else {
                setHasMore(mRecyclerView.shouldAdvancePage(0));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the header and stock holders are bound here; any other holder type is left untouched.
     */
    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MarketRzrqStockHolder) {
            bindItem((MarketRzrqStockHolder) holder, position);
        } else if (holder instanceof MarketRzrqHeaderHolder) {
            bindHeader((MarketRzrqHeaderHolder) holder, position);
        }
    }

    /**
     * The header layout is inflated against the parent without attaching it, as RecyclerView
     * requires for its own item management.
     */
    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.element_header_market_rzrq, parent, false);
        return new MarketRzrqHeaderHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(LayoutRes.element_item_market_rzrq, parent, false);
        return new MarketRzrqStockHolder(itemView);
    }

    /**
     * Fills the header in two independent parts: summary rows from getRzrqCount and the chart from
     * getRzrqGraph. Each part is skipped when its data is null, leaving those views as they were.
     */
    public final void bindHeader(MarketRzrqHeaderHolder holder, int position) {
        if (rzrqBean != null && rzrqBean.getRzrqCount() != null) {// 悬停顶部——数据更新
            List<List<String>> srcList = rzrqBean.getRzrqCount();
            // The header has three row layouts, so only the first three count rows are mapped. For
            // example, five rows become indexes 0 to 2, and one row stays one row.
            List<List<String>> data = srcList.size() > 3 ? srcList.subList(0, 3) : srcList;
            // All three layouts are hidden first, then one is shown per mapped group. For example,
            // two groups show rows 1 and 2 and keep row 3 gone.
            MarketRzrqHeaderHolder.getRzrq01Layout(holder).setVisibility(View.GONE);
            MarketRzrqHeaderHolder.getRzrq02Layout(holder).setVisibility(View.GONE);
            MarketRzrqHeaderHolder.getRzrq03Layout(holder).setVisibility(View.GONE);
            List<TagGroup> tempList = RzrqRowMapper.toTagGroups(data);

            if (tempList.size() >= 1) {
                MarketRzrqHeaderHolder.getRzrq01Layout(holder).setVisibility(View.VISIBLE);
                List<String> tempTags = tempList.get(0).getTags();
                // Texts are written only when a group has exactly four tags, in the order name,
                // price, trade number, percent. With any other count the layout is shown with its
                // earlier text. Null tags become empty strings.
                if (tempTags != null && tempTags.size() == 4) {
                    MarketRzrqHeaderHolder.getName01(holder).setText(tempTags.get(0) == null ? "" : tempTags.get(0));
                    MarketRzrqHeaderHolder.getPrice01(holder).setText(tempTags.get(1) == null ? "" : tempTags.get(1));
                    MarketRzrqHeaderHolder.getTradeNum01(holder).setText(tempTags.get(2) == null ? "" : tempTags.get(2));
                    MarketRzrqHeaderHolder.getPercentNum01(holder).setText(tempTags.get(3) == null ? "" : tempTags.get(3));
                }
                MarketRzrqHeaderHolder.getRzrq02Layout(holder).setVisibility(View.GONE);
                MarketRzrqHeaderHolder.getRzrq03Layout(holder).setVisibility(View.GONE);
            }
            if (tempList.size() >= 2) {
                MarketRzrqHeaderHolder.getRzrq02Layout(holder).setVisibility(View.VISIBLE);
                List<String> tempTags = tempList.get(1).getTags();
                if (tempTags != null && tempTags.size() == 4) {
                    MarketRzrqHeaderHolder.getName02(holder).setText(tempTags.get(0) == null ? "" : tempTags.get(0));
                    MarketRzrqHeaderHolder.getPrice02(holder).setText(tempTags.get(1) == null ? "" : tempTags.get(1));
                    MarketRzrqHeaderHolder.getTradeNum02(holder).setText(tempTags.get(2) == null ? "" : tempTags.get(2));
                    MarketRzrqHeaderHolder.getPercentNum02(holder).setText(tempTags.get(3) == null ? "" : tempTags.get(3));
                }
                MarketRzrqHeaderHolder.getRzrq03Layout(holder).setVisibility(View.GONE);
            }

            if (tempList.size() >= 3) {
                MarketRzrqHeaderHolder.getRzrq03Layout(holder).setVisibility(View.VISIBLE);
                List<String> tempTags = tempList.get(2).getTags();
                if (tempTags != null && tempTags.size() == 4) {
                    MarketRzrqHeaderHolder.getName03(holder).setText(tempTags.get(0) == null ? "" : tempTags.get(0));
                    MarketRzrqHeaderHolder.getPrice03(holder).setText(tempTags.get(1) == null ? "" : tempTags.get(1));
                    MarketRzrqHeaderHolder.getTradeNum03(holder).setText(tempTags.get(2) == null ? "" : tempTags.get(2));
                    MarketRzrqHeaderHolder.getPercentNum03(holder).setText(tempTags.get(3) == null ? "" : tempTags.get(3));
                }
            }
        }

        // The chart is bound only when the graph list has at least one item. The labels that feed
        // the captions are optional.
        if (rzrqBean != null && rzrqBean.getRzrqGraph() != null && rzrqBean.getRzrqGraph().getList() != null
                && rzrqBean.getRzrqGraph().getList().size() > 0) {
            List<Label> labels = null;

            // labels stays null when the info block or its data list is missing, which makes
            // bindChart skip the caption update.
            if (rzrqBean.getRzrqGraph().getInfo() != null && rzrqBean.getRzrqGraph().getInfo().getDataList() != null) {
                labels = rzrqBean.getRzrqGraph().getInfo().getDataList();
            }

            bindChart(holder, rzrqBean.getRzrqGraph().getList(), labels);
        }
    }

    /**
     * Writes the two captions above the chart, then rebuilds the whole chart only when the redraw
     * guard below allows it.
     */
    public final void bindChart(MarketRzrqHeaderHolder holder, List<MarketRzrqGraphItem> list, List<Label> labels) {
        if (labels != null) {
            // Only labels at indexes 1 and 2 are used, for the first and second caption, and index
            // 0 is skipped. A caption joins the first two cell values with a space. For example,
            // cells "A" and "B" give "A B", a lone first cell gives "A ", and a missing first cell
            // gives just "B".
            for (int i = 1; i <= 2; i++) {
                if (labels.size() > i && labels.get(i).getData() != null) {
                    List<Cell> cells = labels.get(i).getData();
                    String value = "";
                    if (cells != null && cells.size() > 0 && cells.get(0).getValue() != null) {
                        value = cells.get(0).getValue() + " ";
                    }
                    if (cells != null && cells.size() > 1 && cells.get(1).getValue() != null) {
                        value += cells.get(1).getValue();
                    }
                    if (i == 1) {
                        MarketRzrqHeaderHolder.getChartTop01(holder).setText(value);
                    } else if (i == 2) {
                        MarketRzrqHeaderHolder.getChartTop02(holder).setText(value);
                    }
                }
            }
        }

        // 同一数据、同一图表只画一次
        if ((!chartDrawn || drawnList != list || drawnChart != MarketRzrqHeaderHolder.getChart(holder)) && list != null) {
            // Everything below runs once per graph list and chart view.
            LineChart chart = MarketRzrqHeaderHolder.getChart(holder);
            // The guard above compares drawnList and drawnChart by reference. Rebinding the same
            // holder with the same list skips all of this, while a new list or a different
            // LineChart causes a full rebuild.
            ArrayList<ILineDataSet> lineData = new ArrayList<>();

            List<String> xValue = new ArrayList<>();
            List<Entry> valueFinance = new ArrayList<>();
            List<Entry> valueShares = new ArrayList<>();

            int size = list.size();
            float sharesValue;
            float financeValue;
            MarketRzrqGraphItem item = null;

            // Each item adds a point to each line at x index i, using the Entry(value, xIndex)
            // form. Null finance or ticket values plot as 0, and null dates become empty x labels.
            for (int i = 0; i < size; i++) {
                item = list.get(i);

                financeValue = TextFormat.roundToFloat(item.getFinance() == null ? 0 : list.get(i).getFinance(), 2);
                valueFinance.add(new Entry(financeValue, i));

                sharesValue = TextFormat.roundToFloat(item.getTicket() == null ? 0 : list.get(i).getTicket(), 2);
                valueShares.add(new Entry(sharesValue, i));

                xValue.add(item.getDate() == null ? "" : item.getDate());

                // The first and last dates label the two ends below the chart. With a single item
                // both show the same date.
                if (i == 0) {
                    MarketRzrqHeaderHolder.getPicDown01(holder).setText(item.getDate() == null ? "" : item.getDate());
                }
                if (i == size - 1) {
                    MarketRzrqHeaderHolder.getPicDown02(holder).setText(item.getDate() == null ? "" : item.getDate());
                }
            }

            // The set labels "01" and "02" are not displayed because the legend is disabled below.
            LineDataSet setFinance = new LineDataSet(valueFinance, "01");
            LineDataSet setShares = new LineDataSet(valueShares, "02");

            // Turns off the highlight indicator lines MPAndroidChart draws on touch, for both
            // lines.
            setFinance.setDrawHighlightIndicators(false);
            setShares.setDrawHighlightIndicators(false);

            // 融资余额
            styleLine(setFinance, ColorRes2.chart_rzrq_line_color_01);
            // 融券余额
            styleLine(setShares, ColorRes2.chart_rzrq_line_color_02);

            // 分条
            setFinance.setAxisDependency(YAxis.AxisDependency.LEFT);
            // The finance line scales against the left axis range and the shares line against the
            // right one. This is why min and max are read per axis further down.
            setShares.setAxisDependency(YAxis.AxisDependency.RIGHT);

            lineData.add(setFinance);
            lineData.add(setShares);

            // The x label list sits beside the two data sets; value text on points is turned off
            // for the whole data object.
            LineData data = new LineData(xValue, lineData);
            data.setDrawValues(false);
            chart.setData(data);

            // Legend, axis lines, grids and axis labels are all hidden. The reference lines and
            // the TextViews around the chart take their place.
            chart.getLegend().setEnabled(false);
            XAxis xAxis = chart.getXAxis();
            xAxis.setDrawAxisLine(false);
            xAxis.setAxisLineColor(getLineColor());
            xAxis.setAxisLineWidth(1f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawLabels(false);
            YAxis yAxis_left = chart.getAxisLeft();
            yAxis_left.setDrawAxisLine(false);
            yAxis_left.setDrawGridLines(false);
            yAxis_left.setDrawLabels(false);
            YAxis yAxis_right = chart.getAxisRight();
            yAxis_right.setDrawAxisLine(false);
            yAxis_right.setDrawGridLines(false);
            yAxis_right.setDrawLabels(false);

            // dataCount is the last x index, and its quarters place five vertical lines at even
            // steps. For example, 21 items give dataCount 20, xStep 5 and lines at 0, 5, 10, 15
            // and 20. Dividing by 4.0 keeps fractions, so 11 items give a step of 2.5. A single
            // item puts all five lines at 0.
            int dataCount = size - 1;

            float xStep = (float) (dataCount / 4.0);

            // x轴方向五条参考线
            xAxis.removeAllLimitLines();
            LimitLine xLineHead = createLimitLine(0);
            xAxis.addLimitLine(xLineHead);
            xAxis.addLimitLine(createLimitLine(xStep));
            xAxis.addLimitLine(createLimitLine(xStep * 2));
            xAxis.addLimitLine(createLimitLine(xStep * 3));
            LimitLine xLineEnd = createLimitLine(dataCount);
            xAxis.addLimitLine(xLineEnd);

            // y轴方向三条参考线
            float leftMid = (chart.getLineData().getYMin(YAxis.AxisDependency.LEFT) + chart.getLineData().getYMax(YAxis.AxisDependency.LEFT)) / 2;
            yAxis_left.removeAllLimitLines();
            yAxis_left.addLimitLine(createLimitLine(leftMid));
            yAxis_left.addLimitLine(createLimitLine(chart.getYChartMax()));
            yAxis_left.addLimitLine(createLimitLine(2 * leftMid - chart.getYChartMax()));

            // The four side labels show max above min for each axis in formatAmount units. For
            // example, a left max of 2500000000000 reads "2.50万亿".
            MarketRzrqHeaderHolder.getPicLeft01(holder).setText(formatAmount(chart.getLineData().getYMax(YAxis.AxisDependency.LEFT)));
            MarketRzrqHeaderHolder.getPicLeft02(holder).setText(formatAmount(chart.getLineData().getYMin(YAxis.AxisDependency.LEFT)));
            MarketRzrqHeaderHolder.getPicRight01(holder).setText(formatAmount(chart.getLineData().getYMax(YAxis.AxisDependency.RIGHT)));
            MarketRzrqHeaderHolder.getPicRight02(holder).setText(formatAmount(chart.getLineData().getYMin(YAxis.AxisDependency.RIGHT)));

            // Requests a redraw so the new data and reference lines appear.
            chart.invalidate();

            // State is recorded only after a complete draw, so a later bind with the same list and
            // chart skips the rebuild.
            chartDrawn = true;
            drawnChart = chart;
            drawnList = list;
        }
    }

    /**
     * Builds a reference line one unit wide in the theme line color at the given axis value. It is
     * used both for x-index positions and for y values.
     */
    public final LimitLine createLimitLine(float current) {
        LimitLine xLine = new LimitLine(current);
        xLine.setLineColor(getLineColor());
        xLine.setLineWidth(1f);

        return xLine;
    }

    /**
     * Resolved from the theme through the context on each call, not cached.
     */
    public final int getLineColor() {
        return ThemeColors.getColor(context, ColorRes2.shhxj_color_line);
    }

    /**
     * Draws a plain line one unit wide with no fill, point circles or value text. lineColor is a
     * color resource id resolved against the theme, not a color value.
     */
    public final void styleLine(LineDataSet dataSet, int lineColor) {
        dataSet.setDrawFilled(false);
        dataSet.setLineWidth(1f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setColor(ThemeColors.getColor(context, lineColor));
    }

    /**
     * Binds a row from two parallel sources: secStatuses for stock identity and status, and the
     * TagGroup list for the texts. Each part is skipped when its source is too short, so a row can
     * show status without numbers or the reverse. The click listener is set again on every bind,
     * so a recycled row opens the stock at its current position.
     */
    public final void bindItem(MarketRzrqStockHolder holder, int position) {
        if (secStatuses != null && secStatuses.size() > position) {// 处理股票编码、名称和停牌
            BaseInfoBean bean = secStatuses.get(position);
            if (bean != null) {
                String name = bean.getString("name");
                String code = bean.getString("code");
                setStockClickListener(context, holder.frame, code, name);
                holder.baseInfo.setData(bean);
            }
        }

        if (mList != null && position > -1) {// 融资融券
            // Tags 1 to 3 fill price, trade number and percent. Tag 0 is not shown in list rows,
            // unlike the header, which uses it as the name.
            List<String> txtList = ((TagGroup) getList().get(position)).getTags();
            if (txtList != null && txtList.size() > 0) {
                setCellText(holder.price, txtList, 1);
                setCellText(holder.tradeNum, txtList, 2);
                setCellText(holder.percentNum, txtList, 3);
            }
        }
    }

    /**
     * Writes list[position] only when that index exists; otherwise the view keeps its earlier
     * text.
     */
    public final void setCellText(TextView textView, List<String> list, int position) {
        if (list.size() > position) {
            setTextOrEmpty(textView, list.get(position));
        }
    }

    /**
     * Null values are shown as an empty string.
     */
    public final void setTextOrEmpty(TextView textView, String value) {
        if (value == null) {
            value = "";
        }
        textView.setText(value);
    }

    /**
     * A click first logs a statistic tagged with the stock code. It then builds the route
     * parameter: a JSON object with uCode, placed as the page of type gorzrq_detail in StatParams.
     * StatParams comes from getInstance and is reset before being filled, so earlier fields do not
     * leak into this navigation.
     */
    public final void setStockClickListener(final Context context, View frame, final String stockCode, final String sectionName) {
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击：融资融券:融资融券_跳转个股详情
                StatisticsTracker statisticsTracker = StatisticsTracker.create();
                statisticsTracker.setSkuId(stockCode);
                statisticsTracker.reportClick(MarketRzrqActivity.pageName4, "jdgp_hs_rzrq_stock_click");
                String skipParam;
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("uCode", stockCode);
                // A null, empty or whitespace-only name is left out instead of being sent as
                // pageName.
                if (sectionName != null && sectionName.trim().length() > 0) {
                    jsonObject.addProperty("pageName", sectionName);
                }
                StatParams statParams = StatParams.getInstance();
                statParams.reset();
                statParams.setType("gorzrq_detail");
                statParams.setPage(jsonObject.toString());
                // The serialized StatParams is passed under key_skip_param to the path looked up
                // for gorzrq_detail.
                skipParam = statParams.toJsonString();

                RouterBuilder routerBuilder = RouterBuilder.getInstance();
                routerBuilder.setPath(RouteTable.lookupPath("gorzrq_detail"));
                routerBuilder.withParam("key_skip_param", skipParam);
                routerBuilder.navigateFrom(context);
            }
        });
    }

    /**
     * 数据格式话成最大的数字单位， 如 123456789----->1亿
     */
    public final String formatAmount(float num) {
        // Thresholds are checked from largest down, so each value gets the biggest unit it
        // reaches, and only the 万亿 case keeps two decimals. For example, 56789 becomes 5.6789 with
        // pattern 0, shown as "6万", and 9999 stays "9999". Negative values always fall to the last
        // branch, so -50000 shows as "-50000".
        if (num >= 1000000000000f) {// 大于1万亿
            return NumberUtils.formatWithPattern(num / 1000000000000f, "0.00") + "万亿";
        } else if (num >= 100000000f) {
            return NumberUtils.formatWithPattern(num / 100000000f, "0") + "亿";
        } else if (num >= 10000f) {
            return NumberUtils.formatWithPattern(num / 10000f, "0") + "万";
        } else {
            return NumberUtils.formatWithPattern(num, "0");
        }
    }


    /**
     * Views of one list row, found once when the holder is created and reused on each bind.
     */
    public class MarketRzrqStockHolder extends RecyclerView.ViewHolder {
        public PercentFrameLayout frame;
        public StockBaseInfoView baseInfo;
        public TextView price;
        public TextView tradeNum;
        public TextView percentNum;

        public MarketRzrqStockHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public void bindViews(View view) {
            frame = view.findViewById(ViewIds.pflItem);
            baseInfo = view.findViewById(ViewIds.view_stock_baseinfo);
            price = view.findViewById(ViewIds.price);
            tradeNum = view.findViewById(ViewIds.tradeNum);
            percentNum = view.findViewById(ViewIds.percentNum);
        }
    }

    /**
     * Holds the chart, its eight surrounding labels and the three summary-row layouts. The static
     * getters only return these fields and are how the adapter reaches them.
     */
    public class MarketRzrqHeaderHolder extends RecyclerView.ViewHolder {
        public TextView chartTop01, chartTop02, picDown01, picDown02,
                picLeft01, picLeft02, picRight01, picRight02,
                name01, name02, name03,
                price01, price02, price03,
                tradeNum01, tradeNum02, tradeNum03,
                percentNum01, percentNum02, percentNum03;
        public LineChart chart;
        public LinearLayout rzrq01Layout,
                rzrq02Layout,
                rzrq03Layout;

        public MarketRzrqHeaderHolder(@NonNull View itemView) {
            super(itemView);
            bindAllViews(itemView);
        }

        // chart
        public void initChart(View view) {
            chart = view.findViewById(ViewIds.lineChart);
            chart.setNoDataText("正在加载数据...");
            chart.setDescription("");
            // scaling can now only be done on x- and y-axis separately
            chart.setPinchZoom(false);
            chart.setDrawBorders(false);
            chart.getAxisRight().setEnabled(false);
            chart.setTouchEnabled(true);
            chart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击：融资融券:融资融券_图标区域
                    StatisticsTracker.create().reportClick(MarketRzrqActivity.pageName4, "jdgp_hs_rzrq_pic_click");
                }
            });
        }

        /**
         * Captions above the chart, max and min labels at its left and right, and start and end
         * dates below it.
         */
        public void bindChartLabels(View view) {
            chartTop01 = view.findViewById(ViewIds.tvChartTop01);
            chartTop02 = view.findViewById(ViewIds.tvChartTop02);

            picLeft01 = view.findViewById(ViewIds.tv_to_pic_left_01);
            picLeft02 = view.findViewById(ViewIds.tv_to_pic_left_02);
            picRight01 = view.findViewById(ViewIds.tv_to_pic_right_01);
            picRight02 = view.findViewById(ViewIds.tv_to_pic_right_02);
            picDown02 = view.findViewById(ViewIds.tv_to_pic_down_02);
            picDown01 = view.findViewById(ViewIds.tv_to_pic_down_01);
        }

        /**
         * The row layouts must be found before their children, because all three rows reuse the
         * same child ids and each lookup searches inside one layout.
         */
        public void bindAllViews(View view) {
            initChart(view);
            bindChartLabels(view);

            rzrq01Layout = view.findViewById(ViewIds.mLLinnerRzrq01);
            rzrq02Layout = view.findViewById(ViewIds.mLLinnerRzrq02);
            rzrq03Layout = view.findViewById(ViewIds.mLLinnerRzrq03);

            name01 = rzrq01Layout.findViewById(ViewIds.name);
            name02 = rzrq02Layout.findViewById(ViewIds.name);
            name03 = rzrq03Layout.findViewById(ViewIds.name);

            price01 = rzrq01Layout.findViewById(ViewIds.price);
            price02 = rzrq02Layout.findViewById(ViewIds.price);
            price03 = rzrq03Layout.findViewById(ViewIds.price);

            tradeNum01 = rzrq01Layout.findViewById(ViewIds.tradeNum);
            tradeNum02 = rzrq02Layout.findViewById(ViewIds.tradeNum);
            tradeNum03 = rzrq03Layout.findViewById(ViewIds.tradeNum);

            percentNum01 = rzrq01Layout.findViewById(ViewIds.percentNum);
            percentNum02 = rzrq02Layout.findViewById(ViewIds.percentNum);
            percentNum03 = rzrq03Layout.findViewById(ViewIds.percentNum);
        }

        public static LinearLayout getRzrq01Layout(MarketRzrqHeaderHolder holder) {
            return holder.rzrq01Layout;
        }

        public static LinearLayout getRzrq02Layout(MarketRzrqHeaderHolder holder) {
            return holder.rzrq02Layout;
        }

        public static TextView getPercentNum02(MarketRzrqHeaderHolder holder) {
            return holder.percentNum02;
        }

        public static TextView getName03(MarketRzrqHeaderHolder holder) {
            return holder.name03;
        }

        public static TextView getPrice03(MarketRzrqHeaderHolder holder) {
            return holder.price03;
        }

        public static TextView getTradeNum03(MarketRzrqHeaderHolder holder) {
            return holder.tradeNum03;
        }

        public static TextView getPercentNum03(MarketRzrqHeaderHolder holder) {
            return holder.percentNum03;
        }

        public static TextView getChartTop01(MarketRzrqHeaderHolder holder) {
            return holder.chartTop01;
        }

        public static TextView getChartTop02(MarketRzrqHeaderHolder holder) {
            return holder.chartTop02;
        }

        public static LineChart getChart(MarketRzrqHeaderHolder holder) {
            return holder.chart;
        }

        public static TextView getPicDown01(MarketRzrqHeaderHolder holder) {
            return holder.picDown01;
        }

        public static TextView getPicDown02(MarketRzrqHeaderHolder holder) {
            return holder.picDown02;
        }

        public static LinearLayout getRzrq03Layout(MarketRzrqHeaderHolder holder) {
            return holder.rzrq03Layout;
        }

        public static TextView getPicLeft01(MarketRzrqHeaderHolder holder) {
            return holder.picLeft01;
        }

        public static TextView getPicLeft02(MarketRzrqHeaderHolder holder) {
            return holder.picLeft02;
        }

        public static TextView getPicRight01(MarketRzrqHeaderHolder holder) {
            return holder.picRight01;
        }

        public static TextView getPicRight02(MarketRzrqHeaderHolder holder) {
            return holder.picRight02;
        }

        public static TextView getName01(MarketRzrqHeaderHolder holder) {
            return holder.name01;
        }

        public static TextView getPrice01(MarketRzrqHeaderHolder holder) {
            return holder.price01;
        }

        public static TextView getTradeNum01(MarketRzrqHeaderHolder holder) {
            return holder.tradeNum01;
        }

        public static TextView getPercentNum01(MarketRzrqHeaderHolder holder) {
            return holder.percentNum01;
        }

        public static TextView getName02(MarketRzrqHeaderHolder holder) {
            return holder.name02;
        }

        public static TextView getPrice02(MarketRzrqHeaderHolder holder) {
            return holder.price02;
        }

        public static TextView getTradeNum02(MarketRzrqHeaderHolder holder) {
            return holder.tradeNum02;
        }
    }

    /**
     * Returns true so an empty view can be shown, as updateData does on a refresh with no rows.
     */
    @Override
    public boolean hasEmptyView() {
        return true;
    }

    /**
     * Enables the loading footer that goes with the hasMore paging set in updateData.
     */
    @Override
    public boolean hasFooterLoading() {
        return true;
    }

    /**
     * Enables the header row built by getHeaderViewHolder and filled by bindHeader.
     */
    @Override
    public boolean hasHeader() {
        return true;
    }
}
