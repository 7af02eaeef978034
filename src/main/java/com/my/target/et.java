/*
 * Drives an interstitial banner screen. The constructor picks one of three layouts: cards when the
 * banner has interstitial cards, a sized video player when it has a video, and otherwise a static
 * image. It then decides how and when the close button becomes available. Close timing runs on the
 * handler: the nested runnable c ticks every 200 ms, and isCloseAllowed either counts down by that
 * step or reads a remaining time that playback updates keep setting. Controls shown by a tap are
 * hidden by hideControlsTask after four seconds unless a cancel removes it first. Many callbacks
 * from the components built with this controller are forwarded to the listener b.
 */
package com.my.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.List;

public class et implements eo_2, er.a, ev.a, hl.a, hp.a {

    private final Handler handler;
    private final hn progressView;
    private final hp view;
    private final cg banner;
    private final b listener;
    private final c closeCountdown;
    /**
     * Posted with a 4000 ms delay by dH and removed by cancelControlsAutoHide; dH cancels before
     * posting, so at most one hide is pending.
     */
    private final Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            et.this.hideControls();
        }
    };

    /**
     * Stays null unless the banner has a video and no interstitial cards, which is why every use
     * checks it first.
     */
    private em videoPlayer;
    /**
     * DISABLED also means no countdown is running: either the banner never allowed close, or
     * allowClose has already run.
     */
    private a closeRule = a.DISABLED;
    /**
     * Full close delay in ms and the denominator for countdown progress; it is positive whenever a
     * countdown is started.
     */
    private long closeDelayMillis;
    /**
     * Remaining ms before close is allowed: cut by 200 per tick under RULED_BY_POST, or recomputed
     * from playback under RULED_BY_VIDEO.
     */
    private long closeDelayLeftMillis;
    private boolean controlsShown;
    /**
     * Set once a video ends without replay; from then on taps never show controls.
     */
    private boolean controlsDisabled;

    private et(hk componentFactory, final cg banner, b listener) {
        this.banner = banner;
        this.listener = listener;
        handler = componentFactory.ex();
        progressView = componentFactory.eu();
        progressView.setColor(banner.getPromoStyleSettings().by());

        hl bannerLayout = componentFactory.a(this);
        bannerLayout.setBanner(banner);

        ch<VideoData> videoBanner = banner.getVideoBanner();
        List<cd> interstitialAdCards = banner.getInterstitialAdCards();
        // Cards take precedence, so a banner with both cards and a video gets the cards layout and
        // no player.
        if (!interstitialAdCards.isEmpty()) {
            ib cardsView = componentFactory.ev();
            componentFactory.a(cardsView, interstitialAdCards, this);
            view = componentFactory.a(banner, bannerLayout.ey(), progressView.ey(), cardsView, this);
        } else if (videoBanner != null) {
            fw videoSizer = componentFactory.et();
            view = componentFactory.a(banner, bannerLayout.ey(), progressView.ey(), videoSizer, this);

            // The sizer gets the video's dimensions before the player is built around it.
            videoSizer.e(videoBanner.getWidth(), videoBanner.getHeight());
            videoPlayer = componentFactory.a(videoBanner, videoSizer, this);
            progressView.setMaxTime(videoBanner.getDuration());

            // The background falls back to the banner image when the video has no preview.
            ImageData preview = videoBanner.getPreview();
            if (preview == null) {
                preview = banner.getImage();
            }
            view.setBackgroundImage(preview);
        } else {
            view = componentFactory.a(banner, bannerLayout.ey(), progressView.ey(), null, this);
            view.ez();
            view.setBackgroundImage(banner.getImage());
        }
        view.setBanner(banner);

        // Must exist before initCloseRules, which may post it at once through startCloseCountdown;
        // view must also be set by now, because initCloseRules updates it.
        closeCountdown = new c(this);
        initCloseRules(banner);

        // notify listener
        listener.a(banner, view.ey());
    }

    /**
     * Attempts to open specified URL.
     *
     * @param uri URL to open
     */
    private void openUrl(String uri) {
        // Null or empty links do nothing, so callers can pass banner fields without checking them.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            Context context = view.ey().getContext();
            // On Android, starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
        } catch (Throwable throwable) {
            ah.a(throwable.getMessage());
        }
    }

    /**
     * The only way to build a controller; the constructor has already notified the listener by the
     * time this returns.
     */
    public static et a(hk componentFactory, final cg banner, b listener) {
        return new et(componentFactory, banner, listener);
    }

    /**
     * Autoplay video banners take their close settings from the video, and all others from the
     * banner. The delay is given in seconds, so 2.5 becomes 2500 ms. A positive delay starts a
     * countdown and zero or less allows close at once; both paths return early, so view.eA is
     * reached only when close is not allowed.
     */
    private void initCloseRules(cg banner) {
        ch<VideoData> videoBanner = banner.getVideoBanner();
        if ((videoBanner != null) && videoBanner.isAutoPlay()) {
            // banner with video
            if (videoBanner.isAllowClose()) {
                closeDelayMillis = (long) (videoBanner.getAllowCloseDelay() * 1000f);
                closeDelayLeftMillis = closeDelayMillis;
                if (closeDelayMillis > 0) {
                    closeRule = a.RULED_BY_VIDEO;
                    startCloseCountdown();
                } else {
                    allowClose();
                }
                return;
            }
        } else {
            // banner with image
            if (banner.isAllowClose()) {
                closeDelayMillis = (long) (banner.getAllowCloseDelay() * 1000f);
                closeDelayLeftMillis = closeDelayMillis;
                if (closeDelayMillis > 0) {
                    ah.a("banner will be allowed to close in " + closeDelayLeftMillis + " millis");
                    closeRule = a.RULED_BY_POST;
                    startCloseCountdown();
                } else {
                    ah.a("banner is allowed to close");
                    allowClose();
                }
                return;
            } else {
                // stub close rule
                closeRule = a.DISABLED;
            }
        }

        // hide close button by default
        view.eA();
    }

    // cancels autohide for controls
    private void cancelControlsAutoHide() {
        controlsShown = false;
        handler.removeCallbacks(hideControlsTask);
    }

    // start close countdown to allow close
    private void startCloseCountdown() {
        // Removing before posting keeps a single tick pending, even when this runs again from
        // resume or from the tick itself.
        handler.removeCallbacks(closeCountdown);
        handler.postDelayed(closeCountdown, 200L);

        long delayMillis = closeDelayLeftMillis;
        // Integer division plus one: 2500 ms left gives 3, and exactly 2000 ms also gives 3.
        int timeSeconds = (int) (delayMillis / 1000L + 1);
        // Fraction elapsed: with 5000 ms in total and 2500 left it is 0.5. closeDelayMillis is
        // always positive on this path, so there is no division by zero.
        float progress = ((float) closeDelayMillis - delayMillis) / closeDelayMillis;
        view.a(timeSeconds, progress);
    }

    // enables close button
    private void allowClose() {
        // Switching to DISABLED after removing the tick also stops resume from restarting the
        // countdown.
        view.dK();
        handler.removeCallbacks(closeCountdown);
        closeRule = a.DISABLED;
    }

    // checks close is allowed
    private boolean isCloseAllowed() {
        // Called once per tick by c.run, and it has a side effect: under RULED_BY_POST each call
        // takes 200 ms off, matching the post delay. For example, 3500 ms needs 18 ticks and ends
        // at -100.
        if (closeRule == a.DISABLED) {
            return true;
        }

        if (closeRule == a.RULED_BY_POST) {
            // banner time is limited
            closeDelayLeftMillis -= 200L;
        }

        return closeDelayLeftMillis <= 0;
    }

    private void hideControls() {
        if (controlsShown) {
            cancelControlsAutoHide();
            view.O(false);
            view.ez();
            controlsShown = false;
        }
    }

    @Override
    public void A(int resId) {
        if (videoPlayer != null) {
            videoPlayer.dp();
        }

        // disable controls
        cancelControlsAutoHide();
    }

    @Override
    public void B() {
        view.O(true);
        view.a(0, null);
        view.N(false);
    }

    @Override
    public void C() {
        view.O(false);
        view.M(false);
        view.ez();
        view.N(false);
    }

    @Override
    public void D() {
        view.O(true);
        view.ez();
        view.M(false);
        view.N(true);
        progressView.setVisible(true);
    }

    @Override
    public void V() {
        // notify listener
        listener.V();

        view.O(false);
        view.M(true);
        view.ez();
        view.N(false);
        view.eB();

        // hide progress
        progressView.setVisible(false);

        // allow close
        allowClose();
    }

    @Override
    public void a(float playedSeconds, float totalSeconds) {
        // Only the video rule reads playback. With a 5000 ms delay and 2.3 s played, 2700 ms
        // remain, and the next tick of c allows close once this value reaches zero or less.
        if (closeRule == a.RULED_BY_VIDEO) {
            closeDelayLeftMillis = (long) (closeDelayMillis - playedSeconds * 1000);
        }
        progressView.setTimeChanged(playedSeconds);
    }

    @Override
    public void c(ca ad) {
        // A null ad stands for a tap on the background, which dH also sends when controls are
        // disabled; the listener then receives the banner itself.
        if (ad != null) {
            // click on ad element
            listener.b(ad, null, dc().getContext());
        } else {
            // click on ad background
            listener.b(banner, null, dc().getContext());
        }
    }

    @Override
    public void d(ca ad) {
        // stats
        iw.a(ad.getStatHolder().K("playbackStarted"), view.ey().getContext());
        iw.a(ad.getStatHolder().K("show"), view.ey().getContext());
    }

    @Override
    public void dE() {
        if (videoPlayer != null) {
            videoPlayer.dq();
        }

        // stop controls
        cancelControlsAutoHide();
        listener.q();
    }

    @Override
    public void dF() {
        // stop controls
        cancelControlsAutoHide();

        openUrl(banner.getAdIconClickLink());
    }

    @Override
    public void dG() {
        // stop controls
        cancelControlsAutoHide();

        bq adChoices = banner.getAdChoices();
        if (adChoices != null) {
            openUrl(adChoices.aW());
        }
    }

    @Override
    public void dH() {
        // After a video ends without replay, a tap goes to the background click path only if the
        // click area's dN flag is set, and it never shows controls.
        if (controlsDisabled) {
            if (banner.getClickArea().dN) {
                c(null);
            }
            return;
        }

        view.O(true);
        view.a(1, null);
        view.N(false);

        // control appears and disappears with delay
        cancelControlsAutoHide();
        handler.postDelayed(hideControlsTask, 4000L);
        controlsShown = true;
    }

    @Override
    public void dI() {
        if (controlsShown) {
            hideControls();
        }
    }

    @Override
    public View dc() {
        return view.ey();
    }

    @Override
    public void destroy() {
        if (videoPlayer != null) {
            videoPlayer.destroy();
        }
        // stop controls
        cancelControlsAutoHide();
    }

    @Override
    public void di() {
        if (videoPlayer != null) {
            videoPlayer.do__2();
        }
    }

    @Override
    public void dw() {
        view.O(true);
        view.a(0, null);
        view.N(false);
        progressView.setVisible(false);
    }

    @Override
    public void dx() {
        view.O(false);
        view.M(false);
        view.ez();
        view.N(false);
        progressView.setVisible(true);
    }

    @Override
    public void e(ca ad) {
        iw.a(ad.getStatHolder().K("render"), view.ey().getContext());
    }

    @Override
    public void onVideoCompleted() {
        ch<VideoData> videoBanner = banner.getVideoBanner();
        if (videoBanner != null) {
            if (videoBanner.isAllowReplay()) {
                // show replay action text
                String replayActionText = null;
                // An empty replay text is passed on as null.
                if (!TextUtils.isEmpty(videoBanner.getReplayActionText())) {
                    replayActionText = videoBanner.getReplayActionText();
                }
                view.a(2, replayActionText);
                view.O(true);
            } else {
                // video replay is not allowed, panel touches no longer show controls
                controlsDisabled = true;
            }
        }

        // These steps run whether or not replay is allowed, and also for a banner without video.
        view.M(true);
        view.N(false);
        progressView.setVisible(false);
        progressView.setTimeChanged(0f);

        // notify listener
        listener.q(view.ey().getContext());

        // allow close
        allowClose();
    }

    @Override
    public void onVolumeChanged(float volume) {
        view.setSoundState(volume != 0);
    }

    @Override
    public void pause() {
        if (videoPlayer != null) {
            videoPlayer.dn();
        }

        // stop controls
        handler.removeCallbacks(closeCountdown);
        cancelControlsAutoHide();
    }

    @Override
    public void resume() {
        // Only a countdown stopped by pause is restarted; a finished or never-started one is left
        // as it is.
        if (closeRule != a.DISABLED) {
            if (closeDelayLeftMillis > 0) {
                startCloseCountdown();
            }
        }

        // stop controls
        cancelControlsAutoHide();
    }

    public void start() {
        if (videoPlayer != null) {
            videoPlayer.dm();
        }
    }

    @Override
    public void stop() {
        if (videoPlayer != null) {
            videoPlayer.dn();
        }
        cancelControlsAutoHide();
    }

    @Override
    public void y(boolean transparent) {
        bw promoStyle = banner.getPromoStyleSettings();
        int colorArgb = promoStyle.bx();
        // Alpha is bz scaled to 0–255 and truncated, so 0.5 gives 127. The transparent case keeps
        // the RGB of bx with that alpha, and the other case uses bx unchanged.
        int alpha = (int) (promoStyle.bz() * 255);
        int srcColorArgb = Color.argb(alpha, Color.red(colorArgb), Color.green(colorArgb), Color.blue(colorArgb));
        view.setPanelColor(transparent ? srcColorArgb : colorArgb);
    }

    /**
     * Sets how the remaining close delay advances: not at all, by fixed 200 ms ticks, or from the
     * playback position.
     */
    enum a {
        DISABLED, RULED_BY_POST, RULED_BY_VIDEO
    }

    /**
     * Reposts itself through startCloseCountdown every 200 ms until isCloseAllowed returns true
     * and allowClose removes it.
     */
    static class c implements Runnable {

        private final et controller;

        c(et controller) {
            this.controller = controller;
        }

        @Override
        public void run() {
            if (controller.isCloseAllowed()) {
                controller.allowClose();
            } else {
                controller.startCloseCountdown();
            }
        }
    }

    /**
     * V is called from V() before the view updates, and q(Context) from onVideoCompleted; both
     * come before allowClose.
     */
    public interface b extends eo_2.a {

        void V();

        void q(Context context);
    }
}
