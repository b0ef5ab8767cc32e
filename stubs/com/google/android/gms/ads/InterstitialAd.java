// Stand-in for the ad SDK's interstitial: loaded at once with no network; shown as a plain
// dialog with the word "Ad", whose closing reports a().
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
  private final Context context;
  private b_2 listener;
  private boolean loaded;

  public InterstitialAd(Context context) {
    this.context = context;
  }

  public void setAdListener(b_2 listener) {
    this.listener = listener;
  }

  public void loadAd() {
    loaded = true;
    listener.d();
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
    dialog.setOnDismissListener(d -> listener.a());
    dialog.show();
  }
}
