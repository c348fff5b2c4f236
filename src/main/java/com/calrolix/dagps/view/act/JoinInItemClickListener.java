/*
 * Handles a tap on the join-in photo grid. When PictureStore already holds bitmaps, it opens
 * PhotoActivity with the tapped position as the "ID" extra; otherwise it opens the picture
 * selection popup anchored to the grid.
 */
package com.calrolix.dagps.view.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.testpic.PhotoActivity;
import com.example.testpic.PictureStore;
import com.example.testpic.SelectPicPopupWindow;

class JoinInItemClickListener implements AdapterView.OnItemClickListener{
    JoinInAct activity;
    JoinInItemClickListener(JoinInAct activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The test is on the shared static bitmap list, not on the position that was tapped.
        if(PictureStore.bitmaps.size()>0){
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }else{
            new SelectPicPopupWindow(activity, activity.gridView, JoinInAct.class);
        }
    }
}
