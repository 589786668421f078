package com.CALVAFEN.director.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of a tabbed screen: one fragment per tab, titled by the same index. Used by the tab hosts
 * (ApproveCertificateFragment, Complain_RequestMainFrag, HodMainClass's Approve Leave). Only the
 * shown page's options menu is visible, so each tab's search menu appears on its own tab.
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages;
    private final String[] titles;

    public TabsAdapter(FragmentManager fm, Fragment[] pages, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
