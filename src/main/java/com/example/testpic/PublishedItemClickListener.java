/*
 * Opens PhotoActivity for the tapped cell of the published grid, passing its position as the extra
 * "ID"; the cell at index PictureStore.bitmaps.size() is skipped.
 */
package com.example.testpic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PublishedItemClickListener implements AdapterView.OnItemClickListener {
	
	
	final PublishedActivity activity;
	
	PublishedItemClickListener(PublishedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// The last cell is not a picture
		if (position != PictureStore.bitmaps.size()) {
			Intent i = new Intent(activity, PhotoActivity.class);
			
			// Example: tapping the third cell sends ID 2.
			i.putExtra("ID", position);
			activity.startActivity(i);
		}
		
	}
}
