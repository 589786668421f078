/*
 * Gates the app on a stored login. onCreate first checks LoginPrefs and skips straight to
 * MainActivity when a user type is stored; otherwise it builds the form. login sends the typed
 * credentials, and on status "1" writes the returned fields to LoginPrefs before opening the
 * dashboard. forgotPassword sends the typed user name and, on status "1", opens
 * VerificationActivity. Both requests share one non-cancelable progress dialog through showDialog
 * and hideDialog.
 */
package com.CALVAFEN.Login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.ForgotModel;
import com.CALVAFEN.Student.model.LoginModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen. A successful login keeps the user in LoginPrefs, which every dashboard reads, and
 * opens the dashboard. While LoginPrefs holds a user the screen goes straight to the dashboard;
 * logout clears LoginPrefs and comes back here.
 */
public class Loginact extends AppCompatActivity {
    EditText edit_username, edit_password;
    Button btn_login;
    TextView forgot_password;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        // A missing or empty user_type counts as logged out; any other value skips the form.
        if (!prefs.getString("user_type", "").equals("")) {
            openDashboard();
            return;
        }
        // The views are inflated only on the logged-out path; when the dashboard opens above, this
        // activity has no layout and finishes at once.
        setContentView(R.layout.activity_login);
        edit_username = (EditText) findViewById(R.id.username);
        edit_password = (EditText) findViewById(R.id.password);
        btn_login = (Button) findViewById(R.id.login_button);
        forgot_password = (TextView) findViewById(R.id.forgot_password);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        btn_login.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Utils.isConnected(Loginact.this)) {
                    login();
                } else {
                    Toast.makeText(Loginact.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        forgot_password.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Utils.isConnected(Loginact.this)) {
                    forgotPassword();
                } else {
                    Toast.makeText(Loginact.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void login() {
        // Only the progress dialog guards against double requests: it blocks touches while it
        // shows.
        showDialog();
        ApiClient.getClient().create(InterfaceApi.class).Login(ApiClient.Apikey, edit_username.getText().toString(),
                edit_password.getText().toString()).enqueue(new Callback<LoginModel>() {

            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                LoginModel loginModel = response.body();
                hideDialog();
                // A null body, as for a non-2xx reply, gets the same message as a network failure.
                if (loginModel == null) {
                    Toast.makeText(Loginact.this, "Server not reachable", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Any status other than "1" shows the server's message and leaves the fields as
                // typed for another try.
                if (loginModel.getStatus().equals("1")) {
                    // The keys are the ones MainActivity and the chairman/director dashboards read.
                    LoginModel.Response user = loginModel.getResponse().get(0);
                    // Only the first user in the response is stored. commit writes synchronously,
                    // so the values are on disk before MainActivity starts and reads them.
                    getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE).edit()
                            .putString("user_name", user.getUser_name())
                            .putString("user_type", user.getUser_type())
                            .putString("user_id", user.getUser_id())
                            .putString("base_id", user.getBase_id())
                            .putString("course_id", user.getCourse_id())
                            .putString("branch_id", user.getBranch_id())
                            .putString("student_semester_id", user.getStudent_semester_id())
                            .putString("student_section", user.getStudent_section())
                            .putString("session_year", user.getSession_year())
                            .putString("user_logged_type", user.getUser_logged_type())
                            .commit();
                    openDashboard();
                } else {
                    Toast.makeText(Loginact.this, loginModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                hideDialog();
                Toast.makeText(Loginact.this, "Server not reachable", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to send an OTP for the typed user name, then opens the OTP screen with the
     * user's id and mobile number.
     */
    private void forgotPassword() {
        showDialog();
        ApiClient.getClient().create(InterfaceApi.class).forGetpassword(ApiClient.Apikey,
                edit_username.getText().toString()).enqueue(new Callback<ForgotModel>() {

            @Override
            public void onResponse(Call<ForgotModel> call, Response<ForgotModel> response) {
                ForgotModel forgotModel = response.body();
                hideDialog();
                if (forgotModel == null) {
                    Toast.makeText(Loginact.this, "Server not reachable", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (forgotModel.getStatus().equals("1")) {
                    ForgotModel.Response user = forgotModel.getResponse().get(0);
                    Intent verify = new Intent(Loginact.this, VerificationActivity.class);
                    verify.putExtra("id", user.getId());
                    verify.putExtra("mobile", user.getMobile());
                    // This screen is not finished, so going back from verification returns to the
                    // login form.
                    startActivity(verify);
                } else {
                    Toast.makeText(Loginact.this, forgotModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotModel> call, Throwable t) {
                hideDialog();
                Toast.makeText(Loginact.this, "Server not reachable", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * finish removes the login screen from the back stack, so pressing back on the dashboard does
     * not land here.
     */
    private void openDashboard() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The check makes repeated calls harmless, since only one dialog is shown.
     */
    private void showDialog() {
        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Each callback calls this, and the check makes it a no-op when the dialog is already closed.
     */
    private void hideDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
