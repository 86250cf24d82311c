/*
 * Stateless on-balance-volume step: adds or subtracts the bar's volume to the previous bar's total
 * depending on whether close rose or fell.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

/**
 * Obv
 */
public class ObvIndicator  {

    /**
     * @param i 对应的index
     * @param bean data bean
     * @param preBean 前一个databean
     */
    public static void calculate(int i, KLineBean bean, KLineBean preBean, boolean isUseLot) {

        if (bean == null)
            return;

        if (i == 0) {
            bean.obvValid = false;
            bean.obvnew = 0;
        } else {
            bean.obvValid = true;
            float volume = 0;
            // An unchanged close leaves the multiplier at 0, so the total carries over.
            if (bean.getClosePrice() < preBean.getClosePrice())
                volume = -1;
            else if (bean.getClosePrice() != preBean.getClosePrice())
                volume = 1;
            // With isUseLot the volume is counted in lots of 100; example: volume 500 on an up bar
            // adds 5.
            volume = volume * bean.getLong("volume") / (isUseLot? 100:1);
            bean.obvnew = preBean.obvnew + volume;
        }

    }

}
