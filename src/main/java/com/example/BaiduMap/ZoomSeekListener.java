/*
 * Maps a seek bar onto the panorama zoom level. Touch start and stop are ignored.
 */
package com.example.BaiduMap;

import android.widget.SeekBar;

class ZoomSeekListener implements SeekBar.OnSeekBarChangeListener {
       final PanoDemoMain owner;

       ZoomSeekListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           // Adding 1 makes progress 0 give zoom level 1 and progress 4 give level 5.
           owner.panoramaView.setPanoramaZoomLevel(progress + 1);

       }

       @Override
       public void onStartTrackingTouch(SeekBar seekBar) {

       }

       @Override
       public void onStopTrackingTouch(SeekBar seekBar) {

       }
   }
