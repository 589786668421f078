/*
 * Hosts a navigation drawer and, on a fresh start, places Dr_Main_Fragment in the frag_container
 * view. onCreate inflates the layout, wires the drawer's menu to this activity and then adds the
 * fragment. The drawer layout is kept in a field so other code can reach it through its getter.
 */
package com.CALVAFEN.test;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.CALVAFEN.R;
import com.CALVAFEN.doctor.fragment.Dr_Main_Fragment;

public class Dashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout mDrawerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);
        // Must run after setContentView, because the drawer and navigation views are looked up in
        // the inflated layout.
        setupDeawer();
        // On recreation the fragment manager restores the earlier fragment itself, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Dr_Main_Fragment fragment=new Dr_Main_Fragment();

            fragmentTransaction.replace(R.id.frag_container,fragment).commit();}
    }

    private void setupDeawer(){
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView nav_view = (NavigationView)findViewById(R.id.main_drawer);
        nav_view.setNavigationItemSelectedListener(this);

    }


    public DrawerLayout getmDrawerLayout() {
        return mDrawerLayout;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning false means a tapped menu item is not marked as selected and no action is
        // taken.
        return false;
    }
}
