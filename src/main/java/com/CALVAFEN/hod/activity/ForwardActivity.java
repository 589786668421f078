/*
 * Forwards a complaint to another employee. onCreate reads the complaint id and reply type from
 * the intent and, when online, starts two independent Retrofit calls: one loads the comment thread
 * into forwardRV and the other fills the empname spinner. The send button checks, in this order,
 * connectivity, a chosen recipient and a non-empty remark, then passes the recipient's employee id
 * to forward. empList is shared by the spinner loader and the send handler, and a successful
 * forward reloads the thread.
 */
package com.CALVAFEN.hod.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.adapter.ForwardCommentAdapter;
import com.CALVAFEN.hod.model.ComplainModel;
import com.CALVAFEN.hod.model.ForwardCommentModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.model.EmployeeModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards one complaint ("compId" extra) to another employee with a remark. It shows the
 * complaint's thread, a recipient list ("select user" first) and a remark box; "REPLYTYPE" is
 * sent as it came ("1" staff, "2" student).
 */
public class ForwardActivity extends AppCompatActivity {
    RecyclerView forwardRV;
    Spinner empname;
    String complain, replytype;
    /**
     * Starts empty so the send handler never meets a null list before the employee reply arrives.
     */
    List<EmployeeModel.Response> empList = new ArrayList<>();
    /**
     * Built once per activity instance from ApiClient's client and reused by all three calls.
     */
    InterfaceApi api = ApiClient.getClient().create(InterfaceApi.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Forward");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getStringExtra gives null when an extra is absent; neither value is checked before it is
        // sent.
        complain = getIntent().getStringExtra("compId");
        replytype = getIntent().getStringExtra("REPLYTYPE");
        forwardRV = (RecyclerView) findViewById(R.id.forwardRV);
        forwardRV.setLayoutManager(new LinearLayoutManager(this));
        empname = (Spinner) findViewById(R.id.empname);
        final EditText msg = (EditText) findViewById(R.id.msg);
        Button send = (Button) findViewById(R.id.send);

        // The loads run only here: if the device is offline at start, neither is retried, so the
        // spinner stays empty and every later send stops at the user check, even after
        // reconnecting.
        if (Utils.isConnected(this)) {
            getCommentData();
            getEmployeeList();
        } else {
            Toast.makeText(this, "please connect to internet", Toast.LENGTH_SHORT).show();
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reply = msg.getText().toString();
                // With no adapter set yet, the spinner returns AdapterView.INVALID_POSITION (-1),
                // which the user < 1 check also rejects.
                int user = empname.getSelectedItemPosition();
                if (!Utils.isConnected(ForwardActivity.this)) {
                    Toast.makeText(ForwardActivity.this, "please connect to internet", Toast.LENGTH_SHORT).show();
                } else if (user < 1) {
                    Toast.makeText(ForwardActivity.this, "Please select user", Toast.LENGTH_SHORT).show();
                } else if (reply.equals("")) {
                    Toast.makeText(ForwardActivity.this, "Text cant be empty", Toast.LENGTH_SHORT).show();
                } else {
                    // The box is cleared as soon as the request is queued, not when the reply
                    // confirms it.
                    msg.setText("");
                    // Subtracts one for the prompt row: spinner position 3 picks empList.get(2).
                    forward(reply, empList.get(user - 1).getEmp_id());
                }
            }
        });
    }

    /**
     * Loads the thread; any status other than "1" leaves the list as it is.
     */
    void getCommentData() {
        api.gettingCommentForForward(ApiClient.Apikey, complain, MainActivity.user_main_id).enqueue(new Callback<ForwardCommentModel>() {
            @Override
            public void onResponse(Call<ForwardCommentModel> call, Response<ForwardCommentModel> response) {
                ForwardCommentModel model = response.body();
                if (model != null && model.getStatus().equals("1")) {
                    // A fresh adapter is set on every successful load, so a reload replaces the
                    // whole shown thread.
                    forwardRV.setAdapter(new ForwardCommentAdapter(ForwardActivity.this, model));
                }
            }

            @Override
            public void onFailure(Call<ForwardCommentModel> call, Throwable t) {
                Toast.makeText(ForwardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the recipient spinner: position n is empList index n - 1.
     */
    void getEmployeeList() {
        api.gettingEmployeeName(ApiClient.Apikey).enqueue(new Callback<EmployeeModel>() {
            @Override
            public void onResponse(Call<EmployeeModel> call, Response<EmployeeModel> response) {
                // Retrofit leaves the body null for non-2xx replies, so those end here without
                // touching the spinner.
                if (response.body() == null) {
                    Toast.makeText(ForwardActivity.this, "Could not load users", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Replaces the shared list before the names are built from it, which keeps spinner
                // positions and list indexes aligned; the send handler reads this field at tap
                // time.
                empList = response.body().getResponse();
                List<String> names = new ArrayList<>();
                // The prompt takes position 0, which is why the send handler rejects positions
                // below 1.
                names.add("select user");
                for (EmployeeModel.Response emp : empList) {
                    names.add(emp.getEmp_name());
                }
                ArrayAdapter<String> aa = new ArrayAdapter<>(ForwardActivity.this, android.R.layout.simple_spinner_item, names);
                aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                empname.setAdapter(aa);
            }

            @Override
            public void onFailure(Call<EmployeeModel> call, Throwable t) {
                Toast.makeText(ForwardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the complaint with the remark to the chosen employee; on status "1" the thread is
     * loaded again, so the forward shows in it.
     */
    void forward(String reply, String forwardedTo) {
        // Sends the complaint id, the sender's id, the reply type, the remark, the recipient's id
        // and the sender's login type.
        api.forwardMessage(ApiClient.Apikey, complain, MainActivity.user_main_id, replytype, reply,
                forwardedTo, MainActivity.user_logged_type).enqueue(new Callback<ComplainModel>() {
            @Override
            public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                ComplainModel model = response.body();
                if (model == null) {
                    Toast.makeText(ForwardActivity.this, "Could not forward", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server message is shown whatever the status, so failures reported by the
                // server reach the user too.
                Toast.makeText(ForwardActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                if (model.getStatus().equals("1")) {
                    // Only a "1" status reloads the thread; any other status leaves it as it was.
                    getCommentData();
                }
            }

            @Override
            public void onFailure(Call<ComplainModel> call, Throwable t) {
                Toast.makeText(ForwardActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
