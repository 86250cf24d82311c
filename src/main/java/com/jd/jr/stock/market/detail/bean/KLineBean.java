/*
 * Represents one daily candlestick row whose raw values sit in a positional array inherited from
 * BaseArrayList. KEY maps each field name to its column index, so getFloat and getString can read
 * a column by name. Price, volume, change and ranking getters read that array. Indicator getters
 * for MACD, BOLL, KDJ, RSI, WR, OBV and the moving averages return public fields that this class
 * never computes, each indicator paired with a validity flag. The day and x-axis label also come
 * from assigned fields rather than from the array.
 */
package com.jd.jr.stock.market.detail.bean;

import com.jd.jr.stock.core.bean.stock.BaseArrayList;
import com.jd.jr.stock.kchart.inter.entity.IKLine;

import app.common.util.TextFormat;

import java.util.HashMap;

/**
 * 日K bean对象
 */
public class KLineBean extends BaseArrayList implements IKLine {
    /**
     * 交易日(yyyy-MM-dd)
     */
    public static final String TRADE_DATE = "tradeDate";
    /**
     * 昨收
     */
    public static final String PRE_CLOSE = "preClose";
    /**
     * 开盘
     */
    public static final String OPEN = "open";
    /**
     * 最高
     */
    public static final String HIGH = "high";
    /**
     * 最低
     */
    public static final String LOW = "low";
    /**
     * 收盘
     */
    public static final String CLOSE = "close";
    /**
     * 成交量
     */
    public static final String VOLUME = "volume";
    /**
     * 成交金额
     */
    public static final String TURNOVER = "turnover";
    /**
     * 跌涨
     */
    public static final String CHANGE = "change";
    /**
     * 跌涨幅
     */
    public static final String CHANGE_RANGE = "change_range";
    /**
     * 成交量排名
     */
    public static final String VOLUME_PH = "volume_ph";
    /**
     * 成交金额排名L
     */
    public static final String TURNOVER_PH = "turnover_ph";
    /**
     * 振幅
     */
    public static final String AMPLITUDE = "amplitude";
    /**
     * 昨开
     */
    public static final String ZUO_JIE = "zuoJie";
    /**
     * 换手率
     */
    public static final String HUAN_SHOU_LV = "huanshoulv";

    /**
     * Indicator values start at 0 and change only when outside code assigns them; no method here
     * derives them from the price columns.
     */
    public float macdEma26;// 26日移动平均

    public float macdEma12;// 12日移动平均

    public float macdDiff;// 差离值DIFF

    public float macdDea;// 讯号线DEA
    public float macd;// MACD柱线

    public float bollMa20;
    public float bollMid;
    public float bollMd;
    public float bollUper;
    public float bollLower;

    public float kdnew;//d
    public float kknew;//k
    public float kjnew;//j

    public float krsv;

    public float r6new; // RSI(6)

    public float r12new; // RSI(12)

    public float r24new; // RSI(24

    public float rsma6;

    public float rsmaAbs6;

    public float rsma12;

    public float rsmaAbs12;

    public float rsma24;

    public float rsmaAbs24;

    public float m5new;
    public float m10new;
    public float m20new;

    public float wr6;

    public float wr10;

    public float obvnew;

    /**
     * Every validity flag defaults to false, so an indicator reads as having no data until the
     * flag is set explicitly.
     */
    public boolean macdValid;// MACD是否有数据

    public boolean bollValid;// BOLL是否有数据

    public boolean kdjValid;// KDJ是否有数据

    public boolean rsi6Valid;// RSI6是否有数据

    public boolean rsi12Valid;// RSI12是否有数据

    public boolean rsi24Valid; // RSI24是否有数据

    public boolean wr6Valid;// W6是否有数据

    public boolean wr10Valid; // W10是否有数据

    public boolean obvValid;// OBV是否有数据

    public int kType;
    /**
     * 用于保存 book 数据中，相对应的数据Time
     */
    public String formatTradeDate;
    /**
     * 用于保存 book 数据中，相对应的数据X轴时间
     */
    public String xTime = "";

    public KLineBean() {
        super();
        // The constructor assigns a new map to KEY. The indexes fix the column order of the row
        // array; for example CLOSE maps to 5, so getFloat(CLOSE) reads the sixth element.
        KEY = new HashMap<>();
        KEY.put(TRADE_DATE, 0);
        KEY.put(PRE_CLOSE, 1);
        KEY.put(OPEN, 2);
        KEY.put(HIGH, 3);
        KEY.put(LOW, 4);
        KEY.put(CLOSE, 5);
        KEY.put(VOLUME, 6);
        KEY.put(TURNOVER, 7);
        KEY.put(CHANGE, 8);
        KEY.put(CHANGE_RANGE, 9);
        KEY.put(VOLUME_PH, 10);
        KEY.put(TURNOVER_PH, 11);
        KEY.put(AMPLITUDE, 12);
        KEY.put(ZUO_JIE, 13);
        KEY.put(HUAN_SHOU_LV, 14);
    }


    /**
     * 交易日(yyyy-MM-dd)
     *
     * @return
     */
    @Override
    public String getDay() {
        // Returns the separately stored formatted date instead of parsing the TRADE_DATE column.
        return formatTradeDate;
    }

    /**
     * 收盘
     *
     * @return
     */
    @Override
    public float getClosePrice() {
        return getFloat(CLOSE);
    }

    /**
     * 开盘
     *
     * @return
     */
    @Override
    public float getOpenPrice() {
        return getFloat(OPEN);
    }

    /**
     * 最高
     *
     * @return
     */
    @Override
    public float getHighPrice() {
        return getFloat(HIGH);
    }

    /**
     * 最低
     *
     * @return
     */
    @Override
    public float getLowPrice() {
        return getFloat(LOW);
    }

    /**
     * 收盘
     *
     * @return
     */
    @Override
    public String getClosePriceStr() {
        return getString(CLOSE);
    }

    /**
     * 跌涨
     *
     * @return
     */
    public float getChange() {
        return getFloat(CHANGE);
    }

    /**
     * 跌涨幅
     *
     * @return
     */
    public String getChangeRange() {
        return getString(CHANGE_RANGE);
    }

    /**
     * 成交量
     *
     * @return
     */
    public String getVolume() {
        return getString(VOLUME);
    }

    @Override
    public float getSt() {
        // Reads the same volume column as getVolume, but as a float for the chart.
        return getFloat(VOLUME);
    }


    /**
     * 成交金额
     *
     * @return
     */
    public String getTurnover() {
        return getString(TURNOVER);
    }

    /**
     * 成交量排名
     *
     * @return
     */
    @Override
    public Float getVolumePh() {
        // The rank column is stored as text and converted through TextFormat.parseFloatSafe into a
        // boxed Float.
        return TextFormat.parseFloatSafe(getString(VOLUME_PH));
    }

    /**
     * 成交金额排名L
     *
     * @return
     */

    @Override
    public Float getTurnoverPh() {
        return TextFormat.parseFloatSafe(getString(TURNOVER_PH));
    }

    @Override
    public float getMaf() {
        // getMaf, getMad and getMa expose DIFF, DEA and the MACD bar respectively.
        return macdDiff;
    }

    @Override
    public float getMad() {
        return macdDea;
    }

    @Override
    public float getMa() {
        return macd;
    }

    @Override
    public boolean isMacdValid() {
        return macdValid;
    }

    @Override
    public String getxTime() {
        return xTime;
    }


    @Override
    public boolean isKdjValid() {
        return kdjValid;
    }

    @Override
    public float getK() {
        // K, D and J come from kknew, kdnew and kjnew; the field letters are ordered differently
        // from the getters.
        return kknew;
    }

    @Override
    public float getD() {
        return kdnew;
    }

    @Override
    public float getJ() {
        return kjnew;
    }


    @Override
    public float getRsi6() {
        return r6new;
    }

    @Override
    public float getRsi12() {
        return r12new;
    }

    @Override
    public float getRsi24() {
        return r24new;
    }

    @Override
    public boolean isRsi6Valid() {
        return rsi6Valid;
    }

    @Override
    public boolean isRsi12Valid() {
        return rsi12Valid;
    }

    @Override
    public boolean isRsi24Valid() {
        return rsi24Valid;
    }

    @Override
    public float getW10() {
        // getW10 and getW6 return wr10 and wr6, each guarded by its own validity flag.
        return wr10;
    }

    @Override
    public boolean isWr6Valid() {
        return wr6Valid;
    }

    @Override
    public float getW6() {
        return wr6;
    }

    @Override
    public boolean isWr10Valid() {
        return wr10Valid;
    }

    @Override
    public float getObv() {
        return obvnew;
    }

    @Override
    public boolean isObvValid() {
        return obvValid;
    }

    @Override
    public float getMa5() {
        return m5new;
    }

    @Override
    public float getMa10() {
        return m10new;
    }

    @Override
    public float getMa20() {
        return m20new;
    }

    @Override
    public float getBu() {
        // getBu, getBl and getBm return the upper, lower and middle bands; bollMa20 and bollMd
        // have no getter in this class.
        return bollUper;
    }

    @Override
    public float getBl() {
        return bollLower;
    }

    @Override
    public float getBm() {
        return bollMid;
    }

    @Override
    public boolean isBollValid() {
        return bollValid;
    }

}
