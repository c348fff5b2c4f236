/*
 * Opens the phone dialer with an offline user's link number when the view is tapped, starting it
 * through the owning adapter's context.
 */
package com.calrolix.dagps.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrolix.dagps.util.AppPreferences;
import com.example.ZhongxingLib.entity.GpsUserOffline;

class DialClickListener implements View.OnClickListener {
    final OfflineUserAdapter owner;
    final GpsUserOffline offline;

    DialClickListener(OfflineUserAdapter owner, GpsUserOffline offline) {
        this.owner = owner;
        this.offline = offline;
    }

    @Override
    public void onClick(View v) {
        // Numbers that AppPreferences.isEmptyString rejects, or that are exactly one space, open
        // nothing; ACTION_DIAL only fills the number in and does not place the call.
        if (!AppPreferences.isEmptyString(offline.getLinkTel()) && !offline.getLinkTel().equals(" ")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + offline.getLinkTel()));
            owner.context.startActivity(intent);
        }
    }
}
