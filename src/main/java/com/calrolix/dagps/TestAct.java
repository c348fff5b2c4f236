/*
 * Screen that only sets the item_number_refresh layout; its onInit skips BaseAct setup, and its
 * other hooks are emptied.
 */
package com.calrolix.dagps;

import android.os.Bundle;

public class TestAct extends BaseAct {
    @Override
    public void onInit(Bundle bundle) {
        setContentLayout(R.layout.item_number_refresh);
    }

    @Override
    public void onPermissionRequest(int requestCode) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void releaseActivity() {

    }
}
