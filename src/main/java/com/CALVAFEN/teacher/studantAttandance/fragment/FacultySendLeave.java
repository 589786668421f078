/*
 * Builds the staff leave form, fills its spinners from fixed lists and from an employee list
 * fetched on view creation, and keeps the chosen positions and half-day flags as strings in
 * fields. On send, validate and checkdate run in that order, and only if both pass and the device
 * is online does sendApplyLeave build the request through applyLeave, a hook a subclass can
 * override. A reply with status "1" clears the form; a refusal, an empty body or a failure keeps
 * the input for another try.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Leave application of a staff member: the leave type (with the on-duty type for "On Duty"), the
 * dates with a half-day mark on each end, to whom the leave goes, who takes over the work, and
 * the purpose. A stored leave shows as "Pending" in FacultyAttSheet's list.
 */
public class FacultySendLeave extends Fragment {

    /**
     * In each list index 0 is a prompt. The position of the chosen entry is the code sent.
     */
    private static final String[] select_leave_type_list = {"Select Leave Type", "Casual Leave",
            "Counselling Leave", "On Duty", "Vacation Leave", "Compensatory Leave"};
    /**
     * Sent as leave_type_dutypos; validate requires a choice here only when the leave type is On
     * Duty.
     */
    private static final String[] on_duty_list = {"Select On Duty Type", "Tour", "Training", "NCC",
            "Seminar", "Conference", "Nodal Sports Events"};
    /**
     * Sent as leave_to_pos; for example "Director Sir" at position 2 goes as "2".
     */
    private static final String[] leave_to_list = {"Select", "Chairman Sir", "Director Sir",
            "Registrar", "Hod"};
    /** Position of "On Duty" in select_leave_type_list. */
    private static final int ON_DUTY = 3;

    EditText from_date, to_date, purpose;
    /**
     * fromHalfDay marks the first day of the leave as half, ToHalfDay the last day.
     */
    CheckBox fromHalfDay, ToHalfDay;
    Spinner spinner_leave_type, spinner_on_duty, spinner_leave_to, spinner_resp_person;
    Button send;
    /**
     * Empty means no choice; otherwise the decimal position, such as "3" for On Duty. validate
     * tests these strings rather than the spinners, apart from the On Duty check.
     */
    protected String leave_type_pos = "";
    protected String leave_type_dutypos = "";
    protected String leave_to_pos = "";
    /**
     * The chosen person's emp_id, or empty; validate does not require it, so a leave can be sent
     * without one.
     */
    protected String respo_person_id = "";
    /**
     * "1" when the box is ticked, "0" otherwise; both start at "0" to match the unticked boxes.
     */
    protected String HalfDayFrom = "0";
    protected String HalfDayTo = "0";
    /**
     * Holds only the "Select" prompt until getEmployeeList rebuilds it from the reply.
     */
    List<String> res_person_list = new ArrayList<String>();
    /**
     * Empty until the employee reply arrives and is then replaced by the reply's list, so before
     * that only the prompt can be chosen.
     */
    public List<EmployeeModel.Response> empList = new ArrayList<EmployeeModel.Response>();
    /**
     * Overwritten with today's date each time a picker opens; they never hold the picked date.
     */
    int mYear, mMonth, mDay;
    /**
     * Created once per view and shown while a send is running.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.faculty_send_leave, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Leave Apply");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        // Safe to dereference here only because setSupportActionBar was just given a toolbar,
        // which makes it the action bar.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Starts non-cancelable; initProgressDialog makes it cancelable once it is shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        spinner_leave_type = (Spinner) rootView.findViewById(R.id.spinner_leave_type);
        spinner_on_duty = (Spinner) rootView.findViewById(R.id.spinner_on_duty);
        from_date = (EditText) rootView.findViewById(R.id.fact_leave_from_date);
        to_date = (EditText) rootView.findViewById(R.id.fact_leave_to_date);
        fromHalfDay = (CheckBox) rootView.findViewById(R.id.fact_from_half_day);
        ToHalfDay = (CheckBox) rootView.findViewById(R.id.fact_to_half_day);
        spinner_leave_to = (Spinner) rootView.findViewById(R.id.spinner_leave_to);
        spinner_resp_person = (Spinner) rootView.findViewById(R.id.spinner_resp_person);
        purpose = (EditText) rootView.findViewById(R.id.fact_leave_reason);
        send = (Button) rootView.findViewById(R.id.fact_leave_btn_apply);

        setSpinnerList(spinner_leave_type, select_leave_type_list);
        setSpinnerList(spinner_on_duty, on_duty_list);
        setSpinnerList(spinner_leave_to, leave_to_list);
        // The prompt is added before the employee list arrives, so the spinner is never empty and
        // position 0 can always be chosen.
        res_person_list.add("Select");
        setSpinnerList(spinner_resp_person, res_person_list.toArray(new String[0]));

        spinner_leave_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt and clears the code; for example "Vacation Leave" at
                // position 4 stores "4".
                leave_type_pos = position > 0 ? String.valueOf(position) : "";
                // The on-duty type belongs to "On Duty" leaves only.
                if (position == ON_DUTY) {
                    spinner_on_duty.setVisibility(View.VISIBLE);
                } else {
                    // Hiding alone would keep the old choice; resetting to the prompt first means
                    // a later switch back to On Duty starts unselected.
                    spinner_on_duty.setSelection(0);
                    spinner_on_duty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_on_duty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The prompt clears the code, and validate then stops an On Duty leave with a
                // toast.
                leave_type_dutypos = position > 0 ? String.valueOf(position) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_leave_to.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example "Registrar" at position 3 stores "3"; the prompt clears it.
                leave_to_pos = position > 0 ? String.valueOf(position) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Position n is empList index n - 1, because of the "Select" entry at 0.
        spinner_resp_person.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the employee's id, not the name shown in the spinner.
                respo_person_id = position > 0 ? empList.get(position - 1).getEmp_id() : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fromHalfDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Kept as a string because it goes straight into the request unchanged.
                HalfDayFrom = isChecked ? "1" : "0";
            }
        });
        ToHalfDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same "1" or "0" encoding for the last day.
                HalfDayTo = isChecked ? "1" : "0";
            }
        });
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each date field opens its own picker and receives only its own result.
                showDatePicker(from_date);
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(to_date);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vibrates on every tap, even when the checks below then stop the send.
                Utils.vibrate(getActivity());
                // checkdate runs only after validate, so both date fields are non-empty when it
                // parses them; either check failing shows its own toast and sends nothing.
                if (validate() && checkdate()) {
                    // Offline shows a toast, sends nothing and keeps the form as it is.
                    if (Utils.isConnected(getActivity())) {
                        sendApplyLeave();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Runs on each view creation, so a recreated view fetches the list again.
        getEmployeeList();
        return rootView;
    }

    private void setSpinnerList(Spinner spinner, String[] list) {
        // A fresh adapter on each call also puts the spinner back on position 0.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * Opens on today and writes the picked day into field as "dd-MM-yyyy".
     */
    private void showDatePicker(final EditText field) {
        // Always opens on today, not on the date already in the field.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar picked = Calendar.getInstance();
                        // getInstance carries the current time of day, which set leaves untouched;
                        // only the date part is formatted below.
                        picked.set(year, monthOfYear, dayOfMonth);
                        // monthOfYear is zero-based like Calendar's month, so it passes through
                        // unchanged, and the MM pattern prints it one-based with two digits.
                        field.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
                    }
                }, mYear, mMonth, mDay);
        // Hides the calendar grid where the picker style shows fields and grid together.
        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.show();
    }

    /**
     * Fills the responsible-person spinner with the staff names after its "Select" entry.
     */
    private void getEmployeeList() {
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        api.getEmployee(ApiClient.Apikey).enqueue(new Callback<EmployeeModel>() {
            @Override
            public void onResponse(Call<EmployeeModel> call, Response<EmployeeModel> response) {
                EmployeeModel employeeModel = response.body();
                // An empty body or a detached fragment leaves the "Select"-only list in place.
                if (employeeModel == null || getActivity() == null) {
                    return;
                }
                // Clearing first keeps a single "Select" and no duplicate names if the list loads
                // again.
                res_person_list.clear();
                res_person_list.add("Select");
                // Assigned before the names are added, so the shown names and the ids come from
                // the same reply.
                empList = employeeModel.getResponse();
                for (int i = 0; i < empList.size(); i++) {
                    res_person_list.add(empList.get(i).getEmp_name());
                }
                // The new adapter puts the spinner back on "Select", so a person picked before the
                // reply came is dropped.
                setSpinnerList(spinner_resp_person, res_person_list.toArray(new String[0]));
            }

            @Override
            public void onFailure(Call<EmployeeModel> call, Throwable t) {
            }
        });
    }

    /**
     * The request that stores the leave. RegApplyLeave sends the same fields to its own endpoint.
     */
    protected Call<StatusModel> applyLeave(InterfaceApi api, String fromDate, String toDate, String leavePurpose) {
        // The argument order follows getFactLeaveApplyStatus's parameters and differs from the
        // subclass's call, so keep each value in its own slot when editing.
        return api.getFactLeaveApplyStatus(ApiClient.Apikey, MainActivity.user_main_id, fromDate, toDate,
                leavePurpose, leave_type_pos, HalfDayFrom, HalfDayTo, leave_to_pos, respo_person_id,
                leave_type_dutypos);
    }

    private void sendApplyLeave() {
        // Shown before the enqueue so it covers the whole request.
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        // Dates go as written by the picker, in "dd-MM-yyyy"; the purpose goes untrimmed even
        // though validate trimmed it to check.
        applyLeave(api, from_date.getText().toString(), to_date.getText().toString(),
                purpose.getText().toString()).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // Dismissed before the detached check, so the dialog closes on every reply.
                stopProgressDialog();
                // Null for an error status code or a body that could not be read.
                StatusModel model = response.body();
                if (getActivity() == null) {
                    return;
                }
                if (model == null) {
                    Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The service's own message is shown for success and refusal alike.
                Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                // Only a stored leave clears the form; a refused one keeps the input.
                if (model.getStatus().equals("1")) {
                    clearForm();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Unticking the boxes fires their listeners, setting both half-day flags back to "0"; the
     * spinners return to their prompts.
     */
    private void clearForm() {
        spinner_leave_type.setSelection(0);
        spinner_leave_to.setSelection(0);
        spinner_resp_person.setSelection(0);
        from_date.setText("");
        to_date.setText("");
        fromHalfDay.setChecked(false);
        ToHalfDay.setChecked(false);
        purpose.setText("");
    }

    /**
     * Checks the fields in screen order; the first one missing shows its own toast.
     */
    private boolean validate() {
        // The stored code is checked, not the spinner, so a code cleared by the prompt counts as
        // missing.
        if (leave_type_pos.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Leave Type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinner_leave_type.getSelectedItemPosition() == ON_DUTY && leave_type_dutypos.length() == 0) {
            Toast.makeText(getActivity(), "Please Select On Duty Type", Toast.LENGTH_SHORT).show();
            return false;
        } else if (from_date.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter from date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (to_date.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter To date", Toast.LENGTH_SHORT).show();
            return false;
        } else if (leave_to_pos.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Leave To", Toast.LENGTH_SHORT).show();
            return false;
        } else if (purpose.getText().toString().trim().length() == 0) {
            Toast.makeText(getActivity(), "Please Enter Purpose", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Refuses a from date after the to date; equal dates make a one-day leave.
     */
    private boolean checkdate() {
        // Same pattern showDatePicker writes, so any picked date parses.
        SimpleDateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // after is strict, so only a from date later than the to date fails, and the same day
            // on both ends passes.
            if (dfDate.parse(from_date.getText().toString()).after(dfDate.parse(to_date.getText().toString()))) {
                Toast.makeText(getActivity(), "Please Select Correct Date", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (ParseException e) {
            // An unparsable date shows no toast and falls through to false, so the tap sends
            // nothing without telling the user why.
            e.printStackTrace();
        }
        return false;
    }

    private void initProgressDialog() {
        // Skips show when the dialog is already up.
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        // Once shown it becomes cancelable, so the user can close it while the request still runs;
        // the reply is still handled when it arrives.
        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        // Dismisses only a showing dialog, so one the user already cancelled is left alone.
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
