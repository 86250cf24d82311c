/*
 * Carries a list of GreyConfig entries across a Parcel. writeToParcel writes the whole list as one
 * value, and CREATOR rebuilds it through the Parcel constructor.
 */
package com.jd.jt2.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.core.GreyConfig;

/**
 * Parcelable holder for a list of GreyConfig entries, sent as one list value.
 */
public class LoginCookie implements Parcelable {

    public List<GreyConfig> cookie;

    public LoginCookie() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.cookie);
    }

    public LoginCookie(Parcel in) {
        // Uses GreyConfig's class loader to restore the elements; a list written as null reads
        // back as null, otherwise as an ArrayList.
        this.cookie = in.readArrayList(GreyConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<LoginCookie> CREATOR = new Parcelable.Creator<LoginCookie>() {
        @Override
        public LoginCookie createFromParcel(Parcel source) {
            return new LoginCookie(source);
        }

        @Override
        public LoginCookie[] newArray(int size) {
            return new LoginCookie[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
