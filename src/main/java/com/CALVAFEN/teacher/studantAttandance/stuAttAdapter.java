/*
 * A RecyclerView adapter that shows one row per student from a StuDataModel response, with the
 * student's name, roll number, photo and a present/leave/absent radio group. Binding a row sets
 * its radio state from the ATTENDANCE string and copies the row's course, branch, subject,
 * lecture, date, section and semester into adapter fields. A user's radio change then reads those
 * fields, the logged-in employee id and the student id to build a getAttStatus request sent
 * through InterfaceApi. Those fields are shared by all rows, so a request carries the values from
 * the most recent bind, not necessarily from the clicked row.
 */
package com.CALVAFEN.teacher.studantAttandance;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class stuAttAdapter extends RecyclerView.Adapter<stuAttAdapter.MyViewHolder> {

    private Context mContext;
    private List<StuDataModel.ResponseData> albumList;
    /**
     * course is written on every bind and sent with each attendance request.
     */
    private String cource,course, branch;
    /**
     * Branch, Subject, Lecture, Section, Date and Semester are overwritten on each bind and read
     * later by markAttendence when the user changes a radio button.
     */
    private String Branch, Subject, Lecture, Section, Date, Student, Semester;
    private String subject,semester, year;


    /**
     * Only title, rollno, radioGroup, the three radio buttons and thumbnail are looked up in
     * stu_attandance_row2. The other view fields stay null.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, contact, date,att;
        public ImageView thumbnail, overflow, more_details, less_details;
        public LinearLayout more_detail_layout;
        public RadioButton pre_radio_btn;
        public TextView name, uhid, token,rollno;
        RadioGroup radioGroup;
        RadioButton rd_a, rd_p, rd_l;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.stu_name);
            rollno = (TextView) view.findViewById(R.id.stu_enroll_no);
            radioGroup = (RadioGroup) view.findViewById(R.id.rg);
            rd_p = (RadioButton) view.findViewById(R.id.rb_present);
            rd_a = (RadioButton) view.findViewById(R.id.rb_absent);
            rd_l = (RadioButton) view.findViewById(R.id.rb_leave);
            thumbnail = (ImageView) view.findViewById(R.id.stu_icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }

    /**
     * The adapter keeps the list returned by getRESPONSE(). getItemCount and binding index into it
     * by position, so a null model or list fails here or on the first count.
     */
    public stuAttAdapter(Context mContext, StuDataModel stuDataModel) {
        this.mContext = mContext;
        this.albumList = stuDataModel.getRESPONSE();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.stu_attandance_row2, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        StuDataModel.ResponseData album = albumList.get(position);

        course= album.getCOURSE();
        Branch= album.getBRANCH();
        Subject = album.getSUBJECT();
        Lecture = album.getLECTURE();
        Date = album.getDATE();
        Section = album.getSECTION();
        Semester = album.getSEMESTER();

        holder.title.setText(album.getNAME());

        // The listener is removed before setting the checked state, so the setChecked calls below
        // do not send a request for a recycled row.
        holder.radioGroup.setOnCheckedChangeListener(null);
        // The checks run in the order P, L, A with contains, so "P" checks present, "L" checks
        // leave, a value holding both P and L shows present, and a value with none of the three
        // letters clears all buttons. The clearing step stops a recycled holder from keeping the
        // previous row's choice.
        if (album.getATTENDANCE().contains("P"))
        {
            holder.rd_p.setChecked(true);
        } else if (album.getATTENDANCE().contains("L")) {
            holder.rd_l.setChecked(true);
        } else if (album.getATTENDANCE().contains("A")) {
            holder.rd_a.setChecked(true);
        } else {
            holder.rd_a.setChecked(false);
            holder.rd_l.setChecked(false);
            holder.rd_p.setChecked(false);
        }

        holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Utils.vibrate(mContext);
                holder.radioGroup.check(group.getCheckedRadioButtonId());
                // RadioGroup reports -1 when its selection is cleared, so findViewById finds no
                // button and the null check skips the request.
                RadioButton checkedRadioButton = (RadioButton) holder.itemView.findViewById(checkedId);
                if (checkedRadioButton != null) {
                    // The button's label text is sent as the attendance value, so the labels
                    // decide what the server receives.
                    markAttendence(checkedRadioButton.getText().toString());
                }
            }

            // Uses the position captured at bind time and the shared course/branch fields, adds
            // MainActivity.user_main_id as the employee and the row's STUID. It then passes the
            // label and a fixed "2016" as the last argument.
            private void markAttendence(String rb_name) {
                StuDataModel.ResponseData attModel = albumList.get(position);
                System.out.println("course=" + course);
                System.out.println("Branch=" + Branch);
                System.out.println("Subject=" + Subject);
                System.out.println("Lecture=" + Lecture);
                System.out.println("Date=" + Date);
                System.out.println("Section=" + Section);
                System.out.println("EMPID=" + MainActivity.user_main_id);
                System.out.println("Semester=" + Semester);
                System.out.println("STUID=" + attModel.getSTUID());
                System.out.println("Radio Button=" + rb_name);
                InterfaceApi apiService = ApiClient.getClient().create(InterfaceApi.class);
                Call<StatusModel> call = apiService.getAttStatus(

                        ApiClient.Apikey,
                        course,
                        Branch,
                        Subject,
                        Lecture,
                        Date,
                        Section,
                        MainActivity.user_main_id,
                        Semester,
                        attModel.getSTUID(),
                        rb_name,
                        "2016");
                // The request runs asynchronously. The response body is only logged, not applied
                // to the list.
                call.enqueue(new Callback<StatusModel>() {
                    @Override
                    public void onResponse(Call<StatusModel> call, Response<StatusModel> response) {
                        final Gson gson = new Gson();
                        System.out.println("..........."+gson.toJson(response.body()));
                    }

                    @Override
                    public void onFailure(Call<StatusModel> call, Throwable t) {

                    }
                });
            }
        });

        // An empty roll number shows " - " instead of a blank.
        if(album.getROLLNO().length()>0) {
            holder.rollno.setText(album.getROLLNO());

        }
        else {
            holder.rollno.setText(" - ");
        }
        // Loading through Glide on every bind also replaces any image left in a recycled holder.
        // An empty URL loads the user_placeholder drawable.
        if (album.getImage().length() > 0) {
            Glide.with(mContext).load(album.getImage()).into(holder.thumbnail);
        } else {
            Glide.with(mContext).load(R.drawable.user_placeholder).into(holder.thumbnail);
        }

    }


    /**
     * Inflates menu_album into a popup anchored to the given view and routes clicks to
     * MyMenuItemClickListener.
     */
    private void showPopupMenu(View view) {
        // inflate menu
        PopupMenu popup = new PopupMenu(mContext, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_album, popup.getMenu());
        popup.setOnMenuItemClickListener(new MyMenuItemClickListener());
        popup.show();
    }

    /**
     * Click listener for popup menu items
     */
    class MyMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        public MyMenuItemClickListener() {
        }

        /**
         * Returns true for the two handled ids after a toast. Any other id returns false, so the
         * menu does not treat the click as consumed.
         */
        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_add_favourite:
                    Toast.makeText(mContext, "Add to favourite", Toast.LENGTH_SHORT).show();
                    return true;
                case R.id.action_play_next:
                    Toast.makeText(mContext, "Play next", Toast.LENGTH_SHORT).show();
                    return true;
                default:
            }
            return false;
        }
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Returning the position gives every row its own view type. RecyclerView recycles holders per
     * type, so a holder is reused only for the same position.
     */
    public int getItemViewType(int position) {

        return position;
    }
}
