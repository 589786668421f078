/*
 * Shows the logged-in student's profile header and links to changing the password or editing the
 * profile. The name comes straight from MainActivity.user_name. The roll number, biometric id and
 * photo come from one getStuProfile request sent when the view is created, and only the first
 * entry of its response is read. Both buttons go through this fragment's onClick, which dispatches
 * on the view id.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.Login.ChangePassword;
import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.ProfileModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentProfileFragment extends Fragment implements View.OnClickListener {

    RecyclerView recyclerView;

    TextView name, bioid;
    private ProgressDialog pDialog;

    Button manageprofile, change_pwd, fee_structure;
    TextView enroll_no;
    ImageView pro_pic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_profile, container, false);

        name = view.findViewById(R.id.profile_name);
        bioid = view.findViewById(R.id.stu_biomtrk);
        name.setText(MainActivity.user_name);
        manageprofile = view.findViewById(R.id.stu_manage_prof);
        change_pwd = view.findViewById(R.id.stu_change_pwd);
        enroll_no = view.findViewById(R.id.stu_enroll_no);
        pro_pic = view.findViewById(R.id.profile_pic);


        manageprofile.setOnClickListener(this);
        change_pwd.setOnClickListener(this);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        stopProgressDialog();
        initview();
        return view;
    }

    private void initview() {
        getServiceResponseData();
    }

    /**
     * Shows the dialog only if it is not already showing, then makes it cancelable with Back.
     */
    private void initProgressDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

        pDialog.setCancelable(true);
    }

    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ProfileModel> call = apiService.getStuProfile(ApiClient.Apikey, MainActivity.user_main_id, "2");
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {

                ProfileModel model = response.body();
                // An error reply has no body, and a detached fragment has no activity for the
                // toast or for Glide.
                if (model == null || getActivity() == null) {
                    stopProgressDialog();
                    return;
                }

                // Only a status of "1" fills the views. A null status throws, and an empty
                // response list throws IndexOutOfBoundsException at get(0).
                if (model.getStatus().equals("1")) {

                    enroll_no.setText(model.getResponse().get(0).getROLLNO());
                    bioid.setText(model.getResponse().get(0).getBIO_ID());

                    // An empty PHOTO string shows the bundled placeholder instead, while a null
                    // PHOTO throws on length(). Any other value is handed to Glide as a load
                    // source.
                    if(model.getResponse().get(0).getPHOTO().length()>0){
                        // Glide is bound to the activity, which is why a detached fragment
                        // returns above.
                        Glide.with(getActivity()).load(model.getResponse().get(0).getPHOTO()).into(pro_pic);
                    }else {
                        Glide.with(getActivity()).load(R.drawable.user_placeholder).into(pro_pic);
                    }
                    stopProgressDialog();
                } else {
                    // Here the server's own message is shown, unlike the fixed text used in
                    // onFailure.
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }


            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                stopProgressDialog();
                // The fragment may have been detached before the failure arrived, and a toast
                // needs a context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load the profile", Toast.LENGTH_SHORT).show();
                }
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

        switch (v.getId()) {
            case R.id.stu_change_pwd:
                // The user's id goes to ChangePassword under the extra key "id", which is where
                // that screen must read it.
                Intent intent_forget_pass = new Intent(getActivity(), ChangePassword.class);
                intent_forget_pass.putExtra("id",MainActivity.user_main_id);
                startActivity(intent_forget_pass);
                break;
            case R.id.stu_manage_prof:
                // The cast requires the host to be a StudantMainClass; under any other activity it
                // throws ClassCastException.
                Utils.switchFragmentWithAnimation(R.id.frag_container,
                        new StuCompleteProfile(), (StudantMainClass) getActivity(), null, Utils.AnimationType.SLIDE_UP);
                break;

        }
    }


}
