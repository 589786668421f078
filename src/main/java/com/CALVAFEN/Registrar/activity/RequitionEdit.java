/*
 * Lets the user edit the quantities of a requisition's items and submit one change. onCreateView
 * reads the "code" argument and loads the items with appreqedit; a successful reply fills the
 * RecyclerView through Stu_adapter, whose rows each show an item name and an editable quantity
 * tagged with the item's REQID. A text watcher on each quantity field writes that row's REQID and
 * quantity into the fragment's id and quant fields, and Submit sends exactly those two values with
 * the remark through getSubmit, so one request carries one row. Both requests show pDialog while
 * they run.
 */
package com.CALVAFEN.Registrar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.model.Rxmodel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequitionEdit extends Fragment implements View.OnClickListener{
    RecyclerView recyclerView;
    TextView quantity,goodsnames;
    ProgressDialog progress_dialog;
    Button Submit;
    /**
     * id and quant are shared between the adapter and submit: the REQID of the row whose Quantity
     * field changed last, and that field's text. Until the user edits a quantity, that is the row
     * bound last; after that, binding no longer changes them.
     */
    String code="",id="",quant="";
    /**
     * False until the user types into any quantity field, then stays true for the life of this
     * instance; no code here sets it back to false.
     */
    boolean edited;
    String Remark = "";
    EditText remark;
    private ProgressDialog pDialog;
    /**
     * Static, so every RequitionEdit instance shares it. It is only written by setSelectedMonth.
     */
    public static String SelectedMonth;
    public List<Rxmodel> rxlist;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate( R.layout.requition_sheet,container,false);
        Toolbar toolbar= (Toolbar)view. findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Requition");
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
        // Created not cancelable, but initProgressDialog makes it cancelable each time it is shown
        // through that method.
        pDialog = new ProgressDialog(this.getActivity());
        pDialog.setCancelable(false);
        recyclerView = (RecyclerView)view. findViewById(R.id.recycler_view_attendance);
        goodsnames=(TextView)view. findViewById(R.id.goodsname);
        quantity=(TextView)view. findViewById(R.id.Quantity);
        // Requires arguments holding a "code" string; with no arguments getArguments() is null and
        // this line throws.
        code=getArguments().getString("code");
        remark=(EditText)view. findViewById(R.id.remark);
        Remark=remark.getText().toString();
        Submit=(Button)view. findViewById(R.id.submit);
        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.vibrate(getActivity());
                getSubmitRemark();
            }
        });
        // Starts the item request at once, so the list loads as soon as the view is created.
        initview();
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Writes the static field, so the value is seen by every RequitionEdit instance; the two
     * prints log the old and the new value.
     */
    public void setSelectedMonth(String month)
    {
        System.out.println(SelectedMonth+"checkingsdtrasdnot" + month);
        SelectedMonth=month;
        System.out.println(SelectedMonth + "checkingsdtrasdnot" + month);
    }

    private void initview() {
        RecyclerView.LayoutManager eLayoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(eLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        getServiceResponseData(code);
    }

    /**
     * Shows the dialog only if it is hidden, so calling this again while a request runs opens no
     * second dialog.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setCancelable(true);
    }

    /**
     * Sends whatever id and quant hold at tap time. Example: rows with REQIDs "5" (quantity "2")
     * and "7" (quantity "4") are bound, then the user changes the first to "3"; Submit sends id
     * "5" and quant "3". If no row was edited, the last row bound supplies both values, and if
     * none was bound they are still the empty strings set at declaration.
     */
    private void getSubmitRemark() {
        initProgressDialog();
        // read the remark as typed at submit time
        Remark=remark.getText().toString();
        System.out.println("tester"+id);
        System.out.println(" "+quant);
        final InterfaceApi interfaceApi= ApiClient.getClient().create(InterfaceApi.class);
        // Arguments go in the order API key, REQID, quantity, remark.
        Call<SubmitModel> callback=interfaceApi.getSubmit(ApiClient.Apikey,id,quant,Remark);
        callback.enqueue(new Callback<SubmitModel>() {
            @Override
            public void onResponse(Call<SubmitModel> call, Response<SubmitModel> response) {
                // Retrofit gives a null body when the server answers with a non-success HTTP
                // status, so that case is reported as a failed submit.
                SubmitModel serviceResponseModelList=response.body();
                if(serviceResponseModelList==null)
                {
                    stopProgressDialog();
                    if(getActivity()!=null)
                    {
                        Toast.makeText(getActivity(),"Submit failed",Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Only a status of "1" dismisses the dialog here; for any other status the
                // server's message is shown and the dialog stays open.
                if(serviceResponseModelList.getStatus().equals("1"))
                {
                    stopProgressDialog();
                    Toast.makeText(getActivity(),serviceResponseModelList.getMessage().toString(),Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(),serviceResponseModelList.getMessage().toString(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubmitModel> call, Throwable t) {
                stopProgressDialog();
                if(getActivity()!=null)
                {
                    Toast.makeText(getActivity(),"Submit failed",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The dialog is dismissed before the body is checked, so it closes both on success and on a
     * null body; a null body leaves the list without a new adapter.
     */
    private void getServiceResponseData(String code) {
        initProgressDialog();
        final InterfaceApi interfaceApi= ApiClient.getClient().create(InterfaceApi.class);
        Call<AppReq_Edit_Model> callback=interfaceApi.appreqedit(ApiClient.Apikey,code);
        callback.enqueue(new Callback<AppReq_Edit_Model>() {
            @Override
            public void onResponse(Call<AppReq_Edit_Model> call, final Response<AppReq_Edit_Model> response) {
                AppReq_Edit_Model serviceResponseModelList=response.body();
                stopProgressDialog();
                if(serviceResponseModelList==null)
                {
                    if(getActivity()!=null)
                    {
                        Toast.makeText(getActivity(),"Could not load items",Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // A fresh adapter is built for each successful reply, replacing any earlier one;
                // it reads the reply's response list.
                Stu_adapter lAdapter=new Stu_adapter(getActivity(),serviceResponseModelList);
                recyclerView.setAdapter(lAdapter);
            }

            @Override
            public void onFailure(Call<AppReq_Edit_Model> call, Throwable t) {
                stopProgressDialog();
                if(getActivity()!=null)
                {
                    Toast.makeText(getActivity(),"Could not load items",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * Does nothing when the dialog is already hidden, so both callbacks can call it
     * unconditionally.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * One row per AppReq_Edit_Model.Response. Binding and editing rows write the enclosing
     * fragment's id and quant fields, binding only until the user has edited a quantity.
     */
    public class Stu_adapter extends RecyclerView.Adapter<RequitionEdit.Stu_adapter.MyViewHolder> {
        private Context mContext;
        private List<AppReq_Edit_Model.Response> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView less_details;
            public ImageView more_details;

            public ImageView overflow;
            public ImageView thumbnail;
            public TextView goodsname;
            public EditText Quantity;
            public LinearLayout more_detail_layout,lnBackGround;
            /**
             * True only while onBindViewHolder sets the quantity text, which lets the watcher tell
             * binding apart from typing.
             */
            boolean binding;

            public MyViewHolder(View view) {
                super(view);
                goodsname = (TextView)view. findViewById(R.id.goodsname);
                Quantity = (EditText)view. findViewById(R.id.Quantity);

                // Added once per holder, so a recycled holder keeps the same watcher. setText
                // during binding also fires afterTextChanged; it is ignored once the user has
                // edited a quantity, so a row bound later never replaces the edited one.
                Quantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (binding && edited) {
                            return;
                        }
                        // Example: before any edit, binding row "7" leaves edited false and stores
                        // "7"; the user then typing in row "5" (binding false) sets edited true
                        // and stores "5"; later typing in row "7" stores "7" again, so the last
                        // row typed in wins.
                        edited = edited || !binding;
                        // The tag is the REQID set in onBindViewHolder, so it names the row this
                        // field currently shows.
                        id=(String) Quantity.getTag();
                        quant=Quantity.getText().toString();
                    }
                });

                // Registering a listener makes the row clickable; the tap itself does nothing.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        }

        /**
         * Keeps the reply's list as returned by getResponse, not a copy; getItemCount reads its
         * size.
         */
        public Stu_adapter(Context mContext, AppReq_Edit_Model serviceResponseModelList) {
            this.mContext = mContext;
            this.albumList = serviceResponseModelList.getResponse();

        }

        @Override
        public RequitionEdit.Stu_adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.requition_edit_sheet, parent, false);

            return new RequitionEdit.Stu_adapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final RequitionEdit.Stu_adapter.MyViewHolder holder, final int position) {
            final AppReq_Edit_Model.Response album = albumList.get(position);

            // The row's REQID travels with its Quantity field, for the watcher.
            holder.Quantity.setTag(album.getREQID());
            holder.goodsname.setText(album.getITEMNAME());
            // Triggers the watcher added in MyViewHolder, which ignores it once a quantity was edited.
            holder.binding = true;
            // setTag above must run before this setText: setText fires the watcher at once, and
            // the watcher reads the tag to pair the text with a REQID.
            holder.Quantity.setText(album.getQUANTITY());
            // Cleared right after, so any later change to this field counts as the user's edit.
            holder.binding = false;

        }


        @Override
        public int getItemCount() {
            return albumList.size();
        }

    }

    /**
     * Both handled ids return true, marking the click consumed with no other action; any other id
     * returns false.
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_add_favourite:
                    return true;
                case R.id.action_play_next:
                    return true;
                default:
            }
            return false;
        }
    }


}
