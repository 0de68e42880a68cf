/*
 * Shows the user's order records as up to two pages in a view pager that cannot be swiped: an
 * order history page when VSim is supported and a third-party order page in the China region.
 * onCreate removes any fragments the manager already holds, builds the pages, and adds sub-tabs
 * only when both pages exist. It then reads the "from" and "prePageSecond" extras and opens the
 * second page for FROM_OTHER. Sub-tab clicks move the pager through mTabTags, and pager scrolls
 * and selections move the sub-tab strip, keeping both in step. Only the history page reports
 * visibility, and its callback switches scroll-to-top between the two pages.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.FragmentHolder;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;
import com.huawei.uikit.hwsubtab.widget.HwSubTabWidget;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * class for Order Record
 * <p>this class is to show the order which is "available" or "other"
 */
@StatisticPage("com.huawei.hiskytone.ui.HistoryOrderRecordActivity")
public class HistoryOrderRecordActivity extends UiBaseActivity implements HwSubTabListener,
    ViewPager.OnPageChangeListener, HiAnalyticPageInfoGetter {
    /**
     * Value of the "from" extra that opens the pager on its second page.
     */
    public static final String FROM_OTHER = "other";
    private static final String TAG = "HistoryOrderRecordActivity";
    /**
     * Null when VSim is unsupported, and updateScrollTopEnable then does nothing.
     */
    private HistoryRecordFragment historyRecordFragment;
    private String fromWhere;
    private CustomViewPager viewPager;
    private HwSubTabWidget subTabWidget;
    private TabFragmentAdapter pagerAdapter;
    /**
     * Created in every onCreate, but added as a page only in the China region.
     */
    private ThirdOrderFragment thirdOrderFragment;
    private String prePageSecond;
    /**
     * Holders of the sub-tabs in the order added, which matches pager order, so a holder's
     * position here is its pager index.
     */
    private final ArrayList<FragmentHolder> mTabTags = new ArrayList<>();

    /**
     * Stores a FragmentHolder as the tab's tag, makes this activity the listener unless one is
     * set, and appends the holder to mTabTags; tabs must be added in page order.
     */
    private void addTab(HwSubTab tab, Fragment fragment, Bundle bundle, boolean setSelected,
        TabFragmentAdapter adapter) {
        FragmentHolder tag = new FragmentHolder(fragment, bundle);
        tab.setTag(tag);
        if (tab.getCallback() == null) {
            tab.setSubTabListener(this);
        }
        mTabTags.add(tag);
        adapter.notifyDataSetChanged();
        subTabWidget.addSubTab(tab, setSelected);
    }

    /**
     * The history page's visibility decides both pages: true enables scroll-to-top on the history
     * page and disables it on the third-party page, and false does the reverse.
     */
    @NonNull
    private ResultCallback10<Boolean> createAvailableCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean b) {
                if (b) {
                    updateScrollTopEnable(true, false);
                } else {
                    updateScrollTopEnable(false, true);
                }
            }
        };
    }

    /**
     * OrderRecord页面跳转
     *
     * @param activity       源Activity
     * @param fromPrePageSecond 上一页面
     */
    public static void launchWithPrePage(Activity activity, String fromPrePageSecond) {
        // Sets only prePageSecond, so fromWhere stays null and the pager opens on its first page.
        Intent intent =  new Intent();
        intent.putExtra("prePageSecond", fromPrePageSecond);
        Launcher.of(activity).to(HistoryOrderRecordActivity.class).with(intent).launch();
    }

    /**
     * Needs both fragments; record sets the history page's scroll-to-top state and audit sets the
     * third-party page's.
     */
    private void updateScrollTopEnable(boolean record, boolean audit) {
        if (historyRecordFragment != null && thirdOrderFragment != null) {
            historyRecordFragment.setScrollTopEnabled(record);
            historyRecordFragment.setToTop(record);
            thirdOrderFragment.setScrollTopEnabled(audit);
            thirdOrderFragment.scrollToTop(audit);
            Logger2.debug(TAG,
                "setScrollTopEnable availableRecordFragment:" + record + ", "
                    + "thirdAvailableRecordFragment:" + audit);
        }
    }

    /**
     * 跳转，不带上一页面
     * @param activity 源Activity
     * @param from 来源
     */
    public static void start(Activity activity, String from) {
        // Delegates with a null previous page.
        start(activity, from, null);
    }

    /**
     * 跳转
     * @param activity 源Activity
     * @param from 来源
     * @param prePageSecond 上一页面
     */
    public static void start(Activity activity, String from, String prePageSecond) {
        // Unlike launchWithPrePage, this also sets the "from" extra, which picks the starting page
        // and is passed to the back handler.
        Intent intent = new Intent(activity, HistoryOrderRecordActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("prePageSecond", prePageSecond);
        BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }

    @Override
    public void onBackPressed() {
        // When the helper returns true for this source, back has been handled and the default back
        // handling is skipped.
        if (FileUriUtils.handleBackPressed(this, fromWhere)) {
            Logger2.info(TAG, "onBackPressed .");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_record);
        subTabWidget = ViewUtils2.findViewInWindow(getWindow(),
            R.id.order_record_sub_tab_layout, HwSubTabWidget.class);

        viewPager = findViewById(R.id.order_record_view, CustomViewPager.class);
        viewPager.disableScroll();
        List<FragmentDialogArgs> fragmentsImmuant = new ArrayList<>(2);
        // Fragments the manager already holds, such as ones restored by super.onCreate after
        // recreation, are removed so only the instances built below are shown.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (!CollectionUtils.isCollectionEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } else {
            Logger2.info(TAG, "initViewPager() : fragment list is empty");
        }
        // VSim support adds the history page and the China region adds the third-party page, so
        // the list may hold zero, one or two pages.
        final boolean isVSimSupport = VSimContext.getInstance().isVSimSupported();
        final boolean isOnOfBoardVisible = VSimContext.getInstance().isChina();

        thirdOrderFragment = ThirdOrderFragment.newInstance(2);

        if (isVSimSupport) {
            historyRecordFragment = new HistoryRecordFragment();
            historyRecordFragment.addUserVisibleHintListener(createAvailableCallback());
            fragmentsImmuant.add(new FragmentDialogArgs(historyRecordFragment,
                R.string.order_record_availabletab_title_update));
        }
        if (isOnOfBoardVisible) {
            fragmentsImmuant.add(new FragmentDialogArgs(thirdOrderFragment,
                R.string.order_record_historytab_title));
        }
        pagerAdapter = new TabFragmentAdapter(this, fragmentsImmuant, viewPager);
        // Sub-tabs are added only when both pages exist, in the same order as the page list, so
        // mTabTags positions equal pager positions; otherwise the strip is hidden.
        if (isOnOfBoardVisible && isVSimSupport) {
            HwSubTab availabletab = subTabWidget.newSubTab(
                getString(R.string.order_record_subtab_available));
            HwSubTab historytab = subTabWidget.newSubTab(getString(
                R.string.order_record_subtab_other));
            addTab(availabletab, historyRecordFragment, null, true, pagerAdapter);
            addTab(historytab, thirdOrderFragment, null, false, pagerAdapter);
        } else {
            ViewUtils2.setVisibilityValue(subTabWidget, View.GONE);
        }
        viewPager.setAdapter(pagerAdapter);
        // Pager changes are forwarded to onPageScrolled and onPageSelected, which move the sub-tab
        // strip.
        viewPager.setOnPageChangeListener(this);
        // The extras are read after the pager is built because here they only pick the starting
        // page.
        Intent fromIntent = getIntent();
        if (fromIntent != null) {
            fromWhere = fromIntent.getStringExtra("from");
            prePageSecond = fromIntent.getStringExtra("prePageSecond");
        }
        Logger2.debug(TAG, "mFromWhere: " + fromWhere);
        // Example: with both pages, FROM_OTHER selects position 1, the third-party order page;
        // other sources stay on position 0.
        if (StringUtils3.equalsNullSafe(FROM_OTHER, fromWhere)) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) {
        Object tag = tab.getTag();
        if (tag instanceof FragmentHolder) {
            FragmentHolder holder = (FragmentHolder) tag;
            // Matches by reference, and the loop index is the pager position.
            for (int i = 0; i < mTabTags.size(); i++) {
                if (mTabTags.get(i) == holder) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTab tab, FragmentTransaction ft) {
    }

    @Override
    public void onSubTabReselected(HwSubTab tab, FragmentTransaction ft) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Mirrors the pager's scroll position on the sub-tab indicator.
        subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Selects the sub-tab at the pager's position; the positions match because tabs were added
        // in page order.
        subTabWidget.setSubTabSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
