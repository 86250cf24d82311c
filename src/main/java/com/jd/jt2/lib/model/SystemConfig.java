/*
 * Holds client-wide settings: version strings, a session id, state, status bar height, two display
 * flags and a server map. A shared INSTANCE is created when the class loads. Only some fields
 * travel through the Parcel. The server map is never written, so an object rebuilt from a Parcel
 * gets a new empty map from its field initializer.
 */
package com.jd.jt2.lib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class SystemConfig implements Parcelable{
    /**
     * Created when the class loads; the constructors stay public, so other instances can exist
     * alongside it.
     */
    public static final transient SystemConfig INSTANCE = new  SystemConfig();

    /**
     * 客户端版
     */
    public String  version;
    /**
     * 客户端lastVersion
     */
    public String  lastVersion;
    /**
     * 服务端会话ID
     */
    public String  driveId;
    public String  state;
    /**
     * 沉浸式高度
     */
    public Float   statusBarHeight;
    /**
     * 当前时候是黑色适配
     */
    public boolean isBlack;
    /**
     * 是否清明节
     */
    public boolean isQingMing;
 
    /**
     * Not written to the Parcel; starts empty with initial capacity 8, and no getter or setter is
     * given here.
     */
    public Map<String, String>       server = new HashMap<>(8);

    public String getLastVersion() {
        return lastVersion;
    }

    public String getState() {
        return state;
    }

    public Float getStatusBarHeight() {
        return statusBarHeight;
    }

    public String getVersion() {
        return version;
    }

   

    public boolean isBlack() {
        return isBlack;
    }

    public boolean isQingMing() {
        return isQingMing;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setQingMing(boolean qingMing) {
        isQingMing = qingMing;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatusBarHeight(Float statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    

    public SystemConfig() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.driveId);
        // A presence byte comes before the Float so that null survives the trip. Null writes only
        // 0; a value such as 24.0 writes 1 and then 24.0.
        if (this.statusBarHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.statusBarHeight);
        }
        dest.writeString(this.lastVersion);
        dest.writeString(this.state);
        // Each boolean takes one byte, 1 or 0.
        dest.writeByte((byte) (this.isBlack ? 1 : 0));
        dest.writeByte((byte) (this.isQingMing ? 1 : 0));
    }

    /**
     * Must read in writeToParcel's order: version, driveId, the optional height, lastVersion,
     * state, isBlack, then isQingMing.
     */
    public SystemConfig(Parcel in) {
        this.version = in.readString();
        this.driveId = in.readString();
        // Matches the presence byte: 0 means no float follows, and any other value means the next
        // item is the float.
        if (in.readByte() == 0) {
            this.statusBarHeight = null;
        } else {
            this.statusBarHeight = in.readFloat();
        }
        this.lastVersion = in.readString();
        this.state = in.readString();
        // Any non-zero byte reads as true.
        this.isBlack = in.readByte() != 0;
        this.isQingMing = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SystemConfig> CREATOR = new Parcelable.Creator<SystemConfig>() {
        @Override
        public SystemConfig createFromParcel(Parcel source) {
            return new SystemConfig(source);
        }

        @Override
        public SystemConfig[] newArray(int size) {
            return new SystemConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
