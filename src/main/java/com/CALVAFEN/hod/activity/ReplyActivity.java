/*
 * Shows the conversation thread of one complaint and lets the user post a reply to it. The
 * complaint id and reply type arrive as Intent extras in onCreate and are kept in fields that both
 * network calls read. getCommentData fetches the thread and installs a new CommentAdapter on the
 * list. SendingReply posts the typed text and, when the answer has status "1", calls
 * getCommentData again so the new reply appears. Pull-to-refresh also goes through getCommentData,
 * which is the only place that stops the refresh spinner.
 */
package com.CALVAFEN.hod.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.hod.adapter.CommentAdapter;
import com.CALVAFEN.hod.model.CommentModel;
import com.CALVAFEN.hod.model.ComplainModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView replyRV;

    /**
     * Carries the latest reply text from the click handler to SendingReply, which sends it and
     * puts it back into the input field if the request fails.
     */
    String reply;
    int position;
    String complain, replytype;
    private Toolbar toolbar;
    private List<ComplainModel.Response> studentComplainList;
    private CommentAdapter commentAdapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    ComplainModel complainModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_layout);
        final EditText msg = (EditText) findViewById(R.id.msg);
        ImageView send = (ImageView) findViewById(R.id.send);
        replyRV = (RecyclerView) findViewById(R.id.replyRV);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);


        toolbar.setTitle("Reply");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Defaults to 0 when the "pos" extra is absent, and in the shown code the value is only
        // logged. complain is null if "compId" is missing, and it is passed as is to both
        // requests.
        position = getIntent().getIntExtra("pos", 0);
        complain = getIntent().getStringExtra("compId");
        replytype = getIntent().getStringExtra("REPLYTYPE");
        Log.d("pos", String.valueOf(position));
        Log.d("pos", complain);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(false);
        // Stacking from the end anchors the rows to the bottom of the list, so a short thread sits
        // next to the input field and a long one opens on its last entries.
        linearLayoutManager.setStackFromEnd(true);
        replyRV.setLayoutManager(linearLayoutManager);
        replyRV.setItemAnimator(new DefaultItemAnimator());
        // Without a connection the list stays empty until the user pulls to refresh.
        if (Utils.isConnected(ReplyActivity.this)) {
            getCommentData();
        } else {
            Toast.makeText(ReplyActivity.this, "please connect to internet", Toast.LENGTH_SHORT).show();
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isConnected(ReplyActivity.this)) {
                    // The field is cleared before the empty check. An empty send leaves it empty,
                    // and a real send removes the text at once instead of waiting for the server.
                    reply = msg.getText().toString();
                    msg.setText("");
                    if (reply.equals("")) {
                        Toast.makeText(ReplyActivity.this, "Text cant be empty", Toast.LENGTH_SHORT).show();
                    } else {
                        SendingReply();
                    }
                } else {
                    Toast.makeText(ReplyActivity.this, "please connect to internet", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        if (Utils.isConnected(ReplyActivity.this)) {
            getCommentData();
            // The spinner is turned on after the request is queued. getCommentData turns it off
            // again when the request completes.
            swipeRefreshLayout.setRefreshing(true);

        } else {
            Toast.makeText(ReplyActivity.this, "Please check internet connection", Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Posts the reply with the complaint id, the user id and login type held statically in
     * MainActivity, and the reply type from the Intent. A null body is ignored. Status "1" reloads
     * the thread, and any other status is only logged with the server's message.
     */
    public void SendingReply() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<ComplainModel> call = apiService.sendReply(ApiClient.Apikey,
                complain,
                MainActivity.user_main_id,
                reply,
                replytype,
                MainActivity.user_logged_type);
        call.enqueue(new Callback<ComplainModel>() {
            @Override
            public void onResponse(Call<ComplainModel> call, Response<ComplainModel> response) {
                ComplainModel model = response.body();
                Log.d("ddddddd", "result" + new Gson().toJson(response.body()));
                if (model == null) {
                    return;
                }
                String str = model.getStatus();
                // A successful send adds no row locally; the new reply shows only after
                // getCommentData rebuilds the adapter from the server's thread.
                if (str.equals("1")) {
                getCommentData();
                       } else {
                    Log.d("ddddddddd", model.getMessage());

                }
            }

            @Override
            public void onFailure(Call<ComplainModel> call, Throwable t) {
                // Log error here since request failed, and give the cleared field its text back.
                System.out.println("ddddddddd" + t.toString());
                ((EditText) findViewById(R.id.msg)).setText(reply);
                Toast.makeText(ReplyActivity.this, "Network error, reply not sent", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the conversation for the complaint id. Each status "1" response builds a fresh
     * CommentAdapter and replaces the previous one. Any other status leaves the current list as it
     * is. The spinner is turned off whenever the request completes.
     */
    public void getCommentData() {

        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        Call<CommentModel> call = apiService.gettingCoonversationData(ApiClient.Apikey,
                complain,
                MainActivity.user_main_id);
        call.enqueue(new Callback<CommentModel>() {
            @Override
            public void onResponse(Call<CommentModel> call, Response<CommentModel> response) {
                CommentModel model = response.body();
                // The spinner is stopped before the body is checked, so an empty response still
                // ends the refresh.
                if (swipeRefreshLayout != null) {

                    swipeRefreshLayout.setRefreshing(false);
                }
                if (model == null) {
                    return;
                }
                String str = model.getStatus();
                if (str.equals("1")) {
                    // A new adapter is built from each successful fetch, so the whole list is
                    // redrawn from the new data instead of being updated row by row.
                    commentAdapter = new CommentAdapter(ReplyActivity.this, model);
                    replyRV.setAdapter(commentAdapter);


                }


            }

            @Override
            public void onFailure(Call<CommentModel> call, Throwable t) {
                // Log error here since request failed
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                Toast.makeText(ReplyActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("rply", t.getMessage());
            }
        });

    }


}
