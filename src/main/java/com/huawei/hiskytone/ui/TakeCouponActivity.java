/*
 * Coupon claim screen, which can be opened only while VSim is activated. onCreate inflates the
 * binding, reads the campaign id, channel and extend id from the launch receiver into a new
 * TakeCouponViewModel held in the inherited viewModel field, observes its error code and button
 * events, then calls claim. A new intent reuses that view model: showTips receives the new
 * parameters and claim runs again. Error codes that the view model treats as retryable show one of
 * two empty-state layouts in the toolbar area. All other codes hide that area.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.ui.databinding.TakeCouponBinding;
import com.huawei.hiskytone.viewmodel.TakeCouponViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.TakeCouponLaunchTarget;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.LinkedHashMap;

/**
 * 领取优惠券页面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.TakeCouponActivity")
@LauncherTarget(receiver = TakeCouponLaunchTarget.class)
public class TakeCouponActivity extends ClaimActivity implements HiAnalyticPageInfoGetter {

    private static final String TAG = "TakeCouponActivity";

    /**
     * Extra keys that startTakeCoupon writes into the launch intent.
     */
    public static final String CAMPAIGN_ID_EXTRA = "campaignId";

    public static final String CAMPAIGN_CHANNEL_EXTRA = "campaignchannel";

    public static final String EXTEND_ID_EXTRA = "extendId";

    private TakeCouponBinding binding;

    /**
     * Page key for analytics, taken from the launch target's current page child. It stays null if
     * onCreate returns before bindLaunchTarget, for example when VSim is not active.
     */
    private String hiAnalyticsKey;

    /**
     * 领取动作
     */
    private void loadCoupon() {
        // viewModel is null until bindLaunchTarget runs, so a call made before then only logs.
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null");
            return;
        }
        viewModel.claim();
    }

    /**
     * 观察ViewModel
     */
    private void observeViewModel() {
        if (viewModel == null) {
            Logger.error(TAG, "mViewMode is null");
            return;
        }
        //监听失败码
        viewModel.getErrorCode().observe(this, event -> {
            // viewModel is a mutable field, so it is checked again on every event instead of
            // relying on the check made when the observer was registered.
            if (viewModel == null) {
                Logger.error(TAG, "mViewModel is null, onChanged");
                return;
            }
            // A null event becomes -1 so unboxing cannot throw. The view model's isRetryableError
            // then decides how -1 is shown.
            int errorCode = BoxingUtils.unboxIntOrDefault(event, -1);
            // Non-retryable codes hide the whole toolbar container. Retryable codes show it, and
            // the switch below picks its content.
            if (!viewModel.isRetryableError(errorCode)) {
                ViewUtils2.setVisibilityValue(binding.toolbarLayout.container, View.GONE);
                return;
            }
            ViewUtils2.setVisibilityValue(binding.toolbarLayout.container, View.VISIBLE);
            // There are two layouts. Codes 8, 7 and 3 show rootLayout with a detail text and a
            // title link. Codes 4, 5 and 6 show messageView only. For example, code 5 hides
            // rootLayout and titleView and sets the paused message. A retryable code not listed
            // here leaves the container visible with whatever content it showed before.
            switch (errorCode) {
                // [优惠券已认领]
                case 8:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.VISIBLE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.detailView, R.string.take_coupon_claimed);
                    ViewUtils2.setTextResId(binding.toolbarLayout.titleView, R.string.forward_to_look_around);
                    break;
                // 优惠券满张
                case 7:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.VISIBLE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.detailView, R.string.take_coupon_over_new);
                    ViewUtils2.setTextResId(binding.toolbarLayout.titleView, R.string.attention_get_more_coupon_info);
                    break;
                // 优惠券未开始
                case 4:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.GONE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.messageView, R.string.take_coupon_not_start);
                    break;
                // 优惠券暂停发放
                case 5:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.GONE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.messageView, R.string.take_coupon_paused);
                    break;
                // 优惠券已结束
                case 6:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.GONE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.messageView, R.string.take_coupon_finish);
                    break;
                // 优惠券已过期
                case 3:
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.messageView, View.GONE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.rootLayout, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(binding.toolbarLayout.titleView, View.VISIBLE);
                    ViewUtils2.setImageResourceId(binding.toolbarLayout.iconView, R.drawable.ic_empty_voucher);
                    ViewUtils2.setTextResId(binding.toolbarLayout.detailView, R.string.take_coupon_expire_num);
                    ViewUtils2.setTextResId(binding.toolbarLayout.titleView, R.string.attention_get_more_coupon_info);
                    break;
                default:
                    break;
            }
        });

        //监听界面关闭
        viewModel.getButtonClicked().observe(this, event -> {
            // Every button-click event closes the screen through closeWithResult, whatever the
            // event's value.
            closeWithResult();
        });
    }

    private void initTitle() {
        if (binding == null) {
            Logger.error(TAG, "mBinding is null");
            return;
        }
        // The title is always the app name string.
        binding.setCouponTitle(ResourceUtils.getString(R.string.hiskytone_name));
    }

    /**
     * 绑定UI与领取动作
     *
     */
    private void bindLaunchTarget(@NonNull TakeCouponBinding binding) {
        // Reads the campaign parameters from the launch receiver. When there is none, an empty
        // TakeCouponLaunchTarget is used so the view model is still created.
        TakeCouponLaunchTarget launchTarget =
                Launcher.of(this).getTargetReceiver(TakeCouponLaunchTarget.class);
        // A missing receiver is replaced with an empty one, so the view model is still created and
        // later null checks pass.
        if (launchTarget == null) {
            launchTarget = new TakeCouponLaunchTarget();
            Logger.warn(TAG, "TakeCouponLaunchTarget is null");
        }
        String campaignId = launchTarget.getCampaignId();
        String campaignChannel = launchTarget.getCampaignChannel();
        String extendId = launchTarget.getExtendId();
        hiAnalyticsKey = launchTarget.getCurrentPageChild();
        Logger.debug(TAG, "campaignId: " + campaignId + "| campaignChannel: " + campaignChannel
            + "| extendId: " + extendId);
        // A fresh view model is built on each onCreate rather than obtained from a provider. This
        // assignment is what lets observeViewModel and loadCoupon do any work, so it must run
        // before them.
        viewModel = new TakeCouponViewModel(campaignId,
            campaignChannel, extendId);
        // 配置标题下方背景
        ((TakeCouponViewModel) viewModel).setHeaderBackground(R.drawable.travel_background_color);
        binding.setCouponViewModel(viewModel);
        // The same object is bound twice, as the coupon view model and as the coupon info.
        binding.setCouponInfo(viewModel);
    }

    /**
     * Called for a new intent on an existing screen. It re-reads the receiver and passes the
     * values to the current view model through showTips instead of building a new one.
     * hiAnalyticsKey is not updated here.
     */
    private void resetParameters() {
        TakeCouponLaunchTarget launchTarget =
                Launcher.of(this).getTargetReceiver(TakeCouponLaunchTarget.class);
        if (launchTarget == null) {
            launchTarget = new TakeCouponLaunchTarget();
        }
        String campaignId = launchTarget.getCampaignId();
        String campaignChannel = launchTarget.getCampaignChannel();
        String extendId = launchTarget.getExtendId();
        Logger.debug(TAG, "resetParameters campaignId: " + campaignId + "| campaignChannel: " + campaignChannel
            + "| extendId: " + extendId);
        if (viewModel == null) {
            Logger.error(TAG, "mViewModel is null, resetParameters fail");
            return;
        }
        viewModel.showTips(campaignId, campaignChannel, extendId);
    }

    /**
     * 提供外部启动活动和传参函数
     *
     */
    public static boolean startTakeCoupon(Activity activity, String campaignId, String campaignChannel,
        String extendId) {
        // Returns false without launching when the caller activity is no longer alive. Otherwise
        // it returns the result of startActivitySafely.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.error(TAG, "startActivity,activity is invalid");
            return false;
        }
        Logger.debug(TAG, "h5 start takeCoupon activity campaignId: " + campaignId +
            "| campaignChannel: " + campaignChannel + "| extendId: " + extendId);
        Intent intent = new Intent(activity, TakeCouponActivity.class);
        intent.putExtra(CAMPAIGN_ID_EXTRA, campaignId);
        intent.putExtra(CAMPAIGN_CHANNEL_EXTRA, campaignChannel);
        intent.putExtra(EXTEND_ID_EXTRA, extendId);
        return BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    protected void onNewIntentHook(@Nullable Intent intent) {
        super.onNewIntentHook(intent);
        // Parameters are reset before the new claim, so the claim uses the new campaign values. If
        // viewModel is null, both calls only log.
        resetParameters();
        loadCoupon();
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState state) {
        // The lifecycle state is ignored. The same parameters are built from hiAnalyticsKey every
        // time.
        return PageStatisticsEvent.commonParamsWithPrePage(hiAnalyticsKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before inflating anything. When VSim is inactive, the screen shows a toast and
        // finishes, leaving binding and viewModel null.
        boolean isVSimActivate = VSimManager2.getVSimInitService().isVSimActivate();
        if (!isVSimActivate) {
            ToastUtils.showShortResToast(R.string.order_not_open_new);
            finish();
            return;
        }

        binding = DataBindingExUtils.setContentView(this, R.layout.activity_take_coupon);
        if (binding == null) {
            Logger.error(TAG, "mBinding is null, return");
            return;
        }
        // The order matters: bindLaunchTarget sets viewModel, which the observers and the claim
        // need, and the observers are attached before the claim so they receive its result.
        bindLaunchTarget(binding);
        initTitle();
        observeViewModel();
        loadCoupon();
    }
}
