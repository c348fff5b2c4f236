package com.calrolix.ffb.basemapdesn.view.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;

/**
 * The franchisee bubble's call button: opens the dialer with the shop's number filled in.
 */
class CallCancelListener implements View.OnClickListener {
    final MarkerPopupView owner;
    final ServiceProvider provider;
    final Context context;

    CallCancelListener(MarkerPopupView owner, ServiceProvider provider, Context context) {
        this.owner = owner;
        this.provider = provider;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The context may be the application context, which needs a new task to start the dialer.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + provider.getLinkNumber()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
