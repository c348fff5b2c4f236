/*
 * Builds the swipe menu for each row of the videos list with one delete item. The item has a red
 * background, a width of 90 dp converted to pixels by the activity, and a delete icon.
 */
package com.calrolix.dagps.view.act;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.calrolix.dagps.R;
import com.handmark.pulltorefresh.library.swipemenulistview.a_2;
import com.handmark.pulltorefresh.library.swipemenulistview.c_2;
import com.handmark.pulltorefresh.library.swipemenulistview.d;

// 创建菜单
class VideosSwipeMenuCreator implements c_2 {

    final VideosAct activity;

    VideosSwipeMenuCreator(VideosAct activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 menu) {
        // create "delete" item
        d deleteItem = new d(activity);
        // set item background
        deleteItem.a(new ColorDrawable(Color.rgb(
                0xF9, 0x3F, 0x25)));
        // set item width
        deleteItem.b(activity.dpToPx(90));
        // set a icon
        deleteItem.a(R.drawable.ic_delete);
        // add to menu
        menu.a(deleteItem);
    }
}
