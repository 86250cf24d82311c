/*
 * Holds a user's profile strings and account flags and converts them to and from a Bundle, under
 * keys named after the fields. It can also be built from a Parcel, which it reads field by field
 * in a fixed order. The Bundle path and the Parcel path list the fields in the same order: five
 * profile strings, three flags, mJDRealName, then hasPayPwd. Getters and setters touch only the
 * public fields.
 */
package com.jd.jrapp.library.common.bean.export;

import android.os.Bundle;
import android.os.Parcel;

public class UserInfoExport implements Bundleable {
    public String nickName; //用户昵称
    public String realName;//用户真实姓名
    public String mobile;//绑定手机号
    public String jdPin;
    public String avatar; //用户头像

    /**
     * These defaults hold only for the no-argument constructor; both other constructors overwrite
     * every field.
     */
    public boolean hasActivateXJK = false;
    public boolean hasRealName = false;
    public boolean hasJDRealName = false;
    /**
     * Starts as an empty string, but the Bundle constructor sets it to null when the mJDRealName
     * key is missing. asBundle stores whatever value is current, null included.
     */
    public String mJDRealName = "";

    public boolean hasPayPwd = false; //是否设置支付密码


    public UserInfoExport() {

    }

    /**
     * Missing string keys come back null and missing boolean keys come back false, so an empty
     * Bundle gives all-null strings and all-false flags.
     */
    public UserInfoExport(Bundle bundle) {
        nickName = bundle.getString("nickName");
        realName = bundle.getString("realName");
        mobile = bundle.getString("mobile");
        jdPin = bundle.getString("jdPin");
        avatar = bundle.getString("avatar");

        hasActivateXJK = bundle.getBoolean("hasActivateXJK");
        hasRealName = bundle.getBoolean("hasRealName");
        hasJDRealName = bundle.getBoolean("hasJDRealName");
        mJDRealName = bundle.getString("mJDRealName");
        hasPayPwd = bundle.getBoolean("hasPayPwd");

    }

    /**
     * Whatever writes the Parcel must put five strings, three flag bytes, one string and a final
     * flag byte in exactly this order, or later fields read the wrong data.
     */
    public UserInfoExport(Parcel in) {
        nickName = in.readString();
        realName = in.readString();
        mobile = in.readString();
        jdPin = in.readString();
        avatar = in.readString();

        // A flag is true only for byte 1; bytes 0, 2 and -1 all read as false.
        hasActivateXJK = in.readByte() == 1;
        hasRealName = in.readByte() == 1;
        hasJDRealName = in.readByte() == 1;
        mJDRealName = in.readString();
        hasPayPwd = in.readByte() == 1;
    }
    @Override
    public Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("nickName", nickName);
        bundle.putString("realName", realName);
        bundle.putString("mobile", mobile);
        bundle.putString("jdPin", jdPin);
        bundle.putString("avatar", avatar);

        bundle.putBoolean("hasActivateXJK", hasActivateXJK);
        bundle.putBoolean("hasRealName", hasRealName);
        bundle.putBoolean("hasJDRealName", hasJDRealName);
        bundle.putString("mJDRealName", mJDRealName);
        bundle.putBoolean("hasPayPwd", hasPayPwd);
        return bundle;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJdPin() {
        return jdPin;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getmJDRealName() {
        return mJDRealName;
    }

    public boolean isHasActivateXJK() {
        return hasActivateXJK;
    }

    public boolean isHasJDRealName() {
        return hasJDRealName;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public boolean isHasRealName() {
        return hasRealName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHasActivateXJK(boolean hasActivateXJK) {
        this.hasActivateXJK = hasActivateXJK;
    }

    public void setHasJDRealName(boolean hasJDRealName) {
        this.hasJDRealName = hasJDRealName;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    public void setHasRealName(boolean hasRealName) {
        this.hasRealName = hasRealName;
    }

    public void setJdPin(String jdPin) {
        this.jdPin = jdPin;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setmJDRealName(String mJDRealName) {
        this.mJDRealName = mJDRealName;
    }
}
