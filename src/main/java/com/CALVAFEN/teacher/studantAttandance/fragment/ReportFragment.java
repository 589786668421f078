/*
 * Builds a requisition form screen whose department spinner is filled from a department-list
 * request made when the view is created, whose item spinner is filled later by an item-list
 * request, and whose date field is set through a date picker. Spinner selections are written into
 * the fields depart, Item, availableQuantity and GoodsID, which isValidate and sendData read
 * afterwards. Each spinner list keeps a prompt at index 0, so the item list and aryquant stay
 * aligned with an offset of one. The options-menu action swaps this screen for the requisition
 * list.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.Interface.OnItemClick;
import com.CALVAFEN.teacher.studantAttandance.adapter.RequsitionListAdapter;
import com.CALVAFEN.teacher.studantAttandance.model.RequistionModel;
import com.CALVAFEN.teacher.studantAttandance.model.SubjectModel;
import com.CALVAFEN.teacher.studantAttandance.model.getLectureListModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportFragment extends Fragment implements OnItemClick {
    public static final String PREFS_NAME = "dept";
    private Spinner SpinnerCategory, mItem,DepartmentSpinner;
    private EditText Quantity, Remark, Quality;
    private Button Clear, Cancel;
    private Button addToList;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private TextView AvailableQty;
    private RequsitionListAdapter requisitionAdapter;
    private RecyclerView ListOfAllItem;
    String code = "AAAA0000";
    String code1 = "AAAAAAA";
    int code2 = 0;
    String UpdateCode;
    String GoodsId;
    int CodePlus;
    private TextView departTv;
    String category;
    String ItemQuantity;
    String id;
    String branch_id;
    String lecture_year;
    String section_value;
    String GoodsID;
    String availableQuantity;
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * Each entry holds an item's "quant" and "id" values; entry i describes itemList entry i+1,
     * because itemList starts with a prompt.
     */
    private ArrayList<HashMap<String, String>> aryquant = new ArrayList<>();
    String Quant;
    ArrayList<String> QuantityList = new ArrayList<String>();
    public List<SubjectModel.Response> subjecList;
    public List<RequistionModel.Response> requisitionList;
    public List<getLectureListModel.Response> lectureList;
    public List<Rxmodel> rxlist;
    private Button Submit;
    int mYear;
    int mMonth;
    int mDay;
    String[] select_rx_type = {"Department", "B.E", "M.Tech", "MBA", "Diploma", "politech", "pg", "mbbs"};
    private EditText Date;
    /**
     * An empty string means nothing has been chosen yet; isValidate tests depart, Item and
     * quantity against "" in that order.
     */
    String depart = "";
    String Item = "";
    String quantity = "";
    String RemarkValue = "";
    /**
     * Index 0 always holds the "Select Department " prompt, and department names from the server
     * are appended after it.
     */
    final List<String> departList = new ArrayList<String>();
    final List<String> categoryList = new ArrayList<String>();
    /**
     * Index 0 holds the "Select item" prompt, so a size of 1 means the items have not been loaded
     * yet.
     */
    final List<String> itemList = new ArrayList<String>();
    final List<String> QuantList = new ArrayList<String>();
    final List<String> nullQuantList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.report_layout, container, false);

        DepartmentSpinner = (Spinner) myView.findViewById(R.id.DepartmentSpinner);
        mItem = (Spinner) myView.findViewById(R.id.Item);

        Date = (EditText) myView.findViewById(R.id.select_date);
        toolbar = (Toolbar) myView.findViewById(R.id.toolbar);
        arrayList = new ArrayList<HashMap<String, String>>();
        Submit = (Button) myView.findViewById(R.id.Submit);

        // The dialog starts non-cancelable; initProgressDialog makes it cancelable once a request
        // shows it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        toolbar.setTitle("Requisition");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Without this flag the fragment never receives onCreateOptionsMenu, and the apply action
        // would not appear.
        setHasOptionsMenu(true);
        SharedPreferences pref = getActivity().getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE);
        System.out.println("cccc" + pref.getString("dept", ""));
        // These lists are fields of the fragment, so they keep their contents if the view is
        // recreated for the same instance; clearing them stops the prompts and names from being
        // added twice.
        departList.clear();


        itemList.clear();
        // aryquant is cleared together with itemList so the two keep their offset-by-one
        // alignment.
        aryquant.clear();

        Date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The picker opens on today's date, read from the device calendar.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // monthOfYear is zero-based, so 1 is added; for example, dayOfMonth 9 and
                        // monthOfYear 2 give text starting "9-3-", with neither part zero-padded.
                        Date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                    }
                }, mYear, mMonth, mDay);

                // The picker shows only its spinner-style fields, without the calendar grid.
                datePickerDialog.getDatePicker().setCalendarViewShown(false);
                datePickerDialog.show();
            }
        });
        // The soft keyboard stays hidden when the screen opens; the date field is filled through
        // the picker, not by typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The prompts go in before any adapter is built, so each spinner first shows its prompt at
        // position 0, which the selection listeners ignore.
        departList.add("Select Department ");
        itemList.add("Select item");

        Random random = new Random();
        StringBuilder uniqueId = new StringBuilder();
        // nextFloat() lies in [0, 1), so multiplying by 11 and truncating gives an index from 0 to
        // 10, which always falls inside the 11-character alphabet; the loop stops at 8 characters.
        while (uniqueId.length() < 8) { // length of the random string.
            int index = (int) (random.nextFloat() * 11);
            uniqueId.append("ABCDEF12345".charAt(index));
        }
        // A new code is drawn each time the view is created, and sendData sends it with every
        // requisition made from this screen.
        UpdateCode = uniqueId.toString();

        Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {



            }
        });
        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, departList);
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Until the department request returns, the spinner shows only the prompt.
        DepartmentSpinner.setAdapter(dataAdapter);

        ArrayAdapter<String> dataAdapter1;
        dataAdapter1 = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, itemList);
        dataAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        mItem.setAdapter(dataAdapter1);


        // Starts the department request; its callback appends the names to departList and sets a
        // fresh adapter on DepartmentSpinner.
        apicall("3");
        DepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 is the prompt, so depart stays "" until a real department is picked;
                // picking the prompt again later keeps the earlier department.
                if (position > 0) {
                    depart = DepartmentSpinner.getSelectedItem().toString();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });

        // The first item selection event is what triggers the item download, so the items load on
        // demand and not together with the departments.
        mItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // While only the prompt is present, the selection is not recorded; the list is
                // requested, and its callback sets a new adapter on mItem.
                if (itemList.size()<=1)
                {
                    apicall("2");
                }
                else if (aryquant.size() >= 0) {
                    if (itemList.size() > 1) {
                        if (position > 0) {
                            Item = parent.getItemAtPosition(position).toString();
                            // aryquant has no prompt entry, so the index is shifted by one; for
                            // example, position 1 reads aryquant entry 0.
                            availableQuantity = aryquant.get(position - 1).get("quant");
                            GoodsID = aryquant.get(position - 1).get("id");
                            System.out.println(Item + "jjjjjj" + availableQuantity + "   " + aryquant.toString());
                            System.out.println(" nnn mm " + position);

                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });



        return myView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //respond to menu item selection
        switch (item.getItemId()) {
            // Vibrates, then replaces the fragment in frag_container with the requisition list,
            // using a slide-up animation.
            case R.id.action_apply:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new RequisitionListFragment(), getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu_apply resource supplies the action_apply item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Sends one requisition line built from the selected department, the given item id and
     * quantity, the remark, the fixed value "1" and this screen's UpdateCode. A progress dialog is
     * shown during the request, and every callback path dismisses it.
     */
    private void sendData(final String AVAILABLEQUANTITY, final String id, final String Remark) {
        initProgressDialog();
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<RequistionModel> call = apiService.SendRequisitionList(ApiClient.Apikey, MainActivity.user_main_id, depart, "1", id, AVAILABLEQUANTITY, Remark, UpdateCode);
        call.enqueue(new Callback<RequistionModel>() {
            @Override

            public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {
                RequistionModel result = response.body();

                // The body is null-checked before its status is read; any status other than "1",
                // or a missing body, shows "No data available".
                if (result != null && result.getStatus().equals("1")) {
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "data uploaded", Toast.LENGTH_SHORT).show();

                } else {
                    stopProgressDialog();

                    Toast.makeText(getActivity(), "No data available", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RequistionModel> call, Throwable t) {
                stopProgressDialog();
                // The callback can arrive after the fragment has left its activity, and a toast
                // then has no context to use.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Network error, requisition not sent", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Selects a request by code: "1" loads categories, "2" loads items and "3" loads departments;
     * any other value sends nothing. Each request runs asynchronously and appends its results to
     * the existing list, without clearing it first.
     */
    void apicall(String slipName) {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<RequistionModel> call;

        switch (slipName) {

            case "1":
                call = apiService.getCategory("1", ApiClient.Apikey);
                call.enqueue(new Callback<RequistionModel>() {
                    @Override
                    public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {
                        // Appends each category name, then binds a new adapter over categoryList
                        // to SpinnerCategory.
                        for (int i = 0; i < response.body().getResponse().size(); i++) {

                            categoryList.add(response.body().getResponse().get(i).getCATEGORYNAME());
                        }

                        ArrayAdapter<String> dataAdapter;
                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                R.layout.spinner_item, categoryList);
                        SpinnerCategory.setAdapter(dataAdapter);
                    }

                    @Override
                    public void onFailure(Call<RequistionModel> call, Throwable t) {
                        System.out.println("asdfailre" + t.toString());
                    }
                });


                break;

            case "2":
                call = apiService.getItemList("1", ApiClient.Apikey);
                call.enqueue(new Callback<RequistionModel>() {
                    @Override
                    public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {
                        // If the body is missing or the fragment is detached, nothing is added, so
                        // itemList keeps only its prompt and the next item selection asks again.
                        if (response.body() == null || getActivity() == null) return;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            // The name and its quantity/id map are added in the same pass, which
                            // keeps itemList and aryquant aligned.
                            itemList.add(response.body().getResponse().get(i).getiTEMNAME());


                            HashMap<String, String> map = new HashMap<>();
                            map.put("quant", response.body().getResponse().get(i).getaVAILABLEQUANTITY());
                            map.put("id", response.body().getResponse().get(i).getiTEMID());
                            aryquant.add(map);
                        }

                        System.out.println("asdfailre" + aryquant.toString());

                        ArrayAdapter<String> dataAdapter;
                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                R.layout.spinner_item, itemList);
                        mItem.setAdapter(dataAdapter);
                    }

                    @Override
                    public void onFailure(Call<RequistionModel> call, Throwable t) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Network error, could not load items", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;

            case "3":
                // Departments come back in DepartModel, not the RequistionModel used by the other
                // two requests.
                Call<DepartModel> call1 = apiService.getDepartmentList(ApiClient.Apikey);
                call1.enqueue(new Callback<DepartModel>() {
                    @Override
                    public void onResponse(Call<DepartModel> call, Response<DepartModel> response) {
                        if (response.body() == null || getActivity() == null) return;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            // Names are appended after the prompt, so spinner position n shows
                            // department n-1 from the response.
                            departList.add(response.body().getResponse().get(i).getDEPARTMENTNAME());
                        }
                        ArrayAdapter<String> dataAdapter;
                        dataAdapter = new ArrayAdapter<String>(getActivity(),
                                R.layout.spinner_item, departList);
                        DepartmentSpinner.setAdapter(dataAdapter);
                    }

                    @Override
                    public void onFailure(Call<DepartModel> call, Throwable t) {
                        System.out.println("asdfailre" + t.toString());
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Network error, could not load departments", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;


        }


    }

    /**
     * The dialog is shown only if it is not already showing, so overlapping requests share one
     * dialog; it becomes cancelable so the user can close it while a request is pending.
     */
    private void initProgressDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Dismisses the dialog only when it is showing, so this can be called on any callback path.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(ArrayList<HashMap<String, String>> testDataList) {

    }

    /**
     * Checks department, then item, then quantity, and stops at the first empty one with a toast
     * that names it; returns true only when all three hold a value.
     */
    public Boolean isValidate() {
        if (depart.equals("")) {
            Toast.makeText(getActivity(), "Please select department", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Item.equals("")) {
            Toast.makeText(getActivity(), "please select Item", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (quantity.equals("")) {
            Toast.makeText(getActivity(), "please Enter Quantity", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }
}
