/*
 * Holds chart drawing sizes and grid counts as public static, non-final fields, so any caller can
 * read or reassign them. The file also defines the intraday range enum and the K-line period enum.
 * Two helpers decide whether a period is a minute period and map it to its minute count.
 */
package app.stock.market.chart.kline.config;

/**
 * 图表绘制用的尺寸（像素）、网格行数，以及分时/K线周期
 */
public class ChartDimens {
    /** 细线宽度（蜡烛、柱边） */
    public static float thinLineWidth = 1f;
    /** 线宽 */
    public static float lineWidth = 2f;
    /** 网格、十字线宽度 */
    public static float strokeWidth = 1f;
    /** 主图上下留白 */
    public static float padding = 10f;
    /** 主图上下间距 */
    public static float spacing = 4f;
    /** 副图顶部文字区高度 */
    public static int offset = 30;
    /** K线主图上下边线与边框的距离 */
    public static float lineGap = 2f;
    /** 分时主图上下边线与边框的距离 */
    public static float borderPadding = 2f;
    /** K线主图网格行数 */
    public static int gridRows = 4;
    /** 分时主图价格行数 */
    public static int priceRowCount = 4;
    /** 分时副图文字区高度 */
    public static int childTextHeight = 30;

    /**
     * 分钟K线按时间查询，日、周、月K线按日期查询
     */
    public static boolean isDateTimeMode(int klineType) {
        // True only for values 5 to 9, from K_1MIN to K_60MIN. For example, 2 (K_DAY) gives false
        // and 7 (K_15MIN) gives true. This depends on the minute periods having consecutive
        // values.
        return klineType >= ChartOption.K_1MIN.getValue() && klineType <= ChartOption.K_60MIN.getValue();
    }

    /**
     * 分钟K线的周期换成按时间查询接口的 type（分钟数），其他周期原样返回
     */
    public static int toDateTimeType(int klineType) {
        // Searches the options by value. For example, 8 (K_30MIN) returns 30, while 3 (K_WEEK) has
        // minutes 0 and falls through to return 3 unchanged, as does any value that matches no
        // option.
        for (ChartOption option : ChartOption.values()) {
            if (option.getValue() == klineType && option.minutes > 0) {
                return option.minutes;
            }
        }
        return klineType;
    }

    /**
     * 分时图周期
     */
    public enum ChartRange {
        CUR_DAY(0, "分时"),
        FIVE_DAY(1, "五日");

        public final int value;
        public final String name;

        ChartRange(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * K线周期
     */
    public enum ChartOption {
        K_DAY(2, "日K", 0),
        K_WEEK(3, "周K", 0),
        K_MONTH(4, "月K", 0),
        K_1MIN(5, "1分", 1),
        K_5MIN(6, "5分", 5),
        K_15MIN(7, "15分", 15),
        K_30MIN(8, "30分", 30),
        K_60MIN(9, "60分", 60);

        public final int value;
        public final String name;
        /**
         * The minutes per bar for minute periods; it is 0 for day, week and month, which
         * toDateTimeType treats as having no mapping.
         */
        public final int minutes;

        ChartOption(int value, String name, int minutes) {
            this.value = value;
            this.name = name;
            this.minutes = minutes;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
