/*
 * Bar data set that colors each bar and its value label by the sign of the Float stored as the
 * entry's data: mColors index 0 for negative, 1 for positive, 2 for zero. The color list needs at
 * least three entries.
 */
package app.chart.color;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class SignColoredBarDataSet extends BarDataSet {

    public List<BarEntry> entries;

    public SignColoredBarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
        this.entries = entries;
    }

    @Override
    public int getColor(int index) {
        // A null list or an index past its end falls back to color 1.
        if (null != entries && index < entries.size()) {
            // The sign comes from getData, not the bar's y value; data that is not a Float throws
            // ClassCastException, and null data throws NullPointerException on unboxing.
            float value = (Float) entries.get(index).getData();
            if (value > 0) {
                // 正值
                return mColors.get(1);
            } else if (value < 0) {
                // 负值
                return mColors.get(0);
            }
            else
            {
                return mColors.get(2);
            }
        } else {
            return mColors.get(1);
        }
    }
    @Override
    public int getValueTextColor(int index) {
        if (null != entries && index < entries.size()) {
            float value = (Float) entries.get(index).getData();
            if (value > 0) {
                // 正值
                return mColors.get(1);
            } else if (value < 0) {
                // 负值
                return mColors.get(0);
            }
            else
            {
                return mColors.get(2);
            }
        } else {
            return mColors.get(1);
        }
    }




}
