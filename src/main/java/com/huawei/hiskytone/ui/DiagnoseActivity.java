/*
 * Hosts the help and diagnosis screen. When VSim support is reported, it builds a two-tab pager
 * for problems and self-diagnosis, keeps a sub-tab strip in step with the pager, and adds an
 * action bar item that opens feedback. Otherwise it shows a single helper fragment instead. Both
 * layouts share the contact entries: copying a name and opening a messaging app, online service,
 * phone, and advice. Each entry first reports an analytics event tagged with the current tab.
 * Entries that need the network go through checkNetworkState, and the online service address is
 * resolved on a background thread before the web page opens on the UI thread.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.android.vsim.utils.common.StringUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.DiagnoseReportBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.utils.RingScreenUtils;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.widget.tab.basepager.CustomViewPager;
import com.huawei.hiskytone.widget.tab.pagerinfo.SubTabInfo;
import com.huawei.hiskytone.widget.tab.pagerinfo.TabInfo;
import com.huawei.hiskytone.widget.tab.pagerinfo.TableFragmentAdapter;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiHwSubTabWidget;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

import java.util.ArrayList;
import java.util.Collections;

public class DiagnoseActivity extends UiBaseActivity implements ViewPager.OnPageChangeListener,
        HwSubTabListener {
    private static final String TAG = "DiagnoseActivity";

    /**
     * Number passed to UiUtils.callPhone when the telephone entry is tapped.
     */
    private static final String TEL_CUSTOM_SERVICE = "5550100";

    /**
     * 获取应用场景
     */
    private String fromWhere;

    /**
     * 自诊断子tab列表
     */
    TableFragmentAdapter tabAdapter;

    private CustomViewPager viewPager;

    private EmuiHwSubTabWidget subTabWidget;

    private View helperView;

    private Fragment helperFragment;

    private FragmentTransaction fragmentTransaction;

    private String serviceName;

    /**
     * Sub-tab infos in the order they were added; an entry's index is the pager position that
     * onSubTabSelected switches to.
     */
    private ArrayList<SubTabInfo> subTabInfos = new ArrayList<>();

    /**
     * Id of the single action bar item to show, with 0 meaning none; it is paired with menuAction
     * and read by onCreateOptionsMenu and onOptionsItemSelected.
     */
    private int menuItemId;

    private Action0 menuAction;

    @Override
    public void onCreate(Bundle ovelbundle) {
        super.onCreate(ovelbundle);
        setActionBarEnabled(true);
        setContentView(R.layout.diagnose_tab_layout);
        setupTabs();
    }

    private void setupTabs() {
        // Read once so every visibility decision below uses the same answer; setupActionViews
        // queries it again on its own.
        final boolean isSelfDiagnoseEnable = isSelfDiagnoseEnabled();
        RingScreenUtils.getInstance().setHorizontalPadding(findView(R.id.root_layout, LinearLayout.class),
                RingScreenUtils.getInstance().getSafeInsetLeft());
        setupActionViews();
        setTitleText(ResUtils.getString(R.string.tools_help_custom));
        subTabWidget = (EmuiHwSubTabWidget) findViewById(R.id.diagnose_sub_tab_layout);
        viewPager = findView(R.id.diagnose_tab_view, CustomViewPager.class);
        // The pager with its tab strip and the helper view are mutually exclusive: whichever one
        // is VISIBLE, the other is GONE.
        ViewUtils.setVisibility(subTabWidget, isSelfDiagnoseEnable ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(viewPager, isSelfDiagnoseEnable ? View.VISIBLE : View.GONE);
        helperView = findView(R.id.helper_view, LinearLayout.class);
        ViewUtils.setVisibility(helperView, isSelfDiagnoseEnable ? View.GONE : View.VISIBLE);
        if (!isSelfDiagnoseEnable) {
            // After recreation the fragment manager may already hold the helper fragment, so it is
            // reused and only added when missing, which avoids adding a second copy.
            helperFragment = getSupportFragmentManager().findFragmentById(R.id.helper_fragment);
            if (helperFragment == null) {
                helperFragment = new HelperFragment();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.helper_fragment, helperFragment);
                fragmentTransaction.commit();
            }
        } else {
            // 自诊断开关为开，展示问题和自诊断页面
            viewPager.setOnPageChangeListener(this);
            ArrayList<TabInfo> tabInofs = new ArrayList<>();
            DiagnoseProblemFragment diagnoseProblemFragment = new DiagnoseProblemFragment();
            tabInofs.add(new TabInfo(diagnoseProblemFragment, R.string.diagnose_problem_title));
            DiagnoseFragment diagnoseFragment = new DiagnoseFragment();
            tabInofs.add(new TabInfo(diagnoseFragment, R.string.setting_self_diagnose));
            // In right-to-left layouts the fragment list is reversed, and the sub-tabs below are
            // added in reverse order as well. Pager pages and tab strip then both read right to
            // left, and their indexes still match each other.
            if (UiUtils.isRtlLayout()) {
                Collections.reverse(tabInofs);
            }
            tabAdapter = new TableFragmentAdapter(this, tabInofs, viewPager);
            HwSubTab problemSubTab = subTabWidget.newSubTab(getString(R.string.diagnose_problem_title));
            HwSubTab selfSubTab = subTabWidget.newSubTab(getString(R.string.setting_self_diagnose));
            if (UiUtils.isRtlLayout()) {
                // The problem tab is the one passed as selected, in both orders.
                addSubTab(selfSubTab, diagnoseFragment, null, false, tabAdapter);
                addSubTab(problemSubTab, diagnoseProblemFragment, null, true, tabAdapter);
            } else {
                addSubTab(problemSubTab, diagnoseProblemFragment, null, true, tabAdapter);
                addSubTab(selfSubTab, diagnoseFragment, null, false, tabAdapter);
            }
            viewPager.setScrollEnable();
            viewPager.setAdapter(tabAdapter);
            //默认加载页面处理
            Intent intent = getIntent();
            // Without an intent no tab is selected explicitly and fromWhere stays null, so back
            // press keeps its default handling.
            if (intent == null) {
                Logger.e(TAG, "intent is null");
                return;
            }
            // The tab extra uses the ViewPager scroll-state constants as indexes:
            // SCROLL_STATE_IDLE is 0 and SCROLL_STATE_DRAGGING is 1. Only 1, with more than one
            // tab, opens self-diagnosis. Any other value, such as 5 or a missing extra, falls back
            // to 0, the problem tab.
            int initTabIndex = intent.getIntExtra("tab", ViewPager.SCROLL_STATE_IDLE);
            fromWhere = intent.getStringExtra("from_where");
            if ((initTabIndex == ViewPager.SCROLL_STATE_DRAGGING) && (tabInofs.size() > 1)) {
                selectTab(initTabIndex, false);
            } else {
                selectTab(ViewPager.SCROLL_STATE_IDLE, false);
            }
        }
    }

    private void setupActionViews() {
        getWindow().setNavigationBarColor(ResUtils.getColor(R.color.h_toolbar_Bg));
        final View weixin = findViewById(R.id.diagnose_subscription);
        final View onlineService = findViewById(R.id.diagnose_online_service);
        final View callTel = findViewById(R.id.diagnose_telephone);
        final View feedback = findViewById(R.id.diagnose_feedback);
        // The feedback menu item exists only when self-diagnosis is on, and 10005 becomes its menu
        // item id.
        if (isSelfDiagnoseEnabled()) {
            setActionBarMenu(true, 10005, createFeedbackAction());
        }
        // The online service entry is hidden in helper mode; the other three entries get their
        // listeners in either mode.
        ViewUtils.setVisibility(onlineService, isSelfDiagnoseEnabled() ? View.VISIBLE : View.GONE);
        // Each listener carries a fixed code that createActionClickListener maps to a handler: 0
        // messaging app, 1 online service, 2 telephone, 3 advice.
        ViewUtils.setOnClickListener(weixin, createActionClickListener(0));
        ViewUtils.setOnClickListener(onlineService, createActionClickListener(1));
        ViewUtils.setOnClickListener(callTel, createActionClickListener(2));
        ViewUtils.setOnClickListener(feedback, createActionClickListener(3));
    }

    /**
     * Shows (visible true) one action bar menu item with the given id; tapping it runs the action.
     */
    private void setActionBarMenu(boolean visible, int itemId, Action0 action) {
        // Hiding is stored as id 0, which onCreateOptionsMenu treats as no item;
        // invalidateOptionsMenu makes the system rebuild the menu from the new state.
        menuItemId = visible ? itemId : 0;
        menuAction = action;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuItemId != 0) {
            // The item is labelled with the user-guide string and always shown as an action rather
            // than in the overflow.
            menu.add(Menu.NONE, menuItemId, Menu.NONE, R.string.diagnose_user_guide)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the stored id with an action set is handled here; any other item falls through to
        // the base class.
        if (menuItemId != 0 && item.getItemId() == menuItemId && menuAction != null) {
            menuAction.call();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
       // When opened from a notification, back goes to the main screen through UiUtils.backToMain
       // instead of the default back handling.
       if ("notification".equals(fromWhere)) {
            UiUtils.backToMain(this, -1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes a logical index (0 problems, 1 self-diagnosis) and mirrors it in right-to-left
     * layouts: with 2 tabs, index 1 becomes 2 - 1 - 1 = 0. The tab strip, the pager and
     * onPageSelected all receive the mirrored position.
     */
    private void selectTab(int position, boolean isDelayed) {
        if (viewPager != null) {
            if (UiUtils.isRtlLayout()) {
                position = tabAdapter.getCount() - position - 1;
            }
            Logger.d(TAG, "setCurrentItem pos:" + position + " isDelayed:" + isDelayed);
            subTabWidget.setSubTabSelected(position);
            viewPager.setCurrentItemDelayed(position, true, isDelayed);
            onPageSelected(position);
        } else {
            Logger.d(TAG, "setCurrentItem mViewPager is null,e.");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves the tab strip indicator along with the pager while the user swipes.
        subTabWidget.setSubTabScrollingOffsets(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Pager swipes and selectTab both end here, so the highlighted sub-tab matches the page
        // shown.
        selectSubTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void selectSubTab(int position) {
        subTabWidget.setSubTabSelected(position);
    }

    @Override
    public void onSubTabReselected(HwSubTab tab, FragmentTransaction ft) {

    }

    @Override
    public void onSubTabSelected(HwSubTab tab, FragmentTransaction ft) {
        // Tags are set by addSubTab; a tab without a SubTabInfo tag is ignored.
        if (!(tab.getTag() instanceof SubTabInfo)) {
            return;
        }
        SubTabInfo info = (SubTabInfo) tab.getTag();
        // Matching by identity finds the info's position in subTabInfos. That position equals the
        // pager index because sub-tabs were added in the same order as the adapter's pages, in
        // both layout directions.
        for (int ix = 0; ix < subTabInfos.size(); ix++) {
            if (subTabInfos.get(ix) == info) {
                viewPager.setCurrentItem(ix);
            }
        }
    }

    @Override
    public void onSubTabUnselected(HwSubTab tab, FragmentTransaction ft) {

    }

    /**
     * 添加子tab
     *
     * @param subTab 子tab
     * @param fragment 内容
     * @param fragmentParam 传参
     * @param selected 对于选中tab
     * @param adapter adapter
     */
    private void addSubTab(HwSubTab subTab, Fragment fragment, Bundle fragmentParam, boolean selected,
                           TableFragmentAdapter adapter) {
        SubTabInfo info = new SubTabInfo(fragment, fragmentParam);
        subTab.setTag(info);
        // The listener is set only when the tab has no callback yet, so an existing listener is
        // not replaced.
        if (subTab.getCallback() == null) {
            subTab.setSubTabListener(this);
        }
        subTabInfos.add(info);
        adapter.notifyDataSetChanged();
        // The selected flag only sets the initial highlight; the final selection comes later from
        // selectTab.
        subTabWidget.addSubTab(subTab, selected);
    }

    private View.OnClickListener createActionClickListener(final int inputId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Codes outside 0 to 3 do nothing.
                switch (inputId) {
                    case 0:
                        onWeixinClick();
                        break;
                    case 1:
                        onOnlineServiceClick();
                        break;
                    case 2:
                        onCallTelClick();
                        break;
                    case 3:
                        onAdviceClicked();
                        break;
                }
            }
        };
    }

    /**
     * Analytics tab id: 0 when there is no pager (helper mode), 1 when the pager is on position 0,
     * and 2 for any other position. In right-to-left layouts position 0 is the self-diagnosis
     * page.
     */
    private String getTabReportId() {
        if (viewPager == null) {
            return "0";
        }
        return (viewPager.getCurrentItem() == 0) ? "1" : "2";
    }

    /**
     * 点击公众号(配置文件获取名称不为空时则走配置文件)。
     */
    public void onWeixinClick() {
        Logger.d(TAG, "onWeixinClick");
        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab(
                getTabReportId()).withPageName("hiskytone_action_settings_help_wx_office_accounts"));
        final String destName = ResUtils.getString(R.string.about_weixin_name);
        // A missing or blank resource name falls back to a fixed name; otherwise the trimmed name
        // is copied with CopyHelper. Copying happens before either dialog opens.
        if (StringUtils.isEmpty(destName) || TextUtils.isEmpty(destName.trim())) {
            CopyHelper.copy("示例出行助手");
        } else {
            CopyHelper.copy(destName.trim());
        }
        // If the app is installed, the dialog offers to open it through its launch intent. If not,
        // it offers the store page through a market URI, started in a new task.
        if (PackageUtils.isPackageInstalled(this, "com.tencent.mm")) {
            PackageManager pm = getPackageManager();
            if (pm != null) {
                Intent intent = pm.getLaunchIntentForPackage("com.tencent.mm");
                showOpenAppDialog(this, R.string.about_weixin_is_install_go, R.string.about_weixin_goto,
                        intent);
            } else {
                Logger.e(TAG,"PackageManager is null");
            }
        } else {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showOpenAppDialog(this, R.string.about_weixin_no_install,
                    R.string.about_weixin_download, intent);
        }
    }

    private void showOpenAppDialog(BaseActivity context, int title, int desk,
                                   final Intent intent) {
        // The dialog cannot be cancelled by the user; title supplies the message, desk supplies
        // the positive button text, and a fixed cancel label is used for the negative button.
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(title)).setPositive(ResUtils.getString(desk))
                .setNegative(ResUtils.getString(R.string.location_dialog_cancel)).setCancelable(false);
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                // The launch intent from the package manager may be null; the jump is then skipped.
                if (intent != null) {
                    startActivity(intent);
                }
                return super.onAction();
            }
        });
        dialog.show(context);
    }

    private void onOnlineServiceClick() {
        Logger.d(TAG, "onlineServiceClick");
        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab(
                getTabReportId()).withPageName("hiskytone_action_settings_help_online"));
        // checkNetworkState returns true when the action must stop, and by then it has already
        // shown the matching toast.
        if (checkNetworkState()) {
            return;
        }
        startOnlineService();
    }

    private void onCallTelClick() {
        Logger.d(TAG, "onCallTelClick");
        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab(
                getTabReportId()).withPageName("hiskytone_action_settings_help_tel"));
        UiUtils.callPhone(TEL_CUSTOM_SERVICE);
    }

    private void onAdviceClicked() {
        Logger.d(TAG, "onAdviceClicked");
        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab(
                getTabReportId()).withPageName("hiskytone_action_settings_help_suggest"));
        if (checkNetworkState()) {
            return;
        }
        int resId = R.string.setting_paymode_loading;
        // The progress dialog cannot be cancelled, so it stays on screen until the help service
        // reports completion.
        final SimpleProgressDialog progressDialog = new SimpleProgressDialog()
                .allowCancel(false).setMessage(ResUtils.getString(resId));
        progressDialog.show(this);
        // No other call is made here; the dialog is closed only when onComplete runs.
        HiSkytoneHelpService.get().registerCallback(new HiSkytoneHelpService.Callback2() {
            @Override
            public void onComplete() {
                Logger.d(TAG, "finishMoveLogTask.");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private Action0 createFeedbackAction() {
        return new Action0() {
            @Override
            public void call() {
                HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().withPageName(
                        "hiskytone_action_settings_feedback").setTab(getTabReportId()));
                // The feedback screen is launched with from_guide as its source.
                Launcher.of(DiagnoseActivity.this).target(new SourceParams().setFrom("from_guide")).launch();
            }
        };
    }

    /**
     * Returns true when the requested action should be blocked. With no available network, the
     * no-network toast is shown. In the master-normal or slave-preload VSim state, isNetworkUsable
     * reporting false shows a second toast. Both checks run, so one call can show both toasts.
     */
    private boolean checkNetworkState() {
        boolean result = false;
        State state = VSimStateManager.getInstance().getCurrentState();
        Logger.d(TAG, "isShowNetworkToast state" + state);
        boolean isUsageState = state == VSimStateManager.masterNormalState;
        boolean isPendingState = state == VSimStateManager.slavePreloadState;
        boolean hasNet = NetworkUtils.isNetworkAvailable(this);
        if (!hasNet) {
            ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
            result = true;
        }

        if ((isUsageState || isPendingState) && !NetworkUtils.isNetworkUsable(this)) {
            result = true;
            ToastUtils.show(ResUtils.getString(R.string.please_order_and_retry));
        }

        return result;
    }

    /**
     * 启动在线客服。
     */
    private void startOnlineService() {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the UI thread. A missing params object or an empty online chat URL
                // falls back to the built-in resource string.
                ServiceParams params = ServiceParamsCache.getInstance().getValidParams();
                if ((params == null)) {
                    serviceName = ResUtils.getString(R.string.online_service_client);
                } else {
                    String name = params.getOnlineChatClientURL();
                    if (!StringUtils.isEmpty(name)) {
                        serviceName = name;
                    } else {
                        serviceName = ResUtils.getString(R.string.online_service_client);
                    }
                }
                // The web page is opened on the UI thread with the serviceName value set just
                // above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebMessageActivity.start(DiagnoseActivity.this,
                                serviceName, "diagnose_online_service");
                    }
                });
            }
        });
    }

    /**
     * Chooses between tab mode and helper mode; the value is queried on each call rather than kept
     * in a field.
     */
    public boolean isSelfDiagnoseEnabled() {
        return VSimContext.getInstance().isVSimSupported();
    }
}
