/*
 * Pages through a list of fragments given at construction, one page per entry. A null list gives
 * zero pages, and getItem then returns null.
 */
package com.huawei.hiskytone.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SearchCountryFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public SearchCountryFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }
    @Override
    public Fragment getItem(int position) {
        // A non-null list is indexed directly by position.
        return fragments == null? null: fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null? 0: fragments.size();
    }
}
