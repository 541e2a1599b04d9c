package com.brinora.helpers;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.function.IntFunction;

/** A pager of fixed tabs (contacts viewed, chat): each tab's title and fragment; only the shown tab is resumed. */
public class TabsPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;
    private final IntFunction<Fragment> pages;

    public TabsPagerAdapter(FragmentManager fm, String[] titles, IntFunction<Fragment> pages) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.apply(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
