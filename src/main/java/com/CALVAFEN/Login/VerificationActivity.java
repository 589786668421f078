/*
 * Runs the OTP screen: it masks the mobile number passed in, starts a 30-second resend countdown,
 * and binds a static SMS listener that writes the received code into the input field and submits
 * it on its own. Submitting, whether automatic or by button, sends the current text of edit_code
 * to the server through Retrofit while a progress dialog is shown. A reply with status "1" opens
 * ChangePassword with the employee id and closes this screen; any other outcome shows a toast and
 * leaves the user here to retry. edit_code is the shared state read by every submit path.
 */
package com.CALVAFEN.Login;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationActivity extends AppCompatActivity {
    Button btn;
    EditText edit_code;
    /**
     * Read from the "id" extra and forwarded unchanged to ChangePassword after a successful check.
     */
    String emp_id;
    private ProgressDialog pDialog;
    private static final String TAG = VerificationActivity.class.getSimpleName();
    /**
     * Request code passed with the READ_SMS prompt in checkDeviceMobile.
     */
    private static final int PERMISSION_REQUEST = 200;
    TextView resend_timer, otpcontact;
    /**
     * Read from the "mobile" extra; only its last four characters are ever displayed.
     */
    String mobile_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        resend_timer = (TextView) findViewById(R.id.resend_timer);
        edit_code = (EditText) findViewById(R.id.inputCode);
        pDialog = new ProgressDialog(this);
        // Non-cancelable at creation; showDialog switches it to cancelable each time it is shown.
        pDialog.setCancelable(false);

        resend_timer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ResendCode();
            }
        });
        // startTimer uses resend_timer, so this call must stay after the findViewById that sets
        // it.
        startTimer();
        // Besides showing the input, this also leaves resend_timer unclickable until the
        // countdown's onFinish enables it.
        enableInputField(true);
        initiateVerification();
        this.emp_id = getIntent().getStringExtra("id");
        this.mobile_no = getIntent().getStringExtra("mobile");
        // Either binds the auto-fill listener now or asks for READ_SMS, in which case binding
        // happens in onRequestPermissionsResult.
        checkDeviceMobile();
        this.otpcontact = (TextView) findViewById(R.id.otp_contact_no);
        System.out.println("mobile no." + this.mobile_no);
        // Example: mobile "9876543210" is shown as "******3210"; this needs at least four
        // characters in the extra.
        this.otpcontact.setText("******" + this.mobile_no.substring(this.mobile_no.length() - 4));
        this.btn = (Button) findViewById(R.id.codeInputButton);
        this.btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Connectivity is checked before any request is sent, so an offline tap never
                // opens the progress dialog.
                if (Utils.isConnected(VerificationActivity.this)) {
                    VerificationActivity.this.checkOtp();
                } else {
                    Toast.makeText(VerificationActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Below API 23, or with READ_SMS already granted, the listener is bound at once. Otherwise the
     * permission is requested; the branch without a rationale also binds immediately, and a later
     * grant binds again through onRequestPermissionsResult.
     */
    private void checkDeviceMobile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                if (shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
                    requestPermissions(new String[]{android.Manifest.permission.READ_SMS}, PERMISSION_REQUEST);
                } else {
                    requestPermissions(new String[]{android.Manifest.permission.READ_SMS}, PERMISSION_REQUEST);
                    // mListener in MsgReciever is static, so each bind replaces the previous
                    // listener, and this anonymous class keeps a reference to the activity.
                    MsgReciever.bindListener(new SmsInterfaceListener() {
                        @Override
                        public void messageReceived(String messageText) {
                            Log.d("getotp", messageText);
                            // MsgReciever passes either the first four-digit run or "" when none
                            // matched; stripping non-digits keeps "7832" as "7832", and "" stays
                            // empty.
                            String veryfycode = messageText.replaceAll("[^0-9]", "");
                            edit_code.setText(veryfycode);
                            // An empty code, from an SMS that did not match, is not submitted, so
                            // no "Enter Code" toast appears for it.
                            if (edit_code.length() > 0) {
                                checkOtp();
                            }

                        }
                    });
                }
            } else {
                // Permision granted
                MsgReciever.bindListener(new SmsInterfaceListener() {
                    @Override
                    public void messageReceived(String messageText) {
                        Log.d("getotp", messageText);
                        String veryfycode = messageText.replaceAll("[^0-9]", "");
                        edit_code.setText(veryfycode);
                        if (edit_code.length() > 0) {
                            checkOtp();
                        }

                    }
                });
            }
        } else {
            MsgReciever.bindListener(new SmsInterfaceListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("getotp", messageText);
                    String veryfycode = messageText.replaceAll("[^0-9]", "");
                    edit_code.setText(veryfycode);
                    if (edit_code.length() > 0) {
                        checkOtp();
                    }

                }
            });
        }
    }

    void initiateVerification() {
    }


    /**
     * Shows the dialog and fires the request only when the field has text; the early return means
     * the toast appears only for an empty field.
     */
    private void checkOtp() {
        if (this.edit_code.length() > 0) {
            showDialog();
            getServiceResponseData();
            return;
        }
        Toast.makeText(this, "Enter Code", Toast.LENGTH_SHORT).show();
    }

    private void getServiceResponseData() {
        // The call is asynchronous; Retrofit delivers onResponse and onFailure on the Android main
        // thread, which is why they can touch views and start activities directly.
        ApiClient.getClient().create(InterfaceApi.class).checkOTP(ApiClient.Apikey, this.edit_code.getText().toString()).enqueue(new Callback<StatusModel>() {

            @Override
            public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                // body() is null for non-2xx replies or an empty body, which is treated like a
                // failure below.
                StatusModel statusModel = response.body();
                // Dismissed before branching, so every outcome, success or not, removes the
                // dialog.
                hideDialog();
                if (statusModel == null) {
                    Toast.makeText(VerificationActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the string "1" counts as verified; any other status shows the server's
                // message and keeps this screen open.
                if (statusModel.getStatus().equals("1")) {
                    Intent intent = new Intent(VerificationActivity.this, ChangePassword.class);
                    intent.putExtra("id", emp_id);
                    startActivity(intent);
                    // finish removes this screen, so pressing back from ChangePassword does not
                    // return to the OTP entry.
                    finish();
                    return;
                } else {
                    Toast.makeText(VerificationActivity.this, statusModel.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<StatusModel> call, Throwable t) {
                hideDialog();
                // Covers network errors and replies that could not be converted to StatusModel.
                Toast.makeText(VerificationActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Made cancelable while a request runs, so the user can dismiss it; dismissing does not stop
     * the pending call.
     */
    private void showDialog() {
        if (!this.pDialog.isShowing()) {
            this.pDialog.show();
        }
        this.pDialog.setCancelable(true);
    }

    /**
     * The isShowing check covers a dialog the user already cancelled before the reply arrived.
     */
    private void hideDialog() {
        if (this.pDialog.isShowing()) {
            this.pDialog.dismiss();
        }
    }

    void createVerification(String phoneNumber, boolean suppressPermissionCheck, String manualVerification) {
        if (!suppressPermissionCheck && ContextCompat.checkSelfPermission(this, "android.permission.READ_SMS") == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_SMS"}, 0);
            hideProgressBar();
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only READ_SMS is ever requested, so the first entry is the whole answer; an empty array
        // from an interrupted request falls through to the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            MsgReciever.bindListener(new SmsInterfaceListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("getotp", messageText);
                    String veryfycode = messageText.replaceAll("[^0-9]", "");
                    edit_code.setText(veryfycode);
                    if (edit_code.length() > 0) {
                        checkOtp();
                    }

                }
            });

            return;
        }
        Toast.makeText(this, "permisssion denied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restarting the countdown greys the label and makes it unclickable again for 30 seconds.
     */
    public void ResendCode() {
        startTimer();
        initiateVerificationAndSuppressPermissionCheck();
    }

    void initiateVerificationAndSuppressPermissionCheck() {
    }

    /**
     * Whatever the flag, resend_timer ends up unclickable; only the countdown's onFinish makes it
     * clickable again.
     */
    void enableInputField(boolean enabled) {
        View inputContainer = findViewById(R.id.inputContainer);
        if (enabled) {
            inputContainer.setVisibility(View.VISIBLE);
            ((EditText) findViewById(R.id.inputCode)).requestFocus();
        } else {
            inputContainer.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.resend_timer)).setClickable(false);
    }

    void hideProgressBarAndShowMessage(int messageId) {
        hideProgressBar();
        ((TextView) findViewById(R.id.textView)).setText(messageId);
    }

    void hideProgressBar() {
        ((ProgressBar) findViewById(R.id.progressIndicator)).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.progressText)).setVisibility(View.INVISIBLE);
    }

    void showProgress() {
        ((ProgressBar) findViewById(R.id.progressIndicator)).setVisibility(View.VISIBLE);
    }

    void showCompleted() {
        ((ImageView) findViewById(R.id.checkmarkImage)).setVisibility(View.VISIBLE);
    }

    /**
     * Counts down 30 seconds in 1-second ticks; the label stays grey and unclickable until
     * onFinish turns it blue and clickable.
     */
    private void startTimer() {
        this.resend_timer.setClickable(false);
        this.resend_timer.setTextColor(ContextCompat.getColor(this, R.color.sendotp_grey));
        new CountDownTimer(30000, 1000) {
            // Last whole second shown, so the label text is only rewritten when the rounded value
            // changes.
            int TotalSeconds = 0;

            public void onTick(long millisUntilFinished) {
                // Example: 29987 ms left gives 29.987 s, which rounds to 30, so the label reads
                // "Resend OTP ( 30 )" rather than dropping to 29 on the first tick.
                float seconds = ((float) millisUntilFinished) / 1000.0f;
                if (Math.round(seconds) != this.TotalSeconds) {
                    this.TotalSeconds = Math.round(seconds);
                    VerificationActivity.this.resend_timer.setText("Resend OTP ( " + this.TotalSeconds + " )");
                }
            }

            // Runs once the 30 seconds are up and is the only place the resend label becomes
            // clickable.
            public void onFinish() {
                VerificationActivity.this.resend_timer.setClickable(true);
                VerificationActivity.this.resend_timer.setText("Resend OTP");
                VerificationActivity.this.resend_timer.setTextColor(ContextCompat.getColor(VerificationActivity.this, R.color.send_otp_blue));
            }
        }.start();
    }
}
