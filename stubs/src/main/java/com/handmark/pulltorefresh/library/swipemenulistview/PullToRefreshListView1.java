// Working replacement for this pull-to-refresh copy's PullToRefreshListView1: a ListView whose
// pull-down header calls the a_2 listener's b(); a(label) ends the refresh and keeps label as the
// last-updated text. It takes the scroll calls an app's own scroll listener passes on; the header
// reads the list's position itself, so they need no work.
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.PullHeader;

public class PullToRefreshListView1 extends ListView implements AbsListView.OnScrollListener {
    private final PullHeader pullHeader;
    private a_2 listener;

    public PullToRefreshListView1(Context context) {
        this(context, null);
    }

    public PullToRefreshListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullHeader = new PullHeader(this, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }

    public void setOnRefreshListener(a_2 listener) {
        this.listener = listener;
    }

    public void a(String lastUpdated) {
        pullHeader.complete(lastUpdated);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pullHeader.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Told (b) when the header was pulled down and let go.
     */
    public interface a_2 {
        void b();
    }
}
