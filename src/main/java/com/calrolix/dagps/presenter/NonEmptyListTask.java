/*
 * Runs on the thread started by ThreadedListCallback and passes the device list to showSecond,
 * skipping an empty list.
 */
package com.calrolix.dagps.presenter;

import java.util.List;

class NonEmptyListTask implements Runnable {
        final ThreadedListCallback owner;
        final List list;

        NonEmptyListTask(ThreadedListCallback owner, List list) {
            this.owner = owner;
            this.list = list;
        }

        @Override
        public void run() {
            if (list.size() == 0) {
                return;
            }
            owner.owner.view.showSecond(list);
        }
    }
