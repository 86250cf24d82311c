package detail.panel.ohlc;

/**
 * Tells from a stock code (market prefix and number, such as "SH688001") whether the stock trades
 * after hours: the STAR market (SH688, SH689) and the ChiNext board (SZ300, SZ301) have an
 * after-hours session, whose volume and turnover the detail rows add.
 */
public final class KeyLookup {

    private KeyLookup() {
    }

    /** STAR market codes. A null code is not one. */
    public static boolean isAfterHoursMarket(String code) {
        return code != null && (code.toUpperCase().startsWith("SH688") || code.toUpperCase().startsWith("SH689"));
    }

    /** ChiNext board codes. A null code is not one. */
    public static boolean isAfterHoursBoard(String code) {
        return code != null && (code.toUpperCase().startsWith("SZ300") || code.toUpperCase().startsWith("SZ301"));
    }
}
