/*
 * Makes one child view for every adapter item, with no reuse. Child i goes on page i / 9, at
 * column i % 3 and row (i % 9) / 3, with pages one view width apart along x. Paging scrolls the
 * whole group: drags move scrollX directly, and a release or setCurrentItem starts a Scroller
 * animation that computeScroll advances. Taps are hit-tested against child bounds in scrolled
 * coordinates. Adapter changes rebuild all children through the registered observer.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Lays the views of its adapter out in pages of a grid (3 columns by 3 rows) side by side;
 * a sideways swipe turns to the next or previous page, a tap on an item reports it to the
 * OnItemClickListener.
 */
public class DraggableGridViewPager extends ViewGroup {
    private static final int COL_COUNT = 3;
    private static final int ROW_COUNT = 3;
    /**
     * Nine items per page.
     */
    private static final int PAGE_SIZE = COL_COUNT * ROW_COUNT;

    private ListAdapter adapter;
    /**
     * A change and an invalidation rebuild the children the same way.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;
    private final Scroller scroller;
    private final int touchSlop;
    /**
     * The page shown at rest. setCurrentItem and dataSetChanged keep it within 0 to pageCount - 1,
     * and at 0 when there are no pages.
     */
    private int currentPage;
    /**
     * X of the last DOWN, used for the slop test and the swipe distance.
     */
    private float downX;
    /**
     * X of the previous event, used to scroll by the step since then.
     */
    private float lastX;
    private boolean dragging;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public DraggableGridViewPager(Context context) {
        this(context, null);
    }

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering keeps the old adapter's later changes from rebuilding this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        dataSetChanged();
    }

    public int getPageCount() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Ceiling division: 10 items give (10 + 8) / 9 = 2 pages, 9 items give 1, and 0 give 0.
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    public int getCurrentItem() {
        return currentPage;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    /**
     * Each rebuild asks for every view with a null convertView, so every item view is made anew.
     */
    private void dataSetChanged() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, this));
            }
        }
        // Past the last page, for example page 2 after the items drop from 20 to 9, the view jumps
        // to the last page without animation. With no items, page 0 is kept.
        if (currentPage >= Math.max(1, getPageCount())) {
            currentPage = Math.max(0, getPageCount() - 1);
            scrollTo(currentPage * getWidth(), 0);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets exactly one cell; for example, 300 px wide with no padding gives 100 px
        // cells. Integer division may leave a few pixels unused.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
        int cellHeight = (height - getPaddingTop() - getPaddingBottom()) / ROW_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // Takes the spec sizes as given, whatever the measure mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The page width equals the view width, which matches the getWidth steps used for
        // scrolling.
        int pageWidth = r - l;
        int cellWidth = (pageWidth - getPaddingLeft() - getPaddingRight()) / COL_COUNT;
        int cellHeight = (b - t - getPaddingTop() - getPaddingBottom()) / ROW_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            int page = i / PAGE_SIZE;
            int inPage = i % PAGE_SIZE;
            // For example, i = 13 at width 300 with no padding: page 1, inPage 4, left = 300 + 100
            // = 400, top = 100.
            int left = page * pageWidth + getPaddingLeft() + inPage % COL_COUNT * cellWidth;
            int top = getPaddingTop() + inPage / COL_COUNT * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !dragging) {
            // A tap on an item's own clickable view (its button) is an item click too.
            clickAt(ev.getX() + getScrollX(), ev.getY());
        }
        // Once dragging, returning true takes the gesture from the children, and later events go
        // to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running settle so the finger takes over from the current scroll.
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (onPageChangeListener != null) {
                        // State 1 marks the start of a drag; setCurrentItem later reports 0.
                        onPageChangeListener.onPageScrollStateChanged(1);
                    }
                }
                if (dragging) {
                    // Scroll is clamped to 0 through (pages - 1) * width; for example, 3 pages of
                    // 300 px allow 0 to 600.
                    int max = Math.max(0, (getPageCount() - 1) * getWidth());
                    // A finger moving left lowers X and raises scrollX, showing the next page.
                    int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX()));
                    scrollTo(x, 0);
                    if (onPageChangeListener != null && getWidth() > 0) {
                        // For example, x = 450 at width 300 gives position 1, offset 0.5 and 150
                        // px.
                        onPageChangeListener.onPageScrolled(x / getWidth(), (x % getWidth()) / (float) getWidth(), x % getWidth());
                    }
                }
                // Updated on every move, so the first drag step scrolls only by the distance since
                // the previous event, not since DOWN.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int page = currentPage;
                    float moved = ev.getX() - downX;
                    // More than a quarter width turns one page. At width 400, a move of -150 goes
                    // forward and -80 snaps back. At most one page turns per release.
                    if (moved < -getWidth() / 4f) {
                        page++;
                    } else if (moved > getWidth() / 4f) {
                        page--;
                    }
                    // Clamps the page and animates from wherever the drag left scrollX.
                    setCurrentItem(page);
                } else {
                    clickAt(ev.getX() + getScrollX(), ev.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles back onto the current page.
                setCurrentItem(currentPage);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void setCurrentItem(int page) {
        // With 0 pages, min gives -1 and max raises it to 0.
        page = Math.max(0, Math.min(page, getPageCount() - 1));
        int dx = page * getWidth() - getScrollX();
        // A 300 ms animation. invalidate leads to computeScroll, which applies each step.
        scroller.startScroll(getScrollX(), 0, dx, 0, 300);
        invalidate();
        if (page != currentPage) {
            currentPage = page;
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(page);
            }
        }
        // Idle (0) is sent on every call, even when the page did not change and the animation is
        // still running.
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageScrollStateChanged(0);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs; each frame scrolls and asks for
        // another draw.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * x must already include scrollX, because child bounds are in content coordinates that span
     * all pages.
     */
    private void clickAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                if (onItemClickListener != null) {
                    // The parent argument is null, so a listener cannot use it. The position is
                    // the child index, which matches the adapter position.
                    onItemClickListener.onItemClick(null, child, i, adapter.getItemId(i));
                }
                // Stops at the first hit, since cells never overlap.
                return;
            }
        }
    }
}
