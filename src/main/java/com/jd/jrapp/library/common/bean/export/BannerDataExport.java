/*
 * Carries a banner's image URL, jump parameters and tracking parameters between components, either
 * as a Bundle or as a Parcel. asBundle and the Bundle constructor use the same three keys.
 * writeToParcel stores each nested part as a Bundle, which the Parcel constructor turns back into
 * SchemeParams or TrackParams. A null part is left out of the Bundle or written as a null bundle,
 * so it comes back null on the other side.
 */
package com.jd.jrapp.library.common.bean.export;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import model.bundle.SchemeParams;
import model.bundle.TrackParams;

public class BannerDataExport implements Bundleable,Parcelable {

    public String imgUrl;
    public SchemeParams jumpData;
    public TrackParams trackBean;

    public BannerDataExport(String imgUrl, SchemeParams jumpData, TrackParams trackBean) {
        this.imgUrl = imgUrl;
        this.jumpData = jumpData;
        this.trackBean = trackBean;
    }

    /**
     * Reads the same keys asBundle writes. A missing imgUrl key gives null, and a missing nested
     * bundle leaves that field null.
     */
    public BannerDataExport(Bundle bundle) {
        this.imgUrl = bundle.getString("imgUrl");
        Bundle jumpDataBundle = bundle.getBundle("jumpData");
        if (jumpDataBundle != null) {
            jumpData = new SchemeParams(jumpDataBundle);
        }

        Bundle trackBeanEmptyBundle = bundle.getBundle("trackBean");
        if(trackBeanEmptyBundle != null){
            trackBean = new TrackParams(trackBeanEmptyBundle);
        }
    }

    @Override
    public Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        if(jumpData != null){
            bundle.putBundle("jumpData", jumpData.asBundle());
        }
        if(trackBean != null){
            bundle.putBundle("trackBean", trackBean.asBundle());
        }

        return bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is imgUrl, jumpData, trackBean and must match the reads in the Parcel
        // constructor. A null part writes a null bundle.
        dest.writeString(this.imgUrl);
        dest.writeBundle(jumpData != null ? jumpData.asBundle() : null);
        dest.writeBundle(trackBean != null ? trackBean.asBundle() : null);
    }

    /**
     * Reads in the order writeToParcel wrote, each nested part from its own bundle.
     */
    public BannerDataExport(Parcel in) {
        this.imgUrl = in.readString();

        Bundle bundle=in.readBundle();
        if(bundle!=null){
            this.jumpData=new SchemeParams(bundle);
        }

        Bundle trackBeanEmptyBundle = in.readBundle();
        if(trackBeanEmptyBundle != null){
            trackBean = new TrackParams(trackBeanEmptyBundle);
        }
    }

    /**
     * Rebuilding from a Parcel goes through the Parcel constructor; newArray only allocates null
     * slots.
     */
    public static final Creator<BannerDataExport> CREATOR = new Creator<BannerDataExport>() {
        @Override
        public BannerDataExport createFromParcel(Parcel source) {
            return new BannerDataExport(source);
        }

        @Override
        public BannerDataExport[] newArray(int size) {
            return new BannerDataExport[size];
        }
    };
}
