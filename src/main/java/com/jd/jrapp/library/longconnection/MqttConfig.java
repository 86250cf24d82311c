/*
 * Holds the settings for one MQTT connection and flattens them into an Android Parcel so they can
 * be passed between components. The settings are credentials, client id, server URI, session and
 * keep-alive timing, a last-will message and a topic-list string. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.jd.jrapp.library.longconnection;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttConfig implements Parcelable {

    public String userName;

    public String passWord;

    public String clientId;

    public String serverURI;

    public boolean cleanSession;

    public int connectTimeoutSeconds;

    // 遗嘱相关参数
    public boolean willRetain;

    public int keepAliveSeconds;

    public String willTopic;

    public String willPayload;

    public int willQos;

    public int encryptType;

    public String subTopicListJson;

    /**
     * Leaves strings null, ints 0 and booleans false; null strings pass through the Parcel and
     * come back null.
     */
    public MqttConfig() {

    }

    public static final Creator<MqttConfig> CREATOR = new Creator<MqttConfig>() {
        @Override
        public MqttConfig createFromParcel(Parcel in) {
            return new MqttConfig(in);
        }

        @Override
        public MqttConfig[] newArray(int size) {
            return new MqttConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(passWord);
        dest.writeString(clientId);
        dest.writeString(serverURI);
        // Booleans travel as one byte, 1 for true; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (cleanSession ? 1 : 0));
        dest.writeInt(connectTimeoutSeconds);
        dest.writeByte((byte) (willRetain ? 1 : 0));
        dest.writeInt(keepAliveSeconds);
        dest.writeString(willTopic);
        dest.writeString(willPayload);
        dest.writeInt(willQos);
        dest.writeInt(encryptType);
        dest.writeString(subTopicListJson);
    }

    public MqttConfig(Parcel in) {
        userName = in.readString();
        passWord = in.readString();
        clientId = in.readString();
        serverURI = in.readString();
        cleanSession = in.readByte() != 0;
        // Parcel values carry no field tags, so a read out of writeToParcel's order would take
        // another field's value without any error.
        connectTimeoutSeconds = in.readInt();
        willRetain = in.readByte() != 0;
        keepAliveSeconds = in.readInt();
        willTopic = in.readString();
        willPayload = in.readString();
        willQos = in.readInt();
        encryptType = in.readInt();
        subTopicListJson = in.readString();
    }
}
