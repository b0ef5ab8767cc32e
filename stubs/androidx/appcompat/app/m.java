// Stand-in for the app-compat activity base (androidx.appcompat.app.m), on the framework's
// Activity: g() gives its fragment manager.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.fragment.app.n;

public class m extends Activity {
  private final n fragmentManager = new n(this);

  public n g() {
    return fragmentManager;
  }
}
