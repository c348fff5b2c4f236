/*
 * Completes ChatPresenter.syncRecords: new server records are shown and saved, then the view is
 * given the newest 20 records from the local store. The records list is the same instance built in
 * syncRecords, and it is cleared and refilled here.
 */
package com.example.Command.chat;

import com.calrolix.ffb.desnnetlib.net.DataListener;
import com.calrolix.ffb.desnnetlib.net.NetworkReasonEnums;
import com.example.Command.entity.MultimediaRecord;

import java.util.List;

class RefreshCallback extends DataListener.DataListenerAdapter {
    final List records;
    final ChatPresenter owner;

    RefreshCallback(ChatPresenter presenter, List list) {
        owner = presenter;
        records = list;
    }

    /**
     * On failure, the view still gets the newest 20 stored records after the error toast.
     */
    @Override
    public void onError(NetworkReasonEnums error, String reason) {
        owner.showMessage(owner.mContext, reason);
        records.clear();
        records.addAll(owner.store.query(new MultimediaRecord(), null, null, null, "Addtime desc", "20"));
        owner.view.onList(records);
    }

    @Override
    public void onList(List result) {
        // The raw server list, even a null one, reaches the view before the stored records do, so
        // each success calls onList twice.
        owner.view.onList(result);
        if (result != null && result.size() > 0) {
            for (Object o : result) {
                MultimediaRecord r = (MultimediaRecord) o;
                // Each server record is saved into the per-user store.
                owner.store.save(r);
            }
        }
        records.clear();
        // Queries with no filter, newest first, at most 20 rows.
        records.addAll(owner.store.query(new MultimediaRecord(), null, null, null, "Addtime desc", "20"));
        owner.view.onList(records);
    }
}
