/*
 * Computes 20-bar Bollinger Bands for one bar at a time, keeping a running sum of close prices in
 * the instance so the 20-bar mean costs one add and one subtract per call. Calls must come in
 * index order from 0 on a fresh instance, since the sum carries over between calls.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import java.util.List;

/**
 * Bollinger Bands
 */
public class BollIndicator {

    /**
     * Running total of the closes of at most the last 20 bars seen.
     */
    public float sum = 0;

    public BollIndicator() {
        sum = 0;
    }


    public void calculate(int i, KLineBean bean, List<KLineBean> list) {

        if (bean == null)
            return;

        sum += bean.getClosePrice();
        if (i > 19) {
            // Drops the bar that has just left the 20-bar window.
            sum -= list.get(i - 20).getClosePrice();
        }

        if (i < 19) {
            bean.bollValid = false;
            bean.bollLower = 0;
            bean.bollMid = 0;
            bean.bollUper = 0;
        } else {
            bean.bollValid = true;
            float ma20 = (float) (sum / 20.0);
            List<KLineBean> list20 = list.subList(i - 19, i + 1);//后闭区间
            // This local hides the field, so the squared deviations never touch the running sum.
            float sum = 0;
            for (int j = 0; j < list20.size(); j++) {
                KLineBean bean20 = list20.get(j);
                sum += Math.pow((bean20.getClosePrice() - ma20), 2);
            }
            // Population standard deviation (divisor 20), doubled to give the band half-width.
            float std20 = (float) Math.pow(sum / 20.0F, 0.5) * 2;

            bean.bollLower = ma20 - std20;
            bean.bollUper = ma20 + std20;
            bean.bollMid = ma20;
        }
    }
}
