/*
 * Opens the screen for a tapped command. Command ids 162 and 223 go to the voice sending screen
 * and every other id goes to the content screen. In both cases the command is passed under the
 * "command" extra.
 */
package com.example.Command.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.Command.bean.Command;

class MyActivityItemClickListener implements AdapterView.OnItemClickListener {

    final MyActivity activity;

    MyActivityItemClickListener(MyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter item at the tapped position is cast to Command, so any other type would
        // throw ClassCastException.
        Command command = (Command) activity.adapter.getItem(position);
        Intent intent;
        if (command.getCommandId() == 162 ||
                command.getCommandId() == 223) {
            intent = new Intent(activity.context, SendVoiceAct.class);
        } else {
            intent = new Intent(activity.context, ContentAct.class);
        }
        intent.putExtra("command", command);
        activity.startActivity(intent);
    }
}
