/*
 * Claims a campaign coupon. claimWithLogin copies the current campaign id, channel and extend id,
 * then calls SkytoneFacade.takeCoupon on the global executor. It reduces the response to one int
 * code and hands it to the inherited handleClaimResult on the main thread. showTips may replace
 * the three parameters before a claim, and codes 3 to 8 are reported as retryable. The header
 * background resource is kept here for the page to observe.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hiskytone.facade.message.TakeCouponsRsp;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 领取优惠券页面的ViewModel：按活动id、渠道和扩展id领取活动优惠券。
 * 领券结果码3~8（已过期、未开始、暂停发放、已结束、已领满、已领取）由页面显示对应的提示。
 */
public class TakeCouponViewModel extends PresentCardClaimViewModel {
    private static final String TAG = "TakeCouponViewModel";

    private static final int RESULT_EXPIRED = 3;

    private static final int RESULT_CLAIMED = 8;

    private final AnyThreadMutableLiveData<Integer> headerBackground = new AnyThreadMutableLiveData<>();

    private String campaignId;

    private String campaignChannel;

    private String extendId;

    public TakeCouponViewModel(String campaignId, String campaignChannel, String extendId) {
        this.campaignId = campaignId;
        this.campaignChannel = campaignChannel;
        this.extendId = extendId;
    }

    /**
     * 设置标题下方背景
     *
     * @param resId 背景资源id
     */
    public void setHeaderBackground(int resId) {
        headerBackground.setValue(resId);
    }

    public AnyThreadMutableLiveData<Integer> getHeaderBackground() {
        return headerBackground;
    }

    /**
     * 更新领券参数：活动id、渠道、扩展id（按此顺序）
     *
     * @param tips 领券参数
     */
    @Override
    public void showTips(String... tips) {
        // Fewer than three values leave all previous parameters unchanged, and values past the
        // third are ignored.
        if (tips == null || tips.length < 3) {
            Logger2.error(TAG, "showTips params invalid");
            return;
        }
        campaignId = tips[0];
        campaignChannel = tips[1];
        extendId = tips[2];
    }

    @Override
    public boolean isRetryableError(int code) {
        // E.g. code 5 falls in the 3 to 8 range and is retryable; 0, -1 and 9 are not.
        return code >= RESULT_EXPIRED && code <= RESULT_CLAIMED;
    }

    /**
     * A failed request gives its response code (or -1 without a response); an answered one gives
     * the claim result, 0 being success.
     */
    @Override
    void claimWithLogin() {
        showLoading();
        // Copied into locals so that the background task uses the values from the start of the
        // claim, even if showTips changes the fields meanwhile.
        final String campaign = campaignId;
        final String channel = campaignChannel;
        final String extend = extendId;
        AsyncTasks.submit(() -> {
            // The arguments go as campaign, extend, then channel, an order different from the
            // constructor's.
            TakeCouponsRsp rsp = SkytoneFacade.get().takeCoupon(campaign, extend, channel, true);
            if (rsp == null) {
                return -1;
            }
            // E.g. code 0 with result 8 gives 8, while code 500 gives 500 whatever the result is.
            return rsp.getCode() != 0 ? rsp.getCode() : rsp.getResult();
        }, GlobalExecutor.getInstance()).addCallback(new MainThreadCallback<Integer>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<Integer> result) {
                // An exception in the task or a missing value also gives -1.
                int code = CallResults.getIntegerResult(result, -1);
                Logger2.info(TAG, "take coupon result code: " + code);
                handleClaimResult(code);
            }
        });
    }

    @Override
    void onClaimSuccess() {
        Logger2.info(TAG, "take coupon success, campaignId: " + campaignId);
    }
}
