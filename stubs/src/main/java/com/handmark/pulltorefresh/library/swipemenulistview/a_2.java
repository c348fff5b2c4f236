// Working replacement for the swipe menu of this pull-to-refresh copy (obfuscated name a_2, as the
// app calls it): the items shown when a row of a SwipeMenuListView is swiped left; a(item) adds one.
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    final Context context;
    final List<d> items = new ArrayList<>();

    a_2(Context context) {
        this.context = context;
    }

    public void a(d item) {
        items.add(item);
    }
}
