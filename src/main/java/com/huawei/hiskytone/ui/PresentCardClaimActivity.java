/*
 * Screen that claims a present card from a claim code. onCreate inflates the data-bound layout and
 * builds a PresentCardClaimViewModelImpl from the code carried by the ClaimCodeParams launch
 * receiver. It then sets the title, subscribes to the view model's LiveData and calls claim. Error
 * codes from the view model either show the refresh layout as a message view or hide it, and
 * button and guide clicks either close the screen with a result or open the main tab. On a new
 * intent the existing view model is kept: its tips are reset with the new code and claim runs
 * again.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.ui.databinding.ActivityClaimPresentCardBinding;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModelImpl;
import com.huawei.hms.network.networkkit.api.ClaimCodeParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;

import java.util.Optional;

/**
 * The viewModel field and closeWithResult come from ClaimActivity. ClaimCodeParams is declared as
 * the launch receiver type, and bindClaimCode and resetParameters read it back through
 * Launcher.getTargetReceiver.
 */
@StatisticPage("com.huawei.hiskytone.ui.PresentCardClaimActivity")
@LauncherTarget(receiver = ClaimCodeParams.class)
public class PresentCardClaimActivity extends ClaimActivity {
    /**
     * Extra key for the claim code; the code shown here reads the code through the ClaimCodeParams receiver,
     * not this key.
     */
    public static final String EXTRA_CLAIM_CODE = "claim_code";

    private static final String TAG = "PresentCardClaimActivity";

    /**
     * Set in onCreate; if inflation returns null, onCreate stops before any view model setup runs.
     */
    private ActivityClaimPresentCardBinding binding;

    /**
     * Registers three observers tied to this activity's lifecycle. It must run after
     * bindClaimCode, because without the view model that bindClaimCode creates it only logs and
     * returns.
     */
    private void observeViewModel() {
        if (viewModel == null) {
            Logger.error(TAG, "mViewMode is null");
            return;
        }

        viewModel.getErrorCode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (viewModel == null) {
                    Logger.error(TAG, "mViewModel is null, onChanged");
                    return;
                }
                // A null value becomes -1, which is then passed to isRetryableError like any other
                // code.
                int code = BoxingUtils.unboxIntOrDefault(value, -1);
                if (viewModel.isRetryableError(code)) {
                    ViewUtils2.setVisibilityValue(binding.refreshLayout.relativeLayout, View.VISIBLE);
                    // Only four codes restyle the message view, and only 15013 shows the emui
                    // button. Any other retryable code shows the layout with whatever icon, text
                    // and button state it already had.
                    switch (code) {
                        case 15013:
                            ViewUtils2.setImageResourceId(binding.refreshLayout.icon, R.drawable.ic_empty_voucher);
                            ViewUtils2.setTextResId(binding.refreshLayout.tips, R.string.present_card_claimed);
                            ViewUtils2.setVisibilityValue(binding.refreshLayout.emuiButton, View.VISIBLE);
                            break;

                        case 15000:
                            ViewUtils2.setImageResourceId(binding.refreshLayout.icon, R.drawable.ic_empty_tips);
                            ViewUtils2.setTextResId(binding.refreshLayout.tips, R.string.coupon_expire);
                            ViewUtils2.setVisibilityValue(binding.refreshLayout.emuiButton, View.GONE);
                            break;

                        case 15005:
                            ViewUtils2.setImageResourceId(binding.refreshLayout.icon, R.drawable.ic_empty_tips);
                            ViewUtils2.setTextResId(binding.refreshLayout.tips, R.string.get_present_card_failed);
                            ViewUtils2.setVisibilityValue(binding.refreshLayout.emuiButton, View.GONE);
                            break;

                        case 15009:
                            ViewUtils2.setImageResourceId(binding.refreshLayout.icon, R.drawable.ic_empty_tips);
                            ViewUtils2.setTextResId(binding.refreshLayout.tips, R.string.claim_expired);
                            ViewUtils2.setVisibilityValue(binding.refreshLayout.emuiButton, View.GONE);
                            break;

                        default:
                    }
                } else {
                    ViewUtils2.setVisibilityValue(binding.refreshLayout.relativeLayout, View.GONE);
                }
            }
        });

        viewModel.getButtonClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                boolean flagTemp = false;
                // A null emission counts as false, so nothing happens.
                flagTemp = BoxingUtils.unboxBooleanOrDefault(flag, flagTemp);
                if (flagTemp) {
                    closeWithResult();
                }
            }
        });

        viewModel.getGuideClicked().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                boolean flagTemp = false;
                flagTemp = BoxingUtils.unboxBooleanOrDefault(flag, flagTemp);
                if (flagTemp) {
                    // Launches from the base activity on the stack, not from this activity,
                    // targeting tab index 0 with a return to main.
                    Launcher.of(ActivityStack.getBaseActivity())
                            .target(new TabTargetReceiver().setSkipIndex(0)
                                    .setNeedReturnMain(true))
                            .launch();
                }
            }
        });
    }

    private void bindTitle() {
        if (binding == null) {
            Logger.error(TAG, "mBinding is null");
            return;
        }
        binding.setName(ResourceUtils.getString(R.string.hiskytone_name));
    }

    /**
     * Falls back to an empty string when there is no receiver or it holds no code. The view model
     * is still built for an empty code, and the log records only whether the code was empty, not
     * its value.
     */
    private void bindClaimCode(@NonNull ActivityClaimPresentCardBinding binding) {
        String claimCode = Optional.ofNullable(Launcher.of(this).getTargetReceiver(ClaimCodeParams.class))
                .map(ClaimCodeParams::getClaimCode)
                .orElse("");
        Logger.debug(TAG, "claimCode is empty: " + claimCode.isEmpty());
        viewModel = new PresentCardClaimViewModelImpl(claimCode);
        binding.setViewModel(viewModel);
    }

    /**
     * Uses the same code lookup as bindClaimCode, but keeps the current view model and only passes
     * it the new code through showTips.
     */
    private void resetParameters() {
        String claimCode = Optional.ofNullable(Launcher.of(this).getTargetReceiver(ClaimCodeParams.class))
                .map(ClaimCodeParams::getClaimCode)
                .orElse("");
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null, resetParameters fail");
            return;
        }
        viewModel.showTips(claimCode);
    }

    /**
     * Order matters: the code is refreshed before loadData calls claim again.
     */
    @Override
    protected void onNewIntentHook(@Nullable Intent intent) {
        super.onNewIntentHook(intent);
        resetParameters();
        loadData();
    }

    void loadData() {
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        viewModel.claim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingExUtils.setContentView(this, R.layout.activity_claim_present_card);
        if (binding == null) {
            Logger.error(TAG, "binding is null, return");
            return;
        }
        // bindClaimCode must come first, because observeViewModel and loadData both return early
        // while viewModel is null.
        bindClaimCode(binding);
        bindTitle();
        observeViewModel();
        loadData();
    }
}
