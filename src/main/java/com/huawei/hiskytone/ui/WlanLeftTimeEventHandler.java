/*
 * Drives the WLAN remaining-time screen by creating a WlanLeftTimePresenter for the view model and
 * hooking create, resume, save-state and destroy actions onto the hosting BaseActivity. On create
 * it resets the free flag, refreshes the free button and registers a receiver for the
 * account-update and SIM-country broadcasts; on destroy it unregisters that same receiver. On the
 * first resume, or when a notify id is found, the remaining time is fetched from the network
 * behind a progress dialog, and the cached value is used when that fails. The China count lives in
 * chinaLeftTime, which the counter listener feeds and which survives instance state, while the
 * global count comes from each fetched or cached UserLeftTime.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.UserLeftTime;
import com.huawei.hiskytone.cloudwifi.servicelogic.activities.AppMarketManager;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.viewmodel.WlanLeftTimePresenter;
import com.huawei.hiskytone.viewmodel.WlanLeftTimeViewModel;
import com.huawei.hiskytone.widget.AdsView;
import com.huawei.hiskytone.widget.TimeCounterView;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class WlanLeftTimeEventHandler extends BaseEventHandler {
    private BaseActivity activity;
    /**
     * Makes the first resume always fetch from the network; it is cleared once that fetch starts,
     * so later resumes fetch only when a notify id is present.
     */
    private boolean firstLoad = true;

    public WlanLeftTimeEventHandler(@NonNull BaseActivity activity, @NonNull WlanLeftTimeViewModel model) {
        super(activity);
        this.activity = activity;
        bindViewModel(model);
    }

    /**
     * Every registration depends on activity, and the null check means nothing is bound without
     * one. The create action registers the receiver and the destroy action unregisters it, so both
     * must share the single receiver created here.
     */
    public void bindViewModel(@NonNull WlanLeftTimeViewModel model) {
        final WlanLeftTimePresenter presenter = new WlanLeftTimePresenter(model);
        SuperSafeBroadcastReceiver receiver = createReceiver(presenter);
        if (activity != null) {
            activity.addOnCreateAction(createSyncAction(presenter, receiver));
            activity.addOnResumeAction(createAction(presenter));
            activity.addOnDestroyAction(createUnregisterAction(receiver));
            bindSavedState(presenter);
        }
    }

    @NonNull
    private static Action1<Bundle> createSyncAction(final WlanLeftTimePresenter presenter,
                                                    final SuperSafeBroadcastReceiver receiver) {
        // The Bundle passed to perform is not read; the action only resets presenter state and
        // starts listening for the two broadcasts.
        return new Action1() {
            @Override
            public void perform(Object o) {
                sync((Bundle) o);
            }

            public void sync(Bundle bundle) {
                presenter.resetFreeFlag();
                presenter.updateFreeBtnEnable();
                BroadcastUtils.registerReceiver(receiver, "trafficAccountInfoUpted", "t_sim_country_changed");
            }
        };
    }

    @NonNull
    private SuperSafeBroadcastReceiver createReceiver(final WlanLeftTimePresenter presenter) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger.d("WlanLeftTimeEventHandler", "mReceiver action:" + action);
                if ("trafficAccountInfoUpted".equals(action)) {
                    updateTimeFromCache(presenter);
                } else if ("t_sim_country_changed".equals(action)) {
                    presenter.updateFreeBtnEnable();
                }
            }
        };
    }

    private void updateTimeFromCache(WlanLeftTimePresenter presenter) {
        UserLeftTime userLeftTime = WlanLeftTimePresenter.getCachedLeftTime();
        Logger.d("WlanLeftTimeEventHandler", "updateTimeLeftFromCache :" + userLeftTime);
        showLeftTime(presenter, userLeftTime);
    }

    @NonNull
    private Action0 createAction(final WlanLeftTimePresenter presenter) {
        return new Action0() {
            @Override
            public void call() {
                int count = NotifyUtils.extractNotifyIdFromActivity(activity);
                // A positive notify id count forces a refresh even after the first load; with
                // count 0 and firstLoad false, no fetch happens.
                if (firstLoad || count > 0) {
                    refreshTimeFromNet(presenter);
                    firstLoad = false;
                }
            }
        };
    }

    private void refreshTimeFromNet(@NonNull final WlanLeftTimePresenter presenter) {
        // When offline, the cached time is shown with a toast and no progress dialog is created.
        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            updateTimeFromCache(presenter);
            ToastUtils.showToast(ResUtils.getString(R.string.net_work_not_connected));
            return;
        }

        final BaseDialog progressDialog = SimpleProgressDialog.showProgress(activity,
                ResUtils.getString(R.string.skytone_wlan_remaining_loading), false);
        // The dialog is dismissed on every result. A null result or a nonzero code falls back to
        // the cache, so the counter is always updated.
        WlanLeftTimePresenter.updateDayConsume().thenAccept(new ConsumerEx<UserLeftTime>() {
            @Override
            public void accept(Promise.Result<UserLeftTime> result) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (isSuccess(result)) {
                    Logger.d("WlanLeftTimeEventHandler", "updateTime from net" + result.getResult());
                    showLeftTime(presenter, result.getResult());
                } else {
                    updateTimeFromCache(presenter);
                }
            }

            private boolean isSuccess(Promise.Result<UserLeftTime> result) {
                return result != null && result.getCode() == 0;
            }
        });
    }

    private void showLeftTime(@NonNull WlanLeftTimePresenter presenter, UserLeftTime leftTime) {
        // Missing or negative remaining time is clamped to 0; for example, getWlanTimeLeft() of -5
        // shows as 0. The China value always comes from the chinaLeftTime field, not from
        // leftTime.
        int globalTime = 0;
        if (leftTime != null) {
            int tmpGlobalTime = leftTime.getWlanTimeLeft();
            globalTime = tmpGlobalTime >= 0 ? tmpGlobalTime : 0;
        }
        presenter.updateCounterInfo(new TimeCounterView.CounterInfo(chinaLeftTime, globalTime));
    }

    /**
     * 绑定Activity的保存状态方法
     * @param presenter WlanLeftTimePresenter对象
     */
    private void bindSavedState(@NonNull final WlanLeftTimePresenter presenter) {
        activity.addOnCreateAction(new Action1() {
            @Override
            public void perform(Object o) {
                restore((Bundle) o);
            }

            // chinaLeftTime is assigned before showLeftTime because showLeftTime reads that field,
            // which is how the restored China count reaches the counter. A null bundle, as on a
            // fresh start, changes nothing.
            public void restore(Bundle savedState) {
                if (null != savedState) {
                    int tmpChinaTime = savedState.getInt("chinaTime", 0);
                    int tmpGlobalTime = savedState.getInt("globalTime", 0);
                    chinaLeftTime = tmpChinaTime;
                    showLeftTime(presenter, new UserLeftTime(tmpChinaTime, tmpGlobalTime));
                }
            }
        });
        activity.addOnSaveInstanceStateAction(new Action1() {
            @Override
            public void perform(Object o) {
                save((Bundle) o);
            }

            // Only the China count is written, so on restore the globalTime key is absent and
            // reads as the default 0.
            public void save(Bundle bundle) {
                bundle.putInt("chinaTime", chinaLeftTime);
            }
        });
    }

    @NonNull
    private static Action0 createUnregisterAction(final SuperSafeBroadcastReceiver receiver) {
        return new Action0() {
            @Override
            public void call() {
                BroadcastUtils.unregisterReceiver(receiver);
            }
        };
    }


    /**
     * Holds the China minutes shown by the counter. The counter listener and restore write it;
     * showLeftTime and save read it.
     */
    private int chinaLeftTime = 0;

    public AdsView.OnClickListener adsClickListener = new AdsView.OnClickListener() {
        @Override
        public void onAdClick(String url) {
            // Clicks do nothing once the activity is invalid or the device is offline. For a url
            // that is not a SkyTone H5 page, a toast is shown, but the page still opens.
            if (!BaseActivity.isActivityValid(activity)) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
                ToastUtils.showToast(R.string.vsim_unconnect_net);
                return;
            }
            if (!WebUrlHelper.isSkyToneSelfH5Url(url)) {
                ToastUtils.showToast(R.string.jump_to_third_service);
            }
            WebMessageActivity.start(activity, url);
        }
    };

    public TimeCounterView.CounterListener counterListener =
            new TimeCounterView.CounterListener() {
                @Override
                public void onCountChanged(int chinaTime) {
                    // Keeps the field in step with the ticking counter, so a later save or
                    // showLeftTime uses the latest value.
                    chinaLeftTime = chinaTime;
                }
            };

    /**
     * The view argument is not used; every click goes to the app market manager.
     */
    public void onMarketClick(View v) {
        AppMarketManager.getInstance().jumpToAppMarket();
    }

}
