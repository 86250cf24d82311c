/*
 * Computes Williams %R over 6- and 10-bar windows for one bar, keeping each window's high and low
 * in instance fields. Each window grows from bar 0 until full, then slides, and is rescanned only
 * when the departing bar held one of its extremes. Calls must run in index order from 0 on one
 * instance.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import java.util.List;

public class WrIndicator {

    /**
     * Running extremes of the current 6-bar and 10-bar windows.
     */
    public float high6 = 0;
    public float low6 = 0;
    public float high10 = 0;
    public float low10 = 0;

    public WrIndicator() {
        high6 = 0;
        low6 = 0;
        high10 = 0;
        low10 = 0;
    }

    /**
     * @param i 对应index
     * @param bean data bean
     * @param dataset  dataset
     */
    public void calculate(int i, KLineBean bean, List<KLineBean> dataset) {

        if (bean == null)
            return;

        // The first bar seeds both windows.
        if (i == 0) {
            high6 = bean.getHighPrice();
            low6 = bean.getLowPrice();
            high10 = bean.getHighPrice();
            low10 = bean.getLowPrice();
        } else {
            // Below 6 the window is bars 0..i, so at i = 5 it already holds six bars.
            if (i < 6) {
                high6 = Math.max(high6, bean.getHighPrice());
                low6 = Math.min(low6, bean.getLowPrice());
            } else {
                KLineBean bean6 = dataset.get(i - 6);
                // Bar i - 6 is leaving; if it held the high or low the remaining window i-5..i is
                // rescanned, because the stored extreme may no longer be in it.
                if (bean6.getHighPrice() == high6 || bean6.getLowPrice() == low6) {
                    List<KLineBean> list6 = dataset.subList(i - 5, i + 1);
                    float high = 0;
                    float low = 0;
                    for (int j = 0; j < list6.size(); j++) {
                        KLineBean bean1 = list6.get(j);
                        if (j == 0) {
                            high = bean1.getHighPrice();
                            low = bean1.getLowPrice();
                        } else {
                            high = Math.max(high, bean1.getHighPrice());
                            low = Math.min(low, bean1.getLowPrice());
                        }
                    }
                    high6 = high;
                    low6 = low;
                } else {
                    // The departing bar held neither extreme, so the new bar alone can only widen
                    // the range.
                    high6 = Math.max(high6, bean.getHighPrice());
                    low6 = Math.min(low6, bean.getLowPrice());
                }
            }

            if (i < 10) {
                high10 = Math.max(high10, bean.getHighPrice());
                low10 = Math.min(low10, bean.getLowPrice());
            } else {
                // Same sliding logic as the 6-bar window, with bar i - 10 leaving and window
                // i-9..i rescanned.
                KLineBean bean10 = dataset.get(i - 10);
                if (bean10.getHighPrice() == high10 || bean10.getLowPrice() == low10) {
                    List<KLineBean> list10 = dataset.subList(i - 9, i + 1);
                    float high = 0;
                    float low = 0;
                    for (int j = 0; j < list10.size(); j++) {
                        KLineBean bean1 = list10.get(j);

                        if (j == 0) {
                            high = bean1.getHighPrice();
                            low = bean1.getLowPrice();
                        } else {
                            high = Math.max(high, bean1.getHighPrice());
                            low = Math.min(low, bean1.getLowPrice());
                        }

                    }
                    high10 = high;
                    low10 = low;
                } else {
                    high10 = Math.max(high10, bean.getHighPrice());
                    low10 = Math.min(low10, bean.getLowPrice());
                }
            }
        }

        // %R6 is valid from i = 5 and %R10 from i = 9, once each window holds its full count of
        // bars.
        if (i < 9) {
            bean.wr10Valid = false;
            bean.wr10 = 0;

            if (i < 5) {
                bean.wr6Valid = false;
                bean.wr6 = 0;
            } else {
                bean.wr6Valid = true;
                // Example: high 20, low 10, close 12 give (20 - 12) / 10 * 100 = 80; a flat window
                // gives 0.
                bean.wr6 = high6 == low6 ? 0 : (high6 - bean.getClosePrice()) / (high6 - low6) * 100;
            }
        } else {
            bean.wr6Valid = true;
            bean.wr6 = high6 == low6 ? 0 : (high6 - bean.getClosePrice()) / (high6 - low6) * 100;
            bean.wr10Valid = true;
            bean.wr10 = high10 == low10 ? 0 : (high10 - bean.getClosePrice()) / (high10 - low10) * 100;
        }

    }
}
