/*
 * Runs a one-screen music player over tracks bundled in the app's assets. onCreate wires the
 * views, ad setup, the song list adapter and one MediaPlayer, then loads the track list from a
 * JSON asset and attaches the control handlers. A list tap, next, previous, completion or a first
 * play press each go through setCurrentIndex to move the list highlight and playSong to reset and
 * prepare the player asynchronously; onPrepared then starts playback. currentIndex, startOver and
 * paused are shared by these handlers, and onBackPressed and onDestroy release the player.
 */
package com.SolmeLia.bethariasonata;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolmeLia.bethariasonata.Utility.ScrollTextView;
import com.SolmeLia.bethariasonata.Utility.Utils;
import com.SolmeLia.bethariasonata.adapter.SongAdapter;
import com.SolmeLia.bethariasonata.model.Song;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener {

  private ImageView aboutButton;

  private ProgressBar loader;

  private LinearLayout noConnLayout;

  private TextView durationView;

  private ImageView nextButton;

  private ImageView prevButton;

  private ImageView playButton;

  private Button reloadButton;
    private RecyclerView recyclerView;

  private ImageView shareButton;

  /**
   * True until any control chooses a track; while true, the play button starts the first song
   * instead of resuming the player.
   */
  private boolean startOver = true;

  private ScrollTextView titleView;
  /**
   * Static; onCreate assigns a new empty list, which is then passed to the adapter.
   */
  public static ArrayList<Song> songs;
  SharedPreferences prefs = null;
  MediaPlayer mediaPlayer;
  SeekBar seekBar;
  SongAdapter adapter;
  /**
   * Index in songs of the current track; it changes only through setCurrentIndex, which keeps the
   * adapter's selected row in step.
   */
  int currentIndex;
  /**
   * Its queued callbacks are cleared on quit and in onDestroy.
   */
  final Handler handler = new Handler();
  boolean paused = false;
  TextView timeView;
  /**
   * Fades from transparent to opaque; onCreate sets it to 500 ms, repeating forever in reverse, so
   * the time text blinks while paused.
   */
  Animation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
  FragmentManager fragmentManager = getSupportFragmentManager();

  private void findViews() {
    titleView = findViewById(R.id.tb_title);
    playButton = findViewById(R.id.iv_play);
    nextButton = findViewById(R.id.iv_next);
    prevButton = findViewById(R.id.iv_previous);
    durationView = findViewById(R.id.total_duration);
    loader = findViewById(R.id.pb_main_loader);
    recyclerView = findViewById(R.id.recycler);
    seekBar = findViewById(R.id.seekbar);
    timeView = findViewById(R.id.tv_time);
    shareButton = findViewById(R.id.share);
    aboutButton = findViewById(R.id.about);
    noConnLayout = findViewById(R.id.no_conn);
    reloadButton = findViewById(R.id.btn_reload);

    // The banner is requested as soon as the views are found; MobileAds.initialize runs before
    // findViews in onCreate.
    LinearLayout adView = findViewById(R.id.adView);
    AdManager.loadBanner(this, adView);
  }

  /**
   * Reads the whole asset with one read into a buffer sized by available() and decodes it as
   * UTF-8; on IOException it returns null.
   */
  private String readSongsJson() {
    String json;
    try {
      InputStream stream = this.getAssets().open("bethariasonata.json");
      int size = stream.available();
      byte[] buffer = new byte[size];
      stream.read(buffer);
      stream.close();
      json = new String(buffer, "UTF-8");
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }

    Log.d("json", json);
    return json;
  }

  private void setupAboutButton() {

    aboutButton.setOnClickListener(
            v -> {
              Utils.animateClick(aboutButton);
              (new AboutFragment()).show(fragmentManager, "about fragment");
            });
  }

  private void setupNextButton() {

    nextButton.setOnClickListener(
        v -> {
          // Marks a track as chosen, so a later play press resumes instead of restarting from the
          // first song.
          startOver = false;
          if (mediaPlayer != null) {
            Song song;
            // Wraps past the end: with 5 songs and currentIndex 4, 5 is not below 5, so song 0
            // plays.
            if ((currentIndex + 1) < songs.size()) {
              song = songs.get(currentIndex + 1);
              setCurrentIndex(currentIndex + 1);
            } else {
              song = songs.get(0);
              setCurrentIndex(0);
            }
            playSong(song);
          }
        });
  }

  private void setupPlayButton() {

    playButton.setOnClickListener(
            v -> {
                Song song;
                if (mediaPlayer.isPlaying() && mediaPlayer != null) {
                    // Pausing swaps the icon back to play, starts the blinking time text and
                    // freezes the title scroll.
                    playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_play));
                    mediaPlayer.pause();
                    timeView.startAnimation(fadeAnimation);
                    titleView.pauseScroll();
                    paused = true;
                } else {
                    // Nothing was played yet: start with the first song
                    if (startOver) {
                        song = songs.get(0);
                        setCurrentIndex(0);
                        playSong(song);
                        startOver = false;
                    } else if (mediaPlayer != null) {
                        mediaPlayer.start();
                        startOver = false;
                    } else {
                        startOver = false;
                    }
                    if (titleView.isPaused()) {
                        titleView.resumeScroll();
                    }
                    playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_pause));
                    timeView.clearAnimation();
                    timeView.setAlpha(1.0f);
                    paused = false;
                }
            }
    );
  }

  private void setupPrevButton() {

    prevButton.setOnClickListener(
        v -> {
          startOver = false;

          if (mediaPlayer != null) {
            Song song;
            // Wraps before the start: at currentIndex 0, the last song, index songs.size() - 1,
            // plays.
            if ((currentIndex - 1) >= 0) {
              song = songs.get(currentIndex - 1);
              setCurrentIndex(currentIndex - 1);
            } else {
              song = songs.get(songs.size() - 1);
              setCurrentIndex(songs.size() - 1);
            }
              playSong(song);
          }
        });
  }

  private void setupReloadButton() {

    reloadButton.setOnClickListener(
            v -> {
                loadSongs();
                recyclerView.setVisibility(View.VISIBLE);
                noConnLayout.setVisibility(View.GONE);
            });
  }

  private void setupSeekBar() {
    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
  }

  private void setupShareButton() {

    shareButton.setOnClickListener(
        v -> {
          Utils.animateClick(shareButton);
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("text/plain");

          // The shared text is the share string, a newline, then the store link built from this
          // package name.
          String text = getString(R.string.share) + " \n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
          intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " Application");
          intent.putExtra(Intent.EXTRA_TEXT, text);
          startActivity(Intent.createChooser(intent, "Share via"));
        });
  }

  private void showIntroIfNeeded() {
    // Read with a default of false, so the intro shows whenever hasRun_appIntro is absent or false
    // in these preferences.
    prefs = getSharedPreferences("hasRunBefore_appIntro", MODE_PRIVATE);

    boolean hasRun = prefs.getBoolean("hasRun_appIntro", false);

    DialogFragment dialog = new IntroDialogFragment();

    if (!hasRun) {
      dialog.setCancelable(true);
      dialog.show(fragmentManager, "Privacy Policy");
    }

  }

  private void playSong(Song song) {
    AdManager.notifySongPlay(true);
    AdManager.songStarted = true;
    // The loader shows and the icon reads play until onPrepared hides the loader and switches the
    // icon to pause.
    loader.setVisibility(View.VISIBLE);
    playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_play));
    titleView.setText(song.getTitle());
    titleView.startScroll();
    AssetFileDescriptor descriptor;
    try {
      descriptor = this.getAssets().openFd("data/" + song.getFile());
    } catch (IOException e) {
      e.printStackTrace();
      descriptor = null;
    }

    // reset() returns the player to the idle state that setDataSource requires and drops any track
    // loaded before.
    mediaPlayer.reset();

    try {
      if (descriptor != null) {

        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // Reads the track length from the file's metadata
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
        // The duration is a millisecond count given as text.
        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        retriever.release();
        // Closed only after both the player and the retriever have taken their data source from
        // it.
        descriptor.close();
        // Example: "185000" parses to 185000, which Utils.formatDuration turns into the
        // total-duration label.
        long duration = Long.parseLong(durationText);
        durationView.setText(Utils.formatDuration(duration));
      }
      // Preparation runs in the background; the onPrepared listener set in onCreate starts
      // playback when it ends.
      mediaPlayer.prepareAsync();
    } catch (IOException e) {
      e.printStackTrace();
    }

  }

  private void setCurrentIndex(int index) {
    // The old row is refreshed so it redraws unselected. Moving from 2 to 3 refreshes row 2, marks
    // 3 selected, then refreshes row 3.
    adapter.refreshItem(adapter.getSelectedPosition());
    currentIndex = index;
    adapter.setSelectedPosition(currentIndex);
    adapter.refreshItem(currentIndex);
  }

  // Plays the next song, wrapping around to the first
  @Override
  public void onCompletion(MediaPlayer mediaPlayer) {
    // Clears the flag that playSong set; the next playSong sets it again.
    if (AdManager.songStarted)
      AdManager.songStarted = false;
    Song song;
    if ((currentIndex + 1) < songs.size()) {
      song = songs.get(currentIndex + 1);
      setCurrentIndex(currentIndex + 1);
    } else {
      song = songs.get(0);
      setCurrentIndex(0);
    }
    playSong(song);
  }

  public void onPrepared(MediaPlayer player) {

    // A player that is already playing here is stopped and reset instead of started, which leaves
    // it idle.
    if (player.isPlaying()) {
        player.stop();
        player.reset();
      return;
    }

    loader.setVisibility(View.GONE);
    titleView.setVisibility(View.VISIBLE);
    // getDuration is in milliseconds and the seek bar counts seconds: 185000 ms gives a max of
    // 185.
    seekBar.setMax(player.getDuration() / 1000);
    player.start();
    playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.selector_pause));

    runOnUiThread(new ProgressUpdater(this));
  }

  /**
   * Builds a Song from each element's id, lagu and source strings, then reports to callback.
   */
  public void fetchSongs(final SongsCallback callback) {

    try {

      JSONArray array = new JSONArray(readSongsJson());

      final ArrayList<Song> list = new ArrayList<>();
      // An empty array gets only onError("No songs found"), with no onSongsLoaded call.
      if (array.length() > 0) {

        for (int index = 0; index < array.length(); index++) {
          // A bad element reports onError but the loop goes on. With 3 elements and the second
          // missing "lagu", onError runs once and onSongsLoaded gets 2 songs.
          try {
            JSONObject jsonObj = array.getJSONObject(index);

            String id = jsonObj.getString("id");
            String name = jsonObj.getString("lagu");
            String source = jsonObj.getString("source");

            list.add(new Song(id, name, source));
          } catch (JSONException e) {
            Log.d("App", "onResponse: " + e.getMessage());
            callback.onError("An error has occurred");
            e.printStackTrace();
          }
        }

        callback.onSongsLoaded(list);
      } else {
        callback.onError("No songs found");
      }


    } catch (JSONException e) {
      // Malformed top-level JSON is only printed, and neither callback method is called.
      e.printStackTrace();
    }
  }

  // Metode untuk mengecek koneksi internet
  public boolean isInternetAvailable() {
    // False when there is no active network, when it is not connected, or when the lookup throws.
    try {
      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo netInfo = cm.getActiveNetworkInfo();
      return netInfo != null && netInfo.isConnected();
    } catch (Exception e) {
      Log.e("isInternetAvailable:", e.toString());
    }
    return false;
  }

  // Mengecek koneksi internet dan menjalankan fungsi yang sesuai
  public void checkConnectionAndLoad() {

    // Songs load in both branches. Offline only adds a dialog.
    if (isInternetAvailable()) {
      loadSongs();
    } else {
      loadSongs();
      AlertDialog dialog = (new AlertDialog.Builder(this)).create();
      dialog.setTitle("Tidak Ada Koneksi Internet");
      dialog.setMessage("Aplikasi ini membutuhkan koneksi internet untuk periklanan dan kami jamin tidak akan mengurangi kuota internet anda saat memutar lagu. Pastikan HP anda terhubung ke jaringan internet.");
      // Confirming the dialog closes the app
      dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
        public final void onClick(DialogInterface dialogInterface, int which) {
          dialogInterface.dismiss();
          System.exit(1);
        }
      });
      dialog.show();
    }
  }

  public void loadSongs() {
    fetchSongs(new SongListCallback(this));
  }

  @Override
  public void onBackPressed() {
    // Not cancelable, so the dialog closes only through Yes or No.
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setCancelable(false);
    builder.setTitle("Confirm quit");
    builder.setMessage("Are you sure?");
    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialog, int which) {
        // The player is stopped and released, and the handler cleared, only while it is playing;
        // the process then exits with status 1 either way.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          try {
            mediaPlayer.stop();
            mediaPlayer.release();
            handler.removeCallbacksAndMessages(null);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        System.exit(1);
      }
    });
    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    builder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViews looks the views up.
    this.setContentView(R.layout.activity_main);
    MobileAds.initialize(this, this.getResources().getString(R.string.app_id));
    this.findViews();
    AdManager.init(this);
    this.showIntroIfNeeded();

    songs = new ArrayList<>();

    recyclerView.setHasFixedSize(true);

    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

    adapter = new SongAdapter(this.getApplicationContext(), songs,
            (song, position) -> {
              startOver = false;
              setCurrentIndex(position);
              if (paused) {
                paused = false;
                timeView.clearAnimation();
                timeView.setAlpha(1.0f);
              }
              playSong(song);
            });
    recyclerView.setAdapter(adapter);

    mediaPlayer = new MediaPlayer();
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    // onPrepared is bound by method reference, while the completion listener is this activity
    // itself.
    mediaPlayer.setOnPreparedListener(this::onPrepared);

    fadeAnimation.setDuration(500);
    fadeAnimation.setStartOffset(50);
    fadeAnimation.setRepeatMode(Animation.REVERSE);
    fadeAnimation.setRepeatCount(Animation.INFINITE);
    mediaPlayer.setOnCompletionListener(this);

    // Songs load before the control handlers are attached; the handlers read songs only when
    // clicked.
    checkConnectionAndLoad();
    setupSeekBar();
    setupPlayButton();
    setupPrevButton();
    setupNextButton();
    setupShareButton();
    setupAboutButton();
    setupReloadButton();
  }

  /**
   * Stops the progress loop and releases the player, so a recreated screen plays with its own alone.
   */
  @Override
  protected void onDestroy() {
    handler.removeCallbacksAndMessages(null);
    mediaPlayer.release();
    super.onDestroy();
  }
}
