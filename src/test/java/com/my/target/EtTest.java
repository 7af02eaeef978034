/*
 * Robolectric tests of when et enables close, how video progress and completion change that, and
 * what a panel tap shows. Each test builds et through et.a. It passes a Factory that keeps the hp
 * it creates and a Listener that notes completion and counts b calls. The tests then move the main
 * looper clock forward with idle and read the state of the kept hp.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** et's own close, video and replay rules, driven through stand-in parts. */
@RunWith(RobolectricTestRunner.class)
public class EtTest {

    /** Robolectric makes a new Application, which starts Koin, for each test. */
    @After
    public void stopKoin() {
        // App.onCreate starts Koin for each new Application, so the next test could not start it
        // again without this stop.
        GlobalContextExtKt.stopKoin();
    }

    /** Keeps the full-screen view it builds so the test can read what et told it. */
    private static final class Factory extends hk {
        hp view;

        Factory(Context context) { super(context); }

        @Override
        public hp a(cg banner, View layout, View progress, View media, hp.a listener) {
            // Delegates to hk so the view is built as usual, and keeps it for the assertions.
            view = super.a(banner, layout, progress, media, listener);
            return view;
        }
    }

    private static final class Listener implements et.b {
        boolean completed;
        int clicks;

        @Override public void a(ca ad, View view) { }
        /**
         * Counts b calls. The last test expects none.
         */
        @Override public void b(ca ad, String link, Context context) { clicks++; }
        @Override public void q() { }
        @Override public void V() { }
        /**
         * Set by q(Context). The replay test expects this after onVideoCompleted.
         */
        @Override public void q(Context context) { completed = true; }
    }

    private final Factory factory = new Factory(RuntimeEnvironment.getApplication());
    private final Listener listener = new Listener();

    private static void idle(long millis) {  // runs due main-looper tasks step by step
        // idleFor moves the looper clock forward and runs each task as it falls due, so delayed
        // posts fire at their exact time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static cg videoBanner(boolean allowReplay) {
        ch<VideoData> video = new ch<>();
        video.setMediaData(new VideoData("https://example.com/video.mp4"));
        video.setAutoPlay(true);
        video.setAllowClose(true);
        // Close is allowed after 2 s of a 10 s video. The video tests move progress across that 2
        // s mark.
        video.setAllowCloseDelay(2f);
        video.setDuration(10f);
        video.setAllowReplay(allowReplay);
        video.setReplayActionText("Replay");
        cg banner = new cg();
        banner.setVideoBanner(video);
        return banner;
    }

    @Test
    public void imageBannerAllowsCloseOnlyAfterItsDelay() {
        cg banner = new cg();
        banner.setImage(new ImageData("https://example.com/image.png"));
        banner.setAllowClose(true);
        banner.setAllowCloseDelay(2f);

        et.a(factory, banner, listener);
        assertFalse(factory.view.isCloseEnabled());
        // 1999 ms is one short of the 2 s delay, and the next 1 ms reaches it, so the check is
        // exact to the millisecond.
        idle(1999);
        assertFalse(factory.view.isCloseEnabled());
        idle(1);
        assertTrue(factory.view.isCloseEnabled());
    }

    @Test
    public void videoBannerCloseIsRuledByVideoProgressNotByTime() {
        et controller = et.a(factory, videoBanner(false), listener);
        idle(3000);  // time alone does not allow close
        assertFalse(factory.view.isCloseEnabled());

        // At 1.5 s of 10 s, the 2 s delay isn't reached, so close stays disabled even as the clock
        // moves.
        controller.a(1.5f, 10f);
        idle(200);
        assertFalse(factory.view.isCloseEnabled());

        controller.a(2.5f, 10f);
        // Passing 2 s doesn't enable close at once. The test expects it only after the looper runs
        // for another 200 ms.
        assertFalse(factory.view.isCloseEnabled());
        idle(200);
        assertTrue(factory.view.isCloseEnabled());
    }

    @Test
    public void completedVideoWithReplayShowsReplayAndAllowsClose() {
        et controller = et.a(factory, videoBanner(true), listener);
        assertFalse(factory.view.isCloseEnabled());
        // With replay allowed, completion is expected to set the play button to state 2 with the
        // banner's replay text, enable close and report completion.
        controller.onVideoCompleted();
        assertEquals(2, factory.view.getPlayButtonState());
        assertEquals("Replay", factory.view.getPlayButtonText());
        assertTrue(factory.view.isCloseEnabled());
        assertTrue(listener.completed);
    }

    @Test
    public void completedVideoWithoutReplayStopsPanelTapsShowingControls() {
        et controller = et.a(factory, videoBanner(false), listener);
        // The test expects isO true after dH and false after dI while the video plays.
        controller.dH();  // while playing, a panel tap shows the controls
        assertTrue(factory.view.isO());
        controller.dI();
        assertFalse(factory.view.isO());

        controller.onVideoCompleted();
        assertTrue(factory.view.isCloseEnabled());
        // After completion without replay, dH is expected to leave isO false, keep the play button
        // hidden and trigger no b call.
        controller.dH();
        assertFalse(factory.view.isO());
        assertFalse(factory.view.isPlayButtonShown());
        assertEquals(0, listener.clicks);
    }
}
