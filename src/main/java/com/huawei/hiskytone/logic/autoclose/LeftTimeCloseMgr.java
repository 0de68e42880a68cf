/*
 * Keeps a single left-time manager that turns vSIM status changes and refresh requests into
 * LeftTimeCloseInfo values and hands them to page listeners. At construction it subscribes to the
 * combined view-status translator. Entering slave preload fires dispatcher event 52, and entering
 * a closed or closing state fires event 55. RefreshLeftTimeFlow handles both events by calling
 * back into refreshLeftTime or refreshUIViews. Both refresh paths end in dispatchToViews, which
 * posts to the main looper so the listeners run only on the UI thread.
 */
package com.huawei.hiskytone.logic.autoclose;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 剩余时长
 *
 */
@Deprecated
public final class LeftTimeCloseMgr {
    private static final LeftTimeCloseMgr instance = new LeftTimeCloseMgr();
    /**
     * Last status seen by the listener. Each notification is compared against it, so a repeated
     * notification of the same status fires no event.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN;
    /**
     * Page listeners to notify. During dispatch the list is read while holding its own monitor.
     */
    private final List<UIPushInterface> pushInterfaces = new ArrayList<>(1);
    private final UIPullCallback pullCallback = new UIPullCallback() {};

    // 主线程Handler，用于刷新页面
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LeftTimeCloseMgr() {
        this.initStatusListener();
    }

    /**
     * 返回剩余时长Mgr唯一实例
     * @return 唯一实例
     */
    public static LeftTimeCloseMgr getInstance() {
        return instance;
    }

    private void initStatusListener() {
        Logger.info("LeftTimeCloseMgr", "initStatusChangeListener");
        CombinedTranslator.getInstance().addListener(createStatusListener());
        // Seeds the comparison value, so a first callback carrying the already-current status
        // triggers no event.
        viewStatus = CombinedTranslator.getInstance().getStatus3();
    }

    /**
     * 手动刷新剩余时长
     */
    public void refreshLeftTime() {
        // Unlike refreshUIViews, a null result from the vSIM API is passed on to the views as
        // null.
        LeftTimeCloseInfo leftTimeCloseInfo = fetchLeftTimeInfo();
        dispatchToViews(leftTimeCloseInfo);
    }

    /**
     * 刷新剩余时长，type为1、2、3时不去查询服务器
     * @param type 刷新类型
     */
    public void refreshUIViews(int type) {
        Logger.debug("LeftTimeCloseMgr", "refreshUIViews with type: " + type);
        // Starts at all zeros, and types 1, 2 and 3 only set retCode and leftTime, so totalTime
        // stays 0. For example, type 3 yields retCode 1, leftTime 0, totalTime 0, the same as type
        // 1.
        LeftTimeCloseInfo leftTimeCloseInfo = new LeftTimeCloseInfo(0,0,0);

        if (type == 1) {
            leftTimeCloseInfo.setRetCode(1);
            leftTimeCloseInfo.setLeftTime(0);
        } else if (type == 2) {
            leftTimeCloseInfo.setRetCode(2);
            leftTimeCloseInfo.setLeftTime(0);
        } else if (type == 3) {
            leftTimeCloseInfo.setRetCode(1);
            leftTimeCloseInfo.setLeftTime(0);
        } else {
            LeftTimeCloseInfo serverInfo = fetchLeftTimeInfo();
            // A null fetch keeps the zero-filled object, so the views still receive a non-null
            // info.
            if (serverInfo != null) {
                leftTimeCloseInfo.setRetCode(serverInfo.getRetCode());
                leftTimeCloseInfo.setLeftTime(serverInfo.getLeftTime());
                leftTimeCloseInfo.setTotalTime(serverInfo.getTotalTime());
            }
        }

        dispatchToViews(leftTimeCloseInfo);
    }

    /**
     * 分发剩余时长信息到UI界面
     * @param info left time close info
     */
    private void dispatchToViews(LeftTimeCloseInfo info) {
        // Removing every pending callback before posting means that when refreshes arrive faster
        // than the main thread runs them, only the newest info reaches the views.
        Logger.debug("LeftTimeCloseMgr", "Refreshing with info: " + info);
        // 页面渲染在UI线程
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (pushInterfaces) {
                    for (UIPushInterface uipi: pushInterfaces) {
                        // Null entries in the list are skipped.
                        if (uipi != null)
                            uipi.onInfoChanged(info);
                    }
                }
            }
        });

    }

    /**
     * 收集剩余时长信息
     *
     * @return LeftTimeCloseInfo
     * */
    private LeftTimeCloseInfo fetchLeftTimeInfo() {
        Logger.debug("LeftTimeCloseMgr", "server getLeftTimeClose . ");

        // 状态不为202时不查询服务器
        if (202 != VSim.getApi().getVSimStatus()) {
            return LeftTimeCloseInfo.ofRetCode2();
        } else {
            // VSim is initialised right before the left-time query. A null API result is returned
            // as null rather than as a ret-code-2 object.
            VSim.init();
            com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo info = VSim.getApi().getLeftTimeCloseForMgr();
            // The vSIM API gives its own info type; its extra time is the total time here.
            return info == null ? null : new LeftTimeCloseInfo(info.getRetCode(), info.getLeftTime(), info.getExtraTime());
        }
    }
    /**
     * 创建状态监听器。
     * @return 监听器
     */
    private ViewStatusTranslator.ViewStatusChangedListener createStatusListener() {
        return new ViewStatusTranslator.ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus status) {
                // Events fire only when the status actually changes. Slave preload is tested
                // first, so it takes precedence over the closed test.
                if (status != viewStatus && status == ViewStatus.SLAVE_PRELOAD) {
                    // 切换到slave preload状态,主动查询下剩余时长
                    Logger.info("LeftTimeCloseMgr",
                            "change to slave preload status, refresh left time");
                    // RefreshLeftTimeFlow handles event 52 by querying the left time through
                    // refreshLeftTime.
                    Dispatcher.getInstance().notifyEvent(52, null);
                } else if (status != viewStatus && (ViewStatusUtils.isClosedStatus(status) || status == ViewStatus.CLOSING)) {
                    Logger.info("LeftTimeCloseMgr",
                            "Change to closed status. Set status to CLOSED.");
                    // RefreshLeftTimeFlow handles event 55 by calling refreshUIViews(3), which
                    // pushes retCode 1 with zero left time and no server query.
                    Dispatcher.getInstance().notifyEvent(55, null);
                }
                // Stored after the checks on every call, whichever branch ran, so the next
                // notification is compared against this status.
                viewStatus = status;
            }
        };
    }

    /**
     * 页面Pull接口
     */
    public interface UIPullCallback {

    }

    /**
     * 页面Push接口
     */
    public interface UIPushInterface {
        /**
         * 触发页面展示逻辑
         * @param info 剩余时长
         */
        void onInfoChanged(LeftTimeCloseInfo info);
    }
}
