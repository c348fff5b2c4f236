// Working replacement for the swipe-menu item of this pull-to-refresh copy (obfuscated name d, as the
// app calls it): a(Drawable) background, b(int) width in px, a(int) icon resource.
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class d {
    final Context context;
    Drawable background;
    int width;
    int icon;

    public d(Context context) {
        this.context = context;
    }

    public void a(Drawable background) {
        this.background = background;
    }

    public void b(int width) {
        this.width = width;
    }

    public void a(int iconRes) {
        this.icon = iconRes;
    }
}
