/*
 * Builds the home screen. onCreate inflates the layout, creates the bottom-sheet helper and sets
 * up three tabs in a ViewPager driven by a bottom navigation view. It then selects the tab from
 * the launching intent, starts the guide popups and the opening popup, and fires event 95.
 * currentTab is the shared selection state, used by navigation clicks, selectTab and the getters.
 * onNewIntent reuses selectTab and sets isNewIntent.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.ui.main.view.OpenPopHelper;
import com.huawei.hiskytone.ui.main.view.PopWindowHelper;
import com.huawei.hms.network.networkkit.api.FragmentDialogArgs;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TabFragmentAdapter;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.widget.emui.EmuiBottomNavigationView;

import java.util.Arrays;
import java.util.List;

/**
 * 首页：入口流程的默认目标（HomeTarget）。按跳转意图中的 skip_index 选中tab，
 * 并持有底部连接卡片（bottom sheet）的状态，供首页各 Fragment、弹窗策略和上报读取。
 * tab页：推荐（目的地推荐，含推荐/目的地子tab）、发现、我的；行程卡片在底部面板中。
 */
@LauncherTarget(receiver = HomeTarget.class)
public class UIMainActivity extends UiBaseActivity {
    private static final String TAG = "UIMainActivity";

    /**
     * 意图中选中tab的参数名
     */
    private static final String EXTRA_SKIP_INDEX = "skip_index";

    /**
     * 首页再次被拉起（onNewIntent）时置位，由首页 Fragment 读取后清除
     */
    public boolean isNewIntent = false;

    /**
     * 当前选中的tab下标
     */
    private int currentTab = 0;

    private UIMainActivityBottomSheetHelper bottomSheetHelper;

    private ViewPager pager;

    private EmuiBottomNavigationView navigation;

    /**
     * 推荐tab，首页引导气泡锚定在其搜索栏上
     */
    private DestinationRecommendFragment recommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_activity);
        TextView title = findView(R.id.main_title, TextView.class);
        if (title != null) {
            title.setText(R.string.app_name);
        }
        // Created before the tabs and before PopWindowHelper, which receives it; isSheetExpanded
        // reports false until this line runs.
        bottomSheetHelper = new UIMainActivityBottomSheetHelper(this).init();
        initTabs();
        // Must follow initTabs, because selectTab reads the pager's adapter and the navigation
        // view that initTabs assigns.
        selectTab(getIntent());
        // 首页引导气泡（首次指引、搜索提示、定位提示）由底部卡片状态和事件驱动
        new PopWindowHelper(this, recommendFragment, bottomSheetHelper,
            ViewModelProviderEx.of(this).get(ViewModelEx.class));
        // 首页显示时检查开屏运营弹窗
        new OpenPopHelper().tryShowOpenPop(this);
        // 95: 创建主界面 (MainPageUpdateFlow and the other flows on it refresh their caches)
        EventDispatcher.getInstance().notifyEvent(95, null);
    }

    /**
     * tab页放在 ViewPager 中，底部导航切换；重复点击当前tab时通知可见的 Fragment（服务19）
     */
    private void initTabs() {
        // recommendFragment is assigned inside the list, so the same instance becomes the first
        // tab and is later passed to PopWindowHelper.
        List<FragmentDialogArgs> tabs = Arrays.asList(
            new FragmentDialogArgs(recommendFragment = new DestinationRecommendFragment(), R.string.main_tab_recommend),
            new FragmentDialogArgs(new DiscoveryFragment(), R.string.main_tab_discovery),
            new FragmentDialogArgs(new MyFragment(), R.string.main_tab_my));
        pager = findView(R.id.main_pager, ViewPager.class);
        // The limit equals the tab count, 3, so the pager keeps every tab's fragment around
        // instead of dropping the ones off screen.
        pager.setOffscreenPageLimit(tabs.size());
        pager.setAdapter(new TabFragmentAdapter(this, tabs, pager));
        navigation = findView(R.id.main_tabs, EmuiBottomNavigationView.class);
        for (FragmentDialogArgs tab : tabs) {
            // Menu items are added in list order, so navigation position n matches pager item n.
            navigation.addMenu(ResourceUtils.getString(tab.getTitleResId()), null);
        }
        navigation.setEmuBottomNavListener(new EmuiBottomNavigationView.EmuiBottomNavListener() {
            @Override
            public void onBottomNavItemSelected(MenuItem item, int position) {
                currentTab = position;
                // Passing false switches pages without the scroll animation.
                pager.setCurrentItem(position, false);
            }

            @Override
            public void onBottomNavItemReselected(MenuItem item, int position) {
                UiServiceBus.getInstance().callService(19, position);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one rather than the
        // first launch intent.
        setIntent(intent);
        isNewIntent = true;
        selectTab(intent);
    }

    /**
     * 按意图中的 skip_index 选中tab；没有时保持当前tab
     */
    private void selectTab(Intent intent) {
        if (intent == null) {
            return;
        }
        // Reuses an intent that is already a SafeIntent rather than wrapping it twice.
        SafeIntent safeIntent = intent instanceof SafeIntent ? (SafeIntent) intent : new SafeIntent(intent);
        int index = safeIntent.getIntExtra(EXTRA_SKIP_INDEX, currentTab);
        // Out-of-range values are ignored: with three tabs, skip_index 3 or -1 leaves currentTab
        // unchanged, and the navigation is still set checked on it.
        if (index >= 0 && index < pager.getAdapter().getCount()) {
            currentTab = index;
        }
        Logger2.info(TAG, "selectTab: " + currentTab);
        navigation.setItemChecked(currentTab);
    }

    /**
     * 当前选中的tab下标
     *
     * @return tab下标
     */
    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 当前选中的tab位置（上报用）
     *
     * @return tab下标
     */
    public int getSelectedPosition() {
        // Returns the same value as getCurrentTab.
        return currentTab;
    }

    /**
     * 底部连接卡片是否展开（未收起）
     *
     * @return true-展开
     */
    public boolean isSheetExpanded() {
        // False before onCreate creates the helper.
        return bottomSheetHelper != null && !bottomSheetHelper.isCollapsed();
    }

    /**
     * 是否处于前台
     *
     * @return true-前台
     */
    public boolean isForeground() {
        return isResumedState();
    }

    /**
     * 界面是否可见（处于前台）
     *
     * @return true-可见
     */
    public boolean isActivityVisible() {
        // Same check as isForeground.
        return isResumedState();
    }
}
