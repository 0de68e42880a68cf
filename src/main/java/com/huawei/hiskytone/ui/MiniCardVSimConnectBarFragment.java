/*
 * Manages the minibar card view: its red dot, its animations and its click that expands the full
 * VSim page. initViews asynchronously queries hasNewTravel(true, false) and turns the dot on if
 * the answer is true. Dispatcher events 109, 110 and 119 carry a "redhot" flag and are posted to a
 * main-looper Handler, which applies updateRedDot; event 147 is posted there to play the show
 * animation. A bottom sheet attached via setPanelListener sets fullCardShowing, which blocks
 * red-dot events and clears a visible dot when the sheet is expanded or hidden. The flags
 * redDotVisible and fullCardShowing are shared by these paths.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.widget.vsimview.VSimMinibarView;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MiniCardActionEvent;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import java.util.Optional;

/**
 * 卡片形态fragment容器
 */
public class MiniCardVSimConnectBarFragment extends BaseFragment implements EventDispatcher.EventListener {
    private static final String TAG = "MiniCardVSimConnectBarFragment";

    /**
     * 小卡片切换到大卡片page上报Action类型
     */
    private static final String ACTION_MINIBAR_CLICK = "hiskytone_action_minibar_click";
    /**
     * Encodes the boolean "redhot" flag in an int Message.arg2; any value other than SHOW_TIP is
     * read as hide.
     */
    private interface RedTipFlag {
        // 显示小红点
        int SHOW_TIP = 1;
        // 不显示小红点
        int HIDE_TIP = 2;
    }

    /**
     * Passed to updateRedDot as eventType in place of a dispatcher event number. Neither value is
     * 109, so both take updateRedDot's general branch.
     */
    private interface RedDotSource {
        // 来自VSimCardView小红点事件
        int FROM_VSIM_CONNECT = 10001;
        // 来自PanelState改变事件
        int FROM_PANEL_COLLAPSE = 10002;
    }

    /**
     * Message.what for red-dot updates; messages for event 147 keep the default what of 0 from
     * obtainMessage.
     */
    private static final int MSG_SHOW_RED_DOT = 1000;
    /**
     * Animation codes passed to VSimMinibarView.setAnimation from lifecycle callbacks, clicks,
     * red-dot updates and event 147.
     */
    public static final int ANIM_SHOW = 1;
    public static final int ANIM_RESUME = 2;
    public static final int ANIM_CLICK = 3;
    public static final int ANIM_PAUSE = 4;

    private VSimMinibarView minibarView;

    /**
     * Tracks the last value given to setRedDot, so turning a shown dot off can trigger the
     * follow-up hasNewTravel query in updateRedDot.
     */
    private boolean redDotVisible = false;

    /**
     * 小卡片状态临时存储
     */
    private boolean fullCardShowing = false;
    /**
     * Runs on the main looper, so view changes triggered from onEvent happen there. The two checks
     * are independent: a message for 147 has what 0 and reaches only the animation branch, while a
     * red-dot message with arg1 109, 110 or 119 reaches only updateRedDot.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SHOW_RED_DOT && minibarView != null) {
                Logger.info(TAG, "handleMessage show reddot needShowRedTip =" + msg.arg2);
                // arg1 holds the original event number, which chooses updateRedDot's branch.
                updateRedDot(msg.arg2 == RedTipFlag.SHOW_TIP, msg.arg1);
            }

            if (msg.arg1 == 147) {
                Optional.ofNullable(minibarView)
                        .ifPresent(this::playShowAnimation);
            }
        }

        private void playShowAnimation(VSimMinibarView view) {
            minibarView.setAnimation(ANIM_SHOW);
        }
    };

    /**
     * Returns early for a null task result or a null value, and can only turn the dot on; false
     * leaves the view unchanged.
     */
    private ValueConsumer<AsyncTasks.TaskResult<Boolean>> redDotConsumer() {
        return new MainThreadCallback<Boolean>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Boolean> taskResult) {
                if (taskResult == null) {
                    return;
                }
                if (taskResult.getResult() == null) {
                    return;
                }
                boolean resultFlag = taskResult.getResult();
                Logger.debug(TAG, "getRedDotConsumer resultFlag=" + resultFlag);
                // 进入页面显示小红点
                if (minibarView != null && resultFlag) {
                    Logger.debug(TAG, "acceptMainThread vSimCardView.setRedDot(true)");
                    updateRedDot(true, RedDotSource.FROM_VSIM_CONNECT);
                }
            }
        };
    }

    private void initViews(View view) {
        // 小卡片点击切换
        minibarView = ViewUtils2.findViewOfType(view, R.id.minibar_card, VSimMinibarView.class);
        ViewUtils2.setOnClickListenerSafe(minibarView, this::onMinibarClicked);
        // The query runs through VSimApiExecutor, and the Boolean comes back through the
        // MainThreadCallback from redDotConsumer.
        VSimApiExecutor.createDefault().executeWithResult(MiniCardVSimConnectBarFragment::queryRedDotOn)
                .whenComplete(redDotConsumer());
    }

    private void playClickAnimation(VSimMinibarView view) {
        minibarView.setAnimation(ANIM_CLICK);
    }

    /**
     * Reports the click and requests the expanded page before playing the click animation.
     */
    private void onMinibarClicked(View view) {
        onExpandVSimPage();
        Optional.ofNullable(minibarView)
                .ifPresent(this::playClickAnimation);
    }

    private static Boolean queryRedDotOn(SwitchHandler api) {
        return api.hasNewTravel(true, false);
    }

    private void pauseAnimation(VSimMinibarView view) {
        minibarView.setAnimation(ANIM_PAUSE);
    }

    private void resumeAnimation(VSimMinibarView view) {
        minibarView.setAnimation(ANIM_RESUME);
    }

    private static Boolean queryRedDotOff(SwitchHandler api) {
        return api.hasNewTravel(false, true);
    }

    /**
     * EXPANDED and HIDDEN both count as full-card states. Any other state clears fullCardShowing,
     * which lets onEvent forward red-dot events again.
     */
    private void onPanelStateChanged(HwBottomSheet.SheetState panelState) {
        Logger.debug(TAG, "onPanelStateChanged:" + panelState);
        boolean isFull = (panelState == HwBottomSheet.SheetState.EXPANDED
                || panelState == HwBottomSheet.SheetState.HIDDEN);
        if (isFull) {
            fullCardShowing = true;
            // With a visible dot, updateRedDot(false, FROM_PANEL_COLLAPSE) first sees
            // redDotVisible true and issues queryTravelRedDot, then hides the dot. After that,
            // queryRedDotOff is issued too, so one collapse sends two hasNewTravel(false, true)
            // calls, and neither result is read.
            if (redDotVisible && minibarView != null) {
                updateRedDot(false, RedDotSource.FROM_PANEL_COLLAPSE);
                Logger.debug(TAG, "disRedDotRunnable");
                VSimApiExecutor.createDefault().executeWithResult(MiniCardVSimConnectBarFragment::queryRedDotOff);
            }
        } else {
            fullCardShowing = false;
        }
    }

    private void bindPanelState(UIMainActivityBottomSheetHelper notifier) {
        notifier.addStateListener(this::onPanelStateChanged);
    }

    private static Boolean queryTravelRedDot(SwitchHandler api) {
        return VSimManager2.getApi().hasNewTravel(false, true);
    }

    private void reportClickAction(String reportAction) {
        // UIServiceBusMethod.getTopDisplayNumber returns -1 when there is nothing to report. Otherwise the number is reported
        // one-based, so 0 is sent as "1".
        int topDisplayNumber = UIServiceBusMethod.getTopDisplayNumber();
        if (topDisplayNumber != -1) {
            HiAnalyticsReporter.getInstance().setCommonParams(
                    new MiniCardActionEvent().setIndex(String.valueOf(topDisplayNumber + 1))
                            .setPageType(reportAction)
                            .setPageName(MiniCardVSimConnectBarFragment.class.getCanonicalName()));
        }
    }

    private void onExpandVSimPage() {
        Logger.info(TAG, "onExpandVSimConnectPageClicked");
        reportClickAction(ACTION_MINIBAR_CLICK);
        UIServiceBusMethod.isExpandVSimConnectPage();
    }

    /**
     * Requires a non-null minibarView. Event 109 can only clear the dot, and only when no travel
     * is available; resultFlag is ignored there. Every other source sets the dot to resultFlag and
     * plays ANIM_SHOW when turning it on. For example, with redDotVisible true, a call of (false,
     * 110) issues the query, hides the dot and clears the flag.
     */
    private void updateRedDot(boolean resultFlag, int eventType) {
        Logger.info(TAG, "setTravelRedDot start: " + resultFlag + "  fromEvent: " + eventType);
        if (eventType == 109) {
            if (!TravelsAvailableGetter.hasAvailableTravel()) {
                Logger.info(TAG, "setTravelRedDot travelInfo is null.");
                minibarView.setRedDot(false);
                redDotVisible = false;
            }
        } else {
            if (!resultFlag && redDotVisible) {
                Logger.debug(TAG, "setTravelRedDot setflag");
                VSimApiExecutor.createDefault().executeWithResult(MiniCardVSimConnectBarFragment::queryTravelRedDot);
            }
            if (resultFlag) {
                minibarView.setAnimation(ANIM_SHOW);
            }
            minibarView.setRedDot(resultFlag);
            redDotVisible = resultFlag;
        }
    }

    /**
     * panel状态变化联动
     *
     * @param listener panel状态来源
     */
    public void setPanelListener(UIMainActivityBottomSheetHelper listener) {
        // A null listener is ignored, so fullCardShowing then stays false and red-dot events are
        // never blocked.
        Optional.ofNullable(listener)
                .ifPresent(this::bindPanelState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.mini_connectbar_card_layout, container, false);
        // These four events are registered with the view and unregistered in onDestroyView. Events
        // that arrive before initViews sets minibarView are dropped by the handler's null checks.
        EventDispatcher.getInstance().registerHandlers(this, 110, 109, 119, 147);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroy ");
        EventDispatcher.getInstance().unregisterHandlers(this, 110, 109, 119, 147);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume pass the matching animation code only when the minibar view exists.
        Optional.ofNullable(minibarView).ifPresent(this::pauseAnimation);
    }

    @Override
    public void onResume() {
        super.onResume();
        Optional.ofNullable(minibarView).ifPresent(this::resumeAnimation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        Logger.debug(TAG, "onViewCreated: ");

    }

    @Override
    public void onEvent(int event, Bundle args) {
        Logger.debug(TAG, "handleEvent event=" + event);

        // Event 147 is handed to the handler without a return; it cannot match the red-dot check
        // below.
        if (event == 147) {
            Message message = handler.obtainMessage();
            message.arg1 = event;
            message.sendToTarget();
        }

        if (event == 110
                || event == 119
                || event == 109) {

            if (args == null) {
                Logger.info(TAG, "bundle is null");
                return;
            }

            // Red-dot events that arrive while the full card is showing are dropped, not queued.
            if (fullCardShowing) {
                Logger.debug(TAG, "mFullCardView is showing");
                return;
            }

            // Bundle.getBoolean returns false for a missing key, so an event without "redhot"
            // hides the dot.
            boolean needShowRedTip = args.getBoolean("redhot");
            Logger.info(TAG, "handleEvent needShowRedTip =" + needShowRedTip);
            final Message msg = handler.obtainMessage();
            msg.what = MSG_SHOW_RED_DOT;
            msg.arg1 = event;
            // For example, event 110 with redhot true posts what 1000, arg1 110 and arg2 1, which
            // the handler turns into updateRedDot(true, 110).
            msg.arg2 = needShowRedTip ? RedTipFlag.SHOW_TIP : RedTipFlag.HIDE_TIP;
            msg.sendToTarget();
        }
    }
}
