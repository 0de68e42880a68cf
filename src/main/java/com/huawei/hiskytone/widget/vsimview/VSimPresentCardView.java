/*
 * Card detail view that shows a present card record through the VSimView adapter machinery. Data
 * binding calls setCardData, which stores the record and takes one of two paths. When the cached
 * available service's package code matches the record's order id, it runs the normal create()
 * flow. Otherwise it clears the created flag and shows the factory's present detail adapter
 * directly. The stored record is handed to each PresentCardBaseAdapter in showAdapter before
 * binding. onAttachedToWindow defers to the base only while created is set, so attaching does not
 * start the status flow for an unmatched record.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.presentdetail.PresentCardBaseAdapter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

/**
 * 卡片详情界面
 *
 */
@BindingMethods({
        // Lets layouts bind the android:setPresentCardData attribute to setCardData.
        @BindingMethod(type = VSimPresentCardView.class,
                attribute = "android:setPresentCardData",
                method = "setCardData"),
})
public class VSimPresentCardView extends VSimView {

    private final String name = "PresentCardView" + Integer.toHexString(System.identityHashCode(this));

    // Record handed to each PresentCardBaseAdapter just before it is shown.
    protected PresentCardRecord presentCardRecord;

    public VSimPresentCardView(Context context) {
        super(context);
    }

    public VSimPresentCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSimPresentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        // The adapter set comes from the shared factory with argument 4 and is loaded only when
        // create() runs.
        return adapterFactory.getAdapters(4);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected <T> boolean showAdapter(StatusViewAdapter<T> adapter, T usingInfo) {
        // Runs before the base binding, so the adapter has the record when bindView is called.
        if (adapter instanceof PresentCardBaseAdapter) {
            Logger2.debug(getName(), " show() ,VSimDetailCardAdapter");
            ((PresentCardBaseAdapter) adapter).setPresentCardRecord(presentCardRecord);
        }
        return super.showAdapter(adapter, usingInfo);
    }

    @Override
    protected void onAttachedToWindow() {
        Logger2.debug(getName(), " onAttachedToWindow, isCreated:" + isCreated());
        // Skipping super when not created means VSimView's create() and observer registration do
        // not happen on attach; they happen only through setCardData's matching branch or a
        // restored created flag.
        if (isCreated()) {
            super.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug(getName(), " onDetachedFromWindow, isCreated:" + isCreated());
    }

    /**
     * 设置赠送卡记录并更新UI
     *
     * @param record 赠送卡记录
     */
    public void setCardData(PresentCardRecord record) {
        if (record == null) {
            Logger2.info(getName(), "setCardData record is null.");
            return;
        }
        // The order id links the record to a cached available service; it is logged only when
        // debug logging is on, which avoids building the string otherwise.
        String orderId = PresentCardUtils2.getOrderIdFromRecord(record);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(getName(), "setCardData orderId:" + orderId);
        }
        // Looks up the available service from the in-memory service cache; when nothing is found,
        // the unused-card path below is taken.
        AvailableServiceData serviceData = AvailableServiceCache.queryAvailableService(
                AvailableServiceMemoryCache.getInstance().getCachedServices());
        // Stored before create() so that adapters shown during create() receive this record
        // through showAdapter.
        setPresentCardRecord(record);
        if (serviceData != null && StringUtils3.equalsNullSafe(orderId, serviceData.getPkgCode())) {
            Logger2.info(getName(), " setCardData loading ");
            // 可用服务与当前订单一致时直接创建
            create();
            return;
        }
        // Clearing created makes the status observer callback ignore updates, so the present
        // detail adapter stays in place instead of being replaced by a status-driven one.
        setCreated(false);
        Logger2.info(getName(), " setCardData, create PresentCardUnUsedAdapter.");
        PresentCardBaseAdapter presentDetailAdapter = adapterFactory.getPresentDetailAdapter();
        presentDetailAdapter.setPresentCardRecord(record);
        // Shown directly through showAdapter rather than through the status lookup, with the
        // current VSim data as the binding argument.
        showAdapter(presentDetailAdapter, VSimDataSupplier.getInstance().getCurrentVSimData());
    }

    public void setPresentCardRecord(PresentCardRecord presentCardRecord) {
        this.presentCardRecord = presentCardRecord;
    }
}
