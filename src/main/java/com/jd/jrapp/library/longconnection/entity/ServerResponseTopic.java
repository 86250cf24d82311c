/*
 * Carries one subscribed topic's settings as a Parcelable so they can cross process boundaries.
 * MessageHandler matches incoming messages against topic and decrypts them when encryptType is 1.
 */
package com.jd.jrapp.library.longconnection.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerResponseTopic implements Parcelable {

    public String topic;

    public String application;

    public String type;

    public int qos;

    public boolean retain;

    public String payloadType;

    /**
     * 1：AES加密
     */
    public int encryptType;

    public boolean archive;

    public ServerResponseTopic() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.topic);
        dest.writeString(this.application);
        dest.writeString(this.type);
        dest.writeInt(this.qos);
        dest.writeByte((byte) (this.retain ? 1 : 0));
        dest.writeString(this.payloadType);
        dest.writeInt(this.encryptType);
        dest.writeByte((byte) (this.archive ? 1 : 0));
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them; any nonzero byte becomes true.
     */
    public ServerResponseTopic(Parcel in) {
        this.topic = in.readString();
        this.application = in.readString();
        this.type = in.readString();
        this.qos = in.readInt();
        this.retain = in.readByte() != 0;
        this.payloadType = in.readString();
        this.encryptType = in.readInt();
        this.archive = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<ServerResponseTopic> CREATOR = new Creator<ServerResponseTopic>() {
        @Override
        public ServerResponseTopic createFromParcel(Parcel source) {
            return new ServerResponseTopic(source);
        }

        @Override
        public ServerResponseTopic[] newArray(int size) {
            return new ServerResponseTopic[size];
        }
    };
}
