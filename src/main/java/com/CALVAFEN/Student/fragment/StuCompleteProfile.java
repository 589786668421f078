/*
 * Shows the logged-in student's personal details. onCreateView inflates the layout, binds the text
 * fields and sets up a toolbar whose back arrow calls the activity's onBackPressed, then initview
 * starts the profile request. The request runs asynchronously through Retrofit; its callback
 * either copies the first profile record into the fields or toasts the server's message. A
 * ProgressDialog held in pDialog is shown before the request and dismissed when a response
 * arrives. The student id for the request and the displayed name both come from static fields of
 * MainActivity.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.ProfileModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StuCompleteProfile extends Fragment {
    RecyclerView recyclerView;
    TextView gender, Gno, dob,cource,branch,sem,section, bioid, addres, mother, father, name;
    ImageView pro_pic;
    private ProgressDialog pDialog;

    Button manageprofile, change_pwd, fee_structure;


    public StuCompleteProfile() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.student_comlete_profile, container, false);
        Gno = rootView.findViewById(R.id.gno);

        bioid = rootView.findViewById(R.id.bioid);
        mother = rootView.findViewById(R.id.mother);
        father = rootView.findViewById(R.id.father);
        name = rootView.findViewById(R.id.stugender);
        gender = rootView.findViewById(R.id.stu_gender);
        dob = rootView.findViewById(R.id.studob);
        cource=rootView.findViewById(R.id.stucource);
        branch=rootView.findViewById(R.id.stubranch);
        sem= rootView.findViewById(R.id.stusemester);
        section=rootView.findViewById(R.id.stucontact);
        addres = rootView.findViewById(R.id.stuadd);
        // The name shown comes from MainActivity.user_name, not from the profile response, so it
        // is filled even when the request fails.
        name.setText(MainActivity.user_name);

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Personal Details");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // The dialog has to exist before initview runs, because getServiceResponseData shows it
        // through initProgressDialog straight away.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        initview();

        return rootView;
    }

    private void initview() {

        getServiceResponseData();
    }
    /**
     * Shows the dialog only if it is not already up, then makes it cancelable, which overrides the
     * setCancelable(false) set at creation, so the user can close it with back while the request
     * is pending.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        initProgressDialog();
        InterfaceApi apiService =
                ApiClient.getClient().create(InterfaceApi.class);

        // Sends the API key, the student id from MainActivity.user_main_id and a fixed third
        // argument "2".
        Call<ProfileModel> call = apiService.getStuProfile(ApiClient.Apikey, MainActivity.user_main_id,"2");
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                // Retrofit gives a null body for non-success HTTP responses; in that case the
                // dialog is closed and every field keeps its layout text.
                ProfileModel data = response.body();
                if (data == null) {
                    stopProgressDialog();
                    return;
                }

                // Only the first entry of the response list is used and any later entries are
                // ignored; the null and isEmpty checks come before get(0), so an empty list goes
                // to the else branch instead of throwing.
                if(data.getStatus().equals("1") && data.getResponse() != null && !data.getResponse().isEmpty()){

                    gender.setText(data.getResponse().get(0).getGENDER());
                    dob.setText(data.getResponse().get(0).getDOB());
                    Gno.setText(data.getResponse().get(0).getGNO());
                    mother.setText(data.getResponse().get(0).getMOTHER());
                    father.setText(data.getResponse().get(0).getFATHER());

                    cource.setText(data.getResponse().get(0).getCOURSE());
                    sem.setText(data.getResponse().get(0).getSEMESTER());
                    branch.setText(data.getResponse().get(0).getBRANCH());
                    // The field named section is bound to R.id.stucontact and shows the CONTACT
                    // value from the record.
                    section.setText(data.getResponse().get(0).getCONTACT());

                    bioid.setText(data.getResponse().get(0).getBIO_ID());
                    addres.setText(data.getResponse().get(0).getADDRESS());

                    // The dialog is dismissed only after every field has been set.
                    stopProgressDialog();
                }else{
                    // On any other status, or an empty list, the server message is toasted, and the
                    // detail fields keep their layout text.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), data.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
            }
        });
    }

    /**
     * Dismisses only when the dialog is showing, so calling it when nothing is shown does nothing.
     */
    private void stopProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
