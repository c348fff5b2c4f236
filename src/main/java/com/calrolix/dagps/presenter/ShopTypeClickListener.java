/*
 * Copies the tapped shop type string into the join form's franchisee type and closes the popup;
 * submit later requires that type to be non-empty.
 */
package com.calrolix.dagps.presenter;

import android.view.View;
import android.widget.AdapterView;

class ShopTypeClickListener implements AdapterView.OnItemClickListener {

    final JoinInPopup popup;

    ShopTypeClickListener(JoinInPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String clickObj = popup.adapter.getItem(position);
        popup.joinForm.setFranchiseeType(clickObj);
        popup.popupWindow.dismiss();
    }
}
