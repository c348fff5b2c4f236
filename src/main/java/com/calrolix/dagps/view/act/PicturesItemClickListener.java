/*
 * Opens the picture viewer for a tapped item. It records the tapped position on PicturesAct, then
 * packs the chosen Picture, an isNet flag of true and the adapter's whole picture list into an
 * Intent. ShowAct is started for a result with request code 2.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;

import java.io.Serializable;

class PicturesItemClickListener implements AdapterView.OnItemClickListener {
    final PicturesAct activity;

    PicturesItemClickListener(PicturesAct picturesAct) {
        this.activity = picturesAct;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i,
                            long l) {
        this.activity.pageIndex = i;
        Picture picture = (Picture) this.activity.pictureAdapter.getItem(i);
        Intent intent = new Intent();
        intent.putExtra("picture", picture);
        intent.putExtra("isNet", true);
        // The cast throws ClassCastException unless getPictures returns a list type that is
        // Serializable.
        intent.putExtra("pictures", (Serializable) this.activity.pictureAdapter.getPictures());
        intent.setClass(this.activity, ShowAct.class);

        this.activity.startActivityForResult(intent, 2);
    }
}
