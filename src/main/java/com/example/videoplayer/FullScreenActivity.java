/*
 * Plays a video full screen in landscape, reading its setup from static fields that start() fills
 * before the activity is launched. onCreate hides the title, status bar and virtual keys, applies
 * the optional skinConfig, sets up the player with url, title and thumbnail, and passes position
 * to setState. While the activity is started, it listens on EventBus for VideoEvents and finishes
 * on two event types. Pausing also finishes it unless keepPlaying is set.
 */
package com.example.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.ypy.eventbus.EventBus;

/**
 * 描述：全屏显示视频
 */
public class FullScreenActivity extends Activity {

    /**
     * Launch data is kept in static fields because the Intent carries no extras, so each later
     * start overwrites it; -1 is used when no caller has set a position.
     */
    public static int position = -1;
    public static String url;
    public static String thumbUrl;
    public static String title;
    /**
     * onCreate resets this to false, so it must be set after the activity is created for the
     * activity to survive onPause.
     */
    public static boolean keepPlaying;

    //皮肤配置，通过该类的静态变量传给全屏界面
    protected static SkinConfig skinConfig;

    /**
     * 进入全屏后是否自动播放
     */
    static boolean autoPlay;

    JCVideoPlayer player;

    /**
     * 启动全屏播放界面
     *
     * @param context
     * @param position
     * @param url
     * @param title
     * @param thumbUrl
     */
    static void start(Context context, int position, String url, String title, String thumbUrl) {
        FullScreenActivity.position = position;
        FullScreenActivity.url = url;
        FullScreenActivity.title = title;
        FullScreenActivity.thumbUrl = thumbUrl;
        // start always leaves autoPlay false, so the auto-play click in onCreate is skipped for
        // this path.
        autoPlay = false;
        Intent intent = new Intent(context, FullScreenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        player.a();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏通知栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(4098);//隐藏虚拟按键
        setContentView(R.layout.activity_fullscreen);
        player = (JCVideoPlayer) findViewById(R.id.jcvideoplayer);
        if (skinConfig != null) {
            player.setSkin(skinConfig.titleColor, skinConfig.timeColor, skinConfig.seekDrawable, skinConfig.bottomBackground, skinConfig.enlargeIcon, skinConfig.shrinkIcon);
        }
        player.setUpForFullscreen(url, title, thumbUrl);
        player.setState(position);
        PlayerManager.getInstance().setCurrent(player.B);
        keepPlaying = false;
        if (autoPlay) {
            player.h.performClick();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //注册事件订阅
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //注销事件订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!keepPlaying) {
            JCVideoPlayer.f = false;
            JCVideoPlayer.b();
            finish();
        }
    }

    /**
     * 订阅播放界面播放状态事件
     */
    public void onEventMainThread(VideoEvents event) {

        int t = event.type;
        if (t == 366006 || t == 366007) {
            finish();
        }
    }
}
