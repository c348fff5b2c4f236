/*
 * Rebuilds CarInfo objects from a Parcel by passing the Parcel to CarInfo's own constructor, and
 * allocates CarInfo arrays of the requested size.
 */
package com.example.ZhongxingLib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/* package */final class CarInfoCreator implements Parcelable.Creator<CarInfo> {

	@Override
	public CarInfo createFromParcel(Parcel source) {
		return new CarInfo(source);
	}

	@Override
	public CarInfo[] newArray(int size) {
		return new CarInfo[size];
	}

}
