// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

/** Video playback; only its listener is used. */
public interface er {

    /** Playback events from the video player (see em). */
    interface a {

        /** Paused: controls with play button shown. */
        void B();

        /** Playing: controls hidden. */
        void C();

        /** Buffering/loading. */
        void D();

        /** Playback error. */
        void V();

        /** Progress: seconds played of total. */
        void a(float playedSeconds, float totalSeconds);

        /** Stopped: controls with play button shown, progress hidden. */
        void dw();

        /** Started/resumed: controls hidden, progress shown. */
        void dx();

        void onVideoCompleted();

        void onVolumeChanged(float volume);
    }
}
