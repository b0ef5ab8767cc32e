package com.SolmeLia.bethariasonata;

import com.google.android.gms.ads.AdListener;

/**
 * Only override here; onAdClosed() asks AdManager to reload the ad.
 */
final class InterstitialAdListener extends AdListener {
    InterstitialAdListener() {
        super();
    }

    @Override
    public void onAdClosed() {
        AdManager.reloadAd();
    }
}
