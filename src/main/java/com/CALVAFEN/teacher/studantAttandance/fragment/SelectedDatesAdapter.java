/*
 * Lists chosen leave dates as rows, each with a full-day/half-day radio pair and a delete icon,
 * and keeps the day totals held in static fields of ApplyCreditNote in step with every edit.
 * Toggling a row moves ApplyCreditNote.day and days_count by half a day, and the delete icon
 * lowers day. The new day value is saved under "VAL" in the "Preference_values" preferences and
 * shown in ApplyCreditNote.total_count, directly after a toggle and through the next bind after a
 * delete. hasmp remembers which rows are half-day, so a delete takes 0.5 rather than 1, and
 * shiftHalfDays keeps its keys aligned with list indices after each removal. The preferences and
 * editor are created in onCreateViewHolder, so binding and the click listeners depend on that call
 * having happened first.
 */
package com.CALVAFEN.teacher.studantAttandance.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.model.DemoModel;

import java.util.HashMap;
import java.util.List;

class SelectedDatesAdapter extends RecyclerView.Adapter<SelectedDatesAdapter.ViewHolder> {

    /**
     * The constructor keeps the caller's list reference, so every removal here also shrinks the
     * caller's list.
     */
    List<DemoModel> stringList;
    Context context;
    SelectedDatesAdapter selected_dates_adapter;
    int count;
    double total_days;
    /**
     * settings and editor stay null until the first onCreateViewHolder call, and the bind code and
     * both listeners write through them.
     */
    private SharedPreferences settings;
    SharedPreferences.Editor editor;
    boolean del  = true;
    /**
     * Nothing in this class sets changed back to false, so once any toggle or delete happens,
     * every later bind rewrites total_count.
     */
    boolean changed = false;
    /**
     * Keys are adapter positions written with String.valueOf, and the value "0.5" marks that row
     * as half-day.
     */
    HashMap<String,String> hasmp  = new HashMap<>();

    public SelectedDatesAdapter(List<DemoModel> stringList, Context context) {
        this.stringList = stringList;
        this.context    = context;
        total_days = stringList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share this one preferences file, so "VAL" always holds the latest total from
        // whichever row changed last.
        settings = context.getSharedPreferences("Preference_values", Context.MODE_PRIVATE);
        editor   = settings.edit();
        editor.apply();
        View v = LayoutInflater.from(context).inflate(R.layout.dates, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Adjusts the totals according to the removed row's status. "1" goes through
     * ApplyCreditNote.minus_fullday and "0" subtracts 0.5 from days_count, while any other status
     * changes neither total. The row is then removed and the half-day map is reindexed.
     */
    public void removeItem(int position) {

          DemoModel change_status = stringList.get(position);
           if (change_status.getStatus().equals("1")){
               ApplyCreditNote.minus_fullday();
               Toast.makeText(context, change_status.getSdate(), Toast.LENGTH_SHORT).show();
           }else  if (change_status.getStatus().equals("0")) {
               // Example: days_count 3.0 becomes 2.5, and total_count shows "2.5".
               ApplyCreditNote.days_count = (ApplyCreditNote.days_count - 0.5);
               String str_days = String.valueOf(ApplyCreditNote.days_count);
               ApplyCreditNote.total_count.setText(str_days);
               Toast.makeText(context, change_status.getSdate(), Toast.LENGTH_SHORT).show();
           }
            stringList.remove(position);
            // This must run after the list removal, so hasmp keys match the new indices before any
            // rebind reads them.
            shiftHalfDays(position);
            notifyItemRemoved(position);
            // Rebinds the row that has moved into the removed index.
            notifyItemChanged(position);
        Toast.makeText(context, position+"  position deletedstats "+change_status.getStatus(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only status "1" checks full day; every other value, including "0", checks half day.
        final DemoModel item = stringList.get(position);
        holder.addDateTextView.setText(item.getSdate());
        // The old listener is detached first, so the setChecked calls below do not fire it and
        // shift the totals during a plain bind.
        holder.radio.setOnCheckedChangeListener(null);

        if (item.getStatus().equals("1"))
        {
            holder.full_day.setChecked(true);
        }
        else
        {
            holder.half_day.setChecked(true);
        }

        // This block only runs after a toggle or delete has set changed. After that, every bind
        // shows the stored "VAL". If the key is absent, the text reads "null".
        if (changed == true){
            String str_deleted = settings.getString("VAL", null);
            System.out.println(str_deleted+" SDSD");
            ApplyCreditNote.total_count.setText(""+str_deleted);
        }

        holder.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Re-checks the button that is already checked in the group; the branches below
                // decide on checkedId.
                holder.radio.check(radioGroup.getCheckedRadioButtonId());
                 if (checkedId == R.id.full_day) {
                    // Example for full day: day 2.5 becomes 3.0, and "3.0" is stored and shown.
                    stringList.get(position).setStatus("1");
                    hasmp.remove(String.valueOf(position));
                    del = true;
                    changed  = true;
                     System.out.println("ASDSADA"+ApplyCreditNote.day);
                    ApplyCreditNote.days_count = (ApplyCreditNote.days_count + 0.5);
                    ApplyCreditNote.day = (ApplyCreditNote.day + 0.5);
                    ApplyCreditNote.deleteda = ApplyCreditNote.day;
                    editor.putString("VAL",String.valueOf(ApplyCreditNote.deleteda));
                    // commit writes synchronously, so a bind that reads "VAL" right after sees the
                    // new value.
                    editor.commit();
                    ApplyCreditNote.total_count.setText(""+ApplyCreditNote.deleteda);

                } else if (checkedId == R.id.half_day) {
                     stringList.get(position).setStatus("0");
                     System.out.println("wwewewewe");
                     del = false;

                     ApplyCreditNote.days_count = (ApplyCreditNote.days_count - 0.5);
                     ApplyCreditNote.day = (ApplyCreditNote.day - 1);
                     ApplyCreditNote.day = (ApplyCreditNote.day + 0.5);
                     ApplyCreditNote.deleteda = ApplyCreditNote.day;
                     // The position, as a string, is marked as half-day, so the delete click takes
                     // only 0.5 off for this row. Switching back to full removes the entry, and
                     // removals shift the later positions down.
                     hasmp.put(String.valueOf(position),"0.5");
                     changed  = true;
                     editor.putString("VAL", String.valueOf(ApplyCreditNote.deleteda));
                     editor.commit();
                     ApplyCreditNote.total_count.setText(""+ApplyCreditNote.deleteda);

                } else {
                    // Reached only when checkedId matches neither radio button id.
                    Toast.makeText(context, "  Hello ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Rebuilds hasmp after a removal. It drops the entry for the removed index, lowers keys above
     * it by one and keeps lower keys. Example: keys {1,3,4} with 3 removed become {1,3}, where the
     * old 4 is now 3.
     */
    private void shiftHalfDays(int removed) {
        HashMap<String,String> shifted = new HashMap<>();
        for (String key : hasmp.keySet()) {
            // Every key in this class is written with String.valueOf(int), so parseInt can read it
            // back.
            int p = Integer.parseInt(key);
            if (p != removed) {
                shifted.put(String.valueOf(p > removed ? p - 1 : p), hasmp.get(key));
            }
        }
        hasmp = shifted;
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView reuses a holder only for the same
        // index.
        return position;
    }

    /**
     * A non-static inner class, so the delete listener can reach the adapter's list, hasmp, editor
     * and notify methods.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView addDateTextView;
        ImageView imageDelete;
        RadioGroup radio;
        RadioButton full_day,half_day;
        public ViewHolder(final View itemView) {
            super(itemView);
            imageDelete = (ImageView) itemView.findViewById(R.id.imageDelete);
            addDateTextView = (TextView) itemView.findViewById(R.id.textDate);
            full_day = (RadioButton) itemView.findViewById(R.id.full_day);
            half_day = (RadioButton) itemView.findViewById(R.id.half_day);
            radio = (RadioGroup) itemView.findViewById(R.id.radio);
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // NO_POSITION means the holder is no longer tied to a list item, and the click
                    // is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }

                    System.out.println(del+"rrrrrrrrr");
                    changed = true;
                    // Half-day rows are recorded in hasmp and only take half a day off the total
                    if (hasmp.get(String.valueOf(getAdapterPosition())) != null
                            && !hasmp.get(String.valueOf(getAdapterPosition())).equals("")) {
                        ApplyCreditNote.day = (ApplyCreditNote.day - 0.5);
                        editor.putString("VAL", String.valueOf(ApplyCreditNote.day));
                        editor.commit();
                    }
                    else{
                        ApplyCreditNote.day = (ApplyCreditNote.day - 1);
                        editor.putString("VAL", String.valueOf(ApplyCreditNote.day));
                        editor.commit();
                    }
                    String s = null;
                    // Deleting the last remaining row overwrites "VAL" with "0", whatever the
                    // subtraction above produced. s is read back only for the print below.
                    if (stringList.size() == 1){
                        editor.putString("VAL", String.valueOf(0));
                        editor.commit();
                         s = settings.getString("VAL", null);
                    }

                    System.out.println(s+" asdad"+getAdapterPosition());
                    stringList.remove(getAdapterPosition());
                    // pos was captured before the removal, so it still names the index that was
                    // deleted.
                    shiftHalfDays(pos);
                    // Rebinds every row; with changed set, each bind then copies "VAL" into
                    // total_count.
                    notifyDataSetChanged();
                    notifyItemChanged(getAdapterPosition());
                }
            });

        }
    }
}
