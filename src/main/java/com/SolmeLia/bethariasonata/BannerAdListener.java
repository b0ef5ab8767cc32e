package com.SolmeLia.bethariasonata;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.b_2;

/**
 * Keeps the given layout and makes it visible when d() runs.
 */
final class BannerAdListener extends b_2 {
    final LinearLayout adLayout;

    BannerAdListener(LinearLayout layout) {
        super();
        adLayout = layout;
    }

    @Override
    public void d() {
        adLayout.setVisibility(View.VISIBLE);
    }
}
