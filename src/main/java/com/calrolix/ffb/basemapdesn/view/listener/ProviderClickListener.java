/*
 * Click handler for a service provider popup's find button. When a listener is set, it reports a
 * fixed index of 1 and the provider to the owning popup's listener.
 */
package com.calrolix.ffb.basemapdesn.view.listener;

import android.view.View;

import com.calrolix.ffb.basemapdesn.entity.ServiceProvider;

class ProviderClickListener implements View.OnClickListener {
    final ServiceProvider provider;
    final MarkerPopupView owner;

    ProviderClickListener(MarkerPopupView owner, ServiceProvider provider) {
        this.provider = provider;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            int index = 1;
            owner.listener.onButtonClick(index, provider);
        }
    }
}
