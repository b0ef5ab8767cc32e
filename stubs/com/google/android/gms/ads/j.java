// Stand-in for the ad SDK's entry point (com.google.android.gms.ads.j). The ad SDK is not
// rebuilt: there is no network and nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
  public static void a(Context context, String appId) {
  }
}
