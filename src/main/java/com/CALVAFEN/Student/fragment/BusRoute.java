/*
 * Loads the college's bus routes and lists them, one card per route. onCreateView builds the
 * toolbar and the list, shows a cancelable progress dialog and starts getServiceResponseData. That
 * method's Retrofit callback runs later on the main thread and either installs a RouteAdapter
 * built from the reply or shows a toast. The dialog field is shared between onCreateView and the
 * callback, and the callback dismisses it on every outcome. The list has no adapter until a reply
 * with status "1" arrives.
 */
package com.CALVAFEN.Student.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.BusRouteModel;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The college bus routes: one card per route with its bus, driver and stops.
 */
public class BusRoute extends Fragment {
    /**
     * Kept as a field so the asynchronous callback can attach the adapter after onCreateView has
     * returned.
     */
    RecyclerView recyclerView;
    /**
     * Created and shown in onCreateView and dismissed in each branch of the callback.
     * setCancelable(true) lets the user close it with back, which does not cancel the request.
     */
    private ProgressDialog pDialog;

    public BusRoute() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bus_route, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle("Bus Route");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        // The back arrow hands off to the activity's own back handling, so it behaves like the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.bus_route_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The dialog must exist before getServiceResponseData runs, because the callback dismisses
        // it.
        pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(true);
        pDialog.show();
        getServiceResponseData();
        return view;
    }

    /**
     * Builds the service from ApiClient and queues busrouteMaster with only the API key. enqueue
     * returns at once, so onCreateView can return its view while the request runs.
     */
    private void getServiceResponseData() {
        InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
        apiService.busrouteMaster(ApiClient.Apikey).enqueue(new Callback<BusRouteModel>() {
            @Override
            public void onResponse(Call<BusRouteModel> call, Response<BusRouteModel> response) {
                // Dismissed first, so the dialog closes whether the body parsed, is missing or
                // reports an error.
                pDialog.dismiss();
                BusRouteModel model = response.body();
                // body() is null when Retrofit has no parsed body, for example on an HTTP error
                // status. The getActivity check skips the toast once the fragment is detached.
                if (model == null) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Unable to load bus routes", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Only status "1" counts as success; any other status shows the server's message
                // instead of a list.
                if (model.getStatus().equals("1")) {
                    recyclerView.setAdapter(new RouteAdapter(getActivity(), model));
                } else {
                    Toast.makeText(getActivity(), model.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BusRouteModel> call, Throwable t) {
                // Network and parse failures end here: the dialog closes and the list stays empty.
                pDialog.dismiss();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Unable to load bus routes", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Binds each route of the reply to one card, taking the route list from the model once, at
     * construction.
     */
    public class RouteAdapter extends RecyclerView.Adapter<RouteAdapter.MyViewHolder> {
        private Context mContext;
        private List<BusRouteModel.Response> routeList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView name, busno, driver, contact, stops;

            public MyViewHolder(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.route_name);
                busno = (TextView) view.findViewById(R.id.route_busno);
                driver = (TextView) view.findViewById(R.id.route_driver);
                contact = (TextView) view.findViewById(R.id.route_contact);
                stops = (TextView) view.findViewById(R.id.route_stops);
            }
        }

        public RouteAdapter(Context mContext, BusRouteModel model) {
            this.mContext = mContext;
            this.routeList = model.getResponse();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bus_route_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The position indexes routeList directly, so row n shows the nth route in reply
            // order.
            BusRouteModel.Response route = routeList.get(position);
            holder.name.setText(route.getROUTENAME());
            holder.busno.setText(route.getBUSNO());
            holder.driver.setText(route.getDRIVER());
            holder.contact.setText(route.getCONTACT());
            holder.stops.setText(route.getSTOPS());
        }

        @Override
        public int getItemCount() {
            // The row count is the reply's list size, so an empty list gives an empty screen.
            return routeList.size();
        }
    }
}
