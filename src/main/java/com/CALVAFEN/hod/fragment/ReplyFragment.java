/*
 * Inflates the reply screen, looks up its message field and send button, and gives the reply list
 * a vertical linear layout with default item animations.
 */
package com.CALVAFEN.hod.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.CALVAFEN.R;

public class ReplyFragment extends Fragment {


    /**
     * The framework re-creates fragments through this no-argument constructor when restoring
     * state, so any input must arrive through arguments, not constructor parameters.
     */
    public ReplyFragment() {
        // Required empty public constructor
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.reply_layout,container,false);
        EditText text=view.findViewById(R.id.msg);
        FloatingActionButton send=view.findViewById(R.id.send);
        RecyclerView replyRV=view.findViewById(R.id.replyRV);
        replyRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        replyRV.setItemAnimator(new DefaultItemAnimator());

        return view;
    }
}
