/*
 * Builds its whole layout in code: a panorama view with an address strip over it, three seek bars
 * and a row of three buttons. It then opens the panorama at the latitude and longitude from the
 * intent extras. The panorama view follows the activity's pause, resume and destroy. The
 * definition button opens a bottom popup picker over the dimmed window, and applyDefinition stores
 * a definition and puts its name on that button.
 */
package com.example.BaiduMap;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.calrolix.ffb.basemapdesn.entity.Definition;
import com.calrolix.ffb.loopview.picker.LoopPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Street view of the point in the "lat"/"lng" extras (BaseBaiduMaps.showPanorama): the panorama
 * with its address, seek bars for heading, pitch and zoom, and buttons that show or hide the
 * topology arrows, change the arrow texture and pick the picture definition.
 */
public class PanoDemoMain extends Activity {
	PanoramaView panoramaView;
	TextView addressView;
	Button toggleButton;
	Button definitionButton;
	boolean topoLinkShown = true;
	/**
	 * Three definitions in a fixed order; index 0 is the initial selection and gives the button
	 * its first label.
	 */
	List<Definition> definitionList = new ArrayList<Definition>();
	int definitionIndex = 0;
	Definition definition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		definitionList.add(new Definition("高清"));
		definitionList.add(new Definition("中等"));
		definitionList.add(new Definition("流畅"));
		// Set before the buttons are built, because the definition button shows its name.
		definition = definitionList.get(definitionIndex);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);

		FrameLayout panoFrame = new FrameLayout(this);
		panoramaView = new PanoramaView(this);
		panoramaView.setPanoramaViewListener(new PanoramaLoadListener(this));
		panoFrame.addView(panoramaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addressView = new TextView(this);
		// Semi-transparent black behind white text keeps the address readable over the picture.
		addressView.setBackgroundColor(0x99000000);
		addressView.setTextColor(Color.WHITE);
		addressView.setPadding(16, 8, 16, 8);
		panoFrame.addView(addressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		// Zero height with weight 1 gives the panorama all the height the seek bars and buttons
		// leave.
		root.addView(panoFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		// Ranges and starting points: heading runs from 0 to 360 starting at 0, pitch from 0 to
		// 180 starting at 90, and zoom from 0 to 4 starting at 2.
		root.addView(seekBar(360, 0, new HeadingSeekListener(this)));
		root.addView(seekBar(180, 90, new PitchSeekListener(this)));
		root.addView(seekBar(4, 2, new ZoomSeekListener(this)));

		LinearLayout buttons = new LinearLayout(this);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		toggleButton = new Button(this);
		toggleButton.setText("隐藏全景箭头");
		toggleButton.setOnClickListener(new TopoLinkToggleListener(this));
		Button arrowButton = new Button(this);
		arrowButton.setText("更换箭头");
		arrowButton.setOnClickListener(new ArrowTextureClickListener(this));
		definitionButton = new Button(this);
		definitionButton.setText(definition.name);
		definitionButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				showDefinitionPicker();
			}
		});
		buttons.addView(toggleButton);
		buttons.addView(arrowButton);
		buttons.addView(definitionButton);
		root.addView(buttons);
		setContentView(root);

		// Missing extras read as 0.0.
		double lat = getIntent().getDoubleExtra("lat", 0.0D);
		double lng = getIntent().getDoubleExtra("lng", 0.0D);
		// setPanorama takes the longitude before the latitude.
		panoramaView.setPanorama(lng, lat);
	}

	@Override
	protected void onPause() {
		// The panorama is paused before the activity's own handling and resumed after it, and it
		// is released on destroy.
		panoramaView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		panoramaView.onResume();
	}

	@Override
	protected void onDestroy() {
		panoramaView.destroy();
		super.onDestroy();
	}

	private SeekBar seekBar(int max, int progress, SeekBar.OnSeekBarChangeListener listener) {
		SeekBar seekBar = new SeekBar(this);
		seekBar.setMax(max);
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(listener);
		return seekBar;
	}

	/** A bottom wheel of the definitions; the window is dimmed while it is open. */
	void showDefinitionPicker() {
		LoopPicker picker = new LoopPicker(this);
		picker.setBackgroundColor(Color.WHITE);
		picker.setItems(definitionList);
		picker.setSelectedIndex(definitionIndex);
		picker.setOnContentSelectedListener(new DefinitionSelectListener(this));
		PopupWindow popupWindow = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background together with outside touch lets a tap outside the picker close
		// it.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		// Dims the whole activity window while the picker is open.
		setBackgroundAlpha(0.5f);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** The picked definition is kept and shown on its button. */
	void applyDefinition(Definition definition) {
		this.definition = definition;
		definitionButton.setText(definition.name);
	}

	void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// 1 is fully opaque; 0.5 halves the window's opacity.
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}
}
