/*
 * Chart marker that fills its text when a point is highlighted. It shows a date and two rates,
 * taken from clsyLinePointList and hsLinePointList in the bound ExpertIndicesTrendBean, all at the
 * entry's x index, and colors each rate by its sign. setLineDataBean must provide the data before
 * highlights, or the text views are left unchanged. The tracking values given to the constructor
 * feed a click report that is sent for highlights whose entry data is false.
 */
package app.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jd.jr.stock.core.bean.ExpertIndicesTrendBean;

import app.color.ThemeColors;
import app.common.util.TextFormat;
import app.res.ids.ColorRes2;
import app.res.ids.LayoutRes;
import app.res.ids.ViewIds;
import app.stock.analytics.StatisticsTracker;

import java.util.Date;

public class ExpertIndexMarkerView extends MarkerView {
    public String trackCode;
    public String trackName;
    public String trackPage;
    public int position;
    public TextView dateView, inoutNumView, restView;
    /**
     * Stays null until setLineDataBean is called. refreshContent checks it, and each of its lists,
     * before using them.
     */
    public ExpertIndicesTrendBean lineData;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     */
    public ExpertIndexMarkerView(Context context, String trackCode, int position, String trackName, String trackPage) {
        super(context, LayoutRes.mark_view_expert_index);
        dateView = (TextView) findViewById(ViewIds.tv_cover_date);
        TextView inoutTitleView = (TextView) findViewById(ViewIds.tv_cover_inout_title);
        inoutNumView = (TextView) findViewById(ViewIds.tv_cover_inout_num);
        restView = (TextView) findViewById(ViewIds.tv_cover_rest);
        this.trackCode = trackCode;
        this.position = position;
        this.trackName = trackName;
        this.trackPage = trackPage;
    }

    public void setLineDataBean(ExpertIndicesTrendBean lineDataBean) {
        this.lineData = lineDataBean;
    }

    @Override
    public int getXOffset(float xpos) {
        return 0;
    }

    @Override
    public int getYOffset(float ypos) {
        return 0;
    }

    /**
     * Formats the value as a percentage with two decimals, falling back to "0.00%". Positive
     * values use shhxj_color_red, negative values shhxj_color_green, and exactly zero uses
     * shhxj_color_level_one.
     */
    public final void setRateText(TextView view, float number) {
        String percentText = TextFormat.formatStringPercent(number + "", 2, true, "0.00%");
        view.setText(percentText);
        if (number > 0) {
            view.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_red));
        } else if (number < 0) {
            view.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_green));
        } else {
            view.setTextColor(ThemeColors.getColor(getContext(), ColorRes2.shhxj_color_level_one));
        }
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e == null) {
            return;
        }
        int index = e.getXIndex();
        // The entry's data must be a non-null Boolean. Anything else fails the cast or the
        // unboxing before any text is updated.
        boolean isTouch = (Boolean) e.getData();
        if (lineData != null) {
            // 日期
            if (lineData.data != null && lineData.data.size() > index) {
                // dt is passed to new Date(long) as epoch milliseconds and formatted with the
                // "MM月dd日" pattern.
                dateView.setText(TextFormat.formatDateWith(new Date(lineData.data.get(index).dt), "MM月dd日"));
            }
            // 操作收益数字
            if (lineData.clsyLinePointList != null && lineData.clsyLinePointList.size() > index) {
                setRateText(inoutNumView, lineData.clsyLinePointList.get(index).getVal());
            }
            // 沪深收益数据
            if (lineData.hsLinePointList != null && lineData.hsLinePointList.size() > index) {
                setRateText(restView, lineData.hsLinePointList.get(index).getVal());
            }
        }
        // Reports only when the entry data is false and a track code was supplied. The
        // constructor's position becomes the order id, and trackPage is the page of the click
        // event.
        if (!isTouch && trackCode != null) {
            StatisticsTracker cityStatistics = new StatisticsTracker();
            cityStatistics.setPosId(trackCode, trackName, "");
            cityStatistics.setOrdId("" + position, "", "");

            cityStatistics.reportClick(trackPage, "jdgp_kol_coverpage_index_pressonandshowdetail");
        }
    }
}
