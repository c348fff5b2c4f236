package com.example.videoplayer;

/**
 * A player event sent through the EventBus: the fullscreen screen closes on QUIT_FULLSCREEN and
 * on COMPLETE.
 */
public class VideoEvents {
    public static final int QUIT_FULLSCREEN = 366006;
    public static final int COMPLETE = 366007;

    public int type;

    public VideoEvents(int type) {
        this.type = type;
    }
}
