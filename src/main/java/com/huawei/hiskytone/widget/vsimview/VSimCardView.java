/*
 * Shows the large VSim card, either for the order held in availableData or as a preload
 * placeholder. setAvailableServiceData is the entry point. A preload marker turns on preload mode
 * through setPreloadCard. A real order is built through create() when the user is using it and the
 * live status is one the card supports; otherwise the service adapter shows it at once. In preload
 * mode, showByStatus hides the view for most statuses instead of dispatching them. preloadView and
 * availableData are saved and restored inside the Bundle that the base class produces.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimAvailableViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理vsim 卡片显示区域。
 * 预加载 如果支持当前状态展示则展示
 */
public class VSimCardView extends VSimView {
    /**
     * The identity hash tells apart the log lines of several cards on screen; getName returns this
     * value.
     */
    private final String tag = "VSimCardView-" + Integer.toHexString(System.identityHashCode(this));

    /**
     * The order this card shows. It is null in preload mode, because setPreloadCard clears it.
     * showAdapter hands it to travel card adapters.
     */
    protected AvailableServiceData availableData;
    // 是否需要预加载
    private boolean preloadView;
    // 二级页面标识
    private String currentPageSecond;

    public VSimCardView(Context context) {
        super(context);
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        return adapterFactory.getAdapters(0);
    }

    public AvailableServiceData getAvailableData() {
        return availableData;
    }

    /**
     * 获取该卡片支持展示的所有状态
     * 
     * @return 状态
     */
    public List<ViewStatus> getCardSupportStatus() {
        // Collects the statuses of every non-null adapter, in adapter order. A status listed by
        // two adapters appears twice, which does not change the contains check in
        // setAvailableServiceData.
        List<ViewStatus> list = new ArrayList<>();
        List<StatusViewAdapter> adapters = getAdapters();
        // No adapters gives an empty list, so no status counts as supported and
        // setAvailableServiceData always takes the service adapter branch.
        if (CollectionUtils.isCollectionEmpty(adapters)) {
            return list;
        }
        for (StatusViewAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }
            list.addAll(adapter.getStatuses());
        }
        return list;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    protected boolean showByStatus(VSimUsingInfo vSimUsingInfo) {
        ViewStatus status = vSimUsingInfo.getStatus();
        // True for every status except the four listed. Example: with preloadView true and status
        // CLOSING, the flag is false and the base class dispatches the status as usual. With any
        // other status, the card is hidden and false is returned.
        boolean isStatusNeedShow = status != ViewStatus.SLAVE_PRELOAD
                && status != ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD && status != ViewStatus.CLOSING
                && status != ViewStatus.CHECKPAY_LOADING_NORMAL; // 以上状态不展示，走预加载逻辑。
        if (preloadView && isStatusNeedShow) {
            // Event 146 is sent only when a view was actually visible before being hidden here.
            if (currentAdapter != null && ViewUtils2.isVisible(currentAdapter.getView())) {
                EventDispatcher.getInstance().notifyEvent(146, null);
            }
            Logger2.debug(getName()," show ignore this status " + status + " available name is "
                    + (availableData == null ? "<NULL>" : availableData.getName()));

            // 预加载时隐藏当前View
            hideCurrentView2();
            return false;
        }
        return super.showByStatus(vSimUsingInfo);
    }

    @Override
    protected <T> boolean showAdapter(StatusViewAdapter<T> adapter, T uiModel) {
        // Travel card adapters read the order from this view, so it is handed over just before
        // each display.
        if (adapter instanceof VSimTravelCardAdapter) {
            VSimTravelCardAdapter temp = (VSimTravelCardAdapter) adapter;
            temp.setAvailableServiceData(availableData);
        }
        return super.showAdapter(adapter, uiModel);
    }

    public boolean isPreloadView() {
        return preloadView;
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onAttachedToWindow() {
        Logger2.debug(getName()," onAttachedToWindow, isCreated:" + isCreated()
                + ", preloadView:" + preloadView);
        // Until the card has been created, the base attach handling is skipped, which is why the
        // missing super call is suppressed. After create() it runs as usual.
        if (isCreated()) {
            super.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug(getName()," onDetachedFromWindow, isCreated:" + isCreated()
                + ", preloadView:" + preloadView);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state leaves both fields untouched. A missing order key restores a null
        // order, because saving stores it only when non-null. A missing flag reads as false.
        Bundle bundle = BundleParser.cast(state, Bundle.class);
        if (bundle != null) {
            preloadView = bundle.getBoolean("preloadView");
            availableData = BundleParser.cast(bundle.getParcelable("availableData"),
                    AvailableServiceData.class);
            Logger2.info(getName(), " onRestoreInstanceState, isCreated:" + isCreated()
                    + ", preloadView:" + preloadView + ", availableData:"
                    + (availableData == null ? "<NULL>" : "****"));
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superData = super.onSaveInstanceState();

        // Values are written into the Bundle the base class returned, and that same object is
        // returned. If the base state is not a Bundle, nothing extra is saved.
        Bundle bundle = BundleParser.cast(superData, Bundle.class);
        if (bundle != null) {
            bundle.putBoolean("preloadView", preloadView);
            if (availableData != null) {
                bundle.putParcelable("availableData", availableData); // 订单
            }
            Logger2.info(getName(), " onSaveInstanceState, isCreated:" + isCreated()
                    + ", preloadView:" + preloadView
                    + ", availableData:" + (availableData == null ? "<NULL>" : "****"));
        }
        return superData;
    }

    /**
     * 设置大卡展示的订单
     * 
     * @param availableData
     *            订单
     */
    public void setAvailableData(AvailableServiceData availableData) {
        this.availableData = availableData;
    }

    /**
     * set AvailableServiceData which to show
     *
     * @param data data
     */
    public void setAvailableServiceData(AvailableServiceData data) {
        // The preload marker is never stored as the order. setPreloadCard clears availableData and
        // may build the preload view.
        if (data != null && "Preload_Item".equals(data.getServiceName())) {
            Logger2.info(getName(),"setAvailableServiceData preload.");
            setPreloadCard(true);
            return;
        }
        setAvailableData(data);
        // Any real order, or null, takes the card out of preload mode.
        setPreloadView(false);

        VSimUsingInfo vSimUsingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
        ViewStatus status = vSimUsingInfo.getStatus();
        // Example: the data is in use and the live status is in getCardSupportStatus, so create()
        // builds the view from that status. Otherwise the created flag is cleared and the service
        // adapter shows the order directly, including when data is null.
        if (data != null && data.isUserUsing()
                && getCardSupportStatus().contains(status)) {
            Logger2.debug(getName(),"setAvailableServiceData() ,order using , name"
                            + data.getName());
            create();
        } else {
            Logger2.debug(getName(),"setAvailableServiceData(), order no used, name:"
                            + (data == null ? "<NULL>" : data.getName()));
            setCreated(false);
            VSimAvailableViewAdapter adapter = adapterFactory.getServiceAdapter();
            adapter.setPageTag(currentPageSecond);
            adapter.setAvailableServiceData(data);
            // The page tag also travels as the extra description on the info passed to the
            // adapter.
            vSimUsingInfo.setExtraDesc(currentPageSecond);
            showAdapter(adapter, vSimUsingInfo);
        }
    }

    public void setCurrentPageSecond(String currentPageSecond) {
        this.currentPageSecond = currentPageSecond;
    }

    /**
     * 设置该view 是否是预加载状态
     * 
     * @param isPreload
     *            true:是预加载状态
     */
    public void setPreloadCard(boolean isPreload) {
        Logger2.info(getName()," setPreloadCard isPreload = " + isPreload);
        // The order is cleared even when isPreload is false.
        setAvailableData(null);
        setPreloadView(isPreload);
        State state = VSimStateManager.getInstance().getState();
        // Only state ids 8 and 4 lead to create(). In any other state, only the two fields change.
        if (state.getId() != 8 && state.getId() != 4) {
            Logger2.info(getName()," current state is not Preload");
            return;
        }
        // 主动跟进当前状态展示预加载界面
        create();
    }

    /**
     * 设置 该view 是否是预加载view
     * @param preloadView true 是预加载View
     */
    public void setPreloadView(boolean preloadView) {
        this.preloadView = preloadView;
    }

    /**
     * The inflation constructors only delegate. preloadView starts false and availableData null
     * until they are set or restored.
     */
    public VSimCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSimCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VSimCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
