package com.example.testpic;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * One chosen photo (PictureStore.bitmaps at the "ID" extra) in a DragImageView that can be
 * zoomed and dragged; back and close leave. While state is 0 each layout tells the view the
 * status bar height, so it knows the room it has.
 */
public class ShowAct extends Activity {
	DragImageView dragImageView;
	int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout root = new FrameLayout(this);
		root.setBackgroundColor(Color.BLACK);
		dragImageView = new DragImageView(this);
		dragImageView.setmActivity(this);
		int index = getIntent().getIntExtra("ID", 0);
		if (index >= 0 && index < PictureStore.bitmaps.size()) {
			dragImageView.setImageBitmap(PictureStore.bitmaps.get(index));
		}
		dragImageView.setOnClickListener(new ShowEmptyClickListener(this));
		root.addView(dragImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new ShowBackClickListener(this));
		Button close = new Button(this);
		close.setText("关闭");
		close.setOnClickListener(new ShowCloseClickListener(this));
		bar.addView(back);
		bar.addView(close);
		root.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		setContentView(root);
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ShowLayoutListener(this));
	}
}
