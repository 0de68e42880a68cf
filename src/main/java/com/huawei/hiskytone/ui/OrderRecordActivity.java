/*
 * Hosts the order record screen: a pager with up to two fragments, available records and
 * third-party orders, plus a sub tab bar shown only when both exist. onCreate reads
 * AvailableRecordParams into currentPosition, fromWhere and pageSource, then builds the pages in
 * initViewPager. It also registers a local receiver that closes the page on "cancel_order_action",
 * and onDestroy unregisters it. Which pages exist depends on VSimContext flags. In RTL layouts
 * both the page list order and the index used by setCurrentItem are mirrored. Swipes update the
 * sub tab through PageChangeListener, and tab taps move the pager through onSubTabSelected.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.annotation.UpdateCache;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.FragmentHolder;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

@StatisticPage("com.huawei.hiskytone.ui.OrderRecordActivity")
@UpdateCache({"UserAuthStateMemoryCache"})
@LauncherTarget(path = "order_record", receiver = AvailableRecordParams.class)
public class OrderRecordActivity extends UiBaseActivity implements
    HwSubTabListener, HiAnalyticPageInfoGetter {
    private static final String TAG = "OrderRecordActivity";
    private final PageChangeListener pageChangeListener = new PageChangeListener();
    // Starts as the logical tab index (0 available, 1 other) read from params. onPageSelected
    // later overwrites it with the pager index, which differs from the logical one in RTL.
    private int currentPosition = 0;
    private EmuiHwSubTabWidget subTabWidget;
    private CustomViewPager viewPager;
    private AvailableRecordFragment availableRecordFragment;
    private ThirdOrderFragment thirdOrderFragment;
    private TabFragmentAdapter pagerAdapter;
    private String pageSource;
    private String fromWhere;
    // Holders in the order tabs were added. Because tabs are added in the same order as the page
    // list, index i here equals pager position i, which onSubTabSelected relies on.
    private final ArrayList<FragmentHolder> tabItems = new ArrayList<>();
    private TextView titleView;
    private final SuperSafeBroadcastReceiver cancelOrderReceiver = new SuperSafeBroadcastReceiver() {

        @Override
        protected String getTag() {
            return TAG;
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent,
                @NonNull String action) {
            Logger2.debug(TAG, "Orderactivity cancelOrderOkReceiver");
            // Only this action finishes the page; it is also the only action the receiver is
            // registered for.
            if ("cancel_order_action".equals(intent.getAction())) {
                Logger2.debug(TAG, "handleBroadCastReceive() : start history order");
                finish();
            }
        }
    };

    static {
        Logger2.verbose(TAG, "orderrecord");
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Feeds the swipe offset to the sub tab bar so its indicator follows the finger
            // between pages.
            subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            subTabWidget.setSubTabSelected(position);
        }
    }

    private void addTab(HwSubTab tab, Fragment fragment, final Bundle bundle,
            boolean setSelected, TabFragmentAdapter pagerAdapter) {
        final FragmentHolder fragmentHolder = new FragmentHolder(fragment, bundle);
        tab.setTag(fragmentHolder);
        // Sets this activity as listener only when the tab has none, so an existing callback is
        // not replaced.
        if (tab.getCallback() == null) {
            tab.setSubTabListener(this);
        }
        tabItems.add(fragmentHolder);
        pagerAdapter.notifyDataSetChanged();
        subTabWidget.addSubTab(tab, setSelected);
    }

    private void initSubTabWidget() {
        subTabWidget = ViewUtils2.findViewInWindow(getWindow(), R.id.order_record_sub_tab_layout,
            EmuiHwSubTabWidget.class);
    }

    private void initViewPager(final int pos) {
        List<FragmentDialogArgs> list = new ArrayList<>(2);

        // Remove fragments left from a previous instance before recreating them
        List<Fragment> tmpList = getSupportFragmentManager().getFragments();
        // Each leftover fragment is removed in its own committed transaction before new instances
        // are created, so the pager does not host duplicates.
        if (!CollectionUtils.isCollectionEmpty(tmpList)) {
            for (Fragment fragment : tmpList) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } else {
            Logger2.info(TAG, "initViewPager() : fragment list is empty");
        }

        availableRecordFragment = new AvailableRecordFragment();
        availableRecordFragment.setSourceFrom(pageSource);
        availableRecordFragment.addUserVisibleHintListener(getAvailableStateListener());
        thirdOrderFragment = ThirdOrderFragment.newInstance(1);

        boolean isSupportHotel = VSimContext.getInstance().isVSimSupported();
        boolean isChinaVersion = VSimContext.getInstance().isChina();

        // The available-records page is added only when VSim is supported, and the third-party
        // page only for the China flag. The list can therefore hold zero, one or two pages.
        if (isSupportHotel) {
            list.add(new FragmentDialogArgs(availableRecordFragment,
                R.string.order_record_availabletab_title_update));
        }

        if (isChinaVersion) {
            list.add(new FragmentDialogArgs(thirdOrderFragment, R.string.order_record_third_title));
        }

        // Mirrors the page order for RTL; for example, [available, third] becomes [third,
        // available], so the first logical tab sits at the right.
        if (FrameworkUtils.isRtlLayout()) {
            Collections.reverse(list);
        }

        viewPager = findViewById(R.id.order_record_view, CustomViewPager.class);
        viewPager.initPager();
        pagerAdapter = new TabFragmentAdapter(this, list, viewPager);

        // The sub tab bar is only shown when both tabs are present
        if (isChinaVersion && isSupportHotel) {
            ViewUtils2.setVisibilityValue(subTabWidget, View.VISIBLE);
            HwSubTab tabAvailable = subTabWidget
                .newSubTab(this.getString(R.string.order_record_subtab_available));
            HwSubTab otherTab =
                subTabWidget.newSubTab(this.getString(R.string.order_record_subtab_other));
            if (FrameworkUtils.isRtlLayout()) {
                // In RTL the tabs are added other-first, matching the reversed page list so tab
                // index and pager index stay aligned.
                addTab(otherTab, thirdOrderFragment, null, false, pagerAdapter);
                addTab(tabAvailable, availableRecordFragment, null, true, pagerAdapter);
            } else {
                addTab(tabAvailable, availableRecordFragment, null, true, pagerAdapter);
                addTab(otherTab, thirdOrderFragment, null, false, pagerAdapter);
            }

        } else {
            // With fewer than two pages, the bar is hidden and no sub tabs are added, so tabItems
            // stays empty.
            ViewUtils2.setVisibilityValue(subTabWidget, View.GONE);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        // Passes the logical position; setCurrentItem applies the RTL mirroring itself.
        setCurrentItem(pos, false);
        Logger2.debug(TAG, "initViewPage item:" + pos);
    }

    @NonNull
    private ResultCallback10<Boolean> getAvailableStateListener() {
        return new ResultCallback10<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                onAvailableStateChanged(aBoolean);
            }
        };
    }

    private void onAvailableStateChanged(Boolean manualSwitchEnabled) {
        // True enables scroll-to-top on the available records page and disables it on the
        // third-party page; false does the reverse.
        if (manualSwitchEnabled) {
            setScrollTopEnable(true, false);
        } else {
            setScrollTopEnable(false, true);
        }
    }

    private void setCurrentItem(int position, boolean needDelay) {
        this.currentPosition = position;
        if (viewPager != null) {
            if (FrameworkUtils.isRtlLayout()) {
                // Converts the logical index to a pager index in RTL; with 2 pages, position 0
                // becomes 1 and position 1 becomes 0.
                position = (pagerAdapter.getCount() - 1) - position;
            }
            Logger2.debug(TAG, "setCurrentItem pos:" + position
                + " isDelayed:" + needDelay);
            subTabWidget.setSubTabSelected(position);
            viewPager.setCurrentItemDelayed(position, true, needDelay);
            // Calls the listener directly so the sub tab and currentPosition are synced at once,
            // without waiting for the pager's own callback.
            pageChangeListener.onPageSelected(position);
        } else {
            Logger2.debug(TAG, "setCurrentItem mViewPager is null,e.");
        }
    }

    private void setScrollTopEnable(boolean availableRecordFragmentVisible,
            boolean thirdOrderFragmentVisible) {
        // Does nothing unless both fragments exist; initViewPager always creates both, even when
        // one is not added as a page.
        if (availableRecordFragment == null || thirdOrderFragment == null) {
            return;
        }
        this.availableRecordFragment.setScrollToTopEnabled(availableRecordFragmentVisible);
        this.availableRecordFragment.scrollToTop(availableRecordFragmentVisible);
        this.thirdOrderFragment.setScrollTopEnabled(thirdOrderFragmentVisible);
        this.thirdOrderFragment.scrollToTop(thirdOrderFragmentVisible);
        Logger2.debug(TAG, "setScrollTopEnable availableRecordFragment:" + availableRecordFragmentVisible
                + ", thirdAvailableRecordFragment:" + thirdOrderFragmentVisible);
    }

    @Override
    protected void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);

        final AvailableRecordParams params = Launcher.of(this).getTargetReceiver(AvailableRecordParams.class);
        if (params != null) {
            // A missing or true flag selects the available tab (0); only an explicit false selects
            // the other tab (1).
            if (params.getShowAvailableRecordTab() == null || params.getShowAvailableRecordTab()) {
                currentPosition = 0;
            } else {
                currentPosition = 1;
            }
            Logger2.debug(TAG, "onNewIntent getIntent() currentPos:" + currentPosition);
            pageSource = params.getPrePageSecond();
        } else {
            Logger2.debug(TAG, "onNewIntent getIntent() is null.");
        }

        // Runs even when no params arrived, re-applying whatever currentPosition already holds.
        setCurrentItem(currentPosition, false);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        return PageStatisticsEvent.commonParamsWithPrePage(pageSource);
    }

    @Override
    public void onBackPressed() {
        // Exact "pre_out_bound" or "notification" goes to main tab 2 and is checked first. Sources
        // accepted by the FileUriUtils checks go to tab 0. Anything else, including null, uses the
        // default back behaviour.
        if ("pre_out_bound".equals(fromWhere) || "notification".equals(fromWhere)) {
            navigateToMainTab(this, 2);
        } else if (FileUriUtils.isPreOutboundSource(fromWhere)
            || FileUriUtils.isNotificationSource(fromWhere)) {
            navigateToMainTab(this, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate");
        setContentView(R.layout.order_record_layout);
        AvailableRecordParams params = Launcher.of(this).getTargetReceiver(AvailableRecordParams.class);
        if (params != null) {
            if (params.getShowAvailableRecordTab() == null || params.getShowAvailableRecordTab()) {
                currentPosition = 0;
            } else {
                currentPosition = 1;
            }
            fromWhere = params.getFromPage();
            pageSource = params.getPrePageSecond();
            Logger2.info(TAG, " getIntent() currentPos:" + currentPosition + fromWhere + " mfromWhere");

        } else {
            Logger2.debug(TAG, " getIntent() is null.");
        }
        initSubTabWidget();
        // Params must be read first, because initViewPager uses pageSource and currentPosition.
        initViewPager(currentPosition);
        // Registered only after the views are built, and paired with the unregister call in
        // onDestroy.
        BroadcastUtils2.registerLocalReceiverForActions(cancelOrderReceiver, "cancel_order_action");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "onDestroy.");
        BroadcastUtils2.unregisterLocalReceiver(cancelOrderReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume..");
    }

    @Override
    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction fragmentTransaction) {
        if (tab.getTag() instanceof FragmentHolder) {
            FragmentHolder fragmnetHolder = (FragmentHolder) tab.getTag();
            // Compares by identity, so only the holder created for that tab matches; its index in
            // tabItems is the pager position to show.
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i) == fragmnetHolder) {
                    viewPager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }
}
