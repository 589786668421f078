package com.CALVAFEN.myglobalapp;

/** A dashboard tile: its title, a count and its cover drawable. */
public class Album {

    private String name;
    private int numOfSongs;
    private int thumbnail;

    public Album(String name, int numOfSongs, int thumbnail) {
        this.name = name;
        this.numOfSongs = numOfSongs;
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public int getThumbnail() {
        return thumbnail;
    }
}
