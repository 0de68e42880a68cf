/*
 * Drives an order or card detail page. It turns a RecordCouponDetail, plus an optional
 * PresentCardRecord, into display flags and texts on a CardViewModel, and it handles the page's
 * user actions: enable, disable, cancel, refund, invoice, share and the page jumps. The
 * constructor fills the view model, does a first refreshView, and then registers two listeners: a
 * VSimDataSupplier observer and a UiServiceBus handler on channel 35. Both are removed by activity
 * destroy listeners. refreshView runs many small update steps in a fixed order, because later
 * steps read the flags that earlier steps wrote. Every step works on the shared mutable data
 * field, and checkCurrentUsing can rewrite that field.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ScopeType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.userauth.AuthResult;
import com.huawei.hiskytone.model.vsim.VsimInfo;
import com.huawei.hiskytone.repositories.memory.AvailableDataChecker;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.ui.HistoryCouponTabActivtiy;
import com.huawei.hiskytone.ui.HistoryOrderRecordActivity;
import com.huawei.hiskytone.ui.ManualSwitchActivity;
import com.huawei.hiskytone.ui.OrderInfoActivity;
import com.huawei.hiskytone.ui.PresentCardUtils;
import com.huawei.hiskytone.ui.ProductDetailActivity;
import com.huawei.hiskytone.ui.ProductListFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UsedInstructionsActivity;
import com.huawei.hiskytone.utils.CardCouponUseUtils;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.utils.OrderRefundHelper;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.widget.vsimview.VSimDetailCardView;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.FeeUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.TypeAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.PresentCardRecord2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.ProductAnalyticsParams;
import com.huawei.hms.network.networkkit.api.ScopeInfo;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import lombok.NonNull;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.ShareManager;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * 订单与卡券详情页 presenter
 *
 */
public class DetailsPresenter {
    /**
     * 类名常量.
     */
    private static final String TAG = "DetailsPresenter";
    /**
     * 退款type初始值为0.
     */
    public static final int DEFAULT_REFUND_TYPE = 0;
    /**
     * Sixty seconds. It is passed to OrderService.cancelBooking as the request timeout; if the
     * request times out, CancelOrderCallback.onTimeout dismisses the loading dialog and shows the
     * failure toast.
     */
    private static final int TIMEOUT_MS = 60000;
    /**
     * Used in two places. onShareAction writes it as the present status after a share, and
     * cancelPresentCard passes it as the forceCancel argument.
     */
    private static final int TYPE_PRESENT = 1;
    private static final int TYPE_NONE = 0;
    private static final int TYPE_SELECTED = 1;
    /**
     * Read only in setEnableByStatus, and only while the service is active. A status in this list
     * hides the price button; any other status hides the purchase and agreement flags instead.
     * CHECKPAY_LOADING_NORMAL is also in DISABLED_STATUSES.
     */
    private static final List<ViewStatus> LOADING_STATUSES = Arrays
            .asList(ViewStatus.OPENING, ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
                    ViewStatus.SLAVE_REGISTERING, ViewStatus.LOADING_MASTER,
                    ViewStatus.LOADING_SLAVE, ViewStatus.CHECKPAY_LOADING_NORMAL);
    /**
     * Holds the whole page state. Several update methods read back flags that an earlier step
     * wrote during the same refresh. If calls are reordered, those reads see stale values.
     */
    private final CardViewModel viewModel;
    /**
     * Consulted only through FileUriUtils.isFromRefund in initOrderRefundView. There it forces the
     * refund button on and skips the cancel-button decision.
     */
    private final String sourcePage;
    private final PresentCardRecord presentCardRecord;
    private final BaseActivity activity;
    /**
     * Taken from the constructor's data. setData does not change it, so updateInvoiceLayout and
     * updateCardUseButtons keep using the first record's pay tool type.
     */
    private final int payType;
    private final String prePageSecond;
    /**
     * Read by initCardButtonEnable. When the translator's current status is in this list, the
     * price button is disabled whatever the service's enable state is.
     */
    public final List<ViewStatus> DISABLED_STATUSES = Arrays.asList(
            ViewStatus.CLOSING, ViewStatus.ROOT, ViewStatus.LOW_VERSION,
            ViewStatus.AIRMODE, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING,
            ViewStatus.NOT_SUPPORT, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR,
            ViewStatus.SLAVE_LOW_STOCK, ViewStatus.WIFI_NETWORK_ERROR,
            ViewStatus.CHECKPAY_LOADING_NORMAL);
    /**
     * productId and productType are derived once in the constructor. They are used only for
     * analytics events and are handed to CancelOrderCallback.
     */
    private int productType;
    private RecordCouponDetail data;
    private String productId;
    /**
     * Overwritten by the constructor argument. handleEnableVSim reports an enable-click event only
     * for values 1, 2 and 8.
     */
    private int sourceType = -1;
    /**
     * Created lazily by showLoadingDialog and reused for every later cancel request.
     * dismissLoading does nothing until it exists.
     */
    private ProgressDialogBuilder loadingDialog;
    /**
     * Last header type received on bus channel 35. It stays null until the first event arrives;
     * while it is null, the non-immersive header path picks the black back icon and a light status
     * bar.
     */
    private VSimDetailCardView.VSimDetailHeaderBgType headerBgType;
    private boolean isImmersive;
    /**
     * Together with lastDataType, this lets onViewStatusChanged skip refreshes when neither the
     * status nor the data's source type has changed. The initial values are null and 0.
     */
    private ViewStatus lastViewStatus;
    private int lastDataType;
    /**
     * Kept so showDisconnectDialog can refuse to open a second dialog while the previous one is
     * still showing.
     */
    private SimpleDialog2 disconnectDialog = null;
    /**
     * Starts as the id passed to the constructor. initOrderRefundView replaces it with the
     * activated order's sh id whenever an activated order exists, even when that id is empty.
     * orderRefund passes it on.
     */
    private String refundId;

    /**
     * 构造
     *
     * @param viewModel viewModel
     * @param activity activity
     * @param data data
     * @param cardRecord cardRecord
     * @param presentPage presentPage
     * @param id id
     * @param sourceType sourceType
     * @param prePageSecond prePageSecond
     */
    public DetailsPresenter(@NonNull CardViewModel viewModel, @NonNull BaseActivity activity,
        RecordCouponDetail data, PresentCardRecord cardRecord, String presentPage, String id,
        int sourceType, String prePageSecond) {
        // The data argument must not be null: the constructor and initDetailView dereference it
        // directly, even on present-card pages.
        this.viewModel = viewModel;
        sourcePage = presentPage;
        presentCardRecord = cardRecord;
        this.data = data;
        this.activity = activity;
        this.refundId = id;
        payType = data.getPayToolType();
        this.sourceType = sourceType;
        this.prePageSecond = prePageSecond;
        // The product id and type come from the fee detail product when there is one. Otherwise
        // they come from the present card, with the id taken from the card and the type fixed at
        // 4. If neither exists, productId stays null and productType stays 0.
        Product2 product = data.getFeeDetail();
        if (product != null) {
            productId = product.getProductId();
            productType = product.getType();
        } else if (cardRecord != null) {
            productId = cardRecord.getCardId();
            productType = 4;
        }
        // The order here is required. initDetailView sets the bind-card flag and the card info
        // before registerViewStatus runs the first refreshView, which reads that flag. The bus
        // registration comes last.
        initDetailView();
        registerViewStatus();
        registerBusEvents(activity);
    }

    /**
     * Maps the data's source type to the brand, buy and bind-card flags. For example, type 7 gives
     * brand false, buy true and bind-card true. This overrides the bind-card flag that
     * initDetailView set: a present card whose source type is 3 ends up on the package-button
     * path. Unlisted types, such as 9, keep the earlier flags.
     */
    private void applyServiceButtons(RecordCouponDetail data) {
        int serviceType = data.getSourceType();
        Logger2.info(TAG, "type of service: " + serviceType);
        switch (serviceType) {
            case 1:
                viewModel.setShowBrand(true);
                viewModel.setShowBuy(false);
                viewModel.setShowBindCard(false);
                break;
            case 2:
                viewModel.setShowBrand(true);
                viewModel.setShowBuy(true);
                viewModel.setShowBindCard(false);
                break;
            case 3:
            case 5:
                viewModel.setShowBrand(false);
                viewModel.setShowBuy(false);
                viewModel.setShowBindCard(false);
                break;
            case 4:
                viewModel.setShowBrand(false);
                viewModel.setShowBuy(true);
                viewModel.setShowBindCard(false);
                break;
            case 6:
                viewModel.setShowBrand(false);
                viewModel.setShowBuy(false);
                viewModel.setShowBindCard(true);
                break;
            case 7:
                viewModel.setShowBrand(false);
                viewModel.setShowBuy(true);
                viewModel.setShowBindCard(true);
                break;
            case 8:
                viewModel.setShowBrand(false);
                viewModel.setShowBuy(false);
                viewModel.setShowBindCard(true);
                break;
            default:
                break;
        }
    }

    /**
     * Must run after updateCancelButton, whose purchase flag it reads. no-card is shown only when
     * both the purchase and brand flags are true.
     */
    private void updateSwitchEnable() {
        boolean switchEnable = viewModel.isShowPurchase() && viewModel.isShowBrand();
        viewModel.setShowNoCard(switchEnable);
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The purchase flag is the ad flag, set earlier by updateSmartExecute, minus the buy and trial
     * cases. For example, source type 1 with smart execute supported and a non-trial order gives
     * true.
     */
    private void updateCancelButton() {
        boolean isShowCancelOrder =
                viewModel.isShowAd() && !viewModel.isShowBuy() && !viewModel.isShowTrial();
        viewModel.setShowPurchase(isShowCancelOrder);
    }

    /**
     * The present-card buttons need both the bind-card flag and a non-null present card record;
     * anything else takes the package path. Each path calls initCardButtonEnable itself.
     */
    private void showCardButton(RecordCouponDetail data) {
        Logger2.debug(TAG, "showCardButton start");
        int type = data.getSourceType();
        if (viewModel.isShowBindCard() && presentCardRecord != null) {
            showCardButtons(type);
            initCardButtonEnable();
        } else {
            showPackageButtons(type);
        }
    }

    /**
     * Returns early when theme adaptation is off or there is no window or decor view. In a light,
     * non-night theme it adds both the light status bar flag and the light navigation bar flag. In
     * a dark theme it writes the flags back unchanged.
     */
    private static void setLightStatusBar(Window window) {
        if (!SysUtils.needsThemeAdapter()) {
            return;
        }

        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        int vis = decorView.getSystemUiVisibility();
        if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * Clears only the light status bar flag. A light navigation bar flag added by
     * setLightStatusBar stays set.
     */
    private static void clearLightStatusBar(Window window) {
        if (!SysUtils.needsThemeAdapter()) {
            return;
        }
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null) {
            return;
        }
        int vis = decorView.getSystemUiVisibility();
        vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * If the current status is closed or airplane mode, the request goes to EnableVSimErrorHelper
     * with fixed codes instead. Without network it only shows a toast. Otherwise it starts the
     * activation task with prompts and passes the result to a consumer built from the same ids and
     * page duration.
     */
    private void enableVSimWithOrder(String productId, String orderId, String couponId) {
        ViewStatus viewStatus = ViewStatusTranslator.getInstance().getViewStatus();
        if (ViewStatusUtils.isClosed(viewStatus) || viewStatus == ViewStatus.AIRMODE) {
            EnableVSimErrorHelper.getInstance().startEnableVSimDefault(3, orderId, productId, couponId, 134);
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        ActiveOrderCouponTask.getInstance()
                .activeOrderCouponWithPrompts(orderId, couponId, productId, true, null,
                        prePageSecond)
                .thenAccept(ActiveOrderCouponHelper
                        .createResultConsumerWithParams(orderId, couponId, productId, null,
                                prePageSecond));
    }

    /**
     * Works out which id is an order and which is a coupon. The product name is first taken as the
     * coupon id. For any source type other than 1, it moves to orderId and couponId becomes empty;
     * for type 9, the pay-after-use free-benefits order id replaces it when that id is non-empty.
     * Example: type 4 with product name "A" gives orderId "A" and couponId "".
     */
    private void handleEnableVSim() {
        String productId = "";
        String orderId = "";
        String couponId = "";
        if (data != null) {
            Product2 product = data.getFeeDetail();
            if (product != null) {
                productId = product.getProductId();
            }
            couponId = data.getProductName();
            int dateType = data.getSourceType();
            if (dateType != 1) {
                if (dateType == 9) {
                    String freeBenefitsOrderId = PayAfterUseUtils.getPayAfterUseFreeBenefitsOrderId();
                    Logger2.debug(TAG, "payAfterUseFreeBenefitsOrderId is null: "
                            + StringUtils3.isEmpty(freeBenefitsOrderId));
                    if (!StringUtils3.isEmpty(freeBenefitsOrderId)) {
                        couponId = freeBenefitsOrderId;
                    }
                }
                orderId = couponId;
                couponId = "";
            }
        }
        Logger2.debug(TAG, "enableVSim orderId : " + orderId + " ,couponId : " + couponId);
        if (sourceType == 1 || sourceType == 2 || sourceType == 8) {
            // Source type 1 reports event type 2; types 2 and 8 report event type 4.
            PageStatisticsEvent event = new TypeAnalyticsEvent(sourceType != 1 ? 4 : 2);
            event.setPageType("hiskytone_order_enable_click");
            event.setPrePageDuration(prePageSecond);
            HiAnalyticsReporter.getInstance().setCommonParams(event);
        }
        // Authentication is checked in this order: trial orders skip it, orders outside an auth
        // area skip it, and otherwise an auth state of 3, or NetworkUtils2.isNetworkConnected() returning false, lets the
        // enable go ahead without a query.
        if (this.data.isTryoutActivated()) {
            Logger2.info(TAG, "enableVSim, TryOutOrder not needAuth");
            enableVSimWithOrder(productId, orderId, couponId);
        } else if (!UserAuthService.get().needAuthArea(this.data.getCoverage())) {
            Logger2.info(TAG, "enableVSim, not in needAuth area");
            enableVSimWithOrder(productId, orderId, couponId);
        } else {
            int authState = UserAuthService.get().getAuthState();
            Logger2.info(TAG, "enableVSim, AuthState: " + authState);
            if (!NetworkUtils2.isNetworkConnected() || authState == 3) {
                enableVSimWithOrder(productId, orderId, couponId);
            } else {
                // Auth is known to be needed here, but its state is neither 3 nor checked offline.
                // The fresh state is loaded asynchronously, and onAuthResult decides whether to
                // enable.
                checkUserAuth(productId, orderId, couponId);
            }
        }
    }

    private void showDescription(RecordCouponDetail data) {
        Logger2.debug(TAG, "showDescription, desc: " + data.getBrandName());
        // The card name shown on the page comes from the record's brand name field.
        viewModel.setCardName(data.getBrandName());
    }

    /**
     * Present-card button layout. The recharge and coupon flags, which are the refund and cancel
     * buttons, are always off here. isBuyer compares the order's account id with the signed-in
     * user id. Type 6 uses the card-use buttons. Type 7 shows the continued-use subtitle. Type 8
     * depends on the card status: 0 is handled like type 6, 5 shows the small card, and any other
     * status shows the address value.
     */
    private void showCardButtons(int type) {
        int presentStatus = presentCardRecord.getPresentStatus();
        int cardStatus = presentCardRecord.getCardStatus();
        viewModel.setShowRecharge(false);

        viewModel.setShowCoupon(false);

        String orderAccountId = presentCardRecord.getOrderAccountID();
        String userId = AccountService2.get().getUserId();
        boolean isBuyer = StringUtils3.equalsNullSafe(orderAccountId, userId);
        Logger2.debug(TAG,
                "orderAccountId: " + orderAccountId + ", userID：" + userId + ", isBuyer: "
                        + isBuyer);
        Logger2.info(TAG, "showButton presentStatus: " + presentStatus + ", cardStatus："
                + cardStatus + ", type: " + type + ", payType: " + payType);
        switch (type) {
            case 6:
                updateCardUseButtons(presentStatus, isBuyer);
                break;
            case 7:
                viewModel.setSubtitle(ResourceUtils.getString(R.string.continued_use_btn_text));
                viewModel.setShowCardEntry(false);
                viewModel.setShowFreeCard(false);
                viewModel.setShowSmallCard(false);
                viewModel.setShowLimit(false);
                // The countdown flag mirrors refreshView's hasActive argument. While the service
                // is in use, redeem replaces the address value.
                if (viewModel.isShowCountdown()) {
                    viewModel.setShowAddressValue(false);
                    viewModel.setShowRedeem(true);
                } else {
                    viewModel.setShowAddressValue(true);
                    viewModel.setShowRedeem(false);
                }
                break;
            case 8:
                viewModel.setSubtitle(ResourceUtils.getString(R.string.card_use_title));
                if (cardStatus == 0) {
                    updateCardUseButtons(presentStatus, isBuyer);
                } else {
                    viewModel.setShowRedeem(false);
                    if (cardStatus == 5) {
                        viewModel.setShowAddressValue(false);
                        viewModel.setShowSmallCard(true);
                        viewModel.setShowLimit(false);
                    } else {
                        viewModel.setShowAddressValue(true);
                    }
                    viewModel.setShowCardEntry(false);
                    viewModel.setShowFreeCard(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * The order here matters. The VSim buttons come first, then the price enable, and last the
     * refund view, which can override the recharge and coupon flags.
     */
    private void showPackageButtons(int type) {
        Logger2.debug(TAG,
                "showPackageButton type: " + type + "isCurrentUsing(): " + viewModel.isShowCountdown());
        updateVSimButtons(VSimDataSupplier
                .getInstance().getUsingInfo(), type);
        initCardButtonEnable();
        initOrderRefundView();
    }

    /**
     * The hint defaults to the cancel text. The refund button shows when the activated order has a
     * non-empty sh id or the page was opened from a refund. For example, opened from a refund with
     * an empty sh id: refund is shown and the cancel block is skipped. Pay tool type 9 with a
     * non-zero amount hides both buttons at the end, overriding everything above.
     */
    private void initOrderRefundView() {
        boolean isFromRefund = FileUriUtils.isFromRefund(sourcePage);
        Logger2.debug(TAG, "initOrderRefundView isFromRefund :" + isFromRefund + " ,isActivated() "
                + viewModel.isShowBuy());
        ActivatedOrder order = data.getActivatedOrder();
        viewModel.setCardHint(ResourceUtils.getString(R.string.available_detail_cancel_order));
        if (order != null) {
            refundId = order.getShId();
            boolean isShowRefundButton = !StringUtils3.isEmpty(refundId) || isFromRefund;

            Logger2.debug(TAG,
                    "initOrderRefundView sh ：" + refundId + "showRefundButton :"
                            + isShowRefundButton);
            viewModel.setShowRecharge(isShowRefundButton);
            if (isShowRefundButton) {
                viewModel.setCardHint(ResourceUtils.getString(R.string.apply_drawback));
            }
        }
        if (!isFromRefund) {
            boolean isShowCancelOrder =
                    !viewModel.isShowBuy() && !viewModel.isShowBrand() && !viewModel.isShowTrial();

            viewModel.setShowCoupon(isShowCancelOrder);
            if (isShowCancelOrder) {
                viewModel.setCardHint(ResourceUtils.getString(R.string.available_detail_cancel_order));
            }
        }
        if (data.getPayToolType() == 9
                && data.getAmount() != 0) {
            viewModel.setShowRecharge(false);
            viewModel.setShowCoupon(false);
        }
    }

    /**
     * The dialog is built once and cannot be dismissed by touching outside. Pressing back on it
     * finishes the whole activity.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.vsim_loading_text))
                    .setCanceledOnTouchOutside(false);
            loadingDialog.setBackKeyHandler(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    if (activity != null) {
                        Logger2.info(TAG, "user cancel, finish");
                        activity.finish();
                    }
                    return super.shouldDismiss();
                }
            });
        }
        loadingDialog.show2(activity);
    }

    /**
     * Present-card pages keep their header untouched. In immersive mode, the colours follow dark
     * or night theme and use the activity's window. Otherwise the background is transparent and
     * the back icon follows the last header type: NORMAL and LIMIT give a white icon with the
     * light flag cleared, and any other type, or null, gives a black icon.
     */
    private void updateHeaderStyle(Window window, boolean currentUsing, int tag) {
        if (presentCardRecord != null) {
            return;
        }

        if (isImmersive) {
            if (SysUtils.isDarkTheme() || SysUtils.isNightMode()) {
                viewModel.setBgColorRes(R.color.details_black);
                viewModel.setCardType(R.drawable.ic_public_back_white);
                clearLightStatusBarAsync(activity.getWindow());
            } else {
                viewModel.setBgColorRes(R.color.h_color_appbar_subbg);
                viewModel.setCardType(R.drawable.ic_public_back_black);
                setLightStatusBarAsync(activity.getWindow());
            }
        } else {
            viewModel.setBgColorRes(R.color.transparent);
            if (headerBgType == VSimDetailCardView.VSimDetailHeaderBgType.NORMAL
                    || headerBgType == VSimDetailCardView.VSimDetailHeaderBgType.LIMIT) {
                viewModel.setCardType(R.drawable.ic_public_back_white);
                clearLightStatusBarAsync(window);
            } else {
                viewModel.setCardType(R.drawable.ic_public_back_black);
                setLightStatusBarAsync(window);
            }
        }
    }

    /**
     * The status bar flag change is posted to the UI thread through ThreadUtils, so callers on any
     * thread can request it.
     */
    private void clearLightStatusBarAsync(Window window) {
        ThreadUtils.runOnUiThread(() -> clearLightStatusBar(window));
    }

    private void setLightStatusBarAsync(Window window) {
        ThreadUtils.runOnUiThread(() -> setLightStatusBar(window));
    }

    /**
     * The enable button shows only when the service is not in use, the fee info is not activated,
     * the coupon is not bound to an account on another device, and the record is not activated.
     * The close button shows while in use when the using product type is 7 or 8, or when the
     * record came from a coupon. Both setters, and their title updates, run only when the flag
     * actually changes value.
     */
    private void updateVSimButtons(VSimUsingInfo vSimData, int type) {
        final int productType = vSimData.getProductType();
        Logger2.debug(TAG, "showVSimDisable productType: " + productType);
        boolean isFromCoupon = data.getFeeInfo() != null && data.getFeeInfo().isActivated();
        ActivatedCoupon activatedCoupon = data.getActivationInfo();
        boolean showPresentCoupon =
                activatedCoupon != null && activatedCoupon.getCouponInfo() != null
                        && activatedCoupon.getCouponInfo().hasAccount();
        boolean isAccountCoupon = showPresentCoupon && !activatedCoupon.isOnCurrentDevice();
        boolean isShowEnable =
                !viewModel.isShowCountdown() && !isFromCoupon && !isAccountCoupon && !data.isActivated();

        if (isShowEnable != viewModel.isShowEnterCard()) {
            viewModel.setShowEnterCard(isShowEnable);
            // The enable title is rewritten only on a transition of the flag. If the flag stays
            // true across a type change, the old title stays.
            setVSimEnableText(isShowEnable, type);
        }
        boolean currentService =
                productType == 8
                        || productType == 7
                        || isFromCoupon;
        boolean isShowClosed = viewModel.isShowCountdown() && currentService;

        if (isShowClosed != viewModel.isShowClose()) {
            viewModel.setShowClose(isShowClosed);
            updateCloseText(isShowClosed, vSimData);
        }
        Logger2.debug(TAG,
                "showVSimDisable isShowClosed：" + isShowClosed + ",isShowEnable： "
                        + isShowEnable);
    }

    /**
     * pageIndex receives the status bar height, falling back to a dimension resource. Divider
     * visibility follows big-screen detection. Order types 6 and 9 set the trial flag, the
     * activated state sets the expire flag, and the card label is the formatted fee. onShareAction
     * runs this again to rebuild the page after a share.
     */
    private void initDetailView() {
        int topHeight = SystemBarUtils
                .getStatusBarHeightOrDefault(ApplicationContextHolder.getContext(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height));
        viewModel.setPageIndex(topHeight);
        viewModel.setShowDivider(BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext()));
        if (presentCardRecord != null) {
            presentCardRecord.setPrePageSecond(prePageSecond);
            viewModel.setPresentCard(presentCardRecord);
            viewModel.setShowBindCard(true);
        } else {
            data.setPrePageSecond(prePageSecond);
            viewModel.setShowBindCard(false);
            viewModel.setCardInfo(data);
        }
        boolean isNaturalsOrder =
                data.getOrderType() == 6
                        || data.getOrderType() == 9;
        viewModel.setShowTrial(isNaturalsOrder);
        viewModel.setShowExpire(data.isActivated());
        viewModel.setCardLabel(FeeUtils.formatFee(data.getFee(), data.getPayToolType(), true));
    }

    private void showCancelFailed() {
        ToastUtils.showShortResToast(R.string.cancel_order_failed);
    }

    /**
     * The step order is load-bearing. applyServiceButtons sets brand, buy and bind-card, which the
     * invoice, cancel, card-button and card-state steps read. updateSmartExecute sets the ad flag
     * that updateCancelButton reads. setEnableByStatus runs after showCardButton so it can
     * override the price, purchase and agreement flags.
     */
    private void refreshView(RecordCouponDetail data, boolean hasActive) {
        if (data == null) {
            Logger2.warn(TAG, "data is null. ");
            return;
        }
        viewModel.setShowCountdown(hasActive);

        applyServiceButtons(data);

        updateNeedAuth(data);

        updateSmartExecute(data);

        updateInvoiceLayout(data);

        showDescription(data);

        updateCancelButton();

        updateSwitchEnable();

        showCardButton(data);

        updateCardState();
        // The status is read from the supplier at refresh time, not taken from the observer
        // callback's argument.
        ViewStatus state = VSimDataSupplier
                .getInstance().getUsingInfo().getStatus();
        setEnableByStatus(viewModel, state, hasActive);
        updateManualSwitch(state);
    }

    /**
     * The address value and redeem flags are always off. A buyer with pay type 6 gets no small
     * card and no limit; a buyer with present status 0 or 3 gets both; other buyers get the small
     * card only. Non-buyers get neither. The card entry always shows, and the free card shows only
     * for status 0 or 3.
     */
    private void updateCardUseButtons(int presentStatus, boolean isBuyer) {
        viewModel.setShowAddressValue(false);
        viewModel.setShowRedeem(false);
        if (isBuyer) {
            if (payType == 6) {
                viewModel.setShowSmallCard(false);
                viewModel.setShowLimit(false);
            } else if (presentStatus == 0 || presentStatus == 3) {
                viewModel.setShowSmallCard(true);
                viewModel.setShowLimit(true);
            } else {
                viewModel.setShowSmallCard(true);
                viewModel.setShowLimit(false);
            }
        } else {
            viewModel.setShowSmallCard(false);
            viewModel.setShowLimit(false);
        }
        if (presentStatus == 0 || presentStatus == 3) {
            viewModel.setShowCardEntry(true);
            viewModel.setShowFreeCard(true);
        } else {
            viewModel.setShowCardEntry(true);
            viewModel.setShowFreeCard(false);
        }
    }

    /**
     * Matches only services of type 4 whose coupon id equals the record's product name. Any other
     * service type, or a null service, is reported as not in use.
     */
    private boolean isCouponUsing(AvailableServiceData availableServiceData, String serviceId) {
        if (availableServiceData != null
                && availableServiceData.getServiceType() == 4) {
            CouponInfo2 couponInfo = availableServiceData.getCouponInfo();
            if (couponInfo != null && StringUtils3.equalsNullSafe(serviceId, couponInfo.getCouponId())) {
                return true;
            }
            Logger2.info(TAG, "isCouponUsing couponInfo is not match.");
            return false;
        }
        Logger2.info(TAG, "isCouponUsing return false.");
        return false;
    }

    /**
     * Forces a reload of the auth state cache rather than using the cached value, then hands the
     * result to onAuthResult.
     */
    private void checkUserAuth(String productId, String orderId, String couponId) {
        UserAuthStateMemoryCache.getInstance().loadForce()
                .thenAccept(result -> onAuthResult(productId, orderId, couponId, result));
    }

    /**
     * Has side effects on data. An exact match between the product name and the in-use service's
     * match id calls updateDataType, which can replace data or change its source type. A coupon
     * match overwrites the product name with the service's match id. Callers that later read data
     * see these changes.
     */
    private boolean checkCurrentUsing() {
        String serviceId = data.getProductName();
        AvailableServiceData availableServiceData = AvailableServiceCache
                .queryAvailableService(AvailableServiceMemoryCache
                        .getInstance().getCachedServices());
        if (availableServiceData == null) {
            Logger2.info(TAG, "AvailableServiceUsing is null.");
            return false;
        }
        String id = availableServiceData.getMatchId();
        if (StringUtils3.equalsNullSafe(serviceId, id)) {
            updateDataType();
            Logger2.info(TAG, "current available service is using now");
            return true;
        } else if (isCouponUsing(availableServiceData, serviceId)) {
            Logger2.info(TAG, "current coupon is using now");
            updateDataId(id);
            return true;
        } else {
            Logger2.info(TAG, "current available service is not using now");
            return false;
        }
    }

    /**
     * An empty id is ignored, so the product name is never cleared by a coupon match.
     */
    private void updateDataId(String id) {
        if (StringUtils3.isEmpty(id)) {
            Logger2.warn(TAG, "updateDataId id is null.");
            return;
        }
        data.setProductName(id);
    }

    /**
     * True only for source types 7, 2 or 4 with a non-zero package id whose activated order's
     * current-device flag is not 1. For example, type 4, package id 2 and flag 0 give true, and
     * initCardButtonEnable then disables the price button.
     */
    private boolean isOtherDeviceCard(int type, RecordCouponDetail data) {
        ActivatedOrder activatedOrder = data.getActivatedOrder();
        if (activatedOrder == null) {
            Logger2.info(TAG, "isOtherDeviceCard activatedOrder is null.");
            return false;
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "mData.getAccountType() " + data.getPackageId());
            Logger2.debug(TAG, "mData.getCurrentDevice() " + activatedOrder.getIsCurrentDevice());
        }
        return (type == 7
                || type == 2
                || type == 4)
                && data.getPackageId() != 0
                && activatedOrder.getIsCurrentDevice() != 1;
    }

    /**
     * Types 3 and 5 replace data with VSimViewHelper.resolveActivatedResult; type 6 is relabelled
     * as 7. Because onViewStatusChanged reads the source type after this call, the changed type
     * differs from lastDataType and forces a refresh.
     */
    private void updateDataType() {
        Logger2.info(TAG,
                "updateDataType status: " + VSimDataSupplier.getInstance().getCurrentVSimData().getStatus());
        int type = data.getSourceType();
        Logger2.info(TAG, "updateDataType type: " + type);
        if (type == 3 || type == 5) {
            data = VSimViewHelper.resolveActivatedResult(data);
            Logger2.info(TAG, "updateDataType mData.type: " + data.getSourceType());
        } else if (type == 6) {
            data.setSourceType(7);
        }
    }

    /**
     * The invoice apply button is enabled only when the activated order has a trade whose order
     * time TimeCalculateUtils reports as older than two days. A missing order or trade gives
     * false.
     */
    private boolean isInvoiceSupported() {
        ActivatedOrder activatedOrder = data.getActivatedOrder();
        if (activatedOrder == null) {
            return false;
        }

        OrderTrade orderTrade = activatedOrder.getOrderTrade();
        if (orderTrade == null) {
            return false;
        }

        return TimeCalculateUtils.isOlderThanTwoDays(orderTrade.getOrderTime());
    }

    /**
     * Opens the order detail target with from set to 1, the package id as the account type, and
     * the given invoice state.
     */
    private void launchInvoiceActivity(int invoiceStatus) {
        Launcher.of(activity).target(new OrderDetail().setDetailsData(data).setFrom(1)
                .setAccountType(data.getPackageId()).setInvoiceType(invoiceStatus)).launch();
    }

    /**
     * The record's coupon type field is read as the invoice state. State 0 without invoice support
     * shows the cover, greys both colours and disables the button; states 1 to 3 only change the
     * button text. An unknown state leaves the text empty but the button enabled. The fixed value
     * 48 is formatted into the invoice-time string.
     */
    private void showInvoiceDetail(RecordCouponDetail data) {
        int state = data.getCouponType();
        int backgroundColor = ResourceUtils.getColor(R.color.h_textColorPrimary);
        int tipsTextColor = ResourceUtils.getColor(R.color.h_textColorSecondary);
        viewModel.setShowCover(false);
        Logger2.debug(TAG, "showInvoiceLayoutDetail, state: " + state);
        String buttonText = "";
        boolean isEnable = true;
        switch (state) {
            case 0:
                buttonText = ResourceUtils.getString(R.string.product_invoice_apply);
                if (!isInvoiceSupported()) {
                    viewModel.setShowCover(true);
                    isEnable = false;
                    backgroundColor = ResourceUtils.getColor(R.color.emui_primary_disable);
                    tipsTextColor = ResourceUtils.getColor(R.color.emui_primary_disable);
                }
                break;
            case 1:
                buttonText = ResourceUtils.getString(R.string.product_invoice_landing);
                break;
            case 2:
                buttonText = ResourceUtils.getString(R.string.order_reocrd_bill_finish);
                break;
            case 3:
                buttonText = ResourceUtils.getString(R.string.product_invoice_fail);
                break;
            default:
                break;
        }
        viewModel.setCardCount(backgroundColor);
        viewModel.setTextColor(tipsTextColor);
        viewModel.setCardDesc(buttonText);
        viewModel.setShowCardNumber(ResourceUtils
                .getString(R.string.product_invoice_time, 48));
        viewModel.setShowInfo(isEnable);
    }

    /**
     * 设置卡片按钮是否可用.
     */
    private void initCardButtonEnable() {
        // Decides the price button flag. Source type 8 always enables it, and other-device cards
        // always disable it. When no cached service matches the product name, the method returns
        // and the flag keeps its previous value. An enable state of -1 is computed once through
        // AvailableDataChecker, using the VsimInfo secondary id when that is enabled and the app
        // version otherwise, and is written back to the cached service. Only state 10000 outside
        // DISABLED_STATUSES enables the button.
        Logger2.info(TAG, "initCardButtonEnable start.");
        if (data == null) {
            Logger2.warn(TAG, "initCardButtonEnable mData is null.");
            return;
        }
        int type = data.getSourceType();
        if (type == 8) {
            Logger2.warn(TAG, "initCardButtonEnable cash card.");
            viewModel.setShowPrice(true);
            return;
        }
        if (isOtherDeviceCard(type, data)) {
            Logger2.warn(TAG, "initCardButtonEnable isOtherDeviceCard.");
            viewModel.setShowPrice(false);
            return;
        }
        String serviceId = data.getProductName();
        AvailableServiceData availableServiceData = AvailableServiceSelector
                .selectByIds(AvailableServiceMemoryCache
                        .getInstance().getCachedServices(), serviceId, serviceId);
        if (availableServiceData == null) {
            Logger2.warn(TAG, "initCardButtonEnable data is null.");
            return;
        }
        ViewStatus viewStatus = ViewStatusTranslator.getInstance().getViewStatus();
        int enable = availableServiceData.getEnableState();
        if (enable == -1) {
            boolean isFenceFastEnable = VsimInfo.getInstance().isEnabled();
            Logger2.info(TAG, "initCardButtonEnable getEnable retry, isFenceFastEnable: "
                    + isFenceFastEnable);
            enable = AvailableDataChecker.checkSupport(availableServiceData,
                    isFenceFastEnable ? VsimInfo.getInstance().getSecondaryId() : ClientInfoProvider.get().getAppVersion());
            availableServiceData.setEnableState(enable);
        }
        Logger2.info(TAG, "initCardButtonEnable \uff0cviewStatus:" + viewStatus + ", enableState: "
                + enable);
        boolean buttonEnable =
                !DISABLED_STATUSES.contains(viewStatus) && enable == 10000;
        viewModel.setShowPrice(buttonEnable);
    }

    /**
     * The hint flag mirrors whether the service is in use. The limit alert, which is the manual
     * switch button, is enabled only when the status is not one of the three listed loading
     * states, ViewStatusUtils does not report it unavailable, and the auth state for the app
     * version is 3.
     */
    private void updateManualSwitch(ViewStatus state) {
        Logger2.debug(TAG, "showManualSwitch status" + state);
        viewModel.setShowHint(viewModel.isShowCountdown());
        boolean enableLoading = state == ViewStatus.SHOW_SPEED_ORDER_LOADING
                || state == ViewStatus.CHECKPAY_LOADING_LIMIT
                || state == ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT;
        boolean isUnavailable = ViewStatusUtils.isUnavailable(state);
        Logger2.debug(TAG, "showManualSwitch, mcc: " + ClientInfoProvider.get().getAppVersion());
        boolean supportSwitch =
                UserAuthService.get().getAuthState(ClientInfoProvider.get().getAppVersion()) == 3;
        boolean manualButtonEnable =
                !enableLoading && !isUnavailable && supportSwitch;

        viewModel.setShowLimitAlert(manualButtonEnable);
    }

    /**
     * 分享卡片后刷新页面的动作.
     *
     * @return 动作
     */
    private Action2 buildShareAction() {
        // Runs after a successful share so the page shows the card as presented.
        return () -> onShareAction();
    }

    /**
     * Shown on the ActivityStack base activity, not on this presenter's activity. Confirming
     * starts DisableVSimSubTask asynchronously; the page itself is updated later through the
     * status observer.
     */
    private void showDisconnectDialog() {
        Logger2.debug(TAG, "showDisconnectDialog");
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger2.info(TAG, "showDisconnectDialog mDisconnectDialog is error");
            return;
        }
        disconnectDialog = new SimpleDialog2();

        disconnectDialog
                .setMessage(ResourceUtils.getString(R.string.disable_vsim_dialog_content_2));
        disconnectDialog
                .setTitle(ResourceUtils.getString(R.string.disable_vsim_dialog_title_2));
        disconnectDialog
                .setNegativeText(ResourceUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResourceUtils.getString(R.string.common_sure));

        disconnectDialog.setClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().startAsync();
                return super.shouldDismiss();
            }
        });
        disconnectDialog.show2(ActivityStack.getBaseActivity());
    }

    /**
     * The tip is shown only when auth is needed at all and the record's coverage passes
     * isHkAndMacaoArea.
     */
    private void updateNeedAuth(RecordCouponDetail data) {
        if (!UserAuthService.get().needAuth()) {
            viewModel.setShowTip(false);
        } else {
            boolean need = UserAuthService.get().isHkAndMacaoArea(data.getCoverage());
            Logger2.debug(TAG, "needAuthArea: " + need);
            viewModel.setShowTip(need);
        }
    }

    /**
     * The same handler instance is passed to both register and unregister, with this presenter as
     * the owner. That is why it is held in a local before the destroy listener captures it.
     */
    private void registerBusEvents(@NonNull BaseActivity activity) {
        UiServiceBus.ServiceHandler handler = args -> onHeaderBgUpdate(args);
        UiServiceBus.getInstance().register(35, this, handler);
        activity.addDestroyListener(() -> unregisterBus(handler));
    }

    /**
     * Expects at least one argument. Arguments of any other type are ignored, and the handler
     * always reports TRUE. Only the stored type and the icon change here; the back icon and the
     * status bar follow on the next updateHeaderStyle call.
     */
    private Object onHeaderBgUpdate(Object[] objects) {
        Logger2.info(TAG, "call() : headerBgUpdateService");
        if (objects[0] instanceof VSimDetailCardView.VSimDetailHeaderBgType) {
            updateHeaderBg((VSimDetailCardView.VSimDetailHeaderBgType) objects[0]);
        }
        return Boolean.TRUE;
    }

    private void unregisterBus(UiServiceBus.ServiceHandler handler) {
        UiServiceBus.getInstance().unregister(35, this, handler);
    }

    /**
     * checkCurrentUsing must run before the source type is read, because it can change the type.
     * The header style is updated on every callback; the full refresh runs only when the status or
     * the data type changed. Example: same status, but the type moved from 6 to 7 through
     * updateDataType, so the view refreshes.
     */
    private void onViewStatusChanged(Window window, VSimUsingInfo usingInfo) {
        boolean currentUsing = checkCurrentUsing();
        ViewStatus status = usingInfo.getStatus();
        int tag = ViewStatusUtils.getVSimStateCode(status);
        int dataType = data.getSourceType();
        Logger2.info(TAG, "currentUsing: " + currentUsing + ",tag: " + tag + ", lastStatus: "
                + lastViewStatus + ",dataType: " + dataType + ", lastType: " + lastDataType);
        updateHeaderStyle(window, currentUsing, tag);
        if (status == lastViewStatus && lastDataType == dataType) {
            return;
        }
        lastViewStatus = status;
        lastDataType = dataType;
        refreshView(data, currentUsing);
    }

    /**
     * 注册VSim服务的状态变化.
     */
    private void registerViewStatus() {
        // A dead activity skips everything, including the first refresh. The window is captured
        // once for all later callbacks, and the observer is removed when the activity is
        // destroyed.
        Logger2.debug(TAG, "registerViewStatus. ");
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "activity is invalid.");
            return;
        }
        refreshView(data, checkCurrentUsing());
        Window window = activity.getWindow();
        ResultCallback10<VSimUsingInfo> callback = usingInfo ->
                onViewStatusChanged(window, usingInfo);
        VSimDataSupplier.getInstance().addObserver(callback);
        activity.addDestroyListener(() -> unregisterViewStatus(callback));
    }

    /**
     * The message defaults to the present-card text. Enterprise orders, with pay tool type 5,
     * switch it to the enterprise refund text; hasPresent overrides both and also changes the
     * title. A zero-fee order finally replaces the message with the coupon-deduct text. isHwOrder
     * is true when the package id is 2. The refund type is always 0, with no card id.
     */
    private void cancelOrder(boolean hasPresent, int cancel) {
        Logger2.debug(TAG, "cancelOrder start.");
        String tips = ResourceUtils.getString(R.string.cancel_order_description_with_present);
        String negative = ResourceUtils.getString(R.string.available_detail_cancel_order);
        String orderId = null;
        boolean isHwOrder = false;
        if (data != null) {
            orderId = data.getProductName();
            isHwOrder = data.getPackageId() == 2;
            boolean isEnterPrise = data.getPayToolType() == 5;
            if (isEnterPrise) {
                tips = ResourceUtils.getString(R.string.enterprise_refund_tips);
            }
        }
        if (hasPresent) {
            tips =
                    ResourceUtils.getString(R.string.cancel_order_description_with_present_change);
            negative = ResourceUtils
                    .getString(R.string.available_detail_cancel_order_with_present_change);
        }
        showCancelDialog(isZeroFeeOrder()
                ? ResourceUtils.getString(R.string.cancel_order_deduct_with_coupon) : tips, orderId,
                DEFAULT_REFUND_TYPE, null, isHwOrder, cancel, negative);
    }

    /**
     * Called after showLoadingDialog, so every early exit must dismiss the loading dialog. The
     * callback holds only weak references, and the result arrives through CancelOrderCallback.
     */
    private void sendCancelOrderRequest(String orderId, int refundType, String cardId,
        boolean isHwIDOrder, int forceCancel) {
        if (data == null || !ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "data is null or activity is not valid : " + (data == null));
            dismissLoading();
            showCancelFailed();
            return;
        }
        Logger2.debug(TAG, "mData.getId(): " + orderId + ";refundType:" + refundType + ";cardId: "
                + cardId + ";isHwIDOrder: " + isHwIDOrder + ";forceCancel:" + forceCancel);
        OrderService.get()
                .cancelBooking(orderId, refundType, cardId, isHwIDOrder, forceCancel,
                        new CancelOrderCallback(activity, this, refundType,
                                productId, productType), TIMEOUT_MS);
    }

    /**
     * When the service is active, more is hidden, and a loading status hides price while any other
     * status hides purchase and agreement. When it is inactive, more is shown and
     * initCardButtonEnable recomputes the price flag. If close or redeem is showing, the price
     * flag is then forced to status != CLOSING. For example, active with CLOSING and close shown:
     * purchase, agreement and price all end up hidden.
     */
    private void setEnableByStatus(CardViewModel viewModel, ViewStatus viewStatus,
        boolean hasActive) {
        if (hasActive) {
            Logger2.debug(TAG, "setEnableByStatus status:" + viewStatus);
            viewModel.setShowMore(false);
            if (LOADING_STATUSES.contains(viewStatus)) {
                viewModel.setShowPrice(false);
            } else {
                viewModel.setShowPurchase(false);
                viewModel.setShowAgreement(false);
            }
        } else {
            viewModel.setShowMore(true);
            initCardButtonEnable();
        }
        if (viewModel.isShowClose() || viewModel.isShowRedeem()) {
            Logger2.info(TAG, "initCardButtonEnable closing.");
            viewModel.setShowPrice(viewStatus != ViewStatus.CLOSING);
        }
    }

    /**
     * Stores the type for updateHeaderStyle. The icon resource is written only when it differs
     * from the current one, and every type other than NORMAL or LIMIT, including null, uses the
     * plain detail image.
     */
    private void updateHeaderBg(VSimDetailCardView.VSimDetailHeaderBgType type) {
        headerBgType = type;
        if (type == VSimDetailCardView.VSimDetailHeaderBgType.NORMAL) {
            if (viewModel.getIconRes() != R.drawable.img_order_detail_activated) {
                viewModel.setIconRes(R.drawable.img_order_detail_activated);
            }
        } else if (type == VSimDetailCardView.VSimDetailHeaderBgType.LIMIT) {
            if (viewModel.getIconRes() != R.drawable.img_order_detail_speedlimit) {
                viewModel.setIconRes(R.drawable.img_order_detail_speedlimit);
            }
        } else {
            if (viewModel.getIconRes() != R.drawable.img_order_detail) {
                viewModel.setIconRes(R.drawable.img_order_detail);
            }
        }
    }

    /**
     * Only a change to the shown state writes a title; hiding the close button leaves the title as
     * it was.
     */
    private void updateCloseText(boolean isShowClosed, VSimUsingInfo vSimUsingInfo) {
        if (isShowClosed) {
            viewModel.setCardTitle(ResourceUtils.getString(R.string.disable_packages_close_btn));
        }
    }

    /**
     * 设置立即使用的文字.
     *
     * @param isShowEnable isShowEnable
     * @param productType productType
     */
    private void setVSimEnableText(boolean isShowEnable, int productType) {
        // The caller passes the data's source type as productType. Types 2 and 4 choose between
        // try-use and continued-use text; type 9 uses continued-use once the card is active. Types
        // 1, 3 and 5 use the enable text, and other types keep the current title.
        Logger2.debug(TAG, "setVSimEnableStr isShowEnable：" + isShowEnable + " ,type: "
                + productType);
        if (!isShowEnable) {
            return;
        }
        switch (productType) {
            case 1:
                viewModel.setCardTitle(ResourceUtils.getString(R.string.package_card_enable));
                break;
            case 2:
            case 4:
                if (data.isTryoutActivated()) {
                    viewModel.setCardTitle(ResourceUtils.getString(R.string.continued_try_use_btn_text));
                } else {
                    viewModel.setCardTitle(ResourceUtils.getString(R.string.continued_use_btn_text));
                }
                break;

            case 9:
                if (data.isCardActive()) {
                    viewModel.setCardTitle(ResourceUtils.getString(R.string.continued_use_btn_text));
                } else {
                    viewModel.setCardTitle(ResourceUtils.getString(R.string.package_card_enable));
                }
                break;
            case 3:
                viewModel.setCardTitle(ResourceUtils.getString(R.string.package_card_enable));
                break;
            case 5:
                viewModel.setCardTitle(ResourceUtils.getString(R.string.package_card_enable));
                break;
            default:
                break;
        }
    }

    /**
     * Items are hidden only when a user is logged in, the order has a non-zero account type and it
     * belongs to a different account. An activated order without a trade record is never hidden.
     */
    private boolean shouldHideItem() {
        Logger2.info(TAG, "shouldHideItem");
        ActivatedOrder activatedOrder = data.getActivatedOrder();
        boolean isHideItem = false;
        if (activatedOrder != null && activatedOrder.getOrderTrade() != null) {
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            boolean hwIDLogined = AccountService2.get().isLogin();
            int type = orderTrade.getAccountType();
            boolean currentAccount =
                    StringUtils3.equalsNullSafe(orderTrade.getAccountId(),
                            AccountService2.get().getUserId());
            Logger2.info(TAG, "shouldHideItem hwIDLogined: " + hwIDLogined + ", accountType: "
                    + type + ", currentAccount:" + currentAccount);
            if (hwIDLogined && type != 0 && !currentAccount) {
                isHideItem = true;
            }
        }
        return isHideItem;
    }

    /**
     * Card特定状态下的toast.
     */
    public void showEnableStateToast() {
        // Uses the same cache lookup as initCardButtonEnable but does not compute a -1 state.
        // 10001 shows the out-of-service text on card pages and the service-area text elsewhere.
        // 10002 shows a toast only on non-card pages. Every other state is silent.
        if (data == null) {
            return;
        }
        String serviceId = data.getProductName();
        AvailableServiceData availableServiceData = AvailableServiceSelector
                .selectByIds(AvailableServiceMemoryCache
                        .getInstance().getCachedServices(), serviceId, serviceId);
        if (availableServiceData == null) {
            Logger2.warn(TAG, "initCardButtonEnable data is null.");
            return;
        }
        int enable = availableServiceData.getEnableState();

        Logger2.info(TAG, "enableState:" + enable);
        boolean isCard = viewModel.isShowBindCard();
        if (enable == 10001) {
            ToastUtils.showShortResToast(isCard
                    ? R.string.out_of_service_present_card_tip
                    : R.string.enter_service_area);
        } else if (enable == 10002) {
            if (!isCard) {
                ToastUtils.showShortResToast(R.string.package_not_valid_for_use);
            }
        }
    }

    /**
     * 弹出取消订单的确认框.
     *
     * @param message 提示内容
     * @param orderId 订单id
     * @param refundType 退款类型
     * @param cardId 卡id
     * @param isHwIDOrder 是否华为帐号订单
     * @param forceCancel 是否强制退款
     * @param title 标题
     */
    public void showCancelDialog(String message, String orderId, int refundType, String cardId,
        boolean isHwIDOrder, int forceCancel, String title) {
        // The dialog cannot be cancelled by touch or back. Its click action checks the network,
        // shows the loading dialog and sends the request, or only shows a toast when offline. The
        // start-refund analytics event is sent when the dialog is shown, before any confirmation,
        // with product type 2 mapped to 1 and everything else to 0.
        Logger2.debug(TAG, "create cancel dialog");
        SimpleDialog2 dialog = new SimpleDialog2().setMessage(message).setTitle(title)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setPositiveText(ResourceUtils.getString(R.string.open_vsim_renegodialog_button))
                .setNegativeText(ResourceUtils.getString(R.string.feedback_submitdialog_cancel));
        dialog.setClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                if (NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
                    showLoadingDialog();
                    sendCancelOrderRequest(orderId, refundType, cardId, isHwIDOrder, forceCancel);
                } else {
                    ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                }
                return super.shouldDismiss();
            }
        });
        dialog.show2(ActivityStack.getBaseActivity());
        PageStatisticsEvent event = new ProductAnalyticsParams(productId, productType == 2 ? 1 : 0)
                .setPageType("hiskytone_action_start_refund");
        event.setPrePageDuration(prePageSecond);
        HiAnalyticsReporter.getInstance().setCommonParams(event);
    }

    /**
     * Confirming runs the full enable flow in handleEnableVSim. The dialog is shown through
     * runOnUiThread on the presenter's activity.
     */
    private void showUseCardDialog() {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setMessage(ResourceUtils.getString(R.string.package_card_use_dialog));
        dialog.setPositiveText(ResourceUtils.getString(R.string.package_card_enable));
        dialog.setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        dialog.setClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                handleEnableVSim();
                return super.shouldDismiss();
            }
        });
        ThreadUtils.runOnUiThread(() -> showDialog(dialog));
    }

    /**
     * Marks the present card as presented, rebuilds the view model from scratch and re-evaluates
     * whether the service is in use before refreshing.
     */
    private void onShareAction() {
        Logger2.info(TAG, "getShareAction. ");
        if (presentCardRecord != null) {
            presentCardRecord.setPresentStatus(TYPE_PRESENT);
        }
        initDetailView();
        refreshView(data, checkCurrentUsing());
    }

    /**
     * Invoked from the help service callback that jumpToHelperActivity registers; it passes the
     * activity to CacheAccessor.
     */
    private void showHelper() {
        CacheAccessor.get().isCacheAvailable(activity);
    }

    /**
     * 弹出某个dialog.
     *
     * @param dialog dialog
     */
    private void showDialog(SimpleDialog2 dialog) {
        dialog.show2(activity);
    }

    /**
     * 刷新卡片按钮显示状态.
     */
    private void updateCardState() {
        // Card pages never show the agreement. Other pages show it only when buy is off and the
        // service is not in use.
        if (viewModel.isShowBindCard()) {
            viewModel.setShowAgreement(false);
        } else {
            viewModel.setShowAgreement(!viewModel.isShowBuy() && !viewModel.isShowCountdown());
        }
    }

    /**
     * Type 1 checks the not-yet-activated fee info coupon's coverages. Types 3, 5 and 6 check the
     * product's coverages, except that a present card with status 1 or 2 hides the ad and returns
     * at once. For example, type 6 with present status 2 gives ad false. Every other type leaves
     * support false.
     */
    private void updateSmartExecute(RecordCouponDetail data) {
        int type = data.getSourceType();
        Logger2.debug(TAG, "getSmartExecuteStatus, type: " + type);
        boolean isSmartExecuteEnable = false;
        if (type == 1) {
            CouponInfo2 couponInfo = data.getFeeInfo();
            if (couponInfo != null && !couponInfo.isActivated()) {
                isSmartExecuteEnable = ArrivalOrderAutoExec
                        .isSupportByStatus(data.getCouponInfo(), couponInfo.getCoverages());
            }
        } else if (type == 3
                || type == 5
                || type == 6) {
            if (viewModel.isShowBindCard()
                    && presentCardRecord != null) {
                int status = presentCardRecord.getPresentStatus();
                if (status == 1 || status == 2) {
                    viewModel.setShowAd(false);
                    return;
                }
            }
            Product2 product = data.getFeeDetail();
            if (product != null) {
                isSmartExecuteEnable = ArrivalOrderAutoExec
                        .isSupportByStatus(data.getCouponInfo(), product.getCoverages());
            }
        }
        Logger2.debug(TAG, "is support smart execute: " + isSmartExecuteEnable);
        viewModel.setShowAd(isSmartExecuteEnable);
    }

    /**
     * The early exits run in this order: Southeast Asia region, card page, zero amount, enterprise
     * pay type 5. After them, the banner shows only when brand is off and buy is on. For example,
     * source type 4 sets brand off and buy on, so the banner and invoice details show, while type
     * 2 has brand on and hides them.
     */
    private void updateInvoiceLayout(RecordCouponDetail data) {
        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.debug(TAG, "showInvoiceLayout oversea.");
            viewModel.setShowBanner(false);
            return;
        }
        if (viewModel.isShowBindCard()) {
            Logger2.debug(TAG, "showInvoiceLayout card");
            viewModel.setShowBanner(false);
            return;
        }
        if (data.getAmount() == 0) {
            Logger2.debug(TAG, "free order");
            viewModel.setShowBanner(false);
            return;
        }
        if (payType == 5) {
            Logger2.debug(TAG, "enterprise.");
            viewModel.setShowBanner(false);
            return;
        }
        if (!viewModel.isShowBrand() && viewModel.isShowBuy()) {
            viewModel.setShowBanner(true);
            showInvoiceDetail(data);
        } else {
            viewModel.setShowBanner(false);
        }
    }

    /**
     * Runs from the activity destroy listener. It clears ShareManager as well as removing the
     * status observer.
     */
    private static void unregisterViewStatus(ResultCallback10<VSimUsingInfo> callback) {
        ShareManager.get().clear();
        VSimDataSupplier.getInstance().removeObserver(callback);
    }

    /**
     * A zero-fee order here means the paid amount is zero while the original fee is not, so a
     * coupon covered the price. The order record is checked first, then the available order's
     * trade, or the activated order's trade when there is no available order.
     */
    private boolean isZeroFeeOrder() {
        if (data == null) {
            Logger2.error(TAG, "mData is null.");
            return false;
        }
        // At least one of the three sources must exist. When the coupon record is null, this
        // guarantees that either the available or the activated order is non-null at the trade
        // lookup below.
        if (data.getCoupon() == null && data.getAvailableOrder() == null && data.getActivatedOrder() == null) {
            Logger2.error(TAG, "mData AvailableOrder is null.");
            return false;
        }
        if (data.getAmount() != 0) {
            Logger2.info(TAG, "order fee is not 0.");
            return false;
        }
        // Example: amount 0, a coupon fee of null, which counts as zero, and a card fee with local
        // 500 give true, so cancelOrder shows the coupon-deduct message.
        if (data.getCoupon() != null) {
            Logger2.debug(TAG, "check order record.");
            OrderRecord orderRecord = data.getCoupon();
            return isZeroFee(orderRecord.getCouponFee())
                    && !isZeroFee(orderRecord.getCardFee());
        }
        OrderTrade orderTrade = data.getAvailableOrder() != null
                ? data.getAvailableOrder().getOrderTrade() : data.getActivatedOrder().getOrderTrade();
        if (orderTrade == null) {
            Logger2.error(TAG, "orderTrade is null.");
            return false;
        }
        return isZeroFee(orderTrade.getCouponFee())
                && !isZeroFee(orderTrade.getCardFee());
    }

    /**
     * A null fee counts as zero. Both the local and the foreign amount must be 0 for true.
     */
    private boolean isZeroFee(Fee fee) {
        if (fee == null) {
            Logger2.debug(TAG, "isZeroFee fee is null.");
            return true;
        }
        int localFee = fee.getLocalFee();
        int foreignFee = fee.getForeignFee();
        Logger2.debug(TAG, "localFee: " + localFee + " foreignFee: " + foreignFee);
        return localFee == 0 && foreignFee == 0;
    }

    /**
     * A failed or null result defaults to state 2, which, like any state other than 3 or 1, starts
     * the auth flow for the order-enable scene. State 3 enables, and state 1 only shows the
     * under-review toast.
     */
    private void onAuthResult(String productId, String orderId, String couponId,
        AsyncTasks.TaskResult<UserAuthState> result) {
        int authState = Optional.ofNullable(CallResults.getResult(result, null)).map(UserAuthState::getAuthState)
                .orElse(2);
        if (authState == 3) {
            enableVSimWithOrder(productId, orderId, couponId);
        } else if (authState == 1) {
            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
        } else {
            UserAuthService.get().startAuthWithTip(activity, AccountAuthScene.ORDER_ENABLE);
        }
    }

    /**
     * Holds the activity and presenter weakly, so a pending cancel request does not keep them
     * reachable. Every callback checks the presenter first and stops if it is gone.
     */
    static class CancelOrderCallback implements ResultCallback8<VSimResponse> {
        protected final WeakReference<BaseActivity> activityRef;
        protected final WeakReference<DetailsPresenter> presenterRef;
        private final int refundType;
        private String productId;
        private int productType;

        public CancelOrderCallback(BaseActivity activity, DetailsPresenter presenter,
            int refundType, String productId, int productType) {
            activityRef = new WeakReference<>(activity);
            presenterRef = new WeakReference<>(presenter);
            this.refundType = refundType;
            this.productId = productId;
            this.productType = productType;
        }

        /**
         * Code 0 reports success, broadcasts the cancel action, updates the cache state, posts
         * event 133 and replaces this page with the coupon history tab (refund type 1) or the
         * order history. 14301 toasts and still broadcasts. 90043 and the four token codes only
         * toast. 14003 calls cancelAndRefund(true, 1), which reopens the cancel dialog with the
         * present-change text when the cancel button is showing. Any other code is a failure.
         */
        @Override
        public void onResult(VSimResponse response) {
            Logger2.debug(TAG, "sendCancelOrderReq timeout.");
            DetailsPresenter presenter = presenterRef.get();
            if (presenter == null) {
                Logger2.error(TAG, "DetailsPresenter is null ");
                return;
            }
            presenter.dismissLoading();
            if (response == null) {
                presenter.showCancelFailed();
                return;
            }
            int code = response.getCode();
            Logger2.debug(TAG, "sendCancelOrderReq result code: " + code);
            if (code == 0) {
                PageStatisticsEvent event = new ProductAnalyticsParams(productId,
                        productType == 2 ? 1 : 0)
                        .setPageType("hiskytone_action_refund_success");
                event.setPrePageDuration(presenter.prePageSecond);
                HiAnalyticsReporter.getInstance().setCommonParams(event);
                // If the activity is gone, the success analytics have already been sent, but no
                // broadcast or navigation happens.
                BaseActivity activity = activityRef.get();
                if (activity == null) {
                    Logger2.error(TAG, "BaseActivity is null ");
                    return;
                }
                Logger2.debug(TAG, "sendCancelOrder broadcast.");
                AccessibilityUtils.announceIfEnabled(ResourceUtils
                        .getString(R.string.talkback_cancel_order_result));
                BroadcastUtils2.sendLocalAction("cancel_order_action");
                com.huawei.hiskytone.repositories.cache.AvailableServiceCache.updateState(2);
                EventDispatcher.getInstance().post(133, null);
                Intent intent;
                if (refundType == 1) {
                    intent = new Intent(activity, HistoryCouponTabActivtiy.class);
                    intent.putExtra("from", "cancel_present_card");
                } else {
                    intent = new Intent(activity, HistoryOrderRecordActivity.class);
                }
                activity.startActivity(intent);
                activity.finish();
            } else if (code == 14301) {
                ToastUtils.showShortResToast(R.string.order_has_been_cancelled_tip);
                BroadcastUtils2.sendLocalAction("cancel_order_action");
            } else if (code == 90043) {
                ToastUtils.showShortResToast(R.string.userid_not_match);
            } else if (code == 10024
                    || code == 10025
                    || code == 90042
                    || code == 90047) {
                ToastUtils.showShortResToast(R.string.servicetoken_invalid);
            } else if (code == 14003) {
                presenter.cancelAndRefund(true, 1);
            } else {
                presenter.showCancelFailed();
            }
        }

        @Override
        public void onTimeout() {
            Logger2.debug(TAG, "sendCancelOrderReq timeout.");
            DetailsPresenter presenter = presenterRef.get();
            if (presenter == null) {
                Logger2.error(TAG, "DetailsPresenter is null ");
                return;
            }
            presenter.dismissLoading();
            presenter.showCancelFailed();
        }
    }

    /**
     * 展示使用说明.
     */
    public void showUseInstruction() {
        // presentCardRecord is dereferenced without a check, so this action suits present-card
        // pages only. It opens the instructions page with type 3 and the card description.
        Logger2.debug(TAG, "useInstruction");
        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger2.warn(TAG, "presentCard is null. ");
            return;
        }
        UsedInstructionsActivity
                .launchPage(activity, 3,
                        presentCard.getDescription());
    }

    /**
     * 跳转认证.
     *
     * @param scene 认证场景
     */
    public void jumpToAuth(AccountAuthScene scene) {
        Logger2.debug(TAG, "jumpToAuth mActivity: " + activity);

        // Codes -2, 0 and 5 end silently, code 7 shows the under-review toast, and a null result
        // or any other code shows the upload-failure toast.
        UserAuthService.get().startAuthWithTip(activity, scene)
                .thenAccept(new ValueConsumer<AsyncTasks.TaskResult<AuthResult>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<AuthResult> result) {
                        AuthResult authResult = CallResults.getResult(result, null);
                        if (authResult == null) {
                            ToastUtils.showLongResToast(R.string.userauth_upload_fail);
                            return;
                        }
                        int code = authResult.getCode();
                        Logger2.debug(TAG, "jumpToAuth code: " + code);
                        if (code == -2
                                || code == 0
                                || code == 5) {
                            return;
                        } else if (code == 7) {
                            ToastUtils.showLongResToast(R.string.userauth_under_review_tip);
                        } else {
                            ToastUtils.showLongResToast(R.string.userauth_upload_fail);
                        }
                    }
                });
    }

    /**
     * 跳转帮助与客服.
     *
     * @param view view
     */
    public void jumpToHelperActivity(View view) {
        Logger2.info(TAG, "jumpToHelperActivity.");
        // Only registers showHelper as the help service callback; no page is launched here.
        HiSkytoneHelpService.get().registerCallback(() -> showHelper());
    }

    /**
     * invoice&Download.
     */
    public void jumpToInvoiceDownloadActivity() {
        // For source type 4, an activated order with a non-zero account type needs a signed-in
        // user. After that, shouldHideItem blocks records of another account. The invoice state
        // then decides: 0 opens the apply page, 2 opens the finished invoice, 1 shows a loading
        // toast with the fixed value 48, and 3 shows a separate toast.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "jumpToInvoiceDownloadActivity mActivity is null.");
            return;
        }
        if (!NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
            Logger2.warn(TAG, "network is err.");
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        if (data == null) {
            Logger2.warn(TAG, "mRecordCouponDetailData is null");
            return;
        }
        if (data.getSourceType() == 4) {
            ActivatedOrder activatedOrder = data.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                boolean hwIDLogined = AccountService2.get().isLogin();
                Logger2.info(TAG, "jumpToInvoiceDownloadActivity hwIDLogined: " + hwIDLogined);
                if (orderTrade != null && orderTrade.getAccountType() != 0
                        && !hwIDLogined) {
                    ToastUtils.showShortTextToast(
                            ResourceUtils.getString(R.string.not_login_account));
                    return;
                }
            }
        }
        if (shouldHideItem()) {
            ToastUtils
                    .showShortTextToast(ResourceUtils.getString(R.string.account_not_match));
            return;
        }

        int state = data.getCouponType();
        switch (state) {
            case 0:
                launchInvoiceActivity(0);
                break;
            case 1:
                ToastUtils.showShortTextToast(ResourceUtils
                        .getString(R.string.product_invoice_loading_toast,
                                48));
                break;
            case 2:
                launchInvoiceActivity(2);
                break;
            case 3:
                ToastUtils.showShortResToast(R.string.product_invoice_weixin);
                break;
            default:
                break;
        }
    }

    /**
     * jumpToOrderConfirmActivity.
     */
    public void jumpToOrderConfirmActivity() {
        // Needs both the product and the fee. It overwrites the product's price with the local fee
        // in place before launching the pay-after-use order page with the record code as the order
        // reference.
        Logger2.debug(TAG, "jumpToOrderConfirmActivity.");
        if (data == null) {
            Logger2.warn(TAG, "RecordCouponDetailData is null");
            return;
        }
        Product2 product = data.getFeeDetail();
        if (product == null) {
            Logger2.error(TAG, "product is null");
            return;
        }

        Fee productFee = data.getFee();
        if (productFee == null) {
            Logger2.error(TAG, "productFee is null");
            return;
        }
        product.setPrice(productFee.getLocalFee());

        Logger2.info(TAG, "getOrderId: " + data.getRecordCode());
        Launcher.of(activity).target(
                new OrderParams().setFromWhere("5")
                        .setProduct(product).setProductType(ProductType.TYPE_PAY_AFTER_USE)
                        .setOrderRef(data.getRecordCode()).setCompPage(0)
                        .setFromDepartureBefore(false).setPrePageSecond(prePageSecond)
                        .setCurrentPageChild(ProductListFragment.class.getCanonicalName())).launch();
    }

    /**
     * jumpToOrderInfoActivity.
     */
    public void jumpToOrderInfoActivity() {
        Logger2.debug(TAG, "jumpToOrderInfoActivity.");
        // Card pages send the present card record serialised to JSON and stop here.
        if (viewModel.isShowBindCard()) {
            Launcher.of(activity).target(
                    new PresentCardRecord2().setPresentCardRecord(
                            JsonUtils.toJson(presentCardRecord)))
                    .launch();
            return;
        }
        if (data == null) {
            Logger2.warn(TAG, "RecordCouponDetailData is null");
            return;
        }
        RecordCouponDetail.Info orderBuilder =
                new RecordCouponDetail.Info();
        int type = data.getSourceType();
        int payMode = data.getPayToolType();
        Logger2.debug(TAG, "jumpToOrderInfoActivity，type： " + type);
        // Type 3 reads the available order's trade, type 4 the activated order's trade, and type 5
        // the order record. Any other type, or a missing trade, launches the info page with an
        // empty builder.
        if (type == 3) {
            AvailableOrder availableOrder = data.getAvailableOrder();
            if (availableOrder != null) {
                OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (orderTrade != null) {
                    orderBuilder.setTradingTime(orderTrade.getOrderTime());
                    orderBuilder.setTradingNumber(orderTrade.getOrderId());
                    orderBuilder.setProductFee(FeeUtils.formatTradeFee(orderTrade, payMode));
                    orderBuilder.setCradFee(FeeUtils
                        .formatFee(orderTrade.getCardFee(), payMode, false));
                    orderBuilder.setCouponFee(FeeUtils
                        .formatFee(orderTrade.getCouponFee(), payMode, false));
                    orderBuilder.setRealPay(CurrencyUtil.getCurrencySymbol(orderTrade.getCurrency())
                            + CurrencyUtil.formatIntCents(orderTrade.getFee()));
                }
            }
        } else if (type == 4) {
            ActivatedOrder activatedOrder = data.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                if (orderTrade != null) {
                    orderBuilder.setTradingTime(orderTrade.getOrderTime());
                    orderBuilder.setTradingNumber(orderTrade.getOrderId());
                    orderBuilder.setProductFee(FeeUtils.formatTradeFee(orderTrade, payMode));
                    orderBuilder.setCradFee(FeeUtils
                        .formatFee(orderTrade.getCardFee(), payMode, false));
                    orderBuilder.setCouponFee(FeeUtils
                        .formatFee(orderTrade.getCouponFee(), payMode, false));
                    orderBuilder.setRealPay(CurrencyUtil.getCurrencySymbol(orderTrade.getCurrency())
                            + CurrencyUtil.formatIntCents(orderTrade.getFee()));
                }
            }
        } else if (type == 5) {
            OrderRecord orderRecord = data.getCoupon();
            if (orderRecord != null) {
                orderBuilder.setTradingTime(orderRecord.getDate());
                orderBuilder.setTradingNumber(orderRecord.getOrderId());
                orderBuilder.setProductFee(FeeUtils
                    .formatRecordFee(orderRecord, payMode));
                orderBuilder.setCradFee(FeeUtils
                    .formatFee(orderRecord.getCardFee(), payMode, false));
                orderBuilder.setCouponFee(FeeUtils
                    .formatFee(orderRecord.getCouponFee(), payMode, false));
                orderBuilder.setRealPay(CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency())
                        + CurrencyUtil.formatIntCents(orderRecord.getFee()));
            }
        }
        OrderInfoActivity
                .startOrderInfo(activity, data.getProductId(), orderBuilder);
    }

    /**
     * jumpToProductDetailActivity.
     */
    public void jumpToProductDetailActivity() {
        Logger2.debug(TAG, "jumpToProductDetailActivity.");
        if (data == null) {
            Logger2.warn(TAG, "RecordCouponDetailData is null");
            return;
        }
        // Opens product detail with source "5", the fee detail product and the whole record.
        ProductDetailActivity
                .startProductDetail(activity, null, null, "5", data.getFeeDetail(),
                        null, null, 0, data);
    }

    /**
     * jumpToScopeOfServicesActivity.
     */
    public void jumpToScopeOfServicesActivity() {
        Logger2.debug(TAG, "jumpToScopeOfServicesActivity.");
        if (data == null) {
            Logger2.warn(TAG, "RecordCouponDetailData is null");
            return;
        }
        // The scope page id comes from the record's remark and its name from the product id.
        Launcher.of(activity).target(new ScopeInfo().setId(data.getRemark())
                .setName(data.getProductId()).setScopeType(ScopeType.COUPONSCOPE))
                .launch();
    }

    /**
     * jumpToWebCompanionActivity.
     */
    public void jumpToWebCompanionActivity() {
        Logger2.info(TAG, "jumpToWebCompanionActivity.");
        // The help callback is cleared right after the companion page is launched.
        Launcher.of(activity).target(new SourceParams().setFrom("from_guide")).launch();
        HiSkytoneHelpService.get().registerCallback(null);
    }

    /**
     * 跳转手动切换页面.
     */
    public void jumpToManualSwitch() {
        // Opens manual switch with source 5 and the product name; data is not null-checked here.
        ManualSwitchActivity.start(activity, 5,
                data.getProductName());
    }

    /**
     * orderRefund.
     */
    public void orderRefund() {
        Logger2.debug(TAG, "orderRefund start.");
        // A signed-in account is required. The refund dialog receives refundId as set by
        // initOrderRefundView and whether the service is in use.
        if (!AccountService2.get().isLogin()) {
            ToastUtils.showShortTextToast(
                    ResourceUtils.getString(R.string.refund_account_not_match_tip));
            return;
        }
        OrderRefundHelper orderRefundHelper = new OrderRefundHelper();
        orderRefundHelper.showActivatedRefundDialog(activity, data, refundId, viewModel.isShowCountdown());
    }

    /**
     * 套餐按钮点击.
     */
    public void onPackageButtonClick() {
        Logger2.info(TAG, "packageButton click. ");
        // Close takes priority over enable. When neither button is showing, the click does
        // nothing.
        boolean isShowClosed = viewModel.isShowClose();
        boolean isShowEnable = viewModel.isShowEnterCard();
        Logger2.info(TAG, "packageButton showVSimDisable: " + isShowClosed + ",showVSimEnable: "
                + isShowEnable);
        if (isShowClosed) {
            showDisconnectDialog();
        } else if (isShowEnable) {
            handleEnableVSim();
        }
    }

    /**
     * setData.
     *
     * @param data data
     */
    public void setData(RecordCouponDetail data) {
        // Only refreshes the view. initDetailView is not re-run, so the card info, trial, expire,
        // label, productId and payType keep their values from construction.
        this.data = data;
        refreshView(data, checkCurrentUsing());
    }

    /**
     * 取消订单或退款.
     *
     * @param hasPresent 是否有赠送卡
     * @param cancel 是否有强制退款
     */
    public void cancelAndRefund(boolean hasPresent, int cancel) {
        Logger2.info(TAG, "cancelAndRefund click.");
        // Cancel takes priority over refund. Both flags come from initOrderRefundView or
        // showCardButtons during the last refresh.
        boolean showCancelOrder = viewModel.isShowCoupon();
        boolean showRefundButton = viewModel.isShowRecharge();
        Logger2.info(TAG, "cancelOrder isShowCancelOrder: " + showCancelOrder
                + ",isShowRefundButton: " + showRefundButton);
        if (showCancelOrder) {
            cancelOrder(hasPresent, cancel);
        } else if (showRefundButton) {
            orderRefund();
        }
    }

    /**
     * 关闭卡片服务.
     */
    public void cardClose() {
        Logger2.info(TAG, "cardClose click");
        // Same confirmation as the package close button: confirming disables the service
        // asynchronously.
        showDisconnectDialog();
    }

    /**
     * 取消赠送卡订单.
     */
    public void cancelPresentCard() {
        // Uses refund type 1, so a successful cancel navigates to the coupon history tab. Without
        // a present card record, both ids are sent as null.
        String cardId = null;
        String orderId = null;
        if (presentCardRecord != null) {
            cardId = presentCardRecord.getCardId();
            orderId = presentCardRecord.getOrderId();
        }
        showCancelDialog(ResourceUtils.getString(R.string.cancel_order_description_new), orderId,
                1, cardId, true, TYPE_PRESENT,
                ResourceUtils.getString(R.string.available_detail_cancel_order));
    }

    /**
     * 分享卡片.
     */
    public void shareCard() {
        Logger2.info(TAG, "cardDetail, share card enter. ");
        // Sharing is blocked during the abnormal state unless NetworkUtils2.isWifiConnected reports true, and without a
        // network connection.
        if (VSimStateManager.getInstance().getCurrentState() == VSimStateManager.abnormalState
                && !NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "state is SLAVE_PRELOAD. ");
            ToastUtils.showShortResToast(R.string.share_slave_preload);
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "no network. ");
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        if (presentCardRecord == null) {
            Logger2.error(TAG, "cardData is null. ");
            return;
        }
        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger2.error(TAG, "presentCard is null. ");
            return;
        }
        String cardId = presentCardRecord.getCardId();
        String carPid = presentCardRecord.getCardInfo().getId();
        int actionType = presentCard.getCardType();
        if (cardId == null || carPid == null) {
            Logger2.error(TAG, "cardId or carPid is null. ");
            return;
        }
        // The share callback runs onShareAction to mark the card as presented and redraw the page.
        ShareUtils.shareAsync(activity, PresentCardUtils.createShareEntity(carPid, cardId, null),
                PresentCardUtils.createShareConfigWithCallback(actionType, buildShareAction(), 2), 0, 2);
    }

    /**
     * 使用卡片.
     */
    public void useCard() {
        // Source type 8 uses the present card directly, with no confirmation; every other type
        // asks first and then runs the enable flow.
        if (data == null) {
            return;
        }
        if (data.getSourceType() == 8) {
            saveCardRecord();
        } else {
            showUseCardDialog();
        }
    }

    /**
     * 设置沉浸式状态.
     *
     * @param isImmersive isImmersive
     */
    public void setImmersive(boolean isImmersive) {
        // Reapplies the header immediately. checkCurrentUsing may also rewrite data as a side
        // effect.
        this.isImmersive = isImmersive;
        updateHeaderStyle(activity.getWindow(), checkCurrentUsing(),
                ViewStatusUtils
                        .getVSimStateCode(
                                VSimDataSupplier.getInstance().getCurrentVSimData()
                                        .getStatus()));
    }

    private void saveCardRecord() {
        // Hands the present card record to CardCouponUseUtils.usePresentCard, which is the direct
        // path useCard takes for source type 8.
        CardCouponUseUtils.usePresentCard(presentCardRecord);
    }

    /**
     * 跳转赠送卡页面.
     */
    public void jumpToPresentCard() {
        // Opens the block page on the card shop URL, tagged with the present_card source.
        Launcher.of(activity).target(
                new BlockPageBundle().setMessageUrl(PresentCouponUrlUtils.getCardShopUrl()).setFrom("present_card")).launch();
    }
}
