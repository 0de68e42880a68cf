/*
 * Shows the detail card for one coupon record held in detailData. Data binding delivers the record
 * through setRecordCouponDetailData. When the cached available service's package code matches the
 * record's product name, the view is built through create(); otherwise the closed adapter is shown
 * at once. Every detail adapter that is shown receives the record and posts a header background
 * type chosen by its class. The record is saved into and restored from the base class's Bundle as
 * a Serializable.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.widget.vsimview.adapers.ClosedDetailAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.SlaveNormalDetailBaseAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.ClosingDetailAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.OpeningDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.SlaveLimitDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.SlaveNormalDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * 驿站券左滑详情页组件
 *
 */
@BindingMethods({ //这边返回参数类型必须要跟实际返回类型对应上，否则Binding无法识别相应的方法
        // Routes the layout attribute android:setDetailCardData to setRecordCouponDetailData,
        // which therefore has to keep this name and parameter type.
        @BindingMethod(type = VSimDetailCardView.class,
                attribute = "android:setDetailCardData",
                method = "setRecordCouponDetailData")
})
public class VSimDetailCardView extends VSimView {
    // The identity hash tells instances apart in the log output returned through getName.
    private final String tag = "VSimDetailCardView" + Integer.toHexString(System.identityHashCode(this));

    // 详情页头部背景。
    public enum VSimDetailHeaderBgType {
        NORMAL,// 正常
        CLOSED,// 已关闭
        LIMIT// 限制
    }

    // The record behind the card. It is null until set or restored, and each showByStatus call
    // replaces it with the helper's resolved result.
    protected RecordCouponDetail detailData;

    public VSimDetailCardView(Context context) {
        super(context);
    }

    /**
     * 设置头部背景。
     *
     * @param adapter 当前展示的详情 adapter
     */
    private void updateHeaderBg(SlaveNormalDetailBaseAdapter adapter) {
        // Closed and opening adapters share the CLOSED background, normal and closing adapters use
        // NORMAL, and limit adapters use LIMIT. Any other adapter posts nothing, so no new header
        // type is sent.
        if (adapter instanceof ClosedDetailAdapter || adapter instanceof OpeningDetailCardAdapter) {
            postHeaderBg(VSimDetailHeaderBgType.CLOSED);
        } else if (adapter instanceof SlaveNormalDetailCardAdapter || adapter instanceof ClosingDetailAdapter) {
            postHeaderBg(VSimDetailHeaderBgType.NORMAL);
        } else if (adapter instanceof SlaveLimitDetailCardAdapter) {
            postHeaderBg(VSimDetailHeaderBgType.LIMIT);
        } else {
            Logger2.debug(getName(),"no such adapters");
        }
    }

    private void postHeaderBg(VSimDetailHeaderBgType bgType) {
        // Observers of event 35 on the UI service bus receive the background type as the payload.
        UiServiceBus.getInstance().notifyObservers(35, bgType);
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        return adapterFactory.getAdapters(2);
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    protected boolean showByStatus(VSimUsingInfo vSimUsingInfo) {
        // detailData goes through resolveActivatedResult before each dispatch, and the result
        // replaces it, so the adapters shown next receive the resolved record.
        setDetailData(VSimViewHelper.resolveActivatedResult(detailData));
        return super.showByStatus(vSimUsingInfo);
    }

    @Override
    protected <T> boolean showAdapter(StatusViewAdapter<T> adapter, T uiModel) {
        // 告知详情 adapter 当前 detailData 对应的卡片
        if (adapter instanceof SlaveNormalDetailBaseAdapter) {
            Logger2.debug(getName()," show() ,VSimDetailCardAdapter");
            SlaveNormalDetailBaseAdapter adapterTemp = (SlaveNormalDetailBaseAdapter) adapter;
            // The record is set before super.showAdapter, so the adapter already holds it when the
            // base class displays it.
            adapterTemp.setCallback(detailData);
            updateHeaderBg(adapterTemp);
        }
        return super.showAdapter(adapter, uiModel);
    }

    @Override
    protected void onAttachedToWindow() {
        Logger2.debug(getName()," onAttachedToWindow, isCreated:" + isCreated());
        // Base attach handling runs only once the view has been created. A card shown through the
        // closed adapter without create() skips it.
        if (isCreated()) {
            super.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug(getName()," onDetachedFromWindow, isCreated:" + isCreated());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Non-Bundle state leaves detailData as it was. The base class still receives the same
        // state afterwards.
        Bundle bundle = BundleParser.cast(state, Bundle.class);
        if (bundle != null) {
            // The record is saved with putSerializable and read back with getSerializable and a
            // cast; a null result leaves detailData null.
            detailData = BundleParser.cast(bundle.getSerializable("RecordCouponDetailData"),
                            RecordCouponDetail.class);
            Logger2.info(getName(), " onRestoreInstanceState:, isCreated:" + isCreated()
                            + ", detailData:" + (detailData == null ? "<NULL>" : "*****"));
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superData = super.onSaveInstanceState();

        // The record is added only when the base state is a Bundle and the record is non-null. The
        // same Bundle object is returned.
        Bundle bundle = BundleParser.cast(superData, Bundle.class);
        if (bundle != null) {
            if (detailData != null) {
                bundle.putSerializable("RecordCouponDetailData", detailData);
            }
            Logger2.info(getName(), " onSaveInstanceState, isCreated:" + isCreated()
                    + ", detailData:"
                    + (detailData == null ? "<NULL>" : "*****"));
        }
        return superData;
    }

    /**
     * 设置 详情页数据
     *
     * @param couponDetailData
     *            详情页数据
     */
    public void setDetailData(RecordCouponDetail couponDetailData) {
        this.detailData = couponDetailData;
    }

    /**
     * 设置详情页数据
     *
     * @param recordCouponDetailData
     *            RecordCouponDetailData
     */
    // 布局文件的binding方法不需要去掉，否则会导致编译报错.
    public void setRecordCouponDetailData(RecordCouponDetail recordCouponDetailData) {
        // A null record is ignored, and whatever the card showed stays.
        if (recordCouponDetailData == null) {
            Logger2.info(getName(),"setRecordCouponDetailData mAdapterFactory is null.");
            return;
        }

        String id = recordCouponDetailData.getProductName();
        // An empty product name also stops here, because the name is the key matched against the
        // cached service's package code.
        if (TextUtils.isEmpty(id)) {
            Logger2.error(getName()," recordCouponDetailData is null.");
            return;
        }
        Logger2.debug(getName(),"recordCouponDetailData id " + recordCouponDetailData.getProductName());
        // Picks one service from the memory cache. When nothing fits, it may be null, which sends
        // the call to the closed branch.
        AvailableServiceData data = AvailableServiceCache.queryAvailableService(
                AvailableServiceMemoryCache.getInstance().getCachedServices());

        // Stored before branching, so that both create() and the closed adapter see the new
        // record.
        setDetailData(recordCouponDetailData);
        // Example: product name A with cached package code A leads to create(). Package code B, or
        // no cached service, leads to the closed adapter.
        if (data != null && id.equals(data.getPkgCode())) {
            Logger2.info(getName(), " setRecordCouponDetailData loading ");
            create(); // 该状态界面中有loading界面，这时候需要走create，才能展示进度条。
        } else {
            setCreated(false); // 通过第一次create之后，需要及时恢复create标识，否则会导致后续无法正常进入。
            Logger2.info(getName()," setRecordCouponDetailData, create ClosedDetailAdapter.");
            SlaveNormalDetailBaseAdapter adapter = adapterFactory.getClosedAdapter();
            adapter.setCallback(recordCouponDetailData);
            // showAdapter sets the same record on the adapter again and posts the header
            // background for the closed adapter's class.
            showAdapter(adapter, VSimDataSupplier.getInstance().getCurrentVSimData());
        }
    }

    // The inflation constructors only delegate. detailData stays null until binding or restore
    // sets it.
    public VSimDetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSimDetailCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VSimDetailCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
