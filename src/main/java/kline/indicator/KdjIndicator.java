/*
 * Computes KDJ for one bar, tracking the 9-bar high and low in instance fields and chaining K and
 * D from the previous bar's values. Calls must run in index order from 0 on one instance, and for
 * i > 0 the previous bean must already be computed.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import java.util.List;

/**
 * Kdj
 */
public class KdjIndicator {


    public float highest = 0;
    public float lowest = 0;


    /**
     * @param i      对应的index
     * @param bean   data bean
     * @param before 前一个databean
     * @param dataset dataset
     */
    public void calculate(int i, KLineBean bean, KLineBean before, List<KLineBean> dataset) {

        if (bean == null)
            return;

        // For indexes below 9 the window simply grows from bar 0.
        if (i == 0) {
            highest = bean.getHighPrice();
            lowest = bean.getLowPrice();
        } else if (i < 9) {
            highest = Math.max(highest, bean.getHighPrice());
            lowest = Math.min(lowest, bean.getLowPrice());
        } else {
            KLineBean bean9 = dataset.get(i - 9);
            // The bar leaving the window (i - 9) may have held the extreme, so the window i-8..i
            // is rescanned; otherwise extending with the new bar is enough.
            if (highest == bean9.getHighPrice() || lowest == bean9.getLowPrice()) {
                List<KLineBean> list9 = dataset.subList(i - 8, i + 1);
                float high = 0;
                float low = 0;
                for (int j = 0; j < list9.size(); j++) {
                    KLineBean bean1 = list9.get(j);
                    if (j == 0) {
                        high = bean1.getHighPrice();
                        low = bean1.getLowPrice();
                    } else {
                        high = Math.max(high, bean1.getHighPrice());
                        low = Math.min(low, bean1.getLowPrice());

                    }
                }
                highest = high;
                lowest = low;
            } else {
                highest = Math.max(highest, bean.getHighPrice());
                lowest = Math.min(lowest, bean.getLowPrice());
            }
        }

        // A flat window would divide by zero, so RSV is set to 0.
        if (highest - lowest == 0) {
            bean.krsv = 0;
        } else {
            // Example: high 12, low 10, close 11 gives RSV 50.
            bean.krsv = (bean.getClosePrice() - lowest) / (highest - lowest) * 100;
        }

        bean.kdjValid = i >= 8;
        if (i == 0) {
            bean.kknew = bean.krsv;
            bean.kdnew = bean.krsv;
            bean.kjnew = bean.krsv;
        } else {
            // K and D are smoothed with weight 1/3 on the new value; the first bar seeds all three
            // with RSV.
            bean.kknew = 2f / 3f * before.kknew + 1f / 3f * bean.krsv;
            bean.kdnew = 2f / 3f * before.kdnew + 1f / 3f * bean.kknew;
            bean.kjnew = 3 * bean.kknew - 2 * bean.kdnew;
        }
    }
}
