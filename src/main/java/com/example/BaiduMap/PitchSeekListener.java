/*
 * Maps a seek bar onto the panorama pitch. Touch start and stop are ignored.
 */
package com.example.BaiduMap;

import android.widget.SeekBar;

class PitchSeekListener implements SeekBar.OnSeekBarChangeListener {
       final PanoDemoMain owner;

       PitchSeekListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
           // Subtracting 90 shifts progress into a signed angle: progress 0 gives pitch -90, 90
           // gives 0, and 180 gives 90.
           owner.panoramaView.setPanoramaPitch(progress - 90);

       }

       @Override
       public void onStartTrackingTouch(SeekBar seekBar) {

       }

       @Override
       public void onStopTrackingTouch(SeekBar seekBar) {

       }

   }
