/*
 * Holds the event-name strings reported for clicks on the stock detail page, plus a lookup that
 * turns a market region and a stock category into a short tracking code.
 */
package stock.detail.track;

import app.res.config.Constants;

public class StockDetailTrack {
    /**
     * 个股详情页
     */
    public static String stockDetail = "stock_detail";
    /** 报价区域tab点击*/
    public static String offerZone = "jdgp_stockdetail_offerzone";
    /** 行情模块tab点击*/
    public static String hqTab = "jdgp_stockdetail_hqtab";
    /** 个股详情K线大图*/
    public static String picClick = "jdgp_stockdetail_pic_click";
    /**个股详情K线大图切换周期时间*/
    public static String hClick = "jdgp_stockdetail_h_click";
    /**个股详情home"F10tab点击"*/
    public static String f10Tab = "jdgp_stockdetail_F10tab";
    /**个股详情"相关文章点击"*/
    public static String articleList = "jdgp_stockdetail_articlelist";
    /**个股详情"看了又看点击" */
    public static String stockList = "jdgp_stockdetail_stocklist";
    /**个股详情"除权除息点击" */
    public static String restoration = "jdgp_stockdetail_restoration";
    /**个股详情"K线指标展示点击" */
    public static String kgraphParamClick = "jdgp_stockdetail_kgraphparamclick";
    /**个股详情"横屏K线指标点击" */
    public static String horizonKgraphParamClick = "jdgp_stockdetailhorizon_kgraphparamclick";
    /**个股详情"竖屏分时所属板块点击" */
    public static String briefSector = "jdgp_stockdetail_briefsector";


    /**
     * Checks the market first and the category second; any pair not listed, including a known
     * market with an unlisted category, returns the empty string. For example, CN with FUND gives
     * csfund and US with FUND gives usetf, but HK with FUND gives an empty string because the HK
     * branch tests only BASE and INDEX.
     */
    public static String getTrackCode(String market, String stockCategory) {
        String trackCode = "";

        // Each test calls equals on the constant's value and passes the argument in, so a null
        // market or category fails to match instead of being dereferenced.
        if (app.res.config.Constants.MarketRegion.CN.getValue().equals(market)) {
            if (app.res.config.Constants.StockCategory.BASE.getValue().equals(stockCategory)) {
                //A股
                trackCode = "csa";
            } else if (app.res.config.Constants.StockCategory.B.getValue().equals(stockCategory)) {
                //B股
                trackCode = "csb";
            } else if (Constants.StockCategory.INDEX.getValue().equals(stockCategory)) {
                //指数
                trackCode = "csindex";
            } else if (app.res.config.Constants.StockCategory.FUND.getValue().equals(stockCategory)) {
                //基金
                trackCode = "csfund";
            } else if (app.res.config.Constants.StockCategory.DEBT.getValue().equals(stockCategory)) {
                //可转债
                trackCode = "csbond";
            } else if (app.res.config.Constants.StockCategory.DEBT_REVE.getValue().equals(stockCategory)) {
                //债券回售
                trackCode = "csrep";
            } else if (app.res.config.Constants.StockCategory.PLATE.getValue().equals(stockCategory)) {
                //板块
                trackCode = "sector";
            }
        } else if (app.res.config.Constants.MarketRegion.HK.getValue().equals(market)) {
            if (app.res.config.Constants.StockCategory.BASE.getValue().equals(stockCategory)) {
                //港股
                trackCode = "hks";
            } else if (Constants.StockCategory.INDEX.getValue().equals(stockCategory)) {
                //指数
                trackCode = "hkindex";
            }
        } else if (app.res.config.Constants.MarketRegion.US.getValue().equals(market)) {
            // US is the only market outside CN that maps FUND, here to an ETF code.
            if (app.res.config.Constants.StockCategory.BASE.getValue().equals(stockCategory)) {
                //美股
                trackCode = "uss";
            } else if (Constants.StockCategory.INDEX.getValue().equals(stockCategory)) {
                //指数
                trackCode = "usindex";
            } else if (Constants.StockCategory.FUND.getValue().equals(stockCategory)) {
                //ETF
                trackCode = "usetf";
            }
        } else {
            //谁也不是
            trackCode = "";
        }

        // The else branch sets the same empty value the variable starts with, so to callers an
        // unknown market looks the same as an unmatched category.
        return trackCode;
    }

}
