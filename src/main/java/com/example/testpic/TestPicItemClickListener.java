package com.example.testpic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * Opens ImageGridActivity with the tapped item's path value as the extra "imagelist", then
 * finishes TestPicActivity.
 */
class TestPicItemClickListener implements AdapterView.OnItemClickListener {
	
	
	final TestPicActivity activity;
	
	TestPicItemClickListener(TestPicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent i = new Intent(activity, ImageGridActivity.class);
		// ImageGridActivity reads this extra back as a List<ImageItem>, so path must hold such a
		// list.
		i.putExtra("imagelist", (Serializable) activity.items.get(position).path);
		
		activity.startActivity(i);
		// Finishing here takes TestPicActivity off the back stack, so back from the grid does not
		// return to it.
		activity.finish();
		
	}
}
