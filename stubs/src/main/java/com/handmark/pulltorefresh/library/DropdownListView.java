// Working replacement for the DropdownListView shipped with this pull-to-refresh copy: a ListView
// whose pull-down header calls the a_2 listener's b(); stopRefresh() ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.PullHeader;

public class DropdownListView extends ListView {
    private final PullHeader pullHeader;
    private a_2 listener;

    public DropdownListView(Context context) {
        this(context, null);
    }

    public DropdownListView(Context context, AttributeSet attrs) {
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

    public void setOnRefreshListenerHead(a_2 listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        pullHeader.complete(null);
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
