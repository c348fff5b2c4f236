package com.example.videoplayer;

/**
 * The colours and drawables a player was skinned with, handed on to the fullscreen player
 * (0 keeps the default).
 */
public class SkinConfig {
    public int titleColor;
    public int timeColor;
    public int seekDrawable;
    public int bottomBackground;
    public int enlargeIcon;
    public int shrinkIcon;

    public SkinConfig(int titleColor, int timeColor, int seekDrawable, int bottomBackground,
                      int enlargeIcon, int shrinkIcon) {
        this.titleColor = titleColor;
        this.timeColor = timeColor;
        this.seekDrawable = seekDrawable;
        this.bottomBackground = bottomBackground;
        this.enlargeIcon = enlargeIcon;
        this.shrinkIcon = shrinkIcon;
    }
}
