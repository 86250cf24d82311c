/*
 * Holds the basic identity of a stock (market, names, codes, asset type, source) plus a followed
 * flag, and can be passed between Android components as a Parcelable. writeToParcel writes the
 * fields in one fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.jd.jr.stock.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StockDataBean implements Parcelable {
    // 标题
    public String tt;
    public String m; //股票市场
    public String na; //股票名称
    public String en;//英文名称
    public String vcode; //股票viewCode
    public String code; //数字代码
    //是否已自选
    public boolean isAttentioned = false;
    // 资产类型
    public String ast;
    public String sr;// 数据源
    public String smartValue;// 智投改变的值

    public StockDataBean() {
    }

    /**
     * Sets only asset type, market, name and the two codes; title, English name, source and smart
     * value stay null and the followed flag stays false.
     */
    public StockDataBean(String assetType, String market, String name,
                         String code, String vcode) {
        this.ast = assetType;
        this.m = market;
        this.na = name;
        this.code = code;
        this.vcode = vcode;
    }

    @Override
    public String toString() {
        // Leaves out title, English name, asset type, source and smart value.
        return "StockBean{" + "market='" + m + '\'' + ", name='" + na
                + '\'' + ", viewCode='" + vcode + '\'' + ", code='" + code
                + '\'' + ", isAttentioned=" + isAttentioned + '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tt);
        dest.writeString(this.m);
        dest.writeString(this.na);
        dest.writeString(this.en);
        dest.writeString(this.vcode);
        dest.writeString(this.code);
        dest.writeString(this.ast);
        dest.writeString(this.sr);
        dest.writeString(this.smartValue);
        // The flag travels as an int: 1 for true, 0 for false; the reader treats any value other
        // than 1 as false.
        dest.writeInt(this.isAttentioned ? 1 : 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes; changing one side without the other
     * shifts every later field into the wrong member.
     */
    public StockDataBean(Parcel in) {
        this.tt = in.readString();
        this.m = in.readString();
        this.na = in.readString();
        this.en = in.readString();
        this.vcode = in.readString();
        this.code = in.readString();
        this.ast = in.readString();
        this.sr = in.readString();
        this.smartValue = in.readString();
        this.isAttentioned = in.readInt() == 1;
    }

    public static final Creator<StockDataBean> CREATOR = new Creator<StockDataBean>() {
        @Override
        public StockDataBean createFromParcel(Parcel source) {
            return new StockDataBean(source);
        }

        @Override
        public StockDataBean[] newArray(int size) {
            return new StockDataBean[size];
        }
    };
}
