/*
 * Handles a tap in a single-choice value list. It marks the tapped value as chosen and every other
 * value as not chosen, then gives the list back to the adapter. Values whose view type contains
 * "change" open an edit dialog, and all others open a confirm dialog.
 */
package com.example.Command.view.act;

import android.view.View;
import android.widget.AdapterView;

import com.example.Command.bean.ValueCommand;

import java.util.List;

class SentTypeItemClickListener implements AdapterView.OnItemClickListener {

    final SentTypeAct activity;

    SentTypeItemClickListener(SentTypeAct activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ValueCommand command = (ValueCommand) activity.adapter.getItem(position);

        if (command != null) {
            List<ValueCommand> list = activity.adapter.getValues();
            for (ValueCommand item : list) {
                // Matching is by id, so "1" goes to each item sharing the tapped id and "0" to the
                // rest, like a radio group.
                item.setRealValue(item.getId() == command.getId() ? "1" : "0");
            }
            activity.adapter.setValues(list);
        }
        if (command.getViewType().contains("change")) {
            activity.showEditDialog(command);
        } else {
            activity.showConfirmDialog(command);
        }
    }
}
