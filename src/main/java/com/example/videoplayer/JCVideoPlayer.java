/*
 * Runs a small state machine around a VideoView: play() sets the URI and moves to PREPARING,
 * onPrepared starts playback and moves to PLAYING, the centre button h pauses and resumes, and
 * release() returns to NORMAL. While playing, a main-thread runnable refreshes the times and the
 * seek bar every 500 ms. Each player registers its id B with PlayerManager, so starting one
 * releases the previous one. Going fullscreen releases this player, stores the skin on
 * FullScreenActivity, sets the static flag f so b() does not stop the handed-over playback, and
 * starts the activity.
 */
package com.example.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ypy.eventbus.EventBus;

import java.util.Locale;
import java.util.UUID;

/**
 * An inline video player on Android's VideoView: a title, the thumbnail until playback starts,
 * a start/pause button in the middle and a bar with the times, a seek bar and the fullscreen
 * button. The fullscreen button opens FullScreenActivity with the same video; there the button
 * (and back) leaves fullscreen again. One player plays at a time (PlayerManager).
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    /**
     * PREPARING lasts from setVideoURI until onPrepared, and PAUSE is reached only by tapping h
     * while PLAYING.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;

    /** Set while playback is handed to the fullscreen screen: b() then keeps it. */
    public static boolean f;

    /** This player's id at PlayerManager. */
    public final String B = UUID.randomUUID().toString();
    /** The start/pause button. */
    public final ImageView h;

    private final VideoView videoView;
    private final ImageView thumbView;
    private final TextView titleView;
    private final LinearLayout bottomBar;
    private final TextView currentTimeView;
    private final TextView totalTimeView;
    private final SeekBar seekBar;
    private final ImageView fullscreenButton;
    /**
     * Uses the main looper, so progress updates touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The runnable re-posts itself only while state is PLAYING, so a pause ends the chain at its
     * next run and release removes it at once.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                showProgress();
                handler.postDelayed(this, 500);
            }
        }
    };
    private String url;
    private String title;
    private String thumbUrl;
    /**
     * Decides which icon the fullscreen button shows, whether that button leaves or enters
     * fullscreen, and whether completion posts COMPLETE.
     */
    private boolean fullscreen;
    private int state = STATE_NORMAL;
    /**
     * Stays null until setSkin is called, and is handed to FullScreenActivity as it is.
     */
    private SkinConfig skin;
    private int enlargeIcon = android.R.drawable.ic_menu_crop;
    private int shrinkIcon = android.R.drawable.ic_menu_revert;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // The order of the addView calls sets the stacking: the video is at the bottom, the
        // thumbnail covers it, and the title, button and bar lie on top.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(16, 8, 16, 8);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        h = new ImageView(context);
        h.setImageResource(android.R.drawable.ic_media_play);
        h.setOnClickListener(this);
        addView(h, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        // 0x99000000 is black at alpha 0x99 (153 of 255), about 60 % opaque.
        bottomBar.setBackgroundColor(0x99000000);
        currentTimeView = timeText(context);
        totalTimeView = timeText(context);
        seekBar = new SeekBar(context);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setOnClickListener(this);
        bottomBar.addView(currentTimeView);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(totalTimeView);
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek; setProgress from showProgress reports fromUser false, so
                // updates don't loop back. With the default max of 100, a duration of 200000 ms
                // and progress 25 seek to 50000 ms. The long cast keeps duration * progress from
                // overflowing int.
                if (fromUser && videoView.getDuration() > 0) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / bar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                thumbView.setVisibility(GONE);
                // Playback starts only if the state is still PREPARING when preparation ends.
                if (state == STATE_PREPARING) {
                    videoView.start();
                    setPlaying();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                if (fullscreen) {
                    EventBus.getDefault().post(new VideoEvents(VideoEvents.COMPLETE));
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so VideoView does not show its own
                // error dialog or call the completion listener.
                release();
                return true;
            }
        });
        // Registered under B here and unregistered in onDetachedFromWindow.
        PlayerManager.getInstance().register(B, this);
        showFullscreenIcon();
    }

    private TextView timeText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(12, 0, 12, 0);
        // formatTime(0) gives "00:00".
        textView.setText(formatTime(0));
        return textView;
    }

    /** Colours and drawables of the title, the times, the seek bar, the bottom bar and the fullscreen button. */
    public void setSkin(int titleColor, int timeColor, int seekDrawable, int bottomBackground,
                        int enlargeIcon, int shrinkIcon) {
        // The skin keeps the raw arguments, zeros included, while only non-zero values are applied
        // below. The values are used as resource ids.
        skin = new SkinConfig(titleColor, timeColor, seekDrawable, bottomBackground, enlargeIcon, shrinkIcon);
        if (titleColor != 0) {
            titleView.setTextColor(getResources().getColor(titleColor));
        }
        if (timeColor != 0) {
            currentTimeView.setTextColor(getResources().getColor(timeColor));
            totalTimeView.setTextColor(getResources().getColor(timeColor));
        }
        if (seekDrawable != 0) {
            seekBar.setProgressDrawable(getResources().getDrawable(seekDrawable));
        }
        if (bottomBackground != 0) {
            bottomBar.setBackgroundResource(bottomBackground);
        }
        if (enlargeIcon != 0) {
            this.enlargeIcon = enlargeIcon;
        }
        if (shrinkIcon != 0) {
            this.shrinkIcon = shrinkIcon;
        }
        showFullscreenIcon();
    }

    public void setUp(String url, String thumbUrl, String title) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.title = title;
        // setUpForFullscreen takes url, title, thumbUrl in a different order from setUp's url,
        // thumbUrl, title.
        fullscreen = false;
        showInfo();
    }

    public void setUpForFullscreen(String url, String title, String thumbUrl) {
        this.url = url;
        this.title = title;
        this.thumbUrl = thumbUrl;
        fullscreen = true;
        showInfo();
    }

    /** STATE_PLAYING starts playback; any other state shows the player stopped. */
    public void setState(int state) {
        if (state == STATE_PLAYING) {
            play();
        } else {
            release();
        }
    }

    /** Leaves fullscreen: playback stops and the fullscreen screen closes. */
    public void a() {
        release();
        EventBus.getDefault().post(new VideoEvents(VideoEvents.QUIT_FULLSCREEN));
    }

    /** Stops the current player, unless playback is being handed to the fullscreen screen. */
    public static void b() {
        if (!f) {
            PlayerManager.getInstance().releaseCurrent();
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping h pauses while PLAYING and resumes while PAUSE. In NORMAL it calls play; in
        // PREPARING h is hidden, so it can't normally be tapped.
        if (v == h) {
            if (state == STATE_PLAYING) {
                videoView.pause();
                state = STATE_PAUSE;
                h.setImageResource(android.R.drawable.ic_media_play);
            } else if (state == STATE_PAUSE) {
                videoView.start();
                setPlaying();
            } else {
                play();
            }
        } else if (v == fullscreenButton) {
            if (fullscreen) {
                a();
            } else {
                // Only PLAYING carries over; a paused player opens fullscreen stopped. No position
                // is passed, only the state and the video's data.
                int startState = state == STATE_PLAYING ? STATE_PLAYING : STATE_NORMAL;
                // The inline player is released before the activity starts, so only one copy of
                // the video plays.
                release();
                FullScreenActivity.skinConfig = skin;
                // Set before the start so that b() calls made during the handover leave playback
                // alone.
                f = true;
                FullScreenActivity.start(getContext(), startState, url, title, thumbUrl);
            }
        }
    }

    private void play() {
        // With a null or empty url nothing happens and the state stays as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // setCurrent releases the player that was current before, so only this one plays.
        PlayerManager.getInstance().setCurrent(B);
        state = STATE_PREPARING;
        h.setVisibility(GONE);
        // Preparation is asynchronous; onPrepared continues the start.
        videoView.setVideoURI(Uri.parse(url));
    }

    private void setPlaying() {
        state = STATE_PLAYING;
        h.setImageResource(android.R.drawable.ic_media_pause);
        h.setVisibility(VISIBLE);
        // Removing before posting keeps a single update chain when setPlaying runs while one is
        // already scheduled.
        handler.removeCallbacks(progressUpdater);
        handler.post(progressUpdater);
    }

    /** Stops playback and shows the player as before it started. */
    void release() {
        handler.removeCallbacks(progressUpdater);
        videoView.stopPlayback();
        state = STATE_NORMAL;
        h.setImageResource(android.R.drawable.ic_media_play);
        h.setVisibility(VISIBLE);
        thumbView.setVisibility(VISIBLE);
        seekBar.setProgress(0);
        currentTimeView.setText(formatTime(0));
    }

    private void showInfo() {
        titleView.setText(title);
        thumbView.setVisibility(VISIBLE);
        // With no thumbUrl, or before ImageLoader is initialised, thumbView keeps whatever image
        // it had.
        if (!TextUtils.isEmpty(thumbUrl) && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().displayImage(thumbUrl, thumbView);
        }
        showFullscreenIcon();
    }

    private void showFullscreenIcon() {
        fullscreenButton.setImageResource(fullscreen ? shrinkIcon : enlargeIcon);
    }

    private void showProgress() {
        int position = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        currentTimeView.setText(formatTime(position));
        totalTimeView.setText(formatTime(duration));
        // Before preparation the duration can be 0 or negative, and this check avoids a division
        // by zero. For example, position 30000 with max 100 and duration 120000 gives progress 25.
        if (duration > 0) {
            seekBar.setProgress((int) ((long) position * seekBar.getMax() / duration));
        }
    }

    private static String formatTime(int millis) {
        // Negative times are clamped to 0. Minutes are not wrapped into hours: 125400 ms gives
        // "02:05" and 3725000 ms gives "62:05".
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops playback and drops the player from PlayerManager.
        release();
        PlayerManager.getInstance().unregister(B);
    }
}
