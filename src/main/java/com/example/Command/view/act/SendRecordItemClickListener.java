/*
 * Shows the stored result message of a tapped send record in a dialog on the record screen.
 */
package com.example.Command.view.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.example.Command.entity.SendCmdRecord;

class SendRecordItemClickListener implements AdapterView.OnItemClickListener {

    final SendRecordAct activity;

    SendRecordItemClickListener(SendRecordAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SendCmdRecord item = (SendCmdRecord) activity.adapter.getItem(position);
        // A null item, or a message that is null or empty, opens nothing, so no blank dialog
        // appears.
        if (item != null && !TextUtils.isEmpty(item.Msg)) {
            activity.showResultDialog(activity.context, item.Msg);
        }
    }
}
