/*
 * Fills a chart highlight view. When an entry is picked, the a() override looks up the ChartPoint
 * at that entry's index and sets a date line plus up to two value lines. The values come from the
 * matching Label's cells when labels were given, and from the point itself otherwise. Value lines
 * whose prefix is blank at construction stay hidden. Each filled highlight also reports a
 * statistics click once setTitle and setStockType have supplied non-blank values.
 */
package app.stock.detail.tab;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.jdstock.data.Entry;
import com.jd.jr.stock.market.bean.Cell;
import com.jd.jr.stock.market.bean.Label;

import app.common.util.StringUtils;
import app.resources.ViewIds;
import app.stock.analytics.StatisticsTracker;
import stock.detail.track.StockDetailTrack;
import chart.axis.ChartPoint;
import chart.axis.WeightedPoint;

import h.f.b.a.d.h_2;
import h.f.b.a.g.d_2;
import h.f.b.a.l.e_2;

import java.util.List;

public class StockMarkerView extends h_2 {
    /**
     * entries and labels are read at the same index, so position i of each must describe the same
     * point.
     */
    public final List<ChartPoint> entries;
    public final List<Label> labels;
    public final TextView dateView;
    public String valuePrefix;
    public final TextView contentView1;
    public String title = "";
    public String stockType = "";
    public String valuePrefix2;
    public final TextView contentView2;

    public StockMarkerView(Context context, int layoutResource,
                           List<ChartPoint> entries, List<Label> labels,
                           String valuePrefix, String valuePrefix2) {
        super(context, layoutResource);
        this.entries = entries;
        this.labels = labels;
        this.valuePrefix = valuePrefix;
        this.valuePrefix2 = valuePrefix2;
        dateView = (TextView) findViewById(ViewIds.tvDate);
        contentView1 = (TextView) findViewById(ViewIds.tvContent1);
        contentView2 = (TextView) findViewById(ViewIds.tvContent2);
        // Visibility is fixed here. Later, only contentView2's visibility is checked before its
        // text is written.
        if (StringUtils.isBlank(valuePrefix)) {
            contentView1.setVisibility(View.GONE);
        }
        if (StringUtils.isBlank(valuePrefix2)) {
            contentView2.setVisibility(View.GONE);
        }
    }

    @Override
    public void a(Entry e, d_2 highlight) {
        if (e != null) {
            // The index is e.d() truncated to int. An index at or past entries.size() returns
            // early, leaving the texts unchanged and skipping super.a as well.
            int index = (int) e.d();
            if (index >= entries.size()) {
                return;
            }

            ChartPoint entry = entries.get(index);
            String label = entry.getLabel();
            // Every "-" in the point label becomes "/".
            dateView.setText(label.replace("-", "/"));

            if (labels != null) {
                // Cell 1 feeds the first line and cell 2 the second. For example, cells [x, 12.3,
                // 4.5] show valuePrefix+"12.3" and valuePrefix2+"4.5". Cell lists too short for a
                // line leave that line's earlier text in place.
                List<Cell> data = labels.get(index).getData();
                if (data != null && data.size() > 1) {
                    contentView1.setText(String.format("%s%s", valuePrefix, data.get(1).getValue()));
                }

                if (entry instanceof WeightedPoint) {
                    if (this.contentView2.getVisibility() == View.VISIBLE) {
                        if (data != null && data.size() > 2) {
                            this.contentView2.setText(String.format("%s%s", valuePrefix2, data.get(2).getValue()));
                        }
                    }
                }
            } else {
                // Without labels, the lines show the point's value and, for a WeightedPoint, its
                // weight.
                contentView1.setText(String.format("%s%s", valuePrefix, entry.getValue()));
                if (entry instanceof WeightedPoint) {
                    if (this.contentView2.getVisibility() == View.VISIBLE) {
                        this.contentView2.setText(String.format("%s%s", valuePrefix2, ((WeightedPoint) entry).getWeight()));
                    }
                }
            }

            // This runs on every highlight whose index falls inside entries.
            openF10Pic();
        }

        super.a(e, highlight);
    }

    @Override
    public e_2 getOffset() {
        // The offset is minus half the width and minus the full height. A view 200 wide and 80
        // tall gives (-100, -80).
        return new e_2(-(getWidth() / 2), -getHeight());
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // 上报F10图表的统计埋点
    public void openF10Pic() {
        // Both title and stockType must be non-blank; otherwise nothing is reported.
        if (!StringUtils.isBlank(title) && !StringUtils.isBlank(stockType)) {
            StatisticsTracker tracker = StatisticsTracker.create();
            tracker.addExtra("stocktype", stockType);
            tracker.setMatId("", title);
            tracker.reportClick(StockDetailTrack.offerZone, "jdgp_stockdetail_f10pic");
        }
    }
}
