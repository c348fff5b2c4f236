/*
 * When run, gives the list of commands captured at construction to the activity's adapter.
 */
package com.example.Command.view.act;

import java.util.List;

class MyActivityUpdateRunnable implements Runnable {

    final MyActivity activity;
    final List items;

    MyActivityUpdateRunnable(MyActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void run() {
        activity.adapter.setCommands(items);
    }
}
