package com.CALVAFEN.director.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.CALVAFEN.R;

/**
 * Pages of a tabbed screen (tab_host_layout): one fragment per tab, titled by the same index. Only
 * the shown page's options menu is visible, so each tab's search menu appears on its own tab.
 */
public class TabsAdapter extends FragmentPagerAdapter {
    private final Fragment[] pages;
    private final String[] titles;

    public TabsAdapter(FragmentManager fm, Fragment[] pages, String[] titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    /**
     * Fills a tab_host_layout: the toolbar becomes the activity's action bar with the title and a
     * back arrow, and the pages go under the tabs. fm is the fragment manager of the screen that
     * holds root. Returns the tabs.
     */
    public static TabLayout setUp(final AppCompatActivity activity, View root, FragmentManager fm,
                                  String title, Fragment[] pages, String[] titles) {
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        ViewPager viewPager = (ViewPager) root.findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabsAdapter(fm, pages, titles));
        TabLayout tabs = (TabLayout) root.findViewById(R.id.tabs);
        tabs.setupWithViewPager(viewPager);
        return tabs;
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
