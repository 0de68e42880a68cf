/*
 * Picks and shows the adapter for the head area from the live VSim status and state. findAdapter
 * wraps chooseAdapter, which first tries the status adapters from the factory and then falls back
 * to the default, fast app or account adapters. When none fits, the view is set GONE, and
 * showByStatus sets it VISIBLE again before the next dispatch. create() registers a listener for
 * event 0 that re-dispatches the current VSim data on the UI thread, and unregisterCallback
 * removes it, so the two calls must come in pairs.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.model.bo.vsim.VSimExtInfo;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.head.FastHeadCardAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.AccountHeadCardAdapter;
import com.huawei.hms.network.networkkit.api.DefaultHeadCardAdapter;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 头部组件.
 */
public class VSimHeadView extends VSimView {
    private final String tag = "VSimHeadView-" + Integer.toHexString(System.identityHashCode(this));

    /**
     * State ids compared with the translator's current status id. Without a network, an id in this
     * list still goes through the checks below, while any other id gets the default adapter.
     */
    private final List<Integer> supportedStates = Collections.unmodifiableList(Arrays.asList(
            10, 9, 8, 4, 3, 5, 6, 7, 16, 17));

    public VSimHeadView(Context context) {
        super(context);
    }

    // 网络监听
    private final EventDispatcher.EventListener networkListener = new EventDispatcher.EventListener() {
        @Override
        public void onEvent(int event, Bundle extras) {
            // The re-dispatch is posted to the UI thread and is skipped unless the view has been
            // created.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isCreated()) {
                        VSimUsingInfo vSimUsingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
                        Logger2.debug(getName(),"receive network connect, VSimData: " + vSimUsingInfo);
                        showByStatus(vSimUsingInfo);
                    }
                }
            });
        }
    };

    private StatusViewAdapter chooseAdapter(VSimUsingInfo vSimUsingInfo) {
        ViewStatus status = vSimUsingInfo.getStatus();
        Logger2.debug(tag,"getVSimViewAdapter status " + status);
        if (isMaskShowing(status)) { // 如果卡片上的数据是不可见的，则不进行分发.
            Logger2.debug(tag,"VSimMaskView is showing.");
            // Returning null makes findAdapter hide the head view.
            return null;
        }

        State state = VSimStateManager.getInstance().getState(); // 当前的状态.
        State contextState = VSimStateManager.getInstance().getContextState();
        Logger2.debug(tag,"VSimHeadView vSimUsingInfo status " + status + "  state: " + state + " lastState: "
                + contextState);    // 会出现上下文和当前（实时）的状态不同的case.

        // resume means the context state is abnormal while the live state is disabled. closing
        // means status CLOSING while the live state is Wi-Fi unavailable. Either flag, or the
        // loading helper returning true, skips the status adapters and goes straight to the
        // fallbacks.
        boolean resume = contextState == VSimStateManager.abnormalState && state == VSimStateManager.disabledState;
        boolean closing = status == ViewStatus.CLOSING && state == VSimStateManager.wifiUnavailableState;
        if (!VSimViewHelper.isLoading() && !resume && !closing) {
            // super is called explicitly because this class's findAdapter calls chooseAdapter and
            // would recurse.
            StatusViewAdapter adapter = super.findAdapter(vSimUsingInfo);    // 根据状态从子组件的adapter中查找
            if (adapter != null) {
                return adapter;
            }
        }

        int statusId = ViewStatusTranslator.getInstance().getVSimStatusId();
        // Example: offline with status id 1, which is not in supportedStates, gives the default
        // adapter. Offline with id 8 continues to the checks below.
        if (isNotNetwoked() && !supportedStates.contains(statusId)) {
            return defaultAdapter;
        }

        VSimExtInfo vSimExtInfo = vSimUsingInfo.getVSimExtInfo();
        if (vSimExtInfo == null) {
            return null; // vsim信息是空，则不显示任何view.
        }

        if (vSimExtInfo.isFastAppVersionLow()
                && VSimContext.getInstance().isChina()) { // 当Fast App版本过低
            return activeAdapter;
        }

        if (!vSimExtInfo.isHwLogin()) { // 当华为帐号没登录
            return offlineAdapter;
        }

        // Reached when the account is logged in and the fast app check did not match; null hides
        // the view.
        return null;
    }

    /**
     * The fallback adapters are created once per view and reused on every dispatch.
     */
    private final AccountHeadCardAdapter offlineAdapter = new AccountHeadCardAdapter();
    private final FastHeadCardAdapter activeAdapter = new FastHeadCardAdapter();
    private final DefaultHeadCardAdapter defaultAdapter = new DefaultHeadCardAdapter();


    private boolean isMaskShowing(ViewStatus status) {
        // Adapter set 5 holds the mask statuses. A match in any single adapter counts as the mask
        // showing; an empty set never does.
        List<StatusViewAdapter> adapters = adapterFactory.getAdapters(5);
        for (StatusViewAdapter adapter : adapters) {
            if (adapter != null && adapter.getStatuses().contains(status)) {
                return true;
            }
        }
        return false;
    }

    // 网络未连接，或VSim初始化服务已就绪
    private boolean isNotNetwoked() {
        // Example: connected with the init service not ready gives false. Connected with the
        // service ready, or disconnected, gives true.
        return !(NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                && !VSimManager2.getVSimInitService().isReady());
    }

    /**
     * 查找相应状态和数据对应的adapter.
     *
     * @param vSimUsingInfo VSimUsingInfo
     * @return StatusViewAdapter
     */
    @Override
    protected StatusViewAdapter findAdapter(VSimUsingInfo vSimUsingInfo) {
        StatusViewAdapter adapter = chooseAdapter(vSimUsingInfo);
        if (adapter == null) {
            // In this class only this override hides the view. showByStatus restores VISIBLE
            // before each dispatch.
            setVisibility(GONE);
        }
        return adapter;
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        return adapterFactory.getAdapters(3);
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void create() {
        super.create();
        // Each create() registers the listener again, so unregisterCallback has to run before the
        // view is dropped to remove it.
        EventDispatcher.getInstance().registerHandlers(networkListener, 0);
        Logger2.info(getName(),"onCreate");
    }

    @Override
    public void unregisterCallback() {
        super.unregisterCallback();
        EventDispatcher.getInstance().unregisterHandlers(networkListener, 0);
        Logger2.info(getName(),"onDestroy");
    }

    @Override
    protected boolean showByStatus(VSimUsingInfo vSimUsingInfo) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }

        return super.showByStatus(vSimUsingInfo);
    }

    public VSimHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSimHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VSimHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
