/*
 * Hosts the coupon screen: a view pager holding a coupon list fragment, plus a gift-card fragment
 * outside the Southeast Asia region, linked to a sub-tab strip. onCreate reads the launch receiver
 * for source type and previous page, then setupTabs builds the fragments, reverses their order for
 * right-to-left layouts and picks the start page from the skip index. Each fragment's visibility
 * callback ends in updateFragmentScroll, which passes the flags to both fragments' scroll-to-top
 * and refresh setters. Back navigation goes to a main tab for certain sources, or when the launch
 * asked to return to main.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.annotation.UpdateCache;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.FragmentHolder;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Optional;

/**
 * 优惠券.
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.CouponTabActivtiy")
@UpdateCache("UserAuthStateMemoryCache")
@LauncherTarget(path = "coupon_tab", receiver = TabTargetReceiver.class)
public class CouponTabActivtiy extends UiBaseActivity
    implements HwSubTabListener, HiAnalyticPageInfoGetter {
    /**
     * Extra written by startCouponTab for the requested start tab.
     */
    public static final String EXTRA_SKIP_INDEX = "skip_index";
    public static final String EXTRA_COUPON_VALID = "coupon_vaild";
    public static final String EXTRA_HAS_AUTHED = "has_authed";
    private static final String EXTRA_NEED_RETURN_MAIN = "need_return_main";
    /**
     * INDEX_NONE means no tab was requested. NORMAL and REVERSED are the two pager positions,
     * which toggleTabIndex swaps in right-to-left layouts.
     */
    public static final int INDEX_NONE = -1;
    public static final int INDEX_NORMAL = 0;
    public static final int INDEX_REVERSED = 1;
    public static final int INDEX_DEFAULT = INDEX_NORMAL;
    private static final String TAG = "CouponTabActivtiy";

    static {
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * Holders in the order their tabs were added to the strip. onSubTabSelected uses a holder's
     * index here as the pager position, so the add order must match the pager's page order, and
     * setupTabs keeps them matched for both layout directions.
     */
    private final ArrayList<FragmentHolder> tabTags = new ArrayList<FragmentHolder>();
    private CustomViewPager viewPager;
    private int currentTabIndex = INDEX_DEFAULT;
    private boolean needReturnMain;
    private String sourceType;
    private EmuiHwSubTabWidget subTabWidget;
    private CouponOrderListFragment orderListFragment;
    private PresentCardFragment presentCardFragment;
    private String prePage;

    /**
     * Wraps the fragment in a holder stored as the tab's tag, makes this activity the listener
     * unless the tab already has a callback, records the holder and adds the tab. isShowFragment
     * is passed on to addSubTab.
     */
    private void addTab(HwSubTab mainTab, Fragment tab, Bundle bundle, boolean isShowFragment,
        TabFragmentAdapter mAdapter) {
        FragmentHolder tag = new FragmentHolder(tab, bundle);
        mainTab.setTag(tag);
        if (mainTab.getCallback() == null) {
            mainTab.setSubTabListener(this);
        }
        tabTags.add(tag);
        mAdapter.notifyDataSetChanged();
        subTabWidget.addSubTab(mainTab, isShowFragment);
    }

    /**
     * Swaps 0 and 1 and leaves any other value unchanged, so a requested index of 2 stays 2.
     */
    private void toggleTabIndex() {
        if (currentTabIndex == INDEX_REVERSED) {
            currentTabIndex = INDEX_NORMAL;
        } else if (currentTabIndex == INDEX_NORMAL) {
            currentTabIndex = INDEX_REVERSED;
        }
    }

    /**
     * Each of these factories builds a callback that places the fragment's visibility flag in one
     * slot of dispatchScrollState and false in the other two.
     */
    @NonNull
    private ResultCallback10<Boolean> createMiddleCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean isShowingTop) {
                dispatchScrollState(CouponTabActivtiy.this, false, isShowingTop, false);
            }
        };
    }

    @NonNull
    private ResultCallback10<Boolean> createPresentCardCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean isShowingTop) {
                dispatchScrollState(CouponTabActivtiy.this, false, false, isShowingTop);
            }
        };
    }

    @NonNull
    private ResultCallback10<Boolean> createOrderListCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean isShowingTop) {
                dispatchScrollState(CouponTabActivtiy.this, isShowingTop, false, false);
            }
        };
    }

    /**
     * Example, outside Southeast Asia with skip index 1: in left-to-right layouts the tabs are
     * [gift card, coupons], so page 1 is coupons. In right-to-left layouts the list becomes
     * [coupons, gift card] and the toggle turns 1 into 0, so coupons is still selected. With no
     * gift card there is only one page, so the index is forced to 0.
     */
    private void setupTabs(TabTargetReceiver receiver) {
        int index = INDEX_NONE;
        if (receiver != null) {
            // A null skip index is treated as INDEX_NONE, which keeps the default tab.
            index = Optional.ofNullable(receiver.getSkipIndex()).orElse(INDEX_NONE);
            needReturnMain = receiver.isNeedReturnMain();
        }
        Logger2.info(TAG, "index = " + index);
        if (index != INDEX_NONE) {
            currentTabIndex = index;
        }
        Logger2.debug(TAG, "new tab index:" + currentTabIndex);
        List<FragmentDialogArgs> tabs = new ArrayList<FragmentDialogArgs>(3);
        boolean isHasPresentCard = !VSimContext.getInstance().isSoutheastAsia();
        if (isHasPresentCard) {
            // 礼品卡列表页的fragment
            Bundle bundle;
            bundle = new Bundle();
            bundle.putBoolean("presentCard_Valid", true);
            presentCardFragment = (PresentCardFragment) Fragment.instantiate(this,
                PresentCardFragment.class.getName(), bundle);
            presentCardFragment.addUserVisibleHintListener(createPresentCardCallback());
            tabs.add(new FragmentDialogArgs(presentCardFragment, R.string.coupon_gift_card));
        }
        // 有效的优惠券
        Bundle couponOrderListBundle = new Bundle();
        couponOrderListBundle.putBoolean(EXTRA_COUPON_VALID, true);
        // Passes this screen's previous page down to the coupon list.
        couponOrderListBundle.putString("prePageSecond", prePage);
        orderListFragment = (CouponOrderListFragment) Fragment.instantiate(this,
            CouponOrderListFragment.class.getName(), couponOrderListBundle);
        orderListFragment.addUserVisibleHintListener(createOrderListCallback());
        tabs.add(new FragmentDialogArgs(orderListFragment, R.string.coupon_flux));
        if (FrameworkUtils.isRtlLayout()) {
            Collections.reverse(tabs);
        }
        viewPager = findViewById(R.id.coupon_viewpager, CustomViewPager.class);
        viewPager.initPager();
        TabFragmentAdapter mAdapter = new TabFragmentAdapter(this, tabs, viewPager);
        // The strip is hidden when only the coupon tab exists, and no sub-tabs are added to it in
        // that case.
        subTabWidget.setVisibility(isHasPresentCard ? View.VISIBLE : View.GONE);
        if (isHasPresentCard) {
            HwSubTab couponTab = // 优惠券的标题，创建HwSubTab
                subTabWidget.newSubTab(getString(R.string.coupon_flux));
            HwSubTab giftTab = // 礼品卡的标题，创建HwSubTab
                subTabWidget.newSubTab(getString(R.string.coupon_gift_card));
            if (FrameworkUtils.isRtlLayout()) {
                addTab(couponTab, orderListFragment, null, true, mAdapter);
                addTab(giftTab, presentCardFragment, null, false, mAdapter);
            } else {
                addTab(giftTab, presentCardFragment, null, false, mAdapter);
                addTab(couponTab, orderListFragment, null, true, mAdapter);
            }
        }
        viewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both fragments alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        if (FrameworkUtils.isRtlLayout()) {
            toggleTabIndex();
        }
        if (!isHasPresentCard) {
            currentTabIndex = INDEX_NORMAL;
        }
        // Passing false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(currentTabIndex, false);
    }

    /**
     * 更新fragment滑动监听.
     */
    private void updateFragmentScroll(boolean isShowingTop, boolean isShowingMiddleTop,
        boolean isShowingPresentTop) {
        // Returns early when the gift-card fragment was not created, so in the Southeast Asia
        // region the coupon list's flags are never changed from here.
        if (orderListFragment == null || presentCardFragment == null) {
            return;
        }
        orderListFragment.setListScrollTopEnabled(isShowingTop);
        orderListFragment.setListRefreshEnabled(isShowingTop);
        presentCardFragment.setScrollToTopEnabled(isShowingPresentTop);
        presentCardFragment.setRefreshingState(isShowingPresentTop);
    }

    /**
     * Returns false without launching when the activity is not alive; otherwise it returns the
     * result of startActivitySafely.
     */
    public static boolean startCouponTab(Activity activity, int index, boolean isNeedReturnMain) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(TAG, "startActivity,activity is invalid");
            return false;
        }

        Intent intent = new Intent(activity, CouponTabActivtiy.class);
        intent.putExtra(EXTRA_SKIP_INDEX, index);
        intent.putExtra(EXTRA_NEED_RETURN_MAIN, isNeedReturnMain);
        return BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        return PageStatisticsEvent.commonParamsWithPrePage(prePage);
    }

    @Override
    public void onBackPressed() {
        // Three source types go back to main tab 2. For any other source, needReturnMain sends the
        // user to main tab 0, and otherwise normal back handling applies.
        if ("pre_out_bound".equals(sourceType)
            || "notification".equals(sourceType)
            || "schema_members_center".equals(sourceType)) {
            navigateToMainTab(this, 2);
        } else {
            if (needReturnMain) {
                navigateToMainTab(this, 0);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_coupontab_layout);
        // The receiver may be null. In that case sourceType and prePage stay null and setupTabs
        // keeps the default tab.
        TabTargetReceiver targetReceiver = Launcher.of(this).getTargetReceiver(TabTargetReceiver.class);
        if (targetReceiver != null) {
            sourceType = targetReceiver.getSourceType();
            prePage = targetReceiver.getPrePage();
        }
        // The strip must exist before setupTabs adds tabs to it. It is bound to the pager only
        // afterwards, because setupTabs is what assigns viewPager.
        subTabWidget = ViewUtils2.findViewInWindow(getWindow(),
            R.id.product_coupon_sub_tab_layout, EmuiHwSubTabWidget.class);
        setupTabs(targetReceiver);
        subTabWidget.bindViewPager(viewPager);
        Logger2.info(TAG, "device model = " + SystemUtils.getDeviceModel());
    }

    @Override
    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) {
        // Finds the selected tab's holder by identity in tabTags and moves the pager to that
        // index. Tabs whose tag is not a holder are ignored.
        if (tab.getTag() instanceof FragmentHolder) {
            final FragmentHolder newTag = (FragmentHolder) tab.getTag();
            for (int i = 0; i < tabTags.size(); i++) {
                if (tabTags.get(i) == newTag) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Static entry point used by the fragment callbacks; it forwards the three flags to this
     * activity's updateFragmentScroll.
     */
    static void dispatchScrollState(CouponTabActivtiy couponTabActivtiy, boolean isShowingTop,
        boolean isShowingMiddleTop, boolean isShowingPresentTop) {
        couponTabActivtiy.updateFragmentScroll(isShowingTop, isShowingMiddleTop, isShowingPresentTop);
    }

    @Override
    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }
}
