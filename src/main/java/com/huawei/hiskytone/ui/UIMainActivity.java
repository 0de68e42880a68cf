package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;

/**
 * 首页：入口流程的默认目标（HomeTarget）。按跳转意图中的 skip_index 选中tab，
 * 并持有底部连接卡片（bottom sheet）的状态，供首页各 Fragment、弹窗策略和上报读取。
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_main_activity);
        TextView title = findView(R.id.main_title, TextView.class);
        if (title != null) {
            title.setText(R.string.app_name);
        }
        bottomSheetHelper = new UIMainActivityBottomSheetHelper(this).init();
        selectTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        SafeIntent safeIntent = intent instanceof SafeIntent ? (SafeIntent) intent : new SafeIntent(intent);
        int index = safeIntent.getIntExtra(EXTRA_SKIP_INDEX, currentTab);
        if (index >= 0) {
            currentTab = index;
        }
        Logger2.info(TAG, "selectTab: " + currentTab);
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
        return currentTab;
    }

    /**
     * 底部连接卡片是否展开（未收起）
     *
     * @return true-展开
     */
    public boolean isSheetExpanded() {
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
        return isResumedState();
    }
}
