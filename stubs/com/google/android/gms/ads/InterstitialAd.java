// Stand-in for the ad SDK's interstitial: loaded at once with no network; shown as a plain
// dialog with the word "Ad", whose closing reports onAdClosed().
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
  private final Context context;
  private AdListener listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  /**
   * Takes no AdRequest and fires onAdLoaded before returning, unlike the SDK's loadAd(AdRequest).
   */
  public void loadAd() {
    loaded = true;
    listener.onAdLoaded();
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void show() {
    loaded = false;
    TextView content = new TextView(context);
    content.setText("Ad");
    Dialog dialog = new Dialog(context);
    dialog.setContentView(content);
    dialog.setOnDismissListener(d -> listener.onAdClosed());
    dialog.show();
  }
}
