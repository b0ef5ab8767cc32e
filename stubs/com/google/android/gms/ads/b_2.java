// Stand-in for the ad SDK's ad listener (com.google.android.gms.ads.b_2): a() runs when an ad is
// closed, d() when one is loaded.
package com.google.android.gms.ads;

public class b_2 {
  public void a() {
  }

  public void d() {
  }
}
