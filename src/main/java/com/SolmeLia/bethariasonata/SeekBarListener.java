/*
 * Reacts only to user drags: it converts the bar's seconds to milliseconds, seeks the player there
 * and sets the time label at once, without waiting for the next ProgressUpdater tick. Changes made
 * in code, such as ProgressUpdater's setProgress, arrive with fromUser false and are ignored, so
 * the two never seek each other.
 */
package com.SolmeLia.bethariasonata;

import android.widget.SeekBar;

import com.SolmeLia.bethariasonata.Utility.Utils;

/**
 * A drag by the user seeks the player; the bar counts seconds.
 */
final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    SeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.mediaPlayer.seekTo(progress * 1000);
            // The long product fits formatDuration's parameter; progress 3 gives "00:03".
            activity.timeView.setText(Utils.formatDuration(progress * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
