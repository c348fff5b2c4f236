// Working replacement for the pull-down header of Android-PullToRefresh's list views: a header row
// on a ListView; pulling down at the top past a threshold and letting go runs the refresh, and the
// refreshing label stays until complete() is called.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullHeader {
    private static final float PULL_RATIO = 2f;

    private final ListView list;
    private final LoadingLayout header;
    private final Runnable onRefresh;
    private final int touchSlop;
    private final int threshold;
    private float downY;
    private boolean atTop;
    private boolean pulling;
    private boolean refreshing;

    public PullHeader(ListView list, Runnable onRefresh) {
        Context context = list.getContext();
        this.list = list;
        this.onRefresh = onRefresh;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new LoadingLayout(context, true);
        FrameLayout holder = new FrameLayout(context);
        holder.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        list.addHeaderView(holder, null, false);
    }

    /**
     * True when the event was part of a pull and must not scroll the list.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                atTop = !refreshing && isAtTop();
                pulling = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (atTop && !pulling && dy > touchSlop) {
                    pulling = true;
                }
                if (!pulling) {
                    return false;
                }
                header.show(dy / PULL_RATIO >= threshold ? LoadingLayout.RELEASE : LoadingLayout.PULL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!pulling) {
                    return false;
                }
                pulling = false;
                if (event.getAction() == MotionEvent.ACTION_UP && (event.getY() - downY) / PULL_RATIO >= threshold) {
                    refreshing = true;
                    header.show(LoadingLayout.REFRESHING);
                    onRefresh.run();
                } else {
                    header.hide();
                }
                return true;
            default:
                return pulling;
        }
    }

    /**
     * Ends the refresh; lastUpdated (if not null) is shown with the next pull.
     */
    public void complete(CharSequence lastUpdated) {
        refreshing = false;
        if (lastUpdated != null) {
            header.setLastUpdatedLabel(lastUpdated);
        }
        header.hide();
    }

    private boolean isAtTop() {
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }
}
