/*
 * Groups fixed lookup tables as enums, each pairing a short code string with a display label
 * written as Unicode escapes, plus a few shared static values. Each enum exposes both strings as
 * public final fields and again through getters. The plain static fields are not final, so any
 * code can reassign them.
 */
package app.res.config;

public class Constants {
    //市场
    public enum MarketRegion {
        /**
         * Each code string equals its constant's name, so valueOf("HK") returns HK; a region whose
         * code differs from its name would break that match.
         */
        ALL("ALL", "\u5168\u90e8"),
        US("US", "\u7f8e\u80a1"),
        CN("CN", "\u6caa\u6df1"),
        HK("HK", "\u6e2f\u80a1"),
        JJ("JJ", "\u573a\u5916\u57fa\u91d1"),
        AU("AU", "\u9ec4\u91d1"),
        AG("AG", "\u767d\u94f6"),
        XGD("XGD", "\u4f26\u6566\u91d1\u94f6"),
        USD("USD", "\u7f8e\u5143\u6307\u6570");
        public final String value;
        public final String label;

        MarketRegion(String value, String label) {
            this.value = value;
            this.label = label;
        }

        /**
         * Returns the label, not the code: US.getName() gives the escaped label, while
         * US.getValue() gives "US".
         */
        public String getName() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    //交易所
    public enum ExchangeCode {
        SZ("SZ", "\u6df1\u8bc1"),
        SH("SH", "\u4e0a\u8bc1");
        public final String value;
        public final String label;

        ExchangeCode(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getName() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    //推荐
    public static String RECOMMEND_DAREN_TYPE = "community_rec_daren"; // 大神推荐
    public static String RECOMMEND_ATTENTION_TYPE = "community_rec_attention"; // 关注推荐

    //证券类别
    public enum StockCategory {
        /**
         * Codes run "0" to "9" in declaration order, so each code read as an int equals ordinal();
         * for example, FUND_EQUITY has code "8" and ordinal 8. Inserting a constant mid-list
         * breaks that.
         */
        BASE("0", "\u6caa\u6df1A\u80a1/\u7f8e\u80a1\u4e2a\u80a1/\u6e2f\u80a1\u4e2a\u80a1"),
        B("1", "\u6caa\u6df1B\u80a1"),
        FUND("2", "\u6caa\u6df1\u57fa\u91d1/\u7f8e\u80a1ETF"),
        DEBT("3", "\u6caa\u6df1\u503a\u5238"),
        INDEX("4", "\u6caa\u6df1\u6307\u6570/\u7f8e\u80a1\u6307\u6570/\u6e2f\u80a1\u6307\u6570"),
        DEBT_REPU("5", "\u56de\u8d2d\u56fd\u503a"),
        DEBT_REVE("6", "\u9006\u56de\u8d2d\u56fd\u503a"),
        PLATE("7", "\u677f\u5757"),
        FUND_EQUITY("8", "\u6743\u76ca\u57fa\u91d1"),
        FUND_NO_EQUITY("9", "\u975e\u6743\u76ca\u57fa\u91d1");

        public final String value;
        public final String label;

        StockCategory(String value, String label) {
            this.value = value;
            this.label = label;
        }

        public String getName() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 20 * 1024 * 1024 = 20971520 is computed in int and then widened to long; it fits in an int.
     */
    public static long MAX_CACHE_SIZE = (long) (20 * (1024 * 1024)); // 20M
}
