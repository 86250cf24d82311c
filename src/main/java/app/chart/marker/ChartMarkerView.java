/*
 * A chart marker that, on each highlight, looks up a chart item by the highlighted x index plus an
 * offset. It shows the item's date, the direction of the fund flow, the amount colored by its
 * sign, and the rest value. The constructor binds four text views from the layout and computes the
 * offset from whether the list has an even or odd number of items. lastReportedIndex limits the
 * click statistic to one report per newly highlighted point.
 */
package app.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jd.jr.stock.market.bean.HSHKHeadBean;

import app.common.util.TextFormat;
import app.stock.analytics.StatisticsTracker;
import app.quote.display.StockUtils2;
import app.resources.ViewIds;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Custom implementation of the MarkerView.
 */
public class ChartMarkerView extends MarkerView {

    public TextView dateView;
    public TextView directionView;
    public TextView amountView;
    public TextView restView;
    public int offset = 0;
    public ArrayList<HSHKHeadBean.Data.Chart> charts;
    /**
     * This starts at -1 so that the first highlight, at index 0 or above, is always reported.
     */
    private int lastReportedIndex = -1;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public ChartMarkerView(Context context, int layoutResource, ArrayList<HSHKHeadBean.Data.Chart> charts) {
        super(context, layoutResource);


        dateView = (TextView) findViewById(ViewIds.tv_cover_date);
        directionView = (TextView) findViewById(ViewIds.tv_cover_inout_title);
        amountView = (TextView) findViewById(ViewIds.tv_cover_inout_num);
        restView = (TextView) findViewById(ViewIds.tv_cover_rest);
        this.charts = charts;

        if (null != charts) {
            // An even count gives offset 1, so with 20 items the entry at x index 0 reads
            // charts[1]. An odd count such as 21 gives 0. With a null list the offset stays 0.
            offset = charts.size() % 2 == 0 ? 1 : 0;
        }
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int xIndex = e.getXIndex() + offset;
        // Dots become "月" and "日" is appended, so "03.15" is shown as "03月15日".
        dateView.setText(charts.get(xIndex).date.replace(".", "月") + "日");
        // The sign of the parsed fund value chooses the label: positive is inflow, negative is
        // outflow, and zero is unchanged.
        float inOut = TextFormat.parseFloatSafe(charts.get(xIndex).fund);
        if (inOut > 0) {
            directionView.setText("流入");
        } else if (inOut < 0) {
            directionView.setText("流出");
        } else {
            directionView.setText("不变");
        }
        // The amount is rounded to two decimals, so 1.236 is shown as "1.24", followed by the
        // currency unit.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        amountView.setText(decimalFormat.format(inOut) + "亿港币");
        amountView.setTextColor(StockUtils2.getRiseFallColor(getContext(), inOut));
        restView.setText(charts.get(xIndex).rest + "亿港币");
        // This reports a click once per highlighted point, not on every redraw.
        if (xIndex != lastReportedIndex) {
            // Only the latest index is remembered, so moving away and then back to the same point
            // reports again.
            lastReportedIndex = xIndex;
            StatisticsTracker.create().reportClick("hsgt", "jdgp_shszhk_pic_click");
        }
    }


    @Override
    public int getXOffset(float xpos) {
        // Returning 0 for both axes means no shift is applied to the marker's drawing position.
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

}
