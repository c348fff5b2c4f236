// Working replacement for Android-PullToRefresh's loading-layout proxy: sets a text on several
// loading layouts (header, footer or both) at once.
package com.handmark.pulltorefresh.library.internal;

import com.handmark.pulltorefresh.library.ILoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayoutProxy implements ILoadingLayout {
    /**
     * A list holds the layouts, so a layout added twice is set twice; the library's proxy keeps a
     * set.
     */
    private final List<ILoadingLayout> layouts = new ArrayList<>();

    public void add(ILoadingLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        for (ILoadingLayout layout : layouts) {
            layout.setLastUpdatedLabel(label);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (ILoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}
