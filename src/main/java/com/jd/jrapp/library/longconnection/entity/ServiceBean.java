/*
 * Pairs a service class name with a qos level and makes the pair Parcelable.
 */
package com.jd.jrapp.library.longconnection.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceBean implements Parcelable {
	public String serviceClassName;
	public int qos;
	public ServiceBean(String serviceClassName,int qos){
		this.serviceClassName=serviceClassName;
		this.qos=qos;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the name and then qos. The Parcel constructor reads them back in that order, so
		// the two must change together.
		dest.writeString(this.serviceClassName);
		dest.writeInt(this.qos);
	}

	/**
	 * Leaves serviceClassName null and qos 0.
	 */
	public ServiceBean(){
		
	}
	public ServiceBean(Parcel in) {
		this.serviceClassName = in.readString();
		this.qos = in.readInt();
	}

	public static final Creator<ServiceBean> CREATOR = new Creator<ServiceBean>() {
		@Override
		public ServiceBean createFromParcel(Parcel source) {
			return new ServiceBean(source);
		}

		@Override
		public ServiceBean[] newArray(int size) {
			return new ServiceBean[size];
		}
	};
}
