// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

/** Promo style settings. */
public class bw {

    private int panelColor;
    private int progressBarColor;
    private float panelAlpha = 1f;

    /** Panel colour (ARGB). */
    public int bx() {
        return panelColor;
    }

    public void setPanelColor(int panelColor) {
        this.panelColor = panelColor;
    }

    /** Progress bar colour (ARGB). */
    public int by() {
        return progressBarColor;
    }

    public void setProgressBarColor(int progressBarColor) {
        this.progressBarColor = progressBarColor;
    }

    /** Panel alpha, 0..1. */
    public float bz() {
        return panelAlpha;
    }

    public void setPanelAlpha(float panelAlpha) {
        this.panelAlpha = panelAlpha;
    }
}
