/*
 * Handles a tap in the server list: it looks up the tapped Services, hands it to the subclass's
 * onServiceSelected, then dismisses the popup.
 */
package com.calrolix.dagps.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.example.ZhongxingLib.entity.Services;

class ServiceClickListener implements AdapterView.OnItemClickListener {

    final ServicesPopup presenter;

    ServiceClickListener(ServicesPopup presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Services services = presenter.adapter.getItem(position);
        presenter.onServiceSelected(services);
        presenter.popupWindow.dismiss();
    }
}
