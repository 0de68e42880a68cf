/*
 * Feeds a ViewPager from a list of FragmentDialogArgs, each of which supplies a fragment and
 * either literal text or a title resource. On construction it removes any fragments the
 * FragmentManager still holds under the pager's tags, so pages are built fresh through getItem.
 * The list is held by reference, and setTabs clears and refills that same list before notifying
 * the pager.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private static final String TAG = "TableFragmentAdapter";

    private List<FragmentDialogArgs> tabs;

    public TabFragmentAdapter(FragmentActivity activity, List<FragmentDialogArgs> tabs, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.tabs = tabs;
        // tabs is assigned first because getCount reads it to know how many cached tags to clear.
        clearViewPagerCache(activity.getSupportFragmentManager(), viewPager, getCount());
    }

    public TabFragmentAdapter(FragmentManager fm, List<FragmentDialogArgs> tabs, ViewPager viewPager) {
        super(fm);
        this.tabs = tabs;
        clearViewPagerCache(fm, viewPager, getCount());
    }

    private void clearViewPagerCache(FragmentManager fragmentManager, ViewPager viewPager, int fragmentCount) {
        Logger2.error(TAG, "clearViewPagerCache count:" + fragmentCount);
        if (fragmentManager != null && viewPager != null && fragmentCount > 0) {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // 兼容viewPager fragment 缓存机制，删除缓存的fragment
                // makeFragmentName为viewPager生成fragment tag的方法
                for (int i = 0; i < fragmentCount; i++) {
                    // Example: pager id 7 and index 2 give the tag "android:switcher:7:2", the
                    // same tag format FragmentPagerAdapter assigns, and any fragment found under
                    // that tag is removed.
                    Fragment fragment = fragmentManager.findFragmentByTag(
                            makeFragmentName(viewPager.getId(), i));
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                // Commits synchronously while allowing state loss, so the removals take effect
                // immediately even after state is saved. Any exception is only logged.
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                Logger2.error(TAG, TAG, e);
            }
        } else {
            Logger2.error(TAG, "Empty argument in clearViewPagerCache!");
        }
    }

    private String makeFragmentName(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    public FragmentDialogArgs getTab(int pos) {
        if (pos >= 0 && tabs != null && pos < tabs.size()) {
            return tabs.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Copies the given tabs, then clears the held list before adding. Passing the very list this
     * adapter already holds therefore keeps its contents.
     */
    public void setTabs(List<FragmentDialogArgs> tabs) {
        List<FragmentDialogArgs> newTabs = new ArrayList<>(tabs);
        if (this.tabs == null) {
            this.tabs = new ArrayList<>();
        } else {
            // Clearing mutates the list the caller passed to the constructor, so that caller's
            // list also ends up holding the new tabs.
            this.tabs.clear();
        }
        this.tabs.addAll(newTabs);
        notifyDataSetChanged();
    }

    /**
     * Declared final so the call made from the constructors runs this code and never a subclass
     * override.
     */
    @Override
    public final int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentDialogArgs tab = getTab(position);
        // Returns a new empty Fragment for an out-of-range position, so getItem never hands null
        // to the pager.
        if (tab == null) {
            Logger2.error(TAG, "TabInfo is null.pos:" + position);
            return new Fragment();
        }

        return tab.getFragment();
    }

    @Override
    public int getItemPosition(Object object) {
        // 遍历每个子Fragment，如果没有则返回POSITION_NONE，会触发生成新的子Fragment
        // 如果有则内容更新，不刷新ViewPager
        if (tabs != null) {
            for (FragmentDialogArgs tab : tabs) {
                if (tab.getFragment().equals(object)) {
                    return POSITION_UNCHANGED;
                }
            }
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FragmentDialogArgs tab = getTab(position);
        if (tab == null) {
            Logger2.error(TAG, "get tab info err position:" + position);
            return "";
        }
        // Literal text takes precedence, and the resource id is used only when getText is null,
        // not when it is empty.
        if (tab.getText() != null) {
            return tab.getText();
        }

        return ResourceUtils.getString(tab.getTitleResId());
    }
}
