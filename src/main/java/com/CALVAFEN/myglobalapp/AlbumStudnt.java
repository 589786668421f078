package com.CALVAFEN.myglobalapp;

/** A student dashboard tile: its title and a count. */
public class AlbumStudnt {

    private String name;
    private int numOfSongs;

    public AlbumStudnt(String name, int numOfSongs) {
        this.name = name;
        this.numOfSongs = numOfSongs;
    }

    public String getName() {
        return name;
    }
}
