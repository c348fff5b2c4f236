// Working replacement for the swipe-menu creator of this pull-to-refresh copy (obfuscated name c_2,
// as the app implements it): a(menu) fills the menu of a new row.
package com.handmark.pulltorefresh.library.swipemenulistview;

public interface c_2 {
    void a(a_2 menu);
}
