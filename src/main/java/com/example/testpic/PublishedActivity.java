/*
 * Builds its whole screen in code: a vertical layout with a tappable text on top and, below it, a
 * four-column photo grid fed by PhotoGridAdapter. Grid taps and the text's taps go to their own
 * listener classes, and the adapter is told to update on every resume.
 */
package com.example.testpic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The grid of the chosen photos; a tap on a photo opens it in PhotoActivity. Coming back loads
 * the photos added meanwhile.
 */
public class PublishedActivity extends Activity {
	GridView gridView;
	PhotoGridAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gridView = new GridView(this);
		gridView.setNumColumns(4);
		// A transparent selector means a pressed or selected cell shows no highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new PhotoGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new PublishedItemClickListener(this));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView sendView = new TextView(this);
		sendView.setText("发送");
		sendView.setPadding(24, 24, 24, 24);
		sendView.setOnClickListener(new PublishedEmptyClickListener(this));
		root.addView(sendView);
		// Height 0 with weight 1 lets the grid take all the height left under the text.
		root.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first update happens before the grid is
		// first shown.
		adapter.update();
	}
}
