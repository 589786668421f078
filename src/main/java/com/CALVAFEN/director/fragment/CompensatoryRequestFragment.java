package com.CALVAFEN.director.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Entry screen of compensatory requests: the list of SearchedCompensatoryFragment for the current
 * month and year, every employee and every status. Its menu leads to
 * SearchingCompensatoryFragment.
 */
public class CompensatoryRequestFragment extends SearchedCompensatoryFragment {

    public CompensatoryRequestFragment() {
        Bundle args = new Bundle();
        args.putString("Month", (String) DateFormat.format("MM", new Date()));
        args.putString("Year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        args.putString("Status", "");
        args.putString("Type", "");
        setArguments(args);
    }
}
