/*
 * Shows one button per label in the caller's array and keeps at most one selected row in
 * selectedPosition. On a click, the row index is mapped to a fixed two-digit code in montdata
 * rather than taken from the label, and that code is handed to a FacultyLogsAtt. Every row is then
 * rebound so that only the selected button is red.
 */
package com.CALVAFEN.teacher.studantAttandance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultyLogsAtt;

/**
 * Row of month buttons. The tapped one turns red, and its two-digit month code is passed to
 * facultyLogsAtt.setSelectedMonth.
 */
public class DatePickerAdapter extends RecyclerView.Adapter<DatePickerAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * -1 means nothing is selected yet, so every button starts black.
     */
    int selectedPosition = -1;
    String[] monthListd;

    /**
     * The month goes to a FacultyLogsAtt instance created here, not one passed in by the caller.
     */
    FacultyLogsAtt facultyLogsAtt = new FacultyLogsAtt();
    /**
     * Indexed by row position: row 0 gives "01" and row 2 gives "03".
     */
    String[] montdata = {"01", "02", "03", "04", "05", "06", "07", "08","09", "10", "11", "12"};
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private Button jan;


        public MyViewHolder(View view) {
            super(view);
            jan = view.findViewById(R.id.jan);

        }
    }


    public DatePickerAdapter(Context mContext, String[] list) {
        this.mContext = mContext;
        this.monthListd = list;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.jan.setText(monthListd[position]);
        System.out.println("button text" + holder.jan.getText());

        if (selectedPosition == position) {
            holder.jan.setTextColor(Color.RED);
        } else {
            holder.jan.setTextColor(Color.BLACK);
        }

        holder.jan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("asdfffffghhjj"+holder.jan.getText().toString());
                // The code is taken from the position captured at bind time, not from the button's
                // text.
                String month=montdata[position];
                System.out.println("month"+month);
                facultyLogsAtt.setSelectedMonth(month);
                selectedPosition = position;
                // A full rebind repaints every row, which turns the previously red button black
                // again.
                notifyDataSetChanged();


            }
        });


    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.month_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the label array passed to the constructor.
        return monthListd.length;
    }
}
