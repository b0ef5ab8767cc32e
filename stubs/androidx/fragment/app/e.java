// Stand-in for the support dialog fragment (androidx.fragment.app.e), on the framework's
// DialogFragment.
package androidx.fragment.app;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class e extends DialogFragment {

  public void a(n manager, String tag) {
    show(manager.activity.getFragmentManager(), tag);
  }

  public void h(boolean cancelable) {
    setCancelable(cancelable);
  }

  public void ia() {
    dismiss();
  }

  public Activity f() {
    return getActivity();
  }

  // Makes the fragment's view; subclasses override it
  public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return a(inflater, container, savedInstanceState);
  }
}
