/*
 * Routes clicks and panel events from a travel screen's bound views to a TravelPresent built in
 * the constructor from the activity, fragment and view model. Most handlers log and forward: close
 * and detail clicks re-request data, confirm dismisses the guide, the full VSim action activates
 * it, and panel and pull-down events pass straight through. The constructor also gives the
 * fragment a resume action, so each resume has the presenter handle notifications for the stored
 * activity.
 */
package com.huawei.hiskytone.travels;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.ErrorEventHandler;
import com.huawei.hiskytone.logic.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.hiskytone.utils.FastEngineUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 旅游事件处理类
 *
 */
public class TravelEventHandler<T extends BaseFragment> extends BaseEventHandler
        implements ErrorEventHandler, GuideVSimToUseEventHandler {
    private static final String TAG = "TravelEventHandler";

    /**
     * Created once in the constructor and shared by the resume action and every forwarding
     * handler.
     */
    private final TravelPresent present;

    private final BaseActivity activity;

    public TravelEventHandler(@NonNull final BaseActivity activity, T fragment,
            TravelViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.present = new TravelPresent(activity, fragment, viewModel);
        // Runs after present is assigned, so the resume action never reaches an unset presenter.
        setResumeAction(fragment);
    }

    private void setResumeAction(BaseFragment fragment) {
        fragment.setOnResumeAction(createResumeAction());
    }

    @NonNull
    private Action0 createResumeAction() {
        return new Action0() {
            @Override
            public void call() {
                Logger.debug(TAG, "getResumeAction.");
                // Uses the activity stored at construction, not the current top activity.
                present.handleNotify(activity);
            }
        };
    }

    @Override
    public void onCloseClick(View view) {
        Logger.info(TAG, "onNetWorkErrorClicked");
        // Close and detail clicks both reload data through the same presenter call.
        present.requestData();
    }

    @Override
    public void onDetailClick(View view) {
        Logger.info(TAG, "onCommonErrorClicked");
        present.requestData();
    }

    @Override
    public void onRetryClick(View view) {
        Logger.info(TAG, "onPhoneNumberClicked");
    }

    @Override
    public void onSettingsClick(View view) {
        Logger.info(TAG, "onFastAppUpgradeBtnClick");
        // Upgrades against whichever activity is on top now, which may differ from the stored
        // activity.
        FastEngineUtils.upgrade(BaseActivity.getTopActivity());
    }

    @Override
    public void onSkipClick(View view) {
        Logger.info(TAG, "onGuideToUseClicked");
        ClickBuyButtonTask.getInstance().start3();
    }

    @Override
    public void onConfirmClick(View view) {
        Logger.info(TAG, "onGuideClosedClicked");
        this.present.dismissGuide();
    }

    public void onFullVSimConnectClicked(View view) {
        Logger.info(TAG, "FullVSimConnectPageEventHandler ");
        this.present.activeVSim();
    }

    /**
     * 面板展开状态变化
     */
    public void onPanelExpanded(boolean expanded) {
        Logger.info(TAG, "onPanelExpanded ");
        present.onPanelExpanded(expanded);
    }

    public void onViewClicked(View view) {
        present.pullDownView();
    }
}
