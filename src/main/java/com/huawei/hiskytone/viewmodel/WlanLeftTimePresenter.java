/*
 * Connects the WLAN left-time widget to position and account data. Instance methods push counter
 * info and an enabled flag into the view model and reset a stored free flag. Two static helpers
 * get the user's left time from TrafficAccountInfoLogic: one asynchronously as a promise, the
 * other from its cached value.
 */
package com.huawei.hiskytone.viewmodel;

import android.support.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.serverinterface.been.UserLeftTime;
import com.huawei.hiskytone.cloudwifi.servicelogic.CommonCallBack;
import com.huawei.hiskytone.cloudwifi.servicelogic.trafficaccountinfo.TrafficAccountInfoLogic;
import com.huawei.hiskytone.logic.wlan.PositionEnum;
import com.huawei.hiskytone.logic.wlan.PositionUtil;
import com.huawei.hiskytone.widget.TimeCounterView;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;

public class WlanLeftTimePresenter {
    private WlanLeftTimeViewModel viewModel;

    public WlanLeftTimePresenter(@NonNull WlanLeftTimeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void resetFreeFlag() {
        WlanSpManager.getInstance().setFreeFlag(false);
    }

    public void updateCounterInfo(TimeCounterView.CounterInfo info) {
        viewModel.setCounterInfo(info);
    }

    public void updateFreeBtnEnable() {
        PositionEnum currentPosition = PositionUtil.getPosition();
        Logger.i("WlanLeftTimePresenter", "updateFreeBtnEnable positionEnum:" + currentPosition);
        if (viewModel != null) {
            // The free button is enabled in every position except CN_OUT.
            viewModel.setEnabled(currentPosition != PositionEnum.CN_OUT);
        }
    }

    /**
     * 更新今日已用时间
     */
    public static Promise<UserLeftTime> updateDayConsume() {
        // Turns the callback request into a promise: success completes with code 0 and the
        // returned data, failure with code -1 and null, so callers should check the code before
        // using the result.
        final Promise<UserLeftTime> promise = new Promise<UserLeftTime>();
        TrafficAccountInfoLogic.getInstance().requestUserLeftTime(false, new CommonCallBack() {
            @Override
            public void onSuccess(Object data) {
                onLeftTime((UserLeftTime) data);
            }

            public void onLeftTime(UserLeftTime leftData) {
                Logger.i("WlanLeftTimePresenter", "updateDayConsume onSuccess,DayConsume:" + leftData);
                promise.complete(0, leftData);
            }

            @Override
            public void onFailure(String errCd) {
                Logger.i("WlanLeftTimePresenter", "updateDayConsume onErr,errCd:" + errCd);
                promise.complete(-1, null);
            }
        });
        return promise;
    }

    /**
     * 获取缓存的剩余时间
     *
     * @return 获取缓存的剩余时间对象
     */
    public static UserLeftTime getCachedLeftTime() {
        // No request is made here; this returns whatever TrafficAccountInfoLogic currently holds,
        // which may be older than a fresh updateDayConsume result.
        return TrafficAccountInfoLogic.getInstance().getUserLeftTime();
    }
}
