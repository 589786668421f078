package com.CALVAFEN.Student.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.CALVAFEN.R;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The student's notices, one tab per category, and the events tab. It is opened from the Notice
 * tile (StudantMainClass) and from the dashboard's banner (MainActivity), so it leaves the host's
 * action bar alone.
 */
public class StudentNoticeFrag extends Fragment {

    // Each notice tab sends its category as notice_type.
    private static final String[] NOTICE_CATEGORIES = {"General", "Academic", "Exam"};

    public StudentNoticeFrag() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.student_notice, container, false);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("Notice");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (String category : NOTICE_CATEGORIES) {
            pages.add(new StuAllNoticeFrag(category));
            titles.add(category);
        }
        // StuGalleryWorkshop shows StudantMainClass's loading bar, so the events tab is only
        // offered there; the dashboard's banner shows the notice tabs alone.
        if (getActivity() instanceof StudantMainClass) {
            pages.add(new StuGalleryWorkshop("Events"));
            titles.add("Events");
        }

        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.notice_pager);
        viewPager.setAdapter(new NoticePagerAdapter(getChildFragmentManager(), pages, titles));
        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.notice_tabs);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }

    private static class NoticePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages;
        private final List<String> titles;

        NoticePagerAdapter(FragmentManager fm, List<Fragment> pages, List<String> titles) {
            super(fm);
            this.pages = pages;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
