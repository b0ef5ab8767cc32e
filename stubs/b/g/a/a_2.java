// Stand-in for the support library's context helper (b.g.a.a_2): c() gives a drawable resource.
package b.g.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
  public static Drawable c(Context context, int id) {
    return context.getDrawable(id);
  }
}
