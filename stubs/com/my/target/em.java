// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import com.my.target.common.models.VideoData;

/** Video player: plays nothing, only records the last command it got. */
public class em {

    private final ch<VideoData> videoBanner;
    private final fw sizer;
    private final er.a listener;
    private String lastCommand = "none";

    public em(ch<VideoData> videoBanner, fw sizer, er.a listener) {
        this.videoBanner = videoBanner;
        this.sizer = sizer;
        this.listener = listener;
    }

    /** Play. */
    public void dm() {
        lastCommand = "play";
    }

    /** Pause. */
    public void dn() {
        lastCommand = "pause";
    }

    /** Resume. */
    public void do__2() {
        lastCommand = "resume";
    }

    /** Play/pause button pressed. */
    public void dp() {
        lastCommand = "toggle";
    }

    /** Stop (on close). */
    public void dq() {
        lastCommand = "stop";
    }

    public void destroy() {
        lastCommand = "destroy";
    }

    public String getLastCommand() {
        return lastCommand;
    }

    public ch<VideoData> getVideoBanner() {
        return videoBanner;
    }

    public fw getSizer() {
        return sizer;
    }

    public er.a getListener() {
        return listener;
    }
}
