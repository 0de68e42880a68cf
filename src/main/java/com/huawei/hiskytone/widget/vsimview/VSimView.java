/*
 * Base FrameLayout that shows one adapter-provided child at a time, chosen by the current VSim
 * status. create() loads the subclass's adapters, renders the supplier's current data and
 * subscribes to VSimDataSupplier; later updates re-render only while the created flag is set.
 * Rendering runs findAdapter, then showAdapter, then getAdapterView. getAdapterView lazily creates
 * and attaches the adapter's view; showAdapter binds it and swaps it in front of the previous one
 * tracked by currentAdapter. Attach and detach drive subscribe and unsubscribe. The created flag
 * survives state save and restore inside a Bundle that wraps the framework state.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * VSim控制 CustomView
 *
 *
 */
public abstract class VSimView extends FrameLayout {
    private static final String TAG = "VSimView";
    /**
     * Gate for the observer callback: set by create(), cleared through setCreated(false), and
     * saved with the instance state.
     */
    private boolean created;
    /**
     * 当前显示adapter
     */
    protected StatusViewAdapter currentAdapter;

    protected final AdapterFactory adapterFactory = new AdapterFactory();
    /**
     * Filled only by create(), so the find methods return null before it runs.
     */
    private final List<StatusViewAdapter> adapters = new ArrayList<>();

    public VSimView(Context context) {
        this(context, null);
    }

    public VSimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VSimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected abstract List<StatusViewAdapter> getAdapters();

    public abstract String getName();

    /**
     * Null updates are dropped, and others render only while created is true, so clearing the flag
     * freezes whatever is shown.
     */
    private final ResultCallback10<VSimUsingInfo> usingInfoCallback =
            new ResultCallback10<VSimUsingInfo>() {
                @Override
                public void call(VSimUsingInfo vSimUsingInfo) {
                    if (vSimUsingInfo == null) {
                        Logger2.info(getName(), "callMainThread vSimUsingInfo is null.");
                        return;
                    }
                    Logger2.debug(getName(), "callMainThread call back. VSimUsingInfo: " + vSimUsingInfo +
                        ",isCreate:" + isCreated());
                    if (isCreated()) {
                        showByStatus(vSimUsingInfo);
                    }
                }
            };

    /**
     * 查找support的adapterDesc
     *
     * @param usingInfo 状态
     * @return 匹配的adapter描述
     */
    @Nullable
    protected StatusViewAdapter findAdapter(VSimUsingInfo usingInfo) {
        // usingInfo is dereferenced here, so callers must pass a non-null value; a null status
        // matches nothing.
        final ViewStatus status = usingInfo.getStatus();
        if (status == null) {
            return null;
        }
        // The first adapter whose status set contains the status wins, so the order returned by
        // getAdapters decides overlaps.
        for (StatusViewAdapter statusViewAdapter : adapters) {
            if (statusViewAdapter.getStatuses().contains(status)) {
                return statusViewAdapter;
            }
        }
        return null;
    }

    /**
     * 状态为关闭类状态时返回第一个adapter
     *
     * @param usingInfo 状态
     * @return 匹配的adapter描述
     */
    @Nullable
    protected StatusViewAdapter findClosedAdapter(VSimUsingInfo usingInfo) {
        final ViewStatus status = usingInfo.getStatus();
        if (status == null) {
            return null;
        }
        // The test does not depend on the adapter: for a closed status this returns the first
        // adapter, and with an empty list it returns null.
        for (StatusViewAdapter statusViewAdapter : adapters) {
            if (status == ViewStatus.CLOSED_IN_SERVICE
                    || status == ViewStatus.CLOSED_OUT_OF_SERVICE
                    || status == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
                return statusViewAdapter;
            }
        }
        return null;
    }

    /**
     * 获取adapter的view
     *
     * @param adapter 描述
     * @return view
     */
    @Nullable
    protected View getAdapterView(StatusViewAdapter adapter) {
        // The view is created once per adapter, added as a child and cached in the adapter, so
        // later calls reuse it.
        View adapterView = adapter.getView();
        if (adapterView == null) {
            adapterView = adapter.createView(getContext());
            addView(adapterView);
            adapter.setView(adapterView);
        }
        return adapterView;
    }

    /**
     * curView是否是本view中的view
     *
     * @param curView 当前view
     * @return 是否存在
     */
    protected boolean hasChild(View curView) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Reference comparison: only the exact same view instance counts as a child.
            if (curView == getChildAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏当前View
     */
    protected void hideCurrentView2() {
        if (currentAdapter != null) {
            // For a travel card adapter the popup is dismissed as well, so it closes together with
            // its hidden card.
            ViewUtils2.setVisibilityValue(currentAdapter.getView(), View.GONE);
            if (currentAdapter instanceof VSimTravelCardAdapter) {
                Logger2.info(getName(), "hideCurrentView() : hideVsimTravelCardAdapterView");
                VSimTravelCardAdapter vSimTravelCardAdapter = (VSimTravelCardAdapter) currentAdapter;
                vSimTravelCardAdapter.dismissPop2();
            }
        }
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * 创建时需要的操作
     */
    public void create() {
        // Adapters are cleared before reloading, so repeated create() calls (attach, then
        // setCardData) keep one copy of each. Current data is rendered before addObserver so the
        // present state shows without waiting for an update.
        created = true;
        adapters.clear();
        adapters.addAll(getAdapters());
        showByStatus(VSimDataSupplier.getInstance().getCurrentVSimData());
        VSimDataSupplier.getInstance().addObserver(usingInfoCallback);
    }

    /**
     * 订阅注销回调
     */
    public void unregisterCallback() {
        // Called from onDetachedFromWindow so a detached view stops receiving updates.
        VSimDataSupplier.getInstance().removeObserver(usingInfoCallback);
    }

    /**
     * 判断是否需要显示
     *
     * @param usingInfo 当前状态信息
     * @return 是否可以显示，当前只支持单一UI。
     */
    @MainThread
    protected boolean showByStatus(VSimUsingInfo usingInfo) {
        // When no adapter matches, this returns false and leaves the displayed child unchanged.
        final StatusViewAdapter adapter = findAdapter(usingInfo);
        if (adapter == null) {
            Logger2.warn(getName(), " show() ,no support and status:"
                    + (usingInfo == null ? "<NULL>" : usingInfo.getStatus()));
            return false;
        }
        return showAdapter(adapter, usingInfo);
    }

    /**
     * 展示
     *
     * @param adapter 状态描述
     * @param usingInfo 连接状态
     * @return 是否展示
     */
    @MainThread
    protected <T> boolean showAdapter(
        @Nullable StatusViewAdapter<T> adapter,
        @NonNull T usingInfo) {
        if (adapter == null) {
            Logger2.warn(getName(), " show() fail ,no support");
            return false;
        }
        final View adapterView = getAdapterView(adapter);
        if (adapterView == null) {
            Logger2.warn(getName(), " show() fail, View is null and status");
            return false;
        }
        // Binds even when the adapter is unchanged, so a repeated status still refreshes the same
        // view's contents.
        adapter.bindView(adapter.getView(), usingInfo);
        if (currentAdapter != null && currentAdapter == adapter) {
            Logger2.info(getName(),
                    " show() success, adapter same, Multiplexing adapter:" + currentAdapter);
            ViewUtils2.setVisibilityValue(adapter.getView(), View.VISIBLE);
            return true;
        }
        // getAdapterView already adds newly created views; this covers a cached view that is no
        // longer a child.
        if (!hasChild(adapterView)) {
            addView(adapterView);
        }
        ViewUtils2.setVisibilityValue(adapterView, View.VISIBLE);
        // Order matters: hideCurrentView2 works on currentAdapter, which must still name the
        // previous adapter until the next line but one.
        hideCurrentView2();
        bringChildToFront(adapterView);
        currentAdapter = adapter;
        Logger2.warn(getName(), " show() success");
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info(getName(), " onAttachedToWindow() ");
        // Each attach re-runs create(), reloading the adapters and subscribing again.
        create();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(getName(), " onDetachedFromWindow() ");
        unregisterCallback();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The finally block makes sure the framework state under "saved_state" is restored
            // even if reading the flag throws.
            try {
                created = bundle.getBoolean("isCreated");
                Logger2.info(getName(), "onRestoreInstanceState(), isCreated:" + created);
            } finally {
                super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
            }
        } else {
            Logger2.warn(getName(), "onRestoreInstanceState default");
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the framework state so the created flag travels alongside it; subclasses such as
        // VSimMinibarView add their own keys to this same Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCreated", created);
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        Logger2.info(getName(), " onSaveInstanceState(), isCreated:" + created);
        return bundle;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }
}
