// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.target.common.models.ImageData;

/**
 * Full-screen ad view: a FrameLayout (ey()) holding the banner layout, the progress view and
 * the media view. It records what it was told; the rules stay with its caller.
 */
public class hp {

    private final FrameLayout view;
    private cg banner;
    private ImageData backgroundImage;
    private boolean closeEnabled;
    private boolean closeHidden;
    private int countdownSeconds = -1;
    private float countdownProgress;
    private boolean playButtonShown;
    private int playButtonState = -1;
    private String playButtonText;
    private boolean m;
    private boolean n;
    private boolean o;
    private boolean soundOn;
    private int panelColor;
    private boolean backgroundShown;

    public hp(Context context, cg banner, View bannerLayout, View progress, View media,
              final a listener) {
        this.banner = banner;
        view = new FrameLayout(context);
        add(media);
        add(bannerLayout);
        add(progress);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dH();
            }
        });
    }

    private void add(View child) {
        if (child != null && child.getParent() == null) {
            view.addView(child, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public View ey() {
        return view;
    }

    public void setBanner(cg banner) {
        this.banner = banner;
    }

    public void setBackgroundImage(ImageData image) {
        backgroundImage = image;
    }

    /** Close button shown and enabled. */
    public void dK() {
        closeEnabled = true;
        closeHidden = false;
        countdownSeconds = -1;
    }

    /** Close button hidden. */
    public void eA() {
        closeHidden = true;
        closeEnabled = false;
    }

    /** Close countdown: seconds left and progress 0..1. */
    public void a(int seconds, float progress) {
        countdownSeconds = seconds;
        countdownProgress = progress;
    }

    /** Play button hidden. */
    public void ez() {
        playButtonShown = false;
    }

    /** Play button shown in a state (0 play, 1 pause, 2 replay) with an optional text. */
    public void a(int state, String text) {
        playButtonShown = true;
        playButtonState = state;
        playButtonText = text;
    }

    /** End-of-video/call-to-action overlay. */
    public void M(boolean visible) {
        m = visible;
    }

    /** Loading indicator. */
    public void N(boolean visible) {
        n = visible;
    }

    /** Controls panel. */
    public void O(boolean visible) {
        o = visible;
    }

    public void setSoundState(boolean on) {
        soundOn = on;
    }

    public void setPanelColor(int color) {
        panelColor = color;
    }

    /** Background image shown in place of the video. */
    public void eB() {
        backgroundShown = true;
    }

    public cg getBanner() {
        return banner;
    }

    public ImageData getBackgroundImage() {
        return backgroundImage;
    }

    public boolean isCloseEnabled() {
        return closeEnabled;
    }

    public boolean isCloseHidden() {
        return closeHidden;
    }

    /** Last countdown seconds, or -1 when none is shown. */
    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    public float getCountdownProgress() {
        return countdownProgress;
    }

    public boolean isPlayButtonShown() {
        return playButtonShown;
    }

    /** Last play button state, or -1 if never shown. */
    public int getPlayButtonState() {
        return playButtonState;
    }

    public String getPlayButtonText() {
        return playButtonText;
    }

    public boolean isM() {
        return m;
    }

    public boolean isN() {
        return n;
    }

    public boolean isO() {
        return o;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public int getPanelColor() {
        return panelColor;
    }

    public boolean isBackgroundShown() {
        return backgroundShown;
    }

    /** Events from the view's buttons and touches. */
    public interface a {

        /** The play/pause button (by view id) was pressed. */
        void A(int resId);

        /** Close pressed. */
        void dE();

        /** Ad icon pressed. */
        void dF();

        /** Ad choices pressed. */
        void dG();

        /** Tap on the panel. */
        void dH();

        /** Touch outside the controls. */
        void dI();
    }
}
