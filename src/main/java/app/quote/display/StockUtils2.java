/*
 * Turns market-region codes (icid), security-category codes and exchange-prefixed security codes
 * such as "SH-600116" into display decisions: tag icons, decimal counts, market names, trade
 * units, rise/fall colours and backgrounds, and codes with their prefix removed. Most methods are
 * static lookups that compare their inputs against Constants, MarketType, SecurityType and
 * BoardType values. resolveMarket feeds getDisplayCode, and the colour helpers all funnel into
 * getRiseFallColorOrDefault, which reads theme attributes and night mode. The change-ratio
 * backgrounds branch on the display setting stored in StockLocalSettings. loadTradeTimes keeps
 * shared state: it reads a fetch timestamp from PrefsHelper and the stored trade-time strings, and
 * when they are stale or empty it issues a TradeStatusRequest whose callback rewrites them.
 */
package app.quote.display;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.jd.jr.stock.core.bean.TradeStatusBean;
import com.jd.jr.stock.core.bean.stock.BaseInfoBean;

import app.res.ids.ColorRes2;
import app.res.ids.DrawableIds;
import app.color.ThemeColors;
import app.config.model.BoardType;
import app.config.model.MarketType;
import app.config.model.SecurityType;
import app.http.request.TradeStatusRequest;
import app.session.VersionUtils;
import app.res.DrawableRes;
import app.res.DrawableRes2;
import app.res.StyleableAttrs;
import app.cache.PrefsHelper;
import app.cache.StockLocalSettings;
import app.res.config.AppConfig;
import app.res.config.Constants;
import app.common.util.HtmlUtils;
import app.common.util.StringUtils;
import app.common.util.TextFormat;

import java.util.Arrays;
import java.util.List;

/**
 * 股票相关功能工具类
 */
public class StockUtils2 {

    /**
     * 显示“融”标签
     */
    public static void updateRongTag(ImageView giveup,String specialMarkType) {
        // A blank or null mark string hides the icon; otherwise the marks are treated as a
        // comma-separated list.
        if(StringUtils.isBlank(specialMarkType)){
            giveup.setVisibility(View.GONE);
        }else{
            // List.contains matches whole elements, so marks "a,b" give [a, b] and a value only
            // matches a complete entry; nothing is trimmed, so "a, b" yields " b".
            List<String> tags = Arrays.asList(specialMarkType.split(","));
            // The icon is shown first and hidden again below when the RONG value is absent, so it
            // stays visible only for that mark.
            giveup.setVisibility(View.VISIBLE);
            if(tags.contains(MarketType.RONG.getValue()+"")){
                giveup.setImageResource(DrawableIds.shhxj_common_codes_tags_rz);
            }else{
                giveup.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 根据状态设置图标，没有匹配的标记时隐藏
     */
    public static void updateTagIcon(ImageView tagIcon, String specialMarkType) {
        // The same blank handling as updateRongTag: no marks means no icon.
        if(StringUtils.isBlank(specialMarkType)){
            tagIcon.setVisibility(View.GONE);
        }else{
            List<String> tags = Arrays.asList(specialMarkType.split(",")) ;
            if(tags != null && tags.size() > 0){
                // The branches are checked in fixed priority, and the first mark found picks the
                // icon, so marks holding both the TUI and SH values show the delisted icon; HJ and
                // BY share the golden icon.
                tagIcon.setVisibility(View.VISIBLE);
                if(tags.contains(MarketType.TUI.getValue()+"")){//退市
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_ts);
                }else if(tags.contains(MarketType.HJ.getValue()+"")){
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_golden);
                }else if(tags.contains(MarketType.BY.getValue()+"")){
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_golden);
                }else if(tags.contains(MarketType.CWJJ.getValue()+"")){
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_ban);
                }else if(tags.contains(MarketType.HK.getValue()+"")){//港股
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_hk);
                }else if(tags.contains(MarketType.US.getValue()+"")){//美股
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_us);
                }else if(tags.contains(MarketType.KE.getValue()+"")){//科创板
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_kc);
                }else if(tags.contains(MarketType.CNJJ.getValue()+"")){
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_bond);
                }else if(tags.contains(MarketType.ZHAI.getValue()+"")){//债
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_debt);
                }else if(tags.contains(MarketType.SH.getValue()+"")){//沪
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_sh);
                }else if(tags.contains(MarketType.SZ.getValue()+"")){//深
                    tagIcon.setImageResource(DrawableIds.shhxj_common_codes_tags_sz);
                }else{
                    // None of the listed marks is present, so the icon shown just above is hidden
                    // again.
                    tagIcon.setVisibility(View.GONE);
                }
            }else{
                tagIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据市场和品种去掉code前面的市场标识
     *
     * @param icid
     * @param type
     * @param code
     * @return
     */
    public static String stripMarketPrefix(String icid, String type, String code) {

        // A failure such as a null code is caught, and the code is returned as it was; the stack
        // trace is printed only when AppConfig.enableCache is set.
        try {
            if (Constants.MarketRegion.CN.getValue().equals(icid)) {
                // CN codes without a hyphen pass through unchanged.
                if (code.indexOf("-") > -1) {
                    // For PLATE only the part after the first hyphen is kept ("SH-0101" becomes
                    // "0101"); other CN types remove every hyphen but keep the exchange letters
                    // ("SH-600116" becomes "SH600116").
                    if (Constants.StockCategory.PLATE.getValue().equals(type)) {//数库指数
                        String codeTemp = code.substring(code.indexOf("-") + 1);
                        code = codeTemp;
                    } else {
                        code = code.replace("-", "");
                    }
                }
            } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {//港股市场代码
                // HK has no hyphen check: an index code without a hyphen gives indexOf -1, so
                // substring(0) returns it whole; "HK-0100" becomes "0100", while a stock
                // "HK-00700" becomes "HK00700".
                if (Constants.StockCategory.INDEX.getValue().equals(type)) {//指数
                    String codeTemp = code.substring(code.indexOf("-") + 1);
                    code = codeTemp;
                } else {
                    code = code.replace("-", "");
                }
            } else if (Constants.MarketRegion.US.getValue().equals(icid)) {
                // US codes keep the part after the first hyphen, so "NASDAQ-BIDU" becomes "BIDU".
                if (code.indexOf("-") > -1) {
                    String codeTemp = code.substring(code.indexOf("-") + 1);
                    code = codeTemp;
                }
            } else if (Constants.MarketRegion.JJ.getValue().equals(icid)) {//基金市场
                // Every "JJ-" occurrence is removed; a code without it is returned unchanged.
                code = code.replace("JJ-", "");
            }
        } catch (Exception e) {
            if(AppConfig.enableCache){
                e.printStackTrace();
            }
        }
        // Any other or null icid falls through, and the code is returned as given.
        return code;
    }

    /**
     * 是否A股
     * @param icid 交易市场
     * @param type 股票品种
     * @return
     */
    public static boolean isCnBaseStock(String icid, String type) {
        //内盘
        if (Constants.MarketRegion.CN.getValue().equals(icid)) {
            // Only the CN region with the BASE category yields true; each other region branch, and
            // an unknown region, returns false.
            if (Constants.StockCategory.BASE.getValue().equals(type)) {
                return true;
            }
            return false;
        } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {
            return false;
        } else if (Constants.MarketRegion.US.getValue().equals(icid)) {
            return false;
        } else if (Constants.MarketRegion.AU.getValue().equals(icid)) {
            return false;
        } else if (Constants.MarketRegion.AG.getValue().equals(icid)) {
            return false;
        }
        return false;
    }

    /**
     * 根据type判断是否可交易
     *
     * @return
     */
    public static boolean isTradable(String icid, String type) {
        //内盘:非债券和逆回购都可使用交易功能
        if (Constants.MarketRegion.CN.getValue().equals(icid)) {
            // In CN every category except DEBT and DEBT_REVE counts as tradable, including a null
            // or unknown type.
            if (!(Constants.StockCategory.DEBT.getValue().equals(type)  || Constants.StockCategory.DEBT_REVE.getValue().equals(type) )) {
                return true;
            }
            return false;
        } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {
            // HK, US, AU and AG are tradable whatever the type; an unknown or null region reaches
            // the final false.
            return true;
        } else if (Constants.MarketRegion.US.getValue().equals(icid)) {
            return true;
        } else if (Constants.MarketRegion.AU.getValue().equals(icid)) {
            return true;
        } else if (Constants.MarketRegion.AG.getValue().equals(icid)) {
            return true;
        }
        return false;
    }

    /**
     * 根据市场、代码和品种返回小数位数
     *
     * @param icid　交易市场
     * @param code  股票代码
     * @param type  股票品种
     * @return
     */
    public static int resolveTypeCode(String icid, String code, String type) {
        // The CN region and a bare SH or SZ exchange code passed as icid share the same decimal
        // rules.
        if ((Constants.MarketRegion.CN.getValue().equals(icid) || Constants.ExchangeCode.SH.getValue().equals(icid) || Constants.ExchangeCode.SZ.getValue().equals(icid))) {
            // FUND and DEBT_REVE use 3 decimals.
            if ((Constants.StockCategory.FUND.getValue().equals(type) || Constants.StockCategory.DEBT_REVE.getValue().equals(type))) {
                return 3;
            }else if(Constants.StockCategory.B.getValue().equals(type)) {
                // B shares use 3 decimals when the code contains the SH exchange value anywhere,
                // otherwise 2; DEBT below is the reverse (SH gives 2, others 3). A null code takes
                // the else branch.
                if (code!=null && code.contains(Constants.ExchangeCode.SH.getValue())) {
                    return 3;
                }else{
                    return 2;
                }
            }else if(Constants.StockCategory.DEBT.getValue().equals(type)){
                if (code!=null && code.contains(Constants.ExchangeCode.SH.getValue())) {
                    return 2;
                }else{
                    return 3;
                }
            }else {
                // Any other category in these markets, null included, uses 2 decimals.
                return 2;
            }
        } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {
            // HK BASE stocks use 3 decimals, and every other HK category uses 2.
            if (Constants.StockCategory.BASE.getValue().equals(type)) {
                return 3;
            } else {
                return 2;
            }
        } else if (Constants.MarketRegion.AG.getValue().equals(icid)) {
            // The AG region gets 0 decimals.
            return 0; //白银
        }
        // All remaining regions, including null, use 2 decimals.
        return 2;
    }

    /**
     * 动态设置价格精度
     *
     * @param precision
     * @return
     */
    public static String buildDecimalPattern(int precision) {
        // Builds a pattern string of '0' characters: precision 0 returns "0", and 3 returns
        // "0.000"; a negative precision skips the loop and returns "0.".
        StringBuffer fractionStr;
        fractionStr = new StringBuffer("0");
        if (precision == 0) {
            return fractionStr.toString();
        }
        fractionStr.append(".");
        for (int i = 0; i < precision; i++) {
            fractionStr.append("0");
        }
        return fractionStr.toString();
    }


    /**
     * 获取交易市场名称
     *
     * @param icid
     * @param type
     * @return
     */
    public static String getMarketName(String icid, String type) {
        // "沪深A股" is the fallback for an unknown or null region and for unmatched types.
        String markName = "沪深A股";
        if (Constants.MarketRegion.CN.getValue().equals(icid)) {
            if (Constants.StockCategory.BASE.getValue().equals(type)) {
                markName = "沪深A股";
            } else if (Constants.StockCategory.B.getValue().equals(type)) {
                markName = "沪深B股";
            } else if (Constants.StockCategory.FUND.getValue().equals(type)) {
                markName = "沪深基金";
            } else if (Constants.StockCategory.DEBT.getValue().equals(type)) {
                markName = "国债";
            } else if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                markName = "沪深指数";
            } else if (Constants.StockCategory.DEBT_REVE.getValue().equals(type)) {
                markName = "逆回购国债";
            } else if (Constants.StockCategory.PLATE.getValue().equals(type)) {
                markName = "数库指数";
            }
        } else if (Constants.MarketRegion.US.getValue().equals(icid)) {
            if (Constants.StockCategory.BASE.getValue().equals(type)) {
                markName = "美股详情";
            } else if (Constants.StockCategory.FUND.getValue().equals(type)) {
                markName = "美股ETF";
            } else if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                markName = "美股指数";
            }

        } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {
            // HK maps only BASE and INDEX; other HK types also keep the A-share default name.
            if (Constants.StockCategory.BASE.getValue().equals(type)) {
                markName = "港股详情";
            } else if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                markName = "港股指数";

            }
        }
        return markName;
    }


    /**
     * 　是否非指数品种
     *
     * @param icid
     * @param type
     * @return
     */
    public static boolean isNotIndex(String icid, String type) {
        // The result starts true and turns false only for the INDEX category in CN, US or HK; an
        // INDEX type in any other region still returns true.
        boolean isIndex = true;
        if (Constants.MarketRegion.CN.getValue().equals(icid)) {
            if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                isIndex = false;
            }
        } else if (Constants.MarketRegion.US.getValue().equals(icid)) {
            if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                isIndex = false;
            }
        } else if (Constants.MarketRegion.HK.getValue().equals(icid)) {
            if (Constants.StockCategory.INDEX.getValue().equals(type)) {
                isIndex = false;
            }
        }
        return isIndex;
    }

    /**
     * 是否内盘且非债券、非逆回购品种
     *
     * @param icid
     * @param screen
     * @return
     */
    public static boolean isCnEquity(String icid, String screen) {
        // True only in the CN region for a type that is neither DEBT nor DEBT_REVE, a null type
        // included; every other region gives false, unlike isTradable.
        boolean isCnEqity = false;
        if (Constants.MarketRegion.CN.getValue().equals(icid)) {
            if (Constants.StockCategory.DEBT.getValue().equals(screen) || Constants.StockCategory.DEBT_REVE.getValue().equals(screen)) {
                isCnEqity = false;
            } else {
                isCnEqity = true;
            }
        }
        return isCnEqity;
    }

    /**
     * 获取交易的单位 :  如国内A股交易单位为手
     *
     * @param icid
     * @return
     */
    public static String getTradeUnit(String icid) {
        // CN, AU and AG quote in "手", and every other region, null included, in "股".
        if (Constants.MarketRegion.CN.getValue().equals(icid)
                || Constants.MarketRegion.AU.getValue().equals(icid)
                || Constants.MarketRegion.AG.getValue().equals(icid)) {
            return "手";
        } else {
            return "股";
        }
    }

    /*
     * 根据涨跌为其字体设置颜色
     * @param context
     * @param textView
     * @param value 涨跌值
     */
    public static void setTextRiseFallColor(Context context, TextView textView, double value) {
        textView.setTextColor(getRiseFallColor(context, value));
    }

    /**
     * 涨幅段（数值涨幅、涨幅比）
     * @param context
     * @param value
     * @return
     */
    public static int getRiseFallColor(Context context, double value) {
        // With a context, zero maps to the theme's level-one colour and other values to the
        // rise/fall attributes; without one, a fixed opaque grey is returned without touching the
        // theme.
        if (context != null)
            return getRiseFallColorOrDefault(context, value, ThemeColors.getColor(context, ColorRes2.shhxj_color_level_one));
        else
            return 0xFF5E5E5E;
    }

    /**
     * 默认中性色（数值涨幅、涨幅比）
     *
     * @param context
     * @param value
     * @return
     */
    @ColorInt
    public static int getDefaultPriceColor(Context context, float value) {
        //默认中性
        if (context != null)
            return getRiseFallColorOrDefault(context, value, ThemeColors.getColor(context, ColorRes2.shhxj_color_level_three));
        else
            return 0xFF5E5E5E;
    }

    /**
     * 涨幅段（数值涨幅、涨幅比）
     *
     * @param context
     * @param value
     * @param defaultColor
     * @return
     */
    public static int getRiseFallColorOrDefault(Context context, double value, @ColorInt int defaultColor) {
        // Shared by the colour helpers; each caller supplies its own colour for an unchanged
        // value.
        int colorResult;
        // Only exactly zero takes defaultColor without reading the theme; NaN is neither zero nor
        // above zero, so it takes the fall colour.
        if (value == 0) {
            colorResult = defaultColor;
        } else {
            // The attribute depends on night mode and sign: 0.5 in day mode reads commonRiseColor,
            // and -0.5 at night reads commonFallColor_night; if the theme lacks the attribute,
            // defaultColor is returned.
            TypedArray typedArray = context.obtainStyledAttributes(null, StyleableAttrs.DisplayColorView);
            colorResult = typedArray.getColor(ThemeColors.isNightMode() ? (value > 0 ? StyleableAttrs.DisplayColorView_commonRiseColor_night : StyleableAttrs.DisplayColorView_commonFallColor_night) : (value > 0 ? StyleableAttrs.DisplayColorView_commonRiseColor : StyleableAttrs.DisplayColorView_commonFallColor), defaultColor);
            // Returns the TypedArray for reuse; it must not be read after this call.
            typedArray.recycle();
        }
        return colorResult;
    }

    /**
     * Gives a view the rise or fall price-flash background drawn from the current theme.
     */
    public static void setPriceFlashBackground(Context context,View v,double value) {
        Drawable drawable = null;
        if (context != null) {
            TypedArray typedArray = context.obtainStyledAttributes(null, StyleableAttrs.DisplayColorView);
            // Only a value above zero picks the rise animation; zero and negative values both get
            // the fall drawable.
            drawable = typedArray.getDrawable(value > 0 ? StyleableAttrs.DisplayColorView_riseDetailPriceAnim : StyleableAttrs.DisplayColorView_fallDetailPriceAnim);
            typedArray.recycle();
        }
        // With a null context the drawable stays null, and that null is passed on as is.
        HtmlUtils.setBackgroundDrawable(v, drawable);

    }

    /**
     * 根据涨跌幅， 决定显示样式
     *
     * @param tv
     * @param changeRatio
     */
    public static void bindChangeRatio(Context ctx, TextView tv, String type, double changeType, String median, String changeRatio) {
        // Type "1" shows median on a background coloured by changeType; any other non-null type
        // shows changeRatio on grey; a null type shows grey with the "- -" placeholder.
        if (type != null) {
            if (type.equals("1")) {
                tv.setText(median);
                setChangeBackground(ctx, tv, changeType);
            } else {
                tv.setBackgroundResource(DrawableRes.self_select_stock_change_ratio_bg_gray);
                // A null changeRatio leaves the view's current text in place.
                if (changeRatio != null) {
                    tv.setText(changeRatio);
                }
            }
        } else {
            tv.setBackgroundResource(DrawableRes.self_select_stock_change_ratio_bg_gray);
            tv.setText("- -");
        }
    }

    /**
     * 设置背景颜色
     *
     * @param ctx
     * @param tv
     * @param changeType
     */
    public static void setChangeBackground(Context ctx, TextView tv, double changeType) {
        // With display setting 0, positive changes are red and negative ones green; any other
        // setting swaps them. Zero is grey either way, and the setting is read only inside the
        // nonzero branches.
        if (changeType > 0) {
            tv.setBackgroundResource(
                    StockLocalSettings.getDisplaySetting(ctx) == 0 ?
                            DrawableRes.self_select_stock_change_ratio_bg_red : DrawableRes.self_select_stock_change_ratio_bg_green);
        } else if (changeType < 0) {
            tv.setBackgroundResource(
                    StockLocalSettings.getDisplaySetting(ctx) == 0 ?
                            DrawableRes.self_select_stock_change_ratio_bg_green : DrawableRes.self_select_stock_change_ratio_bg_red);
        } else {
            tv.setBackgroundResource(DrawableRes.self_select_stock_change_ratio_bg_gray);
        }
    }

    /**
     * 获得品种类型：股票、指数、债及逆回购...
     *
     * @param secuMkt 证券市场
     * @return 品种类型
     */
    public static String resolveSecurityType(String secuMkt, String screenType, String hotTopMark) {
        // BASE is the default for every path that assigns nothing else, including an unknown
        // screenType.
        String type = Constants.StockCategory.BASE.getValue();
        // For stocks outside CN the type stays BASE; in CN the board mark decides: AG gives BASE,
        // BG gives B, and any other mark keeps BASE.
        if (SecurityType.GP.getValue().equals(screenType)) {
            if (!Constants.MarketRegion.CN.getValue().equals(secuMkt)) {
                type = Constants.StockCategory.BASE.getValue();
            } else if (BoardType.AG.getValue().equals(hotTopMark)) {
                type = Constants.StockCategory.BASE.getValue();
            } else if (BoardType.BG.getValue().equals(hotTopMark)) {
                type = Constants.StockCategory.B.getValue();
            }
        } else if (SecurityType.ZS.getValue().equals(screenType)) {
            // Indices map to INDEX in every market.
            type = Constants.StockCategory.INDEX.getValue();
        } else if (SecurityType.JJ.getValue().equals(screenType)) {
            // Funds map to FUND everywhere except HK, where they stay BASE.
            if (!Constants.MarketRegion.HK.getValue().equals(secuMkt)) {
                type = Constants.StockCategory.FUND.getValue();
            }
        } else if (SecurityType.ZQ.getValue().equals(screenType)) {
            // Bonds, treasury reverse repos and plates get their own category only in CN; in other
            // markets they fall back to BASE.
            if (Constants.MarketRegion.CN.getValue().equals(secuMkt)) {
                type = Constants.StockCategory.DEBT.getValue();
            }
        } else if (SecurityType.GZNHG.getValue().equals(screenType)) {
            if (Constants.MarketRegion.CN.getValue().equals(secuMkt)) {
                type = Constants.StockCategory.DEBT_REVE.getValue();
            }
        } else if (SecurityType.BK.getValue().equals(screenType)) {
            if (Constants.MarketRegion.CN.getValue().equals(secuMkt)) {
                type = Constants.StockCategory.PLATE.getValue();
            }
        } else if (SecurityType.GJS.getValue().equals(screenType)) {
            // GJS and an unmatched screenType both give BASE.
            type = Constants.StockCategory.BASE.getValue();
        } else {
            type = Constants.StockCategory.BASE.getValue();
        }
        return type;
    }


    /**
     * 　根据code获取市场类型
     *
     * @param code
     * @return 市场代码
     * <p>
     * 　港股  HK-00700  板块  HK-0100
     * 　深圳  SZ-002640 板块　SZ-0102
     * 　上证  SH-600116 板块　SH-0101
     * 　美股  NASDAQ-BIDU NYSE-JRJC  板块　NASDAQ-IXIC
     * </p>
     */
    public static String resolveMarket(String code) {
        // CN is returned for a blank code, a code without a hyphen, a hyphen before index 2 such
        // as "X-1", or an unknown prefix.
        String market = Constants.MarketRegion.CN.getValue();
        // The prefix before the first hyphen is upper-cased, so "hk-00700" gives "HK" and maps to
        // the HK region.
        if (!StringUtils.isBlank(code) && code.indexOf("-") >= 2) {
            String exchange = code.substring(0, code.indexOf("-")).toUpperCase();
            if ("SH".equals(exchange)) {
                market = Constants.MarketRegion.CN.getValue();
            } else if ("SZ".equals(exchange)) {
                market = Constants.MarketRegion.CN.getValue();
            } else if ("HK".equals(exchange)) {
                market = Constants.MarketRegion.HK.getValue();
            } else if ("NASDAQ".equals(exchange)) {
                market = Constants.MarketRegion.US.getValue();
            } else if ("NYSE".equals(exchange)) {
                market = Constants.MarketRegion.US.getValue();
            } else if ("AMEX".equals(exchange)) {
                market = Constants.MarketRegion.US.getValue();
            } else if ("JJ".equals(exchange)) {
                market = Constants.MarketRegion.JJ.getValue();
            }else if(code.startsWith("SGE-Au") || code.startsWith("SGE-mAu")){
                market = Constants.MarketRegion.AU.getValue();
            }else if(code.startsWith("SGE-Ag")){
                market = Constants.MarketRegion.AG.getValue();
            }
        }
        return market;
    }



    /**
     * 获取展示用代码：黄金、白银代码原样返回，其余去掉“-”及之前的市场前缀
     * @param bean
     * @return
     */
    public static String getDisplayCode(BaseInfoBean bean) {
        String codeTemp = bean.getString("code");
        String market = resolveMarket(codeTemp);
        // Gold and silver codes are returned whole, with the "SGE-" prefix kept.
        if(Constants.MarketRegion.AU.getValue().equals(market) || Constants.MarketRegion.AG.getValue().equals(market)){
            return codeTemp;
        }else{
            // Other codes drop everything up to the first hyphen: "SZ-002640" becomes "002640";
            // without a hyphen indexOf gives -1, so substring(0) returns the whole code.
            return codeTemp.substring(codeTemp.indexOf("-")+1);
        }
    }

    /**
     * 可能包含%，或者是千分位分隔的整数，返回对应的颜色值
     * @param context
     * @param value
     * @return
     */
    @ColorInt
    public static int getPercentColor(Context context, String value) {
        ThemeColors.isNightMode();
        // A blank value gets the level-three neutral colour.
        if(StringUtils.isBlank(value))
            return ThemeColors.getColor(context,ColorRes2.shhxj_color_level_three);
        // Percent signs and thousands separators are stripped before parsing, so "1,234.5%" is
        // read as 1234.5.
        if(value.contains("%"))
            value = value.replace("%","");
        if(value.contains(","))
            value = value.replace(",","");
        double d = TextFormat.parseDoubleSafe(value);
        // The parsed number is coloured by sign, so "0.00%" gets the level-one colour rather than
        // the level-three one a blank value gets.
        return getRiseFallColor(context,d);
    }

    /**
     * 加载交易时间
     * <p>
     * 满足以下任一条件时重新加载：
     * <p/>
     * A:没有上次获取时间，或上次获取时间与当前时间相差超过60分钟
     * <p/>
     * B:本地保存的交易时间为空
     */
    public static void loadTradeTimes(final Context context) {
        // Any exception is swallowed, and its trace is printed only when AppConfig.enableCache is
        // set.
        try {
            //上次获取交易时间到当前时间间隔
            long intervalTime = 0;
            // A stored value of 0 means trade times have never been fetched.
            long lastTime = PrefsHelper.getInstance(context).getLong("get_trade_time", 0);

            // intervalTime stays 0 when nothing was fetched before.
            if (lastTime > 0) {
                intervalTime = System.currentTimeMillis() - lastTime;
            }
            boolean isExpirationTime = false;//过期判断
            boolean isLoad = false;//返回时间为空
            //是否过期判断
            if (lastTime > 0 && intervalTime <= (1000 * 60) * 60) {
            } else {
                // Stale when never fetched or when more than 3,600,000 ms (60 minutes) have
                // passed; a fetch 59 minutes ago counts as fresh, and so does a stored time in the
                // future, since its interval is negative.
                isExpirationTime = true;
            }
            //空判断
            if (!StringUtils.isBlank(StockLocalSettings.getCnTradeTimes(context))
                    && !StringUtils.isBlank(StockLocalSettings.getUsTradeTimes(context))
                    && !StringUtils.isBlank(StockLocalSettings.getHkTradeTimes(context))) {
            } else {
                // A blank stored string for any one of CN, US or HK forces a reload even when the
                // timestamp is fresh.
                isLoad = true;
            }
            boolean isShowTime = isExpirationTime || isLoad;
            // The request is made only when reloading is needed and either AppConfig.enableLog is
            // set or VersionUtils reports the privacy agreement as accepted.
            if (isShowTime && (AppConfig.enableLog ? true : VersionUtils.isPrivacyAgreed())) {
                new TradeStatusRequest(context, "") {

                	@Override
                	public void onExecSuccess(TradeStatusBean bean) {
                        // A null bean or null data leaves the timestamp untouched, so the next
                        // call tries again.
                        if(bean != null && bean.data!= null){
                            // The timestamp is saved before the lists are read, so a response with
                            // data but all lists empty still counts as a fetch for the next hour.
                            PrefsHelper.getInstance(context).putLong("get_trade_time", System.currentTimeMillis());
                            if (bean.data.cnTimes != null && bean.data.cnTimes.size() > 0) {
                                // Each range is written as "begin-end", and ranges are joined with
                                // commas: two ranges give "b1-e1,b2-e2".
                                StringBuilder timeTemp = new StringBuilder();
                                for (int i = 0; i < bean.data.cnTimes.size(); i++) {
                                    TradeStatusBean.DataBean.TradeTime dt = bean.data.cnTimes.get(i);
                                    if (timeTemp.length() > 0) {
                                        timeTemp.append(",");
                                    }
                                    timeTemp.append(dt.begin).append("-").append(dt.end);
                                }
                                // Writes through the request's weakTaskContext rather than the
                                // captured context; a null or empty list leaves the stored string
                                // as it was.
                                StockLocalSettings.setCnTradeTimes(weakTaskContext.get(), timeTemp.toString());
                            }
                            if (bean.data.hkTimes != null && bean.data.hkTimes.size() > 0) {
                                StringBuilder timeTemp = new StringBuilder();
                                for (int i = 0; i < bean.data.hkTimes.size(); i++) {
                                    TradeStatusBean.DataBean.TradeTime dt = bean.data.hkTimes.get(i);
                                    if (timeTemp.length() > 0) {
                                        timeTemp.append(",");
                                    }
                                    timeTemp.append(dt.begin).append("-").append(dt.end);
                                }
                                // Same "begin-end" joining for HK; its stored string is replaced
                                // only when the list has entries.
                                StockLocalSettings.setHkTradeTimes(weakTaskContext.get(), timeTemp.toString());
                            }

                            if (bean.data.usTimes != null && bean.data.usTimes.size() > 0) {
                                StringBuilder timeTemp = new StringBuilder();
                                for (int i = 0; i < bean.data.usTimes.size(); i++) {
                                    TradeStatusBean.DataBean.TradeTime dt = bean.data.usTimes.get(i);
                                    if (timeTemp.length() > 0) {
                                        timeTemp.append(",");
                                    }
                                    timeTemp.append(dt.begin).append("-").append(dt.end);
                                }
                                // Same joining for US; as with the other markets, an empty list
                                // keeps the previous value.
                                StockLocalSettings.setUsTradeTimes(weakTaskContext.get(), timeTemp.toString());
                            }
                            // The trade status is refreshed with the server's systime after the
                            // time strings are stored, whenever data is present.
                            StockLocalSettings.refreshTradeStatus(weakTaskContext.get(), bean.systime);
                        }
                	}
                	
                }.exec();
            }
        } catch (Exception e) {
        	if(AppConfig.enableCache){
        		e.printStackTrace();
        	}
        }
    }

    /**
     * 设置标志 US:美股  CN:A 股  HK:港股
     *
     * @param textView
     * @param xid
     */
    public static void setMarketSignIcon(TextView textView, String xid,String code) {
        // A blank xid leaves the view untouched, padding included.
        if (!StringUtils.isBlank(xid)) {
            if (Constants.MarketRegion.US.getValue().equals(xid)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    // The icon goes in the left slot, and the three zeros clear any top, right and
                    // bottom compound drawables.
                    textView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.self_select_us_stock_sign_bg, 0, 0, 0);
                }
            } else if (Constants.MarketRegion.HK.getValue().equals(xid)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.self_select_hk_stock_sign_bg, 0, 0, 0);
                }
            } else if (Constants.MarketRegion.CN.getValue().equals(xid) && !StringUtils.isBlank(code)) {
                // The code is upper-cased and searched anywhere; SZ is tested before SH, so a code
                // containing both gets the SZ icon, and a CN code containing neither keeps its
                // current drawables.
                String cod = code.toUpperCase();
                if (cod.contains(Constants.ExchangeCode.SZ.getValue())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.self_select_sz_stock_sign_bg, 0, 0, 0);
                    }
                } else if (cod.contains(Constants.ExchangeCode.SH.getValue())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes2.self_select_sh_stock_sign_bg, 0, 0, 0);
                    }
                }
            }
            // The 10-pixel padding is set for any non-blank xid, even when no icon was assigned,
            // such as for an unmatched region.
            textView.setCompoundDrawablePadding(10);
        }
    }
}
