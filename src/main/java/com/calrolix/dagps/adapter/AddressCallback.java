/*
 * Takes an address resolved for a TextView, stores it on the matching GpsUserOffline in the owning
 * adapter's items, and puts the address text on that view.
 */
package com.calrolix.dagps.adapter;

import android.widget.TextView;

import com.example.ZhongxingLib.entity.GpsUserOffline;

class AddressCallback implements com.calrolix.ffb.basemapdesn.view.AddressListener {
    final OfflineUserAdapter owner;

    AddressCallback(OfflineUserAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onTextResult(String address, TextView textView) {
        GpsUserOffline offline = (GpsUserOffline) textView.getTag();
        // The view's tag must hold a GpsUserOffline; only the first item with an equal getMacid is
        // updated before the loop stops.
        for (GpsUserOffline temp : owner.items) {
            if (offline.getMacid().equals(temp.getMacid())) {
                temp.setAddr(address);
                textView.setText(offline.getAddr());
                break;
            }
        }
    }
}
