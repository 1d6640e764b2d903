package com.prireria.video.effects;

/**
 * One filter tile: its drawable, the label box background color, the caption text color and the
 * caption.
 */
public class FilterTO {
    public int resID;
    public int bottomColor;
    public int captionColor;
    public String captionText;

    public FilterTO(int resID, int bottomColor, int captionColor, String captionText) {
        this.resID = resID;
        this.bottomColor = bottomColor;
        this.captionColor = captionColor;
        this.captionText = captionText;
    }
}
