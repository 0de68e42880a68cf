/*
 * Feeds a ViewPager from a list of TabInfo entries. getItem hands out each entry's fragment,
 * getPageTitle turns its Integer tag into a string, and getItemPosition keeps only pages whose
 * fragment is still in the list. Both constructors store the list and then call
 * clearViewPagerCache. That call removes fragments the FragmentManager kept under pager tags, so
 * pages are built through getItem instead of being reused. Out-of-range positions, a null list or
 * an invalid activity give blank results rather than exceptions.
 */
package com.huawei.hiskytone.widget.tab.pagerinfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 页签管理类
 *
 */
public class TableFragmentAdapter extends FragmentPagerAdapter {
    private static final String TAG = "TableFragmentAdapter";

    private List<TabInfo> tabs;

    /**
     * Fragment Activity
     */
    private FragmentActivity activity;

    private final Set<Integer> restoredPositions = new HashSet<>(1);

    /**
     * 构造函数
     * @param mActivity Activity
     * @param fm FragmentManager
     * @param fragments Fragment 列表
     * @param pager vp View
     */
    public TableFragmentAdapter(FragmentActivity mActivity, FragmentManager fm,
        List<TabInfo> fragments, ViewPager pager) {
        super(fm);
        this.tabs = fragments;
        this.activity = mActivity;
        // getCount reads tabs, so the list must be assigned before this call or the cache clearing
        // sees a count of zero and does nothing.
        clearViewPagerCache(fm, pager, getCount());
    }

    /**
     * 构造函数
     * @param tabs Fragment 列表
     */
    public TableFragmentAdapter(FragmentActivity mActivity,
        List<TabInfo> tabs, ViewPager pager) {
        super(mActivity.getSupportFragmentManager());
        this.tabs = tabs;
        this.activity = mActivity;
        clearViewPagerCache(mActivity.getSupportFragmentManager(), pager, getCount());
    }

    @Override
    public Fragment getItem(int position) {
        // With an invalid activity, a blank Fragment is returned so the pager still receives a
        // non-null page.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "getItem mActivity is e.pos:" + position);
            return new Fragment();
        }

        TabInfo info = getTabInfo(position);
        if (info == null) {
            Logger.error(TAG, "TabInfo is null.pos:" + position);
            return new Fragment();
        }

        return info.getFragment();
    }

    /**
     * 获取Tab
     * @param position 下标
     * @return TabInfo
     */
    public TabInfo getTabInfo(int position) {
        // Example: with three tabs, positions -1 and 3 both give null, as does any position when
        // the list is null.
        if (position < 0 || tabs == null || position >= tabs.size()) {
            return null;
        }

        return tabs.get(position);
    }

    /**
     * getCount
     * @return 大小
     */
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * getItemPosition
     * @param object 页面对象
     * @return 页面位置是否变化
     */
    public int getItemPosition(Object object) {
        // A fragment that is no longer in the list yields POSITION_NONE, so after
        // notifyDataSetChanged the pager drops that page. Every TabInfo here needs a non-null
        // fragment, since equals is called on it.
        if (tabs != null) {
            for (TabInfo info : tabs) {
                if (info.getFragment().equals(object)) {
                    return POSITION_UNCHANGED;
                }
            }
        }
        return POSITION_NONE;
    }

    /**
     * Matches the tag FragmentPagerAdapter gives its fragments under the default item id. For
     * example, pager id 100 and index 2 give android:switcher:100:2.
     */
    private String makeFragmentTag(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * 不恢复ViewPager fragment
     */
    private void clearViewPagerCache(FragmentManager fragmentManager, ViewPager pager, int count) {
        Logger.error(TAG, "clearViewPagerCache count:" + count);
        if (fragmentManager == null || pager == null || count <= 0) {
            Logger.error(TAG, "Empty argument in clearViewPagerCache!");
            return;
        }
        try {
                // Removes any fragment left under the tags for positions 0 to count-1, so
                // instantiateItem cannot find and reuse it.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (int i = 0; i < count; ++i) {
                    final String makeRootName = makeFragmentTag(pager.getId(), i);
                    final Fragment fragment = fragmentManager.findFragmentByTag(makeRootName);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                }
                // The synchronous commit finishes the removals before the pager asks for items.
                // Allowing state loss lets it run even after state is saved, and any exception is
                // only logged.
                ft.commitNowAllowingStateLoss();
        } catch (Exception e) {
            Logger.error(TAG, "TableFragmentAdapter", e);
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        TabInfo info = getTabInfo(position);
        if (info == null) {
            Logger.error(TAG, "get tab info err position:" + position);
            return "";
        }
        // Tags must be Integer string resource ids; a tag of any other type makes this cast throw.
        Integer tagId = (Integer) info.getTag();
        return ResUtils.getString(tagId);
    }
}
