package com.CALVAFEN.doctor.fragment;

import android.support.v4.app.Fragment;

/**
 * The first screen of test.Dashboard, which only creates it and places it in frag_container.
 */
public class Dr_Main_Fragment extends Fragment {
}
