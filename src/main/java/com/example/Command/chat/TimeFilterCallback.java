/*
 * Filters a voice history reply down to the records on the same day as the requested time and
 * passes them to RecordLoader's view.
 */
package com.example.Command.chat;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.calrolix.timepicker.util.DateUtils2;
import com.example.Command.entity.MultimediaRecord;

import java.util.ArrayList;
import java.util.List;

class TimeFilterCallback extends DataListener.DataListenerAdapter {
    /**
     * The time the query was made for; each record's add time is compared with it.
     */
    final long startTime;
    final RecordLoader loader;

    TimeFilterCallback(RecordLoader owner, long time) {
        loader = owner;
        startTime = time;
    }

    /**
     * Errors only show a toast, and onLoaded is not called.
     */
    @Override
    public void onError(NetworkReasonEnums error, String reason) {
        loader.showMessage(loader.mContext, reason);
    }

    @Override
    public void onList(List result) {
        // A null reply produces no call, while a reply with no matching records gives onLoaded an
        // empty list.
        if (result == null) {
            return;
        }
        List<MultimediaRecord> list = new ArrayList<MultimediaRecord>();
        for (Object o : result) {
            MultimediaRecord r = (MultimediaRecord) o;
            // The day comparison is left entirely to DateUtils2.isSameDay.
            boolean sameDay = DateUtils2.getInstance().isSameDay(startTime, r.getAddtime());
            if (sameDay) {
                list.add(r);
            }
        }
        loader.view.onLoaded(list);
    }
}
