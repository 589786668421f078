/*
 * Lets a student request a certificate and see those already applied for. When the view is
 * created, getAllCertificate fills the certificate spinner and getServiceCeritificatData fills the
 * applied-certificates table. Choosing a certificate stores its id in type and calls loadData,
 * which fills the sub-type spinner; the sub-type choice is stored in bonatype. Both spinners put a
 * prompt at index 0, so a selected position p maps to row p - 1 of ctList or vtList. The send
 * button checks that type is set, posts type and bonatype through applyBonafied and reloads the
 * table, then reloads it again after a status "1" reply.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.BonafideCertifict;
import com.CALVAFEN.Student.model.CertiListModel;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.Student.model.StuAllCertificate;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuCertificate extends Fragment implements View.OnClickListener {

   Toolbar toolbar;
    EditText to_date,company_name,city,enroll;
    EditText from_date;
    private ProgressDialog pDialog;
    Button  send;
    EditText to;
    TableAdapter tableAdapter;
    Spinner certificate_list,type_spinner;
    RecyclerView recyclerView;
    /**
     * Server rows behind the two spinners. Row i here is shown at spinner position i + 1, after
     * the prompt.
     */
    List<BonafideCertifict.Response> vtList;
    List<StuAllCertificate.Response> ctList;
    String bona_subtype;
    String subject = "";
    /**
     * Selected certificate id and sub-type id, both kept as strings. An empty string means nothing
     * is chosen, and it is what applyBonafied receives for bonatype when no sub-type was picked.
     */
    String type = "";
    String bonatype="";
    /**
     * Label lists backing the spinners. Each is cleared and reseeded with its prompt before the
     * matching request, so repeated loads do not pile up old names.
     */
    List<String> typelist = new ArrayList<>();
    List<String> crtifictlist = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stu_certificate, container, false);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Certificate");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        certificate_list = (Spinner) view.findViewById(R.id.certificate_list);
        type_spinner= (Spinner)view.findViewById(R.id.spinner_tech_sub);
        certificate_list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // bonatype is reset whenever the certificate selection changes, so an id picked
                // for the previous certificate is cleared.
                bonatype = "";
                if (position > 0) {
                    // Example: with crtifictlist = [prompt, A, B], choosing B gives position 2 and
                    // reads ctList.get(1), the server row for B. loadData parses this id with
                    // Integer.parseInt, so it expects numeric text.
                    type = ctList.get(position - 1).getCertificate_id();
                    type_spinner.setVisibility(View.VISIBLE);
                    loadData();
                } else {
                    type = "";
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Without setHasOptionsMenu(true), the fragment's onCreateOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true);
        recyclerView = (RecyclerView) view.findViewById(R.id.listcrtifi);
        recyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one span lays the rows out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        send = (Button) view.findViewById(R.id.stu_certificate_btn);

        // Both lookups are queued here and complete independently, in either order.
        getServiceCeritificatData();
        getAllCertificate();
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (validate()) {
                    if (Utils.isConnected(getActivity())) {
                        initProgressDialog();
                        // The apply request and the list reload are queued together, so the reload
                        // may finish before the new application is stored. The success branch of
                        // getServiceResponseData reloads the list again afterwards.
                        getServiceResponseData();
                        getServiceCeritificatData();
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }


        });

        List<String> bonatypelist = new ArrayList<String>();
        bonatypelist.add("Select Sub-Type ");
        bonatypelist.add("SSB TYPE-1");
        bonatypelist.add("SSB TYPE-2");
        bonatypelist.add("SSB TYPE-3");

        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                bonatype = "";
                if (position > 0) {
                    // Uses the same offset as the certificate spinner: position 1 reads
                    // vtList.get(0).
                    bonatype = vtList.get(position - 1).getBonafied_type_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // pDialog has not been shown on this path, so the isShowing check makes this call a no-op
        // here.
        stopProgressDialog();
        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// handle item selection
        switch (item.getItemId()) {
            // Vibrates, then swaps in StuGetCertificatesList in frag_container with a slide-up
            // animation; returning true tells the menu the item was handled.
            case R.id.action_list:
                Utils.vibrate(getActivity());
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuGetCertificatesList(), getActivity(), null, Utils.AnimationType.SLIDE_UP);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Loads the sub-types for the certificate in type. The prompt row is added before the request,
     * so the success path appends names after it and the failure path still gives the spinner a
     * prompt-only list.
     */
    private void loadData() {
        typelist.clear();
        typelist.add("Select Sub-Type");
        ApiClient.getClient().create(InterfaceApi.class).getbonafidCrtfct(ApiClient.Apikey,Integer.parseInt(type)).enqueue(new Callback<BonafideCertifict>() {
            @Override
            public void onResponse(Call<BonafideCertifict> call, Response<BonafideCertifict> response) {
                BonafideCertifict bonafideCertifict = response.body();
                System.out.println(".............." + new Gson().toJson(response.body()));
                // The adapter is replaced only when the reply is successful and non-empty. A
                // successful empty list leaves both the spinner and vtList as they were.
                if (response.isSuccessful()) {
                    if (bonafideCertifict.getResponse().size() > 0) {
                        vtList = bonafideCertifict.getResponse();
                        for (int i = 0; i < vtList.size(); i++) {
                            typelist.add(vtList.get(i).getBonafied_type_name());
                        }
                        ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
                                getActivity(), R.layout.spinner_item, typelist) {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                return view;
                            }
                        };
                        type_spinner.setAdapter(typeAdapter);

                        stopProgressDialog();
                    }
                } else {
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BonafideCertifict> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                type_spinner.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, typelist));
                Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

    }
    /**
     * Fills the certificate spinner the same way: prompt first, then one name per ctList row in
     * server order.
     */
    private void getAllCertificate() {
        crtifictlist.clear();
        crtifictlist.add("Select Certificate");
        ApiClient.getClient().create(InterfaceApi.class).getCertificate(ApiClient.Apikey).enqueue(new Callback<StuAllCertificate> (){

            @Override
            public void onResponse(Call<StuAllCertificate> call, Response<StuAllCertificate> response) {
                // Returning early when detached avoids handing a null context to the ArrayAdapter
                // built below.
                if (getActivity() == null) {
                    return;
                }
                StuAllCertificate certi = response.body();
                System.out.println(".............." + new Gson().toJson(response.body()));
                if (response.isSuccessful()) {
                    if (certi.getResponse().size() > 0) {
                        ctList = certi.getResponse();
                        for (int i = 0; i < ctList.size(); i++) {
                            crtifictlist.add(ctList.get(i).getCertificate_name());
                        }
                        ArrayAdapter<String> certificateAdapter = new ArrayAdapter<String>(
                                getActivity(), R.layout.spinner_item, crtifictlist) {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                View view = super.getDropDownView(position, convertView, parent);
                                return view;
                            }
                        };
                        certificate_list.setAdapter(certificateAdapter);

                        stopProgressDialog();
                    }
                } else {
                    Toast.makeText(getContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StuAllCertificate> call, Throwable t) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private boolean validate() {
        // type starts empty and is set only when a real certificate row is picked. Picking the
        // prompt row clears it again.
        if (type.length() == 0) {
            Toast.makeText(getActivity(), "Please Select Certificate type", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only type is checked; bonatype may still be empty when the request is sent.
        return true;
    }

    /**
     * When called, this replaces the one-column GridLayoutManager set in onCreateView with a
     * LinearLayoutManager and shows the progress dialog.
     */
    private void initview() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        initProgressDialog();
    }

    /**
     * Shows the dialog if it is hidden, titles it "Uploading" and makes it cancelable, overriding
     * setCancelable(false) from onCreateView.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
        pDialog.setTitle("Uploading");
        pDialog.setCancelable(true);
    }

    /**
     * Posts the application with the chosen type and bonatype for MainActivity.user_main_id.
     */
    private void getServiceResponseData() {
        ApiClient.getClient().create(InterfaceApi.class)
                .applyBonafied(ApiClient.Apikey, MainActivity.user_main_id,
                        type,bonatype).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                // A non-2xx reply or a missing body stops the dialog and shows the HTTP message.
                // The check comes before getResponse is read, so the code below always has a body.
                if (!response.isSuccessful() || statusModel == null) {
                    stopProgressDialog();
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "" + response.message(), Toast.LENGTH_LONG).show();
                    }
                    return;
                }
                stopProgressDialog();
                // Only the first element of the response list is read. Status "1" means the
                // application was accepted and triggers a table reload so the new entry appears.
                if (statusModel.getResponse().get(0).getStatus().equals("1")) {
                    Toast.makeText(getActivity(), statusModel.getResponse().get(0).getMessage(), Toast.LENGTH_LONG).show();
                    getServiceCeritificatData();

                } else {
                    Toast.makeText(getActivity(), statusModel.getResponse().get(0).getMessage(), Toast.LENGTH_LONG).show();
                    Log.d("onResponse", statusModel.getResponse().get(0).getMessage());
                    // stopProgressDialog checks isShowing, so this second call has no effect after
                    // the one above.
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                stopProgressDialog();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Sends the same applyBonafied request as getServiceResponseData but only toasts the first
     * response message. It does not reload the table, and its onFailure is empty.
     */
    private void getServiceResponseBonafoed() {
        ApiClient.getClient().create(InterfaceApi.class)
                .applyBonafied(ApiClient.Apikey, MainActivity.user_main_id,
                        type,bonatype).enqueue(new Callback<StatusModel>() {
            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                stopProgressDialog();
                if (statusModel.getResponse().get(0).getStatus().equals("1")) {
                    Toast.makeText(getActivity(), statusModel.getResponse().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), statusModel.getResponse().get(0).getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("onResponse", statusModel.getResponse().get(0).getMessage());
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {

            }
        });

    }

    /**
     * Reloads the applied-certificates table; it is public and is also called after a successful
     * application.
     */
    public void getServiceCeritificatData() {
        ApiClient.getClient().create(InterfaceApi.class).getCertificateList(ApiClient.Apikey,MainActivity.user_main_id).enqueue(new Callback<CertiListModel>() {
            @Override
            public void onResponse(Call<CertiListModel> call, Response<CertiListModel> response) {
                // The list is made visible before the checks, so a failed reply or a missing body
                // leaves it showing its previous adapter; only a successful empty list hides it.
                recyclerView.setVisibility(View.VISIBLE);
                CertiListModel model = response.body();
                if (!response.isSuccessful() || model == null) {
                    return;
                }
              if (model.getResponse().size() > 0) {

                    // A new TableAdapter is built on every reply instead of updating the old one,
                    // so the table reflects the latest server list.
                    tableAdapter = new TableAdapter(getActivity(),model);
                    recyclerView.setAdapter(tableAdapter);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<CertiListModel> call, Throwable t) {

            }
        });

    }
    private void stopProgressDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }
    /**
     * Table rows built from CertiListModel responses: applied date, type name and status name.
     */
    private class TableAdapter extends RecyclerView.Adapter<TableAdapter.MyViewHolder> {
        private Context mContext;
        private List<CertiListModel.Response> albumList;


        public  class MyViewHolder extends RecyclerView.ViewHolder {
            TextView getdt,getcerti_name,getstuts,sino;
            /**
             * Captured from the layout when the holder is created, before any binding changes the
             * color, so it can be restored later.
             */
            ColorStateList defaultStatusColor;

            public MyViewHolder(View view) {
                super(view);
                getdt = (TextView) view.findViewById(R.id.setdate);
                getcerti_name = (TextView) view.findViewById(R.id.setCrtifi);
                getstuts = (TextView) view.findViewById(R.id.setStatus);
                defaultStatusColor = getstuts.getTextColors();


            }
        }


        public TableAdapter(Context mContext, CertiListModel albumList) {
            this.mContext = mContext;
            this.albumList = albumList.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_all_crtifi, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {

            final CertiListModel.Response album = albumList.get(position);
                        holder.getdt.setText(album.getAPPLIEDDATE());
                        holder.getcerti_name.setText(album.getTYPENAME());
                        holder.getstuts.setText(album.getSTATUSNAME());

            // The match is case-insensitive, so "pending" or "PENDING" also gets the orange color.
            // Other statuses restore defaultStatusColor; without that, a recycled holder that last
            // showed a pending row would keep the orange text.
            if(album.getSTATUSNAME().equalsIgnoreCase("Pending"))
            {
                holder.getstuts.setTextColor(Color.parseColor("#F0B27A"));
            }
            else
            {
                holder.getstuts.setTextColor(holder.defaultStatusColor);
            }

        }



        @Override
        public int getItemCount() {
            return albumList.size();
        }

    }




}
