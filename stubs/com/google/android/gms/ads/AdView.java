// Stand-in for the ad SDK's banner view: a plain placeholder with the word "Ad", loaded at once
// with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
  private AdListener listener;

  public AdView(Context context) {
    super(context);
    setText("Ad");
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.LTGRAY);
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Reports a load at once, unlike the SDK, which loads over the network.
   */
  public void loadAd() {
    listener.onAdLoaded();
  }
}
