/*
 * Binds one card of fund breakdowns: an update date, one pie chart per entry in data.info, and a
 * top list handed to a FundAdapter. bindView reads only the first bean in the list. For each
 * DataBean with items, createPieView inflates a chart view, stylePieChart applies fixed appearance
 * settings, and setPieData turns the KeyValueLabelBean items into slices, legend labels and
 * colors. The pie container is emptied on every bind before charts are added.
 */
package app.stock.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.jd.jr.stock.frame.widget.SimpleListView;
import com.jd.jr.stock.market.detail.custom.bean.KeyValueLabelBean;
import com.jd.jr.stock.market.detail.us.bean.USStockDetailFundBean;

import app.ui.recycler.AbstractRecyclerAdapter;
import app.common.util.DeviceInfo2;
import app.common.util.TextFormat;
import app.stock.client.core.market.ArrayRes;
import app.resources.ChartResDimens;
import app.resources.LayoutRes;
import app.resources.StringResources;
import app.resources.ViewIds;
import app.us.detail.list.FundAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class USStockFundAdapter extends AbstractRecyclerAdapter<USStockDetailFundBean> {

    public Context context;

    public USStockFundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public boolean hasEmptyView() {
        return true;
    }

    @Override
    public String getEmptyInfo() {
        return context.getResources().getString(StringResources.etf_detail_empty);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, LayoutRes.fragment_us_stock_detail_fund, null);
        return new FundViewHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FundViewHolder) {
            FundViewHolder fundViewHolder = (FundViewHolder) holder;
            // Only item 0 is used whatever the position. When it or its data is null nothing is
            // updated, and the holder keeps what it showed before.
            USStockDetailFundBean detailFundBean = getList().get(0);
            if (detailFundBean != null && detailFundBean.data != null) {
                // upt goes into new Date as epoch milliseconds and is shown as yyyy-MM-dd inside
                // the update-time string.
                fundViewHolder.getUpdateTimeView().setText(context.getResources().getString(StringResources.etf_detail_update_time,
                        TextFormat.formatDateWith(new Date(detailFundBean.data.upt), "yyyy-MM-dd")));
                fundViewHolder.getPieLayout().setVisibility(View.VISIBLE);
                // Clearing first matters because a recycled holder still carries the charts from
                // its previous bind, which would otherwise stack up.
                fundViewHolder.getPieLayout().removeAllViews();
                List<USStockDetailFundBean.DataBean> dataBeanList = detailFundBean.data.info;
                if (dataBeanList != null) {
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        View pieView = createPieView(dataBeanList.get(i));
                        // createPieView returns null for entries without items, and those entries
                        // are skipped.
                        if (pieView != null) {
                            fundViewHolder.getPieLayout().addView(pieView);
                        }
                    }
                }
                updateTopList(fundViewHolder, detailFundBean.data.tptisList);
            }
        }
    }

    public final void updateTopList(FundViewHolder holder, List<KeyValueLabelBean> filteredBeanList) {
        // A null or empty list hides the top section. A non-empty one shows it and replaces the
        // FundAdapter's items, but only when the holder has an adapter.
        if (filteredBeanList == null || filteredBeanList.isEmpty()) {
            holder.getTopLayout().setVisibility(View.GONE);
        } else {
            if (holder.getTopAdapter() != null) {
                holder.getTopLayout().setVisibility(View.VISIBLE);
                holder.getTopAdapter().replaceItems(filteredBeanList);
            }
        }
    }

    public final View createPieView(USStockDetailFundBean.DataBean data) {
        View pieView = null;
        // Returns null unless data has a non-empty items list. Layout params are set explicitly
        // because View.inflate with a null root attaches none.
        if (data != null && data.items != null && !data.items.isEmpty()) {
            pieView = View.inflate(context, LayoutRes.view_us_stock_detail_fund_pie, null);
            pieView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = pieView.findViewById(ViewIds.tv_us_stock_detail_distribute);
            PieChart pieChart = pieView.findViewById(ViewIds.pie_us_stock_detail_chart);
            title.setText(data.title);
            stylePieChart(pieChart);
            setPieData(pieChart, data.subTitle, data.items);
        }
        return pieView;
    }

    public final void stylePieChart(PieChart chart) {
        // Percent mode makes the chart treat slice values as shares of their total.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setExtraOffsets(5f, 5f, 5f, 5f);
        chart.setDrawCenterText(true);

        chart.setDragDecelerationFrictionCoef(0.95f);

        // Touch and rotation are both disabled, so slices stay where the 270 degree start angle
        // puts them, beginning at the top.
        chart.setTouchEnabled(false);

        chart.setDrawHoleEnabled(true);
        chart.setHoleRadius(70f);
        chart.setHoleColor(Color.TRANSPARENT);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setTransparentCircleRadius(58f);

        chart.setRotationAngle(270f);
        chart.setRotationEnabled(false);

        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        chart.setDrawSliceText(false);

        Legend legend = chart.getLegend();
        // The legend sits right of the chart and may take at most 40% of its width; setPieData
        // reuses this 0.4 to size the label text.
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        legend.setTextSize(12f);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setMaxSizePercent(0.4f);
        legend.setUseMaxSize(true);

        chart.setNoDataText("数据加载中...");
    }

    /**
     * Builds three lists indexed by item: slice values, legend labels and colors. It returns early
     * on null or empty items, leaving the chart with no data set.
     */
    public final void setPieData(PieChart chart, String subTitle, List<KeyValueLabelBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();

        final int parts = items.size();

        // Width left for a legend label: screen width minus margins, scaled to the legend's share
        int statusViewsMargin = context.getResources().getDimensionPixelOffset(ChartResDimens.margin_10) * 2;
        // For example, on a 1080px screen where margin_10 is 30px, the width is (1080 - 60) * 0.4
        // = 408, less the legend x offset and the right extra offset, then truncated to int.
        int statusViewsTextWidth = (int) ((DeviceInfo2.getInstance(this.context).getScreenWidth() - statusViewsMargin) *
                chart.getLegend().getMaxSizePercent()
                - chart.getLegend().getXOffset() - chart.getExtraRightOffset());
        // The legend's own label paint, set to the legend text size, is what the labels are
        // measured with, so their width budget matches what the legend draws.
        Paint paint = chart.getLegendRenderer().getLabelPaint();
        paint.setTextSize(chart.getLegend().getTextSize());

        for (int i = 0; i < parts; i++) {
            KeyValueLabelBean item = items.get(i);
            String percent;
            // An empty value shows " 0%". Otherwise the value is taken as a fraction, so 0.1234
            // becomes 12.34, formatted with 2 decimals after two leading spaces. A padded result
            // exactly six characters long gets one more leading space.
            if (TextUtils.isEmpty(item.getValue())) {
                percent = " 0%";
            } else {
                percent = String.format("  %s", TextFormat.formatPercent((TextFormat.parseDoubleSafe(item.getValue()) * 100), 2));
                if (percent.length() == 6) {
                    percent = String.format(" %s", percent);
                }
            }

            // Slices take the raw parsed values; percent mode scales them, so 0.25 and 0.75 draw
            // as a quarter and three quarters.
            yVals1.add(new Entry(TextUtils.isEmpty(item.getValue()) ? 0 : TextFormat.parseFloatSafe(item.getValue()), i));
            // Each legend label is built from the item name and the percent text, bounded by the
            // width computed above.
            xVals.add(TextFormat.ellipsizeWithSuffix(this.context, paint, statusViewsTextWidth, percent, item.getName()));
            // Without a color in getLable, the resource palette is cycled by index; with 6 colors,
            // item 7 takes array[1]. Otherwise the string goes through Color.parseColor, which
            // throws IllegalArgumentException on an unparsable value.
            if (TextUtils.isEmpty(item.getLable())) {
                int[] array = this.context.getResources().getIntArray(ArrayRes.us_stock_detail_pie);
                colors.add(array[i % array.length]);
            } else {
                colors.add(Color.parseColor(item.getLable()));
            }
        }

        // Values are not drawn on the slices, so percentages reach the user only through the
        // legend labels built above.
        PieDataSet dataSet = new PieDataSet(yVals1, null);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(false);
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        chart.setCenterText(buildCenterText(subTitle));
        chart.setData(data);
        chart.invalidate();
    }

    public final SpannableString buildCenterText(String text) {
        // The span covers the whole subtitle at 1.3 times the surrounding size; text must be
        // non-null.
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(1.3f), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return s;
    }

    public class FundViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout pieLayout;
        public LinearLayout topLayout;
        public TextView updateTimeView;
        public SimpleListView topList;
        public FundAdapter topAdapter;

        public FundViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout fundLayout = itemView.findViewById(ViewIds.ll_us_stock_detail_fund);
            pieLayout = itemView.findViewById(ViewIds.ll_us_stock_detail_pie);
            topLayout = itemView.findViewById(ViewIds.ll_us_stock_detail_top);
            updateTimeView = itemView.findViewById(ViewIds.tv_us_stock_detail_update_time);
            topList = itemView.findViewById(ViewIds.rv_us_stock_detail_top_list);
            // Each holder gets its own FundAdapter, built with the outer adapter's context, which
            // updateTopList later fills.
            topAdapter = new FundAdapter(context);
            topList.setAdapter(topAdapter);
        }

        public TextView getUpdateTimeView() {
            return updateTimeView;
        }

        public LinearLayout getPieLayout() {
            return pieLayout;
        }

        public LinearLayout getTopLayout() {
            return topLayout;
        }

        public FundAdapter getTopAdapter() {
            return topAdapter;
        }
    }
}
