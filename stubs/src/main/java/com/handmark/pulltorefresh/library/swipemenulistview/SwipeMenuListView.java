// Working replacement for this pull-to-refresh copy's SwipeMenuListView: a PullToRefreshListView1 whose
// rows open a menu (made by the c_2 creator) when swiped left and close it when swiped right or when
// an item is tapped. Taps on menu items go to the a_2 listener (row position in the adapter, menu,
// item index); swipes start and end are told to the b_2 listener.
package com.handmark.pulltorefresh.library.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class SwipeMenuListView extends PullToRefreshListView1 {
    private final int touchSlop;
    private c_2 menuCreator;
    private a_2 menuItemClickListener;
    private b_2 swipeListener;
    private float downX, downY;
    private SwipeRow touchedRow;
    private boolean swiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(c_2 menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(a_2 listener) {
        this.menuItemClickListener = listener;
    }

    public void setOnSwipeListener(b_2 listener) {
        this.swipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter != null ? new MenuAdapter(adapter) : null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
            // Touching another row leaves an open menu open in this stub, while the library closes
            // that menu and takes the touch.
            View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
            touchedRow = child instanceof SwipeRow ? (SwipeRow) child : null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && isSwipe(event)) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (swiping || isSwipe(event)) {
                    if (!swiping) {
                        swiping = true;
                        if (swipeListener != null) {
                            swipeListener.a(touchedRow.position);
                        }
                    }
                    // The menu shows or hides at once by visibility. The library's row slides the
                    // menu in with the finger and opens it only past half the menu's width or on a
                    // fling.
                    touchedRow.setOpen(event.getX() < downX);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (swipeListener != null) {
                        swipeListener.b(touchedRow.position);
                    }
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        return touchedRow != null && touchedRow.menu != null && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(dy);
    }

    /**
     * Told when a menu item is tapped: the row's position in the adapter, its menu and the item's
     * index in it.
     */
    public interface a_2 {
        void a(int position, com.handmark.pulltorefresh.library.swipemenulistview.a_2 menu, int index);
    }

    /**
     * Told when a swipe on the row at position starts (a) and ends (b).
     */
    public interface b_2 {
        void a(int position);

        void b(int position);
    }

    /**
     * A row: the app's view, and its menu beside it, hidden until the row is swiped open.
     */
    private class SwipeRow extends LinearLayout {
        View content;
        com.handmark.pulltorefresh.library.swipemenulistview.a_2 menu;
        final LinearLayout menuLayout;
        int position;

        SwipeRow(Context context, View content) {
            super(context);
            setOrientation(HORIZONTAL);
            menuLayout = new LinearLayout(context);
            menuLayout.setVisibility(GONE);
            setContent(content);
            addView(menuLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        void setContent(View newContent) {
            if (content == newContent) {
                return;
            }
            if (content != null) {
                removeView(content);
            }
            content = newContent;
            addView(content, 0, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        void buildMenu() {
            if (menu != null || menuCreator == null) {
                return;
            }
            menu = new com.handmark.pulltorefresh.library.swipemenulistview.a_2(getContext());
            menuCreator.a(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                d item = menu.items.get(i);
                ImageView view = new ImageView(getContext());
                view.setBackgroundDrawable(item.background);
                if (item.icon != 0) {
                    view.setImageResource(item.icon);
                }
                view.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.a(position, menu, index);
                        }
                        setOpen(false);
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        item.width > 0 ? item.width : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER_VERTICAL;
                menuLayout.addView(view, lp);
            }
        }

        void setOpen(boolean open) {
            menuLayout.setVisibility(open && menu != null ? VISIBLE : GONE);
        }
    }

    /**
     * Wraps the app's adapter so each of its views sits in a SwipeRow.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row;
            if (convertView instanceof SwipeRow) {
                row = (SwipeRow) convertView;
                row.setContent(adapter.getView(position, row.content, parent));
                row.setOpen(false);
            } else {
                row = new SwipeRow(parent.getContext(), adapter.getView(position, null, parent));
            }
            row.position = position;
            row.buildMenu();
            return row;
        }
    }
}
