/*
 * Drives the package detail screen by filling a DetailsViewModel from either a coupon detail
 * record or a present-card record. bindData recomputes the model's flags and texts from the
 * record, the cached in-use service and the current ViewStatus. A listener registered on
 * VSimDataSupplier runs bindData again whenever the status or the record type changes, and the
 * activity's destroy action removes that listener and cancels any share task. The click handlers
 * open other screens, show confirm dialogs, and send cancel, refund, enable or disable requests.
 * couponData is shared mutable state, and isCurrentUsing may rewrite its type or id before each
 * bind.
 */
package com.huawei.hiskytone.databinding;

import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.memory.AvailableDataChecker;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceSelector;
import com.huawei.android.vsim.memory.AvailableServiceUsing;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.ActiveOrderBean;
import com.huawei.hiskytone.contants.ScopeType;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.VSimDataSupplier;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.CardInfoActivity;
import com.huawei.hiskytone.ui.HelpAndCustomServicesHelper;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.HistoryOrderRecordActivity;
import com.huawei.hiskytone.ui.InvoiceDetailActivity;
import com.huawei.hiskytone.ui.ManualSwitchActivity;
import com.huawei.hiskytone.ui.OrderInfoActivity;
import com.huawei.hiskytone.ui.PresentCardUtils;
import com.huawei.hiskytone.ui.ProductDetailActivity;
import com.huawei.hiskytone.ui.ScopeOfServicesActivity;
import com.huawei.hiskytone.ui.UsedInstructionsActivity;
import com.huawei.hiskytone.ui.WebCompanionActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.utils.CardCouponUseUtils;
import com.huawei.hiskytone.utils.FeeUtils;
import com.huawei.hiskytone.utils.OrderRefundHelper;
import com.huawei.hiskytone.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.DetailsViewModel;
import com.huawei.hiskytone.widget.vsimview.ListCardHelper;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.share.SkytoneShare;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.Arrays;
import java.util.List;

import lombok.NonNull;

/**
 * 套餐详情页视图处理相关类
 *
 */
class DetailsPresenter {
    private static final String TAG = "DetailsPresenter";
    /**
     * The same hour count feeds both the invoice time text in showInvoiceDetail and the
     * invoice-pending toast in jumpToInvoiceDownloadActivity.
     */
    private static final int HOURS_OF_INVOICE_AVAILABLE = 48;

    /**
     * When the shown package is in use, these statuses make updateEnableState hide the toolbar
     * instead of clearing the selected and extra-button flags. CHECKPAY_LOADING_NORMAL is also
     * listed in disabledStatuses.
     */
    private static final List<ViewStatus> busyStatuses = Arrays.asList(ViewStatus.OPENING,
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL, ViewStatus.SLAVE_REGISTERING,
            ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE, ViewStatus.CHECKPAY_LOADING_NORMAL);


    private DetailsViewModel viewModel;

    /**
     * Record on display. updateData replaces it, and isCurrentUsing may replace it or change its
     * type or id before a bind.
     */
    private RecordCouponDetailData couponData;

    /**
     * A non-null value puts the screen into present-card mode in initViewModel, showCardButton and
     * updateBackIcon. The share callback sets its present status to 1.
     */
    private PresentCardRecord presentCardRecord;

    /**
     * Passed to UiUtils.isFromRefund. When that returns true, initOrderRefundView shows the refund
     * button and leaves the cancel-order flag untouched.
     */
    private String fromSource;

    private BaseActivity activity;

    /**
     * Built lazily on the first cancel request and then reused by later requests.
     */
    private SimpleProgressDialog progressDialog;

    /**
     * Kept so that a close click while this dialog is still showing opens no second dialog.
     */
    private SimpleDialog disconnectDialog = null;

    /**
     * Together with lastDataType, the status and type of the last listener-driven bind. A repeat
     * of the same pair skips the rebind. lastDataType starts at 0 and lastStatus starts null.
     */
    private ViewStatus lastStatus;

    private int lastDataType;

    /**
     * Holds the running share so the destroy action can cancel it.
     */
    private SkytoneShare shareTask;

    /**
     * Starts with the constructor value. initOrderRefundView overwrites it with the activated
     * order's refund id whenever an activated order exists, and orderRefund passes it on.
     */
    private String refundOrderId;

    /**
     * Read once from the constructor record. updateData does not refresh it, and jumpToOrderInfo
     * reads the record's pay type directly instead.
     */
    private int payType;

    /**
     * Values 1 and 2 make enableVSim send an analytics event with offline type 2 or 4. The default
     * -1 sends nothing.
     */
    private int entrySource = -1;

    /**
     * A current status in this list makes initCardButtonEnable hide the toolbar, whatever the
     * service's enable state is.
     */
    public final List<ViewStatus> disabledStatuses = Arrays.asList(
            ViewStatus.CLOSING, ViewStatus.ROOT, ViewStatus.LOW_VERSION,
            ViewStatus.AIRMODE, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING,
            ViewStatus.NOT_SUPPORT, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR,
            ViewStatus.SLAVE_LOW_STOCK, ViewStatus.WIFI_NETWORK_ERROR, ViewStatus.CHECKPAY_LOADING_NORMAL);

    /**
     * 构造函数
     *
     * @param viewModel DetailsViewModel
     * @param activity 所在的Activity，用于页面跳转
     * @param data 详情数据
     * @param record 礼品卡记录
     * @param source 页面来源，用于判断是否来自退款
     * @param refundOrderId 退款订单标识
     * @param entrySource 入口类型，用于打点
     */
    DetailsPresenter(@NonNull DetailsViewModel viewModel, @NonNull BaseActivity activity,
                     RecordCouponDetailData data, PresentCardRecord record, String source, String refundOrderId, int entrySource) {
        this.viewModel = viewModel;
        this.fromSource = source;
        this.presentCardRecord = record;
        this.couponData = data;
        this.activity = activity;
        this.refundOrderId = refundOrderId;
        // The record must be non-null, because its pay type is read here.
        this.payType = data.getPayType();
        this.entrySource = entrySource;

        // The model is initialised first because registration binds at once, and that bind works
        // on the model content set here.
        initViewModel();
        registerViewStatusListener();

    }

    //初始化页面数据
    private void initViewModel() {
        // The top margin equals the status bar height.
        int topMargin = UiUtils.getStatusBarHeight();
        viewModel.setTopMargin(topMargin); // 设置顶部margin

        viewModel.setHeaderDensity(
            DensityUtils.getDensity(ContextUtils.getApplicationContext()));

        // Present-card mode sets the card and a shown-dialog flag. The coupon path sets the coupon
        // detail. setServiceTypeButtons later overwrites the shown-dialog flag for record types 1
        // to 8.
        if (presentCardRecord != null) {
            viewModel.setPresentCard(presentCardRecord); // 设置礼品卡信息
            viewModel.setDialogShown(true);
        } else {
            viewModel.setDialogShown(false);
            viewModel.setCouponDetail(couponData); //设置套餐详情信息
        }

    }

    /**
     * 注册状态改变事件.
     */
    private void registerViewStatusListener() {
        Logger.d(TAG, "registerViewStatus. ");
        // If the activity is invalid, there is no initial bind and no listener, so the model keeps
        // only what initViewModel set.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "activity is invalid.");
            return;
        }
        // The first bind runs synchronously before any status event. lastStatus is still null
        // here, so the first event that brings a non-null status also rebinds.
        bindData(couponData, isCurrentUsing());

        // The window is captured once and reused for every back icon and status bar update.
        final Window window = activity.getWindow();
        // 创建接收状态的对象
        Action1<VSimData> callback = new Action1<VSimData>() {
            @Override
            public void perform(VSimData data) {
                handleStatus(data);
            }

            private void handleStatus(VSimData data) {
                // 如果状态有变化，则更新UI
                boolean currentUsing = isCurrentUsing();
                ViewStatus status = data.getViewStatus();
                int stateTag = status.getVSimState();
                int dataType = couponData.getType();

                Logger.i(TAG, "currentUsing: " + currentUsing + ",tag: " + stateTag
                        + ", lastStatus: " + lastStatus + ",dataType: " + dataType
                        + ", lastType: " + lastDataType);

                // The icon and status bar are refreshed on every event, before the duplicate
                // check.
                updateBackIcon(window, currentUsing, stateTag);

                // The status is compared by reference. A rebind happens only when the status or
                // the record type differs from the last bound pair.
                if (status == lastStatus && lastDataType == dataType) {
                    return;
                }

                lastStatus = status;
                lastDataType = dataType;

                bindData(couponData, currentUsing);
            }
        };

        // 注册接收状态的监听器
        VSimDataSupplier.getInstance().addListener(callback);

        // 页面销毁时，释放资源
        activity.addOnDestroyAction(new Action0() {
            @Override
            public void call() {
                if (shareTask != null) {
                    // 页面销毁时，取消分享任务
                    shareTask.cancel();
                }
                VSimDataSupplier.getInstance().removeListener(callback);
            }
        });
    }

    /**
     * Chooses the icon from the in-use flag and the VSim state tag. For example, in use with tag
     * 10 gives the white icon and clears the light status bar, while not in use gives the black
     * icon and light bars. Present-card mode leaves both untouched.
     */
    private void updateBackIcon(Window window, boolean currentUsing, int stateTag) {
        // 礼品卡详情页面不修改返回图标
        if (currentUsing && (stateTag == 9 || stateTag == 10 || stateTag == 4)) {
            if (presentCardRecord != null) {
                return;
            }

            // 当前套餐使用白色icon
            viewModel.setBackIcon(R.drawable.ic_public_back_white);
            clearLightStatusBar(window);
        } else {
            if (presentCardRecord != null) {
                return;
            }

            // 其他页面使用黑色icon
            viewModel.setBackIcon(R.drawable.ic_public_back_black);
            setLightStatusBar(window);
        }
    }

    /**
     * Runs on the UI thread. It ORs in the light status bar and navigation bar flags, so repeating
     * the call changes nothing. In night or dark mode it writes back the current flags unchanged.
     */
    private void setLightStatusBar(final Window window) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!SysUtils.isLightStatusBarSupported()) {
                    return;
                }

                // 状态栏图标黑色
                if (window == null) {
                    return;
                }

                View view = window.getDecorView();
                if (view == null) {
                    return;
                }
                int systemVisibility = view.getSystemUiVisibility();
                if (SysUtils.isNightMode() || SysUtils.isDarkMode()) {
                    // 保持原有的显示标志
                    view.setSystemUiVisibility(systemVisibility);
                    return;
                }

                // 状态栏和导航栏使用深色图标
                systemVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                systemVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                view.setSystemUiVisibility(systemVisibility);
            }
        });

    }

    /**
     * Clears only the light status bar flag. A light navigation bar flag set by setLightStatusBar
     * stays set.
     */
    private void clearLightStatusBar(final Window window) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!SysUtils.isLightStatusBarSupported()) {
                    return;
                }

                // 状态栏图标白色
                if (window == null) {
                    return;
                }

                View view = window.getDecorView();
                if (view == null) {
                    return;
                }
                // 恢复系统顶部字体颜色
                int systemVisibility = view.getSystemUiVisibility();
                systemVisibility &= (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                view.setSystemUiVisibility(systemVisibility);
            }
        });
    }

    //判断套餐详情页的关闭套餐/立即升级/开始使用按钮是否可用
    private void updateEnableState(DetailsViewModel viewModel, ViewStatus status, boolean isCurrent) {
       //正在使用中的可用套餐
        if (isCurrent) {
            Logger.d(TAG, "setEnableByStatus status:" + status);
            viewModel.setVisible(false);
            // A non-busy package in use clears the selected and extra-button flags but leaves the
            // toolbar flag as initCardButtonEnable set it.
            if (busyStatuses.contains(status)) {
                viewModel.setToolbarVisible(false);
            } else {
                viewModel.setSelected(false);
                viewModel.setShowExtraButton(false);
            }
        } else {
            viewModel.setVisible(true);
            // A package that is not in use gets its toolbar recomputed here, the second
            // initCardButtonEnable call in the same bind.
            initCardButtonEnable();
        }
        // This runs last and wins: while the close button is shown or a sync is running, the
        // toolbar is visible in every status except CLOSING.
        if (viewModel.isShowDisable() || viewModel.isSyncing()) {
            Logger.i(TAG, "initCardButtonEnable closing.");
            if (status == ViewStatus.CLOSING) {
                viewModel.setToolbarVisible(false);
            } else {
                viewModel.setToolbarVisible(true);
            }
        }
    }

    //判断当前可用套餐是否在使用中
    private boolean isCurrentUsing() {
        // 当前套餐唯一标识
        String oriId = couponData.getId();

        // 获取当前使用中的可用数据
        AvailableServiceData data = AvailableServiceUsing.findUsingData(
                AvailableServiceMemoryCache.getInstance().getCachedServices());
        if (data == null) {
            Logger.i(TAG, "AvailableServiceUsing is null.");
            return false;
        }

        // 当前使用中的套餐唯一标识
        String id = data.getId();
        if (StringUtils.equals(oriId, id)) {
            updateDataType();
            Logger.i(TAG, "current available service is using now");
            return true;
        }

        // 升级套餐中，则升级套餐标识为使用中的id
        if (isCouponUsing(data, oriId)) {
            Logger.i(TAG, "current coupon is using now");
            updateDataId(id);
            return true;
        }
        Logger.i(TAG, "current available service is not using now");
        return false;
    }

    /**
     * 使用中的套餐按实际类型更新展示数据的类型
     */
    private void updateDataType() {
        // The status is read only for the log line.
        ViewStatus status = VSimDataSupplier.getInstance().getData().getViewStatus();
        Logger.i(TAG, "updateDataType status: " + status);
        int type = couponData.getType();
        Logger.i(TAG, "updateDataType type: " + type);
        // Types 3 and 5 are replaced by ListCardHelper.toDisplayData's result. Type 6 is changed
        // to 7 in place. For example, a type 6 record in use becomes 7, and setServiceTypeButtons
        // then sets the pending flag through its case 7.
        if (type == 3 || type == 5) {
            couponData = ListCardHelper.toDisplayData(couponData);
            Logger.i(TAG, "updateDataType mData.type: " + couponData.getType());
        } else if (type == 6) {
            couponData.setType(7);
        }
    }
    //使用升级套餐中的标识更新当前标识
    private void updateDataId(String id) {
        // An empty id is ignored, so the record keeps its own id and the next check goes through
        // the coupon comparison again.
        if (StringUtils.isEmpty(id)) {
            Logger.e(TAG, "updateDataId id is null.");
            return;
        }
        couponData.setId(id);
    }

    /**
     *  判断是否处于使用中状态
     * @param data 使用中的可用套餐
     * @param id 可用套餐的标识
     */
    private boolean isCouponUsing(AvailableServiceData data, String id) {
        if (data == null || data.getOrderResult() != 4) {
            Logger.i(TAG, "isCouponUsing return false.");
            return false;
        }

        CouponInfo couponInfo = data.getCouponInfo();
        if (couponInfo == null || !StringUtils.equals(id, couponInfo.getCouponId())) {
            Logger.i(TAG, "isCouponUsing couponInfo is not match.");
            return false;
        }

        return true;
    }

    /**
     * 更新展示的数据
     */
    public void updateData(RecordCouponDetailData data) {
        // Replaces the record and rebinds. isCurrentUsing runs first, so the new record may get
        // its type or id adjusted before binding.
        couponData = data;
        boolean currentUsing = isCurrentUsing();
        bindData(data, currentUsing);
    }

    //根据数据对UI元素进行更新
    private void bindData(RecordCouponDetailData record, boolean isCurrentUsing) {
        // A null record leaves the whole model unchanged, including the in-use flag.
        if (record == null) {
            Logger.e(TAG, "data is null. ");
            return;
        }
        viewModel.setUsing(isCurrentUsing);
        // setServiceTypeButtons and updateSmartExecute run first because later steps read the
        // loaded, pending and empty-state flags they set.
        setServiceTypeButtons(record);
        updateSmartExecute(record);
        showInvoiceLayout(record);
        showDescription(record);
        updateBottomButton();
        updateShareButton();
        showCardButton(record);
        updateExtraButton();
        // The status is read after all record-driven steps, and both remaining steps use this same
        // value.
        ViewStatus status = VSimDataSupplier.getInstance().getData().getViewStatus();
        updateEnableState(viewModel, status, isCurrentUsing);
        showManualSwitch(status);
    }

    /**
     * 加速订单加载、审核受限或加载过程中，手动切换入口不可用
     */
    private void showManualSwitch(ViewStatus status) {
        Logger.d(TAG, "showManualSwitch status" + status);
        viewModel.setHidden(viewModel.isCurrentUsing());
        // Speed-order loading and the two check-pay limit states block the manual switch entry,
        // and so do the loading statuses. For example, CHECKPAY_LOADING_LIMIT sets initialized to
        // false.
        boolean isInitialized = status == ViewStatus.SHOW_SPEED_ORDER_LOADING
                || status == ViewStatus.CHECKPAY_LOADING_LIMIT
                || status == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
        boolean isLoading = ViewStatusUtils.isLoadingStatus(status);
        viewModel.setInitialized(!isInitialized && !isLoading);
    }

    private void showCardButton(RecordCouponDetailData record) {
        Logger.d(TAG, "showCardButton start");
        int type = record.getType();

        // Card buttons are used only when the model reports present-card mode and a card record
        // exists. Otherwise the package buttons are used.
        if (viewModel.isPresentCard() && presentCardRecord != null) {
            showCardButtons(type);
            initCardButtonEnable();
        } else {
            showPackageButton(type);
        }
    }

    private void showPackageButton(int type) {
        Logger.d(TAG, "showPackageButton type: " + type
                + "isCurrentUsing(): " + viewModel.isCurrentUsing());
        // The enable and close flags are computed before the toolbar check. The refund view goes
        // last because it sets the footer text.
        showVSimDisable(VSimDataSupplier.getInstance().getData(), type);
        initCardButtonEnable();
        initOrderRefundView();
    }

    /**
     * Derives the enable and close button flags. Enable shows when the package is not in use and
     * has neither an activated coupon nor an unused upgradable one. Close shows when the package
     * is in use, the product type is neither 7 nor 8, and no coupon is activated. For example, a
     * package in use with product type 1 and no coupons turns enable off and close on, and the
     * button text becomes the close text.
     */
    private void showVSimDisable(VSimData data, int type) {
        boolean isShowClosed = false;
        int productType = data.getProductType();
        Logger.d(TAG, "showVSimDisable productType: " + productType);
        boolean isShowEnable = false;
        boolean hasActivationCoupon = false;
        boolean hasCouponList = false;
        boolean hasUpgradeCoupon = false;
        int isHiddenIdentifying = 0;

        CouponInfo couponInfo = couponData.getCouponInfo();
        if (couponInfo != null && couponData.getCouponInfo().isActivated()) {
            hasActivationCoupon = true;
        }

        ActivatedCoupon activatedCoupon = couponData.getActivatedCoupon();
        if (activatedCoupon != null && activatedCoupon.getCouponDetail() != null) {
            if (activatedCoupon.getCouponDetail().isUpgradable()) {
                hasCouponList = true;
            }
        }
        // hasCouponList is true only if activatedCoupon was non-null, so isUsed is not called on
        // null.
        if (hasCouponList && !activatedCoupon.isUsed()) {
            hasUpgradeCoupon = true;
        }

        // 未在使用且没有已激活或待升级的券时显示激活按钮
        if (!viewModel.isCurrentUsing() && !hasActivationCoupon && !hasUpgradeCoupon) {
            isShowEnable = true;
        }
        // The button text is rewritten only when the flag flips. A later type change while the
        // flag stays true keeps the old text.
        if (isShowEnable != viewModel.isHighlighted()) {
            viewModel.setHighlighted(isShowEnable);
            setVSimEnableText(isShowEnable, type);
        }
        // isHiddenIdentifying holds only 0 or 1 and works as a boolean.
        if ((productType == 8) || (productType == 7) || hasActivationCoupon) {
            isHiddenIdentifying = 1;
        }
        //保留使用中的
        if (viewModel.isCurrentUsing() && isHiddenIdentifying == 0) {
            isShowClosed = true;
        }
        if (isShowClosed != viewModel.isShowDisable()) {
            viewModel.setShowDisable(isShowClosed);
            setDisableButtonText(isShowClosed, data);
        }
        Logger.d(TAG, "showVSimDisable isShowClosed："
            + isShowClosed + ",isShowEnable： " + isShowEnable);
    }

    /**
     * 设置可用详情页激活按钮的文字
     */
    private void setVSimEnableText(boolean isShowEnable, int type) {
        Logger.d(TAG, "setVSimEnableStr isShowEnable："
            + isShowEnable + " ,type" + type);
        if (!isShowEnable) {
            return;
        }

        // Types 1, 3 and 5 get the enable text. Types 2 and 4 get the continue-use text. Other
        // types keep the current text.
        switch (type) {
            case 1:
            case 3:
            case 5:
                viewModel.setButtonText(ResUtils.getString(R.string.package_card_enable));
                break;
            case 2:
            case 4:
                viewModel.setButtonText(ResUtils.getString(R.string.continued_use_btn_text));
                break;
            default:
                break;

        }
    }

    /**
     * 关闭套餐按钮的文字更新.
     */
    private void setDisableButtonText(boolean status, VSimData data) {
        // Only a true flag writes text. Turning the close button off leaves the text as it was.
        if (status) {
            viewModel.setButtonText(ResUtils.getString(R.string.disable_packages_close_btn));
        }
    }

    /**
     * 设置按钮是否可用.
     */
    private void initCardButtonEnable() {
        // The checks run in this order. Type 8 shows the toolbar. A card opened on another device
        // hides it. With no matching cached service the flag stays unchanged. Otherwise the
        // toolbar shows only if the status is outside disabledStatuses and the enable state equals
        // 10000. For example, enable state 10001 hides it.
        Logger.i(TAG, "initCardButtonEnable start.");

        if (couponData == null) {
            Logger.e(TAG, "initCardButtonEnable mData is null.");
            return;
        }

        int type = couponData.getType();
        //现金卡不做置灰处理
        if (type == 8) {
            Logger.e(TAG, "initCardButtonEnable cash card.");
            viewModel.setToolbarVisible(true);
            return;
        }
        //他人手机上开通的卡券置灰
        if (isOtherDeviceCard(type, couponData)) {
            Logger.e(TAG, "initCardButtonEnable isOtherDeviceCard.");
            viewModel.setToolbarVisible(false);
            return;
        }

        String id = couponData.getId();
        // The record id is passed for both id arguments of the selector.
        AvailableServiceData data = AvailableServiceSelector.selectForSlave(
                AvailableServiceMemoryCache.getInstance().getCachedServices(), id, id);
        if (data == null) {
            Logger.e(TAG, "initCardButtonEnable data is null.");
            return;
        }

        ViewStatus viewStatus = ViewStatusTranslator.getInstance().getCurrentStatus();
        int enableState = data.getEnableState();
        // A stored state of -1 is replaced by a fresh AvailableDataChecker result against the
        // current VSim support info. The stored value itself is not updated here.
        if (enableState == -1) {
            Logger.i(TAG, "initCardButtonEnable getEnable retry.");
            enableState = AvailableDataChecker.checkSupport(data, VSim.getInstance().getSupportInfo());
        }


        Logger.i(TAG, "initCardButtonEnable ，viewStatus:"
                + viewStatus + ", enableState: " + enableState);
        if (disabledStatuses.contains(viewStatus)
                || enableState != 10000) {
            viewModel.setToolbarVisible(false);
        } else {
            viewModel.setToolbarVisible(true);
        }
    }

    private void showCardButtons(int type) {
        // presentStatus drives setPackageButtons, and cardStatus matters only for type 8.
        int status = presentCardRecord.getPresentStatus();
        int cardStatus = presentCardRecord.getCardStatus();
        // The refund and cancel flags are cleared for every card type, even types outside the
        // switch.
        viewModel.setShowRefundButton(false);
        viewModel.setShowCancelOrder(false);
        String orderAccountID = presentCardRecord.getOrderAccountID();
        String userID = VSim.getAccount().getUserId();
        // The buyer is the account that placed the order, matched against the current VSim user
        // id.
        boolean isBuyer = StringUtils.equals(orderAccountID, userID);
        Logger.d(TAG, "orderAccountId: " + orderAccountID + ", userID："
            + userID + ", isBuyer: " + isBuyer);
        Logger.i(TAG, "showButton presentStatus: " + status + ", cardStatus："
            + cardStatus + ", type: " + type + ", payType: " + payType);
        switch (type) {
            case 6:
                setPackageButtons(status, isBuyer);
                break;
            case 7:
                viewModel.setDetailText(ResUtils.getString(R.string.continued_use_btn_text));
                viewModel.setCardInfoVisible(false);
                viewModel.setDetailButtonVisible(false);
                viewModel.setCardReady(false);
                viewModel.setBannerVisible(false);
                // Type 7 shows the card count while in use and otherwise sets the second blocked
                // flag instead.
                if (viewModel.isCurrentUsing()) {
                    viewModel.setBlocked2(false);
                    viewModel.setCardCount(true);
                } else {
                    viewModel.setBlocked2(true);
                    viewModel.setCardCount(false);
                }

                break;
            case 8:
                viewModel.setDetailText(ResUtils.getString(R.string.card_use_title));
                // Type 8 with card status 0 uses the same layout as type 6. Card status 5 marks
                // the card ready, and every other status sets the blocked flag.
                if (cardStatus == 0) {
                    setPackageButtons(status, isBuyer);
                } else {
                    viewModel.setCardCount(false);

                    if (cardStatus == 5) {
                        viewModel.setBlocked2(false);
                        viewModel.setCardReady(true);
                        viewModel.setBannerVisible(false);

                    } else {
                        viewModel.setBlocked2(true);
                    }

                    viewModel.setCardInfoVisible(false);
                    viewModel.setDetailButtonVisible(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only when an activated order exists, the type is 7, 2 or 4, the account type is not 0,
     * and the order's current-device value is not 1. For example, type 2 with account type 2 and
     * current device 0 gives true, and the toolbar is hidden.
     */
    private boolean isOtherDeviceCard(int type, RecordCouponDetailData record) {
        ActivatedOrder activatedOrder = record.getActivatedOrder();
        if (activatedOrder == null) {
            Logger.i(TAG, "isOtherDeviceCard activatedOrder is null.");
            return false;
        }

        // The debug guard skips building these strings when debug logging is off.
        if (Logger.isDebugEnabled()) { // 打印debug日志处理
            Logger.d(TAG, "mData.getAccountType() " + record.getAccountType());
            Logger.d(TAG, "mData.getCurrentDevice() " + activatedOrder.getCurrentDevice());
        }

        return ((type == 7 || type == 2 || type == 4) && record.getAccountType() != 0) &&
                activatedOrder.getCurrentDevice() != 1;
    }

    /**
     * For a buyer, pay type 6 gives neither ready nor banner, a present status other than 0 or 3
     * gives ready without banner, and status 0 or 3 gives both. A non-buyer gets neither. Card
     * info is visible in every case, and the detail button only for status 0 or 3.
     */
    private void setPackageButtons(int status, boolean isBuyer) {
        viewModel.setBlocked2(false);
        viewModel.setCardCount(false);

        if (isBuyer) {
            if (payType == 6) {
                viewModel.setCardReady(false);
                viewModel.setBannerVisible(false);
            } else if (status != 0 && status != 3) {
                viewModel.setCardReady(true);
                viewModel.setBannerVisible(false);
            } else {
                viewModel.setCardReady(true);
                viewModel.setBannerVisible(true);
            }
        } else {
            viewModel.setCardReady(false);
            viewModel.setBannerVisible(false);
        }
        if (status != 0 && status != 3) {
            viewModel.setCardInfoVisible(true);
            viewModel.setDetailButtonVisible(false);
        } else {
            viewModel.setCardInfoVisible(true);
            viewModel.setDetailButtonVisible(true);
        }
    }

    /**
     * Sets the footer and the refund and cancel flags. The refund button shows when the activated
     * order has a refund id or the screen came from refund. The cancel button shows, when not from
     * refund, if the record is neither activated nor loaded. If both show, the cancel text wins
     * because it is written last.
     */
    private void initOrderRefundView() {
        boolean isFromRefund = UiUtils.isFromRefund(fromSource);
        Logger.d(TAG, "initOrderRefundView isFromRefund :" + isFromRefund + " ,isActivated() " + viewModel.isActivated());
        boolean showCancelOrder = false;
        ActivatedOrder activatedOrder = couponData.getActivatedOrder();
        viewModel.setFooter(ResUtils.getString(R.string.available_detail_cancel_order));
        if (activatedOrder != null) {
            // Overwrites the constructor value, so that value survives only when there is no
            // activated order.
            refundOrderId = activatedOrder.getRefundId();
            boolean showRefundButton = !StringUtils.isEmpty(refundOrderId) || isFromRefund ? true : false;
            Logger.d(TAG, "initOrderRefundView sh ："
                    + refundOrderId + "showRefundButton :" + showRefundButton);
            viewModel.setShowRefundButton(showRefundButton);
            if (showRefundButton) {
                viewModel.setFooter(ResUtils.getString(R.string.apply_drawback));
            }
        }

        // Coming from refund leaves the cancel-order flag at its previous value.
        if (!isFromRefund) {
            showCancelOrder = !viewModel.isActivated() && !viewModel.isLoaded() ? true : false;
            viewModel.setShowCancelOrder(showCancelOrder);
            if (showCancelOrder) {
                viewModel.setFooter(ResUtils.getString(R.string.available_detail_cancel_order));
            }
        }
    }

    private void updateExtraButton() {
        boolean presentButtonLayoutStatus = viewModel.isPresentCard();
        if (presentButtonLayoutStatus) {
            viewModel.setShowExtraButton(false);
            return;
        }

        // Outside card mode, the extra button shows when the record is neither activated nor in
        // use. updateEnableState may clear it again for a package in use.
        boolean isShowCancelButton = !viewModel.isActivated() && !viewModel.isCurrentUsing();
        viewModel.setShowExtraButton(isShowCancelButton);
    }

    private void updateBottomButton() {
        // Selected requires the empty-state flag from updateSmartExecute and a record that is not
        // activated.
        boolean enabled = viewModel.isEmptyState() && !viewModel.isActivated();
        viewModel.setSelected(enabled);
    }

    private void updateShareButton() {
        // Of the types setServiceTypeButtons handles, only type 2 sets both loaded and pending, so
        // only that type can show the share button through this path.
        boolean showShareButton = viewModel.isPending() && viewModel.isLoaded();
        viewModel.setShareVisible(showShareButton);
    }


    //显示备注说明
    private void showDescription(RecordCouponDetailData record) {

        Logger.d(TAG, "showDescription, desc: " + record.getDescription());
        // The record description goes into the model's error message field.
        viewModel.setErrorMessage(record.getDescription());
    }

    /**
     * The invoice area is shown only outside card mode, for a non-zero pay price, for a pay type
     * other than 5, and for a record that is activated but not loaded. For example, an activated
     * type 4 order with price 100 and pay type 1 shows it and fills the details.
     */
    private void showInvoiceLayout(RecordCouponDetailData record) {
        if (viewModel.isPresentCard()) {
            Logger.d(TAG, "showInvoiceLayout card");
             // 礼品卡不显示发票
            viewModel.setExpired(false);
            return;
        }

        if (record.getPayPrice() == 0) {
            Logger.d(TAG, "free order");
            viewModel.setExpired(false);
            return;
        }

        if (payType == 5) {
            Logger.d(TAG, "enterprise.");
            viewModel.setExpired(false);
            return;
        }

        boolean isLoaded = viewModel.isLoaded();
        if (!isLoaded && viewModel.isActivated()) {
            viewModel.setExpired(true);

            showInvoiceDetail(record);
        } else {
            viewModel.setExpired(false);
        }
    }

    //判断是否支持智能执行
    private void updateSmartExecute(RecordCouponDetailData record) {
        int type = record.getType();
        Logger.d(TAG, "getSmartExecuteStatus, type: " + type);
        boolean supportAutoActive = false;
        if (type == 1) {
            CouponInfo couponInfo = record.getCouponInfo();
            supportAutoActive = couponInfo != null && !couponInfo.isActivated()
                    && ArrivalOrderAutoExec.isSupportAutoExec(record.getArrivalTime(), couponInfo.getAutoExecFlag());
        } else if (type == 3
                || type == 5
                || type == 6) {
            if (viewModel.isPresentCard() && presentCardRecord != null) {
                int status = presentCardRecord.getPresentStatus();
                if (status == 1
                    || status == 2) {
                    viewModel.setEmptyState(false);
                    return;
                }
            }
            Product product = record.getProduct();
            if (product != null) {
                supportAutoActive = ArrivalOrderAutoExec.isSupportAutoExec(record.getArrivalTime(),
                        product.getAutoExecFlag());
            }
        }
        Logger.d(TAG, "is support smart execute: " + supportAutoActive);
        viewModel.setEmptyState(supportAutoActive);
    }

    //业务的具体类型设置
    private void setServiceTypeButtons(RecordCouponDetailData record) {
        int type = record.getType();
        Logger.i(TAG, "type of service: " + type);
        // Each handled type fixes the loaded, pending and shown-dialog flags. Unknown types leave
        // them unchanged, so the shown-dialog value from initViewModel stays.
        switch (type) {
            case 1:
                viewModel.setLoaded(true);
                viewModel.setPending(false);
                viewModel.setDialogShown(false);
                break;
            case 2:
                viewModel.setLoaded(true);
                viewModel.setPending(true);
                viewModel.setDialogShown(false);
                break;
            case 3:
            case 5:
                viewModel.setLoaded(false);
                viewModel.setPending(false);
                viewModel.setDialogShown(false);
                break;
            case 4:
                viewModel.setLoaded(false);
                viewModel.setPending(true);
                viewModel.setDialogShown(false);
                break;
            case 6:
            case 8:
                viewModel.setLoaded(false);
                viewModel.setPending(false);
                viewModel.setDialogShown(true);
                break;
            case 7:
                viewModel.setLoaded(false);
                viewModel.setPending(true);
                viewModel.setDialogShown(true);
                break;
            default:
                break;
        }
    }

    /**
     * State 0 shows the apply text. It is clickable only when the invoice time is valid, and
     * otherwise it is blocked and greyed in both colours. States 1, 2 and 3 and unknown states are
     * clickable, and unknown states show empty text. The time line always uses the 48-hour
     * constant.
     */
    private void showInvoiceDetail(RecordCouponDetailData record) {
        int state = record.getInvoiceState();
        int topTextColor = ResUtils.getColor(R.color.h_textColorPrimary);
        int bottomTextColor = ResUtils.getColor(R.color.h_textColorSecondary);
        //默认可用
        viewModel.setBlocked(false);

        String detailText;
        boolean isExpired = false;
        Logger.d(TAG, "showInvoiceLayoutDetail, state: " + state);
        switch (state) {
            case 0:
                detailText = ResUtils.getString(R.string.product_invoice_apply);
                // False also when the record has no activated order or order trade, so such a
                // record shows the apply text greyed out.
                boolean isAvaiable = isInvoiceApplicable();
                if (!isAvaiable) {
                    viewModel.setBlocked(true);
                    topTextColor = bottomTextColor
                        = ResUtils.getColor(R.color.emui_primary_disable);
                } else {
                    isExpired = true;
                }
                break;
            case 1:
                detailText = ResUtils.getString(R.string.product_invoice_landing);
                isExpired = true;
                break;
            case 3:
                detailText = ResUtils.getString(R.string.product_invoice_fail);
                isExpired = true;
                break;
            case 2:
                detailText = ResUtils.getString(R.string.order_reocrd_bill_finish);
                isExpired = true;
                break;
            default:
                detailText = "";
                isExpired = true;
                break;
        }
        int hours = HOURS_OF_INVOICE_AVAILABLE;
        String timeText = ResUtils.getFormatString(R.string.product_invoice_time, hours);

        viewModel.setTopTextColor(topTextColor);
        viewModel.setHeaderHeight(bottomTextColor);
        viewModel.setSubtitle(detailText);
        viewModel.setTitle(timeText);
        viewModel.setInvoiceClickable(isExpired);
    }

    /**
     * The checks run in this order: activity valid, network up, record present, login for
     * account-bound type 4 orders, account match. Then the invoice state decides: 0 and 2 open the
     * invoice detail screen with that state, 1 shows the pending toast with 48 hours, 3 shows a
     * toast, and other states do nothing.
     */
    void jumpToInvoiceDownloadActivity() {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.e(TAG, "jumpToInvoiceDownloadActivity mActivity is null.");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.e(TAG, "network is err.");
            ToastUtils.show(R.string.nererrot_tip_txt);
            return;
        }

        if (couponData == null) {
            Logger.e(TAG, "mRecordCouponDetailData is null");
            return;
        }

        // Only type 4 records check that the user is logged in, and only when the order trade's
        // account type is not 0.
        if (couponData.getType() == 4) {
            ActivatedOrder activatedOrder = couponData.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                boolean hwIDLogined = ServiceManager.getInstance().isLogined();
                Logger.i(TAG, "jumpToInvoiceDownloadActivity hwIDLogined: " + hwIDLogined);

                if (orderTrade != null
                        && orderTrade.getAccountType() != 0 && !hwIDLogined) {
                    ToastUtils.showText(ResUtils.getString(R.string.not_login_account));
                    return;
                }
            }
        }

        if (shouldHideItem()) {
            ToastUtils.showText(ResUtils.getString(R.string.account_not_match));
            return;
        }

        int state = couponData.getInvoiceState();
        switch (state) {
            case 0:
                jumpToInvoiceDetail(0);
                break;
            case 1:
                String promptText = ResUtils.getFormatString(R.string.product_invoice_loading_toast,
                    HOURS_OF_INVOICE_AVAILABLE);
                ToastUtils.showText(promptText);
                break;
            case 2:
                jumpToInvoiceDetail(2);
                break;
            case 3:
                ToastUtils.show(R.string.product_invoice_weixin);
                break;
            default:
                break;
        }
    }

    /**
     * 已登录且订单属于其他账号时不允许操作
     *
     * @return 是否隐藏该项
     */
    private boolean shouldHideItem() {
        Logger.i(TAG, "shouldHideItem");
        boolean isExpired = false;
        ActivatedOrder activatedOrder = couponData.getActivatedOrder();
        if (activatedOrder != null) {
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            if (orderTrade == null) {
                return isExpired;
            }

            boolean hwIDLogined = ServiceManager.getInstance().isLogined();
            int accountType = orderTrade.getAccountType();
            boolean currentAccount = StringUtils
                .equals(orderTrade.getAccountId(), VSim.getAccount().getUserId());

            Logger.i(TAG, "shouldHideItem hwIDLogined: " + hwIDLogined
                    + ", accountType: " + accountType + ", currentAccount:" + currentAccount);
            if (hwIDLogined && accountType != 0 && !currentAccount) {
                isExpired = true;
            }
        }

        return isExpired;
    }

    private boolean isInvoiceApplicable() {
        ActivatedOrder activatedOrder = couponData.getActivatedOrder();
        if (activatedOrder == null) {
            return false;
        }

        OrderTrade orderTrade = activatedOrder.getOrderTrade();
        if (orderTrade == null) {
            return false;
        }

        // The decision is left to TimeCalculateUtils using the trade's pay time.
        return TimeCalculateUtils.isInvoiceTimeValid(orderTrade.getPayTime());
    }

    private void jumpToInvoiceDetail(int type) {
        Intent invoiceDetailIntent = new Intent();
        // The whole record is passed as an extra, with from set to 1, the account type, and the
        // invoice state chosen by the caller as invoice_type.
        invoiceDetailIntent.putExtra("details_data", couponData);
        invoiceDetailIntent.putExtra("from", 1);
        invoiceDetailIntent.setClass(activity, InvoiceDetailActivity.class);
        invoiceDetailIntent.putExtra("account_type", couponData.getAccountType());
        invoiceDetailIntent.putExtra("invoice_type", type);

        BaseActivity.safeStartActivity(activity, invoiceDetailIntent);
    }

    public void jumpToManualSwitch() {
        // Uses the record's current id, which isCurrentUsing may have replaced with the in-use
        // service id.
        ManualSwitchActivity.launch(activity,
                5, couponData.getId());
    }

    /**
     * 跳转至WebCompanion页面.
     */
    void jumpToWebCompanion() {
        Logger.i(TAG, "jumpToWebCompanionActivity.");
        WebCompanionActivity.launch(activity, "from_guide");
    }


    /**
     * 跳转至帮助与客服.
     */
    void jumpToHelper(View view) {
        Logger.i(TAG, "jumpToHelperActivity.");
        HelpAndCustomServicesHelper.getInstance().showHelpMenu(activity, view);
    }

    /**
     * 点击订单详情
     */
    void jumpToOrderInfo() {
        Logger.d(TAG, "jumpToOrderInfoActivity.");

        // Card mode opens the card info screen and ignores the coupon record.
        if (viewModel.isPresentCard()) {
            //礼品卡的订单信息
            CardInfoActivity.launch(activity, presentCardRecord);
            return;
        }

        if (couponData == null) {
            Logger.e(TAG, "RecordCouponDetailData is null");
            return;
        }

        // Detail data is filled only for type 3 from the available order's trade, type 4 from the
        // activated order's trade, and type 5 from the order record. Other types, or a missing
        // source, open the screen with an empty detail object.
        RecordCouponDetailData.DetailData detailData = new RecordCouponDetailData.DetailData();
        int type = couponData.getType();
        // The pay type used for fee formatting comes from the record here, not from the payType
        // field.
        int LocalType = couponData.getPayType();
        Logger.d(TAG, "jumpToOrderInfoActivity，type： " + type);

        switch (type) {
            case 3:
                AvailableOrder availableOrder = couponData.getAvailableOrder();
                if (availableOrder == null) {
                    break;
                }
                OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (orderTrade != null) {
                    detailData.setPayTime(orderTrade.getPayTime());
                    detailData.setTradeNo(orderTrade.getTradeNo());
                    // The original fee is formatted with the last argument true, while discount
                    // and coupon fees pass false. The pay amount is the currency symbol followed
                    // by the formatted price.
                    detailData.setOriginalFee(FeeUtils.formatFee(orderTrade.getOriginalFee(), LocalType, true));
                    detailData.setDiscountFee(FeeUtils.formatFee(orderTrade.getDiscountFee(), LocalType, false));
                    detailData.setCouponFee(FeeUtils.formatFee(orderTrade.getCouponFee(), LocalType, false));
                    detailData.setPayAmount(CurrencyUtil.getCurrencySymbol(orderTrade.getCurrency())
                        + CurrencyUtil.formatPrice(orderTrade.getPayAmount()));
                }
                break;
            case 4:
                ActivatedOrder activatedOrder = couponData.getActivatedOrder();
                if (activatedOrder != null) {
                    OrderTrade orderTrade1 = activatedOrder.getOrderTrade();
                    if (orderTrade1 != null) {
                        detailData.setPayTime(orderTrade1.getPayTime());
                        detailData.setTradeNo(orderTrade1.getTradeNo());
                        detailData.setOriginalFee(FeeUtils.formatFee(orderTrade1.getOriginalFee(), LocalType, true));
                        detailData.setDiscountFee(FeeUtils.formatFee(orderTrade1.getDiscountFee(), LocalType, false));
                        detailData.setCouponFee(FeeUtils.formatFee(orderTrade1.getCouponFee(), LocalType, false));
                        detailData.setPayAmount(CurrencyUtil.getCurrencySymbol(orderTrade1.getCurrency())
                            + CurrencyUtil.formatPrice(orderTrade1.getPayAmount()));
                    }
                }
                break;
            case 5:
                OrderRecord orderRecord = couponData.getOrderRecord();
                if (orderRecord != null) {
                    detailData.setPayTime(orderRecord.getPayTime());
                    detailData.setTradeNo(orderRecord.getTradeNo());
                    detailData.setOriginalFee(FeeUtils.formatFee(orderRecord.getOriginalFee(), LocalType, true));
                    detailData.setDiscountFee(FeeUtils.formatFee(orderRecord.getDiscountFee(), LocalType, false));
                    detailData.setCouponFee(FeeUtils.formatFee(orderRecord.getCouponFee(), LocalType, false));
                    detailData.setPayAmount(CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency())
                        + CurrencyUtil.formatPrice(orderRecord.getPayAmount()));
                }
                break;
            default:
                break;
        }
        OrderInfoActivity.launch(activity, couponData.getName(), detailData);
    }

    /**
     * 点击进入商品详情
     */
    void jumpToProductDetail() {
        Logger.d(TAG, "jumpToProductDetailActivity.");
        if (couponData == null) {
            Logger.e(TAG, "RecordCouponDetailData is null");
            return;
        }
        // Opens the product screen with the source string "5", the record's product and the record
        // itself.
        ProductDetailActivity.launch(activity, null, null,
                "5",
                couponData.getProduct(), null, null, 0, couponData);
    }

    /**
     *  支持范围点击进入.
     */
    void jumpToScopeOfServices() {
        Logger.d(TAG, "jumpToScopeOfServicesActivity.");
        if (couponData == null) {
            Logger.e(TAG, "RecordCouponDetailData is null");
            return;
        }
        ScopeOfServicesActivity.launch(activity, couponData.getScope(), couponData.getName(), ScopeType.COUPONSCOPE);
    }

    /**
     * 套餐详情页底部取消订单按钮
     */
    void onCancelClick(boolean isPresentChanged, int forceCancel) {
        Logger.i(TAG, "cancelAndRefund click.");
        boolean isShowCancelOrder = viewModel.isShowCancelOrder();
        boolean isShowRefundButton = viewModel.isShowRefundButton();
        Logger.i(TAG, "cancelOrder isShowCancelOrder: "
                + isShowCancelOrder + ",isShowRefundButton: " + isShowRefundButton);

        // Cancel takes precedence over refund. With neither flag set, the click does nothing.
        if (isShowCancelOrder) {
            cancelOrder(isPresentChanged, forceCancel);
        } else if (isShowRefundButton) {
            orderRefund();
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(boolean isPresentChanged, int forceCancel) {
        Logger.d(TAG, "cancelOrder start.");

        // The message is chosen in this order: the default present wording, then the enterprise
        // wording when pay type is 5, then the present-change wording, which overrides both.
        String message = ResUtils.getString(R.string.cancel_order_description_with_present);
        String title = ResUtils.getString(R.string.available_detail_cancel_order);

        String id = null;
        boolean isHwIDOrder = false;
        if (couponData != null) {
            id = couponData.getId();
            // The order counts as account-bound only when the account type is 2. The request uses
            // refund type 0 and no card id.
            isHwIDOrder = couponData.getAccountType()
                    == 2 ? true : false;
            boolean isEnterprise = couponData.getPayType() == 5;
            if (isEnterprise) {
                message = ResUtils.getString(R.string.enterprise_refund_tips);
            }
        }

        if (isPresentChanged) {
            message = ResUtils.getString(R.string.cancel_order_description_with_present_change);
            title = ResUtils.getString(R.string.available_detail_cancel_order_with_present_change);
        }

        showCancelDialog(message, id, 0, null, isHwIDOrder, forceCancel, title);
    }

    /**
     * 申请退款
     */
    void orderRefund() {
        Logger.d(TAG, "orderRefund start.");
        // Refund requires a login and passes the refund id last set by initOrderRefundView.
        boolean isHwIDLogined = ServiceManager.getInstance().isLogined();
        if (!isHwIDLogined) {
            ToastUtils.showText(ResUtils.getString(R.string.refund_account_not_match_tip));
            return;
        }
        new OrderRefundHelper().startRefund(activity, couponData, refundOrderId, viewModel.isCurrentUsing());
    }

    /**
     * 取消礼品卡订单.
     */
    void cancelPresentCard() {
        // A missing card record still shows the dialog, with null card and order ids. The request
        // uses refund type 1, the account-bound flag true and force flag 1.
        String cardId = null;
        String orderId = null;
        if (presentCardRecord != null) {
            cardId = presentCardRecord.getCardId();
            orderId = presentCardRecord.getOrderId();
        }

        String message = ResUtils.getString(R.string.cancel_order_description_new);
        showCancelDialog(message, orderId, 1, cardId, true, 1, ResUtils.getString(R.string.available_detail_cancel_order));
    }

    /**
     * 创建取消dialog对话框
     *
     * @param message 提示信息
     * @param id 订单id
     * @param isHwIDOrder 是否为华为账号订单
     */
    public void showCancelDialog(String message, final String id,
            final int refundType, final String cardId, final boolean isHwIDOrder, final int forceCancel,
            String title) {
        Logger.d(TAG, "create cancel dialog");

        // The dialog cannot be cancelled by back or an outside touch, so the user must choose a
        // button.
        final SimpleDialog simpleDialog = new SimpleDialog().
                setMessage(message).
                setTitle(title).
                setCancelable(false).
                setCanceledOnTouchOutside(false).
                setPositiveText(ResUtils.getString(R.string.open_vsim_renegodialog_button)).
                setNegativeText(ResUtils.getString(R.string.feedback_submitdialog_cancel));

        simpleDialog.setPositiveAction(new BaseDialog.OnAction() {
                @Override
                public boolean onAction() {
                    // Network is checked when the user taps, not when the dialog opens. Without
                    // network only a toast shows and no request is sent.
                    if (NetworkUtils.isNetworkAvailable()) {
                        showProgressDialog();
                        // 发送消息给VSim服务
                        sendCancelOrderRequest(id, refundType, cardId, isHwIDOrder, forceCancel);
                    } else {
                        ToastUtils.show(R.string.nererrot_tip_txt);
                    }

                    return super.onAction();
                }
            });
        // Shown on the current foreground activity, which may differ from this presenter's
        // activity.
        simpleDialog.show(BaseActivity.getCurrentActivity());
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog()
                    .setMessage(ResUtils.getString(R.string.vsim_loading_text))
                    .setCanceledOnTouchOutside(false);
            // The progress dialog's key action finishes the whole activity instead of only closing
            // the dialog.
            progressDialog.setKeyAction(new BaseDialog.OnAction() {
                @Override
                public boolean onAction() {
                    if (activity != null) {
                        Logger.i(TAG, "user cancel, finish");
                        activity.finish();
                    }
                    return super.onAction();
                }
            });
        }
        progressDialog.show(activity);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void sendCancelOrderRequest(String id,
                       final int refundType, String cardId, boolean isHwIDOrder,
                        int forceCancel) {
        // The record must exist and the activity must be valid. Otherwise the progress dialog
        // opened by the caller is dismissed and a failure toast shows.
        if (couponData != null && BaseActivity.isActivityValid(activity)) {
            Logger.d(TAG, "mData.getId(): " + id + ";refundType:" + refundType
                + ";cardId: " +  cardId + ";isHwIDOrder: "
                    + isHwIDOrder + ";forceCancel:" + forceCancel);
            // The request waits up to 60000 ms. A timeout reaches onFailure, which dismisses the
            // progress dialog and shows the failure toast.
            final String orderId = id;
            VSim.getInstance()
                .cancelOrder(orderId, refundType, cardId, isHwIDOrder,
                    forceCancel, new ResultListener<VSimResponse>() {

                        @Override
                        public void onFailure() {
                            Logger.d(TAG, "sendCancelOrderReq timeout.");
                            dismissProgressDialog();
                            showCancelFailedToast();
                        }

                        @Override
                        public void onSuccess(VSimResponse response) {
                            dismissProgressDialog();
                            // A null response counts as a failure. Any code not handled below also
                            // gets the generic failure toast.
                            if (response == null) {
                                showCancelFailedToast();
                            } else {
                                int cancelStatus = response.getCode();
                                Logger.d(TAG, "sendCancelOrderReq result code: " + cancelStatus);
                                switch (cancelStatus) {
                                    case 0:
                                        Logger.d(TAG, "sendCancelOrder broadcast.");
                                        AccessibilityUtils.announce(ResUtils
                                            .getString(R.string.talkback_cancel_order_result));
                                        // 取消成功
                                        BroadcastUtils.sendBroadcast("cancel_order_action");
                                        // The cache refresh with argument 2 and dispatcher event
                                        // 133 are issued before navigation and before this
                                        // activity finishes.
                                        AvailableServiceCache.refresh(2);
                                        Dispatcher.getInstance().send(133, null);
                                        Intent intent;
                                        // Refund type 1 opens the coupon history tab with a from
                                        // extra. Every other refund type opens the order history
                                        // screen.
                                        if (refundType == 1) {//表示取消礼品卡
                                            intent = new Intent(activity, HistoryCouponTabActivtiy.class);
                                            intent.putExtra("from", "cancel_present_card");
                                        } else {
                                            intent = new Intent(activity, HistoryOrderRecordActivity.class);
                                        }

                                        activity.startActivity(intent);
                                        activity.finish();
                                        break;
                                    case 14301:
                                        // 订单已经被取消
                                        ToastUtils.show(R.string.order_has_been_cancelled_tip);
                                        // When the order is already cancelled, the broadcast still
                                        // goes out but this screen stays open.
                                        BroadcastUtils.sendBroadcast("cancel_order_action");
                                        break;
                                    case 14003:
                                        // Code 14003 goes back through onCancelClick with
                                        // isPresentChanged true and force flag 1. If the cancel
                                        // flag is still set, a new dialog opens with the
                                        // present-change title and message.
                                        onCancelClick(true, 1);
                                        break;
                                    case 10024:
                                    case 10025:
                                    // Codes 10024, 10025, 90042 and 90047 share one toast, and
                                    // 90043 has its own.
                                    case 90042:
                                    case 90047:
                                        ToastUtils.show(R.string.servicetoken_invalid);
                                        break;
                                    case 90043:
                                        ToastUtils.show(R.string.userid_not_match);
                                        break;
                                    default:
                                        showCancelFailedToast();
                                        break;
                                }
                            }
                        }
                    }, 60000L);
        } else {
            Logger.e(TAG, "data is null or activity is not valid : " + (couponData == null));
            dismissProgressDialog();
            // 取消失败 给出提示
            showCancelFailedToast();
        }
    }

    private void showCancelFailedToast() {
        ToastUtils.show(R.string.cancel_order_failed);
    }

    /**
     * 点击进入Web页面.
     */
    void jumpToWebMessage() {
        WebMessageActivity.launch(activity, PresentCouponUrlUtils.getUrl());
    }

    /**
     * 点击进入使用说明.
     */
    void jumpToUseInstructions() {
        Logger.d(TAG, "useInstruction");
        // Requires presentCardRecord to be non-null. Missing card info returns without navigating.
        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger.e(TAG, "presentCard is null. ");
            return;
        }
        UsedInstructionsActivity.launch(activity, 3, presentCard.getDescription());
    }

    /**
     * 点击分享卡片.
     */
    void shareCard() {
        Logger.i(TAG, "cardDetail, share card enter. ");

        //从卡预加载状态下不允许分享
        int exchangedState = VSimStateManager.getInstance().getCurrentState();
        // The preload state blocks sharing only when Wi-Fi is not connected. A general connection
        // check follows.
        if (exchangedState == VSimStateManager.SLAVE_PRELOAD
                && !NetworkUtils.isWifiConnected(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "state is SLAVE_PRELOAD. ");
            ToastUtils.show(R.string.share_slave_preload);
            return;
        }

        if (!NetworkUtils.isConnected(ContextUtils.getApplicationContext())) {
            Logger.i(TAG, "no network. ");
            ToastUtils.show(R.string.nererrot_tip_txt);
            return;
        }

        if (presentCardRecord == null) {
            Logger.w(TAG, "cardData is null. ");
            return;
        }

        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger.w(TAG, "presentCard is null. ");
            return;
        }
        String cardId = presentCardRecord.getCardId();
        String carPid = presentCardRecord.getCardInfo().getId();
        int cardType = presentCard.getCardType();
        // The card id and the card info id must both be present. The share URL is built from them,
        // and the share info uses the card type and a completion callback.
        if (cardId == null || carPid == null) {
            Logger.w(TAG, "cardId or carPid is null. ");
            return;
        }

        String shareUrl = PresentCardUtils.buildShareUrl(carPid, cardId,
            null);
        // The share task is kept so the activity's destroy action can cancel it.
        shareTask = ShareUtils.share(activity, shareUrl,
            PresentCardUtils.buildShareInfo(cardType, getShareAction(),
            2), 0, 2);
    }

    /**
     * After a share, the present status becomes 1 and the model is rebuilt. For example,
     * updateSmartExecute then clears the empty state for types 3, 5 and 6, and setPackageButtons
     * hides the banner and the detail button.
     */
    private Action0 getShareAction() {
        return new Action0() {
            @Override
            public void call() {
                Logger.i(TAG, "getShareAction. ");
                if (presentCardRecord != null) {
                    // 更新赠送状态
                    presentCardRecord.setPresentStatus(1);
                }
                initViewModel();
                bindData(couponData, isCurrentUsing());
            }

        };
    }

    /*
     * 去使用
     */
    void onUseClick() {
        if (couponData == null) {
            return;
        }

        // Type 8 goes straight to the card use helper. Every other type must first confirm in a
        // dialog before enableVSim runs.
        if (couponData.getType() != 8) {
            showEnableConfirmDialog();
        } else {
            useCardCoupon();
        }
    }

    /*
     * 检查状态并提示
     */
    void showEnableStateToast() {
        if (couponData == null) {
            return;
        }

        // Uses the same cache lookup as initCardButtonEnable, but reads the stored enable state
        // without rechecking a -1 value.
        String id = couponData.getId();
        AvailableServiceData data = AvailableServiceSelector.selectForSlave(
                AvailableServiceMemoryCache.getInstance().getCachedServices(), id, id);
        if (data == null) {
            Logger.e(TAG, "initCardButtonEnable data is null.");
            return;
        }

        int enableState = data.getEnableState();
        Logger.i(TAG, "enableState:" + enableState);

        boolean isPresentCard = viewModel.isPresentCard();
        // State 10001 shows a card or a service-area toast depending on card mode. State 10002
        // shows a toast outside card mode only. Other states show nothing.
        if (enableState == 10001) {
            int id1 = isPresentCard ? R.string.out_of_service_present_card_tip
                    : R.string.enter_service_area;
            ToastUtils.show(id1);
        } else if (enableState == 10002) {
            if (isPresentCard) {
                return;
            }
            ToastUtils.show(R.string.package_not_valid_for_use);
        }
    }

    /**
     * 关闭卡片的点击事件处理
     */
    void onCardCloseClick() {
        Logger.i(TAG, "cardClose click");
        showDisconnectDialog();
    }

    /**
     * 断开连接提示对话框
     */
    private void showDisconnectDialog() {
        Logger.d(TAG, "showDisconnectDialog");
        // A dialog that is still showing blocks a second one. Otherwise a fresh dialog is built
        // each time, and confirming runs DisableVSimSubTask.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger.i(TAG, "showDisconnectDialog mDisconnectDialog is error");
            return;
        }
        disconnectDialog = new SimpleDialog();
        disconnectDialog
            .setMessage(ResUtils.getString(R.string.disable_vsim_dialog_content_2));
        disconnectDialog.setTitle(ResUtils.getString(R.string.disable_vsim_dialog_title_2));
        disconnectDialog
            .setNegativeText(ResUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResUtils.getString(R.string.common_sure));
        disconnectDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                Logger.i(TAG, "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().execute();
                return super.onAction();
            }
        });
        disconnectDialog.show(BaseActivity.getCurrentActivity());
    }

    private void showEnableConfirmDialog() {
        final SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.package_card_use_dialog));
        dialog.setPositiveText(ResUtils.getString(R.string.package_card_enable));
        dialog.setNegativeText(ResUtils.getString(R.string.dialog_cancel));
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                enableVSim();
                return super.onAction();
            }
        });

        // The dialog is shown on the UI thread on this presenter's activity, and confirming runs
        // enableVSim.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show(activity);
            }
        });
    }

    private void enableVSim() {
        // Empty strings are the defaults when there is no record or product. A type 1 record sends
        // its id as the coupon id, and any other type sends it as the order id.
        String orderId = "";
        String couponId = "";
        String productId = "";
        if (couponData != null) {
            Product product = couponData.getProduct();
            if (product != null) {
                productId = product.getProductId();
            }

            String id = couponData.getId();
            if (couponData.getType() == 1) {
                couponId = id;
            } else {
                orderId = id;
            }
        }

        Logger.d(TAG, "enableVSim orderId : " + orderId + " ,couponId : " + couponId);

        // The analytics event is sent before the status and network checks, so it is recorded even
        // when enabling stops early.
        if (entrySource == 1 || entrySource == 2) {
            int offlineType = entrySource == 1 ? 2 : 4;
            ActiveOrderBean activeOrderBean = new ActiveOrderBean(offlineType);
            activeOrderBean.setEventId("hiskytone_order_enable_click");
            HiAnalyticsReport.getInstance().onEvent(activeOrderBean);
        }

        ViewStatus status = ViewStatusTranslator.getInstance().getCurrentStatus();
        // Error statuses and airplane mode are passed to EnableVSimErrorHelper with the ids and
        // fixed values 3 and 134 instead of starting the task.
        if (ViewStatusUtils.isErrorStatus(status) || status == ViewStatus.AIRMODE) {
            EnableVSimErrorHelper.getInstance().handleEnableError(3, orderId, productId, couponId, 134);
            return;
        }

        if (!NetworkUtils.isConnected(ContextUtils.getApplicationContext())) {
            ToastUtils.show(R.string.nererrot_tip_txt);
            return;
        }
        // The task runs with the three ids and true, and its result is handled by a callback from
        // ActiveOrderCouponHelper built from the same ids.
        ActiveOrderCouponTask.getInstance().execute(orderId, couponId, productId, true)
                .addCallback(ActiveOrderCouponHelper.createCallback(orderId, couponId, productId));
    }

    private void useCardCoupon() {
        // The card record is passed as is. Outside card mode it may be null.
        CardCouponUseUtils.useCard(presentCardRecord);
    }

    /**
     * 套餐按钮点击.
     */
    public void onPackageButtonClick() {
        Logger.i(TAG, "packageButton click. ");

        boolean showDisable = viewModel.isShowDisable(); // 显示关闭按钮
        boolean showEnable = viewModel.isHighlighted(); // 显示激活按钮

        Logger.i(TAG, "packageButton showVSimDisable: "
                + showDisable + ",showVSimEnable: " + showEnable);

        // Close takes precedence over enable. Enabling from here calls enableVSim without the
        // confirm dialog that onUseClick shows. With neither flag set, nothing happens.
        if (showDisable) {
            showDisconnectDialog();
            return;
        }

        if (showEnable) {
            enableVSim();
        }
    }

}
