/*
 * Runs on the thread started by ThreadedOrderCallback and shows only the first order of the result
 * on BalancePresenter's view.
 */
package com.calrolix.dagps.presenter;

import com.example.ZhongxingLib.entity.cloudsmarttrip.DataAndPlaceOrder;

import java.util.List;

class FirstOrderTask implements Runnable {
        final ThreadedOrderCallback owner;
        final List list;

        FirstOrderTask(ThreadedOrderCallback owner, List list) {
            this.owner = owner;
            this.list = list;
        }

        @Override
        public void run() {
            if (list.size() == 0) {
                return;
            }

            // The first element must be a DataAndPlaceOrder, or the cast throws.
            DataAndPlaceOrder od = (DataAndPlaceOrder) list.get(0);
            owner.owner.view.showOrder(od);
        }
    }
