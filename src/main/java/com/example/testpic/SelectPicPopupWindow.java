/*
 * Full-screen popup that slides up a panel with camera, photo and cancel buttons, showing itself
 * at the bottom of parent as soon as it is constructed. The constructor inflates the layout,
 * starts its fade and slide animations, and makes the window focusable and dismissible by an
 * outside touch. It then attaches the listeners: CameraClickListener and TestPicClickListener with
 * this popup and the context, and DismissClickListener for cancel. cls goes into the static
 * targetClass, so each new popup overwrites it for all instances.
 */
package com.example.testpic;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class SelectPicPopupWindow extends PopupWindow {
	
	
	private Context context;
	 
	private String savePath = "";
	
	private static Class<?> targetClass;
	
	public SelectPicPopupWindow(Context context, View parent, Class<?> cls) {
		super();
		
		this.context = context;
		targetClass = cls;

		View view = View.inflate(context, R.layout.item_popupwindows, null);
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Older Android versions need a non-null background before a PopupWindow closes on an
		// outside touch or the back key.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
		Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

		bt1.setOnClickListener(new CameraClickListener(this, context));
		bt2.setOnClickListener(new TestPicClickListener(this, context));
		bt3.setOnClickListener(new DismissClickListener(this));
	}
	
}
