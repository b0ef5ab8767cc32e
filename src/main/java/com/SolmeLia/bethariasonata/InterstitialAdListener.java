package com.SolmeLia.bethariasonata;

import com.google.android.gms.ads.b_2;

/**
 * Only override here; a() asks AdManager to reload the ad.
 */
final class InterstitialAdListener extends b_2 {
    InterstitialAdListener() {
        super();
    }

    @Override
    public void a() {
        AdManager.reloadAd();
    }
}
