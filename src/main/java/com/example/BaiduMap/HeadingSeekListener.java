/*
 * Drives the panorama heading from a seek bar. Only progress changes matter; touch start and stop
 * are ignored.
 */
package com.example.BaiduMap;

import android.widget.SeekBar;

class HeadingSeekListener implements SeekBar.OnSeekBarChangeListener {
       final PanoDemoMain owner;

       HeadingSeekListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           // Progress passes through unchanged, whether it was moved by the user or set by code.
           // For example, progress 90 sets heading 90.
           owner.panoramaView.setPanoramaHeading(progress);

       }

       @Override
       public void onStartTrackingTouch(SeekBar seekBar) {

       }

       @Override
       public void onStopTrackingTouch(SeekBar seekBar) {

       }

   }
