/*
 * Hides a header above the rows by giving it a negative top padding equal to its height, and pulls
 * it into view as the user drags down from the first row. onTouchEvent runs a small state machine
 * of idle, pull, release and refreshing: half the finger's travel becomes header padding, and
 * lifting the finger past the header's height starts a refresh. The refresh calls the listener and
 * keeps the header open until a(String) puts it back. firstVisibleItem, fed by onScroll, decides
 * whether a drag may start a pull.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView with a header that is pulled down from the top of the list: past its own height
 * and let go, the list refreshes (OnRefreshListener) until a(String) reports it done. The owner's
 * scroll listener hands the scroll events on to onScroll/onScrollStateChanged.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    private final LinearLayout header;
    private final TextView headerText;
    private final TextView lastUpdatedText;
    private final ProgressBar headerProgress;
    /**
     * 56 dp in pixels; the header is hidden by this much negative padding, and a pull must go past
     * it to refresh.
     */
    private final int headerHeight;
    private OnRefreshListener onRefreshListener;
    private int state = STATE_IDLE;
    /**
     * Kept from the last onScroll call; 0 means the first row is visible, so a pull may begin.
     */
    private int firstVisibleItem;
    /**
     * Y where the pull began, or -1 when no pull is being tracked.
     */
    private float downY = -1;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (56 * density);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(GONE);
        header.addView(headerProgress);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        headerText = new TextView(context);
        lastUpdatedText = new TextView(context);
        lastUpdatedText.setVisibility(GONE);
        texts.addView(headerText);
        texts.addView(lastUpdatedText);
        header.addView(texts);
        header.setMinimumHeight(headerHeight);
        // Added as not selectable, so it cannot be clicked as a row.
        addHeaderView(header, null, false);
        setHeaderPadding(-headerHeight);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * The refresh is done: the header goes back up, showing when the list was last updated.
     */
    public void a(String lastUpdated) {
        // A null argument keeps the previous last-updated text as it is.
        if (lastUpdated != null) {
            lastUpdatedText.setText(lastUpdated);
            lastUpdatedText.setVisibility(VISIBLE);
        }
        state = STATE_IDLE;
        headerProgress.setVisibility(GONE);
        setHeaderPadding(-headerHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, touches go straight to the list and the header stays in place.
        if (state == STATE_REFRESHING) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A pull is tracked only when the touch starts with the first row showing;
                // otherwise downY is -1.
                downY = firstVisibleItem == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that starts lower down can still become a pull once the list has scrolled
                // back to the top.
                if (downY < 0 && firstVisibleItem == 0) {
                    downY = ev.getY();
                }
                if (downY >= 0) {
                    // Uses half the finger's travel: a 150 px drag gives 75 px, which passes a 56
                    // dp header at density 1 and shows the release text.
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    // Upward moves leave the header and the state as they were.
                    if (pulled > 0) {
                        setHeaderPadding(pulled - headerHeight);
                        state = pulled > headerHeight ? STATE_RELEASE : STATE_PULL;
                        headerText.setText(state == STATE_RELEASE ? "松开刷新" : "下拉刷新");
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                // Only a release past the threshold refreshes; a shorter pull hides the header
                // again.
                if (state == STATE_RELEASE) {
                    state = STATE_REFRESHING;
                    // Zero padding shows the whole header for the rest of the refresh.
                    setHeaderPadding(0);
                    headerText.setText("正在刷新...");
                    headerProgress.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                } else if (state == STATE_PULL) {
                    state = STATE_IDLE;
                    setHeaderPadding(-headerHeight);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderPadding(int top) {
        header.setPadding(0, top, 0, 0);
    }
}
