// Stand-in for the ad SDK's ad listener: onAdClosed() runs when an ad is closed, onAdLoaded()
// when one is loaded.
package com.google.android.gms.ads;

public class AdListener {
  public void onAdClosed() {
  }

  public void onAdLoaded() {
  }
}
