/*
 * Reads the user's id from the intent, then on submit, if a connection is found, sends the id and
 * both typed fields to changePwd. A modal progress dialog covers the request. The reply's message
 * is always shown as a toast, and the screen closes only when the status is "1".
 */
package com.CALVAFEN.Login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password for the user whose id comes in the "id" extra: from the OTP screen of the
 * forgot-password path, the dashboard drawer or the student profile.
 */
public class ChangePassword extends AppCompatActivity {
    EditText edit_new, edit_confirm;
    Button btn_submit;
    String emp_id;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // This is the string extra "id"; without one it is null and is sent as such.
        emp_id = getIntent().getStringExtra("id");
        edit_new = (EditText) findViewById(R.id.new_password);
        edit_confirm = (EditText) findViewById(R.id.confirm_password);
        btn_submit = (Button) findViewById(R.id.submit_button);
        pDialog = new ProgressDialog(this);
        // The dialog can't be dismissed by the user, so the button can't be pressed again while a
        // request is in flight.
        pDialog.setCancelable(false);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // With no connection, nothing is sent and only the toast is shown.
                if (Utils.isConnected(ChangePassword.this)) {
                    changePassword();
                } else {
                    Toast.makeText(ChangePassword.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Both passwords are sent as typed; the server's message tells whether the change was made. */
    private void changePassword() {
        pDialog.show();
        ApiClient.getClient().create(InterfaceApi.class).changePwd(ApiClient.Apikey, emp_id,
                edit_new.getText().toString(), edit_confirm.getText().toString()).enqueue(new Callback<StatusModel>() {

            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                StatusModel statusModel = response.body();
                // The dialog is dismissed before any branch, so it closes whatever the reply
                // holds.
                pDialog.dismiss();
                // Retrofit gives a null body for a non-2xx reply, which is handled here rather
                // than dereferenced.
                if (statusModel == null) {
                    Toast.makeText(ChangePassword.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(ChangePassword.this, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                // Status "1" closes the screen and returns to the one that opened it; any other
                // status keeps it open so the user can retry.
                if (statusModel.getStatus().equals("1")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                // Reached when the request fails without any HTTP reply, for example no network or
                // a parse failure.
                pDialog.dismiss();
                Toast.makeText(ChangePassword.this, "Server not reachable", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
