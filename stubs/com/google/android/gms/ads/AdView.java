// Stand-in for the ad SDK's banner view: a plain placeholder with the word "Ad", loaded at once
// with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
  private b_2 listener;

  public AdView(Context context) {
    super(context);
    setText("Ad");
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.LTGRAY);
  }

  public void setAdListener(b_2 listener) {
    this.listener = listener;
  }

  public void loadAd() {
    listener.d();
  }
}
