/*
 * Minimal activity: every listener callback and view hook is empty, and onInit only adds a Button
 * labelled with the class name to the bottom area.
 */
package com.calrolix.ffb.desngooglemapjs.view.act;

import android.os.Bundle;
import android.widget.Button;

import com.calrolix.ffb.desngooglemapjs.DLBaseAct;
import com.calrolix.ffb.desngooglemapjs.b.TrackViewListener;

import java.util.List;

public class GoogleLocJSMapAct extends DLBaseAct implements TrackViewListener {

    @Override
    public void onClear() {

    }

    @Override
    public void onTitleButtonClick(int index) {

    }

    @Override
    public void onDataReceived(List data) {

    }

    @Override
    public void onReset() {
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Created with the inherited hostContext rather than this.
        Button button = new Button(hostContext);
        button.setText("GoogleLocJSMapAct");
        addBottomView(button);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
    }

}
