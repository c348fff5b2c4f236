/*
 * Holds a ProvinceListAct and receives click events, reading the clicked view's id in onClick.
 */
package com.calrolix.dagps.view.act;

import android.view.View;

class ProvinceListClickListener implements View.OnClickListener {
    final ProvinceListAct activity;

    ProvinceListClickListener(ProvinceListAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }


    }
}
