/*
 * Two static helpers for the screen: a press animation and the mm:ss time text used by the seek
 * bar and the time labels.
 */
package com.SolmeLia.bethariasonata.Utility;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.Locale;

public class Utils {

    // Shrinks the view a little and back, as a press
    public static void animateClick(View view) {
        // Scales to 80% about the view's centre; with one reversed repeat it shrinks for 100 ms
        // and grows back for 100 ms.
        Animation animation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(100);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Minutes and seconds, two digits each: 185,400 ms gives "03:05".
     */
    public static String formatDuration(long millis) {
        // Minutes have no cap at 60: 3,725,000 ms gives "62:05". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
    }
}
