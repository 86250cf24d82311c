/*
 * Computes 5-, 10- and 20-bar moving averages of close, keeping one running sum per period in the
 * instance. Calls must run in index order from 0 on a fresh instance, since each sum subtracts the
 * close that leaves its window.
 */
package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

import app.chart.util.NumberUtils;

import java.util.List;

/**
 * MovingAverage
 */
public class MovingAverageIndicator {

    public float sum5 = 0;
    public float sum10 = 0;
    public float sum20 = 0;

    public MovingAverageIndicator() {
        sum5 = 0;
        sum10 = 0;
        sum20 = 0;
    }

    public void calculate(int i, KLineBean bean, List<KLineBean> dataset) {
        if (bean == null)
            return;

        float closePrice = bean.getClosePrice();

        sum5 += closePrice;
        sum10 += closePrice;
        sum20 += closePrice;

        if (i > 4) {
            float close5 = dataset.get(i - 5).getClosePrice();
            sum5 -= close5;
        }

        // An average is written only once its window is full; earlier bars keep their existing
        // value.
        if (i >= 4) {
            // Rounded to two decimals by formatting and parsing back; example: closes 1..5 at i =
            // 4 give 15 / 5 = 3.00.
            bean.m5new = NumberUtils.parseFloatOrZero(NumberUtils.formatWithPattern(sum5 / 5f, "0.00"));
        }


        if (i > 9) {
            float close10 = dataset.get(i - 10).getClosePrice();
            sum10 -= close10;
        }

        if (i >= 9) {
            bean.m10new = NumberUtils.parseFloatOrZero(NumberUtils.formatWithPattern(sum10 / 10f, "0.00"));
        }

        if (i > 19) {
            float close20 = dataset.get(i - 20).getClosePrice();
            sum20 -= close20;
        }

        if (i >= 19) {
            bean.m20new = NumberUtils.parseFloatOrZero(NumberUtils.formatWithPattern(sum20 / 20f, "0.00"));
        }


    }


}
