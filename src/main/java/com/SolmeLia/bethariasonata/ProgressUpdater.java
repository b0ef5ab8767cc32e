/*
 * Reads the player's position in milliseconds and converts it for the two views, then reposts
 * itself with a one-second delay.
 */
package com.SolmeLia.bethariasonata;

import com.SolmeLia.bethariasonata.Utility.Utils;

/**
 * Sets the seek bar and the time label from the player's position, then runs again a second
 * later on MainActivity.handler. Each run clears that handler before posting itself, so only one
 * loop goes on.
 */
final class ProgressUpdater implements Runnable {
    private final MainActivity activity;

    ProgressUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int position = activity.mediaPlayer.getCurrentPosition();
        // Integer division drops the remainder, so 2,999 ms sets the bar to 2.
        activity.seekBar.setProgress(position / 1000);
        activity.timeView.setText(Utils.formatDuration(position));
        // The null argument clears every callback and message on the shared handler, not just this
        // runnable, so anything else posted there is dropped too.
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.postDelayed(this, 1000);
    }
}
