/*
 * Turns a raw list of join-in records into service-provider entities and hands them all to the
 * track screen's map helper in a single call.
 */
package com.calrolix.dagps.view.act;

import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;
import com.example.ZhongxingLib.entity.cloudsmarttrip.JoinIns;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class JoinInMarkersRunnable implements Runnable{
    TrackFragAct activity;
    List joinIns;
    JoinInMarkersRunnable(TrackFragAct activity, List joinIns) {
        this.activity = activity;
        this.joinIns = joinIns;
    }

    @Override
    public void run() {
        // The list is untyped, so each element is cast to JoinIns; an element of any other type
        // throws ClassCastException.
        Iterator iterator = joinIns.iterator();
        List<ServiceProvider> serviceProviders = new ArrayList<>();
        while (iterator.hasNext()) {
            JoinIns joinIn = (JoinIns) iterator.next();
            // cloneTo builds a ServiceProvider from the record, and the cast relies on it
            // returning that class.
            ServiceProvider provider = (ServiceProvider) joinIn.cloneTo(ServiceProvider.class);
            serviceProviders.add(provider);
        }
        activity.mapHelper.addServiceProviders(serviceProviders);
    }
}
