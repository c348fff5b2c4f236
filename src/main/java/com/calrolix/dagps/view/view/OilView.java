/*
 * Gauge view that stretches a background bitmap over the whole view and draws three needle bitmaps
 * over it, each rotated by its own angle. setSpeed, setOil and setWater convert input values to
 * those angles and call invalidate so that onDraw redraws the needles. onLayout records the view
 * size, which positions the two lower needles, so their placement is only correct after the first
 * layout.
 */
package com.calrolix.dagps.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calrolix.dagps.R;
import com.calrolix.ffb.desnutilslib.log.LogUtil;

public class OilView extends View implements Runnable {
	private Bitmap pointerBitmap, backgroundBitmap, pointer3Bitmap,
			pointer2Bitmap;
	/**
	 * The matrices are reused on every draw and reset at its start.
	 */
	private Matrix pointerMatrix, pointer3Matrix, pointer2Matrix;
	private float anglePoint = 0f;
	/**
	 * A speed angle of -135 is the needle's resting position, matching an input of 0 in setSpeed.
	 */
	private float angelSpeed = -135f, angelWater = 0f;
	private int viewWidth, viewHeight;

	public OilView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public OilView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OilView(Context context) {
		super(context);
		init();
	}

	private void init() {
		pointerMatrix = new Matrix();
		pointer3Matrix = new Matrix();
		pointer2Matrix = new Matrix();
		pointerBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pointer);
		pointer3Bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pointer3);
		pointer2Bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pointer2);
		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg_speedchart);
		new Thread(this).start();
	}

	/**
	 * 对外表面的方法可以传递角度
	 * 
	 * @param angel
	 */
	public void setSpeed(float angel) {
		// 0-220 对应 -135到135
		angelSpeed = angel * 1.2272727f - 135f;
		// An input of 0 gives -135 and an input of 220 gives 220 × 1.2272727 − 135 ≈ 135.
		LogUtil.log("=angelSpeed=", angel + "");
		invalidate();
	}
	public void setOil(float progressoo) {
		// This reduces to −0.9 × value − 2. For example, an input of 10 gives −11 degrees.
		anglePoint = progressoo*0.1f + (-progressoo) * 1f-2f;
		LogUtil.log("=updateOil=", progressoo + "");

		invalidate();
	}

	public void setWater(float angel) {
		// This reduces to 1.1 × value − 60. For example, an input of 50 gives −5 degrees.
		angelWater = (angel * 0.1f + angel * 1f)-60f;
		LogUtil.log("=angelWater=", angel + "");
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Resetting first stops transforms from piling up across frames.
		pointerMatrix.reset();
		pointer3Matrix.reset();
		pointer2Matrix.reset();

		RectF rectF = new RectF(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(backgroundBitmap, null, rectF, null);
		// 先平移各指针
		pointerMatrix.preTranslate(getWidth() / 2 - 16, 15f);
		// Integer division: a 900 × 600 view puts this needle at (20, 370) and the other lower
		// needle at x = 20 × 38 = 760.
		pointer3Matrix.preTranslate(viewWidth / 45, (viewHeight / 3) * 2 - 30);
		pointer2Matrix.preTranslate((viewWidth / 45) * 38,
				(viewHeight / 3) * 2 - 30);

		// 再绕各自的支点旋转
		pointerMatrix.preRotate(angelSpeed, pointerBitmap.getWidth() / 2,
				pointerBitmap.getHeight() - 30);
		// preRotate after preTranslate makes the rotation apply first in bitmap coordinates. So
		// each pivot is a point on its own bitmap: the speed needle turns about 30 px above its
		// bottom centre, this needle about its top-right corner, and the last about its top-left.
		// This needle gets an extra 6 degrees.
		pointer3Matrix.preRotate(angelWater + 6, pointer3Bitmap.getWidth(), 0);
		pointer2Matrix.preRotate(anglePoint, 0, 0);

		canvas.drawBitmap(pointerBitmap, pointerMatrix, null);
		canvas.drawBitmap(pointer3Bitmap, pointer3Matrix, null);
		canvas.drawBitmap(pointer2Bitmap, pointer2Matrix, null);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// The size is refreshed only when the bounds change.
		if (changed) {
			viewWidth = getWidth();
			viewHeight = getHeight();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * 子线程函数
	 */
	@Override
	public void run() {
	}

}
