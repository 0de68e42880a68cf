/*
 * Hosts the pay success page and turns DetailViewModel events into UI work. onCreate inflates the
 * binding, gets the view model, registers a service bus handler that starts account auth, and
 * observes the events: share opens the share sheet, focusable toggles a layout, update order
 * rebuilds the bottom layout, roaming check queries a flag then runs the auth check, dialog reruns
 * the pay check, and refresh jumps to the main page. Back handling goes through
 * OrderPayLogic.handlePayCheck. If inflation fails, onCreate returns early and viewModel stays
 * null.
 */
package com.huawei.hiskytone.ui.pay.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.components.hianalytics.bean.ProductReportBean;
import com.huawei.hiskytone.hianalytics.bean.PackPayLog;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.repositories.memory.NoticeListGetter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.databinding.PaySuccessActivityBinding;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hiskytone.viewmodel.DetailViewModel;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.ButtonWidthUtils;
import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AuthChecker;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import java.util.LinkedHashMap;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ResultSupplier;

/**
 * PaySuccessActivity
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.PaySuccessActivity")
@LauncherTarget(receiver = PaySuccessTarget.class)
public class PaySuccessActivity extends UiBaseActivity implements HiAnalyticPageInfoGetter {
    private static final String TAG = "PaySuccessActivity";

    static {
        // Runs once at class load, before any instance logs.
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * Both fields are set in onCreate and stay null when inflation fails.
     */
    private DetailViewModel viewModel;
    private PaySuccessActivityBinding binding;

    private void updateOrderInfo(Void value) {
        PaySuccessTarget orderBundle = Optional.ofNullable(this.viewModel)
            .map(DetailViewModel::getNavigator)
            .orElse(null);
        if (orderBundle != null && binding != null) {
            // Gets its arguments from the navigator; skipped when the navigator or binding is
            // missing.
            binding.bottomLayout.initView2(this, orderBundle.getOrderId(),
                orderBundle.getArrivalExecuteStatus(), orderBundle.getProductCoverages(),
                2, orderBundle.isHwIdOrder());
        }
    }

    /**
     * The handler argument is unused; the result is the in-memory data-roaming flag.
     */
    private static Boolean queryMemoryFlag(SwitchHandler handler) {
        return NoticeListGetter.isDataRoaming();
    }

    private AsyncTasks showRoamingDialog(AsyncTasks.TaskResult result) {
        // Defaults to false when the result carries no boolean; that flag is passed on to the auth
        // check.
        boolean booleanResult = CallResults.getBooleanResult(result, false);
        Logger2.debug(TAG, "showRoamingDialog isRoaming: " + booleanResult);
        return AuthChecker.get().checkAuthAsync(PaySuccessActivity.this, booleanResult);
    }

    private void dispatchCheckRoaming(Void value) {
        // 查询是否显示漫游
        Logger2.info(TAG, "dispatch CheckRoaming");
        // The flag query runs through the executor and its result then feeds showRoamingDialog;
        // the returned task is not kept.
        VSimApiExecutor.createDefault().executeWithResult(PaySuccessActivity::queryMemoryFlag)
            .thenCompose(this::showRoamingDialog);
    }

    private void handleRefreshCoupon(Void value) {
        refreshPaySuccessView();
    }

    private Object onLocationService(Object[] args) {
        Logger2.debug(TAG, "locationService. ");

        requestAccountAuth();
        // The bus arguments are unused, and true is returned whatever the auth outcome.
        return true;
    }

    /**
     * Static, so the destroy listener holds only the handler.
     */
    private static void unregisterBusCallback(UiServiceBus.ServiceHandler handler) {
        UiServiceBus.getInstance().unregisterService(38, handler);
    }

    private void applyLayoutForOrientation() {
        // Equal button widths apply only on big screens.
        if (BigScreenUtils.isBigScreen(this) && binding != null) {
            ButtonWidthUtils.equalizeWidth(binding.helpButton, binding.confirmButton);
        }
    }

    private static void handleAuthResult(AsyncTasks.TaskResult result) {
        // Defaults to -1 when no integer result comes back; a result of 0 or 7 shows no toast,
        // while -1 or any other value shows the failure toast.
        int res = CallResults.getIntegerResult(result, -1);
        if (res != 0 && res != 7) {
            ToastUtils.showLongResToast(R.string.userauth_upload_fail);
        }
    }

    private void uploadAuthInfo(Product2 productInfo, boolean isNeedAuthProduct) {
        AccountService.get().authenticateAccount(AccountAuthScene.PAY_SUCCESS,
            viewModel, productInfo, isNeedAuthProduct)
            .onComplete(PaySuccessActivity::handleAuthResult);
    }

    private void refreshPaySuccessView() {
        if (viewModel != null) {
            // The current progress visibility is passed along, false when unset.
            OrderPayLogic.getInstance().handlePayCheck(this,
                viewModel.getNavigator().getPayResult(), viewModel.getProgressVisible().getValue(false));
        }
    }

    private void bindObservers() {
        // Needs viewModel set, so onCreate calls this after the view model is obtained.
        viewModel.getShareEvent().observe(this, this::showShareSheet);
        viewModel.getFocusable().observe(this, this::updateShareButtonVisibility);
        viewModel.getUpdateOrderEvent().observe(this, this::updateOrderInfo);

        Logger2.info(TAG, "getCheckRoaming().observe ");
        viewModel.getRoamingCheckEvent().observe(this, this::dispatchCheckRoaming);
        viewModel.getDialogEvent().observe(this, this::handleRefreshCoupon);
        viewModel.getRefreshEvent().observe(this, this::dismissDialog);
    }

    private void registerBusCallback() {
        UiServiceBus.ServiceHandler handler = this::onLocationService;
        UiServiceBus.getInstance().registerService(38, handler);
        // The same handler instance is unregistered when the activity is destroyed.
        addDestroyListener(() -> unregisterBusCallback(handler));
    }

    private void dismissDialog(Void value) {
        OrderPayLogic.getInstance().jumpMainActivity(this);
    }

    private void showShareSheet(ResultSupplier supplier) {
        // The share entity is built only when ShareUtils invokes the supplier.
        ShareUtils.shareAsync(PaySuccessActivity.this, supplier, null, 1, 2);
    }

    private void updateShareButtonVisibility(Boolean value) {
        if (binding != null) {
            // Big screens toggle the footer; other screens toggle the second refresh layout. True
            // gives VISIBLE and false gives GONE.
            if (BigScreenUtils.isBigScreen(PaySuccessActivity.this)) {
                ViewUtils2.setVisibilityValue(binding.footerLayout, value ? View.VISIBLE : View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(this.binding.secondRefreshLayout, value ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 用户账号授权
     */
    public void requestAccountAuth() {
        Logger2.info(TAG, "onAttachedToWindow");
        // Any missing link in the chain gives a null product and false for the need-auth flag.
        Product2 productInfo = Optional.ofNullable(viewModel)
            .map(DetailViewModel::getNavigator)
            .map(PaySuccessTarget::getProduct)
            .orElse(null);
        boolean isNeedAuthProduct = Optional.ofNullable(viewModel)
            .map(DetailViewModel::getNavigator)
            .map(PaySuccessTarget::isNeedAuthProduct)
            .orElse(false);
        uploadAuthInfo(productInfo, isNeedAuthProduct);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        // Only the RESUME state produces report data; other states return null.
        if (state != HiAnalyticPageInfoGetter.LifeState.RESUME) {
            return null;
        }
        String productId = viewModel.getNavigator().getProductId();
        final int productType = StringUtils3.toIntOrDefault(viewModel.getNavigator().getProductType(), 0);
        // Accelerate products report package type 1; all other types report 0.
        final int packageType = ProductType.getProductType(productType) == ProductType.TYPE_ACCELERATE ? 1 : 0;
        return new ProductReportBean().setPid(productId).setPkgType(packageType).getReportMap();
    }

    /**
     * super is not called, so the default back action does not run; handlePayCheck decides what
     * happens next.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        Logger2.info(TAG, "onBackPressed.");

        // The back-button event is reported only outside Southeast Asia.
        if (!VSimContext.getInstance().isSoutheastAsia()) {
            PackPayLog eventLog = new PackPayLog()
                .setPageFromClass(PaySuccessActivity.class)
                .setPageType("hiskytone_action_btnback");
            HiAnalyticsReporter.getInstance().setCommonParams(eventLog);
        }
        refreshPaySuccessView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a null binding no view model, bus handler or observers are set up.
        binding = DataBindingExUtils.setContentView(this, R.layout.pay_success_activity_layout);
        if (binding == null) {
            return;
        }
        viewModel = ViewModelProviderEx.of(this).get(DetailViewModel.class);
        binding.setViewModel(viewModel);
        registerBusCallback();
        bindObservers();
        // Button widths are evened again on each resume.
        addResumeListener(PaySuccessActivity.this::applyLayoutForOrientation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and goes straight to the pay check; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger2.info(TAG, "onKeyDown.");
            refreshPaySuccessView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
