/*
 * Lets a user pick dates, mark each as a full or half day, and send them as a credit-note request.
 * Each date picked in the dialog goes into the static list dlist with status "1" (full day) and
 * adds 1 to the static total day. The row adapter holds that same list, so its radio buttons and
 * delete icon edit dlist directly and move day by 0.5 or 1, with total_count showing the running
 * figure. On submit, dlist is turned into JSON and posted through the Retrofit client with the
 * subject, the respected_sir text and the total, while a progress dialog is shown.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.DatePickerFragment;
import com.CALVAFEN.director.model.Models;
import com.CALVAFEN.doctor.adapter.AddRxAdapter;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.DemoModel;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyCreditNote extends Fragment {


    EditText purpose, selected_date, respected_sir, sdate, contact, subject;
    Button add_rx;
    Spinner spinner_leave_type, spinner_leave_to,spinner_resp_person,spinner_on_duty;
    Button submit;
    /**
     * day is the running number of days shown in total_count: +1 per picked date, -0.5 when a row
     * goes from full to half, +0.5 back, and -1 or -0.5 when a full or half row is deleted. It is
     * static, so every instance shares it, and onCreateView resets it to 0.
     */
    public static double day,deleteda;
    String leave_to_pos = "";
    String leave_type_pos,leave_type_dutypos;
    String respo_person_id = "";
    int mYear, mMonth, mDay;
    public static String date="";
    public  String HalfDayFrom = "0";
    public String HalfDayTo = "0";
    /**
     * Static so the static helpers below can write to it; it refers to the view inflated by the
     * latest onCreateView.
     */
    static EditText total_count;
    String Dates="";
    DatePickerFragment fragment;
    /**
     * Picked dates with their status ("1" full, "0" half). It is static and handed to the adapter
     * by reference, so removals made in the adapter are what submit turns into JSON.
     */
    static List<DemoModel> dlist = new ArrayList<>();
    String a;
    String dates;
    CheckBox Full_day,Half_Day;
    RecyclerView recyclerView;
    ApplyCreditnoteAdapter applyCreditnoteAdapter;
    String count;
    List<String> res_person_list = new ArrayList<String>();
    public List<EmployeeModel.Response> empList = new ArrayList<EmployeeModel.Response>();

    AddRxAdapter addRxAdapter;
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    public List<Rxmodel> rxlist;
    Toolbar toolbar;
    ArrayList<String> dataList;
    ArrayList<String> DateList=new ArrayList<>();
    SelectedDatesAdapter selected_dates_adapter;
    List<String>list = new ArrayList<>() ;
    String dcount = "";
    String Total="";
    String Subject="";
    String Respected="";
    ProgressDialog progress_dialog ;
    /**
     * A second total, separate from day: every radio change adds 0.5 to it whatever the direction,
     * and the static helpers below change it and write it to total_count in place of day.
     */
    static double days_count;
    String jsonStr = "";

    // Progress Dialog
    private ProgressDialog pDialog;
    private static Object Context;
    /**
     * Only changed and read by getDouble.
     */
    static double counter=0;
    long current;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.apply_credit_note, container, false);





        toolbar = (Toolbar) rootview.findViewById(R.id.toolbar);
        toolbar.setTitle("Apply Credit Note");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Starts non-cancelable; initProgressDialog makes it cancelable once shown.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        setHasOptionsMenu(true);
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);




        subject=(EditText)rootview.findViewById(R.id.Subject);
        respected_sir=(EditText)rootview.findViewById(R.id.respected_sir);
        selected_date=(EditText)rootview.findViewById(R.id.select_date);
        total_count=(EditText)rootview.findViewById(R.id.count);
        recyclerView=(RecyclerView)rootview.findViewById(R.id.recycler_view);

        // dlist is static, so dates from an earlier view would still be shown and submitted; day
        // is reset with it so the count matches the empty list.
        dlist.clear();

        day=0;




        // Sets up the list and shows the progress dialog, which stopProgressDialog at the end of
        // this method dismisses again.
        initview();

        selected_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(getActivity(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                Calendar myCalendar = Calendar.getInstance();
                                // monthOfYear is zero-based, as Calendar.set expects, so the
                                // picker's values are passed on unchanged.
                                myCalendar.set(year, monthOfYear, dayOfMonth);
                                String myFormat = "dd-MM-yyyy";
                                SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                                selected_date.setText(sdf.format(myCalendar.getTime()));


                                // The formatted text is the key checklist compares, so picking the
                                // same calendar day twice gives the same string.
                                count=selected_date.getText().toString();



                                    // checklist shows its own toast on a match, so a repeated date
                                    // shows two toasts and leaves dlist and day as they were.
                                    if (checklist(count)){
                                        Toast.makeText(getActivity(), "Date Should be different !", Toast.LENGTH_SHORT).show();

                                    }else {


                                        // New dates start as full days, which matches the +1 added
                                        // to day below.
                                        DemoModel model1 = new DemoModel(count, "1");
                                        dlist.add(model1);

                                        // A new adapter is attached on every pick; each one wraps
                                        // the same dlist object.
                                        applyCreditnoteAdapter = new ApplyCreditnoteAdapter(dlist, getActivity());
                                        recyclerView.setAdapter(applyCreditnoteAdapter);

                                        day=day+1;
                                        System.out.println("day list"+day);
                                        applyCreditnoteAdapter.notifyDataSetChanged();

                                        // day is a double, so one date shows "1.0" and a full plus
                                        // a half date "1.5".
                                        total_count.setText(day + "");


                                    }


                            }
                        }, mYear, mMonth, mDay);
                dpd.getDatePicker().setCalendarViewShown(false);
                dpd.getDatePicker().setSpinnersShown(false);
                dpd.show();
            }
        });


        dataList= new ArrayList<>();
        new JSONArray();


        submit = (Button) rootview.findViewById(R.id.stu_leave_btn_apply);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Subject=subject.getText().toString();
                Respected=respected_sir.getText().toString();
                Total=total_count.getText().toString();

              // With no dates the user sees a failure toast and nothing is sent.
              if (!dlist.isEmpty()){
                  // Converting arraylist to json array
                  JSONArray jsonArray = new JSONArray();
                  // Each row becomes {"date": "dd-MM-yyyy", "day_status": "1" or "0"}; if a put
                  // fails it is only logged and the partly filled object is still added.
                  for (int i=0; i < dlist.size(); i++) {
                      DemoModel object = dlist.get(i);
                      JSONObject jObj = new JSONObject();
                      try {
                          jObj.put("date",object.getSdate());
                          jObj.put("day_status",object.getStatus());
                      } catch (JSONException e) {
                          e.printStackTrace();
                      }
                      jsonArray.put(jObj);
                  }

                  System.out.println("jsonarray"+jsonArray.toString());

                    // The array is wrapped under "response", e.g.
                    // {"response":[{"date":"...","day_status":"1"}]}, and sent as one string.
                    JSONObject mainObj = new JSONObject();
                    try {
                        mainObj.put("response", jsonArray);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                  jsonStr = mainObj.toString();

                  System.out.println("jsonObjectjsonObject"+Subject);
                  System.out.println("jsonObjectjsonObject"+Respected);
                  System.out.println("jsonObjectjsonObject"+jsonStr);
                  System.out.println("jsonObjectjsonObject"+Total);

              } else {
                  Toast.makeText(getActivity(), "failed", Toast.LENGTH_SHORT).show();
                  return;
              }


                // Only reached when dlist is not empty, so jsonStr was just built above. Total is
                // the field's text, not recomputed from the rows.
                getServiceResponseData(Subject,Respected,Total, jsonStr);

            }
        });



        stopProgressDialog();

        return rootview;
    }


    /**
     * Returns true at the first entry whose date text equals count, after showing a toast; an
     * empty list or no match returns false. The match is exact string equality on the dd-MM-yyyy
     * text.
     */
    private boolean checklist(String count) {
        for (int j = 0; j < dlist.size(); j++) {



            if (!dlist.isEmpty()) {
                {

                    String value = dlist.get(j).getSdate();
                    if (value.equals(count)) {
                        Toast.makeText(getActivity(), "Already selected !", Toast.LENGTH_SHORT).show();
                        System.out.println("value match");
                        System.out.println("value value  "+value);
                        return true;
                    }
                }
            } else {
                return false;
            }
        }
        return false;
    }



    /**
     * Binds one row per picked date with its text, a full/half choice and a delete icon; each edit
     * goes straight into the shared list and the fragment's static day total.
     */
    private class ApplyCreditnoteAdapter extends RecyclerView.Adapter<ApplyCreditnoteAdapter.ViewHolder> {

        boolean del=true,changed=false;
        List<DemoModel> stringList;

        double total_days;
        int count;
        Context context;
        SelectedDatesAdapter selected_dates_adapter;
        public ApplyCreditnoteAdapter(List<DemoModel> stringList, FragmentActivity activity) {

            // Stored by reference, so remove() here also removes the date from the fragment's
            // dlist.
            this.stringList = stringList;
            this.context = activity;
            this.total_days=stringList.size();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.dates, parent, false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final DemoModel model = stringList.get(position);
            holder.addDateTextView.setText(model.getSdate());

            // Any status other than "1" is shown as a half day.
            if (model.getStatus().equals("1")){
                holder.full_day.setChecked(true);
            }else{
                holder.half_day.setChecked(true);
            }

                // These listeners use the position captured at bind time; deletes call
                // notifyDataSetChanged, which rebinds visible rows with their new positions.
                holder.half_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // tapping the already selected option must not change the count again
                        if (stringList.get(position).getStatus().equals("0")) {
                            return;
                        }

                        // Full to half takes 0.5 off day, e.g. two full rows at 2.0 become 1.5.
                        stringList.get(position).setStatus("0");
                        days_count = days_count + 0.5;
                        day = day - 0.5;

                        System.out.println("day model half"+day);
                        total_count.setText("" + day);


                    }
                });



                holder.full_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // tapping the already selected option must not change the count again
                        if (stringList.get(position).getStatus().equals("1")) {
                            return;
                        }

                        // Half to full adds 0.5 back, undoing the half tap.
                        stringList.get(position).setStatus("1");
                        days_count = days_count + 0.5;
                        day = day +0.5;

                        System.out.println("day model full"+day);
                        total_count.setText("" + day);



                    }

                });



            }








        @Override
        public int getItemCount() {
            return stringList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView does not
            // reuse a holder bound at one position for another.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView addDateTextView;
            ImageView imageDelete;
            RadioButton full_day,half_day;
            RadioGroup radio;

            public ViewHolder(View itemView) {
                super(itemView);

                imageDelete = (ImageView) itemView.findViewById(R.id.imageDelete);
                addDateTextView = (TextView) itemView.findViewById(R.id.textDate);
                full_day = (RadioButton) itemView.findViewById(R.id.full_day);
                half_day = (RadioButton) itemView.findViewById(R.id.half_day);
                radio = (RadioGroup) itemView.findViewById(R.id.radio);
                imageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder may no longer belong to the adapter, e.g. during a removal
                        // animation, and indexing the list with NO_POSITION (-1) would throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        System.out.println(del+"rrrrrrrrr");
                        changed=true;

                        DemoModel model=stringList.get(getAdapterPosition());

                        // The amount removed equals what the row adds to day: 0.5 for a half day,
                        // 1 for a full day; e.g. full plus half gives 1.5, and deleting the half
                        // leaves 1.0. A row with any other status is left in place.
                        if (model.getStatus().equals("0")){
                            day=day-0.5;

                            stringList.remove(getAdapterPosition());
                            notifyDataSetChanged();
                            notifyItemChanged(getAdapterPosition());

                            System.out.println(day+" day half delete");
                            System.out.println(model.getStatus());
                            total_count.setText(""+day);

                        }else if (model.getStatus().equals("1")){
                            day=day-1;

                            stringList.remove(getAdapterPosition());
                            notifyDataSetChanged();
                            notifyItemChanged(getAdapterPosition());
                            System.out.println(day+"day full delete");
                            System.out.println(model.getStatus());
                            total_count.setText(""+day);
                        }
                    }
                });
}
    }
    }


    /**
     * Vertical list with default animations; also shows the progress dialog.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
    }
    /**
     * Shows the dialog if it is not already up and then lets the back button cancel it.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * These static helpers change days_count, not day, and write it to total_count, so afterwards
     * the field shows days_count; e.g. days_count 2.0 becomes 1.5 here.
     */
    public static void minus_halfday(){
        days_count=days_count - 0.5;
        total_count.setText("" + days_count);
        System.out.println("size ///////////"+days_count);
    }

    /**
     * Takes one whole day off days_count, e.g. 2.0 shows 1.0.
     */
    public static void minus_fullday(){
        days_count=days_count - 1.0;
        total_count.setText("" + days_count);
        System.out.println("size ///////////"+days_count);
    }

    /**
     * Same change as minus_halfday, without logging.
     */
    public static void total(){
        days_count=days_count - 0.5;
        total_count.setText("" + days_count);
    }

    /**
     * Adds 0.5 to days_count and shows it.
     */
    public static void ftotal(){
        days_count=days_count + 0.5;
        total_count.setText("" + days_count);
    }


    /**
     * Increments the static counter and returns the new value: 1.0 on the first call, 2.0 on the
     * second; nothing here resets it.
     */
    public static double getDouble(){

        return counter=counter + 1;
    }

    /**
     * Shows the progress dialog and queues the request; Retrofit calls the callback later on the
     * main thread, where the dialog is closed.
     */
    private void getServiceResponseData(String subject, String respected, String total, String jsonarray) {
        initProgressDialog();

        // Arguments in order: API key, subject, respected_sir text, logged-in user id from
        // MainActivity, total text, and the JSON string.
        ApiClient.getClient().create(InterfaceApi.class).applyCredit(ApiClient.Apikey,subject,respected, MainActivity.user_main_id,total,jsonarray).
                enqueue(new Callback<Models>() {
            @Override
            public void onResponse(Call<Models> call, Response<Models> response) {

                Models res = response.body();

                stopProgressDialog();
                // The fragment may have been detached while the request was in flight, and without
                // an activity no toast can be shown.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit gives a null body for a non-2xx reply or an empty body; that is
                // reported as a failure.
                if (res == null) {
                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Whatever the status, the server's message is shown, and the screen and dlist
                // stay as they were.
                if (res.getStatus().equals("1")){
                    Toast.makeText(getActivity(), ""+ res.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();

                }else {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), ""+ res.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Models> call, Throwable t) {
                stopProgressDialog();
                // On transport failure the user is told the request failed, and the screen stays
                // open so the entered data is kept.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Does nothing if the dialog is not showing, so it can be called more than once.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
