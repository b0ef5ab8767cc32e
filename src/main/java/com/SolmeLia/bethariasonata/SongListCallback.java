/*
 * Handles the two outcomes of a song load for MainActivity. On success it clears the static
 * MainActivity.songs and then adds to it, which keeps the same list object for anything that holds
 * it, and a second load replaces the songs instead of appending them. On failure it shows the
 * message as a short toast. showList always gives the recycler and the no_conn panel opposite
 * visibility, so exactly one of them is on screen.
 */
package com.SolmeLia.bethariasonata;

import android.view.View;
import android.widget.Toast;

import com.SolmeLia.bethariasonata.model.Song;

import java.util.ArrayList;

/**
 * Fills MainActivity.songs in place and shows the list, or shows the message and the Reload
 * panel in place of the list.
 */
final class SongListCallback implements SongsCallback {
    private final MainActivity activity;

    SongListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongsLoaded(ArrayList<Song> songs) {
        MainActivity.songs.clear();
        MainActivity.songs.addAll(songs);
        activity.adapter.notifyDataSetChanged();
        showList(true);
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        showList(false);
    }

    private void showList(boolean listed) {
        activity.findViewById(R.id.recycler).setVisibility(listed ? View.VISIBLE : View.GONE);
        activity.findViewById(R.id.no_conn).setVisibility(listed ? View.GONE : View.VISIBLE);
    }
}
