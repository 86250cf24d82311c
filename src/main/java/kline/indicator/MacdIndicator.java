package kline.indicator;

import com.jd.jr.stock.market.detail.bean.KLineBean;

public class MacdIndicator {

    /**
     * Stateless MACD step built only from the previous bean: EMA12 with weight 2/13, EMA26 with
     * 2/27, DEA as an EMA of DIFF with weight 0.2, and the bar as twice DIFF minus DEA.
     */
    public static void calculate(int i, KLineBean kLineData, KLineBean preKLineData) {

        if (kLineData == null)
            return;

        if (i < 1) {
            kLineData.macdValid = false;
            // Seeds both EMAs with the first close so later steps have a base.
            kLineData.macdEma12 = kLineData.getClosePrice();
            kLineData.macdEma26 = kLineData.getClosePrice();
            kLineData.macd = 0;
            kLineData.macdDea = 0;
            kLineData.macdDiff = 0;

        } else {
            kLineData.macdValid = true;
            // Example: previous EMA12 13 and close 26 give 11 + 4 = 15.
            kLineData.macdEma12 = preKLineData.macdEma12 * 11f / 13f + kLineData.getClosePrice() * 2f / 13f;
            kLineData.macdEma26 = preKLineData.macdEma26 * 25f / 27f + kLineData.getClosePrice() * 2f / 27f;
            kLineData.macdDiff = kLineData.macdEma12 - kLineData.macdEma26;
            kLineData.macdDea = preKLineData.macdDea * 8f / 10f + kLineData.macdDiff * 2f / 10f;
            kLineData.macd = 2 * (kLineData.macdDiff - kLineData.macdDea);
        }

    }
}
