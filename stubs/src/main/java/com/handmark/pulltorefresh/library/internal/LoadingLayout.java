// Working replacement for Android-PullToRefresh's loading layout: the header or footer text of a
// pull-to-refresh view; it shows the pull, release or refreshing label for the pull's state, and the
// last-updated label below it.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

public class LoadingLayout extends TextView implements ILoadingLayout {
    public static final int PULL = 0;
    public static final int RELEASE = 1;
    public static final int REFRESHING = 2;

    private CharSequence pullLabel;
    private CharSequence releaseLabel;
    private CharSequence refreshingLabel;
    private CharSequence lastUpdatedLabel;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        setGravity(Gravity.CENTER);
        pullLabel = header ? "Pull to refresh" : "Pull to load more";
        releaseLabel = header ? "Release to refresh" : "Release to load more";
        refreshingLabel = "Loading...";
        setVisibility(GONE);
    }

    /**
     * Shows the label of state (PULL, RELEASE or REFRESHING).
     */
    public void show(int state) {
        CharSequence label = state == PULL ? pullLabel : state == RELEASE ? releaseLabel : refreshingLabel;
        setText(TextUtils.isEmpty(lastUpdatedLabel) ? label : label + "\n" + lastUpdatedLabel);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }
}
