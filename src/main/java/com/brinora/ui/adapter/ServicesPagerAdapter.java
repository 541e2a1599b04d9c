package com.brinora.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brinora.ui.fragments.AssistedServiceFragment;
import com.brinora.ui.fragments.CommonBrandsFragment;

/**
 * The services screen's tabs: the assisted service's introduction first, then one page per brand
 * (CommonBrandsFragment, told its position as "Page"). TITLES is read by the pages and the detail screen.
 */
public class ServicesPagerAdapter extends FragmentPagerAdapter {
    public static String[] TITLES = {"Assisted Service", "Elite Service"};
    private final int count;

    public ServicesPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new AssistedServiceFragment() : CommonBrandsFragment.newInstance(position);
    }
}
