/*
 * Carries one MQTT message (payload text, topic, retain flag and QoS level) through an Android
 * Parcel, writing and reading the four fields in the same order.
 */
package com.jd.jrapp.library.longconnection;

import android.os.Parcel;
import android.os.Parcelable;

public class PushMessage implements Parcelable {

    public String message;

    public String topic;

    public boolean retain;

    public int qos;

    public PushMessage() {

    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeString(topic);
        // retain is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (retain ? 1 : 0));
        dest.writeInt(qos);
    }

    /**
     * Must read in writeToParcel's order; message and topic are both strings, so swapping them
     * would not be caught.
     */
    public PushMessage(Parcel in) {
        message = in.readString();
        topic = in.readString();
        retain = in.readByte() != 0;
        qos = in.readInt();
    }
}
