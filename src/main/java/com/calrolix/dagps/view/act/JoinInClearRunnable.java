package com.calrolix.dagps.view.act;

class JoinInClearRunnable implements Runnable {
    final JoinInAct activity;

    JoinInClearRunnable(JoinInAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Empties the form, so the same entry is not submitted twice.
        activity.tvUserType.setText("");
        activity.etShopName.setText("");
        activity.etPhone.setText("");
        activity.tvShopLocation.setText("");
    }
}
