/*
 * Shows the travel tab inside a bottom sheet, choosing the China or overseas layout by
 * VSimContext.isChina. onCreateView inflates the layout bound to a TravelBaseViewModel and passes
 * the view, the view model and the bottom sheet helper to the matching view initiator.
 * setBottomSheet attaches a state listener. On collapse, the listener marks the panel as not
 * expanded in the view model and re-arms canQuery; on the next full expansion it shows the
 * location dialog when due and marks the panel expanded.
 */
package com.huawei.hiskytone.travels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.dialog.NetReliabilityDialogMgr;
import com.huawei.hiskytone.travels.trrafficorder.MccCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;
import com.huawei.hiskytone.ui.databinding.TravelLayoutChinaBinding;
import com.huawei.hiskytone.ui.databinding.TravelLayoutOverseaBinding;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import java.util.Optional;

/**
 * 出行tab的展示Fragment
 */
public class TravelFragment extends BaseFragment {
    private static final String TAG = "TravelFragment";
    /**
     * Created in createRootView and null before that, so the panel callbacks guard it with
     * Optional.ofNullable.
     */
    protected TravelBaseViewModel viewModel;
    /**
     * Set through setBottomSheet. onCreateView passes the current value to the view initiator, so
     * the initiator gets null if setBottomSheet has not been called first.
     */
    protected UIMainActivityBottomSheetHelper bottomSheet;

    // BottomSheet下次展开时是否需要查询数据
    protected boolean canQuery = true;

    /**
     * 当BottomSheet态收缩开始时,更新ViewModel对象避免数据更新
     *
     * @param viewModel ViewModel对象
     */
    private static void disableQuery(TravelBaseViewModel viewModel) {
        viewModel.setPanelExpanded(false);
    }

    /**
     * 当BottomSheet完全展开后，更新ViewModel对象触发数据更新
     *
     * @param viewModel ViewModel对象
     */
    private static void enableQuery(TravelBaseViewModel viewModel) {
        viewModel.setPanelExpanded(true);
    }

    /**
     * 当BottomSheet容器状态发生变化时触发回调
     *
     * @param newState 回调的状态信息对象
     */
    private void onPanelStateChanged(HwBottomSheet.SheetState newState) {
        Logger2.info(TAG, "onPanelStateChanged newState: " + newState + ",canQuery=" + canQuery);
        // Collapse re-arms canQuery, so a query is made on the next expansion; in China the cached
        // MCC data is also cleared.
        if (newState == HwBottomSheet.SheetState.COLLAPSED) {
            canQuery = true;
            Optional.ofNullable(viewModel).ifPresent(model -> disableQuery(model));
            if (VSimContext.getInstance().isChina()) {
                MccCache.clearAll();
            }
        } else if (newState == HwBottomSheet.SheetState.EXPANDED) {
            UIServiceBusMethod.setForeground(true);
            // canQuery starts true, so the first expansion also queries. Repeated EXPANDED states
            // without a collapse in between only set the foreground flag.
            if (canQuery) {
                Logger2.info(TAG, "need query data");
                // 处理位置服务弹窗
                showLocationDialog();
                Optional.ofNullable(viewModel).ifPresent(model -> enableQuery(model));
                canQuery = false;
            }
        } else {
            Logger2.debug(TAG, "newState is " + newState);
        }
    }

    /**
     * BottomSheet初始化后bottomSheet不为空就绑定回调
     *
     * @param bottomSheet 回调监听事件
     */
    private void bindSheetCallback(UIMainActivityBottomSheetHelper bottomSheet) {
        bottomSheet.addStateListener(state -> onPanelStateChanged(state));
    }

    /**
     * 弹窗-位置服务弹窗
     */
    private void showLocationDialog() {
        Logger2.info(TAG,"dealLocationDialog");
        Activity activity = getActivity();
        // Requires a live hosting activity and its launch intent; alert_location reads as false
        // when the extra is absent.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG,"dealLocationDialog ");
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            Logger2.warn(TAG,"dealLocationDialog intent is null");
            return;
        }
        boolean alert = intent.getBooleanExtra("alert_location", false);
        Logger2.info(TAG,"dealLocationDialog alert: " + alert);

        // The dialog is requested only when the manager reports that it should show; alert is
        // passed through, and the fragment's canonical class name is given as the caller.
        if (NetReliabilityDialogMgr.getInstance().shouldShow()) {
            Logger2.info(TAG,"dealLocationDialog pull up in gps time");
            NetReliabilityDialogMgr.getInstance().requestShow(null, alert, true, TravelFragment.class.getCanonicalName(), null);
        }
    }

    /**
     * 创建视图
     *
     * @param inflater  视图填充器
     * @param container 父布局对象
     * @return 返回创建好的视图对象
     */
    protected View createRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Logger2.debug(TAG, "getRootView");
        // The view model is fetched before inflating, so it is set even when binding fails and
        // this method returns null.
        viewModel = ViewModelProviderEx.of(this).get(TravelBaseViewModel.class);
        if (VSimContext.getInstance().isChina()) {
            TravelLayoutChinaBinding binding = DataBindingExUtils.inflate(
                    this, inflater, R.layout.travel_layout_china, container, false);
            if (binding == null) {
                Logger2.error(TAG, "binding is null.");
                return null;
            }
            binding.setViewModel(viewModel);
            return binding.getRoot();
        } else {
            TravelLayoutOverseaBinding binding = DataBindingExUtils.inflate(
                    this, inflater, R.layout.travel_layout_oversea, container, false);
            if (binding == null) {
                Logger2.error(TAG, "binding is null.");
                return null;
            }
            binding.setViewModel(viewModel);
            return binding.getRoot();
        }
    }

    /**
     * 当获得UIMainActivityBottomSheetHelper对象后绑定回调
     *
     * @param bottomSheet BottomSheet帮助类对象
     */
    public void setBottomSheet(UIMainActivityBottomSheetHelper bottomSheet) {
        this.bottomSheet = bottomSheet;
        Optional.ofNullable(bottomSheet).ifPresent(helper -> bindSheetCallback(helper));
    }

    /**
     * 系统回调-创建视图
     *
     * @param inflater           视图填充器
     * @param container          父布局对象
     * @param savedInstanceState savedInstanceState 状态内容信息对象
     * @return 返回创建好的view对象
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root may be null if inflation failed, and it is passed to the initiator as is. The
        // initiator is chosen by the same isChina check used in createRootView, and the
        // travel-init notice is sent only after the initiator has bound the view.
        View root = createRootView(inflater, container);
        // 可以绑定ViewModel对象使用更新UI
        (VSimContext.getInstance().isChina()
                ? new TravelChinaViewInitiator() : new TravelViewInitiator())
                .onViewBound(this, this.bottomSheet, root, viewModel);
        UIServiceBusMethod.notifyTravelInitCompleted();
        // The base class's return value is discarded; this fragment's own root is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }
}
