/*
 * Vertical index strip of A–Z plus "#". A touch's y position picks a letter, which is reported to
 * the listener and shown in an optional hint TextView, and the touched letter is drawn inside a
 * blue circle. setPaint lets outside code highlight a letter apart from touch, so two rows can be
 * highlighted at once.
 */
package com.calrolix.dagps.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calrolix.dagps.R;

/**
 * 提供给导航拖动到字母的对应位置
 */
public class SideBar extends View {
	public static String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H",
			"I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z", "#" };
	/**
	 * -1 means no touched letter; only dispatchTouchEvent sets it to a valid index.
	 */
	private int selectedIndex = -1;
	private Paint paint = new Paint();
	private OnTouchingLetterChangedListener listener;
	TextView hintView;
	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float y = event.getY();
		final int oldSelectedIndex = selectedIndex;
		final OnTouchingLetterChangedListener listener = SideBar.this.listener;
		// The strip is split into equal bands: height 540 and y 100 give 100/540*27 = 5, which is
		// "F". The cast truncates toward zero, so a y slightly above the top still maps to 0,
		// while a y past the bottom gives 27 or more and is ignored below.
		final int index = (int) (y / getHeight() * LETTERS.length);
		switch (action) {
		// UP and CANCEL clear the selection. All other actions fall into default.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundDrawable(new ColorDrawable(0));
			selectedIndex = -1;
			invalidate();
			if (hintView != null)
				hintView.setVisibility(INVISIBLE);
			break;

		default:
			setBackgroundResource(R.drawable.sidebar_background);
			// The listener and hint fire only when the band changes, so dragging within one letter
			// does not repeat the callback.
			if (oldSelectedIndex != index) {
				if (index >= 0&& index < LETTERS.length) {
					if (listener != null) {
						listener.onTouchingLetterChanged(LETTERS[index]);
					}
					if (hintView != null) {
						hintView.setText(LETTERS[index]);
						hintView.setVisibility(VISIBLE);
					}
					selectedIndex = index;
					invalidate();
				}
			}
			break;
		}
		// Returning true for every action, DOWN included, keeps the whole gesture on this view.
		return true;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		final int size = LETTERS.length;
		final int viewHeight = getHeight();
        final int viewWidth = getWidth();
        // Integer division leaves any remainder unused at the bottom. Each letter's baseline sits
        // at the bottom of its band; for example, a band of 20 puts "C" at y 60.
        final int singleHeight = viewHeight / size;
        
		for (int i = 0; i < size; i++) {
			paint.setColor(Color.rgb(33, 65, 98));
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			paint.setTextSize(20);
			final float xPos = viewWidth / 2 - paint.measureText(LETTERS[i]) / 2;
			final float yPos = singleHeight * i + singleHeight;
			// The circle is drawn in blue and then the paint turns white, so the unconditional
			// drawText that follows also draws this letter in white.
			if (i == selectedIndex) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
				canvas.drawCircle(xPos+5, yPos-5, 20, paint);
				paint.setColor(Color.parseColor("#ffffff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				paint.setTextSize(20);
				canvas.drawText(LETTERS[i], xPos, yPos, paint);
			}
			canvas.drawText(LETTERS[i], xPos, yPos, paint);
			if (currentLetter.equals(LETTERS[i])) {
				paint.setColor(Color.parseColor("#3399ff"));
				paint.setFakeBoldText(true);
				canvas.drawCircle(xPos+5, yPos-5, 20, paint);
				paint.setColor(Color.parseColor("#ffffff"));
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setAntiAlias(true);
				paint.setTextSize(20);
				canvas.drawText(LETTERS[i], xPos, yPos, paint);
			}
			// reset clears the highlight color and fake bold so they do not carry into the next
			// letter.
			paint.reset();
		}
	}

	private String currentLetter = "";
	/**
	 * Replaces the externally highlighted letter and redraws. When b is true and a hint view is
	 * set, the hint is shown and message 0 is posted to handler 1500 ms later.
	 */
	public void setPaint(String letter, boolean b) {
		currentLetter = letter;
		if (hintView != null) {
			hintView.setText(letter);
			if (b) {
				hintView.setVisibility(VISIBLE);
				handler.sendEmptyMessageDelayed(0, 1500);
			}
		}
		invalidate();
	}
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}

	};

	public void setTextView(TextView hintView) {
		// The hint view shows the touched letter during a drag and is hidden on UP or CANCEL.
		this.hintView = hintView;
	}
}
