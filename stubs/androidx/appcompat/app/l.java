// Stand-in for the app-compat alert dialog (androidx.appcompat.app.l) and its builder l.a_2, on
// the framework's AlertDialog.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l extends AlertDialog {

  l(Context context) {
    super(context);
  }

  public void a(CharSequence message) {
    setMessage(message);
  }

  public void a(int which, CharSequence text, DialogInterface.OnClickListener listener) {
    setButton(which, text, listener);
  }

  public static class a_2 {
    private final l dialog;

    public a_2(Context context) {
      dialog = new l(context);
    }

    public l a() {
      return dialog;
    }

    public a_2 a(boolean cancelable) {
      dialog.setCancelable(cancelable);
      return this;
    }

    public a_2 b(CharSequence title) {
      dialog.setTitle(title);
      return this;
    }

    public a_2 a(CharSequence message) {
      dialog.a(message);
      return this;
    }

    public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
      dialog.a(BUTTON_POSITIVE, text, listener);
      return this;
    }

    public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
      dialog.a(BUTTON_NEGATIVE, text, listener);
      return this;
    }

    public l c() {
      dialog.show();
      return dialog;
    }
  }
}
