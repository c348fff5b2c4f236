package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallConfirmListener implements View.OnClickListener {
    AboutAct activity;

    CallConfirmListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer with the hotline shown on the page; the user places
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.customerServiceText.getText()));
        activity.startActivity(intent);
        activity.callDialog.dismiss();
    }
}
