/*
 * Share request passed across a Parcel. Type, title, content, image address and url are written
 * and read as strings in one fixed order.
 */
package com.jd.jt2.lib.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跳转分享的实体类
 */
public class ShareObject implements Parcelable {

    public String type;        // 分享类型
    public String title;        // 标题
    public String content;      // 内容
    public String image;        // 分享图片地址
    public String url;          // 跳转url地址
    /**
     * Not written by writeToParcel, so this is always null on an object rebuilt from a Parcel.
     */
    public Bitmap img;          // 图片

    public ShareObject() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.image);
        dest.writeString(this.url);
    }

    /**
     * Reads must match writeToParcel's order exactly; a new string field has to be added at the
     * same position in both methods.
     */
    public ShareObject(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.image = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ShareObject> CREATOR = new Parcelable.Creator<ShareObject>() {
        @Override
        public ShareObject createFromParcel(Parcel source) {
            return new ShareObject(source);
        }

        @Override
        public ShareObject[] newArray(int size) {
            return new ShareObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
