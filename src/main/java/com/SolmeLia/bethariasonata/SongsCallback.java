/*
 * Reports a song load: the parsed list, or an error message.
 */
package com.SolmeLia.bethariasonata;

import com.SolmeLia.bethariasonata.model.Song;

import java.util.ArrayList;

public interface SongsCallback {
    void onSongsLoaded(ArrayList<Song> songs);
    void onError(String message);
}
