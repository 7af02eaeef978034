// Stand-in for the ad SDK type that com.my.target.et / ex use, which isn't served.
// Holds just what et and ex call or override; it does none of et's work.
package com.my.target;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.ArrayList;
import java.util.List;

/** Full-screen banner model: image, optional video or cards. */
public class cg extends ca {

    private boolean allowClose;
    private float allowCloseDelay;
    private ch<VideoData> videoBanner;
    private final List<cd> interstitialAdCards = new ArrayList<>();
    private bw promoStyleSettings = new bw();
    private ImageData image;
    private String adIconClickLink;
    private bq adChoices;
    private ClickArea clickArea = new ClickArea();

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

    public ch<VideoData> getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(ch<VideoData> videoBanner) {
        this.videoBanner = videoBanner;
    }

    /** Mutable list of cards; empty when the banner has none. */
    public List<cd> getInterstitialAdCards() {
        return interstitialAdCards;
    }

    public bw getPromoStyleSettings() {
        return promoStyleSettings;
    }

    public void setPromoStyleSettings(bw promoStyleSettings) {
        this.promoStyleSettings = promoStyleSettings;
    }

    public ImageData getImage() {
        return image;
    }

    public void setImage(ImageData image) {
        this.image = image;
    }

    public String getAdIconClickLink() {
        return adIconClickLink;
    }

    public void setAdIconClickLink(String adIconClickLink) {
        this.adIconClickLink = adIconClickLink;
    }

    public bq getAdChoices() {
        return adChoices;
    }

    public void setAdChoices(bq adChoices) {
        this.adChoices = adChoices;
    }

    public ClickArea getClickArea() {
        return clickArea;
    }

    public void setClickArea(ClickArea clickArea) {
        this.clickArea = clickArea;
    }

    /** Which areas count as ad clicks; dN: a tap on the panel is a click. */
    public static class ClickArea {

        public boolean dN;

        public ClickArea() {
        }

        public ClickArea(boolean dN) {
            this.dN = dN;
        }
    }
}
