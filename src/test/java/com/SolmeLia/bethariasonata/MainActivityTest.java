/*
 * Robolectric tests that drive MainActivity through its views: the song list, the intro dialog,
 * the playback controls, the seek bar, share and about, the offline and back dialogs, and load
 * errors. setUp registers each bundled song's length with the shadow media classes through
 * Start.tellHostSongLengths, so playback has real durations. It also resets AdManager.songStarted,
 * a static that would otherwise carry over from one test to the next. The helpers click and then
 * drain the main looper, so posted work has run before anything is asserted. SongData replaces the
 * assets with a one-file package, so a test can feed any JSON to the loader.
 */
package com.SolmeLia.bethariasonata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.SolmeLia.bethariasonata.Utility.ScrollTextView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Set by start; every view helper below reads from it.
   */
  private MainActivity activity;

  @Before
  public void setUp() throws Exception {
    Start.tellHostSongLengths();
    // Static, so a value left by an earlier test would change whether the interstitial shows.
    AdManager.songStarted = false;
  }

  private ActivityController<? extends MainActivity> start(Class<? extends MainActivity> type) {
    // setup() runs create, start and resume and makes the window visible.
    ActivityController<? extends MainActivity> controller = Robolectric.buildActivity(type).setup();
    activity = controller.get();
    // Runs the work already posted during startup, so anything asynchronous has finished before
    // the test looks.
    idle();
    return controller;
  }

  private static void idle() {
    // Runs only tasks that are already due; delayed ones, such as ProgressUpdater's one-second
    // repost, need idleFor, which also moves the clock.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private View view(int id) {
    return activity.findViewById(id);
  }

  private void click(int id) {
    view(id).performClick();
    idle();
  }

  private View row(int position) {
    // Finds the row by adapter position; a row that is not laid out gives null here.
    return ((RecyclerView) view(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
  }

  private void tapSong(int position) {
    row(position).performClick();
    idle();
  }

  private String text(int id) {
    return ((TextView) view(id)).getText().toString();
  }

  private int playIcon() {
    // Reads which drawable resource the play button was given, so a test can tell the play icon
    // from the pause icon.
    return shadowOf(((ImageView) view(R.id.iv_play)).getDrawable()).getCreatedFromResId();
  }

  private DialogFragment fragment(String tag) {
    // Dialog fragments are found by the tag that MainActivity adds them with.
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  private static AlertDialog alert() {
    // Returns the first AlertDialog among the dialogs shown so far, or null; other dialogs, such
    // as the intro, are skipped.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog instanceof AlertDialog) {
        return (AlertDialog) dialog;
      }
    }
    return null;
  }

  @Test
  public void startListsSongsAndLoadsAds() {
    start(MainActivity.class);
    assertEquals(View.VISIBLE, view(R.id.adView).getVisibility());
    // The banner is added to the adView layout as its first child.
    assertTrue(((ViewGroup) view(R.id.adView)).getChildAt(0) instanceof AdView);
    // The bundled JSON has three songs; the titles of rows 0 and 2 check their order.
    assertEquals(3, ((RecyclerView) view(R.id.recycler)).getAdapter().getItemCount());
    assertEquals("Tembang Pagi", ((TextView) row(0)).getText().toString());
    assertEquals("Tembang Malam", ((TextView) row(2)).getText().toString());
  }

  @Test
  public void introShowsUntilAccepted() {
    start(MainActivity.class);
    // Shown on the first start, because each test begins with empty preferences.
    DialogFragment intro = fragment("Privacy Policy");
    assertTrue(intro.getDialog().isShowing());
    intro.getView().findViewById(R.id.btn_accept).performClick();
    idle();
    assertFalse(intro.isAdded());
    assertTrue(activity.getSharedPreferences("hasRunBefore_appIntro", Context.MODE_PRIVATE)
        .getBoolean("hasRun_appIntro", false));
    // A second start in the same test reads the stored flag and adds no intro.
    start(MainActivity.class);
    assertNull(fragment("Privacy Policy"));
  }

  @Test
  public void tappedSongPlaysHighlighted() {
    start(MainActivity.class);
    // Tapping 0 and then 1 checks that the highlight moves instead of being added.
    tapSong(0);
    tapSong(1);
    assertFalse(row(0).isSelected());
    assertTrue(row(1).isSelected());
    assertFalse(row(2).isSelected());
    assertEquals("Tembang Siang", text(R.id.tb_title));
    assertFalse(((ScrollTextView) view(R.id.tb_title)).isPaused());
    // The length registered for the second song is 4 s, so the total reads 00:04 and the bar's
    // maximum is 4.
    assertEquals("00:04", text(R.id.total_duration));
    assertEquals(View.GONE, view(R.id.pb_main_loader).getVisibility());
    assertEquals(4, ((SeekBar) view(R.id.seekbar)).getMax());
    assertEquals(R.drawable.selector_pause, playIcon());
    assertTrue(activity.mediaPlayer.isPlaying());
  }

  @Test
  public void recreatedScreenReleasesItsPlayer() {
    ActivityController<? extends MainActivity> controller = start(MainActivity.class);
    tapSong(0);
    MediaPlayer old = activity.mediaPlayer;
    // Recreating destroys the old activity, and its player must be released, which puts it in the
    // END state.
    controller.recreate();
    // Advances the clock by two seconds, so delayed work left by the old activity has also run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
  }

  @Test
  public void playPausesAndResumesTheSameSong() {
    start(MainActivity.class);
    // Play with no song chosen starts song 0.
    click(R.id.iv_play);
    assertEquals(0, activity.currentIndex);
    assertTrue(activity.mediaPlayer.isPlaying());
    // 1.5 s of playback gives the pause a position above zero to keep.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    click(R.id.iv_play);
    assertFalse(activity.mediaPlayer.isPlaying());
    // Pausing starts fadeAnimation on the time label.
    assertSame(activity.fadeAnimation, view(R.id.tv_time).getAnimation());
    assertTrue(((ScrollTextView) view(R.id.tb_title)).isPaused());
    assertEquals(R.drawable.selector_play, playIcon());
    int position = activity.mediaPlayer.getCurrentPosition();
    click(R.id.iv_play);
    assertTrue(activity.mediaPlayer.isPlaying());
    // Resuming goes on from the paused position instead of restarting the song.
    assertEquals(position, activity.mediaPlayer.getCurrentPosition());
    assertFalse(((ScrollTextView) view(R.id.tb_title)).isPaused());
    assertEquals(R.drawable.selector_pause, playIcon());
  }

  @Test
  public void nextPreviousAndEndWrapAround() {
    start(MainActivity.class);
    tapSong(2);
    // From the last song, next wraps to 0; then previous from 0 wraps to 2.
    click(R.id.iv_next);
    assertEquals(0, activity.currentIndex);
    assertEquals("Tembang Pagi", text(R.id.tb_title));
    click(R.id.iv_previous);
    assertEquals(2, activity.currentIndex);
    click(R.id.iv_previous);
    assertEquals(1, activity.currentIndex);
    // Song 1 lasts 4 s, so after 4.1 s its completion moves playback to 2.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
    assertEquals(2, activity.currentIndex);
    // Song 2 lasts about 5 s; at its end the index wraps to 0 and playback goes on.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    assertEquals(0, activity.currentIndex);
    assertTrue(activity.mediaPlayer.isPlaying());
  }

  @Test
  public void seekBarFollowsPlaybackAndSeeks() {
    start(MainActivity.class);
    tapSong(2);
    SeekBar seekBar = (SeekBar) view(R.id.seekbar);
    // One second of playback runs one ProgressUpdater tick: bar 1, label 00:01.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(1, seekBar.getProgress());
    assertEquals("00:01", text(R.id.tv_time));
    // Calls the listener directly with fromUser true, as a drag would; the bar's own progress is
    // not set.
    shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 3, true);
    idle();
    assertEquals(3000, activity.mediaPlayer.getCurrentPosition());
    assertEquals("00:03", text(R.id.tv_time));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(3, seekBar.getProgress());
    assertEquals("00:03", text(R.id.tv_time));
  }

  @Test
  public void shareOffersTheStoreLink() {
    start(MainActivity.class);
    click(R.id.share);
    // Share starts a chooser that wraps the send intent.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    // The text is the share string, a space, a line break and the store page link.
    assertEquals(activity.getString(R.string.share)
            + " \nhttps://play.google.com/store/apps/details?id=com.SolmeLia.bethariasonata",
        share.getStringExtra(Intent.EXTRA_TEXT));
    assertEquals("Betharia Sonata Application", share.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  @Test
  public void aboutShowsVersionRateAndPrivacyPolicy() {
    start(MainActivity.class);
    click(R.id.about);
    DialogFragment about = fragment("about fragment");
    View root = about.getView();
    assertEquals("1.0.1", ((TextView) root.findViewById(R.id.app_version)).getText().toString());
    View rate = root.findViewById(R.id.rate_app);
    rate.performClick();
    // With activity checks off, as by default here, the market link is recorded as started whether
    // or not anything handles it.
    assertEquals("market://details?id=com.SolmeLia.bethariasonata",
        shadowOf(activity).getNextStartedActivity().getDataString());
    // No store app: the rate link falls back to the web store page
    shadowOf(activity.getApplication()).checkActivities(true);
    Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.SolmeLia.bethariasonata");
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    // Only the web intent resolves, to a made-up browser, so the fallback can start.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
    rate.performClick();
    assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    // The privacy link hides the about content and shows the WebView with the bundled page.
    root.findViewById(R.id.privacyPolicy).performClick();
    WebView webView = root.findViewById(R.id.webview_about_privacy);
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertEquals(View.GONE, root.findViewById(R.id.about_content).getVisibility());
    assertEquals("file:///android_asset/bethariasonata-privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
    // Dismiss brings the content back, hides the WebView and closes the fragment.
    root.findViewById(R.id.dismiss).performClick();
    idle();
    assertEquals(View.VISIBLE, root.findViewById(R.id.about_content).getVisibility());
    assertEquals(View.GONE, webView.getVisibility());
    assertFalse(about.isAdded());
  }

  @Test
  public void offlineStartWarnsAndStillLists() {
    ConnectivityManager connectivity = (ConnectivityManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // No active network is what makes the start count as offline.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    start(MainActivity.class);
    AlertDialog dialog = alert();
    assertTrue(dialog.isShowing());
    assertEquals("Tidak Ada Koneksi Internet", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    // The songs still load from the bundled JSON while offline.
    assertEquals(3, MainActivity.songs.size());
  }

  @Test
  public void backAsksToQuitAndNoStays() {
    start(MainActivity.class);
    // Back asks first instead of finishing at once.
    activity.onBackPressed();
    AlertDialog dialog = alert();
    assertEquals("Confirm quit", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
    assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    // No closes the dialog and leaves the activity running.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertFalse(dialog.isShowing());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void malformedEntryIsReportedAndTheRestListed() throws Exception {
    // Entry 2 has neither lagu nor source.
    SongData.json = "[{\"id\":\"1\",\"lagu\":\"A\",\"source\":\"a.wav\"},{\"id\":\"2\"},"
        + "{\"id\":\"3\",\"lagu\":\"C\",\"source\":\"c.wav\"}]";
    start(SongData.class);
    // The bad entry gives one toast, and entries 1 and 3 are still listed, with C at index 1.
    assertEquals("An error has occurred", ShadowToast.getTextOfLatestToast());
    assertEquals(2, MainActivity.songs.size());
    assertEquals("C", MainActivity.songs.get(1).getTitle());
    assertEquals(View.VISIBLE, view(R.id.recycler).getVisibility());
  }

  @Test
  public void emptyListShowsReloadWhichLoadsAgain() throws Exception {
    // An empty array is reported as an error and shows the Reload panel instead of an empty list.
    SongData.json = "[]";
    start(SongData.class);
    assertEquals("No songs found", ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, view(R.id.recycler).getVisibility());
    assertEquals(View.VISIBLE, view(R.id.no_conn).getVisibility());
    SongData.json = "[{\"id\":\"1\",\"lagu\":\"A\",\"source\":\"a.wav\"}]";
    // Twice: the songs are replaced, not added again
    click(R.id.btn_reload);
    click(R.id.btn_reload);
    // One song after two reloads: each load clears the list first.
    assertEquals(1, MainActivity.songs.size());
    assertEquals(View.VISIBLE, view(R.id.recycler).getVisibility());
    assertEquals(View.GONE, view(R.id.no_conn).getVisibility());
  }

  @Test
  public void songLeftByHandShowsTheInterstitial() {
    start(MainActivity.class);
    // Before any song plays, the latest dialog is the intro.
    Dialog intro = ShadowDialog.getLatestDialog();
    tapSong(0);
    // The first play finds songStarted false, so no interstitial is shown.
    assertSame(intro, ShadowDialog.getLatestDialog());
    // Leaving song 0 before its end finds songStarted true, and the interstitial is shown.
    tapSong(1);
    Dialog ad = ShadowDialog.getLatestDialog();
    assertNotSame(intro, ad);
    assertTrue(ad.isShowing());
    ad.dismiss();
    idle();
    tapSong(2);
    Dialog reloaded = ShadowDialog.getLatestDialog();
    // A new dialog again, so after the close the interstitial was loaded anew and could show.
    assertNotSame(ad, reloaded);
    reloaded.dismiss();
    idle();
    // A song that runs to its end shows none before the next
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
    assertEquals(0, activity.currentIndex);
    // No dialog newer than the last one appeared.
    assertSame(reloaded, ShadowDialog.getLatestDialog());
  }

  /**
   * MainActivity reading its song list from a package that holds only the given JSON.
   */
  public static class SongData extends MainActivity {
    /**
     * Static because Robolectric builds the activity, not the test; each test sets it before
     * start.
     */
    static String json;

    @Override
    public AssetManager getAssets() {
      try {
        // A temporary zip holding only assets/bethariasonata.json is the whole package this
        // AssetManager can see.
        File apk = File.createTempFile("songs", ".zip");
        // Removed when the JVM exits.
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
          zip.putNextEntry(new ZipEntry("assets/bethariasonata.json"));
          zip.write(json.getBytes("UTF-8"));
        }
        // A new AssetManager on every call, with that zip as its only path, so the bundled assets
        // are out of reach.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return assets;
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
  }
}
