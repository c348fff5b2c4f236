/*
 * Builds a list screen in code: ImageManager is set up with the application context, its albums
 * are read once in onCreate, and each album is shown with a cancel text above the list. Taps go to
 * TestPicItemClickListener and TestPicFinishClickListener, which get this activity.
 */
package com.example.testpic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * The albums of the device, each with its number of pictures; a tap opens the album's pictures
 * in ImageGridActivity.
 */
public class TestPicActivity extends Activity {
	List<ImageManager.Album> items;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageManager imageManager = ImageManager.getInstance();
		// init is called before getAlbums, so the albums are read from an initialised manager.
		imageManager.init(getApplicationContext());
		items = imageManager.getAlbums();

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView cancelView = new TextView(this);
		cancelView.setText(android.R.string.cancel);
		cancelView.setPadding(24, 24, 24, 24);
		cancelView.setOnClickListener(new TestPicFinishClickListener(this));
		root.addView(cancelView);
		listView = new ListView(this);
		// items is the list kept in the field, and the adapter shows that same list.
		listView.setAdapter(new ArrayAdapter<ImageManager.Album>(this, android.R.layout.simple_list_item_1, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The cast works because simple_list_item_1 is a single TextView, which is what
				// ArrayAdapter returns for that layout.
				TextView view = (TextView) super.getView(position, convertView, parent);
				ImageManager.Album album = getItem(position);
				// The label is the album's name with the size of its path list, for example
				// "Camera (12)" for an album of twelve paths.
				view.setText(album.name + " (" + album.path.size() + ")");
				return view;
			}
		});
		listView.setOnItemClickListener(new TestPicItemClickListener(this));
		// Width MATCH_PARENT, height 0 and weight 1 let the list fill the height under the cancel
		// text.
		root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}
}
