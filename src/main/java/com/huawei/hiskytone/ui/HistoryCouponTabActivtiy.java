/*
 * Shows the user's past gift cards and flux coupons as pages of a view pager that cannot be
 * swiped, with a sub-tab strip to switch between them. onCreate reads the "from" and
 * "prePageSecond" intent extras, and initSubTabWidget must run before initViewPager. initViewPager
 * builds the fragments, adds matching sub-tabs in pager order into mTabTags, and picks the
 * starting page from the "from" value. Tab clicks reach onSubTabSelected, which maps the tab back
 * to its pager position through mTabTags. Each fragment reports its visibility through a callback
 * that gives the visible list scroll-to-top and refresh and takes them from the other.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.FragmentHolder;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.ValueHolder2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 历史优惠券/礼品卡Tab的宿主Activity
 * <p>This class is the host Activity of the history coupon and gift card tabs.
 */
@StatisticPage("com.huawei.hiskytone.ui.HistoryCouponTabActivtiy")
@LauncherTarget(receiver = ValueHolder2.class)
public class HistoryCouponTabActivtiy extends UiBaseActivity implements HwSubTabListener,
    HiAnalyticPageInfoGetter {
    // 无效
    public static final int NO_INDEX = -1;
    // 未使用券
    public static final int INDEX_FLUX_COUPON = 1;
    // 第一个tab的index
    public static final int INDEX_FIRST = 0;
    // 默认选中的tab index
    public static final int DEFAULT_INDEX = 0;
    /**
     * 优惠券是否有效的参数key
     */
    public static final String KEY_COUPON_VALID = "coupon_vaild";
    /**
     * 礼品卡tab
     */
    public static final String KEY_CANCEL_PRESENT_CARD = "cancel_present_card";
    /**
     * Value of the "from" extra that opens on the gift card tab and makes back go to main tab 0.
     */
    public static final String KEY_FROM_DISPATH = "from_dispath";
    /**
     * Value of the "from" extra that makes the flux coupon tab the starting page.
     */
    public static final String KEY_FROM_FLUX_COUPON = "from_flux_coupon";
    private static final String TAG = "HistoryCouponTabActivtiy";

    /**
     * Value of the "from" intent extra; it picks the starting tab in initViewPager and the back
     * target in onBackPressed.
     */
    private String fromWhere;
    private CustomViewPager viewPager;
    private EmuiHwSubTabWidget subTabWidget;
    /**
     * Index before the right-to-left adjustment: INDEX_FIRST means the gift card page and
     * INDEX_FLUX_COUPON the coupon page; initViewPager turns it into a pager position.
     */
    private int selectedIndex = DEFAULT_INDEX;
    private CouponOrderListFragment couponOrderListFragment;
    /**
     * Stays null in the Southeast Asia region, where no gift card page is built, and
     * updateScrollTopEnable then does nothing.
     */
    private PresentCardFragment presentCardFragment;
    /**
     * Previous page name from the intent, sent with page statistics by getPageInfo.
     */
    private String prePageSecond;
    /**
     * Holders of the sub-tabs in the order they were added, which matches pager order, so a
     * holder's position here is its pager index.
     */
    private final ArrayList<FragmentHolder> mTabTags = new ArrayList<>();

    static {
        // Registers this tag under its logging module once, when the class is loaded.
        Logger2.registerModule("HistoryCouponTabActivtiy", "vsimproduct");
    }

    /**
     * Wraps the fragment in a FragmentHolder stored as the tab's tag, makes this activity the
     * listener unless one is already set, and appends the holder to mTabTags so onSubTabSelected
     * can find its index; callers must add tabs in pager order.
     */
    private void addTab(HwSubTab tab, Fragment fragment, Bundle bundle,
        boolean setSelected, TabFragmentAdapter tabFragmentAdapter) {
        FragmentHolder tag = new FragmentHolder(fragment, bundle);
        tab.setTag(tag);
        if (tab.getCallback() == null) {
            tab.setSubTabListener(this);
        }
        mTabTags.add(tag);
        tabFragmentAdapter.notifyDataSetChanged();
        subTabWidget.addSubTab(tab, setSelected);
    }

    /**
     * Swaps 0 and 1 so the index still points at the same fragment after the page list is reversed
     * for right-to-left; any other value is left unchanged.
     */
    private void toggleSelectedIndex() {
        if (selectedIndex == INDEX_FLUX_COUPON) {
            selectedIndex = INDEX_FIRST;
        } else if (selectedIndex == INDEX_FIRST) {
            selectedIndex = INDEX_FLUX_COUPON;
        }
    }

    @NonNull
    private ResultCallback10<Boolean> createUnusedCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean b) {
                updateScrollTopEnable(false, b, false);
            }
        };
    }

    /**
     * The gift card page gets scroll-to-top and refresh when b is true, and the coupon list always
     * loses them.
     */
    @NonNull
    private ResultCallback10<Boolean> createPresentCardCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean b) {
                updateScrollTopEnable(false, false, b);
            }
        };
    }

    /**
     * The coupon list gets scroll-to-top and refresh when b is true, and the gift card page always
     * loses them.
     */
    @NonNull
    private ResultCallback10<Boolean> createCouponListCallback() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean b) {
                updateScrollTopEnable(b, false, false);
            }
        };
    }

    private void initSubTabWidget() {
        subTabWidget = ViewUtils2.findViewInWindow(getWindow(), R.id.product_coupon_sub_tab_layout,
            EmuiHwSubTabWidget.class);
    }

    /**
     * Example: with no matching "from" value selectedIndex stays 0. In left-to-right the list is
     * [gift card, coupon], so page 0 is the gift card. In right-to-left the list becomes [coupon,
     * gift card] while toggleSelectedIndex turns 0 into 1, which is again the gift card.
     */
    private void initViewPager() {
        // 进入的模式
        int temp = NO_INDEX;
        if (StringUtils3.equalsNullSafe(KEY_CANCEL_PRESENT_CARD, fromWhere)
            || StringUtils3.equalsNullSafe(KEY_FROM_DISPATH, fromWhere)) {
            // 选择礼品卡
            temp = INDEX_FIRST;
        }
        if (StringUtils3.equalsNullSafe(KEY_FROM_FLUX_COUPON, fromWhere)) {
            temp = INDEX_FLUX_COUPON;
        }
        Logger2.info(TAG, "index = " + temp + ";mfromWhere: " + fromWhere);
        // 初始化tab的选择位置
        if (temp != NO_INDEX) {
            selectedIndex = temp;
        }

        // 构造TabFragmentAdapter
        List<FragmentDialogArgs> fragmentsImmuant = new ArrayList<>(3);
        // Outside Southeast Asia both pages are built; otherwise only the coupon page exists and
        // the sub-tab strip is hidden.
        final boolean addOnePlanFragment = !VSimContext.getInstance().isSoutheastAsia();
        // 礼品卡fragment
        if (addOnePlanFragment) {
            Bundle bundlePresentCard = new Bundle();
            bundlePresentCard.putBoolean("presentCard_Valid", false);
            presentCardFragment = (PresentCardFragment) Fragment
                .instantiate(this, PresentCardFragment.class.getName(), bundlePresentCard);
            presentCardFragment.addUserVisibleHintListener(createPresentCardCallback());
            fragmentsImmuant.add(
                new FragmentDialogArgs(presentCardFragment, R.string.coupon_gift_card));
        }

        // 优惠券fragment
        Bundle bundleUnusedCoupon = new Bundle();
        bundleUnusedCoupon.putBoolean(KEY_COUPON_VALID, false);
        couponOrderListFragment = (CouponOrderListFragment) Fragment
            .instantiate(this, CouponOrderListFragment.class.getName(), bundleUnusedCoupon);
        couponOrderListFragment.addUserVisibleHintListener(createCouponListCallback());
        fragmentsImmuant.add(
            new FragmentDialogArgs(couponOrderListFragment, R.string.coupon_flux));

        // canvert viewpager order if from right to left
        if (FrameworkUtils.isRtl()) {
            // Reversing puts the gift card page last in right-to-left, so the sub-tabs below must
            // be added in the same reversed order.
            Collections.reverse(fragmentsImmuant);
        }
        viewPager = findViewById(R.id.coupon_viewpager, CustomViewPager.class);
        // 设置不可以左右滑动
        viewPager.disableScroll();
        // With a limit of 2, both pages stay created while switching between them.
        viewPager.setOffscreenPageLimit(2);

        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(this, fragmentsImmuant,
            viewPager);
        // 显示或隐藏二级Tab
        subTabWidget.setVisibility(addOnePlanFragment ? View.VISIBLE : View.GONE);

        // Sub-tabs are created only when there are two pages, and each branch adds them in the
        // pager list's order so mTabTags indexes line up with pager positions.
        if (addOnePlanFragment) {
            HwSubTab subTabCoupon = subTabWidget.newSubTab(getString(R.string.coupon_flux));
            HwSubTab subTabPresentCard = subTabWidget
                .newSubTab(getString(R.string.coupon_gift_card));
            // 根据布局方向，决定添加到SubTabWidget的顺序
            if (FrameworkUtils.isRtl()) {
                addTab(subTabCoupon, couponOrderListFragment, null, true, tabFragmentAdapter);
                addTab(subTabPresentCard, presentCardFragment, null, false, tabFragmentAdapter);
            } else {
                addTab(subTabPresentCard, presentCardFragment, null, false, tabFragmentAdapter);
                addTab(subTabCoupon, couponOrderListFragment, null, true, tabFragmentAdapter);
            }
        }

        // 加载Tab的adapter
        viewPager.setAdapter(tabFragmentAdapter);
        // Swaps the index because the list was reversed; the single-page reset below must come
        // after this, since the swap would turn 0 into 1, past the only page.
        if (FrameworkUtils.isRtl()) {
            toggleSelectedIndex();
        }
        // 不支持礼品卡，显示优惠券
        if (!addOnePlanFragment) {
            selectedIndex = DEFAULT_INDEX;
        }
        viewPager.setCurrentItem(selectedIndex, false);
    }

    /**
     * Acts only when both fragments exist, so the single-page layout is left unchanged; the coupon
     * flag drives the coupon list and the gift card flag drives the gift card page.
     */
    private void updateScrollTopEnable(boolean couponRequestVisibility,
        boolean unusedCouponVisibility,
        boolean presentCardVisibility) {
        if (couponOrderListFragment != null && presentCardFragment != null) {
            couponOrderListFragment.setListScrollTopEnabled(couponRequestVisibility);
            couponOrderListFragment.setListRefreshEnabled(couponRequestVisibility);
            presentCardFragment.setScrollToTopEnabled(presentCardVisibility);
            presentCardFragment.setRefreshingState(presentCardVisibility);
        }
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(
        HiAnalyticPageInfoGetter.LifeState lifeState) {
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }

    @Override
    public void onBackPressed() {
        // These three sources return to main tab 2, the dispatch source returns to main tab 0, and
        // any other source uses the default back handling.
        if ("pre_out_bound".equals(fromWhere)
            || "notification".equals(fromWhere)
            || "schema_members_center".equals(fromWhere)) {
            navigateToMainTab(this, 2);
        } else if (StringUtils3.equalsNullSafe(KEY_FROM_DISPATH, fromWhere)) {
            navigateToMainTab(this, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_coupontab_layout);
        EmuiAppbar appbar = findViewById(R.id.v_appbar, EmuiAppbar.class);
        appbar.setTitle(getString(R.string.setting_image_option_old_tickets));
        // fromWhere must be set before initViewPager, which picks the starting tab from it.
        Intent fromIntent = getIntent();
        if (fromIntent != null) {
            fromWhere = fromIntent.getStringExtra("from");
            prePageSecond = fromIntent.getStringExtra("prePageSecond");
        }
        // The widget is looked up first because initViewPager sets its visibility and adds tabs to
        // it.
        initSubTabWidget();
        initViewPager();
        // Bound only after the pager has its adapter and current item.
        subTabWidget.bindViewPager(viewPager);
        Logger2.info(TAG, "device model = " + SystemUtils.getDeviceModel());
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) {
        Object o = tab.getTag();
        if (o instanceof FragmentHolder) {
            FragmentHolder selectedHolder = (FragmentHolder) o;
            // Matches by reference, so only holders created in addTab are found; the loop index is
            // the pager position.
            for (int i = 0; i < mTabTags.size(); i++) {
                if (mTabTags.get(i) == selectedHolder) {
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
}
