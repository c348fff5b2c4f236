/*
 * Full-screen viewer for the pictures passed in by the launching screen. onCreate reads the tapped
 * picture, the whole list and an isNet flag from the Intent extras. It then sets up a pinch-zoom
 * pager over the list and moves to the page whose Id matches the tapped picture. The delete and
 * done buttons go to PictureDeleteClickListener and ShowFinishClickListener. When hideProgress is
 * called, ShowRemovePageRunnable runs on the UI thread and the current list is set as the result
 * with code 2.
 */
package com.calrolix.dagps.view.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.PictureView;
import com.calrolix.dagps.presenter.TrackPresenter;
import com.calrolix.dagps.view.view.PinchImageView;
import com.calrolix.dagps.view.view.PinchImageViewPager;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShowAct extends Activity implements PictureView {
    /**
     * Resets the image view before each load and caches images in memory; displayOptions below
     * uses plain defaults.
     */
    DisplayImageOptions cacheOptions;
    LinkedList<PinchImageView> pinchViews;
    PinchImageViewPager viewPager;
    RelativeLayout photoLayout;
    private boolean isNet = false;
    /**
     * Replaced in onCreate by the "picture" extra.
     */
    private Picture picture = new Picture();
    TrackPresenter presenter;

    @Override
    public void showPictures(List<Picture> pictures) {

    }

    PagerAdapter pagerAdapter = new ShowPagerAdapter(this);
    DisplayImageOptions displayOptions;
    List<Picture> pictures = new ArrayList<>();

    @Override
    public void hideProgress() {
        // runOnUiThread allows hideProgress to be called from a background thread.
        runOnUiThread(new ShowRemovePageRunnable(this));
        Intent intent = this.getIntent();
        // The current list goes back in the launching intent with result code 2, the same number
        // PicturesItemClickListener uses as its request code.
        intent.putExtra("pictures", (Serializable) pictures);
        this.setResult(2, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 一定要写在setContentView之前
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.act_show_image);
        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null, so this screen needs the extras that
        // PicturesItemClickListener supplies.
        isNet = bundle.getBoolean("isNet");
        picture = (Picture) getIntent().getSerializableExtra("picture");
        // The list is assumed to hold Picture objects; the generic cast is unchecked.
        pictures = ((List<Picture>) bundle.getSerializable("pictures"));
        pinchViews = new LinkedList<>();
        cacheOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)// 设置图片开始加载图片前，重置imageView
                .cacheInMemory(true)
                .build();
        displayOptions = new DisplayImageOptions.Builder().build();

        viewPager = (PinchImageViewPager) findViewById(R.id.pager);

        photoLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        // 设置背景半透明
        photoLayout.setBackgroundColor(0x70000000);
        viewPager.setAdapter(pagerAdapter);

        // A linear search by Id. A null picture.Id never matches, each list item's Id must not be
        // null, and with no match the pager stays on its first page.
        for (int m = 0; m < pictures.size(); m++) {
            if (pictures.get(m).Id.equals(picture.Id)) {
                viewPager.setCurrentItem(m);
                break;
            }
        }

        presenter = new TrackPresenter(this, this);
        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new PictureDeleteClickListener(this));
        ((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new ShowFinishClickListener(this));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFail() {

    }


}
