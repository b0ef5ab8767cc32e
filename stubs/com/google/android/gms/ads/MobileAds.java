// Stand-in for the ad SDK's entry point. The ad SDK is not rebuilt: there is no network and
// nothing to initialise.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
  /**
   * Ignores appId, unlike the SDK.
   */
  public static void initialize(Context context, String appId) {
  }
}
