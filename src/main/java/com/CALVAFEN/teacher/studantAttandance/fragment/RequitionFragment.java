/*
 * Builds a requisition from server-loaded choices and sends it one line at a time. apicall fills
 * three spinners: departments at once, and categories and items the first time their spinner
 * reports a selection. The item spinner's listener stores the chosen Item, GoodsID and
 * availableQuantity. addToList checks them with isValidate and appends a line to the on-screen
 * list. Submit then calls sendData once per line. arrayList and QuantityList are parallel lists
 * paired by index, and itemList is one ahead of aryquant because of its placeholder. UpdateCode is
 * made once per view and sent with every line.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The OnItemClick callback is implemented with an empty body, so the adapter's clicks change
 * nothing here.
 */
public class RequitionFragment extends Fragment implements OnItemClick {
    private RecyclerView ListOfAllItem;
    private Spinner SpinnerCategory, DepartmentSpinner, mItem;
    private EditText Remark, Quantity, Quality;
    private Button Submit, addToList, Clear, Cancel;
    private Toolbar toolbar;
    /**
     * Stays "" until a department other than the placeholder is chosen, and isValidate refuses to
     * add a line while it is "".
     */
    String depart = "";
    private TextView departTv, AvailableQty;
    String Item = "";
    String quantity = "";
    String RemarkValue = "";
    /**
     * An eight-character code built in onCreateView and passed unchanged to every sendData call
     * made from this view.
     */
    String UpdateCode;
    String id;

    String GoodsId;
    String ItemQuantity;

    public static final String PREFS_NAME = "dept";
    String code = "AAAA0000";
    String code1 = "AAAAAAA";
    int code2 = 0;
    int CodePlus;
    String[] select_rx_type = {"Department", "B.E", "M.Tech", "MBA", "Diploma", "politech", "pg", "mbbs"};
    /**
     * Each of these spinner lists gets a placeholder at index 0 in onCreateView, and server
     * results are appended after it.
     */
    final List<String> departList = new ArrayList<>();
    final List<String> categoryList = new ArrayList<>();
    final List<String> itemList = new ArrayList<>();
    final List<String> QuantList = new ArrayList<>();
    final List<String> nullQuantList = new ArrayList<>();
    String branch_id;
    String lecture_year;
    String category;
    String section_value;
    public List<getLectureListModel.Response> lectureList;
    public List<SubjectModel.Response> subjecList;
    public List<RequistionModel.Response> requisitionList;
    private RequsitionListAdapter requisitionAdapter;
    /**
     * One map per added line, with keys "item" and "id"; entry i pairs with QuantityList entry i.
     */
    private ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    public List<Rxmodel> rxlist;
    String availableQuantity;
    /**
     * One map per server item, with keys "quant" and "id"; entry i describes itemList entry i + 1.
     */
    private ArrayList<HashMap<String, String>> aryquant = new ArrayList<>();
    String GoodsID;
    String Quant      ;
    ArrayList<String> QuantityList = new ArrayList<>();

    private ProgressDialog pDialog;

    /**
     * Inflates the layout and sets up the toolbar, list and dialog. It resets and seeds the
     * spinner lists, makes UpdateCode, wires the buttons and spinners, and starts the department
     * load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        @SuppressLint("ResourceType") View rootView = inflater.inflate(R.layout.requition_layout, container, false);

        SpinnerCategory = (Spinner) rootView.findViewById(R.id.Category);
        DepartmentSpinner = (Spinner) rootView.findViewById(R.id.DepartmentSpinner);
        mItem = (Spinner) rootView.findViewById(R.id.Item);
        addToList = (Button) rootView.findViewById(R.id.addToList);
        Clear = (Button) rootView.findViewById(R.id.Clear);


        Remark = (EditText) rootView.findViewById(R.id.Remark);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ListOfAllItem = (RecyclerView) rootView.findViewById(R.id.ListOfAllItem);
        arrayList = new ArrayList<>();

        Quantity = (EditText) rootView.findViewById(R.id.Quantity);
        Submit = (Button) rootView.findViewById(R.id.Submit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ListOfAllItem.setLayoutManager(layoutManager);
        ListOfAllItem.setItemAnimator(new DefaultItemAnimator());

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);

        toolbar.setTitle("Requisition");
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        setHasOptionsMenu(true);

        // The stored "dept" value is only printed; the department actually sent comes from the
        // spinner.
        SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        System.out.println("cccc" + settings.getString("dept", ""));
        // The lists are fields, so a view made again for the same fragment would otherwise get a
        // second placeholder and repeated server entries.
        departList.clear();
        categoryList.clear();
        itemList.clear();
        aryquant.clear();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        departList.add("Select Department ");
        categoryList.add("Select Category");
        itemList.add("Select item");


        StringBuilder stringBuilder = new StringBuilder();
        String AB = "ABCDEF12345";
        Random rnd = new Random();

        // Each pass picks one of the 11 characters of AB. nextFloat() is in [0,1), so the index
        // runs 0 to 10 and never reaches 11; for example 0.5 * 11 = 5.5 truncates to 5, giving
        // 'F'.
        while (stringBuilder.length() < 8) { // length of the random string.
            int index = (int) (rnd.nextFloat() * AB.length());
            stringBuilder.append(AB.charAt(index));
        }
        UpdateCode = stringBuilder.toString();


        // Both stay hidden until addToList has put at least one line in the list.
        Submit.setVisibility(View.GONE);
        Clear.setVisibility(View.GONE);


        // Detaches the adapter and empties both parallel lists together, so their indexes stay
        // paired. The spinners, aryquant and the current selection are left as they are.
        Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ListOfAllItem.setAdapter(null);
                Submit.setVisibility(View.GONE);
                Clear.setVisibility(View.GONE);

                arrayList.clear();
                QuantityList.clear();

            }
        });


        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The remark is required and shared by every line sent in this submit.
                RemarkValue = Remark.getText().toString();
                if(Utils.isConnected(getActivity())) {

                if (RemarkValue.equals("")) {
                    Toast.makeText(getActivity(), "please Enter RemarkValue", Toast.LENGTH_SHORT).show();
                } else {


                        // Each line i sends its own id and quantity. sendData only enqueues a
                        // call, so the loop does not wait for replies. With an empty list nothing
                        // is sent and the screen stays.
                        for (int i = 0; i < arrayList.size(); i++) {

                            id = arrayList.get(i).get("id");
                            String itemQuant = QuantityList.get(i);
                            sendData(itemQuant, id, RemarkValue);
                            Utils.vibrate(getActivity());
                            Utils.switchFragmentWithAnimation(R.id.frag_container, new RequisitionListFragment(),
                                    getActivity(), null, Utils.AnimationType.SLIDE_UP);
                            Quantity.setText("");
                            Remark.setText("");

                        }

                }
            }else{
                    Toast.makeText(getActivity(),"No Internet Connection",Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Uses the Item and GoodsID set by the item spinner's last non-placeholder selection, and
        // the quantity text as typed.
        addToList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quantity = Quantity.getText().toString();

                HashMap<String, String> map = new HashMap<String, String>();

                map.put("item", Item);
                map.put("id", GoodsID);


                // Only the literal text "null" from the server blocks here. A null
                // availableQuantity, when no item has been picked yet, falls through to
                // isValidate, which stops it because Item is still "".
                if ("null".equals(availableQuantity)) {
                    Toast.makeText(getActivity(), "Quantity of this item is not available", Toast.LENGTH_SHORT).show();

                } else {
                    // Only emptiness is checked, so the quantity is not compared with
                    // availableQuantity. Adding the same item twice gives two separate lines.
                    if (isValidate()) {

                        arrayList.add(map);
                        QuantityList.add(quantity);

                        if (arrayList.size() > 0) {

                            // A new adapter is built over the same two lists on every add rather
                            // than notifying the old one.
                            requisitionAdapter = new RequsitionListAdapter(getActivity(), arrayList, QuantityList);
                            ListOfAllItem.setAdapter(requisitionAdapter);
                            Submit.setVisibility(View.VISIBLE);
                            Clear.setVisibility(View.VISIBLE);
                        }


                    }
                }

            }
        });


        // These adapters wrap the field lists directly; apicall later sets fresh adapters once
        // server data has been appended.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, departList);

        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        DepartmentSpinner.setAdapter(spinnerArrayAdapter);

        ArrayAdapter spinnerArrayAdapter1 = new ArrayAdapter(getActivity(), R.layout.spinner_item, categoryList);

        spinnerArrayAdapter1.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        SpinnerCategory.setAdapter(spinnerArrayAdapter1);

        ArrayAdapter spinnerArrayAdapter2 = new ArrayAdapter(getActivity(), R.layout.spinner_item, itemList);

        spinnerArrayAdapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        mItem.setAdapter(spinnerArrayAdapter2);
        // Departments load eagerly, while categories and items wait for their spinner's first
        // selection event.
        apicall("3");


        DepartmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder again keeps the previously chosen department in depart.
                if (position > 0) {

                    depart = DepartmentSpinner.getSelectedItem().toString();


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }
        });
        // A Spinner reports its initial selection after layout, so this fires once with position 0
        // and starts the category load. The size check stops repeat loads, but an empty server
        // reply leaves only the placeholder, so each later selection asks again.
        SpinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // load categories lazily the first time the spinner is touched
                if (categoryList.size() <= 1) {
                    apicall("1");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(getActivity(), "nthng", Toast.LENGTH_SHORT).show();

            }
        });
        mItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // While only the placeholder is present, any selection starts the item load
                // instead of reading a choice.
                if (itemList.size() <= 1) {
                    apicall("2");

                } else {
                    // position 0 is the "Select item" placeholder, so aryquant is offset by one
                    if (aryquant.size() >= 0 && itemList.size() > 1 && position > 0) {
                        Item = mItem.getItemAtPosition(position).toString();
                        availableQuantity = aryquant.get(position - 1).get("quant");
                        GoodsID = aryquant.get(position - 1).get("id");
                        System.out.println(Item + "jjjjjj" + availableQuantity + "   " + aryquant.toString());
                        System.out.println(" nnn mm " + position);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {


            }


        });


        return rootView;
    }


    /**
     * The apply menu action opens the requisition list without sending anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_apply:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new RequisitionListFragment(),
                        getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_apply, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Sends one requisition line with the chosen department, the constant "1", and the shared
     * UpdateCode. A body whose status is "1" counts as success. Every call shares one pDialog, so
     * the first reply to arrive dismisses it for all pending lines.
     */
    private void sendData(String Quant, String id, String RemarkValue) {
        initProgressDialog();
        InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);
        Call<RequistionModel> responseCall = api.SendRequisitionList(ApiClient.Apikey, MainActivity.user_main_id,
                depart, "1", id, Quant, RemarkValue, UpdateCode);
        responseCall.enqueue(new Callback<RequistionModel>() {
            @Override
            public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {

                if (response.body() != null && response.body().getStatus().equals("1")) {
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
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Network error, requisition not sent", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void onClick(ArrayList<HashMap<String, String>> alllist) {


    }

    /**
     * The value picks which list to load: "3" departments, "1" categories, "2" items. Each reply
     * appends to its field list and sets a new adapter, so a second call for the same value adds
     * the entries again; the spinner listeners' size checks prevent that.
     */
    void apicall(String value) {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);

        Call<DepartModel> call;
        Call<RequistionModel> calls;


        switch (value) {
            case "3":

                call = apiService.getDepartmentList(ApiClient.Apikey);
                call.enqueue(new Callback<DepartModel>() {
                    @Override
                    public void onResponse(Call<DepartModel> call, Response<DepartModel> response) {
                        // Skips a missing body, and skips work once the fragment is detached,
                        // since getActivity() would be null for the adapter.
                        if (response.body() == null || getActivity() == null) return;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            departList.add(response.body().getResponse().get(i).getDEPARTMENTNAME());
                        }

                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, departList);

                        DepartmentSpinner.setAdapter(spinnerArrayAdapter);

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
            case "1":

                calls = apiService.getCategory("1", ApiClient.Apikey);
                calls.enqueue(new Callback<RequistionModel>() {
                    @Override
                    public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {
                        // Category names are only shown; no selected category is stored or sent.
                        if (response.body() == null || getActivity() == null) return;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            categoryList.add(response.body().getResponse().get(i).getCATEGORYNAME());
                        }

                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, categoryList);

                        SpinnerCategory.setAdapter(spinnerArrayAdapter);

                    }

                    @Override
                    public void onFailure(Call<RequistionModel> call, Throwable t) {

                        System.out.println("asdfailre" + t.toString());
                    }
                });
                break;

            case "2":

                calls = apiService.getItemList("1", ApiClient.Apikey);
                calls.enqueue(new Callback<RequistionModel>() {
                    @Override
                    public void onResponse(Call<RequistionModel> call, Response<RequistionModel> response) {
                        if (response.body() == null || getActivity() == null) return;
                        for (int i = 0; i < response.body().getResponse().size(); i++) {
                            // itemList and aryquant are appended in the same step, which keeps the
                            // one-place offset between them that the item spinner relies on.
                            itemList.add(response.body().getResponse().get(i).getiTEMNAME());
                            HashMap<String, String> map = new HashMap<String, String>();


                            map.put("quant", response.body().getResponse().get(i).getaVAILABLEQUANTITY());
                            map.put("id", response.body().getResponse().get(i).getiTEMID());
                            aryquant.add(map);

                        }


                        System.out.println("asdfailre" + aryquant.toString());

                        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, itemList);

                        mItem.setAdapter(spinnerArrayAdapter);

                    }

                    @Override
                    public void onFailure(Call<RequistionModel> call, Throwable t) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Network error, could not load items", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                break;
        }
    }

    /**
     * Shows the dialog only if it is not already up, then makes it cancelable. The constructor
     * setup had made it non-cancelable.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

        pDialog.setCancelable(true);
    }

    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    /**
     * Checks department, then item, then quantity against the fields set by the spinners and
     * addToList. The first empty one shows a toast and returns false. A quantity such as "0"
     * passes, since only emptiness is tested.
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
