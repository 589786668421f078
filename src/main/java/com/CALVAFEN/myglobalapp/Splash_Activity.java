/*
 * Shows a full-screen splash, then asks the server for the latest version code and decides where
 * to go. When the first returned version code is greater than the installed versionCode, a dialog
 * that cannot be dismissed asks the user to update or leave. Otherwise, and on an unsuccessful
 * response, a status other than "1", an empty list or a network failure, a background thread waits
 * three seconds and opens the login screen. The login path and both dialog buttons finish this
 * activity.
 */
package com.CALVAFEN.myglobalapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.Login.Loginact;
import com.CALVAFEN.R;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.test.Get_version_code;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash_Activity extends AppCompatActivity {

    Context context;
    int newvr = 0;
    int crntgrdlever = 0;
    AVLoadingIndicatorView avLoadingIndicatorView;
    ImageView imageView;
    /**
     * Delay in milliseconds before login; it counts from when the version check answers, not from
     * onCreate, so the splash lasts the network time plus three seconds.
     */
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView, or the window
        // rejects it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        checkVersion();
    }

    private void checkVersion() {

        // Retrofit's enqueue runs the request off the main thread and delivers the callbacks on
        // it, so onCreate returns at once and the dialog can be shown from onResponse.
        Call<Get_version_code> call = ApiClient.getClient().create(InterfaceApi.class).get_version_codes(ApiClient.Apikey, "global");
        call.enqueue(new Callback<Get_version_code>() {
            @Override
            public void onResponse(Call<Get_version_code> call, Response<Get_version_code> response) {
                // An error status moves on to login as well, as does a network failure.
                if (response.isSuccessful()) {
                    Get_version_code get_version_code = response.body();
                    // Only a status of "1" with at least one entry leads to a version comparison;
                    // every other answer goes to login.
                    if (get_version_code.getStatus().equals("1")) {
                        if (get_version_code.getResponse().size() > 0) {
                            try {
                                // Only the first entry counts. If the server sends "12" and the
                                // installed versionCode is 11, the update dialog opens; an equal
                                // or lower value goes to login. A non-numeric code or a failed
                                // package lookup is caught below, the message is printed, and
                                // neither screen is started.
                                int latest = Integer.parseInt(((Get_version_code.Response) get_version_code.getResponse().get(0)).getVersion_code());
                                int code = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                                if (latest > code) {
                                    openAlert();
                                } else {
                                    checkedLogged();
                                }
                            } catch (Exception e) {
                                System.out.println("Exception" + e.getMessage());
                            }
                        } else {
                            checkedLogged();
                        }

                    } else {
                        checkedLogged();
                    }

                } else {
                    checkedLogged();
                }
            }

            @Override
            public void onFailure(Call<Get_version_code> call, Throwable t) {
                checkedLogged();
            }
        });


    }

    private void checkedLogged() {
        // The wait runs on its own thread so the main thread stays free; an interrupt during sleep
        // skips both starting login and finishing.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(SPLASH_TIME_OUT);

                    startActivity(new Intent(Splash_Activity.this, Loginact.class));

                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        thread.start();
    }

    private void openAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();

        // Not cancelable, so back or an outside tap cannot dismiss it; the user must pick one of
        // the two buttons.
        builder.setCancelable(false);
        builder.setIcon(R.mipmap.ic_launcher);


        View view = inflater.inflate(R.layout.alert_single, null);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextView details = (TextView) view.findViewById(R.id.details);


        builder.setView(view)

                .setNegativeButton("LATER", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closes the splash without opening login.
                        finish();
                    }
                })

                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Opens the app's store page with ACTION_VIEW, then finishes the splash.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.CALVAFEN")));
                        finish();

                    }
                });


        builder.create();
        builder.show();
    }

}
