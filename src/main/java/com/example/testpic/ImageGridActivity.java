/*
 * Grid screen that shows the ImageItem list passed in the Intent extra "imagelist" and lets the
 * user select from it. onCreate initialises the ImageManager singleton with the application
 * context, reads the list, then builds the grid. The adapter receives the list and a GridHandler
 * tied to this activity. Selection count, item clicks, cancel and confirm are each handled by a
 * separate listener class given this activity.
 */
package com.example.testpic;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

public class ImageGridActivity extends Activity {
	
	List<ImageItem> imageItems;
	GridView gridView;
	ImageGridAdapter adapter;
	
	ImageManager imageManager;
	Button confirmButton;
	TextView cancelText;
	
	/**
	 * Created along with the activity, before onCreate runs, and shared with the adapter.
	 */
	Handler handler = new GridHandler(this);
	
	private void setupGridView() {
		
		gridView = (GridView) findViewById(R.id.gridview);
		// A transparent selector hides the default highlight drawn on a pressed cell.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, imageItems, handler);
		gridView.setAdapter(adapter);
		
		adapter.setOnSelectCountListener(new ImageGridCountListener(this));
		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
				WindowManager.LayoutParams.FLAG_SECURE);
		
		setContentView(R.layout.activity_image_grid);
		
		imageManager = ImageManager.getInstance();
		imageManager.init(getApplicationContext());
		
		// Unchecked cast; a missing extra yields null, which reaches the adapter as is.
		imageItems = (List<ImageItem>) getIntent().getSerializableExtra("imagelist");
		
		setupGridView();
		
		cancelText = (TextView) findViewById(R.id.tv_cancel);
		cancelText.setOnClickListener(new ImageGridCancelListener(this));
		
		confirmButton = (Button) findViewById(R.id.bt);
		// Starts disabled; nothing in onCreate enables it.
		confirmButton.setEnabled(false);
		confirmButton.setOnClickListener(new ImageGridDoneListener(this));
		
	}
	
}
