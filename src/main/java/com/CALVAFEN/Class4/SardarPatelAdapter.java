package com.CALVAFEN.Class4;

import android.content.Context;

import com.CALVAFEN.myglobalapp.Album;

import java.util.List;

/**
 * Tile grid of the sardarpatel_admin, sardarpatel_director and sardarpatel_staff users, who get
 * the class_4 tiles (Leave Apply, Salary Sheet, Notice, Attendance Sheet) and open them the same
 * way.
 */
public class SardarPatelAdapter extends Class4Adapter {

    public SardarPatelAdapter(Context mContext, List<Album> albumList) {
        super(mContext, albumList);
    }
}
