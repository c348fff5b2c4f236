/*
 * Picture gallery for a device. initViews requests pictures through TrackPresenter, then builds a
 * pull-to-refresh grid backed by PictureAdapter and the shared ImageLoader. Results return through
 * showPictures, which copies them into pictures and refreshes the grid on the UI thread; onFail
 * posts PicturesShowRunnable instead. onResolutionRequested opens a resolution chooser, and
 * confirmTakePhoto asks before passing channel, resolution, quality and shot time to
 * TakePhotoConfirmListener. CommandPresenter is created in bindListeners, and onRestart reloads
 * the adapter.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.EmptyMarker;
import com.calrolix.dagps.callback2.PictureView;
import com.calrolix.dagps.adapter.PictureAdapter;
import com.calrolix.dagps.adapter.TimeSelectorAdapter;
import com.calrolix.dagps.presenter.CommandPresenter;
import com.calrolix.dagps.presenter.TrackPresenter;
import com.calrolix.dagps.util.AuthImageDownloader;
import com.calrolix.dagps.util.JpegAwareImageDecoder;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Picture;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

public class PicturesAct extends BaseActMotionFinish implements PictureView, EmptyMarker {
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    Dialog resolutionDialog;
    private ListView resolutionList;

    TrackPresenter picturePresenter;
    PictureAdapter pictureAdapter;
    PullToRefreshGridView gridView = null;
    List<Picture> pictures = new ArrayList<>();
    int pageIndex = 0;

    String videoResolution = "320*240";
    TextView emptyTipText;//没有图片提示

    CommandPresenter pictureController;
    boolean firstLoad=true;

    /**
     * Created at construction and shared by every resolution dialog this activity opens.
     */
    private AdapterView.OnItemClickListener resolutionItemListener = new PicturesItemClickListener2(this);



    /**
     * 图片加载器及图片列表设置
     */
    private void initImageLoader() {
        // ImageLoader is a process-wide singleton; init applies this configuration only if it was
        // not already initialized, otherwise the library keeps the earlier one.
        imageLoader = ImageLoader.getInstance();
        // MD5 names disk-cache files, tasks run first-in first-out, and the weak memory cache lets
        // the garbage collector reclaim bitmaps.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .memoryCache(new WeakMemoryCache())
                .imageDecoder(new JpegAwareImageDecoder(true))
                .writeDebugLogs()
                .imageDownloader(new AuthImageDownloader(this))
                .build();
        imageLoader.init(config);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Placeholders cover loading, empty and failed URIs; RGB_565 uses 2 bytes per pixel
        // instead of 4, so a 200x200 thumbnail takes 80,000 bytes rather than 160,000.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .decodingOptions(options)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        gridView = findViewById(R.id.gridview);
        // Only a pull from the top triggers a refresh, which GridRefreshListener handles.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initPullToRefresh();
        pictureAdapter = new PictureAdapter(this, imageLoader, displayOptions);
        gridView.setAdapter(pictureAdapter);
        gridView.setOnItemClickListener(new PicturesItemClickListener(this));
        gridView.setOnRefreshListener(new GridRefreshListener(this));
    }


    //下拉刷新设置
    private void initPullToRefresh() {
        // The arguments (true, false) select the header labels and (false, true) the footer
        // labels.
        ILoadingLayout startLayout = gridView.getLoadingLayoutProxy(true,
                false);
        startLayout.setPullLabel(getString(R.string.str_pull_down_update));
        startLayout.setRefreshingLabel(getString(R.string.str_updating));
        startLayout.setReleaseLabel(getString(R.string.str_release_update));
        ILoadingLayout endLayout = gridView
                .getLoadingLayoutProxy(false, true);
        endLayout.setRefreshingLabel(getString(R.string.str_loading));
    }

    private void showResolutionDialog() {
        // A new Dialog is built on each call; the package-visible field holds the most recent one.
        resolutionDialog = new Dialog(this, R.style.mydialogstyle_shake);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_video_resolution, null);
        resolutionList = view.findViewById(R.id.listView_select_video_resolution);

        // Five rows: four video options in order, then cancel last; PicturesItemClickListener2
        // maps row positions to actions.
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.str_video_one));
        list.add(getResources().getString(R.string.str_video_two));
        list.add(getResources().getString(R.string.str_video_three));
        list.add(getResources().getString(R.string.str_video_four));
        list.add(getResources().getString(R.string.str_cancel));

        TimeSelectorAdapter adapter = new TimeSelectorAdapter(this, list);
        resolutionList.setAdapter(adapter);
        resolutionList.setOnItemClickListener(resolutionItemListener);
        resolutionDialog.setContentView(view);
        resolutionDialog.show();
    }

    @Override
    public void onResolutionRequested(int pos) {
        showResolutionDialog();
    }

    public void confirmTakePhoto(String videoChannel, String resolution, String quality, String shotTime) {
        // Not cancelable, so back or an outside touch can't dismiss it and the user must answer
        // yes or no.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false)
                .setTitle(R.string.str_tip)
                .setMessage(R.string.str_send_take_photo_command_to_device)
                .setPositiveButton(R.string.str_yes,
                        new TakePhotoConfirmListener(this,videoChannel,resolution,quality,shotTime))
                .setNegativeButton(R.string.str_no,new TakePhotoCancelListener(this))
                .create().show();
    }


    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_pictures);
    }

    @Override
    public void showPictures(List<Picture> pictureList) {
        // Clearing and refilling keeps the same list instance; the runnable receives the caller's
        // list.
        pictures.clear();
        pictures.addAll(pictureList);

        runOnUiThread(new PicturesRefreshRunnable(this,pictureList));
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.str_picture));
        getRightButton().setText(getString(R.string.str_take_photo));

        emptyTipText = findViewById(R.id.tv_load_empty_picture_tips);
        picturePresenter = new TrackPresenter(this, this);
        // The request starts before initImageLoader builds the grid and the adapter.
        picturePresenter.loadPictures("15", System.currentTimeMillis());
        initImageLoader();
    }

    @Override
    public void bindListeners() {
        pictureController = new CommandPresenter(this, this);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 returns a serialized picture list under "pictures"; with no data intent
        // the method returns unchanged.
        if (requestCode == 2) {
            if (data == null)
                return;
            // This local shadows the field, so only the adapter gets the new list and the field
            // keeps its old contents.
            List<Picture> pictures = (List<Picture>) data.getExtras().getSerializable("pictures");

            pictureAdapter.setPictures(pictures);
        }

    }

    @Override
    public void onFail() {
        runOnUiThread(new PicturesShowRunnable(this));
    }

    @Override
    protected void onRestart() {
        // The adapter reloads before super.onRestart when the activity comes back from the stopped
        // state.
        pictureAdapter.reload();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
