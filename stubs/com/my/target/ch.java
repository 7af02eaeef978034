// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import com.my.target.common.models.ImageData;

/** Video banner model carrying media of type T. */
public class ch<T> {

    private T mediaData;
    private boolean autoPlay;
    private boolean allowClose;
    private float allowCloseDelay;
    private int width;
    private int height;
    private float duration;
    private ImageData preview;
    private boolean allowReplay;
    private String replayActionText;

    public T getMediaData() {
        return mediaData;
    }

    public void setMediaData(T mediaData) {
        this.mediaData = mediaData;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    /** Seconds before close is allowed. */
    public float getAllowCloseDelay() {
        return allowCloseDelay;
    }

    public void setAllowCloseDelay(float allowCloseDelay) {
        this.allowCloseDelay = allowCloseDelay;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public ImageData getPreview() {
        return preview;
    }

    public void setPreview(ImageData preview) {
        this.preview = preview;
    }

    public boolean isAllowReplay() {
        return allowReplay;
    }

    public void setAllowReplay(boolean allowReplay) {
        this.allowReplay = allowReplay;
    }

    public String getReplayActionText() {
        return replayActionText;
    }

    public void setReplayActionText(String replayActionText) {
        this.replayActionText = replayActionText;
    }
}
