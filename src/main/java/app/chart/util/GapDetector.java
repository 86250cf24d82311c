/*
 * Finds price gaps while scanning candles. A call at maxIndex resets the running high and low to
 * that candle. Each later candle lying wholly above or below every candle seen since that reset is
 * reported as a gap.
 */
package app.chart.util;

import com.jd.jr.stock.kchart.bean.GapPointBean;
import com.jd.jr.stock.kchart.inter.entity.IKLine;

public class GapDetector {

    /**
     * Running extremes carried between calls on one instance, so each scan must start at maxIndex
     * to reset them.
     */
    public float runningHigh = 0f;
    public float runningLow = 0f;

    public GapDetector() {
        runningHigh = 0f;
        runningLow = 0f;
    }

    /**
     * Returns a GapPointBean at position dataIndex - minIndex with the higher bound first.
     * Example: running high 10, running low 8 and a candle low of 11 give an upward gap from 11 to
     * 10. A gap candle returns before updating the extremes.
     */
    public GapPointBean detectGap(final int dataIndex, IKLine kLineBean, final int minIndex, final int maxIndex) {
        if (kLineBean == null) {
            return null;
        }

        float currentHigh = kLineBean.getHighPrice();
        float currentLow = kLineBean.getLowPrice();
        if (dataIndex == maxIndex) {
            runningHigh = currentHigh;
            runningLow = currentLow;
            return null;
        }

        //当前最低价高于前面最高价 向上跳空
        if (currentLow > (runningHigh)) {
            return new GapPointBean(dataIndex - minIndex,
                    currentLow,
                    runningHigh);
            //当前最高价低于前面最低价 向下跳空
        } else if (currentHigh < runningLow) {
            return new GapPointBean(dataIndex - minIndex,
                    runningLow,
                    currentHigh);
        }

        //记录当前最大最小值，不一定跳空，但是需要记录前面出现过的最高点和最低点来确定是否出现过跳空
        if (currentLow < runningLow) {
            runningLow = currentLow;
        }
        if (currentHigh > runningHigh) {
            runningHigh = currentHigh;
        }

        return null;
    }

}
