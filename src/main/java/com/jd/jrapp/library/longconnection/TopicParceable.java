/*
 * Pairs a topic name with a QoS level and passes the pair through an Android Parcel, writing the
 * string then the int and reading them back in that order.
 */
package com.jd.jrapp.library.longconnection;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicParceable implements Parcelable {

    public String topic;

    /**
     * Stays 0 when the object is built with the empty constructor; the topic then stays null.
     */
    public int qos = 0;

    public TopicParceable() {

    }

    public static final Creator<TopicParceable> CREATOR = new Creator<TopicParceable>() {
        @Override
        public TopicParceable createFromParcel(Parcel in) {
            return new TopicParceable(in);
        }

        @Override
        public TopicParceable[] newArray(int size) {
            return new TopicParceable[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topic);
        dest.writeInt(qos);
    }

    public TopicParceable(Parcel in) {
        topic = in.readString();
        qos = in.readInt();
    }
}
