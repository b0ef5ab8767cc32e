/*
 * Registers the song lengths with Robolectric's media shadows, then sets up MainActivity, drains
 * the main looper and prints the visible text of the screen and of any dialog that is showing.
 * MainActivityTest calls tellHostSongLengths from its setUp, so both classes share this
 * registration, and it has to run before the activity opens any song.
 */
package com.SolmeLia.bethariasonata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedInputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: does the host's part, starts MainActivity as the launcher does and prints what the
 * screen shows. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  /**
   * Tells the host each bundled song's length, read from the file's WAV header, as a device's
   * decoder would read it.
   */
  static void tellHostSongLengths() throws Exception {
    // Maps each asset file descriptor to a key built from its start offset, so the player and the
    // retriever find the lengths registered below under that same key.
    DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
    for (String name : assets.list("data")) {
      AudioInputStream audio = AudioSystem.getAudioInputStream(new BufferedInputStream(assets.open("data/" + name)));
      // Frames divided by frames per second, in ms: 176,400 frames at 44,100 per second give
      // 4,000.
      int millis = (int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
      DataSource source;
      // Only the start offset is needed for the key, so the descriptor is closed at once.
      try (AssetFileDescriptor descriptor = assets.openFd("data/" + name)) {
        source = DataSource.toDataSource("asset@" + descriptor.getStartOffset());
      }
      // MediaInfo takes the length and a preparation delay of 0 ms.
      ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
      // The retriever gives the duration as a string, as METADATA_KEY_DURATION does on a device.
      ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
    }
  }

  @Test
  public void start() throws Exception {
    tellHostSongLengths();
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    // Runs the startup work already posted, so the list and the dialogs are in place before
    // printing.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Screen:");
    print(activity.getWindow().getDecorView());
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog:");
      print(dialog.getWindow().getDecorView());
    }
  }

  private static void print(View view) {
    // A view that is hidden or gone is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Text views with empty text print nothing.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
