/*
 * Reads the order parameters that the launcher delivers as OrderQueryParams. It builds a
 * DetailDispatchModel and a DetailDispatchEventHandler from them and binds both, with a title,
 * into the layout. The window then draws behind a transparent status bar, and the title layout
 * gets a top margin equal to the status bar height. Back goes to a main tab chosen by the recorded
 * source, or falls back to the default behaviour.
 */
package com.huawei.hiskytone.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.DetailDispatchBinding;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.hms.network.networkkit.api.OrderQueryParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * Routes to the order detail view using launcher parameters (order id, source, uuid, accelerate
 * flag) passed in OrderQueryParams.
 */
@StatisticPage("com.huawei.hiskytone.ui.DetailDispatchActivity")
@LauncherTarget(receiver = OrderQueryParams.class)
public class DetailDispatchActivity extends BaseActivity {
    private static final String TAG = "DetailDispatchActivity";

    private String mfromWhere; // 跳转来源
    private DetailDispatchModel detailViewModel;
    private DetailDispatchEventHandler detailPresenter;

    private void bindData(DetailDispatchBinding dataBind) {
        OrderQueryParams orderQueryParams =
                Launcher.of(this).getTargetReceiver(OrderQueryParams.class);
        // With no parameters, nothing is bound and mfromWhere stays null; onBackPressed still
        // passes that null to FileUriUtils.
        if (orderQueryParams == null) {
            return;
        }
        String orderId = orderQueryParams.getOrderId();
        mfromWhere = orderQueryParams.getFrom();
        String uuid = orderQueryParams.getShId();
        boolean needQueryAccelerate = orderQueryParams.isNeedQueryAccelerate();
        Logger2.debug(TAG, "orderId : " + orderId
                + " , mfromWhere :" + mfromWhere);
        detailViewModel = new DetailDispatchModel();
        detailPresenter = new DetailDispatchEventHandler(this, detailViewModel, orderId,
                mfromWhere, uuid, needQueryAccelerate);
        dataBind.setDispatchViewModel(detailViewModel);
        dataBind.setDetailState(detailPresenter);
        dataBind.setTitle(ResourceUtils.getString(R.string.details_page_order_info));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.debug(TAG, "onCreate");
        DetailDispatchBinding detailDispatchBinding =
                DataBindingExUtils.setContentView(this, R.layout.detail_dispatch_layout);
        // Binding runs before the status bar setup, which only touches window flags and the title
        // layout margin.
        bindData(detailDispatchBinding);
        setTransparentStatusBar();
        applyStatusBarPadding();
    }

    private void applyStatusBarPadding() {
        // Uses the system status bar height, falling back to the common_notify_height dimension
        // when that height is not available.
        int barHeight = SystemBarUtils.getStatusBarHeightOrDefault(ApplicationContextHolder.getContext(),
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        Logger2.info(TAG, "setStatusBar barHeight : " + barHeight);
        View titleLayout = findViewById(R.id.title_layout);
        if (titleLayout != null) {
            // The new params copy the existing width and height, and only the top margin is
            // replaced with the bar height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(titleLayout
                    .getLayoutParams());
            params.setMargins(0, barHeight, 0, 0);
            titleLayout.setLayoutParams(params);
        }
    }

    /**
     * 状态栏透明
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared, so both flags are changed first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The dark theme or night mode leaves out the light-bar flags so bar icons stay light.
            // The light branch adds them so the icons draw dark on the transparent bar.
            if (SysUtils.isDarkTheme() || SysUtils.isNightMode()) {
                // 如果是黑色风格或模式的话
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                // 如果是亮色风格或模式
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the activity close without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // A source of main or home returns to tab 0, mine returns to tab 2, and any other source
        // falls back to the normal back behaviour.
        if (FileUriUtils.isFromMain(mfromWhere)
                || FileUriUtils.isFromHome(mfromWhere)) {
            FileUriUtils.backToTab(this, 0);
            Logger2.debug(TAG, "back to ui main");
        } else if (FileUriUtils.isFromMine(mfromWhere)) {
            FileUriUtils.backToTab(this, 2);
            Logger2.debug(TAG, "back to ui mine");
        } else {
            super.onBackPressed();
        }
    }
}
