/*
 * Rebuilds a Coodinate from a Parcel by reading latitude and then longitude as doubles, so
 * whatever writes the parcel must write them in that same order.
 */
package com.calrolix.ffb.basemapdesn.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CoodinateCreator implements Parcelable.Creator<Coodinate> {
    @Override
    public Coodinate createFromParcel(Parcel p) {
        Coodinate c=new Coodinate();
        c.latitude=p.readDouble();
        c.longitude=p.readDouble();
        return c;
    }

    @Override
    public Coodinate[] newArray(int size) {
        return new Coodinate[size];
    }
}
