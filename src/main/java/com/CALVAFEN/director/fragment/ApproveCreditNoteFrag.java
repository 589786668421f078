package com.CALVAFEN.director.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * Entry screen of credit-note approval: the search result list of SearchedCreditNoteFrag for the
 * current month and year, every status and every name. Its menu leads to SearchingCreditFragment.
 */
public class ApproveCreditNoteFrag extends SearchedCreditNoteFrag {

    public ApproveCreditNoteFrag() {
        Bundle args = new Bundle();
        args.putString("Month", (String) DateFormat.format("MM", new Date()));
        args.putString("Year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        args.putString("Status", "");
        args.putString("Names", "");
        setArguments(args);
    }
}
