/*
 * Feeds a pager from a caller-supplied fragment list, which is held by reference, so later changes
 * to the list show up on the next count or item lookup.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter
{
    private final List<Fragment> fragments;

    public FragmentListPagerAdapter(final FragmentManager fragmentManager, final List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return (this.fragments == null) ? 0 : this.fragments.size();
    }

    @Override
    public Fragment getItem(final int n) {
        // A null list yields a new empty Fragment; otherwise an index outside the list makes
        // List.get throw.
        return (this.fragments == null) ? new Fragment() : this.fragments.get(n);
    }
}
