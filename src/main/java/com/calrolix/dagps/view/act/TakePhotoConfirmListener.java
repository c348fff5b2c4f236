/*
 * Confirm button for the take-photo dialog. It sends a command through the activity's picture
 * controller with the user id, order number, equipment number and llx.
 */
package com.calrolix.dagps.view.act;

import android.content.DialogInterface;

class TakePhotoConfirmListener implements DialogInterface.OnClickListener{
    PicturesAct activity;
    /**
     * These values are fixed when the listener is built, so the dialog sends them even if the
     * screen's state changes later.
     */
    String userId, orderNum, equipmentNum, llx;

    TakePhotoConfirmListener(PicturesAct activity, String userId, String orderNum, String equipmentNum, String llx) {
        this.activity = activity;
        this.userId = userId;
        this.orderNum = orderNum;
        this.equipmentNum = equipmentNum;
        this.llx = llx;
    }



    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pictureController.sendCommand(userId, orderNum, equipmentNum, llx);
    }
}
