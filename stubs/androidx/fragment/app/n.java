// Stand-in for the support fragment manager (androidx.fragment.app.n): hands on to the
// framework FragmentManager of its activity.
package androidx.fragment.app;

import android.app.Activity;

public class n {
  final Activity activity;

  public n(Activity activity) {
    this.activity = activity;
  }
}
