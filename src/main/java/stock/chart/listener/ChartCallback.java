/*
 * Callback through which a chart pushes its title, selected index, quote readout for that index,
 * and page changes to its host.
 */
package stock.chart.listener;

import android.text.SpannableStringBuilder;

public interface ChartCallback {
    /**
     * 标题
     */
    void showTitle(String tag, SpannableStringBuilder type);

    /**
     * 索引变化
     */
    void onIndexChanged(int index);

    /**
     * 行情信息
     */
    void updateQuote(boolean colorChange, int priceColor, String price, String change, int volume, String amount, String time, int index);

    /**
     * 页面变化
     */
    void onPageChanged(int tag);
}
