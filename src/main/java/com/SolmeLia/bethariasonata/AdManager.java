/*
 * Keeps one static interstitial that init creates, gives a listener and starts loading; init must
 * run before reloadAd or notifySongPlay, which both read that field. loadBanner builds a new
 * banner on each call, adds it to the given layout and loads it with a listener bound to that
 * layout. notifySongPlay shows the interstitial only when all three hold: the argument is true,
 * songStarted is true and the ad has finished loading; otherwise it does nothing.
 */
package com.SolmeLia.bethariasonata;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the banner and the interstitial. songStarted is true while a played song has not run to
 * its end; a play that finds it still true shows the interstitial.
 */
final class AdManager {
    /**
     * Written from outside this class; here only notifySongPlay reads it.
     */
    static boolean songStarted;

    private static InterstitialAd interstitialAd;

    static void init(MainActivity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new InterstitialAdListener());
        interstitialAd.loadAd();
    }

    static void loadBanner(MainActivity activity, LinearLayout layout) {
        AdView adView = new AdView(activity);
        adView.setAdListener(new BannerAdListener(layout));
        layout.addView(adView);
        adView.loadAd();
    }

    static void reloadAd() {
        interstitialAd.loadAd();
    }

    static void notifySongPlay(boolean songPlayed) {
        if (songPlayed && songStarted && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
