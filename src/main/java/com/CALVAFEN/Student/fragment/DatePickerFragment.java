/*
 * Shows a date picker that opens on today's date and writes the picked date, day first, into a
 * TextView of the host activity, found by the id passed to newInstance.
 */
package com.CALVAFEN.Student.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that opens on today and writes the chosen date, as dd-MM-yyyy, into the text field
 * whose id it was given.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * The field id travels in the arguments bundle under "field", so it survives the fragment
     * being recreated, for example after rotation.
     */
    public static DatePickerFragment newInstance(int fieldId) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("field", fieldId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The id is looked up in the activity's views, not in this dialog's, so the field must be
        // part of the host's layout.
        TextView field = (TextView) getActivity().findViewById(getArguments().getInt("field"));
        // DatePickerDialog's month is zero-based, hence the +1: day 7 with month 2 becomes
        // "07-03-" followed by the year. Locale.US keeps the digits ASCII.
        field.setText(String.format(Locale.US, "%02d-%02d-%d", dayOfMonth, month + 1, year));
    }
}
