/*
 * Handles a tap on a grid item. It looks up the tapped menu entry in the activity's grid adapter
 * by position and lets MainMenuEnum open the screen that entry maps to.
 */
package com.calrolix.dagps.view.act;

import android.view.View;
import android.widget.AdapterView;

import com.calrolix.dagps.entity.MainMenu;
import com.calrolix.dagps.enums.MainMenuEnum;

// gridview点击事件
class MainMenuItemClickListener implements AdapterView.OnItemClickListener {

    final MainMenuAct activity;

    MainMenuItemClickListener(MainMenuAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainMenu menu = activity.gridAdapter.getItem(position);
        MainMenuEnum.gotoUi(activity, menu);
    }
}
