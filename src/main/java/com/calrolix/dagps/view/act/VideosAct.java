/*
 * Video list screen built on a swipe-menu list with a footer, filled through VideoController, with
 * helper listeners for item taps, scrolling, refreshing and swipe menus. Loaded pages are appended
 * to videos and handed to VideosLoadTask on the UI thread. showProgress removes the entry at a
 * position from both the list and the adapter. Any title-bar click opens a dialog with two wheels:
 * one has four resolution strings and the other has durations 5 to 10. Their choices go to
 * VideoSelectListener, VideoCountListener and VideosDialogClick.
 */
package com.calrolix.dagps.view.act;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrolix.dagps.R;
import com.calrolix.dagps.callback2.EmptyMarker;
import com.calrolix.dagps.callback2.VideoView;
import com.calrolix.dagps.adapter.VideoAdapter;
import com.calrolix.dagps.presenter.CommandPresenter;
import com.calrolix.dagps.presenter.VideoController;
import com.calrolix.dagps.util.DialogBuilderHolder;
import com.calrolix.dagps.view.widget.view.LoopView;
import com.example.ZhongxingLib.entity.cloudsmarttrip.Video;
import com.handmark.pulltorefresh.library.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class VideosAct extends BaseActMotionFinish implements VideoView, EmptyMarker {

    SwipeMenuListView videoListView;
    ProgressBar footerProgress;
    TextView footerMoreText;
    View footerView;
    VideoAdapter videoAdapter;

    Dialog sensitivityDialog;
    private LoopView sensitivityLoop;

    private LoopView durationLoop;
    private TextView cancelButton;
    private TextView posButton;
    private RelativeLayout loopContainer1;
    private RelativeLayout loopContainer2;

    /**
     * defaultResolution holds two comma-separated numbers. defaultDuration equals the first entry
     * of the duration wheel, "5".
     */
    String defaultResolution = "320,240";
    String defaultDuration = "5";
    int selectedIndex = 0;
    VideoController presenter;
    CommandPresenter presenter2;

    /**
     * Activity-side copy of all loaded videos. showVideos appends to it and showProgress removes
     * from it, keeping its positions in step with the adapter.
     */
    List<Video> videos = new ArrayList<>();

    private RelativeLayout.LayoutParams layoutParams1;
    private RelativeLayout.LayoutParams layoutParams2;

    /**
     * A single listener serves both dialog buttons. It is built at construction, before any dialog
     * exists.
     */
    private View.OnClickListener dialogClickListener = new VideosDialogClick(this);

    /**
     * Converts dp to pixels using the display density, and the cast truncates the result. For
     * example, at density 1.5, 10 dp gives 15 px, while 3 dp gives 4.5, which truncates to 4.
     */
    final int dpToPx(int dp) {
        Resources r = getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        return (int) px;
    }


    boolean canLoadMore = true;

    private void initListView() {
        videoListView = (SwipeMenuListView) findViewById(R.id.lv_video_list);
        footerView = this.getLayoutInflater().inflate(R.layout.listview_footer,
                null);
        footerMoreText = (TextView) footerView
                .findViewById(R.id.listview_foot_more);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.listview_foot_progress);


        videoAdapter = new VideoAdapter(this);
        // The footer is added before setAdapter, which older Android versions require for list
        // footers.
        videoListView.addFooterView(footerView);
        videoListView.setAdapter(videoAdapter);
        // Runs after the lookup above, because initSwipeMenu uses videoListView.
        initSwipeMenu();
        videoListView.setOnItemClickListener(new VideoItemClick(this));

        videoListView.setOnScrollListener(new VideosScrollListener(this));
        videoListView.setOnRefreshListener(new VideosRefreshListener(this));
    }

    @Override
    public void onTitleBarClick(int position) {
        // The position argument is not read, so every title-bar click opens the dialog.
        showSensitivityDialog();
    }

    /**
     * The dialog's message is the imageUrl argument. Cancelling is off, so one of the two buttons
     * must close it. The video and position go to VideosDeleteConfirmListener.
     */
    public void showDeleteDialog(final Video  video, String imageUrl, final int position){
        new DialogBuilderHolder().createBuilder(this, -1).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
                .setTitle(R.string.xn_tishi)
                .setMessage(imageUrl)
                .setPositiveButton(R.string.home_queding, new VideosDeleteConfirmListener(this, video, position)).setNegativeButton(R.string.home_quxiao,
                new VideosCancelListener(this)).create().show();
    }

    /**
     * The four strings are passed unchanged to VideosDeleteDialogListener, which handles the yes
     * button.
     */
    public void showSendCommandDialog(String s, String brandString, String modelString, String type) {

        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
                .setTitle(R.string.str_tip)
                .setMessage(R.string.str_send_video_command_to_device).setPositiveButton(R.string.str_yes, new VideosDeleteDialogListener(this, s, brandString, modelString, type))
                .setNegativeButton(R.string.str_no, new VideosDismissListener(this)).create()
                .show();
    }
    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_videos);
    }

    @Override
    public void showProgress(int position) {
        // Removes the entry by position from both the activity list and the adapter, then replaces
        // the adapter's data with the list. The position must be valid for videos, or remove
        // throws IndexOutOfBoundsException.
        videos.remove(position);
        videoAdapter.removeAt(position);
        videoAdapter.replaceVideos(videos);
        videoAdapter.notifyDataSetChanged();
    }

    public void showSensitivityDialog() {
        // A new dialog, new layout params and new wheels are built on every call, so each opening
        // starts from the initial positions.
        sensitivityDialog = new Dialog(this, R.style.mydialogstyle_history);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dilaog_select_video_sensitivity_act, null);

        layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);

        layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);

        loopContainer1 = (RelativeLayout) dialogView.findViewById(R.id.rootview);

        loopContainer2 = (RelativeLayout) dialogView.findViewById(R.id.rootview1);


        sensitivityLoop = new LoopView(this);
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(getResources().getString(R.string.str_video_one));
        itemList.add(getResources().getString(R.string.str_video_two));
        itemList.add(getResources().getString(R.string.str_video_three));
        itemList.add(getResources().getString(R.string.str_video_four));
        sensitivityLoop.setNotLoop();
        sensitivityLoop.setListener(new VideoSelectListener(this));
        sensitivityLoop.setItems(itemList);
        sensitivityLoop.setInitPosition(5);
        sensitivityLoop.setTextSize(25);
        loopContainer1.addView(sensitivityLoop, layoutParams1);

        durationLoop = new LoopView(this);
        ArrayList<String> durationList = new ArrayList<>();
        // Fills the wheel with six entries, "5" through "10".
        for (int i = 5; i <= 10; i++) {
            durationList.add(i+"");
        }

        durationLoop.setNotLoop();
        durationLoop.setListener(new VideoCountListener(this));
        durationLoop.setItems(durationList);
        durationLoop.setInitPosition(5);
        durationLoop.setTextSize(25);
        loopContainer2.addView(durationLoop, layoutParams2);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel_dialog);
        posButton = (TextView) dialogView.findViewById(R.id.tv_pos_dialog);
        cancelButton.setOnClickListener(dialogClickListener);
        posButton.setOnClickListener(dialogClickListener);
        sensitivityDialog.setContentView(dialogView);
        // Cancelable, so the back key can close the dialog without either button.
        sensitivityDialog.setCancelable(true);
        sensitivityDialog.show();

    }

    @Override
    public void initView() {
        showRightTitle();
        setTitleText(getString(R.string.str_video_list));
        getRightButton().setText(getString(R.string.str_video));
        initListView();
    }

    public void initSwipeMenu() {
        VideosSwipeMenuCreator creator = new VideosSwipeMenuCreator(this);
        videoListView.setMenuCreator(creator);
        videoListView.setOnSwipeListener(new VideosSwipeListener(this));
        videoListView.setOnMenuItemClickListener(new VideosSwipeMenuListener (this));

    }

    @Override
    public void initListener() {
        // Both presenters are created here rather than in initView, so they exist only after
        // initListener has run.
        presenter = new VideoController(this, this);
        presenter2 = new CommandPresenter(this, this);

    }

    @Override
    public void showVideos(List<Video> newVideos) {
        // The activity list is updated on the calling thread. The adapter update runs in
        // VideosLoadTask on the UI thread and receives only the new page.
        videos.addAll(newVideos);
        runOnUiThread(new VideosLoadTask(this, newVideos));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
