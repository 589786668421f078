/*
 * Shows the logged-in faculty member's profile. onCreateView binds the views, puts the cached user
 * name from MainActivity in place, then shows a progress dialog and sends one Retrofit request
 * with the user id. A successful reply fills the views from the first response entry, saves the
 * department to SharedPreferences, and loads the photo or a placeholder through Glide. Failures
 * and other statuses end in a toast, and the dialog is dismissed on every path unless the fragment
 * is already detached. onClick routes three button ids to a toast or to a fragment switch in the
 * host activity.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.CALVAFEN.R;
import com.CALVAFEN.Student.fragment.StuCompleteProfile;
import com.CALVAFEN.Student.fragment.StuFeeStruc;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.model.FactProfileModel;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FactProfileFragment extends Fragment implements View.OnClickListener {
    private ProgressDialog pDialog;
    ProgressDialog progress_dialog;
    RecyclerView recyclerView;
    TextView name,enroll_no,designation,mailid,contact,gender,address;
    Button change_pwd,manageprofile,fee_structure;
    ImageView pro_pic;

    /**
     * Name of the private SharedPreferences file that holds the department; the value is stored
     * there under the key "dept" as well.
     */
    public static final String PREFS_NAME = "dept";
    public static  String departName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.faculty_profile,container,false);

        name = (TextView)v.findViewById(R.id.profile_name);
        // Shown at once from the value cached in MainActivity, then overwritten by the server's
        // NAME when the reply succeeds.
        name.setText(MainActivity.user_name);
        enroll_no = (TextView)v.findViewById(R.id.stu_enroll_no);
        designation = (TextView)v.findViewById(R.id.stu_department);
        mailid = (TextView)v.findViewById(R.id.fact_pro_mailid);
        contact = (TextView)v.findViewById(R.id.fact_pro_contact);
        gender = (TextView)v.findViewById(R.id.fact_pro_gender);
        address = (TextView)v.findViewById(R.id.fact_pro_address);
        pro_pic = (ImageView)v.findViewById(R.id.profile_pic);

        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        // Has no effect on a freshly built dialog, since isShowing is false; initview is what
        // shows it.
        stopProgressDialog();
        initview();



        return v;
    }


    private void initview() {

        initProgressDialog();
        getServiceResponseData();
    }




    private void getServiceResponseData()
    {
        final InterfaceApi apiInterface = ApiClient.getClient().create(InterfaceApi.class);

        // The third argument is the fixed string "1"; the user id is read from MainActivity's
        // static field at the moment of the call.
        Call<FactProfileModel> call =apiInterface.getFactProfile(ApiClient.Apikey, MainActivity.user_main_id,"1");
        call.enqueue(new Callback<FactProfileModel>()
        {

            @Override
            public void onResponse(Call<FactProfileModel> call, Response<FactProfileModel> response) {

                // getActivity is needed below for preferences, toasts and Glide, so a reply that
                // arrives after detaching is dropped without touching any view.
                if (getActivity() == null) {
                    return;
                }
                FactProfileModel model = response.body();
                if (model == null) {
                    stopProgressDialog();
                    return;
                }

                if (model.getStatus().equals("1")) {


                    // The enroll_no view receives the designation and the designation view
                    // receives the department, both from the first entry of the response list.
                    enroll_no.setText(model.getResponse().get(0).getDESIGNATION());

                    designation.setText(model.getResponse().get(0).getDEPARTMENT());

                    // Save the department
                    SharedPreferences settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();

                    editor.putString("dept", model.getResponse().get(0).getDEPARTMENT());
                    // commit writes the preferences file synchronously, before the remaining views
                    // are filled.
                    editor.commit();

                    name.setText(model.getResponse().get(0).getNAME());
                    // Lower-cased for display only; the saved preferences hold nothing but the
                    // department.
                    mailid.setText(model.getResponse().get(0).getEMAIL().toLowerCase());
                    contact.setText(model.getResponse().get(0).getCONTACT());
                    gender.setText(model.getResponse().get(0).getGENDER());
                    address.setText(model.getResponse().get(0).getADDRESS());
                    // An empty PHOTO string falls back to the bundled placeholder; any non-empty
                    // value is passed to Glide as the image source.
                    if(model.getResponse().get(0).getPHOTO().length()>0)
                    {
                        Glide.with(getActivity()).load(model.getResponse().get(0).getPHOTO()).into(pro_pic);
                    }
                    else
                    {
                        Glide.with(getActivity()).load(R.drawable.user_placeholder).into(pro_pic);
                    }

                    stopProgressDialog();
                } else {
                    // The server's own message is shown for any status other than "1", and the
                    // views keep their earlier text.
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<FactProfileModel> call, Throwable t) {
                // Same guard as in onResponse, because the toast needs a live activity.
                if (getActivity() == null) {
                    return;
                }
                stopProgressDialog();
                Toast.makeText(getActivity(), "Unable to load profile", Toast.LENGTH_SHORT).show();
            }
        });

    }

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

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id does nothing.
        switch (v.getId()){
            case R.id.stu_change_pwd:
                Toast.makeText(getActivity(),"Updating Soon...",Toast.LENGTH_SHORT).show();

                break;

            case R.id.stu_manage_prof:
                // The cast requires the host activity to be StudantMainClass. The new fragment is
                // placed in frag_container with a slide-up animation, and the fee case follows the
                // same path.
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuCompleteProfile(), (StudantMainClass) getActivity(), null, Utils.AnimationType.SLIDE_UP);

                break;
            case R.id.stu_fee_status:
                Utils.switchFragmentWithAnimation(R.id.frag_container, new StuFeeStruc(), (StudantMainClass) getActivity(), null, Utils.AnimationType.SLIDE_UP);

                break;
        }

    }


}
