/*
 * Carries five strings and flattens them to and from an Android Parcel; the Parcel constructor
 * reads them in the order writeToParcel writes them, and CREATOR hands that constructor to the
 * platform.
 */
package com.CALVAFEN.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Child of a Title group: the five questions of one assignment entry. The first is the name;
 * ExpandableGroup needs its children Parcelable.
 */
public class SubTitle implements Parcelable {
    private String name, q2, q3, q4, q5;

    public SubTitle(String name, String q2, String q3, String q4, String q5) {
        this.name = name;
        this.q2 = q2;
        this.q3 = q3;
        this.q4 = q4;
        this.q5 = q5;
    }

    /**
     * Reads must follow the write order name, q2, q3, q4, q5; swapping two lines swaps those
     * fields after a round trip.
     */
    protected SubTitle(Parcel in) {
        name = in.readString();
        q2 = in.readString();
        q3 = in.readString();
        q4 = in.readString();
        q5 = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getQ2() {
        return q2;
    }

    public String getQ3() {
        return q3;
    }

    public String getQ4() {
        return q4;
    }

    public String getQ5() {
        return q5;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(q2);
        dest.writeString(q3);
        dest.writeString(q4);
        dest.writeString(q5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks this field up by the name CREATOR, so it must stay public, static and
     * final.
     */
    public static final Creator<SubTitle> CREATOR = new Creator<SubTitle>() {
        @Override
        public SubTitle createFromParcel(Parcel in) {
            return new SubTitle(in);
        }

        @Override
        public SubTitle[] newArray(int size) {
            return new SubTitle[size];
        }
    };
}
