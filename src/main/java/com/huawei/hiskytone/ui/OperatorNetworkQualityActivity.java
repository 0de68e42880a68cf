/*
 * Shows the network quality page and routes the user onward according to the page they came from.
 * onCreate sets up data binding with OperatorNetworkQualityViewModel, then initArgs reads the
 * launch parameters into mFromWhere and the view model's status flag. initClickEvents then
 * subscribes to the view model's retry, cancel, error and manual-switch events. mFromWhere is the
 * shared state that decides whether an error, a successful manual switch or a back press leads to
 * the main travel screen, a main tab, a details page or a plain finish. The static jumpToDetails
 * picks a details screen from an AvailableServiceData record's type, and falls back to a
 * caller-supplied action when the data that type needs is absent.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.controller.impl.pay.CheckPayLogic;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.WeakNetInfoMemoryCache;
import com.huawei.hiskytone.ui.databinding.NetworkQualityBinding;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.OrderParams2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;

import java.util.Optional;

@LauncherTarget(receiver = OrderParams2.class)
@StatisticPage("com.huawei.hiskytone.ui.OperatorNetworkQualityActivity")
public class OperatorNetworkQualityActivity extends UiBaseActivity {
    private static final String TAG = "OperatorNetworkQuality";

    /** Extra key for the page the user came from */
    public static final String EXTRA_FROM_WHERE = "FROM_WHERE";

    /** 试用卡标识 */
    public static final String EXTRA_IS_TRYOUT_ORDER = "isTryoutOrder";

    /**
     * Source page code from the launch parameters. It stays 0 (the field default) when no
     * parameters arrive, and becomes -1 when they carry no value. A value of 1 sends errors,
     * successful manual switches and back presses to the main travel screen; -1 makes back open
     * main tab 0; any other value lets those paths finish or use the default back behaviour.
     */
    private int mFromWhere;

    /**
     * Returns early without touching mFromWhere or the status flag when no launch receiver is
     * present, so the page then behaves as if the user came from source 0.
     */
    private void initArgs(OperatorNetworkQualityViewModel viewModel) {
        OrderParams2 ParamsNew = Launcher.of(this)
                .getTargetReceiver(OrderParams2.class);
        if(ParamsNew == null){
            Logger2.warn(TAG, "initArgs: intent is null");
            return;
        }

        // A missing value maps to -1; for example, a null fromWhere gives -1, which onBackPressed
        // later turns into main tab 0.
        mFromWhere = Optional.ofNullable(ParamsNew.getFromWhere()).orElse(-1);
        boolean isTryoutOrder = ParamsNew.isTryoutOrder();
        // The status flag is the inverse of the tryout marker, so a tryout order sets it to false
        // and any other order sets it to true.
        viewModel.getStatusFlag().setValue(!isTryoutOrder);

        Logger2.debug(TAG, "initArgs: fromWhere: " + mFromWhere
            + ", isTryoutOrder: " + isTryoutOrder);
        // Reports the page visit with the resolved source code, including -1 when none was given.
        HianalyticsReporter.reportNetworkQualityClick(mFromWhere);
    }

    /**
     * Each observer is bound to this activity's lifecycle, so events only arrive while the page is
     * active.
     */
    private void initClickEvents(OperatorNetworkQualityViewModel viewModel) {
        if (viewModel == null) {
            Logger2.warn(TAG, "initClickEvent: viewModel is null");
            return;
        }

        viewModel.getRetryEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // A retry starts a fresh accelerate-data fetch with a null argument; this page
                // does not wait for its result.
                new AccelerateProducts().getAccelerateData(null);
            }
        });
        viewModel.getCancelEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                CheckPayLogic.checkPayStatusPayRetry();
            }
        });
        viewModel.getErrorEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Errors from source 1 leave for the main travel screen; from any other source
                // this page just closes.
                if (mFromWhere == 1) {
                    navigateToMainTravel(ActivityStack.getBaseActivity());
                } else {
                    finish();
                }
            }
        });
        viewModel.getManualSwitchEvent().observe(this, new Observer<Void>() {
            // Only RESULT_OK leaves the page, by the same source-1 rule as the error event; any
            // other result code keeps the user here.
            private void handleResult(BundleRequest bundle) {
                if (bundle == null) {
                    Logger2.debug(TAG, "getManualSwitch bundle null");
                    return;
                }

                int resultCode = bundle.getInt("resultCode");
                Logger2.info(TAG, "getManualSwitch resultCode: " + resultCode
                    + " ,fromWhere: " + mFromWhere);
                if (resultCode == Activity.RESULT_OK) {
                    if (mFromWhere == 1) {
                        navigateToMainTravel(ActivityStack.getBaseActivity());
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onChanged(Void aVoid) {
                // Looks up the current service from the in-memory cache; when none is found,
                // pageSource stays an empty string and is passed as-is to the manual switch page.
                final AvailableServiceData availableServiceData = AvailableServiceCache
                        .queryAvailableService(AvailableServiceMemoryCache.getInstance()
                                .getCachedServices());
                String pageSource = "";
                if (availableServiceData != null){
                    Logger2.debug(TAG, "availableServiceData.");
                    pageSource = availableServiceData.getPkgCode();
                }
                // The manual switch result comes back through this callback rather than
                // onActivityResult, and is handled by handleResult.
                ManualSwitchActivity.startForResult(OperatorNetworkQualityActivity.this, mFromWhere, pageSource,
                    bundle -> handleResult(bundle));
            }
        });
    }

    /**
     * jump to details
     */
    public static void jumpToDetails(AvailableServiceData availableServiceData,
        int pageFrom, Action2 action, String source) {
        // Replaces a null action with a no-op, so every fallback branch below can call
        // action.call() without a null check.
        if (action == null) {
            action = new Action2() {
                @Override
                public void call() {
                }
            };
        }

        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (availableServiceData == null) {
            Logger2.warn(TAG, "availableServiceData is null");
            action.call();
            return;
        }
        Logger2.debug(TAG, "type:" + availableServiceData.getType());
        // Dispatches on the service type. Type 2 (checked via isOfType) uses the package info, 4
        // the order info, 3 and 9 the product info, and 7 the pay-after-use order. Type 8 opens
        // nothing, and every other type uses the purchase detail. Each branch calls action and
        // stops when the data it needs is null.
        if (availableServiceData.isOfType(2)) {
            if (availableServiceData.getPackageInfo() == null) {
                Logger2.warn(TAG, "couponInfo is null.");
                action.call();
                return;
            }
            DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(
                availableServiceData.getPackageInfo()), pageFrom);
        } else if (availableServiceData.getType() == 4) {
            if (availableServiceData.getOrderInfo() == null) {
                Logger2.warn(TAG, "activatedCoupon is null.");
                action.call();
                return;
            }
            DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(
                availableServiceData.getOrderInfo()), pageFrom);
        } else if (availableServiceData.getType() == 3) {
            final ActivatedOrder activatedOrder = availableServiceData.getProductInfo();
            if (activatedOrder == null) {
                Logger2.warn(TAG, "activatedOrder is null.");
                action.call();
                return;
            }
            final String cardId = activatedOrder.getCardId();
            // A non-empty card id opens the present-card detail, which also receives the fallback
            // action. An empty id opens the generic details page instead.
            if (!StringUtils3.isEmpty(cardId)) {
                DetailsPresentCardActivity
                    .jump2PresentCardDetail(activity, cardId, pageFrom, action, source);
            } else {
                DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(
                    activatedOrder), pageFrom);
            }
        } else if (availableServiceData.getType() == 7) {
            final PayAfterUseOrder payAfterUseOrder = availableServiceData.getPayAfterUseOrder();
            if(payAfterUseOrder == null) {
                Logger2.warn(TAG, "payAfterUseOrder is null.");
                action.call();
                return;
            }
            DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(payAfterUseOrder), pageFrom);
        } else if (availableServiceData.getType() == 8) {
            // For type 8 no details page opens and action is not called, so the caller's fallback
            // does not run.
            Logger2.warn(TAG, "emergency, not jump to details");
        } else if (availableServiceData.getType() == 9) {
            final ActivatedOrder activatedCoupon = availableServiceData.getProductInfo();
            if (activatedCoupon == null) {
                Logger2.warn(TAG, "activatedPayAfterUseFreeBenefitsOrder is null.");
                action.call();
                return;
            }
            DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(activatedCoupon), pageFrom);
        } else {
            // This branch catches every type not handled above, including unknown ones.
            final AvailableOrder availableOrder = availableServiceData.getPurchaseDetail();
            if (availableOrder == null) {
                Logger2.warn(TAG, "availableOrder is null.");
                action.call();
                return;
            }
            final String cardId = availableOrder.getCardId();
            if (!StringUtils3.isEmpty(cardId)) {
                DetailsPresentCardActivity
                    .jump2PresentCardDetail(activity, cardId, pageFrom, action, source);
            } else {
                DetailsAvailableActivity.jumpDetailsWithPrePage(activity, source, new RecordCouponDetail(
                    availableOrder), pageFrom);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Source -1 goes straight to main tab 0. Source 1 first fetches the current service
        // asynchronously and decides inside the callback. Every other source uses the default back
        // behaviour.
        if (mFromWhere == -1) {
            navigateToMainTab(this, 0);
        } else if (mFromWhere == 1) {
            AvailableServiceManager.getInstance().getCurrentService(
                GetAvailableServiceFromType.FROM_TYPE_AIDL_NETWORK_QUALITY_PAGE.getValue())
                .subscribe(new ValueConsumer<AsyncTasks.TaskResult<AvailableServiceData>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<AvailableServiceData> taskResult) {
                        // A failed or empty task result yields the null default, which sends the
                        // user to the main travel screen.
                        AvailableServiceData availableServiceData = CallResults
                            .getResult2(taskResult, null);
                        if (availableServiceData == null) {
                            Logger2.warn(TAG,
                                "onBackPressed: cur available service data is null");
                            navigateToMainTravel(ActivityStack.getBaseActivity());
                            return;
                        }
                        // Opens details with page code 6 and a null source; if the details data
                        // for the service's type is missing, the fallback action goes to the main
                        // travel screen instead.
                        jumpToDetails(availableServiceData, 6,
                            new Action2() {
                                @Override
                                public void call() {
                                    navigateToMainTravel(ActivityStack.getBaseActivity());
                                }
                            }, null);
                    }
                });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final NetworkQualityBinding binding =
            (NetworkQualityBinding) DataBindingExUtils.setContentView(this, R.layout.network_quality_layout);
        // When binding fails, the method returns before the view model, arguments and observers
        // are set up, so mFromWhere keeps its default of 0.
        if(binding == null) {
            Logger2.error(TAG, "binding is null");
            return;
        }

        final OperatorNetworkQualityViewModel viewModel = ViewModelProviderEx.of(this).
            get(OperatorNetworkQualityViewModel.class);
        binding.setViewModel(viewModel);

        initArgs(viewModel);
        initClickEvents(viewModel);
        // The weak-net state is queried anew every time this page is created.
        WeakNetInfoMemoryCache.getInstance().refreshAsync(Boolean.TRUE);
    }
}
