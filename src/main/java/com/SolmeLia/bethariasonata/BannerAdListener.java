package com.SolmeLia.bethariasonata;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps the given layout and makes it visible when onAdLoaded() runs.
 */
final class BannerAdListener extends AdListener {
    final LinearLayout adLayout;

    BannerAdListener(LinearLayout layout) {
        super();
        adLayout = layout;
    }

    @Override
    public void onAdLoaded() {
        adLayout.setVisibility(View.VISIBLE);
    }
}
