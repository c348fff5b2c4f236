/*
 * Expandable list with swipe-to-reveal delete. A leftward drag of more than 50 px shifts the
 * touched row's R.id.view by the drag and shows its R.id.btn_delete, and releasing past that point
 * pins the row at -100 px and records it as open. The next move closes the open row, and rightward
 * drags reset the touched row. onMeasure asks for the height of all rows instead of the parent's
 * limit. Moves that drive a row first send a synthetic cancel to the base list, so its own
 * scrolling and item pressing stop for that step.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;
import com.nineoldandroids.view.ViewHelper;

public class SlideExpandListView extends ExpandableListView {
    private int downX;    //手指触摸屏幕时的横坐标
    private int touchPosition;    //手指触摸的条目的位置
    private View downItem;    //手指触摸是的条目
    private boolean isOpen = false;    // 有点已经打开
    /**
     * The row pinned open by the last release. isOpen is true only while this row has not been
     * closed by a later move.
     */
    private View openItem;
    private boolean isHandled = false;
    private boolean isSwipingRight=false;
    public SlideExpandListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry. With AT_MOST, the list can report the full height of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int) ev.getX();
                //先通过坐标点找到位置，再得到此位置的item
                touchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                // pointToPosition returns a flat list position, so subtracting the first visible
                // position gives the child index. Off any row it returns INVALID_POSITION,
                // getChildAt yields null, and downItem stays null.
                downItem = getChildAt(touchPosition - getFirstVisiblePosition());
                LogUtil.log("vivi","downX--"+touchPosition);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOpen){
                    if (openItem!=null) {
                        final Button delete = (Button) openItem.findViewById(R.id.btn_delete);
                        final View view = openItem.findViewById(R.id.view);
                        if (view!=null) {
                            ViewHelper.setTranslationX(view,0);
                        }
                        if (delete!=null) {
                            delete.setVisibility(GONE);
                        }
                        // The cancel copies the move, keeps its pointer index in the action bits
                        // and is sent back through this method. isOpen is cleared just before, so
                        // the CANCEL branch below treats no row as open.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL |
                                (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        isOpen = false;
                        onTouchEvent(cancel);
                    }
                }

                isOpen=false;
                float moveX=ev.getX()-downX;
                if (moveX>0){
                    isSwipingRight=true;
                    if (downItem!=null) {
                        final View view = downItem.findViewById(R.id.view);
                        final Button delete = (Button) downItem.findViewById(R.id.btn_delete);
                            if (view!=null) {
                                ViewHelper.setTranslationX(view,0);
                            }
                            if (delete!=null) {
                                delete.setVisibility(GONE);
                            }
                    }
                    // Past 30 px to the right, the cancel reaches the UP/CANCEL branch, which
                    // leaves rows alone for a rightward offset, and the move itself goes to the
                    // base list.
                    if (moveX>30) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL |
                                (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        onTouchEvent(cancel);
                        return super.onTouchEvent(ev);
                    }
                }else{
                    // Example: downX 300 and x 220 give a moveX of -80, so the row slides 80 px
                    // left with its delete button shown. Between -50 and 0, the move goes straight
                    // to the base list.
                    if (downItem != null && moveX < -50) {
                        final View view = downItem.findViewById(R.id.view);
                        final Button delete = (Button) downItem.findViewById(R.id.btn_delete);
                        if (view!=null) {
                            ViewHelper.setTranslationX(view,moveX);
                        }
                        if (delete!=null) {
                            delete.setVisibility(VISIBLE);
                        }
                    }else{
                        return super.onTouchEvent(ev);
                    }
                }
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL |
                                (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                super.onTouchEvent(cancel);
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                LogUtil.log("vivi","ACTION_UP");
                // Only a release more than 50 px left of the down point opens a row: downX 300 and
                // an up at 240 give -60, so the row snaps to a fixed -100 px whatever the drag
                // length.
                if (ev.getX()-downX < -50 && !isOpen) {
                    LogUtil.log("vivi","event.getX()-downX="+(ev.getX()-downX));
                    if (downItem != null) {
                        final View view = downItem.findViewById(R.id.view);
                        final Button delete = (Button) downItem.findViewById(R.id.btn_delete);
                        if (view!=null) {
                            ViewHelper.setTranslationX(view,-100);
                        }
                        if (delete!=null) {
                            delete.setVisibility(VISIBLE);
                        }
                        isOpen = true;
                        openItem = downItem;
                    } else {
                        isOpen = false;
                    }
                }
                break;
        }
        // MOVE always returns above, so this handles DOWN, UP, CANCEL and any other action by
        // passing it on to the base list.
        return super.onTouchEvent(ev);
    }
}
