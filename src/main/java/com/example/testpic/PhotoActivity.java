/*
 * Shows the chosen photos full-screen in a ViewPager built in code, under a bar with back, delete
 * and done buttons. onCreate copies PictureStore's state into the activity's own lists, and each
 * bitmap gets one ImageView page. The button and page-change listeners receive the activity and
 * work through its fields. The adapter shows whichever view list it currently holds and redraws
 * every page when the data changes.
 */
package com.example.testpic;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipes through the chosen photos, starting at the "ID" extra. Delete removes the one shown
 * (from a copy of the lists); done writes the copy back to PictureStore, back leaves it as it was.
 */
public class PhotoActivity extends Activity {
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	List<String> paths = new ArrayList<String>();
	List<String> deletedNames = new ArrayList<String>();
	List<View> pageViews = new ArrayList<View>();
	/**
	 * Copied from PictureStore.currentIndex, the number of paths already loaded into bitmaps.
	 */
	int count;
	int currentIndex;
	ViewPager pager;
	PhotoPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the list is copied; the Bitmap objects are shared with PictureStore.
		bitmaps.addAll(PictureStore.bitmaps);
		paths.addAll(PictureStore.selectedPaths);
		count = PictureStore.currentIndex;

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new PhotoBackClickListener(this));
		Button delete = new Button(this);
		delete.setText("删除");
		delete.setOnClickListener(new PhotoDeleteClickListener(this));
		Button done = new Button(this);
		done.setText("完成");
		done.setOnClickListener(new PhotoDoneClickListener(this));
		bar.addView(back);
		// A zero-width view with weight 1 takes the free space and pushes delete and done to the
		// right edge.
		bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
		bar.addView(delete);
		bar.addView(done);
		root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		for (Bitmap bitmap : bitmaps) {
			ImageView imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(bitmap);
			pageViews.add(imageView);
		}
		pager = new ViewPager(this);
		// A code-built view needs an id for the framework to save and restore its state.
		pager.setId(View.generateViewId());
		pagerAdapter = new PhotoPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new PhotoPageChangeListener(this));
		// Height 0 with weight 1 makes the pager fill everything below the bar.
		root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		// Clamps the start page into range. With 5 photos, an extra of 7 gives 4 and -2 gives 0.
		// With no photos, size minus 1 is -1, and max turns it into 0.
		currentIndex = Math.max(0, Math.min(getIntent().getIntExtra("ID", 0), pageViews.size() - 1));
		pager.setCurrentItem(currentIndex);
	}

	/**
	 * One page for each view; setViews hands it the list after a delete.
	 */
	static class PhotoPagerAdapter extends PagerAdapter {
		private List<View> views;

		PhotoPagerAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * Swaps the list only; notifyDataSetChanged is still needed for the pager to redraw.
		 */
		void setViews(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself, so a page matches its object by identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			// A view may still be attached after a data change, and addView throws for a child
			// that already has a parent, so it is detached first.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a
			// removed photo's page does not stay on screen.
			return POSITION_NONE;
		}
	}
}
