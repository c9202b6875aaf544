/*
 * Keeps fragments in a list and serves them by position to a ViewPager. getCount reads the list
 * size directly, so all pages should be added before the adapter is given to the pager.
 */
package com.syrotia.pakistantv.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the dashboard, in the order the fragments were added.
 */
public class ChannelPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public ChannelPagerAdapter(FragmentManager fragmentManager) {
        // Only the page on screen is moved to the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
