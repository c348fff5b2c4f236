package com.calrolix.ffb.basemapdesn.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A latitude/longitude pair.
 */
public class Coodinate implements Parcelable {

    public static final Creator<Coodinate> CREATOR = new CoodinateCreator();

    public double latitude;
    public double longitude;

    /**
     * Writes latitude then longitude, the order CoodinateCreator reads them in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
