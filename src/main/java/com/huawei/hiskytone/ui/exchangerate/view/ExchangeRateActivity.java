/*
 * Hosts the exchange-rate screen, with the conversion fragment in the main area and the currency
 * picker in a bottom sheet. onCreate first reads the launch ExchangeInfo and builds the shared
 * view model from its four currency and amount strings, which also sets the content view. Only
 * after that are the status bar and the sheet set up, because the sheet is looked up in that
 * layout. The view model's status drives the sheet: zero or null collapses it and any other value
 * expands it. A local or base currency pick collapses an expanded sheet, and an open context menu
 * and the soft keyboard are dealt with before every sheet move.
 */
package com.huawei.hiskytone.ui.exchangerate.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ExchangeRateActivityBinding;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.exchangerate.viewmodel.ExchangeRateViewModel;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hms.network.networkkit.api.CurrencyInfo;
import com.huawei.hms.network.networkkit.api.ExchangeInfo;
import com.huawei.skytone.framework.utils.InputMethodUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import java.util.LinkedHashMap;
import java.util.Optional;

/**
 * 汇率换算主页
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.ExchangeRateActivity")
@LauncherTarget(receiver = ExchangeInfo.class)
public class ExchangeRateActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "ExchangeRateActivity";

    private EmuiBottomSheet bottomSheet;
    /**
     * Created on the first setupStatusBar call and reused after that.
     */
    private ProductUtils statusBarTint;

    private ExchangeRateViewModel viewModel;

    /**
     * Read from the launch target and passed to page statistics; it stays null when no target was
     * delivered.
     */
    private String analyticsParam;

    /**
     * Set while a context menu for a registered view is showing and cleared when it closes; sheet
     * moves check it and send a back key-down first.
     */
    private boolean contextMenuOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        // A missing target or an empty launch value leaves viewModel null and no content view set,
        // so the status bar and sheet are not initialized.
        if (viewModel == null) {
            return;
        }
        setupStatusBar(R.color.transparent);
        initBottomSheet();
    }

    private void collapseBottomSheet() {
        if (contextMenuOpen) {
            // While a context menu is showing, a back key-down is dispatched before the sheet
            // moves.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        InputMethodUtils.hideSoftInput(this);
        if (bottomSheet == null) {
            Logger2.warn(TAG, "collapsedSlidingUpPanel mDetailSlidingUpLayout is null");
            return;
        }
        // Only the sheet state changes here; the view model's status keeps its current value.
        bottomSheet.setSheetState(HwBottomSheet.SheetState.COLLAPSED);
    }

    private void initBottomSheet() {
        Logger2.info(TAG, "initSlidingUpPanelLayout");
        bottomSheet = findViewById(R.id.sul_exchange_rate, EmuiBottomSheet.class);
        if (bottomSheet == null) {
            Logger2.warn(TAG, "initSlidingUpPanelLayout is null");
            return;
        }
        int statusBarHeight = SystemBarUtils.getStatusBarHeight(this);
        // The sheet stops one status-bar height below the top, and the picker container is given
        // that same height as bottom padding.
        bottomSheet.setHeightGap(statusBarHeight);
        int id = R.id.fl_change_currency;
        Optional.ofNullable(findViewById(id, FrameLayout.class))
            .ifPresent(view -> view.setPadding(0, 0, 0, statusBarHeight));
        ViewUtils2.replaceFragment(getSupportFragmentManager(),
            R.id.fl_exchange_rate_content, ExchangeRateFragment.class.getName(), this);
        // Forced replacement, with the result cast to ChangeCurrencyFragment; the fragment must
        // receive the sheet before its search-result observer fires.
        ChangeCurrencyFragment changeCurrencyFragment = (ChangeCurrencyFragment) ViewUtils2.replaceFragmentForced(
            getSupportFragmentManager(), id, ChangeCurrencyFragment.class.getName(), true, this);
        changeCurrencyFragment.setBottomSheet(bottomSheet);
    }

    private void initViewModel() {
        Launcher launcher = Launcher.of(this);
        ExchangeInfo target = launcher.getTargetReceiver(ExchangeInfo.class);
        if (target == null) {
            Logger2.debug(TAG, "target is null");
            return;
        }
        String localCurrency = target.getLocalCurrency();
        String localAmount = target.getLocalAmount();
        String baseCurrency = target.getBaseCurrency();
        String baseAmount = target.getBaseAmount();
        // 埋点需要的参数字段
        analyticsParam = target.getCurrentPageChild();
        // All four values are required. If any of them is empty the method returns after
        // analyticsParam was saved, so statistics still get it but there is no view model or
        // layout.
        if (TextUtils.isEmpty(localCurrency)
            || TextUtils.isEmpty(localAmount)
            || TextUtils.isEmpty(baseCurrency)
            || TextUtils.isEmpty(baseAmount)) {
            return;
        }

        // The four strings are handed over in this order; fragments that later request the view
        // model from this activity's scope work on this instance.
        viewModel = ViewModelProviderEx.of(this)
            .with(localCurrency).with(localAmount)
            .with(baseCurrency).with(baseAmount)
            .get(ExchangeRateViewModel.class);
        // Registered only after the view model exists, so handleExpandRequest and
        // expandBottomSheet can use viewModel directly.
        viewModel.getStatus().observe(this, this::handleExpandRequest);

        // One observer serves both currencies, so a pick on either side collapses an expanded
        // sheet.
        Observer<CurrencyInfo> observer = this::onResultSelected;
        viewModel.getLocalCurrency().observe(this, observer);
        viewModel.getBaseCurrency().observe(this, observer);

        // The content view is set here, before initBottomSheet looks up its views.
        ExchangeRateActivityBinding binding = DataBindingExUtils
            .setContentView(this, R.layout.exchange_rate_activity_layout);
        if (binding != null && viewModel != null) {
            binding.setViewModel(viewModel);
        }
    }

    private void handleExpandRequest(Integer status) {
        // Example: status 0 or null collapses the sheet; status 1 (picking the local currency) or
        // any other non-zero value expands it.
        if (status == null || status == 0) {
            collapseBottomSheet();
        } else {
            expandBottomSheet();
        }
    }

    private void onResultSelected(CurrencyInfo currencyInfo) {
        if (bottomSheet != null && bottomSheet.getSheetState() == HwBottomSheet.SheetState.EXPANDED) {
            collapseBottomSheet();
        }
    }

    private void expandBottomSheet() {
        if (contextMenuOpen) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        InputMethodUtils.hideSoftInput(this);
        // A null keyword makes ChangeCurrencyFragment clear its search box and scroll its full
        // list to the top, so each opening starts from an empty search.
        viewModel.getSearchKeyword().setValue(null);
        if (bottomSheet == null) {
            Logger2.warn(TAG, "pullSlidingUpPanel mDetailSlidingUpLayout is null");
            return;
        }
        bottomSheet.setSheetState(HwBottomSheet.SheetState.EXPANDED);
    }

    /**
     * 初始化Emu状态栏
     *
     * @param colorRes 颜色资源ID
     */
    private void setupStatusBar(@ColorRes int colorRes) {
        if (statusBarTint == null) {
            statusBarTint = new ProductUtils(this);
        }
        statusBarTint.setTintEnabled(true);
        statusBarTint.setTintColor(ResourceUtils.getColor(colorRes));
        // On themed systems the status bar becomes transparent and the layout extends beneath it,
        // with light-bar flags only when neither dark theme nor night mode is on; on other systems
        // the status bar is painted white.
        if (SysUtils.needsThemeAdapter()) {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            if (decorView != null) {
                if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.white), this);
        }
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState state) {
        // analyticsParam may be null when the launch target was missing.
        return PageStatisticsEvent.commonParamsWithPrePage(analyticsParam);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet; only when the sheet is not expanded does the
        // default handling leave the page.
        if (bottomSheet != null && bottomSheet.getSheetState() == HwBottomSheet.SheetState.EXPANDED) {
            collapseBottomSheet();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onContextMenuClosed(@NonNull Menu menu) {
        contextMenuOpen = false;
        super.onContextMenuClosed(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        contextMenuOpen = true;
        super.onCreateContextMenu(menu, v, menuInfo);
    }
}
