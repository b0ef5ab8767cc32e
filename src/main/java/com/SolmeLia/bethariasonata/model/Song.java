/*
 * An immutable value whose three strings are set once in the constructor; id has no getter, so
 * only the title and the file can be read.
 */
package com.SolmeLia.bethariasonata.model;

/**
 * One entry of the bundled song list: its id, title (the JSON's lagu) and file under assets/data.
 */
public class Song {
    private final String id;

    private final String title;

    private final String file;

    public Song(String id, String title, String file) {
        this.id = id;
        this.title = title;
        this.file = file;
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }
}
