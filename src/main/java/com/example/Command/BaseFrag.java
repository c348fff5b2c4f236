/*
 * Fragment base that leaves data setup empty, shows a blank back-button label when getLayoutId
 * returns 0, and finishes the host activity on back.
 */
package com.example.Command;

import android.os.Bundle;

import com.calrolix.ffb.baseacitylib.view.fragment.BFragment;

public abstract class BaseFrag extends BFragment{
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            initBackButton().setText("        ");
        }
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
