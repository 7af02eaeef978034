// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Interstitial cards view; records its cards and listener. */
public class ib extends FrameLayout {

    private final List<cd> cards = new ArrayList<>();
    private ev.a listener;

    public ib(Context context) {
        super(context);
    }

    public void setCards(List<cd> cards, ev.a listener) {
        this.cards.clear();
        this.cards.addAll(cards);
        this.listener = listener;
    }

    public List<cd> getCards() {
        return cards;
    }

    public ev.a getListener() {
        return listener;
    }
}
