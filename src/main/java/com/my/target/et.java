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
    private final hn gD;
    private final hp gB;
    private final cg bC;
    private final b gA;
    private final c gC;
    private final Runnable gK = new Runnable() {
        @Override
        public void run() {
            et.this.dM();
        }
    };

    private em gE;
    private a gF = a.DISABLED;
    private long gH;
    private long gG;
    private boolean gI;
    private boolean gJ;

    private et(hk componentFactory, final cg banner, b listener) {
        this.bC = banner;
        this.gA = listener;
        handler = componentFactory.ex();
        gD = componentFactory.eu();
        gD.setColor(banner.getPromoStyleSettings().by());

        hl bannerLayout = componentFactory.a(this);
        bannerLayout.setBanner(banner);

        ch<VideoData> videoBanner = banner.getVideoBanner();
        List<cd> interstitialAdCards = banner.getInterstitialAdCards();
        if (!interstitialAdCards.isEmpty()) {
            ib cardsView = componentFactory.ev();
            componentFactory.a(cardsView, interstitialAdCards, this);
            gB = componentFactory.a(banner, bannerLayout.ey(), gD.ey(), cardsView, this);
        } else if (videoBanner != null) {
            fw videoSizer = componentFactory.et();
            gB = componentFactory.a(banner, bannerLayout.ey(), gD.ey(), videoSizer, this);

            videoSizer.e(videoBanner.getWidth(), videoBanner.getHeight());
            gE = componentFactory.a(videoBanner, videoSizer, this);
            gD.setMaxTime(videoBanner.getDuration());

            ImageData preview = videoBanner.getPreview();
            if (preview == null) {
                preview = banner.getImage();
            }
            gB.setBackgroundImage(preview);
        } else {
            gB = componentFactory.a(banner, bannerLayout.ey(), gD.ey(), null, this);
            gB.ez();
            gB.setBackgroundImage(banner.getImage());
        }
        gB.setBanner(banner);

        gC = new c(this);
        b(banner);

        // notify listener
        listener.a(banner, gB.ey());
    }

    /**
     * Attempts to open specified URL.
     *
     * @param uri URL to open
     */
    private void X(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            Intent launchIntent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            Context context = gB.ey().getContext();
            if (!(context instanceof Activity)) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(launchIntent);
        } catch (Throwable throwable) {
            ah.a(throwable.getMessage());
        }
    }

    public static et a(hk componentFactory, final cg banner, b listener) {
        return new et(componentFactory, banner, listener);
    }

    private void b(cg banner) {
        ch<VideoData> videoBanner = banner.getVideoBanner();
        if ((videoBanner != null) && videoBanner.isAutoPlay()) {
            // banner with video
            if (videoBanner.isAllowClose()) {
                gH = (long) (videoBanner.getAllowCloseDelay() * 1000f);
                gG = gH;
                if (gH > 0) {
                    gF = a.RULED_BY_VIDEO;
                    dJ();
                } else {
                    dK();
                }
                return;
            }
        } else {
            // banner with image
            if (banner.isAllowClose()) {
                gH = (long) (banner.getAllowCloseDelay() * 1000f);
                gG = gH;
                if (gH > 0) {
                    ah.a("banner will be allowed to close in " + gG + " millis");
                    gF = a.RULED_BY_POST;
                    dJ();
                } else {
                    ah.a("banner is allowed to close");
                    dK();
                }
                return;
            } else {
                // stub close rule
                gF = a.DISABLED;
            }
        }

        // hide close button by default
        gB.eA();
    }

    // cancels autohide for controls
    private void dD() {
        gI = false;
        handler.removeCallbacks(gK);
    }

    // start close countdown to allow close
    private void dJ() {
        handler.removeCallbacks(gC);
        handler.postDelayed(gC, 200L);

        long delayMillis = gG;
        int timeSeconds = (int) (delayMillis / 1000L + 1);
        float progress = ((float) gH - delayMillis) / gH;
        gB.a(timeSeconds, progress);
    }

    // enables close button
    private void dK() {
        gB.dK();
        handler.removeCallbacks(gC);
        gF = a.DISABLED;
    }

    // checks close is allowed
    private boolean dL() {
        if (gF == a.DISABLED) {
            return true;
        }

        if (gF == a.RULED_BY_POST) {
            // banner time is limited
            gG -= 200L;
        }

        return gG <= 0;
    }

    private void dM() {
        if (gI) {
            dD();
            gB.O(false);
            gB.ez();
            gI = false;
        }
    }

    @Override
    public void A(int resId) {
        if (gE != null) {
            gE.dp();
        }

        // disable controls
        dD();
    }

    @Override
    public void B() {
        gB.O(true);
        gB.a(0, null);
        gB.N(false);
    }

    @Override
    public void C() {
        gB.O(false);
        gB.M(false);
        gB.ez();
        gB.N(false);
    }

    @Override
    public void D() {
        gB.O(true);
        gB.ez();
        gB.M(false);
        gB.N(true);
        gD.setVisible(true);
    }

    @Override
    public void V() {
        // notify listener
        gA.V();

        gB.O(false);
        gB.M(true);
        gB.ez();
        gB.N(false);
        gB.eB();

        // hide progress
        gD.setVisible(false);

        // allow close
        dK();
    }

    @Override
    public void a(float playedSeconds, float totalSeconds) {
        if (gF == a.RULED_BY_VIDEO) {
            gG = (long) (gH - playedSeconds * 1000);
        }
        gD.setTimeChanged(playedSeconds);
    }

    @Override
    public void c(ca ad) {
        if (ad != null) {
            // click on ad element
            gA.b(ad, null, dc().getContext());
        } else {
            // click on ad background
            gA.b(bC, null, dc().getContext());
        }
    }

    @Override
    public void d(ca ad) {
        // stats
        iw.a(ad.getStatHolder().K("playbackStarted"), gB.ey().getContext());
        iw.a(ad.getStatHolder().K("show"), gB.ey().getContext());
    }

    @Override
    public void dE() {
        if (gE != null) {
            gE.dq();
        }

        // stop controls
        dD();
        gA.q();
    }

    @Override
    public void dF() {
        // stop controls
        dD();

        X(bC.getAdIconClickLink());
    }

    @Override
    public void dG() {
        // stop controls
        dD();

        bq adChoices = bC.getAdChoices();
        if (adChoices != null) {
            X(adChoices.aW());
        }
    }

    @Override
    public void dH() {
        if (gJ) {
            if (bC.getClickArea().dN) {
                c(null);
            }
            return;
        }

        gB.O(true);
        gB.a(1, null);
        gB.N(false);

        // control appears and disappears with delay
        dD();
        handler.postDelayed(gK, 4000L);
        gI = true;
    }

    @Override
    public void dI() {
        if (gI) {
            dM();
        }
    }

    @Override
    public View dc() {
        return gB.ey();
    }

    @Override
    public void destroy() {
        if (gE != null) {
            gE.destroy();
        }
        // stop controls
        dD();
    }

    @Override
    public void di() {
        if (gE != null) {
            gE.do__2();
        }
    }

    @Override
    public void dw() {
        gB.O(true);
        gB.a(0, null);
        gB.N(false);
        gD.setVisible(false);
    }

    @Override
    public void dx() {
        gB.O(false);
        gB.M(false);
        gB.ez();
        gB.N(false);
        gD.setVisible(true);
    }

    @Override
    public void e(ca ad) {
        iw.a(ad.getStatHolder().K("render"), gB.ey().getContext());
    }

    @Override
    public void onVideoCompleted() {
        ch<VideoData> videoBanner = bC.getVideoBanner();
        if (videoBanner != null) {
            if (videoBanner.isAllowReplay()) {
                // show replay action text
                String replayActionText = null;
                if (!TextUtils.isEmpty(videoBanner.getReplayActionText())) {
                    replayActionText = videoBanner.getReplayActionText();
                }
                gB.a(2, replayActionText);
                gB.O(true);
            } else {
                // video replay is not allowed, panel touches no longer show controls
                gJ = true;
            }
        }

        gB.M(true);
        gB.N(false);
        gD.setVisible(false);
        gD.setTimeChanged(0f);

        // notify listener
        gA.q(gB.ey().getContext());

        // allow close
        dK();
    }

    @Override
    public void onVolumeChanged(float volume) {
        gB.setSoundState(volume != 0);
    }

    @Override
    public void pause() {
        if (gE != null) {
            gE.dn();
        }

        // stop controls
        handler.removeCallbacks(gC);
        dD();
    }

    @Override
    public void resume() {
        if (gF != a.DISABLED) {
            if (gG > 0) {
                dJ();
            }
        }

        // stop controls
        dD();
    }

    public void start() {
        if (gE != null) {
            gE.dm();
        }
    }

    @Override
    public void stop() {
        if (gE != null) {
            gE.dn();
        }
        dD();
    }

    @Override
    public void y(boolean transparent) {
        bw promoStyle = bC.getPromoStyleSettings();
        int colorArgb = promoStyle.bx();
        int alpha = (int) (promoStyle.bz() * 255);
        int srcColorArgb = Color.argb(alpha, Color.red(colorArgb), Color.green(colorArgb), Color.blue(colorArgb));
        gB.setPanelColor(transparent ? srcColorArgb : colorArgb);
    }

    enum a {
        DISABLED, RULED_BY_POST, RULED_BY_VIDEO
    }

    static class c implements Runnable {

        private final et gQ;

        c(et controller) {
            this.gQ = controller;
        }

        @Override
        public void run() {
            if (gQ.dL()) {
                gQ.dK();
            } else {
                gQ.dJ();
            }
        }
    }

    public interface b extends eo_2.a {

        void V();

        void q(Context context);
    }
}
