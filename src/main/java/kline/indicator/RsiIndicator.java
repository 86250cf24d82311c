/*
 * Stateless RSI step for periods 6, 12 and 24, each kept as two weighted averages on the bean
 * (gains and absolute changes) that chain from the previous bean.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

/**
 * Rsi
 */
public class RsiIndicator  {


    public static void calculate(int i, KLineBean bean, KLineBean preBean) {
        if (bean == null)
            return;

        // Flags turn true once i reaches period minus one: 5, 11 and 23.
        if (i < 23)
            bean.rsi24Valid = false;
        else
            bean.rsi24Valid = true;

        if (i < 11)
            bean.rsi12Valid = false;
        else
            bean.rsi12Valid = true;

        if (i < 5)
            bean.rsi6Valid = false;
        else
            bean.rsi6Valid = true;

        if (i == 0) {//index 为0时做0处理
            bean.rsma24 = 0;
            bean.rsmaAbs24 = 0;
            bean.r24new = 0;
            bean.rsma12 = 0;
            bean.rsmaAbs12 = 0;
            bean.r12new = 0;
            bean.rsma6 = 0;
            bean.rsmaAbs6 = 0;
            bean.r6new = 0;
        } else {
            float x = Math.max(bean.getChange(), 0);
            float absoluteX = Math.abs(bean.getChange());

            // Average weighting the new value 1/N, e.g. previous rsma6 0 and rise 6 give 1; with
            // previous absolute average 6 that becomes 6, so RSI6 is 16.67.
            bean.rsma6 = (x + 5 * preBean.rsma6) / 6f;
            bean.rsmaAbs6 = (absoluteX + 5f * preBean.rsmaAbs6) / 6f;
            // Zero movement over the average gives 0 instead of dividing by zero.
            bean.r6new = bean.rsmaAbs6 == 0 ? 0 : bean.rsma6 / bean.rsmaAbs6 * 100;

            bean.rsma12 = (x + 11f * preBean.rsma12) / 12f;
            bean.rsmaAbs12 = (absoluteX + 11f * preBean.rsmaAbs12) / 12f;
            bean.r12new = bean.rsmaAbs12 == 0 ? 0 : bean.rsma12 / bean.rsmaAbs12 * 100;

            bean.rsma24 = (x + 23f * preBean.rsma24) / 24f;
            bean.rsmaAbs24 = (absoluteX + 23f * preBean.rsmaAbs24) / 24f;
            bean.r24new = bean.rsmaAbs24 == 0 ? 0 : bean.rsma24 / bean.rsmaAbs24 * 100;
        }
    }
}
