// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.my.target.common.models.VideoData;

import java.util.List;

/** Component factory: builds the plain stand-in parts. */
public class hk {

    private final Context context;

    public hk(Context context) {
        this.context = context;
    }

    /** Main-thread handler. */
    public Handler ex() {
        return new Handler(Looper.getMainLooper());
    }

    /** Progress view. */
    public hn eu() {
        return new hn(context);
    }

    /** Banner layout. */
    public hl a(hl.a listener) {
        return new hl(context, listener);
    }

    /** Cards view. */
    public ib ev() {
        return new ib(context);
    }

    /** Video sizer. */
    public fw et() {
        return new fw(context);
    }

    /** Full-screen view; media is the cards view, the video sizer or null. */
    public hp a(cg banner, View bannerLayout, View progress, View media, hp.a listener) {
        return new hp(context, banner, bannerLayout, progress, media, listener);
    }

    /** Video player. */
    public em a(ch<VideoData> videoBanner, fw sizer, er.a listener) {
        return new em(videoBanner, sizer, listener);
    }

    /** Fills the cards view. */
    public void a(ib cardsView, List<cd> cards, ev.a listener) {
        cardsView.setCards(cards, listener);
    }
}
