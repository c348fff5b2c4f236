/*
 * Plays one video. initView hands the "uri" and "title" extras to the JCVideoPlayer view, and
 * onPause calls the player class's static b() after super.onPause.
 */
package com.calrolix.dagps.view.act;

import android.os.Bundle;
import android.view.View;

import com.calrolix.dagps.R;
import com.example.videoplayer.JCVideoPlayer;

public class VideosPlayAct extends BaseActMotionFinish implements View.OnClickListener {

    @Override
    public void onTitleBarClick(int state) {

    }

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentLayout(R.layout.act_videos_play);
    }

    @Override
    public void initView() {
        showRightTitle();
        setTitleText(getString(R.string.str_video_play));
        JCVideoPlayer jcVideoPlayer = (JCVideoPlayer) findViewById(R.id.videoView1);
        // The middle argument is passed as an empty string. A missing extra reaches setUp as null.
        jcVideoPlayer.setUp(getIntent().getStringExtra("uri"), "", getIntent().getStringExtra("title"));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, after the base class has handled its own pause.
        JCVideoPlayer.b();
    }
}
