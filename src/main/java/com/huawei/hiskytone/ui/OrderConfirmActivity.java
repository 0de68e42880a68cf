/*
 * Runs the order confirmation screen for a data product, an accelerate product or a gift card. It
 * reads OrderParams from the launch intent or the saved-state bundle, then loads or checks the
 * product and shows its prices, coupon deductions and pay-type choices. On commit it walks a chain
 * that ends in OrderPayLogic.startPay or a free-order result page: clickCommit, handleCommitClick,
 * prepareCommit, commitWithPayType, handleBtnCommit, createOrder, doCreateOrder, checkPayState,
 * handleCommit, handleOrderResult. Prices are recomputed from the shared fields product, buyCount,
 * presentCount, cardFee and usdExchangeRate. Async results reach views through MainThreadCallback
 * or runOnUiThread.
 */
package com.huawei.hiskytone.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.adapter.PayTypeAdapter;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.PresentCardHotPoint;
import com.huawei.hiskytone.controller.impl.pay.HmsPayApiClient;
import com.huawei.hiskytone.controller.impl.pay.HuaweiUnionPayMode;
import com.huawei.hiskytone.controller.impl.pay.PayModeMgr;
import com.huawei.hiskytone.controller.impl.product.ProductDetailQuery;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.OrderChannelCache;
import com.huawei.hiskytone.controller.utils.OrderChannelMemoryCache;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.dialog.CustomizableProductDialog;
import com.huawei.hiskytone.dialog.EnterprisePayDialog;
import com.huawei.hiskytone.dialog.FreeLoginDialog;
import com.huawei.hiskytone.dialog.SimpleMinibarHelper;
import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.facade.message.QueryW3AccountBalanceRsp;
import com.huawei.hiskytone.hianalytics.bean.HiAnalyticsBean;
import com.huawei.hiskytone.logic.OrderProductLogic;
import com.huawei.hiskytone.logic.ProductCodes;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.hianalytics.HiAnalyticsData;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabel;
import com.huawei.hiskytone.model.http.skytone.response.PayTypeLabelCacheData;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.repositories.cache.PayTypeLabelCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.QueryAccelerateProductSubTask;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.ui.databinding.OrderconfirmActivityLayoutBinding;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hiskytone.utils.ClickUtils;
import com.huawei.hiskytone.utils.PhoneLimitUtils;
import com.huawei.hiskytone.utils.RootUtil;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.hiskytone.viewmodel.OrderConfirmViewModel;
import com.huawei.hive.core.Hive;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SysParamUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hiskytone.viewmodel.CardInfoViewModel;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.AccountService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.hms.network.networkkit.api.PayResultHandler;
import com.huawei.hms.network.networkkit.api.AccountWindowStarter;
import com.huawei.hms.network.networkkit.api.PayTypeLabelUtils;
import com.huawei.hms.network.networkkit.api.AccountWindowResult;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.OrderExecuteReporter;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.easy.bundle.BundleCodec;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.scaffold.log.model.common.FromType;
import com.huawei.skytone.support.data.model.CouponTypeInfo;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.error.ErrorView;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hms.network.networkkit.api.UserAuthState;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.OrderParams;

/**
 * 确认订单
 */
@StatisticPage("com.huawei.hiskytone.ui.OrderConfirmActivity")
@LauncherTarget(receiver = OrderParams.class)
public class OrderConfirmActivity extends UiBaseActivity implements HmsPayApiClient.ConnectionCallback,
        HiAnalyticPageInfoGetter, EventDispatcher.EventListener {
    private static final int DEFAULT_STATE = 0;
    private static final int INVALID_INDEX = -1;
    private static final int DEFAULT_TYPE = 0;
    private static final int ENABLED_TYPE = 1;
    private static final int MIN_COUNT = 1;
    public static final String CURRENCY_USD = "USD";
    /**
     * Compared with backToProductList from OrderParams. When they match, back presses and sold-out
     * handling go to ProductDisplayListActivity instead of the main activity or the default back
     * behaviour.
     */
    private static final int BACK_TO_PRODUCT_LIST = 1;
    /**
     * When needStart equals this value, a free order activates its coupon at once instead of
     * querying arrival status. startPay also receives true for this flag.
     */
    public static final int NEED_START = 1;
    /**
     * TAG
     */
    public static final String TAG = "OrderConfirmActivity";
    /**
     * Timeout for product-detail queries started from error-view retries. updateProduct uses its
     * own 20000 ms value instead.
     */
    public static final int QUERY_TIMEOUT = 60000;
    /**
     * Request code handed to HuaweiApiAvailability.resolveError. onActivityResult sends results
     * with this code to handleResolveErrorResult.
     */
    private static final int REQUEST_CODE_RESOLVE_ERROR = 1000;
    /**
     * These four analytics action names are passed to reportOrderConfirm. Only ACTION_PACKPAY_PAY
     * also reports the selected pay type id.
     */
    private static final String ACTION_PACKPAY_PAY = "hiskytone_action_packpay_pay";
    private static final String ACTION_BTNBACK = "hiskytone_action_btnback";
    private static final String ACTION_PACKPAY_VIEWPGK = "hiskytone_action_packpay_viewpgk";
    private static final String ACTION_PACKDETAIL_TOPAY = "hiskytone_action_packdetail_topay";
    /**
     * Order failure codes after which handleOrderResult clears the enterprise balance text shown
     * in the pay-type list. It is filled once in the static block.
     */
    private static final List<Integer> BALANCE_INVALID_CODES;
    /**
     * Entry marker taken from OrderParams. "0" blocks product updates from the update broadcast,
     * "7" in onNewIntent makes the activity re-parse and refresh, and membership in
     * NOTIFY_CHANNEL_CODES changes back navigation and needQueryDetail.
     */
    private String fromWhere;
    /**
     * Chooses the branch in several places: TYPE_GIFTCARD gives the present-card flow,
     * TYPE_ACCELERATE sets isAccelerate, and TYPE_PAY_AFTER_USE hides coupons and book validity.
     * parseData defaults it to TYPE_UNKNOWN.
     */
    public ProductType productType;
    /**
     * Reference read from OrderParams.getOrderRef. checkAccOrder requires it to contain the
     * current VSim order id, and the free-order and repay paths pass it on.
     */
    private String orderId;
    /**
     * Id queried on create: a present-card id in the gift-card flow, otherwise a product id for
     * ProductDetailQuery.
     */
    private String pid;
    private int compPage;
    private String detailParam;
    private String pageType;
    public String reportChannel;
    private String discountDesc;
    private int priceCount;
    private String priceLabel;
    /**
     * Compared with NEED_START in isFreeOrder and handleOrderResult. It is 0 when OrderParams
     * carries no value.
     */
    private int needStart;
    /**
     * Compared with BACK_TO_PRODUCT_LIST. It is 0 when OrderParams carries no value.
     */
    private int backToProductList;
    private RelativeLayout miniConnectBarBg;
    /**
     * 当前页面支付方式的展开箭头是向上还是向下
     */
    private boolean arrowUp;
    private String channel;
    /**
     * Passed to AccountService.checkAccountStatus before commit, to startPay and to the free-order
     * result page.
     */
    private boolean needAuthProduct;
    private String campaignId;
    private String entrySource;
    private String discountLabel;
    private PayTypeAdapter payTypeAdapter;
    private View retryTipView;
    private EmuiButton netSetButton;
    /**
     * Created in initViews. reportOrderConfirm reads its agreement checkbox, so initViews must run
     * before any report; onCreate keeps that order.
     */
    protected OrderConfirmBottomSheetHelper bottomSheetHelper;
    private EmuiButton btnReduce;
    private ProductDetailFragment detailFragment;
    private EmuiButton btnAdd;
    private ProductDiscountDetailFragment discountFragment;
    private EditText editNum;
    /**
     * 支付方式类型
     */
    private List<Integer> payTypeList;
    /**
     * 选择支付方式列表
     */
    private LinearLayout payTypeLayout;
    private View moreTypeLayout;
    /**
     * 订单抵扣金额
     */
    private int cardFee;
    private ViewGroup detailContent;
    /**
     * Formatted enterprise credit text. setArrowDrawable reapplies it to every rebuilt adapter
     * whose list contains id 5, and clearBalance blanks it.
     */
    private String balanceText;
    private ViewGroup discountContent;
    private LinearLayout bottomLayout;
    /**
     * Last recommendation from recommendCoupons. It is passed back into the next query and
     * compared with the new one to decide whether to ask the user to reselect.
     */
    private PresentCardInfo recommendCardInfo;
    private CustomizableProductDialog unitDialog;
    private OrderProductLogic orderLogic;
    private ProgressDialogBuilder loadingDialog;
    private FreeLoginDialog loginDialog;
    private PayType orderPayType;
    private OrderConfirmViewModel viewModel;
    private CardInfoViewModel couponViewModel;
    private OrderConfirmPresentViewModel presentViewModel;
    private OrderConfirmProductViewModel productViewModel;
    private OrderconfirmActivityLayoutBinding binding;
    private Product2 product;
    /**
     * Purchase quantity, 1 when OrderParams has none. updateProductInfoOnUi resets it to 1 when it
     * is above the new product's limit.
     */
    private int buyCount;
    /**
     * May be null. Reports, orders and the country product query use "000" in that case.
     */
    private String mcc;
    private String importMcc;
    /**
     * Assigned only in parseData: BUY for accelerate products and BOOK for every other product
     * type.
     */
    private OrderType orderType;
    private final AccelerateProducts accController = new AccelerateProducts();
    /**
     * Registered in onCreate for five local actions and unregistered in onDestroy.
     * ACTION_COMMIT_DISABLE, like any action without a case, falls to default and disables the
     * commit action.
     */
    private final SuperSafeBroadcastReceiver actionReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.i(TAG, "handleBroadCastReceive() ,action:" + action);
            switch (action) {
                case "ACTION_ORDERPRODUCT":
                    dismissLoading();
                    break;
                case "ACTION_PAYRSP_CALL":
                    // Selected cards are marked read only when the pay response reports success
                    // and a recommendation exists.
                    if (intent.getBooleanExtra("result", false) && recommendCardInfo != null) {
                        List<PresentCardRecord> list = recommendCardInfo.getSelectedCards();
                        updatePresentHotPoint(list);
                    }
                    break;
                case "com.huawei.hiskytone.updateproduct": {
                    Logger.i(TAG, "parseIntent");
                    Product2 updated = ClassCastUtils.cast(intent.getSerializableExtra("product_update"), Product2.class);
                    if (updated == null) {
                        Logger.e(TAG, "product is null");
                        break;
                    }
                    Logger.i(TAG, "from where = " + fromWhere);
                    // A "0" source means the broadcast must not replace the product on this
                    // screen.
                    if (!"0".equals(fromWhere)) {
                        updateProductInfo(updated);
                    }
                    break;
                }
                case "ACTION_COMMIT_ENABLE":
                    viewModel.getActionEnabled().setTrue();
                    break;
                default:
                    viewModel.getActionEnabled().setFalse();
                    break;
            }
        }

        @Override
        protected String getTag() {
            return TAG;
        }
    };
    /**
     * 实现回调，并处理回调结果
     */
    private final MainThreadCallback<Integer> reportPayConsumer = new MainThreadCallback<Integer>() {
        private void retryPay() {
            waitCancelOrderId = null;
            isHwIdOrder = false;
            checkPayState(OrderConfirmActivity.this, product, getPayType());
        }

        @Override
        public void onResult(AsyncTasks.TaskResult<Integer> result) {
            if (result == null) {
                retryPay();
                Logger.i(TAG, "mReportPayConsumer pay_res_failed_tip result is null");
                return;
            }
            Integer rsp = result.getResult();
            // 0, 14001 and any unlisted code retry the pay check. Only 14002 stops here, dismisses
            // loading and opens the order records page.
            switch (rsp) {
                case 0:
                case 14001:
                    Logger.i(TAG, "mReportPayConsumer CODE_SUCCESS or CODE_ERROR_NO_TRADE_RECORD code = " + rsp);
                    retryPay();
                    break;
                case 14002:
                    Logger.i(TAG, "mReportPayConsumer CODE_ERROR_TRADE_ACTIVATED ");
                    waitCancelOrderId = null;
                    isHwIdOrder = false;
                    dismissLoading();
                    OrderPayLogic.getInstance().jumpOrderRecordActivity(OrderConfirmActivity.this);
                    break;
                default:
                    Logger.i(TAG, "mReportPayConsumer pay_res_failed_tip  rsp = " + rsp);
                    retryPay();
                    break;
            }
        }
    };
    /**
     * 0 means no rate has been fetched yet. Each USD price path checks for a non-zero rate and
     * otherwise falls back to local-currency pricing.
     */
    protected float usdExchangeRate = 0.0F;
    /**
     * Starts true and is overwritten by parseData to match productType == TYPE_ACCELERATE.
     */
    private boolean isAccelerate = true;
    /**
     * Filled from PayTypeLabelCache at start and replaced by handlePayTypeLabel when the account
     * query returns a non-empty list. The adapter and getLabelActivityId read it.
     */
    private final List<PayTypeLabel> payTypeLabels = new ArrayList<>();
    /**
     * 礼品卡
     */
    private PresentCard presentCard = null;
    /**
     * Gift-card quantity, changed by OrderNumberHelper through createCountListener. Gift-card
     * prices are fee times this count.
     */
    private int presentCount = 1;
    private final OrderNumberHelper numberHelper = new OrderNumberHelper();
    protected ArrayList<String> presentCardIds = new ArrayList<>();
    /**
     * 订单总金额（原价-抵扣金额）
     */
    private int totalPrice = -1;
    /**
     * Currently applied coupon and card selection. setCardInfo replaces it and
     * CashCardCouponSelectActivity receives it as the starting selection.
     */
    private PresentCardInfo cardInfo = new PresentCardInfo();
    /**
     * Non-empty when the launch carried an unfinished order id. doCreateOrder then reports that
     * order's pay result before creating a new one.
     */
    protected String waitCancelOrderId = null;
    protected boolean isHwIdOrder = false;
    /**
     * 是否跳转到商品详情页
     */
    private boolean gotoDetail = false;
    public SimpleMinibarHelper miniBarHelper = new SimpleMinibarHelper();
    /**
     * 默认为-1，查询后更新
     */
    private int w3Balance = -1;
    private final PhoneLimitUtils.LimitedHintPopWindow limitPopup = new PhoneLimitUtils.LimitedHintPopWindow();
    /**
     * True during the 500 ms delay started by checkPaySuccess. onBackPressed ignores back presses
     * while it is set.
     */
    private boolean checkingPay = false;
    /**
     * Set by onConnectionFailed and cleared by onConnected. commitWithPayType reads it with
     * hmsErrorCode before committing HWPAY or VISAPAY orders.
     */
    private boolean hmsConnectFailed = false;
    /**
     * obtain HMS client failed. error code will assign this
     */
    private int hmsErrorCode = 0;

    static {
        // Filled before any instance exists. The module tag groups this class's logs under
        // "vsimproduct".
        BALANCE_INVALID_CODES = Arrays.asList(90048, 90048, 90050, 90051, 90052, 90049, 90054);
        Logger.addModuleTag(TAG, "vsimproduct");
    }

    /**
     * Builds the listener for product-detail retries. A null response, a timeout, a non-zero code
     * or a missing product all go to postErrorView with the original query values. The error view
     * can retry with the same values, and 11605 re-queries without the campaign.
     */
    private AbstractThreadPool.Callback<GetProductRsp> createProductDetailListener(String queryPid, String queryChannel,
            String queryCampaignId, String queryFromWhere, OrderType type, Bundle bundle) {
        return new ProductResultListener(this, queryPid, queryChannel, queryCampaignId, type, queryFromWhere, bundle) {
            @Override
            public void onResult(GetProductRsp result) {
                OrderConfirmActivity activity = activityRef.get();
                // The listener holds the activity weakly, so a finished or collected activity
                // makes the result a no-op.
                if (!ActivityUtils.isValid(activity)) {
                    Logger.e(TAG, "OrderConfirmActivity is null ");
                    return;
                }
                if (result == null) {
                    Logger.e(TAG, "result == null");
                    activity.postErrorView(-1, this.queryPid, this.queryChannel, this.queryCampaignId, queryType,
                            this.queryFromWhere, queryBundle);
                    return;
                }
                int errCode = result.getCode();
                // 如果是Monkey，不发起请求
                if (errCode == 90080) {
                    Logger.e(TAG, "request in monkey is avoid");
                    return;
                }
                // Any other non-zero code is handed to showErrorViewInMainThread, which picks
                // sold-out, campaign, network or generic handling.
                if (errCode != 0) {
                    Logger.e(TAG, "result.getCode() = " + errCode);
                    activity.postErrorView(errCode, this.queryPid, this.queryChannel, this.queryCampaignId, queryType,
                            this.queryFromWhere, queryBundle);
                    return;
                }
                Product2 productItem = result.getProduct();
                if (productItem == null) {
                    Logger.e(TAG, "product is null ");
                    activity.postErrorView(errCode, this.queryPid, this.queryChannel, this.queryCampaignId, queryType,
                            this.queryFromWhere, queryBundle);
                    return;
                }
                Logger.i(TAG, "GetProductRspOnResultListener, success:");
                // The product screen is built on the UI thread by postProductLoaded.
                activity.postProductLoaded(productItem, queryBundle);
            }

            @Override
            public void onTimeout() {
                Logger.e(TAG, "time out");
                OrderConfirmActivity activity = activityRef.get();
                if (!ActivityUtils.isValid(activity)) {
                    Logger.e(TAG, "OrderConfirmActivity is null ");
                    return;
                }
                activity.postErrorView(-1, this.queryPid, this.queryChannel, this.queryCampaignId, queryType,
                        this.queryFromWhere, queryBundle);
            }
        };
    }

    /**
     * Handles a pay-type choice for a product. Id 4 asks for a fresh exchange rate, possibly after
     * the mini-bar guide dialog. Any other id hides the rate retry tip, re-enables commit and
     * shows local-currency prices.
     */
    private void onPayTypeSelected(Integer select) {
        if (select == null) {
            Logger.w(TAG, "PayTypeAdapter select null.");
            return;
        }
        Product2 productItem = product;
        Logger.i(TAG, "select visa pay. getPayType " + getPayType());
        if (select.intValue() == 4) {
            Logger.i(TAG, "select visa pay.");
            getExchangeRateWithMiniBar(productItem, presentCard);
        } else {
            ViewUtils2.setVisibilityValue(retryTipView, View.GONE);
            ProductDetailFragment fragment = detailFragment;
            if (fragment != null) {
                fragment.hideRetryTip();
                detailFragment.setRetryListener(null);
            }
            enableButton(true);
            updatePrice(buyCount, productItem);
        }
    }

    /**
     * Sends the confirm-page analytics event. The agreement flag becomes 1 only when the checkbox
     * is checked and the caller did not pass -1. For example, 0 with the box checked reports 1,
     * while -1 stays -1. A back press reports only the page and action.
     */
    private void reportOrderConfirm(boolean isBack, Product2 productItem, String action, int agreement,
            String reportMcc, String labelActivityId) throws NumberFormatException {
        if (productItem == null) {
            Logger.d(TAG, "reportOrderConfirm :product is null");
            return;
        }
        int accelerate = isAccelerate ? 1 : 0;
        if (bottomSheetHelper.isAgreementChecked() && -1 != agreement) {
            agreement = 1;
        }
        if (isBack) {
            HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsBean().setPage(OrderConfirmActivity.class).setAction(ACTION_BTNBACK));
            return;
        }
        ProductDiscount description = productItem.getDiscount();
        String campaignType;
        String campaign;
        if (description != null) {
            campaignType = String.valueOf(description.getCampaignVer());
            campaign = description.getCampaignId();
        } else {
            // A product without discount reports campaign type "0" and no campaign id.
            campaignType = "0";
            campaign = null;
        }
        String productId = productItem.getProductId();
        // The pay type id is reported only for ACTION_PACKPAY_PAY, with 0 when getPayType returns
        // null.
        String payTypeId = !action.equals(ACTION_PACKPAY_PAY) ? null
                : String.valueOf(getPayType() != null ? getPayType().getTypeId() : 0);
        String price = String.valueOf(productItem.getPrice());
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsBean().setAction(action).setMcc(reportMcc).setProductId(productId)
                .setPayType(payTypeId).setPrice(price).setChannel(channel).setCampaignId(campaign)
                .setCampaignType(campaignType).setAccelerate(accelerate).setAgreement(agreement)
                .setLabelActivityId(labelActivityId).setEntrySource(entrySource));
    }

    /**
     * Wraps the first product query result in a weakly held ProductQueryCallback that keeps the
     * query values for retries.
     */
    private ResultCallbacks.SimpleResultListener<CommonResult<Product2>> createProductResultListener(OrderType type,
            String queryPid, String queryChannel, String queryCampaignId, String queryFromWhere, Bundle bundle) {
        return new ProductQueryCallback(this, type, queryPid, queryChannel, queryCampaignId, queryFromWhere, bundle);
    }

    /**
     * Gift-card counterpart of onPayTypeSelected. It keeps the card, so prices and the number
     * buttons are refreshed for that card.
     */
    private void onPresentPayTypeSelected(PresentCard card, Integer select) {
        if (select == null) {
            Logger.w(TAG, "getItemPresentClickAction select null.");
            return;
        }
        Logger.i(TAG, "select visa pay. getPayType " + getPayType());
        if (select.intValue() == 4) {
            Logger.i(TAG, "select visa pay.");
            getExchangeRateWithMiniBar(product, card);
        } else {
            ViewUtils2.setVisibilityValue(retryTipView, View.GONE);
            ProductDetailFragment fragment = detailFragment;
            if (fragment != null) {
                fragment.hideRetryTip();
                detailFragment.setRetryListener(null);
            }
            enablePresentButton(true, card);
            updatePresentPrice(presentCount, card);
        }
    }

    /**
     * Sets the arrow icon and its talkback text, then rebuilds the pay-type adapter. The previous
     * adapter's selected id carries over (0 when there was none), so expanding or folding the list
     * keeps the user's choice.
     */
    private void setArrowDrawable(boolean isArrowUp, boolean isPresent, PresentCard card) {
        Logger.d(TAG, "setArrowDrawable");
        ViewUtils2.setClickableState(moreTypeLayout, true);
        if (isArrowUp) {
            viewModel.moreTypeTalkback().setText(ResourceUtils.getString(R.string.talkback_order_confirm_more_payType_floding));
            viewModel.arrowIcon().setValue(R.drawable.ic_card_title_arrow_up);
        } else {
            viewModel.moreTypeTalkback().setText(ResourceUtils.getString(R.string.talkback_order_confirm_more_payType_expand));
            viewModel.arrowIcon().setValue(R.drawable.ic_card_title_arrow_down);
        }
        if (payTypeLayout != null) {
            PayTypeAdapter oldAdapter = payTypeAdapter;
            payTypeAdapter = new PayTypeAdapter(payTypeLayout, payTypeList,
                    isPresent ? createPresentPayTypeSelectAction(card) : createPayTypeSelectAction(), payTypeLabels,
                    oldAdapter == null ? 0 : oldAdapter.getSelectedTypeId(), isPresent, isArrowUp);
            // Only a list that still contains id 5 gets the enterprise balance text.
            if (payTypeList.contains(5)) {
                payTypeAdapter.setBalance(balanceText);
            }
            payTypeAdapter.refresh();
        }
    }

    /**
     * Runs on the UI thread after syncStrategyV2. When buyAccelerate returns false, no order
     * callback will arrive, so the loading shown in handleCommit is dismissed here.
     */
    private void orderAccelerateProduct(Product2 productItem, boolean agreementChecked, int isUnionPayValid) {
        PayType type = getPayType();
        if (!orderLogic.buyAccelerate(type, productItem, mcc, importMcc, orderId, usdExchangeRate, null,
                createOrderResultCallback(productItem), agreementChecked, isUnionPayValid, null,
                getPresentCardIds(), w3Balance)) {
            dismissLoading();
        }
    }

    /**
     * Posting waits for layout, so updateBottomSheetHeight reads a measured height instead of 0.
     */
    private void postBottomSheetHeight() {
        LinearLayout layout = bottomLayout;
        if (layout != null) {
            layout.post(this::updateBottomSheetHeight);
        }
    }

    /**
     * Maps the pay_result extra case-insensitively. "success" goes to onData, "fail" goes to
     * onError(70101), and any other text dismisses loading and reports onProgress(70102). Nothing
     * happens when no listener is registered.
     */
    private void handleHuaweiUnionPayResult(String result) {
        Logger.i(TAG, "start receive huawei union pay result:" + result);
        OrderPayLogic.PayResultListener payResultListener = OrderPayLogic.getInstance().getPayResultListener();
        if (payResultListener == null) {
            Logger.moduleError("vsimpay", TAG, "huawei union pay result failed,payResultListener is null");
            return;
        }
        switch (result.toLowerCase(Locale.ENGLISH)) {
            case "success":
                payResultListener.onData(result, null);
                break;
            case "fail":
                payResultListener.onError(70101);
                break;
            default:
                dismissLoading();
                payResultListener.onProgress(70102);
                break;
        }
        Logger.i(TAG, "end receive huawei union pay result:" + result);
    }

    private void onMiniBarConfirm() {
        Logger.i(TAG, "getItemClickAction call");
        showMiniConnectBar();
    }

    /**
     * The free button text is shown only when both the price and the deduction are 0. A 1500
     * product fully covered by a 1500 deduction gives price 0 but still shows the commit or
     * enterprise text.
     */
    private void updateCommitText(int price, int deduction) {
        if (price == 0 && deduction == 0) {
            Logger.i(TAG, "updatePriceView free commit");
            viewModel.commitText().setValue(ResourceUtils.getString(R.string.orderconfirm_freebtn));
        } else {
            Logger.i(TAG, "updatePriceView order commit,getPayType()" + getPayType());
            if (getPayType() == PayType.ENTERPRISEPAY) {
                viewModel.commitText().setValue(ResourceUtils.getString(R.string.paytype_enterprise));
            } else {
                viewModel.commitText().setValue(ResourceUtils.getString(R.string.orderconfirm_commitbtn));
            }
        }
    }

    /**
     * Shows the invalid-package toast, then opens the home target with error code 11601, clearing
     * the task above it and finishing this screen.
     */
    private void jumpToHomeForInvalid() {
        ToastUtils.show(R.string.local_speed_setmeal_invalid);
        HomeTarget target = HomeTarget.create().setErrorCode(11601);
        Launcher.of(this).target(target).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).autoFinish().launch();
    }

    /**
     * Runs when syncStrategyV2 completes. It continues only when the task code and its integer
     * result are both 0 and checkAccOrder passes. A server VSim status of 204 places the
     * accelerate order; any other status only toasts. All UI work is posted with runOnUiThread.
     */
    private void onSyncStrategyResult(boolean agreementChecked, int isUnionPayValid, AsyncTasks.TaskResult result) {
        if (result != null && result.getCode() == 0 && ((Integer) result.getResult()).intValue() == 0) {
            if (!checkAccOrder()) {
                Logger.i(TAG, "current order is error.");
                return;
            }
            int serverVSimState = VSimManager2.getApi().getVSimStatus();
            Logger.i(TAG, "After syncStrategyV2 serverVSimState is " + serverVSimState);
            if (serverVSimState == 204) {
                runOnUiThread(createAccOrderRunnable(product, agreementChecked, isUnionPayValid));
            } else {
                runOnUiThread(createToastRunnable(R.string.acc_no_need_fuel_packages));
            }
            return;
        }
        Logger.i(TAG, "result is " + result);
        runOnUiThread(createToastRunnable(R.string.acc_unable_to_purchase_again_later));
    }

    /**
     * Enterprise pay hides the coupon hint and shows only the count of available cards. Otherwise
     * a positive cardFee shows a deduction capped at the price: price 500 with cardFee 800 shows
     * "- 500" formatted, and a negative price counts as 0.
     */
    private void updateDeductionView(String currency, int price) {
        BooleanLiveData visible = couponViewModel.getHintVisible();
        PayType type = getPayType();
        PayType enterprisePay = PayType.ENTERPRISEPAY;
        visible.setValue(Boolean.valueOf(type != enterprisePay));
        couponViewModel.getPrimaryVisible().setTrue();
        if (getPayType() == enterprisePay) {
            int count = CollectionUtils.size(cardInfo.getAvailableCards());
            if (count > 0) {
                couponViewModel.getFootnote().setText(ResourceUtils.getQuantityString(R.plurals.query_card_coupon_result_valid, count, count));
            }
            couponViewModel.getTertiaryVisible().setFalse();
        } else if (cardFee > 0) {
            showDeductionView();
            String deductionCash = currency + CurrencyUtil.formatIntCents(Math.min(Math.max(0, price), cardFee));
            couponViewModel.getTertiaryVisible().setTrue();
            couponViewModel.getCaption().setText("- " + deductionCash);
            couponViewModel.getSummary().setText(ResourceUtils.getString(R.string.talkback_orderconfirm_deduct_fee, deductionCash));
        } else {
            couponViewModel.getTertiaryVisible().setFalse();
        }
    }

    /**
     * A rooted device posts event 78 with type 3 and stops. A child account gets the child-mode
     * dialog. Only after these checks and the login check is the order created.
     */
    private void handleBtnCommit() {
        if (RootUtil.isRooted()) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            EventDispatcher.getInstance().post(78, bundle);
            return;
        }
        // Login is demanded only when the user is logged out and AccountService says this product needs it.
        // In-China builds use the free-login dialog; others use the overseas dialog.
        if (!AccountService2.get().isLogin() && AccountService.get().checkAccountStatus(product, needAuthProduct)) {
            if (VSimContext.getInstance().isChina()) {
                showLogin(true);
            } else {
                showOverseaLogin();
            }
            return;
        }
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (hwAccount != null && hwAccount.isChild()) {
            showChildModeDialog();
            return;
        }
        Logger.i(TAG, "handleBtnCommit() createOrder");
        createOrder();
    }

    /**
     * The mini-bar wait ended with code 1. The bar is hidden and the exchange rate is fetched
     * again before the user continues.
     */
    private void refreshAfterWifi(Product2 productItem) {
        hideMiniConnectBar();
        // 这里认为用户放弃使用当前优惠
        getUsdExchangeRateUpdateUi(productItem, presentCard);
    }

    /**
     * The struck-through original price is visible only when the paid price is lower. For example,
     * total 2000 and price 1500 shows both in the talkback text, while equal values show the
     * original alone.
     */
    private void setOriginalPrice(int total, int price, String currency) {
        String originalPrice = currency + CurrencyUtil.formatIntCents(total);
        productViewModel.getOriginalPrice().setText(originalPrice);
        productViewModel.getOriginalPriceVisible().setValue(Boolean.valueOf(price < total));
        if (price < total) {
            productViewModel.getPriceContentDesc().setText(ResourceUtils.getString(R.string.talkback_orderconfirm_price, originalPrice,
                    currency + CurrencyUtil.formatIntCents(price)));
        } else {
            productViewModel.getPriceContentDesc().setText(originalPrice);
        }
    }

    /**
     * Reports the pay click first, with "000" for a null mcc. When the mini-bar is needed, the
     * commit resumes from createMiniConsumer after the guide dialog instead of going on here.
     */
    private void handleCommitClick() {
        reportEnterprisePay(product);
        Product2 productItem = product;
        String reportMcc = mcc;
        reportOrderConfirm(false, productItem, ACTION_PACKPAY_PAY, 0, reportMcc == null ? "000" : reportMcc,
                getLabelActivityId());
        if (miniBarHelper.isMinibarNeeded()) {
            miniBarHelper.showGuideDialog(this, this::onMiniBarConfirm, null, createMiniConsumer());
            return;
        }
        Logger.i(TAG, "getItemClickAction click.");
        prepareCommit();
    }

    /**
     * Same refresh as refreshAfterWifi, used for mini-bar result code 2.
     */
    private void refreshAfterConnect(Product2 productItem) {
        hideMiniConnectBar();
        // 这里认为用户放弃使用当前优惠
        getUsdExchangeRateUpdateUi(productItem, presentCard);
    }

    /**
     * Shows the discount block for a given count. The picture width is a third of the display
     * width. The server description wins over the count-based default when it is not empty. The
     * whole block is hidden when neither a label nor a picture exists.
     */
    private void setProductDiscountInfo(Product2 productItem, int count) {
        Logger.d(TAG, "setProductDiscountInfo");
        productViewModel.getDiscountInfoVisible().setTrue();
        int width = getWindowManager().getDefaultDisplay().getWidth() / 3;
        String label = productItem.getDiscountLabel(count);
        String defaultDiscountDesc = productItem.getDiscountDescription(count);
        String descPic = productItem.getDescPic();
        ProductDiscount description = productItem.getDiscount();
        if (description != null) {
            // discountDesc and discountLabel are kept in fields because onDiscountDetail later
            // shows them in ProductDiscountDetailFragment.
            String desc = discountDesc = description.getDescription();
            discountLabel = label;
            if (StringUtils3.isEmpty(desc)) {
                discountDesc = defaultDiscountDesc;
            }
            productViewModel.getDiscountDesc().setText(discountDesc);
            if (!StringUtils3.isEmpty(discountDesc)) {
                productViewModel.getDiscountDescVisible().setTrue();
            } else {
                productViewModel.getDiscountDescVisible().setFalse();
            }
        }
        productViewModel.getDiscountPicWidth().setValue(width);
        if (StringUtils3.isEmpty(label) && StringUtils3.isEmpty(descPic)) {
            Logger.w(TAG, "setProductDiscountInfo, label and description is null!");
            productViewModel.getDiscountInfoVisible().setFalse();
            return;
        }
        productViewModel.getDiscountLabelVisible().setValue(Boolean.valueOf(!StringUtils3.isEmpty(label)));
        productViewModel.getDiscountLabel().setText(label);
        productViewModel.getDiscountPicVisible().setValue(Boolean.valueOf(!StringUtils3.isEmpty(descPic)));
        productViewModel.getDiscountPicUrl().setValue(descPic);
    }

    /**
     * Creates the order for the current pay type. isUnionPayValid is 1 when the adapter holds a
     * bank card number. Gift cards use dealPresentOrder. Book orders call bookProduct, and
     * accelerate orders first check the VSim status id and sync strategy asynchronously.
     */
    private void handleCommit() {
        String commitChannel = channel;
        int isUnionPayValid = StringUtils3.isEmpty(getBankCardInfo()) ? 0 : 1;
        boolean orderSuccess = true;
        boolean agreementChecked = bottomSheetHelper.isAgreementChecked();
        if (isGiftCard()) {
            orderSuccess = dealPresentOrder(agreementChecked);
        } else {
            // orderLogic is created on first use with compPage and reused afterwards.
            if (orderLogic == null) {
                orderLogic = new OrderProductLogic(this, compPage);
            }
            orderPayType = getPayType();
            Logger.d(TAG, "handleCommit orderPayType is: " + orderPayType);
            if (orderType == OrderType.BOOK) {
                orderSuccess = orderLogic.bookProduct(orderPayType, product, buyCount, mcc == null ? "000" : mcc,
                        importMcc, orderId, usdExchangeRate, commitChannel, createOrderResultCallback(product),
                        agreementChecked, isUnionPayValid, null, getPresentCardIds(), w3Balance);
            } else if (isAccelerate) {
                int vSimStatus = ViewStatusTranslator.getInstance().getVSimStatusId();
                Logger.i(TAG, "Before create order vSimStatus is " + vSimStatus);
                // Only VSim status id 10 allows an accelerate purchase; any other id toasts and
                // stops before loading is shown.
                if (vSimStatus != 10) {
                    ToastUtils.show(R.string.acc_no_need_fuel_packages);
                    return;
                }
                showLoading();
                OrderPayLogic.getInstance().setPayFinished(false);
                VSimManager2.getVSimInitService().syncStrategyV2(null, null, null, false)
                        .observe(result -> onSyncStrategyResult(agreementChecked, isUnionPayValid, result));
            } else {
                orderSuccess = orderLogic.buyProduct(orderPayType, product, buyCount, mcc == null ? "000" : mcc,
                        importMcc, orderId, usdExchangeRate, commitChannel, createOrderResultCallback(product),
                        agreementChecked, isUnionPayValid, null, getPresentCardIds(), w3Balance);
            }
        }
        // Accelerate orders already showed loading before syncStrategyV2, so the shared loading
        // and pay-finished reset run only for other orders whose request was accepted.
        if (orderSuccess && !isAccelerate) {
            showLoading();
            OrderPayLogic.getInstance().setPayFinished(false);
        } else {
            Logger.e(TAG, "orderProduct failed.");
        }
    }

    /**
     * Same refresh as refreshAfterWifi without a toast, used for mini-bar result code 3.
     */
    private void refreshAfterMiniBar(Product2 productItem) {
        hideMiniConnectBar();
        getUsdExchangeRateUpdateUi(productItem, presentCard);
    }

    /**
     * Shows a non-cancelable message for child accounts. Commit stops here until the user leaves
     * or changes account.
     */
    private void showChildModeDialog() {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setMessage(ResourceUtils.getString(R.string.child_mode_remind_tip)).setPositive(ResourceUtils.getString(R.string.ok_iknow))
                .setCancelable(false);
        viewModel.show(dialog);
    }

    /**
     * A non-OK activity result or a non-zero RESULT extra (default -1) only shows the no-retry
     * toast. On success the HMS client reconnects and the user is asked to tap pay again.
     */
    private void handleResolveErrorResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            processHmsErrorCode(resultCode);
            return;
        }
        int result = data.getIntExtra("intent.extra.RESULT", -1);
        Logger.moduleDebug("vsimpay", TAG, "result: " + result);
        if (result != 0) {
            processHmsErrorCode(result);
            return;
        }
        Logger.moduleInfo("vsimpay", TAG, "Error resolve successfully.");
        HmsPayApiClient.getInstance().connectIfNeeded();
        ToastUtils.show(R.string.hms_pay_fail_retry);
    }

    /**
     * Rebuilds the pay-type list in product mode after new labels arrive.
     */
    private void refreshPayTypeLabel() {
        Logger.d(TAG, "getBalanceAndPayTypeLabel labelList.");
        Logger.d(TAG, "refreshPayTypeLabel");
        initMorePayTypeView(false, null);
    }

    /**
     * Makes the coupon hint and primary row visible together, used whenever a positive deduction
     * is shown.
     */
    private void showDeductionView() {
        BooleanLiveData visible = couponViewModel.getHintVisible();
        Boolean show = Boolean.TRUE;
        visible.setValue(show);
        couponViewModel.getPrimaryVisible().setValue(show);
    }

    /**
     * Handles a finished mini-bar wait while pricing. Codes 1 and 2 refresh prices, toast only
     * when the app is in the foreground, and reset the helper. Code 3 refreshes without a toast.
     * Any other code shows the keep-waiting dialog again with the same product.
     */
    private void handleMiniResult(int resultCode, Product2 productItem, SimpleMinibarHelper helper) {
        Logger.w(TAG, "getMiniConsumer resultCode is" + resultCode);
        if (resultCode == 1) {
            runOnUiThread(() -> refreshAfterWifi(productItem));
            if (SysUtils.isAppForeground()) {
                ToastUtils.show(R.string.connect_wifi_continue_tips);
            }
            helper.reset();
        } else if (resultCode == 2) {
            runOnUiThread(() -> refreshAfterConnect(productItem));
            if (SysUtils.isAppForeground()) {
                ToastUtils.show(R.string.connect_success_continue_tips);
            }
            helper.reset();
        } else if (resultCode == 3) {
            runOnUiThread(() -> refreshAfterMiniBar(productItem));
        } else {
            helper.showKeepWaitingDialog(this, createRetryAction(productItem), createProductMiniConsumer(productItem),
                    false);
        }
    }

    /**
     * Positive button of the guide dialog shown before a USD rate fetch: the mini connect bar
     * appears and the rate is fetched when the wait ends.
     */
    private void onMiniBarPositive() {
        Logger.i(TAG, "getItemClickAction positive call");
        showMiniConnectBar();
    }

    /**
     * Error views must change on the UI thread, so the call is posted.
     */
    private void showPresentErrorView(int errCode, String cardId) {
        runOnUiThread(() -> showErrViewForPresent(errCode, cardId));
    }

    /**
     * Resumes the commit after the mini-bar connects. Nothing happens when the app is in the
     * background, and the commit is skipped when the user canceled the guide.
     */
    private void handleConsumer(SimpleMinibarHelper helper, int tip) {
        Logger.i(TAG, "handleConsumer start");
        if (SysUtils.isAppForeground()) {
            ToastUtils.show(tip);
            if (!helper.isCanceled()) {
                prepareCommit();
            }
        }
    }

    /**
     * Negative button of the guide dialog: the rate is fetched right away without waiting for the
     * mini-bar.
     */
    private void onMiniBarNegative(Product2 productItem, PresentCard card) {
        Logger.i(TAG, "getItemClickAction negative call");
        getUsdExchangeRateUpdateUi(productItem, card);
    }

    /**
     * Product queries report on worker threads, so the error view is posted to the UI thread with
     * the original query values for retry.
     */
    private void postErrorView(int errCode, String queryPid, String queryChannel, String queryCampaignId,
            OrderType type, String queryFromWhere, Bundle bundle) {
        runOnUiThread(() -> showErrorViewInMainThread(errCode, queryPid, queryChannel, queryCampaignId, type,
                queryFromWhere, bundle));
    }

    /**
     * Returns true for every customizable product (type 1), so the caller skips the generic
     * discount path. Info is shown only when a step's discountNo equals the count: steps 3 and 5
     * show it for count 3 but hide it for 4. It relies on updateDiscountInfo having checked
     * hasDiscount.
     */
    private boolean handleStepDiscount(Product2 productItem, int count) {
        int type = productItem.getCustomizable();
        boolean found = false;
        if (type == 1) {
            List<StepDiscountInfo> list = productItem.getDiscount().getSteps();
            if (list == null) {
                productViewModel.getDiscountInfoVisible().setFalse();
            } else {
                for (StepDiscountInfo info : list) {
                    if (info.getDiscountNo() == count) {
                        found = true;
                    }
                }
                if (found) {
                    // 更新折扣信息
                    setProductDiscountInfo(productItem, count);
                } else {
                    // 隐藏折扣信息
                    productViewModel.getDiscountInfoVisible().setFalse();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * The XOR toggles arrowUp before the call, so the adapter is rebuilt with the new state. Focus
     * then moves to the pay-type title for accessibility.
     */
    private void onMoreTypeClick(boolean isPresent, PresentCard card, View view) {
        setArrowDrawable(arrowUp ^= true, isPresent, card);
        AccessibilityUtils.sendFocusEvent(findViewById(R.id.choice_the_pay_type, View.class));
    }

    /**
     * The retry tip stub is inflated once and reused. Tapping it fetches the rate again. The
     * detail fragment also gets a retry hook, and the prices fall back to local currency while no
     * rate is known.
     */
    private void showRetryTip(Product2 productItem, PresentCard card) {
        if (retryTipView == null) {
            retryTipView = ViewUtils2.showViewStub(R.id.vstub_retry_tip, R.id.v_retry_tip, this);
        }
        ViewUtils2.setVisibilityValue(retryTipView, View.VISIBLE);
        ViewUtils2.setOnClickListenerSafe(retryTipView, view -> onRetryClick(productItem, card, view));
        if (isGiftCard()) {
            ProductDetailFragment fragment = detailFragment;
            if (fragment != null) {
                fragment.showRetryTip();
                detailFragment.setRetryListener(() -> retryPresentExchangeRate());
            }
            updatePresentPrice(presentCount, card);
        } else {
            ProductDetailFragment fragment = detailFragment;
            if (fragment != null) {
                fragment.showRetryTip();
                detailFragment.setRetryListener(() -> retryProductExchangeRate());
                String label = priceLabel;
                int count = priceCount;
                // priceLabel and priceCount are those saved by updateCountInfo, with 1 used when
                // no count has been saved.
                detailFragment.updateProductData(label, count <= 0 ? 1 : count);
            }
            updatePrice(buyCount, productItem);
        }
    }

    /**
     * Handles invalid-product failures of a normal order. The product's discount campaign
     * overrides campaignId when present. Event 24 is posted before the code is handled. Sold-out
     * navigates away; the other codes toast and reload the product with or without the campaign.
     */
    private void handleNormalInvalid(int errCode) {
        Logger.i(TAG, "handleNormalInvalid() ,code:" + errCode);
        Product2 productItem = product;
        String campaign = campaignId;
        Logger.i(TAG, "handleNormalInvalid campaignID: " + campaign);
        String productId;
        if (productItem != null) {
            productId = productItem.getProductId();
            ProductDiscount description = productItem.getDiscount();
            if (description != null) {
                campaign = description.getCampaignId();
            }
        } else {
            productId = null;
        }
        Logger.i(TAG, "handleNormalInvalid pid: " + productId + " campaignID: " + campaign);
        EventDispatcher.getInstance().post(24, null);
        switch (errCode) {
            case 11601:
                ToastUtils.show(R.string.orderconfirm_pay_product_soldout);
                if (BACK_TO_PRODUCT_LIST == backToProductList) {
                    Logger.i(TAG, "jump to ProductListActivity");
                    jumpProductListActivity(this);
                } else {
                    jumpToMainActivity(this);
                }
                // Products from WeChat channel codes are also reported invalid on a background
                // thread.
                productInvalidAsync(channel, productId);
                break;
            case 11602:
                ToastUtils.show(R.string.orderconfirm_pay_product_update);
                updateProduct(campaign);
                break;
            case 11605:
                ToastUtils.show(R.string.orderconfirm_pay_campaign_invaild);
                updateProduct(null);
                break;
            case 11606:
                ToastUtils.show(R.string.orderconfirm_pay_over_campaign_limit);
                updateProduct(campaign);
                break;
            case 11607:
                ToastUtils.show(R.string.orderconfirm_pay_campaign_limit);
                updateProduct(null);
                break;
            default:
                break;
        }
    }

    /**
     * Handler registered on UiServiceBus service 28. The first parameter, when it is a ScrollView,
     * becomes the bottom sheet's scrollable view. It always returns TRUE.
     */
    private Object onUpdateView(Object[] params) {
        Logger.d(TAG, "service. ");
        ScrollView scrollView = ClassCastUtils.cast(params[0], ScrollView.class);
        OrderConfirmBottomSheetHelper helper = bottomSheetHelper;
        if (helper != null && scrollView != null) {
            helper.setScrollableView(scrollView);
        }
        return Boolean.TRUE;
    }

    /**
     * Offers an app-market page when HMS is too old. The positive button parses a fixed URI,
     * clears its selector and starts it safely. A parse failure is only logged, and the dialog is
     * dismissed on either button.
     */
    private void showHmsVersionLowDialog() {
        Logger.i(TAG, "showHMSVersionLowDialog");
        SimpleDialog2 dialog = new SimpleDialog2()
                .setTitle(getString(R.string.general_coupon_pay_hms_version_title))
                .setMessage(getString(R.string.general_coupon_pay_hms_version_low))
                .setPositive(getString(R.string.download_ok))
                .setNegativeText(getString(R.string.common_cancel)).setCancelable(true).setCanceledOnTouchOutside(true);
        dialog.setPositiveAction(new BaseDialog2.ClickAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.i(TAG, "showHMSVersionLowDialog, onPositiveClick");
                try {
                    Intent intent = Intent.parseUri("hiapp://com.huawei.appmarket?activityName=activityUri|appdetail.activity&params={\"params\":[{\"name\":\"uri\",\"type\":\"String\",\"value\":\"app|C10132067\"}]}&channelId=123412",
                            0);
                    intent.setSelector(null);
                    ActivityUtils.startActivitySafely(OrderConfirmActivity.this, intent);
                } catch (URISyntaxException ue) {
                    Logger.e(TAG, "showHMSVersionLowDialog, exception");
                }
                dialog.dismiss();
                return super.shouldDismiss();
            }
        });
        dialog.setNegativeAction(new BaseDialog2.ClickAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.i(TAG, "showHMSVersionLowDialog, onNegativeClick");
                dialog.dismiss();
                return super.shouldDismiss();
            }
        });
        viewModel.show(dialog);
    }

    /**
     * Maps a failed order code to user feedback. Login codes reopen login (free-login dialog in
     * China, overseas dialog elsewhere). Invalid-product codes branch on accelerateOrder. 18003
     * refreshes the enterprise balance, 90019 opens order records unless bookOrder, 90055 is
     * silent, and unknown codes show a generic failure toast.
     */
    private void handleOrderProductCommonFail(boolean accelerateOrder, boolean bookOrder, Activity activity,
            int errCode) {
        Logger.i(TAG, "handleOrderProductCommonFail() ,code:" + errCode);
        switch (errCode) {
            case 10024:
            case 10025:
            case 90042:
            case 90047:
                if (VSimContext.getInstance().isChina()) {
                    showLogin(false);
                } else {
                    showOverseaLogin();
                }
                return;
            case 11601:
                if (accelerateOrder) {
                    jumpToHomeForInvalid();
                    return;
                }
                handleNormalInvalid(errCode);
                return;
            case 11602:
            case 11605:
            case 11606:
            case 11607:
                if (accelerateOrder) {
                    processAccErrorCode(errCode);
                    return;
                }
                handleNormalInvalid(errCode);
                return;
            case 15004:
                ToastUtils.show(R.string.order_query_coupon_invalid);
                return;
            case 15005:
                ToastUtils.show(R.string.order_query_card_invalid);
                return;
            case 10401:
                ToastUtils.show(R.string.setmeal_not_enough);
                return;
            case 15012:
                ToastUtils.show(R.string.order_no_support_coupon);
                return;
            case 90000:
            case 90006:
                ToastUtils.show(R.string.nererrot_tip_txt);
                return;
            case 90013:
                ToastUtils.show(R.string.wifierror_tip_txt);
                return;
            case 90019:
                ToastUtils.show(R.string.setmeal_already_order);
                if (!bookOrder) {
                    OrderPayLogic.getInstance().jumpOrderRecordActivity(activity);
                }
                return;
            case 18001:
                ToastUtils.show(R.string.w3account_invalid);
                return;
            case 18002:
                ToastUtils.show(R.string.auth_fail_retry);
                return;
            case 18003:
                AccountService.get().queryW3Balance(rsp -> handleQueryW3AccountBalance(rsp));
                ToastUtils.show(R.string.insufficient_enterprise_pay_credit);
                return;
            case 18004:
                ToastUtils.show(R.string.welink_paytype_unsurpport);
                return;
            case 90048:
                ToastUtils.show(R.string.not_huawei_employee);
                return;
            case 90049:
                ToastUtils.show(R.string.authorization_failed);
                return;
            case 90050:
                ToastUtils.show(R.string.welink_is_not_installed);
                return;
            case 90051:
                ToastUtils.show(R.string.welink_signature_fail);
                return;
            case 90052:
                ToastUtils.show(R.string.welink_version_unsupport);
                return;
            case 90054:
                ToastUtils.show(R.string.insufficient_enterprise_pay_credit);
                return;
            case 90055:
                return;
            default:
                ToastUtils.show(R.string.get_order_fail);
                return;
        }
    }

    /**
     * Static so the destroy action keeps only the handler and not the activity.
     */
    private static void unregisterUpdateView(UiServiceBus.ServiceHandler handler) {
        UiServiceBus.getInstance().unregister(28, handler);
    }

    /**
     * Opens a login only when the free-login dialog is not already shown. Gift cards accept only a
     * first login and use the account window, while products show FreeLoginDialog. Both feed
     * LoginResultCallback, which calls handleLoginCode.
     */
    private void showLogin(boolean isFirstLogin) {
        FreeLoginDialog dialog = loginDialog;
        if (dialog != null && viewModel.isShown(dialog)) {
            Logger.w(TAG, "showLogin freeLoginDialog isShowing");
            return;
        }
        AsyncTasks<Integer> loginTask;
        if (isGiftCard()) {
            Logger.d(TAG, "isFirstLogin\uff1a " + isFirstLogin);
            if (!isFirstLogin) {
                ToastUtils.show(R.string.get_order_fail);
                return;
            }
            loginTask = new AsyncTasks<>();
            loginForPresent(loginTask);
        } else {
            FreeLoginDialog newDialog = loginDialog = new FreeLoginDialog();
            viewModel.show(newDialog);
            loginTask = loginDialog.getLoginResult();
            // The dialog's login callback disables the commit action until handleLoginResult
            // enables it again.
            loginDialog.setLoginCallback(() -> onLoginRun());
        }
        loginTask.observe(new LoginResultCallback(this));
    }

    /**
     * Labels are replaced only when the cached data holds a non-empty list. The pay-type view is
     * rebuilt on the main thread because this callback may arrive elsewhere.
     */
    private void handlePayTypeLabel(@Nullable PayTypeLabelCacheData data) {
        if (data != null) {
            Logger.d(TAG, "getBalanceAndPayTypeLabel data.");
            if (!CollectionUtils.isEmpty(data.getLabelList())) {
                payTypeLabels.clear();
                payTypeLabels.addAll(data.getLabelList());
                ThreadUtils.runOnMain(() -> refreshPayTypeLabel());
            }
        }
    }

    /**
     * Records the bought order's coverages before checking the result. When a status exists, the
     * coupon type info is fetched and the result page opens with both.
     */
    private void onArrivalStatus(Product2 productItem, PayOrder orderInfo, AsyncTasks.TaskResult result) {
        Logger.i(TAG, "isOrderFree ArrivalExecuteStatus result");
        ArrayList<Coverage> coverages = new ArrayList<>(productItem.getCoverages());
        OrderService.get().setBoughtOrderInfo(orderId, coverages);
        if (result != null) {
            int typeId = productType.getTypeId();
            OrderPayLogic.getInstance().getCouponTypeInfo(typeId).observe(new MainThreadCallback<CouponTypeInfo>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<CouponTypeInfo> couponResult) {
                    CouponTypeInfo info = CallResults.getValue(couponResult, null);
                    jumpToOrderResult(productItem, orderInfo, (ArrivalExecuteStatus) result.getResult(), coverages,
                            info);
                }
            });
        }
    }

    /**
     * Handles invalid-product codes from the initial product query. Event 24 is posted first.
     * 11601 toasts, invalidates WeChat-channel products and navigates away. 11605 only toasts
     * here, and showErrorViewInMainThread re-queries without the campaign.
     */
    private void handleProductInvalid(int errCode, String queryPid, String queryChannel) {
        Logger.i(TAG, "handleProductInvalid, errCode:" + errCode + " channel: " + queryChannel);
        EventDispatcher.getInstance().post(24, null);
        if (errCode == 11601) {
            ToastUtils.show(R.string.orderconfirm_pay_product_soldout);
            productInvalidAsync(queryChannel, queryPid);
            if (BACK_TO_PRODUCT_LIST == backToProductList) {
                Logger.i(TAG, "jump to ProductListActivity");
                jumpProductListActivity(this);
            } else {
                jumpToMainActivity(this);
            }
        } else if (errCode == 11605) {
            ToastUtils.show(R.string.orderconfirm_pay_campaign_invaild);
        }
    }

    /**
     * Completes the gift-card login task with 3 when the account window left the user logged in,
     * otherwise with 2. handleLoginCode treats 3 as success and only logs 2.
     */
    private static void onPresentLogin(AsyncTasks task, AsyncTasks.TaskResult result) {
        if (AccountService2.get().isLogin()) {
            Logger.i(TAG, "loginForPresent success");
            task.complete(0, 3);
            return;
        }
        task.complete(0, 2);
    }

    /**
     * Any pay type other than enterprise passes. Enterprise pay passes only when AccountService
     * reports the account authenticated.
     */
    private boolean checkEnterprisePay() {
        if (getPayType() != PayType.ENTERPRISEPAY) {
            return true;
        }
        return AccountService.get().hasAuthenticated(viewModel);
    }

    /**
     * Handles the enterprise balance query. Codes 18001 and 18002 refresh the W3 account, and
     * other non-zero codes are ignored. A negative balance is stored but not shown. Otherwise the
     * formatted credit text is stored in balanceText and pushed to the adapter.
     */
    private void handleQueryW3AccountBalance(@Nullable QueryW3AccountBalanceRsp rsp) {
        if (rsp == null) {
            Logger.e(TAG, "handleQueryW3AccountBalance acceptMainThread rsp is null. ");
            return;
        }
        int code = rsp.getCode();
        Logger.i(TAG, "handleQueryW3AccountBalance acceptMainThread rspCode : " + code);
        if (code != 0) {
            if (code == 18001 || code == 18002) {
                Logger.e(TAG, "handleQueryW3AccountBalance invalidate WeLinkCache.");
                W3AccountManager.getInstance().refreshAccount();
            }
            return;
        }
        if ((w3Balance = rsp.getBalance()) < 0) {
            Logger.e(TAG, "handleQueryW3AccountBalance w3Balance " + w3Balance);
            return;
        }
        String balanceStr = CurrencyUtil.getCurrencySymbol(rsp.getCurrency()) + CurrencyUtil.formatIntCents(w3Balance);
        String text = balanceText = ResourceUtils.getString(R.string.available_credit, balanceStr);
        payTypeAdapter.setBalance(text);
        if (Logger.isDebugEnabled()) {
            Logger.d(TAG, "handleQueryW3AccountBalance balance : " + w3Balance + "  ,balanceStr : " + balanceStr);
        }
    }

    /**
     * Runs 500 ms after checkPaySuccess and clears checkingPay first. The repay dialog (code
     * 99001) appears only when OrderPayLogic still reports a payment in progress.
     */
    private void onCheckPaySuccess() {
        Logger.i(TAG, "onCheckPaySuccess() end ...");
        checkingPay = false;
        if (!OrderPayLogic.getInstance().isPaying()) {
            Logger.i(TAG, "onCheckPaySuccess() end,nopaying showdlg.");
            return;
        }
        OrderPayLogic.getInstance().showRepayDialog(this, 99001, true, isGiftCard(), orderId);
        Logger.i(TAG, "onCheckPaySuccess() end ,paying showdlg.");
    }

    /**
     * Shows a dismiss-only dialog asking the user to reselect the coupon.
     */
    private void showNotAllowPay() {
        Logger.i(TAG, "showNotAllowPay");
        SimpleDialog2 dialog = new SimpleDialog2()
                .setTitle(getString(R.string.reselect_coupon)).setMessage(getString(R.string.reselect_coupon_content))
                .setNegativeText(getString(R.string.ok_iknow)).setCancelable(true).setCanceledOnTouchOutside(true);
        viewModel.show(dialog);
    }

    /**
     * HMS pay without a client creates one, registers this activity for connection callbacks and
     * waits for connectAndWait on the global executor behind a loading dialog. Commit continues
     * whether or not the connection succeeded, and commitWithPayType reads hmsConnectFailed from
     * the callbacks.
     */
    private void prepareCommit() {
        Logger.i(TAG, "mTotalPrice, " + totalPrice);
        if (PayType.isHMSPay() && HmsPayApiClient.getInstance().getClient() == null) {
            Logger.w(TAG, " HMSPay client is null.");
            HmsPayApiClient.getInstance().registerCallback(this);
            HmsPayApiClient.getInstance().newClient(this);
            ProgressDialogBuilder loading = new ProgressDialogBuilder().setCancelable(false)
                    .setMessage(ResourceUtils.getString(R.string.order_inactive_open_tips));
            viewModel.show(loading);
            // 提前连接HMS进行初始化
            AsyncTasks.call(() -> connectHmsClient(), GlobalExecutor.getInstance()).observe(new MainThreadCallback<Boolean>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<Boolean> result) {
                    Logger.i(TAG, "client is null. connect\uff1a " + CallResults.getBoolean(result, false));
                    loading.dismiss();
                    commitWithPayType();
                }
            });
        } else {
            commitWithPayType();
        }
    }

    /**
     * Success needs both the task code and the CommonResult code to be 0. The rate is then stored
     * and the commit button enabled. USD prices appear only when VISAPAY is selected and the rate
     * is non-zero; otherwise local prices are refreshed. Any failure shows the retry tip.
     */
    private void handleExchangeRateResult(AsyncTasks.TaskResult<CommonResult<Float>> result, ProgressDialogBuilder loading,
            Product2 productItem, PresentCard card) {
        loading.dismiss();
        if (result != null && result.getCode() == 0) {
            CommonResult<Float> rateResult = result.getResult();
            if (rateResult != null && rateResult.getCode() == 0) {
                ViewUtils2.setVisibilityValue(retryTipView, View.GONE);
                ProductDetailFragment fragment = detailFragment;
                if (fragment != null) {
                    fragment.hideRetryTip();
                    detailFragment.setRetryListener(null);
                }
                if (card != null) {
                    enablePresentButton(true, card);
                } else {
                    enableButton(true);
                }
                usdExchangeRate = rateResult.getData().floatValue();
                Logger.i(TAG, "mUsdExchangeRate:" + usdExchangeRate);
                if (payTypeAdapter != null && getPayType() == PayType.VISAPAY) {
                    float rate = usdExchangeRate;
                    if (rate != 0.0F) {
                        if (card != null) {
                            updatePresentUsdPrice(presentCount, card, rate);
                            return;
                        }
                        updateUsdPrice(buyCount, productItem, rate);
                        return;
                    }
                }
                if (card != null) {
                    updatePresentPrice(presentCount, card);
                } else {
                    updatePrice(buyCount, productItem);
                }
                return;
            }
            showRetryTip(productItem, card);
            return;
        }
        showRetryTip(productItem, card);
    }

    /**
     * Binds the three view models to the layout. The present view model is bound later in
     * initPresentData.
     */
    private void bindViewModels(OrderconfirmActivityLayoutBinding layoutBinding) {
        layoutBinding.setViewModel(viewModel);
        layoutBinding.setCouponViewModel(couponViewModel);
        layoutBinding.setProductViewModel(productViewModel);
    }

    /**
     * Picks the loading text from how the order will be paid. The text is fixed when the dialog is
     * first built; an existing dialog keeps its text until dismissLoading clears it. The dialog is
     * shown only if it is not already showing.
     */
    private void showLoading() {
        String message;
        if (AccountService.get().canUsePayType(product)) {
            message = ResourceUtils.getString(R.string.setting_paymode_loading_third_party_freeorder);
        } else {
            PayType payType = getPayType();
            if (isThirdPartyPay(payType)) {
                message = isFreeOrderPrice() ? ResourceUtils.getString(R.string.setting_paymode_loading)
                        : ResourceUtils.getString(R.string.setting_paymode_loading_third_party);
            } else {
                message = payType == PayType.ENTERPRISEPAY
                        ? ResourceUtils.getString(R.string.setting_paymode_loading_enterprise_pay)
                        : ResourceUtils.getString(R.string.setting_paymode_loading);
            }
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialogBuilder().setCanceledOnTouchOutside(false).setCancelable(false)
                    .setMessage(message);
        }
        if (!viewModel.isShown(loadingDialog)) {
            viewModel.show(loadingDialog);
        }
    }

    /**
     * Called after strategy sync, so toasts go through runOnUiThread. It fails when the using
     * order has no time left, or when orderId does not contain the current VSim order id. For
     * example, orderId "A1,B2" passes for "B2".
     */
    private boolean checkAccOrder() {
        if (VSimDataSupplier.getInstance().getVSimUsingInfo().getOrderLeftTime() <= 0L) {
            runOnUiThread(createToastRunnable(R.string.acc_package_expired_cannot_purchased));
            return false;
        }
        VSimUsingInfo last = VSimDataSupplier.getInstance().getVSimUsingInfo();
        if (last != null && last.getOrderId() != null) {
            String oldOrderId = last.getOrderId();
            if (oldOrderId != null && orderId.contains(oldOrderId)) {
                return true;
            }
            Logger.w(TAG, "orderId is unvaild. null?" + TextUtils.isEmpty(oldOrderId));
            runOnUiThread(createToastRunnable(R.string.acc_unable_to_purchase_again_later));
            return false;
        }
        Logger.w(TAG, "vSimInfo is null.");
        runOnUiThread(createToastRunnable(R.string.acc_unable_to_purchase_again_later));
        return false;
    }

    /**
     * When the mini-bar is needed, the guide dialog decides whether to wait for the bar or fetch
     * the rate at once. Otherwise the rate is fetched directly.
     */
    private void getExchangeRateWithMiniBar(Product2 productItem, PresentCard card) {
        if (miniBarHelper.isMinibarNeeded()) {
            miniBarHelper.showGuideDialog(this, () -> onMiniBarPositive(), () -> onMiniBarNegative(productItem, card),
                    createProductMiniConsumer(productItem));
            return;
        }
        getUsdExchangeRateUpdateUi(productItem, presentCard);
    }

    /**
     * Runs on GlobalExecutor from onCreate. It starts an HMS connection only when HMS pay is in
     * use; the result arrives through onConnected or onConnectionFailed.
     */
    private void connectHms() {
        if (PayType.isHMSPay()) {
            HmsPayApiClient.getInstance().registerCallback(this);
            HmsPayApiClient.getInstance().newClient(this).connect(this);
        }
    }

    /**
     * Overseas login prompt. The positive button opens the account window, and a present result
     * code 0 becomes login code 3; any other code becomes 2. The cancel action only dismisses.
     */
    private void showOverseaLogin() {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setMessageRes(R.string.oversea_order_login_content).setPositiveTextRes(R.string.guide_dialog_login)
                .setNegativeTextRes(R.string.setting_logout_cancel);
        BaseDialog2.ClickAction loginAction = new BaseDialog2.ClickAction() {
            private void onLoginHolder(CodeValue holder) {
                handleOverseaLogin(holder);
            }

            private void onLoginResult(AsyncTasks.TaskResult result) {
                Optional.ofNullable(CallResults.getValue(result, null))
                        .ifPresent(holder -> onLoginHolder((CodeValue) holder));
            }

            @Override
            public boolean shouldDismiss() {
                AccountWindowStarter.get().launch(viewModel.launcher()).observe(result -> onLoginResult(result));
                return super.shouldDismiss();
            }
        };
        BaseDialog2.ClickAction cancelAction = new BaseDialog2.ClickAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        };
        dialog.setPositiveAction(loginAction);
        dialog.setNegativeAction(cancelAction);
        viewModel.show(dialog);
    }

    /**
     * Asks AccountService whether this pay type may pay. Result 0 creates the order. Results 1 and
     * 2 toast only for WeChat pay, the listed codes get their own toasts, and loading is dismissed
     * on every rejection. A timeout does nothing.
     */
    private void checkPayState(Activity activity, Product2 productItem, PayType payType) {
        AccountService.get().checkPayPermission(activity, productItem, payType, new ResultCallback8<Integer>() {
            @Override
            public void onResult(Integer result) {
                Logger.d(TAG, "checkPayState: code:" + result);
                if (result.intValue() == 0) {
                    handleCommit();
                    return;
                }
                switch (result) {
                    case 1:
                        if (payType == PayType.WEICHATPAY) {
                            ToastUtils.show(com.huawei.hiskytone.controller.R.string.orderconfirm_weixing_vererror);
                        }
                        break;
                    case 2:
                        if (payType == PayType.WEICHATPAY) {
                            ToastUtils.show(com.huawei.hiskytone.controller.R.string.orderconfirm_weixing_uninstall);
                        }
                        break;
                    case 70004:
                        ToastUtils.show(
                                com.huawei.hiskytone.controller.R.string.orderconfirm_huaweiunionpay_common_error);
                        break;
                    case 70001:
                        ToastUtils.show(com.huawei.hiskytone.controller.R.string
                                .orderconfirm_huaweiunionpay_not_accept_agreement);
                        break;
                    case 70002:
                        ToastUtils.show(
                                com.huawei.hiskytone.controller.R.string.orderconfirm_huaweiunionpay_tms_not_install);
                        break;
                    default:
                        ToastUtils.show(com.huawei.hiskytone.controller.R.string.pay_res_failed_tip);
                        break;
                }
                dismissLoading();
            }

            @Override
            public void onTimeout() {
            }
        });
    }

    /**
     * Shows the discount fragment through onDiscountDetail without a source view.
     */
    private void showDiscountDetail() {
        onDiscountDetail(null);
    }

    /**
     * Shows the generic error layout and wires its retry listener when the ErrorView exists.
     */
    private void showCommonErrorView(View.OnClickListener listener) {
        viewModel.getContentErrorVisible().setTrue();
        Optional.ofNullable((ErrorView) findViewById(R.id.order_confirm_error, ErrorView.class))
                .ifPresent(view -> setErrorViewListener(listener, view));
    }

    /**
     * A missing network only toasts; no order or pay-result report is sent.
     */
    private void createOrder() {
        Logger.i(TAG, "createOrder mWaitCancelOrderId is null? " + TextUtils.isEmpty(waitCancelOrderId));
        if (!NetworkUtils2.isNetworkConnected(this)) {
            Logger.e(TAG, "createOrder isNetWorkConnected false");
            ToastUtils.show(R.string.nererrot_tip_txt);
            return;
        }
        doCreateOrder();
    }

    /**
     * bottomLayout is looked up before the helper is built, because postBottomSheetHeight reads it
     * later.
     */
    private void initViews() {
        bottomLayout = findViewById(R.id.orderconfirm_bottom_layout, LinearLayout.class);
        bottomSheetHelper = new OrderConfirmBottomSheetHelper(this);
        bottomSheetHelper.initBottomSheet();
        detailContent = findViewById(R.id.detail_content, ViewGroup.class);
        discountContent = findViewById(R.id.discount_des_content, ViewGroup.class);
    }

    /**
     * The detail sheet opens 500 ms after UIServiceBusMethod.handleCollapsedDetailPage, on the main looper.
     */
    private void onDiscountClick() {
        // Collapses the detail page before the 500 ms delay.
        UIServiceBusMethod.handleCollapsedDetailPage();
        new Handler(Looper.getMainLooper()).postDelayed(() -> showDiscountDetail(), 500L);
    }

    /**
     * 1 creates the order at once. 3 checks for a child account, then the issue country. A passing
     * product refreshes coupons and does not create the order, while a passing gift card creates
     * it. Any other code is only logged.
     */
    private void handleLoginCode(int code) {
        if (code != 1) {
            if (code != 3) {
                Logger.w(TAG, "switLoginCode code: " + code);
            } else {
                HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
                if (hwAccount != null && hwAccount.isChild()) {
                    showChildModeDialog();
                } else if (!checkCountryCode(hwAccount)) {
                    if (isGiftCard()) {
                        createOrder();
                    } else {
                        queryCardCoupon(product, false);
                    }
                }
            }
        } else {
            createOrder();
        }
    }

    /**
     * A pending unfinished order is reported first, with a code chosen by pay type: 3000002 for
     * HWPAY, 3000003 for WeChat, 70102 for Huawei union pay and 3000001 otherwise.
     * reportPayConsumer then runs the pay check. Without a pending id the pay check runs directly.
     */
    private void doCreateOrder() {
        if (!TextUtils.isEmpty(waitCancelOrderId)) {
            showLoading();
            int reportCode = 3000001;
            PayType payType = getPayType();
            if (payType == PayType.HWPAY) {
                reportCode = 3000002;
            } else if (payType == PayType.WEICHATPAY) {
                reportCode = 3000003;
            } else if (payType == PayType.HUAWEI_UNIONPAY) {
                reportCode = 70102;
            }
            OrderService.get().reportPayResult(waitCancelOrderId, 1, isHwIdOrder, reportCode, isGiftCard()).observe(reportPayConsumer);
        } else {
            checkPayState(this, product, getPayType());
        }
    }

    /**
     * Every call also re-posts the bottom sheet height update.
     */
    private void initBigScreen() {
        if (BigScreenUtils.isBigScreen(this)) {
            viewModel.bigScreen().setTrue();
        } else {
            viewModel.bigScreen().setFalse();
        }
        postBottomSheetHeight();
    }

    /**
     * Refreshes prices and the detail fragment's label after the detail content lays out. USD
     * prices are used only for VISAPAY with a known rate, and counts of 0 or less are labelled as
     * 1.
     */
    private void refreshDetailPrice() {
        if (detailFragment != null) {
            float rate;
            if (payTypeAdapter != null && getPayType() == PayType.VISAPAY && (rate = usdExchangeRate) != 0.0F) {
                updateUsdPrice(buyCount, product, rate);
            } else {
                updatePrice(buyCount, product);
            }
            int count = buyCount;
            if (count <= 0) {
                count = 1;
            }
            String label = AssembleProduct.assembleProductName(product.getName(), product.getCustomizable(), product.getType(), product.getCycleNumber(),
                    product.getCycle(), product.getThreshold(), count);
            detailFragment.updateProductData(label, count);
        }
    }

    /**
     * Cached labels are added before the view is built. The account query then fetches the balance
     * and fresh labels. The expiry flag passed to it is computed after initMorePayTypeView filters
     * the list, so it reflects whether id 5 survived.
     */
    private void initPayTypeLabels() {
        PayTypeLabelCacheData cacheData = PayTypeLabelCache.getInstance().getRaw();
        if (cacheData != null) {
            payTypeLabels.addAll(cacheData.getLabelList());
            Logger.d(TAG, "cacheData exists , add cacheData into labels");
        }
        Logger.d(TAG, "refreshPayTypeLabel");
        initMorePayTypeView(false, null);
        boolean isWeLinkCache = !CollectionUtils.isEmpty(payTypeList) && payTypeList.contains(5) && W3AccountManager.getInstance().isExpired();
        AccountService.get().queryAccountInfo(isWeLinkCache, rsp -> handleQueryW3AccountBalance(rsp), data -> handlePayTypeLabel(data));
    }

    /**
     * An account window result code 0 counts as a successful login (code 3); anything else is code
     * 2.
     */
    private void handleOverseaLogin(CodeValue<AccountWindowResult> holder) {
        int isLogin = holder.getValue().getResultCode();
        Logger.i(TAG, "showOverseaLogin code: " + isLogin);
        handleLoginCode(isLogin == 0 ? 3 : 2);
    }

    /**
     * Builds the product screen in order: header, custom unit, info, pay types, layout size, then
     * coupons. Saved pay type 4 fetches a rate; other types price locally. Accelerate orders
     * report execution only on a fresh create.
     */
    private void initProductView(Bundle savedInstanceState, Product2 productItem) {
        initProductHeader();
        initCustomUnit();
        initProductInfo();
        initPayTypeList();
        initBigScreen();
        queryCardCoupon(productItem, false);
        if (getLastPayType() == 4) {
            getUsdExchangeRateUpdateUi(productItem, presentCard);
        } else {
            updatePrice(buyCount, productItem);
        }
        initBookValidity(productItem);
        miniConnectBarBg = findViewById(R.id.mini_connect_bar_bg, RelativeLayout.class);
        if (savedInstanceState == null && isAccelerate) {
            OrderExecuteReporter.reportOrderExecute(productItem.getProductId(), FromType.PRODUCT_LIST);
        }
    }

    /**
     * Re-evaluates discount info for the current count on resume, since step discounts depend on
     * it.
     */
    private void refreshDiscount(Product2 productItem) {
        updateDiscountInfo(productItem, buyCount);
    }

    /**
     * The coupon row shows only in China and not for pay-after-use. A null recommendation, which
     * includes the logged-out case, shows the no-coupon text and leaves prices as they were.
     * Otherwise setCardInfo applies it and prices are refreshed.
     */
    private void updateCardCoupon(PresentCardInfo info, Product2 productItem) {
        couponViewModel.getSecondaryVisible().setValue(Boolean.valueOf(VSimContext.getInstance().isChina() && !isPayAfterUse()));
        presentCardIds.clear();
        if (info == null) {
            couponViewModel.getTertiaryVisible().setFalse();
            String result = ResourceUtils.getString(R.string.query_card_coupon_result_no);
            couponViewModel.getFootnote().setText(result);
            return;
        }
        setCardInfo(info, productItem, false);
        if (getLastPayType() == 4) {
            getUsdExchangeRateUpdateUi(productItem, presentCard);
        } else {
            updatePrice(buyCount, productItem);
        }
    }

    /**
     * Re-enables the commit action that onLoginRun disabled, then dispatches the login code. A
     * null result is only logged.
     */
    private void handleLoginResult(AsyncTasks.TaskResult<Integer> result) {
        viewModel.getActionEnabled().setTrue();
        if (result != null && result.getResult() != null) {
            Logger.w(TAG, "showLogin result:" + String.valueOf(result.getResult()));
            handleLoginCode(result.getResult().intValue());
            return;
        }
        Logger.w(TAG, "showLogin fail, result is null");
    }

    /**
     * Static and run on GlobalExecutor from productInvalidAsync.
     */
    private static void invalidateProduct(String productId) {
        VSimManager2.getApi().productInvalid(productId);
    }

    /**
     * Handles an order response. 10606 refetches the rate, and the gift-card codes toast (15006
     * also finishes). Other failures go to handleOrderProductCommonFail and end the pay flow. Free
     * orders finish without paying. Everything else goes to startPay with a product type chosen as
     * gift card, accelerate, pay-after-use, then plain product.
     */
    private void handleOrderResult(CommonResult<PayOrder> result, Product2 productItem, boolean isPresent) {
        PayOrder info = result.getData();
        int errCode = result.getCode();
        Logger.i(TAG, "getOrderProductRspListener error code = " + errCode);
        if (errCode == 10606) {
            ToastUtils.show(R.string.exchange_rate_expired_toast);
            dismissLoading();
            getUsdExchangeRateUpdateUi(productItem, presentCard);
            return;
        }
        if (errCode == 15008) {
            // 运营活动兑换完了
            ToastUtils.show(R.string.present_order_no_more);
            dismissLoading();
            return;
        }
        if (errCode == 15011) {
            // 运营活动限购
            ToastUtils.show(R.string.order_present_over_limit);
            dismissLoading();
            return;
        }
        if (errCode == 15006) {
            ToastUtils.show(R.string.query_present_empty);
            dismissLoading();
            finish();
            return;
        }
        if (errCode != 0) {
            Logger.e(TAG, "order rsp fail,err code:" + errCode);
            dismissLoading();
            handleOrderProductCommonFail(isAccelerate, orderType == OrderType.BOOK, this, errCode);
            Logger.d(TAG, "clearInvalidBalance errCode");
            if (BALANCE_INVALID_CODES.contains(errCode)) {
                runOnUiThread(() -> clearBalance());
            }
            OrderPayLogic.getInstance().setPayFinished(true);
            return;
        }
        // isFreeOrder also starts the activation or result page, so true ends handling here.
        if (isFreeOrder(productItem, info)) {
            dismissLoading();
            return;
        }
        PayType payType;
        // totalPrice 0 switches to FREEPAY. Only the three third-party pay types keep the loading
        // dialog up while the external pay runs.
        if (isFreeOrderPrice()) {
            payType = PayType.FREEPAY;
        } else {
            payType = orderPayType;
        }
        if (!isThirdPartyPay(payType)) {
            // 不是三方支付，不需要走支付流程
            dismissLoading();
        }
        if (payType != null) {
            // setAmount receives the pay type id and setCount the order type id, as startPay
            // expects them on PayOrder.
            info.setAmount(payType.getTypeId());
        }
        OrderType type = orderType;
        if (type != null) {
            info.setCount(type.getTypeId());
        }
        if (productItem != null) {
            info.setResponse(productItem);
        }
        ProductType pType;
        if (isPresent) {
            pType = ProductType.TYPE_GIFTCARD;
        } else if (isAccelerate) {
            pType = ProductType.TYPE_ACCELERATE;
        } else if (isPayAfterUse()) {
            pType = ProductType.TYPE_PAY_AFTER_USE;
        } else {
            pType = ProductType.TYPE_PRODUCT;
        }
        PresentCard card = presentCard;
        int cardType = card != null ? card.getCardType() : -1;
        OrderPayLogic.getInstance().startPay(this, result, pType, needStart == NEED_START, isPresent, presentCount,
                pid, cardType, needAuthProduct, orderId);
        Logger.d(TAG, "order rsp success, start pay,getPayType():" + getPayType() + "|getOrderType:" + orderType
                + " |pType: " + pType);
    }

    /**
     * Fills the product card. The coverage limit hint pops up when any coverage mcc is limited.
     * Accelerate products show the raw name and the discount price text, while others show a
     * count-based name and calProductPrice.
     */
    private void initProductInfo() {
        boolean showLimit = PhoneLimitUtils.isProductMccLimited(product.getCoverages());
        productViewModel.getCoverageLimitVisible().setValue(Boolean.valueOf(showLimit));
        if (showLimit) {
            limitPopup.showLimitedHintPopWindow(this, findViewById(R.id.order_name, TextView.class));
        }
        if (isAccelerate) {
            productViewModel.getProductName().setText(product.getName());
        } else {
            String label = AssembleProduct.assembleProductName(product.getName(), product.getCustomizable(), product.getType(), product.getCycleNumber(),
                    product.getCycle(), product.getThreshold(), buyCount);
            productViewModel.getProductName().setText(label);
        }
        productViewModel.getDescription().setText(product.getDescription());
        String currency = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        productViewModel.getCurrency().setText(currency);
        TextView originalPriceView = findViewById(R.id.original_price_txt, TextView.class);
        // 中划线
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceView.getPaint().setAntiAlias(true);
        // The original price is unit price times buyCount, compared with calProductPrice for the
        // strike-through. Unit 1000 with count 2 and a computed price of 1800 shows both.
        int productPrice = ProductInfoUtils.calProductPrice(product, buyCount);
        setOriginalPrice(product.getPrice() * buyCount, productPrice, currency);
        if (isAccelerate) {
            String priceText = getDiscountPriceText(product);
            productViewModel.getPriceContentDesc().setText(currency + priceText);
            productViewModel.getPriceText().setText(priceText);
        } else {
            productViewModel.getPriceText().setText(CurrencyUtil.formatIntCents(productPrice));
        }
        productViewModel.getThresholdText().setText(ResourceUtils.getString(R.string.product_detail_threshold_data, AssembleProduct.assembleThreshold(product, buyCount)));
        String limitStr = AssembleProduct.assembleCycleName(product.getCycleText(), product.getCustomizable(), product.getType(), product.getCycleNumber(),
                product.getCycle(), buyCount);
        productViewModel.getLimitText().setText(limitStr);
        productViewModel.getLimitVisible().setValue(Boolean.valueOf(!StringUtils3.isEmpty(limitStr)));
    }

    /**
     * Keeps the sheet above the bottom bar by using its measured height as the bottom margin.
     */
    private void updateBottomSheetHeight() {
        if (bottomSheetHelper != null) {
            int bottomHeight = bottomLayout.getHeight();
            bottomSheetHelper.setBottomMargin(bottomHeight);
        }
    }

    /**
     * Returns false without a request when the card, its id, a positive count or a pay type is
     * missing, so handleCommit skips loading. The channel data comes from the in-memory order
     * channel cache. Reporting runs on GlobalExecutor after the result is handled, including a
     * null result.
     */
    private boolean dealPresentOrder(boolean agreementChecked) {
        Logger.d(TAG, "dealPresentOrder enter. ");
        OrderProductData params = new OrderProductData();
        PresentCard card = presentCard;
        if (card == null) {
            return false;
        }
        String cardId = card.getId();
        if (StringUtils3.isEmpty(cardId)) {
            return false;
        }
        params.setPid(cardId);
        int count = presentCount;
        if (count <= 0) {
            return false;
        }
        params.setCount(count);
        PayType type = getPayType();
        if (type == null) {
            return false;
        }
        OrderChannelCache cache = OrderChannelMemoryCache.getInstance().getCached();
        String orderChannel = cache.getOrderChannel();
        String channelExtra = cache.getChannelExtra();
        params.setPayType(type.getTypeId());
        params.setUsdExchangeRate(usdExchangeRate);
        params.setPaySdkType(type.getPaySdkType());
        params.setPaySdkVer(type.getPaySdkVer());
        params.setSignType(1);
        params.setOrderChannel(orderChannel);
        params.setChannelExtra(channelExtra);
        CashCardCouponService.get().orderPresentCard(params).observe(new MainThreadCallback<CommonResult<PayOrder>>() {
            private void reportPresentOrder(CommonResult<PayOrder> commonResult, PresentCard present, boolean isDetailShow,
                    OrderProductData orderParams) {
                PayOrder info;
                if (commonResult == null) {
                    info = null;
                } else {
                    info = commonResult.getData();
                }
                Bundle bundle = new Bundle();
                bundle.putString("order_id", info != null ? info.getOrderId() : null);
                bundle.putInt("price", present.getFee());
                // A null result is reported with code 3002.
                bundle.putInt("report_code", commonResult == null ? 3002 : commonResult.getCode());
                bundle.putInt("comp_page", compPage);
                bundle.putBoolean("is_detail_show", isDetailShow);
                bundle.putInt("has_pay_flag", 0);
                OrderManageReport.reportCreateOrderSimple(bundle, orderParams);
            }

            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<PayOrder>> result) {
                CommonResult<PayOrder> commonResult = CallResults.getValue(result, null);
                if (commonResult == null) {
                    Logger.e(TAG, "commonResult is null. ");
                    submitReport(null, card);
                    return;
                }
                handleOrderResult(commonResult, null, true);
                submitReport(commonResult, card);
            }

            private void submitReport(CommonResult<PayOrder> commonResult, PresentCard present) {
                GlobalExecutor.getInstance().submit(() -> {
                    reportPresentOrder(commonResult, present, agreementChecked, params);
                });
            }
        });
        return true;
    }

    /**
     * Only customizable products (1) get a switch text. Type 1 gets the time wording and other
     * types the flux wording.
     */
    private void initCustomUnit() {
        if (product.getCustomizable() != 1) {
            productViewModel.getCustomUnitVisible().setFalse();
            return;
        }
        if (product.getType() == 1) {
            productViewModel.getCustomSwitchText().setText(ResourceUtils.getString(R.string.change_product_custom_time));
        } else {
            productViewModel.getCustomSwitchText().setText(ResourceUtils.getString(R.string.change_product_custom_flux));
        }
    }

    /**
     * 15006 toasts and finishes. Network codes 90000, 90006 and 90013 show the network error view,
     * and others show the generic one. Both retry the same card id.
     */
    private void showErrViewForPresent(int errCode, String cardId) {
        Logger.i(TAG, "showErrViewForPresent, errCode:" + errCode);
        if (errCode != 15006) {
            if (errCode != 90000 && errCode != 90006 && errCode != 90013) {
                showCommonErrorView(createPresentRetryListener(cardId));
            } else {
                showNetErrorView(createPresentRetryListener(cardId));
            }
        } else {
            ToastUtils.show(R.string.query_present_empty);
            // 活动结束了，直接退出即可
            finish();
        }
    }

    /**
     * Only the first card of the response is used, and it must be non-null. A null response
     * reports error -1; an empty list reports the response code, which is 0 here.
     */
    private void handlePresentCards(CommonResult<List<PresentCard>> result, String cardId) {
        if (result == null) {
            Logger.e(TAG, "result == null");
            showPresentErrorView(-1, cardId);
            return;
        }
        int code = result.getCode();
        Logger.w(TAG, "result.getCode() = " + code);
        if (code != 0) {
            showPresentErrorView(result.getCode(), cardId);
            return;
        }
        List<PresentCard> cards = result.getData();
        if (!CollectionUtils.isEmpty(cards) && cards.get(0) != null) {
            Logger.i(TAG, "getpresentcards, success.");
            runOnUiThread(() -> initPresentData(cards));
            return;
        }
        Logger.e(TAG, "present cards is null ");
        showPresentErrorView(result.getCode(), cardId);
    }

    /**
     * Loads the supported pay types and the list container, then builds the adapter through
     * initPayTypeLabels.
     */
    private void initPayTypeList() {
        Logger.i(TAG, "getPayTypeList result");
        payTypeList = SysParamUtils.getPayTypesSupported();
        payTypeLayout = findViewById(R.id.list_paytype, LinearLayout.class);
        initPayTypeLabels();
    }

    /**
     * 11601 navigates away through handleProductInvalid. 11605 toasts and re-queries without a
     * campaign id. Network codes show the network error view, and any other code shows the generic
     * error view. Each view retries the same query.
     */
    private void showErrorViewInMainThread(int errCode, String queryPid, String queryChannel, String queryCampaignId,
            OrderType type, String queryFromWhere, Bundle bundle) {
        Logger.i(TAG, "showErrorViewInMainThread, errCode:" + errCode);
        if (errCode != 11601) {
            if (errCode != 11605) {
                if (errCode != 90000 && errCode != 90006 && errCode != 90013) {
                    showCommonErrorView(createRetryListener(queryPid, queryChannel, queryCampaignId, type,
                            queryFromWhere, bundle));
                } else {
                    showNetErrorView(createRetryListener(queryPid, queryChannel, queryCampaignId, type,
                            queryFromWhere, bundle));
                }
            } else {
                handleProductInvalid(errCode, queryPid, queryChannel);
                queryProductDetail(queryPid, queryChannel, null, queryFromWhere, type, bundle);
            }
        } else {
            handleProductInvalid(errCode, queryPid, queryChannel);
        }
    }

    /**
     * Shares the new product with other screens through a local broadcast carrying order type,
     * mcc, importMcc and the product.
     */
    private void sendUpdateProductBroadcast(Product2 productItem) {
        Intent intent = new Intent();
        intent.putExtra("orderType", orderType);
        intent.putExtra("mcc", mcc);
        intent.putExtra("product", productItem);
        intent.putExtra("importMcc", importMcc);
        BroadcastUtils2.sendLocalActionIntent("com.huawei.skytone.update_product", intent);
    }

    /**
     * Handles the first product query. Failures are reported to analytics with "2" and "-1" before
     * the error view. A response with code 0 is reported through reportQueryResult even when the
     * product is null, then routed to the error view.
     */
    private void handleProductResult(CommonResult<Product2> result, OrderType type, String queryPid, String queryChannel,
            String queryCampaignId, String queryFromWhere, Bundle bundle) {
        if (result == null) {
            Logger.e(TAG, "result == null");
            OrderManageReport.reportActivityJump(reportChannel, "2", "-1", null);
            postErrorView(-1, queryPid, queryChannel, queryCampaignId, type, queryFromWhere, bundle);
            return;
        }
        int code = result.getCode();
        Logger.w(TAG, "result.getCode() = " + code);
        if (code != 0) {
            OrderManageReport.reportActivityJump(reportChannel, "2", "-1", null);
            postErrorView(result.getCode(), queryPid, queryChannel, queryCampaignId, type, queryFromWhere, bundle);
            return;
        }
        Product2 productItem = result.getData();
        reportQueryResult(productItem);
        if (productItem == null) {
            Logger.e(TAG, "product is null ");
            postErrorView(result.getCode(), queryPid, queryChannel, queryCampaignId, type, queryFromWhere, bundle);
            return;
        }
        Logger.i(TAG, "GetProductRspOnResultListener, success:");
        postProductLoaded(productItem, bundle);
    }

    /**
     * The header is visible only on big screens. Discount info is refreshed for the current count.
     */
    private void initProductHeader() {
        boolean show = BigScreenUtils.isBigScreen(this);
        productViewModel.getHeaderVisible().setValue(Boolean.valueOf(show));
        updateDiscountInfo(product, buyCount);
    }

    /**
     * The retry tip fetches the exchange rate again for the same product and card.
     */
    private void onRetryClick(Product2 productItem, PresentCard card, View view) {
        getUsdExchangeRateUpdateUi(productItem, card);
    }

    /**
     * Reloads the current product with the given campaign and a 20000 ms timeout. Failures and
     * timeouts are only logged, and success goes through updateProductInfo.
     */
    private void updateProduct(String campaign) {
        Logger.i(TAG, "updateProduct, campaignID: " + campaign);
        if (product != null) {
            Logger.i(TAG, "queryProductDetail");
            SkytoneRequestService.get().N(product.getProductId(), channel, campaign, new ProductResultListener(this) {
                @Override
                public void onResult(GetProductRsp result) {
                    OrderConfirmActivity activity = activityRef.get();
                    if (!ActivityUtils.isValid(activity)) {
                        Logger.e(TAG, "OrderConfirmActivity is null ");
                        return;
                    }
                    if (result == null) {
                        Logger.e(TAG, "result == null");
                        return;
                    }
                    if (result.getCode() != 0) {
                        Logger.e(TAG, "result.getCode() = " + result.getCode());
                        return;
                    }
                    Product2 productItem = result.getProduct();
                    if (productItem == null) {
                        Logger.e(TAG, "product is null ");
                        return;
                    }
                    Logger.i(TAG, "GetProductRspOnResultListener, success:");
                    activity.updateProductInfo(productItem);
                }

                @Override
                public void onTimeout() {
                    Logger.e(TAG, "time out");
                }
            }, 20000L);
        } else {
            Logger.i(TAG, "updateProduct, product is null");
        }
    }

    /**
     * Nulling the field makes the next showLoading build a dialog with the current text.
     */
    private void dismissLoading() {
        ProgressDialogBuilder dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Registers the bus handler for service 28 and removes the same handler instance when the
     * activity is destroyed.
     */
    private void registerUpdateView() {
        UiServiceBus.ServiceHandler handler = params -> onUpdateView(params);
        UiServiceBus.getInstance().register(28, handler);
        addDestroyAction(() -> unregisterUpdateView(handler));
    }

    /**
     * Detail-fragment retry hook used in the gift-card flow.
     */
    private void retryPresentExchangeRate() {
        getUsdExchangeRateUpdateUi(product, presentCard);
    }

    /**
     * Reloads the product list for mcc ("000" when null) after the account country changed. A
     * matching product id refreshes this screen. No match opens the main page for reloading. An
     * empty list toasts and goes to the main activity. A null response only logs.
     */
    private void checkCountryProducts() {
        ProgressDialogBuilder loading = new ProgressDialogBuilder().setMessage(ResourceUtils.getString(R.string.order_inactive_open_tips));
        viewModel.show(loading);
        String queryMcc = mcc;
        if (queryMcc == null) {
            queryMcc = "000";
        }
        String countryMcc = queryMcc;
        SkytoneDataService.get().queryPackage(0, queryMcc, true).observe(new MainThreadCallback<CommonResult<ProductList>>() {
            private boolean isSameProduct(Product2 item) {
                return StringUtils3.equalsNullSafe(orderId, item.getProductId());
            }

            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<ProductList>> result) {
                loading.dismiss();
                CommonResult<ProductList> catalog = CallResults.getValue(result, null);
                if (catalog == null) {
                    Logger.e(TAG, "checkCountryCode result is null");
                    return;
                }
                ProductList data = catalog.getData();
                if (data != null && !CollectionUtils.isEmpty(data.getAllProducts())) {
                    Product2 matched = (Product2) data.getAllProducts().stream()
                            .filter(item -> isSameProduct((Product2) item)).findAny().orElse(null);
                    if (matched == null) {
                        Logger.i(TAG, "checkCountryCode, jump to ProductListActivity.");
                        ToastUtils.show(R.string.orderconfirm_pay_product_soldout);
                        Launcher.of(OrderConfirmActivity.this)
                                .target(new MainPageParams().setNeedReloadData(true).setMcc(countryMcc).setImportMcc(countryMcc).setOrderType(orderType))
                                .autoFinish().launch();
                    } else {
                        Logger.i(TAG, "checkCountryCode, update productInfo.");
                        updateProductInfo(matched);
                    }
                    return;
                }
                Logger.i(TAG, "checkCountryCode, jump to jumpToMainActivity.");
                ToastUtils.show(R.string.not_support_skytone_traffic);
                jumpToMainActivity(OrderConfirmActivity.this);
            }
        });
    }

    /**
     * A visible mini connect bar asks for confirmation first. Otherwise the product list, the
     * first main tab or the normal back behaviour is chosen from backToProductList and fromWhere.
     */
    private void handleBack() {
        RelativeLayout barBg = miniConnectBarBg;
        if (barBg != null && barBg.getVisibility() == View.VISIBLE) {
            miniBarHelper.showBackEnsureDialog(this, () -> onBackConfirm());
            return;
        }
        if (BACK_TO_PRODUCT_LIST == backToProductList) {
            jumpProductListActivity(this);
            return;
        }
        if (ProductCodes.NOTIFY_CHANNEL_CODES.contains(fromWhere)) {
            navigateToMainTab(this, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 是否显示套餐的订购有效期
     */
    private void initBookValidity(Product2 productItem) {
        if (isPayAfterUse()) {
            viewModel.validityVisible().setFalse();
            return;
        }
        // Only book orders show validity. Pay-after-use is excluded above, and other order types
        // hide the row.
        if (orderType == OrderType.BOOK) {
            viewModel.validityVisible().setTrue();
            String validPeriod = null;
            String validStart = productItem.getBookValidBegin();
            String validEnd = productItem.getBookValidEnd();
            if (!TextUtils.isEmpty(validStart) && !TextUtils.isEmpty(validEnd)) {
                validPeriod = ProductInfoUtils.getValidTimeDesc(2, productItem.getBookValidBegin(),
                        productItem.getBookValidEnd());
            } else {
                // Without begin and end dates, the value is divided by 1440 with integer division.
                // For example, 4320 gives "3" and 1000 gives "0"; values of -1440 or less give a
                // negative day and no text.
                int bookValidity = productItem.getBookValidity();
                int day = bookValidity / 1440;
                if (day >= 0) {
                    validPeriod = ResourceUtils.getString(R.string.orderconfirm_book_absolutevaild, String.valueOf(day));
                } else {
                    Logger.i(TAG, "bookvalidity is empty.do not show, minVaild: " + bookValidity);
                }
            }
            if (TextUtils.isEmpty(validPeriod)) {
                viewModel.validityVisible().setFalse();
            } else {
                viewModel.validityText().setText("*" + validPeriod);
            }
        } else {
            viewModel.validityVisible().setFalse();
        }
    }

    /**
     * Detail-fragment retry hook used for products.
     */
    private void retryProductExchangeRate() {
        getUsdExchangeRateUpdateUi(product, presentCard);
    }

    /**
     * Rebuilds the name, limit and threshold texts for a new count. The label and count are stored
     * for showRetryTip, the detail fragment receives them with a minimum count of 1, and discount
     * info is re-evaluated.
     */
    private void updateCountInfo(Product2 productItem, int count) {
        if (productItem == null) {
            return;
        }
        String label = AssembleProduct.assembleProductName(productItem.getName(), productItem.getCustomizable(), productItem.getType(),
                productItem.getCycleNumber(), productItem.getCycle(), productItem.getThreshold(), count);
        productViewModel.getProductName().setText(label);
        String limit = AssembleProduct.assembleCycleName(productItem.getCycleText(), productItem.getCustomizable(), productItem.getType(),
                productItem.getCycleNumber(), productItem.getCycle(), count);
        productViewModel.getLimitText().setText(limit);
        BooleanLiveData limitVisible = productViewModel.getLimitVisible();
        limitVisible.setValue(Boolean.valueOf(!StringUtils3.isEmpty(limit)));
        productViewModel.getThresholdText().setText(AssembleProduct.assembleThreshold(productItem, count));
        ProductDetailFragment fragment = detailFragment;
        if (fragment != null) {
            fragment.updateProductData(label, count > 0 ? count : 1);
        }
        priceLabel = label;
        priceCount = count;
        updateDiscountInfo(productItem, count);
    }

    /**
     * Stores the pay type id (the union-pay id when none is chosen) as the saved pay type. An
     * inactive VSim must be activated first, and commit resumes only if activation returns 0 and
     * the activity is still valid. HWPAY and VISAPAY with a failed HMS connection try resolution
     * unless the product can skip paying.
     */
    private void commitWithPayType() {
        PayType type = getPayType();
        int typeId;
        if (type == null) {
            typeId = PayType.HUAWEI_UNIONPAY.getTypeId();
        } else {
            typeId = type.getTypeId();
        }
        Logger.i(TAG, "handleBtnCommit selectPayType " + typeId);
        SkytoneSpManager.setPaytype(typeId);
        // 1 for HWPAY or VISAPAY, the only types that need a working HMS client.
        int needHmsCheck = type != PayType.HWPAY && type != PayType.VISAPAY ? 0 : 1;
        // 首先判断是不是已经开通免流，没有的话先开通
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            Logger.d(TAG, "btn_commit isInActive activateVSim");
            if (!NetworkUtils2.isNetworkConnected(ContextUtils.getContext())) {
                ToastUtils.show(R.string.nererrot_tip_txt);
                return;
            }
            ActivateVSimHelper activateHelper = new ActivateVSimHelper();
            ProgressDialogBuilder loading = new ProgressDialogBuilder().setCancelable(false)
                    .setMessage(ResourceUtils.getString(R.string.order_inactive_open_tips));
            viewModel.show(loading);
            activateHelper.activateWithTips().observe(new MainThreadCallback<Integer>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<Integer> result) {
                    BaseDialog2 dialog = loading;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (result == null) {
                        Logger.e(TAG, "result is null");
                        return;
                    }
                    int promiseCode = result.getCode();
                    int resultCode = result.getResult().intValue();
                    if (promiseCode == 0 && resultCode == 0) {
                        if (!ActivityUtils.isValid(OrderConfirmActivity.this)) {
                            Logger.d(TAG, "onActivate Success but OrderConfirmBaseActivity is finish()");
                            return;
                        }
                        Logger.d(TAG, "onActivate Success");
                        handleBtnCommit();
                        return;
                    }
                    Logger.e(TAG, "onActivate failed, resultResult:" + resultCode);
                }
            });
        } else if (needHmsCheck != 0 && hmsConnectFailed && !AccountService.get().canUsePayType(product)) {
            if (HuaweiApiAvailability.getInstance().isUserResolvableError(hmsErrorCode)) {
                // 引导用户升级华为移动服务
                HuaweiApiAvailability.getInstance().resolveError(this, hmsErrorCode, REQUEST_CODE_RESOLVE_ERROR);
            } else {
                processHmsErrorCode(hmsErrorCode);
            }
        } else {
            Logger.d(TAG, "btn_commit handleBtnCommit");
            handleBtnCommit();
        }
    }

    /**
     * Returns true when it has taken over and the caller must stop: overseas with no account,
     * privacy not agreed, or a country that differs from the issue country, which also starts
     * checkCountryProducts. China builds and matching countries return false.
     */
    private boolean checkCountryCode(HwAccount hwAccount) {
        if (VSimContext.getInstance().isChina()) {
            Logger.d(TAG, "checkCountryCode, version in-china.");
            return false;
        }
        if (hwAccount == null) {
            Logger.e(TAG, "checkCountryCode, account is null.");
            return true;
        }
        if (!PrivacyDialogManager.get().isAgreed()) {
            Logger.i(TAG, "checkCountryCode, not sign privacy agreement.");
            return true;
        }
        if (!StringUtils3.equalsNullSafe(CountryIssueService.get().getIssueCountryCode2(), hwAccount.getCountryCode())) {
            Logger.i(TAG, "checkCountryCode, update products because of different countryCode.");
            checkCountryProducts();
            return true;
        }
        Logger.i(TAG, "checkCountryCode, the same countryCode.");
        return false;
    }

    /**
     * Disables the commit action while the free-login dialog runs.
     */
    private void onLoginRun() {
        Logger.i(TAG, "login run");
        viewModel.getActionEnabled().setFalse();
    }

    /**
     * Hides discount info when the product has none. Step pricing for customizable products is
     * handled by handleStepDiscount; other products use setProductDiscountInfo.
     */
    private void updateDiscountInfo(Product2 productItem, int count) {
        if (!productItem.hasDiscount()) {
            Logger.d(TAG, "productDiscount is does not exist");
            productViewModel.getDiscountInfoVisible().setFalse();
        } else {
            productViewModel.getDiscountInfoVisible().setTrue();
            // 阶梯定价时按数量更新折扣信息
            if (handleStepDiscount(productItem, count)) {
                return;
            }
            setProductDiscountInfo(productItem, count);
        }
    }

    /**
     * Toggles both the view-model action flag and the product submit flag together.
     */
    private void enableButton(boolean enabled) {
        viewModel.getActionEnabled().setValue(Boolean.valueOf(enabled));
        productViewModel.getSubmitEnabled().setValue(Boolean.valueOf(enabled));
    }

    /**
     * The retry listener goes on the error view, its text and its image. The network-settings
     * button is looked up once for onRetryProductClick.
     */
    private void initNetErrorView(View.OnClickListener listener, View errorView) {
        if (netSetButton == null) {
            netSetButton = findViewById(R.id.btn_setnetwork, EmuiButton.class);
        }
        TextView errorTextView = ViewUtils2.findViewOfType(errorView, R.id.net_error_clickable, TextView.class);
        ViewUtils2.setTextResId(errorTextView, R.string.network_exception_please_click_retry);
        ViewUtils2.setOnClickListenerSafe(errorView, listener);
        ViewUtils2.setOnClickListenerSafe(errorTextView, listener);
        ViewUtils2.setOnClickListenerSafe(errorView.findViewById(R.id.net_error_img), listener);
    }

    /**
     * With a card and enabled set, the number helper re-checks the count against the card limit.
     * Otherwise the minus, plus and input controls are all disabled.
     */
    private void enablePresentButton(boolean enabled, PresentCard card) {
        Logger.i(TAG, "enabledButton enabled : " + enabled + " mPresentCount: " + presentCount);
        viewModel.getActionEnabled().setValue(Boolean.valueOf(enabled));
        if (enabled && card != null) {
            numberHelper.refreshState(presentCount, card.getLimit());
        } else {
            ViewUtils2.setEnabledState(btnReduce, false);
            ViewUtils2.setEnabledState(btnAdd, false);
            ViewUtils2.setEnabledState(editNum, false);
        }
    }

    /**
     * Enterprise pay needs a confirmation dialog unless AccountService says the product can use it
     * without paying.
     */
    private boolean isEnterprisePayNeedConfirm() {
        return getPayType() == PayType.ENTERPRISEPAY && !AccountService.get().canUsePayType(product);
    }

    /**
     * Static so the lambda in showCommonErrorView captures only the listener.
     */
    private static void setErrorViewListener(View.OnClickListener listener, ErrorView errorView) {
        ViewUtils2.setOnClickListenerSafe(errorView, listener);
    }

    /**
     * Product results arrive off the UI thread, so the screen build is posted.
     */
    private void postProductLoaded(Product2 productItem, Bundle bundle) {
        runOnUiThread(() -> onProductLoaded(productItem, bundle));
    }

    /**
     * This returns true only when the product is free per AccountService and both arguments are non-null. The
     * order is then completed without payment, either by starting a tryout or by querying the
     * arrival status.
     */
    private boolean isFreeOrder(Product2 productItem, PayOrder orderInfo) {
        if (productItem != null && orderInfo != null) {
            Logger.i(TAG, "isFreeOrder start.");
            if (!AccountService.get().canUsePayType(productItem)) {
                Logger.e(TAG, "isOrderFree discountPrice not free");
                return false;
            }
            if (needStart == NEED_START) {
                Logger.i(TAG, "isTryout need start.");
                String newOrderId = orderInfo.getOrderId();
                String productId = productItem.getProductId();
                // The activation result is handled entirely by the helper consumer; no result page
                // opens from this path.
                ActiveOrderCouponTask.getInstance().activeOrderCouponWithPrompts(newOrderId, productId, null, false, null, null)
                        .observe(ActiveOrderCouponHelper.createResultConsumerWithParams(newOrderId, productId, null, null, null));
                return true;
            }
            getArrivalExecuteStatus(productItem, orderInfo)
                    .observe(result -> onArrivalStatus(productItem, orderInfo, result));
            return true;
        }
        Logger.e(TAG, "product or orderInfo is null");
        return false;
    }

    /**
     * The count is reset to 1 when it exceeds the new product's maximum from AssembleProduct.getLimit. The update
     * broadcast goes out after the UI has been refreshed.
     */
    private void updateProductInfoOnUi(Product2 productItem) {
        product = productItem;
        if (buyCount > AssembleProduct.getLimit(productItem)) {
            buyCount = 1;
        }
        initProductHeader();
        initCustomUnit();
        initProductInfo();
        initBigScreen();
        queryCardCoupon(product, false);
        int lastPayType = getLastPayType();
        Logger.i(TAG, "lastPayType " + lastPayType);
        float rate;
        // Saved pay type 4 uses USD only when a rate is already known, so no new rate request is
        // made on update.
        if (lastPayType == 4 && (rate = usdExchangeRate) != 0.0F) {
            updateUsdPrice(buyCount, product, rate);
        } else {
            updatePrice(buyCount, product);
        }
        initBookValidity(product);
        sendUpdateProductBroadcast(product);
    }

    /**
     * Reads the arrival execution status on GlobalExecutor. A null order gives a null id and
     * tryout false.
     */
    private AsyncTasks<ArrivalExecuteStatus> getArrivalExecuteStatus(Product2 productItem, PayOrder orderInfo) {
        Logger.i(TAG, "getArrivalExecuteStatus start.");
        String newOrderId;
        boolean isTryout;
        if (orderInfo != null) {
            newOrderId = orderInfo.getOrderId();
            isTryout = orderInfo.isEnabled();
        } else {
            newOrderId = null;
            isTryout = false;
        }
        int executeType = productItem.getArrivalExecute();
        return AsyncTasks.callAsync(() -> ArrivalOrderAutoExec.getArrivalExecuteStatus(executeType, newOrderId, isTryout),
                GlobalExecutor.getInstance());
    }

    /**
     * True only for TYPE_PAY_AFTER_USE, which hides coupons and book validity.
     */
    private boolean isPayAfterUse() {
        return productType == ProductType.TYPE_PAY_AFTER_USE;
    }

    /**
     * Runs on the UI thread after a successful query and shows the product title before building
     * the screen.
     */
    private void onProductLoaded(Product2 productItem, Bundle bundle) {
        product = productItem;
        viewModel.getTitleProductVisible().setTrue();
        initProductView(bundle, product);
    }

    /**
     * Auth is queried only for coverages flagged by UserAuthService. Otherwise a logged-in state with code 3
     * is returned at once.
     */
    private AsyncTasks<UserAuthState> updateUserAuthState() {
        if (product != null && UserAuthService.get().needAuthArea(product.getCoverages())) {
            showLoading();
            return UserAuthStateMemoryCache.getInstance().loadForce().mapResult(result -> onAuthResult(result));
        }
        Logger.d(TAG, "updateUserAuthState: no need auth area");
        return AsyncTasks.success(new UserAuthState().setEncryptedUid(AccountService2.get().getEncryptUid()).setNeedAuth(false).setAuthState(3));
    }

    /**
     * Action for the keep-waiting dialog: posts a refresh that hides the bar and refetches the
     * rate.
     */
    private Action2 createRetryAction(Product2 productItem) {
        return () -> postRetry(productItem);
    }

    /**
     * Dismisses the auth loading and passes the result through unchanged.
     */
    private AsyncTasks.TaskResult onAuthResult(AsyncTasks.TaskResult result) {
        dismissLoading();
        return result;
    }

    /**
     * Two nulls count as unchanged and one null as changed; otherwise PresentCardInfo.equals
     * decides.
     */
    private boolean isCardInfoChanged(PresentCardInfo newInfo, PresentCardInfo oldInfo) {
        if (oldInfo == null && newInfo == null) {
            return false;
        }
        if (oldInfo == null) {
            return true;
        }
        if (newInfo == null) {
            return true;
        }
        return !oldInfo.equals(newInfo);
    }

    /**
     * Without HwID installed it only toasts. The task is completed only by onPresentLogin after
     * the account window returns.
     */
    private void loginForPresent(@NonNull AsyncTasks<Integer> loginTask) {
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            ToastUtils.show(R.string.uninstall_hw_account);
        } else {
            AccountWindowStarter.get().launch(Launcher.of(this)).observe(result -> onPresentLogin(loginTask, result));
        }
    }

    /**
     * Keeps the original query values so a retry repeats the same request.
     */
    private View.OnClickListener createRetryListener(String queryPid, String queryChannel, String queryCampaignId,
            OrderType type, String queryFromWhere, Bundle bundle) {
        return view -> onRetryProductClick(queryPid, queryChannel, queryCampaignId, queryFromWhere, type, bundle,
                view);
    }

    /**
     * Alipay, WeChat pay and Huawei union pay keep loading visible during payment and change the
     * loading text.
     */
    private boolean isThirdPartyPay(PayType payType) {
        return payType == PayType.ALIPAY || payType == PayType.WEICHATPAY || payType == PayType.HUAWEI_UNIONPAY;
    }

    /**
     * True for notify-channel entries that asked for details, or for page type 1 or 2 (a
     * non-numeric value counts as 0). A true value forces a fresh product query instead of
     * trusting the passed product.
     */
    private boolean needQueryDetail() {
        return ProductCodes.NOTIFY_CHANNEL_CODES.contains(fromWhere) && gotoDetail || StringUtils3.toIntOrZero(pageType) == 1
                || StringUtils3.toIntOrZero(pageType) == 2;
    }

    /**
     * Keeps the card id so a retry queries the same card.
     */
    private View.OnClickListener createPresentRetryListener(String cardId) {
        return view -> onRetryPresentClick(cardId, view);
    }

    /**
     * The result page is always launched with the BOOK type id. Departure details are added only
     * if the launching intent carried an OrderParams receiver.
     */
    private void jumpToOrderResult(Product2 productItem, PayOrder orderInfo, ArrivalExecuteStatus status,
            ArrayList<Coverage> coverages, CouponTypeInfo info) {
        String newOrderId = orderInfo.getOrderId();
        boolean isTryout = orderInfo.isEnabled();
        String productId = productItem.getProductId();
        String productName = productItem.getName();
        int typeId = productType.getTypeId();
        PaySuccessTarget orderBundle = new PaySuccessTarget().setOrderType(OrderType.BOOK.pickTypeId()).setArrivalExecuteStatus(status).setProductCoverages(coverages).setOrderId(newOrderId)
                .setProductId(productId).setProductName(productName).setTryout(isTryout).setHwIdOrder(true).setProduct(productItem).setProductType(String.valueOf(typeId))
                .setNeedAuthProduct(needAuthProduct).setCouponTypeInfo(JsonUtils.toJson(info));
        OrderParams targetReceiver = Launcher.of(this).getTargetReceiver(OrderParams.class);
        if (targetReceiver != null) {
            boolean fromDeparture = targetReceiver.isFromDepartureBefore();
            String country = targetReceiver.getCountry();
            String departureMcc = targetReceiver.getMcc();
            Logger.d(TAG, "put departure before data, isFromDeparture: " + fromDeparture + "  country: " + country
                    + "   mcc: " + departureMcc);
            orderBundle.setFromDepartureBefore(fromDeparture).setCountry(country).setMcc(departureMcc);
        }
        Launcher.of(this).target(orderBundle).autoFinish().launch();
    }

    /**
     * Marks the paid cards as read in the hot-point store, then posts event 133.
     */
    private void updatePresentHotPoint(List<PresentCardRecord> records) {
        PresentCardHotPoint hotPoint = new PresentCardHotPoint();
        List<String> usedIds = new ArrayList<>();
        for (PresentCardRecord record : records) {
            usedIds.add(record.getCardId());
        }
        hotPoint.saveRead(usedIds, true);
        EventDispatcher.getInstance().post(133, null);
    }

    /**
     * Used from background paths; showToastAndReset also dismisses loading and ends the pay flow.
     */
    @NonNull
    private Runnable createToastRunnable(int tip) {
        return () -> showToastAndReset(tip);
    }

    /**
     * 微信支付回到前台时，若仍在支付流程中，延迟展示支付结果
     */
    private void checkPaySuccess() {
        if (!OrderPayLogic.getInstance().isPaying()) {
            Logger.i(TAG, "onCheckPaySuccess() ,no paying,");
            return;
        }
        if (getPayType() != PayType.WEICHATPAY) {
            Logger.i(TAG, "onCheckPaySuccess() fail,OrderPayLogic PayInfo is not WEICHATPAY." + getPayType());
            return;
        }
        checkingPay = true;
        Logger.i(TAG, "onCheckPaySuccess() begin,paying showDlg");
        // Posted on the calling thread's looper; onResume calls this on the main thread.
        new Handler().postDelayed(() -> onCheckPaySuccess(), 500L);
    }

    /**
     * Returns the listener handed to the adapter in product mode.
     */
    @NonNull
    private ResultCallback10<Integer> createPayTypeSelectAction() {
        return select -> onPayTypeSelected(select);
    }

    /**
     * 发起welink授权广播通知
     */
    private void sendWeLinkAuth() {
        if (getPayType() != PayType.ENTERPRISEPAY) {
            return;
        }
        Logger.d(TAG, "send welink authorization broadcast");
        W3AccountManager.getInstance().setLoginState(2);
    }

    /**
     * The count listener stores the new count and reprices in USD when VISAPAY and a rate exist.
     * Validity changes enable or disable the commit action, and range changes are ignored.
     */
    @NonNull
    private OrderNumberHelper.OnCountChangeListener createCountListener(PresentCard card) {
        return new OrderNumberHelper.OnCountChangeListener() {
            @Override
            public void onCountChanged(int count) {
                Logger.i(TAG, "current mPresentCount = " + count);
                presentCount = count;
                if (payTypeAdapter != null && getPayType() == PayType.VISAPAY) {
                    float rate = usdExchangeRate;
                    if (rate != 0.0F) {
                        updatePresentUsdPrice(count, card, rate);
                        return;
                    }
                }
                updatePresentPrice(count, card);
            }

            @Override
            public void onValidChanged(boolean valid) {
                Logger.i(TAG, "isVaild = " + valid);
                viewModel.getActionEnabled().setValue(Boolean.valueOf(valid));
            }

            @Override
            public void onRangeChanged(int minCount, int maxCount) {
            }
        };
    }

    /**
     * Blocking call, so it is run only through AsyncTasks on GlobalExecutor.
     */
    private static Boolean connectHmsClient() throws Exception {
        return HmsPayApiClient.getInstance().connectAndWait();
    }

    /**
     * Reports an enterprise pay attempt. Other pay types only clear the enterprise event id. The
     * account counts as authenticated when W3AccountManager.updateAccount accepts the cached info,
     * and the balance is reported formatted from w3Balance, which is -1 before any query.
     */
    private void reportEnterprisePay(Product2 productItem) {
        PayType type = getPayType();
        PayType enterprisePay = PayType.ENTERPRISEPAY;
        String account = "";
        if (type != enterprisePay) {
            Logger.i(TAG, "onCheckPaySuccess() fail,OrderPayLogic PayInfo is not ENTERPRISEPAY." + getPayType());
            OrderManageReport.setEnterprisePayEventId("");
            return;
        }
        String productId = productItem != null ? productItem.getProductId() : "";
        W3AccountInfo info = W3AccountManager.getInstance().getAccountInfo();
        int hasAuth;
        if (info != null) {
            account = info.getAccount();
            hasAuth = W3AccountManager.getInstance().updateAccount(info) ? 1 : 0;
        } else {
            hasAuth = 0;
        }
        String balance = CurrencyUtil.formatIntCents(w3Balance);
        String orderTime = String.valueOf(System.currentTimeMillis());
        Logger.d(TAG, "balance: " + balance);
        OrderManageReport.reportEnterprisePay(orderTime, productId, reportChannel, hasAuth, account, balance);
    }

    @NonNull
    private ResultCallback10<Integer> createPresentPayTypeSelectAction(PresentCard card) {
        return select -> onPresentPayTypeSelected(card, select);
    }

    /**
     * Reprices for the new count, then re-queries coupons with change detection. updateCountInfo
     * finally rebuilds the labels.
     */
    private void onUnitCountSelected(Integer count) {
        Logger.i(TAG, "current count = " + count);
        buyCount = count;
        if (payTypeAdapter != null && getPayType() == PayType.VISAPAY && usdExchangeRate != 0.0F) {
            updateUsdPrice(count, product, usdExchangeRate);
        } else {
            updatePrice(count, product);
        }
        queryCardCoupon(product, true);
        updateCountInfo(product, count);
    }

    /**
     * Builds the detail fragment once and reuses it. Its dismiss listener opens the discount view.
     * The price refresh is posted until the content has laid out, and the sheet expands.
     */
    private void showProductDetail() {
        ViewUtils2.setVisibilityValue(detailContent, View.VISIBLE);
        ViewUtils2.setVisibilityValue(discountContent, View.GONE);
        if (detailContent != null && detailFragment == null) {
            detailFragment = (ProductDetailFragment) ViewUtils2.replaceFragmentIfAbsent(getSupportFragmentManager(), R.id.detail_content,
                    ProductDetailFragment.newInstance(orderType, mcc, product, pid, importMcc, compPage, fromWhere,
                            detailParam));
        }
        ProductDetailFragment fragment = detailFragment;
        if (fragment != null) {
            fragment.setDismissListener(() -> onDiscountClick());
        }
        ViewGroup content = detailContent;
        if (content != null) {
            content.post(() -> refreshDetailPrice());
        }
        OrderConfirmBottomSheetHelper helper = bottomSheetHelper;
        if (helper != null) {
            helper.expand();
        }
    }

    /**
     * Applies the user's coupon selection and reprices immediately.
     */
    private void onCardCouponSelected(PresentCardInfo info) {
        Logger.i(TAG, "gotoSelectPresentCard, action.");
        setCardInfo(info, product, true);
    }

    /**
     * Gift-card version of the detail sheet. It also reports the view-package action without mcc
     * or agreement.
     */
    private void showPresentDetail(PresentCard card) {
        ViewUtils2.setVisibilityValue(detailContent, View.VISIBLE);
        ViewUtils2.setVisibilityValue(discountContent, View.GONE);
        if (detailContent != null && detailFragment == null) {
            detailFragment = (ProductDetailFragment) ViewUtils2.replaceFragmentIfAbsent(getSupportFragmentManager(), R.id.detail_content,
                    ProductDetailFragment.newPresentInstance(card));
        }
        OrderConfirmBottomSheetHelper helper = bottomSheetHelper;
        if (helper != null) {
            helper.expand();
        }
        reportOrderConfirm(false, product, ACTION_PACKPAY_VIEWPGK, -1, null, null);
    }

    /**
     * The adapter's selection wins. Without an adapter, the saved id is read with HWPAY's id as
     * default, and 4 becomes 2 when VISA pay is not supported. For example, saved 4 on such a
     * device returns 2.
     */
    private int getLastPayType() {
        PayTypeAdapter adapter = payTypeAdapter;
        if (adapter != null) {
            return adapter.getSelectedTypeId();
        }
        int lastPayType = SkytoneSpManager.getPaytype(PayType.HWPAY.getTypeId());
        if (lastPayType == 4 && !PayType.isSupportVisaPay()) {
            return 2;
        }
        Logger.i(TAG, "getLastPayType return " + lastPayType);
        return lastPayType;
    }

    /**
     * Blanks the enterprise balance text only once an adapter exists.
     */
    private void clearBalance() {
        PayTypeAdapter adapter = payTypeAdapter;
        if (adapter != null) {
            balanceText = "";
            adapter.setBalance("");
        }
    }

    /**
     * Copies launch or saved values into fields, using defaults for missing entries: count 1,
     * present count 1, total price -1, card fee 0. compPage and isHwIdOrder keep their current
     * values when absent. The product type finally sets isAccelerate and orderType.
     */
    private void parseData(OrderParams params) {
        if (params == null) {
            Logger.e(TAG, "parseData failed,Intent is null.");
            return;
        }
        product = (Product2) Optional.ofNullable(params.getProduct()).orElseGet(Product2::new);
        productType = (ProductType) Optional.ofNullable(params.getProductType()).orElse(ProductType.TYPE_UNKNOWN);
        buyCount = (Integer) Optional.ofNullable(params.getCount()).orElse(1);
        mcc = params.getMcc();
        importMcc = params.getImportMcc();
        waitCancelOrderId = params.getOrderId();
        fromWhere = params.getFromWhere();
        orderId = params.getOrderRef();
        pid = params.getPid();
        compPage = (Integer) Optional.ofNullable(params.getCompPage()).orElse(compPage);
        gotoDetail = params.isGotoDetail();
        channel = params.getChannel();
        campaignId = params.getCampaignId();
        isHwIdOrder = (Boolean) Optional.ofNullable(params.getHwIdOrder()).orElse(isHwIdOrder);
        detailParam = params.getWotaskId();
        pageType = params.getPageType();
        reportChannel = params.getEvaid();
        needStart = (Integer) Optional.ofNullable(params.getNeedStart()).orElse(0);
        backToProductList = (Integer) Optional.ofNullable(params.getBackToProductList()).orElse(0);
        if (product == null) {
            Logger.w(TAG, "parseData mProduct is null mFromWhere: " + fromWhere);
        }
        cardFee = (Integer) Optional.ofNullable(params.getCardFee()).orElse(0);
        presentCardIds = (ArrayList) Optional.ofNullable(params.getPresentCardIds()).orElse(new ArrayList<>());
        totalPrice = (Integer) Optional.ofNullable(params.getTotalPrice()).orElse(-1);
        presentCount = (Integer) Optional.ofNullable(params.getPresentCount()).orElse(1);
        needAuthProduct = params.isNeedAuthProduct();
        entrySource = params.getCurrentPageChild();
        Logger.i(TAG, "parseData count:" + buyCount + " .mPresentCount: " + presentCount + ", mcc = " + mcc
                + "importMcc = " + importMcc + " ProductType:" + productType + " orderType:" + orderType
                + " isHwIDOrder:" + isHwIdOrder);
        isAccelerate = productType == ProductType.TYPE_ACCELERATE;
        if (isAccelerate) {
            orderType = OrderType.BUY;
            viewModel.getTitleAccVisible().setTrue();
        } else {
            orderType = OrderType.BOOK;
        }
    }

    /**
     * Handles the mini-bar wait started from commit. Promise code 2 reopens keep-waiting with a
     * fresh consumer. Results 1 and 2 hide the bar and resume the commit through handleConsumer,
     * and 3 only hides it. Other results offer to keep waiting. Other promise codes are ignored.
     */
    private MainThreadCallback<Integer> createMiniConsumer() {
        return new MainThreadCallback<Integer>() {
            private void hideMiniBar() {
                ViewUtils2.setVisibilityValue(miniConnectBarBg, View.GONE);
            }

            private void postHideMiniBar() {
                runOnUiThread(() -> hideMiniBar());
            }

            private void hideMiniBarOnRetry() {
                ViewUtils2.setVisibilityValue(miniConnectBarBg, View.GONE);
            }

            private void postHideMiniBarOnRetry() {
                runOnUiThread(() -> hideMiniBarOnRetry());
            }

            @Override
            public void onResult(AsyncTasks.TaskResult<Integer> result) {
                if (result == null) {
                    Logger.w(TAG, "getMiniConsumer result is null");
                    return;
                }
                int promiseCode = result.getCode();
                Logger.w(TAG, "getMiniConsumer promiseCode is" + promiseCode);
                miniBarHelper.dismissKeepWaitingDialog();
                if (promiseCode == 2) {
                    miniBarHelper.showKeepWaitingDialog(OrderConfirmActivity.this, () -> postHideMiniBar(),
                            createMiniConsumer(), true);
                } else if (promiseCode == 0) {
                    int resultCode = result.getResult().intValue();
                    Logger.w(TAG, "getMiniConsumer resultCode is" + resultCode);
                    if (resultCode == 1) {
                        hideMiniConnectBar();
                        handleConsumer(miniBarHelper, R.string.connect_wifi_continue_tips);
                        miniBarHelper.reset();
                    } else if (resultCode == 2) {
                        hideMiniConnectBar();
                        handleConsumer(miniBarHelper, R.string.connect_success_continue_tips);
                        miniBarHelper.reset();
                    } else if (resultCode == 3) {
                        hideMiniConnectBar();
                    } else {
                        miniBarHelper.showKeepWaitingDialog(OrderConfirmActivity.this, () -> postHideMiniBarOnRetry(),
                                createMiniConsumer(), false);
                    }
                }
            }
        };
    }

    /**
     * Builds the gift-card screen from the first card: view model, number input limited by the
     * card limit, price and usage texts, cash or package visibility, then pay types in present
     * mode. Saved pay type 4 fetches a rate; otherwise local prices show.
     */
    private void initPresentData(List<PresentCard> cards) {
        Logger.d(TAG, "initPresentData enter.");
        presentCard = cards.get(0);
        viewModel.getTitlePresentVisible().setTrue();
        presentViewModel = ViewModelProviderEx.of(this).with(presentCard).get(OrderConfirmPresentViewModel.class);
        presentViewModel.getPresentCard().observe(this, card -> showPresentDetail(card));
        binding.setPresentViewModel(presentViewModel);
        presentViewModel.getCardTitle().setText(presentCard.getName());
        presentViewModel.descPic().setValue(presentCard.getDescPic());
        presentViewModel.defaultPic().setValue(R.drawable.img_default_2);
        btnReduce = findViewById(R.id.btn_reduce, EmuiButton.class);
        btnAdd = findViewById(R.id.btn_add, EmuiButton.class);
        editNum = findViewById(R.id.edit_num, EditText.class);
        int limit = presentCard.getLimit();
        Logger.i(TAG, "initOrderNumView limit: " + limit);
        numberHelper.init(btnReduce, editNum, btnAdd, Math.max(presentCount, 1), limit,
                createCountListener(presentCard));
        boolean bigScreen = BigScreenUtils.isBigScreen(this);
        presentViewModel.bigScreen().setValue(Boolean.valueOf(bigScreen));
        String currency = CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency());
        presentViewModel.getPrice().setText(currency + CurrencyUtil.formatIntCents(presentCard.getFee()));
        String[] thresholds = ProductInfoUtils.formatFluxData(presentCard.getThreshold());
        presentViewModel.getUsageRule().setText(ResourceUtils.getString(R.string.product_detail_threshold_data,
                thresholds[0] + " " + thresholds[1]));
        // Card type 0 shows the cash-card layout and the card price; any other type shows the
        // package layout and cycle duration.
        if (presentCard.getCardType() == 0) {
            presentViewModel.getCashCardVisible().setTrue();
        } else {
            presentViewModel.getPackageCardVisible().setTrue();
        }
        if (presentCard.getCardType() == 0) {
            presentViewModel.getPrice().setText(ResourceUtils.getString(R.string.orderconfirm_cash_present_price,
                    currency + CurrencyUtil.formatIntCents(presentCard.getPrice())));
        } else {
            presentViewModel.getValidity().setText(ProductInfoUtils.formatTimeDuration(presentCard.getCycle()));
        }
        presentViewModel.getExpireDate().setText(ResourceUtils.getString(R.string.present_ordercomfirm_valid_date,
                TimeCalculateUtils.getDateAfterDays(presentCard.getLastValidDays())));
        Logger.i(TAG, "initPresentPayTypeList begin");
        Logger.i(TAG, "getPayTypeList result");
        payTypeList = SysParamUtils.getPayTypesSupported();
        payTypeLayout = findViewById(R.id.list_paytype, LinearLayout.class);
        PayTypeLabelCacheData cacheData = PayTypeLabelCache.getInstance().getRaw();
        if (cacheData != null) {
            payTypeLabels.addAll(cacheData.getLabelList());
        }
        PresentCard card = presentCard;
        if (card == null) {
            Logger.d(TAG, "initPresentPayTypeList product is null!");
        } else {
            initMorePayTypeView(true, card);
        }
        initBigScreen();
        Logger.i(TAG, "getLastPayType()  : " + getLastPayType());
        if (getLastPayType() == 4) {
            getUsdExchangeRateUpdateUi(product, presentCard);
        } else {
            updatePresentPrice(presentCount, presentCard);
        }
        viewModel.validityVisible().setFalse();
        miniConnectBarBg = findViewById(R.id.mini_connect_bar_bg, RelativeLayout.class);
    }

    /**
     * Asks the accelerate controller for a replacement product after an invalid-product code and
     * refreshes the screen when one arrives. Other outcomes are only logged.
     */
    private void processAccErrorCode(int code) {
        Logger.i(TAG, "processAccErrorCode start.");
        accController.showLoadingDialog();
        accController.queryAccelerate(code, getProductId(), this).observe(new MainThreadCallback<Product2>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Product2> result) {
                if (result != null && result.getCode() == 0 && result.getResult() != null) {
                    Product2 productItem = result.getResult();
                    Logger.i(TAG, "processAccErrorCode ret update product info");
                    updateProductInfo(productItem);
                    return;
                }
                Logger.e(TAG, "processAccErrorCode return null.");
            }
        });
    }

    /**
     * Pricing variant of the mini-bar consumer. Promise code 2 reopens keep-waiting for the same
     * product, 0 goes to handleMiniResult, and other codes are ignored.
     */
    private MainThreadCallback<Integer> createProductMiniConsumer(Product2 productItem) {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Integer> result) {
                if (result == null) {
                    Logger.w(TAG, "getMiniConsumer result is null");
                    return;
                }
                int promiseCode = result.getCode();
                Logger.w(TAG, "getMiniConsumer promiseCode is" + promiseCode);
                miniBarHelper.dismissKeepWaitingDialog();
                if (promiseCode == 2) {
                    miniBarHelper.showKeepWaitingDialog(OrderConfirmActivity.this, createRetryAction(productItem),
                            createProductMiniConsumer(productItem), true);
                } else if (promiseCode == 0) {
                    int resultCode = result.getResult().intValue();
                    handleMiniResult(resultCode, productItem, miniBarHelper);
                }
            }
        };
    }

    /**
     * Confirming leaves the screen. handleBack runs again with the bar still visible, and finish
     * closes this activity afterwards.
     */
    private void onBackConfirm() {
        Logger.i(TAG, "onBackPressed call");
        handleBack();
        finish();
    }

    /**
     * Every HMS error code gets the same no-retry toast.
     */
    private void processHmsErrorCode(int code) {
        Logger.moduleInfo("vsimpay", TAG, "process Hms error code: " + code);
        ToastUtils.show(R.string.hms_pay_fail_no_retry);
    }

    @NonNull
    private Runnable createAccOrderRunnable(Product2 productItem, boolean agreementChecked, int isUnionPayValid) {
        return () -> orderAccelerateProduct(productItem, agreementChecked, isUnionPayValid);
    }

    /**
     * Same refresh as refreshAfterWifi, reached from the keep-waiting retry action.
     */
    private void refreshAfterRetry(Product2 productItem) {
        hideMiniConnectBar();
        // 这里认为用户放弃使用当前优惠
        getUsdExchangeRateUpdateUi(productItem, presentCard);
    }

    /**
     * The callback holds the activity weakly and forwards results to handleOrderResult as non-gift
     * orders.
     */
    private ResultCallback8<CommonResult<PayOrder>> createOrderResultCallback(Product2 productItem) {
        return new OrderResultCallback(this, productItem);
    }

    /**
     * The keep-waiting action may run off the UI thread, so the refresh is posted.
     */
    private void postRetry(Product2 productItem) {
        runOnUiThread(() -> refreshAfterRetry(productItem));
    }

    /**
     * Shows the loading layout and queries the card. A missing result is passed on as null.
     */
    private void queryPresentDetail(String cardId) {
        viewModel.getContentLoadingVisible().setTrue();
        CashCardCouponService.get().queryPresentCards(cardId).observe(new MainThreadCallback<CommonResult<List<PresentCard>>>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<List<PresentCard>>> result) {
                CommonResult<List<PresentCard>> catalog = CallResults.getValue(result, null);
                handlePresentCards(catalog, cardId);
            }
        });
    }

    /**
     * While the network error view is visible, a retry runs only if the network-settings button is
     * hidden. Otherwise it queries at once.
     */
    private void onRetryProductClick(String queryPid, String queryChannel, String queryCampaignId,
            String queryFromWhere, OrderType type, Bundle bundle, View view) {
        if (viewModel.getContentNetErrorVisible().getValue(false)) {
            if (!ViewUtils2.isVisible(netSetButton)) {
                queryProductDetail(queryPid, queryChannel, queryCampaignId, queryFromWhere, type, bundle);
            }
        } else {
            queryProductDetail(queryPid, queryChannel, queryCampaignId, queryFromWhere, type, bundle);
        }
    }

    /**
     * Shows the loading layout and re-runs the product query with QUERY_TIMEOUT.
     */
    private void queryProductDetail(String queryPid, String queryChannel, String queryCampaignId,
            String queryFromWhere, OrderType type, Bundle bundle) {
        viewModel.getContentLoadingVisible().setTrue();
        SkytoneRequestService.get().N(queryPid, queryChannel, queryCampaignId,
                createProductDetailListener(queryPid, queryChannel, queryCampaignId, queryFromWhere, type, bundle),
                QUERY_TIMEOUT);
    }

    /**
     * Same retry rule as onRetryProductClick, for the gift-card query.
     */
    private void onRetryPresentClick(String cardId, View view) {
        if (viewModel.getContentNetErrorVisible().getValue(false)) {
            if (!ViewUtils2.isVisible(netSetButton)) {
                queryPresentDetail(cardId);
            }
        } else {
            queryPresentDetail(cardId);
        }
    }

    /**
     * Toasts, dismisses loading and marks payment finished so a new commit can start.
     */
    private void showToastAndReset(int tip) {
        ToastUtils.show(tip);
        dismissLoading();
        OrderPayLogic.getInstance().setPayFinished(true);
    }

    /**
     * Reports "1" when the product came back and "0" otherwise, with pageType.
     */
    private void reportQueryResult(Product2 productItem) {
        String result = productItem == null ? "0" : "1";
        OrderManageReport.reportActivityJump(reportChannel, result, pageType, null);
    }

    /**
     * Disables commit, shows a non-cancelable loading dialog and waits for the task from E. A
     * quick answer is held until about 1 s has passed: a 300 ms response is handled 700 ms later.
     * handleExchangeRateResult then applies it.
     */
    protected void getUsdExchangeRateUpdateUi(Product2 productItem, PresentCard card) {
        Logger.i(TAG, "getUsdExchangeRateUpdateUi begin");
        if (card != null) {
            enablePresentButton(false, card);
        } else {
            enableButton(false);
        }
        AsyncTasks<CommonResult<Float>> task = SkytoneRequestService.get().E();
        ProgressDialogBuilder loading = new ProgressDialogBuilder().setCancelable(false)
                .setMessage(ResourceUtils.getString(R.string.query_usdexchange_rate));
        viewModel.show(loading);
        float startTime = System.currentTimeMillis();
        task.observe(new MainThreadCallback<CommonResult<Float>>() {
            private void handleDelayed(AsyncTasks.TaskResult result, ProgressDialogBuilder dialog, Product2 item,
                    PresentCard present) {
                handleExchangeRateResult(result, dialog, item, present);
            }

            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<Float>> result) {
                float requestTime = System.currentTimeMillis() - startTime;
                // 不足一秒的，延迟一些时间
                if (requestTime >= 1000.0F) {
                    handleExchangeRateResult(result, loading, productItem, card);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> handleDelayed(result, loading, productItem, card), (long) (1000.0F - requestTime));
            }
        });
        Logger.i(TAG, "getUsdExchangeRateUpdateUi end");
    }

    /**
     * HMS resolution results go to handleResolveErrorResult and request 9999 to PayResultHandler.
     * Any other request with data is read as a Huawei union pay result; without a pay_result extra
     * it is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.moduleInfo("vsimpay", TAG, "onActivityResult requestCode: " + requestCode + " resultCode: "
                + resultCode);
        if (requestCode == REQUEST_CODE_RESOLVE_ERROR) {
            handleResolveErrorResult(resultCode, data);
        } else if (requestCode == 9999) {
            PayResultHandler.handlePayResult(resultCode, data);
        } else if (data != null) {
            String payResult = data.getStringExtra("pay_result");
            if (payResult == null) {
                Logger.moduleError("vsimpay", TAG, "Unsupport result, huawei union pay result is null");
                return;
            }
            handleHuaweiUnionPayResult(payResult);
        } else {
            Logger.moduleError("vsimpay", TAG, "Unsupport result.");
        }
    }

    /**
     * Refreshes the pending unfinished order from the new intent, with isHwIdOrder false when
     * absent. A source of "7" also re-parses everything and refreshes the product.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OrderParams targetReceiver = Launcher.of(this).getTargetReceiver(OrderParams.class);
        if (targetReceiver == null) {
            Logger.i(TAG, "onNewIntent is null");
            return;
        }
        waitCancelOrderId = targetReceiver.getOrderId();
        isHwIdOrder = (Boolean) Optional.ofNullable(targetReceiver.getHwIdOrder()).orElse(Boolean.FALSE);
        Logger.i(TAG, "onNewIntent mWaitCancelOrderId is null? " + TextUtils.isEmpty(waitCancelOrderId)
                + " ,isHwIDOrder:" + isHwIdOrder);
        String from = targetReceiver.getFromWhere();
        if (from != null && from.equals("7")) {
            parseData(targetReceiver);
            updateProductInfo(product);
        }
    }

    /**
     * Replaces the mini connect bar fragment and shows its background, which handleBack checks.
     */
    protected void showMiniConnectBar() {
        ViewUtils2.replaceFragment(getSupportFragmentManager(), R.id.mini_connect_bar, SimpleMiniVSimConnectBarFragment.class.getName(),
                getBaseContext());
        ViewUtils2.setVisibilityValue(miniConnectBarBg, View.VISIBLE);
    }

    /**
     * Discounted products show the discount price and other products the list price, both
     * formatted by CurrencyUtil.formatPrice.
     */
    public String getDiscountPriceText(Product2 productItem) {
        if (productItem.hasDiscount()) {
            return CurrencyUtil.formatPrice(productItem.getDiscount().getDiscountPrice());
        }
        return CurrencyUtil.formatPrice(productItem.getPrice());
    }

    /**
     * Shows the network error layout and wires retries when the stub view exists.
     */
    protected void showNetErrorView(View.OnClickListener listener) {
        viewModel.getContentNetErrorVisible().setTrue();
        Optional.ofNullable((View) findViewById(R.id.vstub_net_errortip, View.class))
                .ifPresent(view -> initNetErrorView(listener, view));
    }

    /**
     * Hides the bar and closes any open back-confirmation dialog.
     */
    protected void hideMiniConnectBar() {
        ViewUtils2.setVisibilityValue(miniConnectBarBg, View.GONE);
        miniBarHelper.dismissBackEnsureDialog();
    }

    /**
     * Filters the pay types by region and mode, then builds the adapter folded. Southeast Asia
     * keeps only id 2. Elsewhere id 5 is dropped unless the W3 account is expired and not gift
     * card, and id 4 is dropped without VISA support or in gift-card mode. Three or fewer types
     * hide the more toggle.
     */
    protected void initMorePayTypeView(boolean isPresent, PresentCard card) {
        Logger.d(TAG, "initMorePayTypeView");
        ViewUtils2.setVisibilityValue(moreTypeLayout = findViewById(R.id.more_payType_layout, View.class), View.VISIBLE);
        List<Integer> list = payTypeList;
        if (list != null && list.size() != 0) {
            Logger.d(TAG, "paytypeList.size() :: " + payTypeList.size());
            if (VSimContext.getInstance().isSoutheastAsia()) {
                payTypeList.clear();
                payTypeList.add(Integer.valueOf(2));
            } else {
                if (!W3AccountManager.getInstance().isExpired() || isPresent) {
                    payTypeList.remove(Integer.valueOf(5));
                }
                if (!PayType.isSupportVisaPay() || isPresent) {
                    payTypeList.remove(Integer.valueOf(4));
                }
            }
            if (payTypeList.size() <= 3) {
                ViewUtils2.setVisibilityValue(moreTypeLayout, View.GONE);
            }
            Logger.d(TAG, "isArrowUp :: " + arrowUp);
            setArrowDrawable(false, isPresent, card);
            ViewUtils2.setOnClickListenerSafe(moreTypeLayout, view -> onMoreTypeClick(isPresent, card, view));
            return;
        }
        Logger.e(TAG, "paytypeList is empty");
    }

    /**
     * Gift-card local price is count times fee. For example, count 3 with fee 1000 gives 3000 as
     * both price and total, with no deduction. Cash cards also show the card's own price. A null
     * card shows "-".
     */
    protected void updatePresentPrice(int count, PresentCard card) {
        String priceText = "-";
        String currency;
        String totalText;
        if (card == null) {
            currency = "";
            totalText = "-";
        } else {
            currency = CurrencyUtil.getCurrencySymbol(card.getFeeCurrency());
            int price = count * card.getFee();
            priceText = CurrencyUtil.formatIntCents(price);
            totalText = currency + CurrencyUtil.formatIntCents(price);
            updateCommitText(price, 0);
            presentViewModel.getPrice().setText(currency + CurrencyUtil.formatIntCents(card.getFee()));
            if (card.getCardType() == 0) {
                presentViewModel.getValidity().setText(currency + CurrencyUtil.formatIntCents(card.getPrice()));
            }
        }
        productViewModel.getCurrency().setText(currency);
        productViewModel.getPriceText().setText(priceText);
        viewModel.totalPriceText().setText(totalText);
        couponViewModel.getHeadline().setText(totalText);
    }

    /**
     * Converts count times fee at the rate, rounding up. For example, 3000 at rate 6.5 gives
     * ceil(461.5) = 462. The fee line is converted the same way, while the free-button check still
     * uses the local price.
     */
    protected void updatePresentUsdPrice(int count, PresentCard card, float rate) {
        String priceText = "-";
        String totalText;
        if (card == null) {
            totalText = "-";
        } else {
            int price = count * card.getFee();
            int usdPrice = (int) Math.ceil(price / rate);
            priceText = CurrencyUtil.formatIntCents(usdPrice);
            totalText = "USD " + CurrencyUtil.formatIntCents(usdPrice);
            updateCommitText(price, 0);
            int usdFee = (int) Math.ceil(card.getFee() / rate);
            presentViewModel.getPrice().setText("USD " + CurrencyUtil.formatIntCents(usdFee));
            if (card.getCardType() == 0) {
                presentViewModel.getValidity().setText("USD " + CurrencyUtil.formatIntCents(card.getPrice()));
            }
        }
        productViewModel.getPriceText().setText(priceText);
        productViewModel.getCurrency().setText("USD ");
        viewModel.totalPriceText().setText(totalText);
        couponViewModel.getHeadline().setText(totalText);
    }

    /**
     * Local price minus coupon deduction, floored at 0 and stored in totalPrice. Enterprise pay
     * ignores the deduction. For example, a computed price of 1000 with cardFee 300 gives total
     * 700; cardFee 1500 gives 0. The original price uses the unit price only for non-customizable
     * products.
     */
    protected void updatePrice(int count, Product2 productItem) {
        PayType type = getPayType();
        PayType enterprisePay = PayType.ENTERPRISEPAY;
        int price = 0;
        int deduction;
        if (type == enterprisePay) {
            deduction = 0;
        } else {
            deduction = cardFee;
        }
        String priceText = "-";
        String currency;
        String totalText;
        if (productItem == null) {
            currency = null;
            totalText = "-";
        } else {
            currency = CurrencyUtil.getCurrencySymbol(productItem.getCurrency());
            int realPrice = ProductInfoUtils.calProductPrice(productItem, count) - deduction;
            price = ProductInfoUtils.calProductPrice(productItem, count);
            int max = Math.max(realPrice, 0);
            totalPrice = max;
            setOriginalPrice(productItem.getCustomizable() == 0 ? productItem.getPrice()
                    : count * productItem.getPrice(), price, currency);
            priceText = CurrencyUtil.formatIntCents(price);
            totalText = currency + CurrencyUtil.formatIntCents(max);
            updateCommitText(max, deduction);
        }
        updateDeductionView(currency, price);
        productViewModel.getPriceText().setText(priceText);
        productViewModel.getCurrency().setText(currency);
        viewModel.totalPriceText().setText(totalText);
        couponViewModel.getHeadline().setText(totalText);
    }

    /**
     * Opens accelerate product data when VSim status id is 10; any other id toasts and finishes
     * the screen. The name stays unclickable until the query returns.
     */
    public void clickAcc(View view) {
        int vSimStatus = ViewStatusTranslator.getInstance().getVSimStatusId();
        Logger.i(TAG, "vSimStatus is : " + vSimStatus);
        if (vSimStatus != 10) {
            ToastUtils.show(R.string.get_accelerate_error);
            finish();
            return;
        }
        Logger.i(TAG, "order_name_item_layout click");
        productViewModel.getNameClickable().setFalse();
        accController.showLoadingDialog();
        AccelerateProducts controller = accController;
        Product2 productItem = product;
        controller.getAccelerateData(productItem != null ? productItem.getProductId() : null)
                .observe(new MainThreadCallback<QueryAccelerateProductSubTask.QueryResult>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<QueryAccelerateProductSubTask.QueryResult> result) {
                        productViewModel.getNameClickable().setTrue();
                    }
                });
    }

    /**
     * The click change unit event in TalkBack
     *
     * @param view The click view
     */
    public void clickChangeUnit(View view) {
        CustomizableProductDialog dialog = unitDialog;
        if (dialog != null && viewModel.isShown(dialog)) {
            Logger.w(TAG, "in TalkBack ? Customizable dialog is showing, ignore click. ");
            return;
        }
        // A new dialog is built for every click so it starts from the current product and count.
        unitDialog = new CustomizableProductDialog(product, buyCount, 1);
        unitDialog.setCallback(count -> onUnitCountSelected(count));
        viewModel.show(unitDialog);
    }

    /**
     * Fast repeat clicks are dropped. The selection screen starts from the current product, count
     * and coupons and reports back through onCardCouponSelected.
     */
    public void clickChoosePresent(View view) {
        if (ClickUtils.isFastClick()) {
            Logger.w(TAG, "present choose fast click.");
            return;
        }
        CashCardCouponSelectActivity.startPresentCardSelect(this, product, buyCount, 0, cardInfo,
                info -> onCardCouponSelected(info));
    }

    /**
     * 支付按钮事件
     *
     * @param view view
     */
    public void clickCommit(View view) {
        if (!checkEnterprisePay()) {
            return;
        }
        if (isEnterprisePayNeedConfirm()) {
            EnterprisePayDialog dialog = new EnterprisePayDialog();
            dialog.setPositiveAction(new BaseDialog2.ClickAction() {
                @Override
                public boolean shouldDismiss() {
                    handleCommitClick();
                    return super.shouldDismiss();
                }
            });
            viewModel.show(dialog);
        } else {
            handleCommitClick();
        }
    }

    /**
     * Toggles the limited-coverage hint anchored on the name row.
     */
    public void clickOrderLimit(View view) {
        if (limitPopup.isHintPopWindowShowing()) {
            limitPopup.dismissHintPopWindow();
        } else {
            limitPopup.showLimitedHintPopWindow(this, findViewById(R.id.order_name_item_layout));
        }
    }

    /**
     * With a screen reader the detail text goes into a dialog value when not empty. Otherwise the
     * detail sheet opens and the view-package action is reported.
     */
    public void clickProductDetail(View view) {
        if (AccessibilityUtils.isScreenReaderActive(ContextUtils.getContext())) {
            // 无障碍模式下使用弹窗显示套餐详情
            String desc = product.getDetail();
            if (!StringUtils3.isEmpty(desc)) {
                productViewModel.getDetailDialogText().setValue(desc);
            }
        } else {
            showProductDetail();
            reportOrderConfirm(false, product, ACTION_PACKPAY_VIEWPGK, -1, null, null);
        }
    }

    /**
     * totalPrice starts at -1 when no price was passed, so this stays false until a price update
     * computes 0.
     */
    protected boolean isFreeOrderPrice() {
        return totalPrice == 0;
    }

    /**
     * May be called from broadcasts and callbacks, so the refresh is posted to the UI thread.
     */
    public void updateProductInfo(Product2 productItem) {
        Logger.i(TAG, "updateProductInfo");
        runOnUiThread(() -> updateProductInfoOnUi(productItem));
    }

    /**
     * The label activity id is returned only for the first label matching the pay type, and only
     * when PayTypeLabelUtils.isValid accepts it.
     */
    @Nullable
    protected String getLabelActivityId() {
        PayType type = getPayType();
        if (type == null) {
            // A null pay type or an empty label list has no activity id.
            return null;
        }
        int typeId = type.getTypeId();
        if (CollectionUtils.isEmpty(payTypeLabels)) {
            Logger.i(TAG, "labelList is null");
            return null;
        }
        for (PayTypeLabel label : payTypeLabels) {
            if (label.getPayType() == typeId) {
                if (!PayTypeLabelUtils.isValid(label)) {
                    return null;
                }
                return label.getLabelActivityId();
            }
        }
        return null;
    }

    /**
     * USD version of updatePrice. Local total after deduction is stored in totalPrice, and USD
     * values round up. For example, a computed price of 700 with no deduction at rate 6.5 gives
     * ceil(107.7) = 108. The deduction shown is min(price, cardFee) converted the same way.
     */
    protected void updateUsdPrice(int count, Product2 productItem, float rate) {
        int deduction = cardFee;
        couponViewModel.getHintVisible().setValue(Boolean.valueOf(getPayType() != PayType.ENTERPRISEPAY));
        couponViewModel.getPrimaryVisible().setTrue();
        String priceText;
        String totalText;
        int price;
        if (productItem == null) {
            priceText = "-";
            totalText = "-";
            price = 0;
        } else {
            price = ProductInfoUtils.calProductPrice(productItem, count);
            int max = Math.max(ProductInfoUtils.calProductPrice(productItem, count) - deduction, 0);
            totalPrice = max;
            int realPaidFeeUsd = (int) Math.ceil(max / rate);
            int productPriceUsd = (int) Math.ceil(price / rate);
            setOriginalPrice((int) Math.ceil(productItem.getPrice() * count / rate), productPriceUsd, "USD ");
            priceText = CurrencyUtil.formatIntCents(productPriceUsd);
            totalText = "USD " + CurrencyUtil.formatIntCents(realPaidFeeUsd);
            updateCommitText(max, deduction);
        }
        productViewModel.getCurrency().setText("USD ");
        productViewModel.getPriceText().setText(priceText);
        if (isAccelerate) {
            productViewModel.getPriceContentDesc().setText("USD " + priceText);
        }
        if (cardFee > 0) {
            showDeductionView();
            String deductionUsd = "USD " + CurrencyUtil.formatIntCents((int) Math.ceil(Math.min(Math.max(0, price), cardFee) / rate));
            couponViewModel.getTertiaryVisible().setTrue();
            couponViewModel.getCaption().setText("-" + deductionUsd);
            couponViewModel.getSummary().setText(ResourceUtils.getString(R.string.talkback_orderconfirm_deduct_fee, deductionUsd));
        }
        viewModel.totalPriceText().setText(totalText);
        couponViewModel.getHeadline().setText(totalText);
    }

    /**
     * Analytics page data. States other than RESUME carry only the entry source; RESUME adds
     * product, price, channel, campaign and accelerate flag, or returns null without a product.
     */
    @Override
    public LinkedHashMap<String, String> getPageInfo(HiAnalyticPageInfoGetter.LifeState state) {
        if (state != HiAnalyticPageInfoGetter.LifeState.RESUME) {
            return HiAnalyticsData.forEntrySource(entrySource);
        }
        Product2 productItem = product;
        if (productItem == null) {
            Logger.w(TAG, "getBiMapValue product is null");
            return null;
        }
        ProductDiscount description = productItem.getDiscount();
        String campaignType = description != null ? String.valueOf(description.getCampaignVer()) : null;
        HiAnalyticsBean bean = new HiAnalyticsBean().setAction("");
        String reportMcc = mcc;
        HiAnalyticsData data = bean.setMcc(reportMcc == null ? "000" : reportMcc).setProductId(pid)
                .setPrice(String.valueOf(product.getPrice())).setChannel(channel).setCampaignId(campaignId)
                .setCampaignType(campaignType).setAccelerate(isAccelerate ? 1 : 0);
        data.setEntrySource(entrySource);
        return data.toMap();
    }

    /**
     * True only for TYPE_GIFTCARD, which switches ordering, login and pricing to the present-card
     * paths.
     */
    protected boolean isGiftCard() {
        return productType == ProductType.TYPE_GIFTCARD;
    }

    /**
     * Logged-out users get the no-coupon state without a request. Otherwise a blocking loading
     * dialog runs while coupons are recommended for the product and count. With refreshAdapter, a
     * changed recommendation asks the user to reselect unless enterprise pay is chosen.
     */
    protected void queryCardCoupon(Product2 productItem, boolean refreshAdapter) {
        if (!AccountService2.get().isLogin()) {
            Logger.i(TAG, "HW id is inValid.");
            updateCardCoupon(null, productItem);
            return;
        }
        ProgressDialogBuilder loading = new ProgressDialogBuilder().setCancelable(false)
                .setMessage(ResourceUtils.getString(R.string.query_card_info));
        loading.show2(this);
        CashCardCouponService.get().recommendCoupons(productItem, buyCount, recommendCardInfo).observe(new MainThreadCallback<PresentCardInfo>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<PresentCardInfo> result) {
                loading.dismiss();
                PresentCardInfo newRecommend = CallResults.getValue(result, null);
                if (refreshAdapter) {
                    if (isCardInfoChanged(newRecommend, recommendCardInfo)
                            && getPayType() != PayType.ENTERPRISEPAY) {
                        ToastUtils.showText(ResourceUtils.getString(R.string.reselect_card_coupon));
                    }
                }
                recommendCardInfo = newRecommend;
                Logger.d(TAG, "acceptMainThread: newRecommendPresentCard\uff1a" + newRecommend);
                updateCardCoupon(recommendCardInfo, productItem);
            }
        });
    }

    /**
     * Reopens the product list with the current mcc values and order type, clearing screens above
     * it, then finishes the given activity. An invalid activity is skipped.
     */
    public void jumpProductListActivity(Activity activity) {
        if (!ActivityUtils.isValid(activity)) {
            Logger.w(TAG, "jumpProductListActivity failed,Activity e.");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("mcc", mcc);
        intent.putExtra("importMcc", importMcc);
        intent.putExtra("order_type", orderType);
        intent.setClass(activity, ProductDisplayListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the main activity at index 0, clearing screens above it, then finishes the given
     * activity.
     */
    public void jumpToMainActivity(Activity activity) {
        if (!ActivityUtils.isValid(activity)) {
            Logger.e(TAG, "jumpToMainActivity failed,Activity e.");
            return;
        }
        Intent intent = new Intent(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Ignored while a delayed pay check runs. Otherwise the back action is reported, an open
     * bottom sheet is hidden first, and only then does handleBack navigate.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onBackPressed() {
        if (checkingPay) {
            Logger.i(TAG, "onBackPressed CheckingPay.");
        } else {
            reportOrderConfirm(true, product, ACTION_BTNBACK, -1, null, null);
            OrderConfirmBottomSheetHelper helper = bottomSheetHelper;
            if (helper != null && helper.tryHideSheet()) {
                return;
            }
            handleBack();
        }
    }

    /**
     * Clears the failure state so commitWithPayType no longer takes the HMS error branch.
     */
    @Override
    public void onConnected() {
        Logger.moduleInfo("vsimpay", TAG, "Hms api connected.");
        hmsConnectFailed = false;
        hmsErrorCode = 0;
    }

    /**
     * Stores the failure and its code for the next commitWithPayType.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        int errorCode = result.getErrorCode();
        Logger.moduleInfo("vsimpay", TAG, "HuaweiApiClient connect failed. Error code: " + errorCode);
        hmsConnectFailed = true;
        hmsErrorCode = errorCode;
    }

    /**
     * Reconnects only while the activity is still valid.
     */
    @Override
    public void onConnectionSuspended(int cause) {
        if (ActivityUtils.isValid(this)) {
            HmsPayApiClient.getInstance().connectIfNeeded();
        }
    }

    /**
     * Decodes saved state or reads OrderParams, binds the layout and view models, then parses
     * before initViews. Gift cards query the card. A valid product without a forced query builds
     * at once; otherwise a pid queries the product, and anything else shows a retryable error.
     * Receivers, HMS connection and the entry report follow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderParams params;
        if (savedInstanceState != null) {
            Logger.d(TAG, "parse from savedInstanceState ");
            try {
                // A saved bundle that cannot be decoded gives null params; parseData then only
                // logs and every field keeps its default.
                params = (OrderParams) new BundleCodec().decode(savedInstanceState, OrderParams.class);
            } catch (IllegalArgumentException | ClassCastException e) {
                Logger.e(TAG, "decode savedInstanceState: exception occurred!");
                Logger.d(TAG, "Details: " + e.getMessage());
                params = null;
            }
        } else {
            Logger.d(TAG, "parse from intent ");
            params = Launcher.of(this).getTargetReceiver(OrderParams.class);
        }
        binding = (OrderconfirmActivityLayoutBinding) DataBindingExUtils.setContentView(this,
                R.layout.orderconfirm_activity_layout);
        viewModel = ViewModelProviderEx.of(this).get(OrderConfirmViewModel.class);
        couponViewModel = ViewModelProviderEx.of(this).get(CardInfoViewModel.class);
        productViewModel = ViewModelProviderEx.of(this).get(OrderConfirmProductViewModel.class);
        Optional.ofNullable(binding).ifPresent(layoutBinding -> bindViewModels(layoutBinding));
        parseData(params);
        initViews();
        if (isGiftCard()) {
            if (!TextUtils.isEmpty(pid)) {
                Logger.i(TAG, "onCreate(), pid is not null, queryPresentDetail.");
                queryPresentDetail(pid);
            } else {
                Logger.i(TAG, "onCreate(), pid is null.");
                showCommonErrorView(createPresentRetryListener(pid));
            }
        } else if (!needQueryDetail()
                && (Boolean) Optional.ofNullable(product).map(Product2::isValid).orElse(Boolean.FALSE)) {
            initProductView(savedInstanceState, product);
            registerUpdateView();
        } else if (!TextUtils.isEmpty(pid) && orderType != null) {
            Logger.i(TAG, "onCreate(), pid is not null.queryProductDetail");
            viewModel.getContentLoadingVisible().setTrue();
            String queryPid = pid;
            String queryChannel = channel;
            String queryCampaignId = campaignId;
            ProductDetailQuery.queryProductDetail(queryPid, queryChannel, queryCampaignId,
                    createProductResultListener(orderType, queryPid, queryChannel, queryCampaignId, fromWhere,
                            savedInstanceState));
        } else {
            showCommonErrorView(createRetryListener(pid, channel, campaignId, orderType, fromWhere,
                    savedInstanceState));
            Logger.w(TAG, "onCreate(), pid is null.");
        }
        Logger.i(TAG, "onCreate .");
        BroadcastUtils2.registerLocalReceiverForActions(actionReceiver, "ACTION_COMMIT_ENABLE", "ACTION_COMMIT_DISABLE",
                "ACTION_ORDERPRODUCT", "ACTION_PAYRSP_CALL", "com.huawei.hiskytone.updateproduct");
        if (VSimContext.getInstance().isSoutheastAsia()) {
            EventDispatcher.getInstance().register(this, 152);
        }
        GlobalExecutor.getInstance().execute(() -> connectHms());
        Product2 productItem = product;
        String reportMcc = mcc;
        reportOrderConfirm(false, productItem, ACTION_PACKDETAIL_TOPAY, -1, reportMcc == null ? "000" : reportMcc,
                null);
    }

    /**
     * Releases what onCreate registered: the local receiver, the Southeast Asia event listener and
     * the HMS callback and client. The union pay mode is released when it is the current pay type.
     */
    @Override
    protected void onDestroy() {
        Logger.i(TAG, "onDestroy");
        super.onDestroy();
        BroadcastUtils2.unregisterLocalReceiver(actionReceiver);
        if (VSimContext.getInstance().isSoutheastAsia()) {
            EventDispatcher.getInstance().unregister(this, 152);
        }
        HmsPayApiClient.getInstance().unregisterCallback(this);
        HmsPayApiClient.getInstance().disconnectClient();
        if (getPayType() == PayType.HUAWEI_UNIONPAY) {
            ((HuaweiUnionPayMode) PayModeMgr.getInstance().getPayMode(getPayType())).release();
        }
    }

    /**
     * Swaps the sheet to the discount fragment, built once. The fragment's own click handling
     * replaces the container's, and it shows the stored label and description before the sheet
     * expands.
     */
    public void onDiscountDetail(View view) {
        ViewUtils2.setVisibilityValue(detailContent, View.GONE);
        ViewUtils2.setVisibilityValue(discountContent, View.VISIBLE);
        if (discountContent != null && discountFragment == null
                && (discountFragment = (ProductDiscountDetailFragment) ViewUtils2.replaceFragmentIfAbsent(getSupportFragmentManager(),
                R.id.discount_des_content, ProductDiscountDetailFragment.newInstance())) != null) {
            discountContent.setOnClickListener(null);
        }
        ProductDiscountDetailFragment fragment = discountFragment;
        if (fragment != null) {
            fragment.setProductText(discountLabel, discountDesc);
        }
        OrderConfirmBottomSheetHelper helper = bottomSheetHelper;
        if (helper != null) {
            helper.expand();
        }
    }

    /**
     * Refreshes product discounts (not for gift cards), marks enterprise login state when
     * enterprise pay is chosen, and checks for a WeChat payment in progress.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isGiftCard()) {
            Optional.ofNullable(product).ifPresent(productItem -> refreshDiscount(productItem));
        }
        Logger.d(TAG, "onResume");
        sendWeLinkAuth();
        checkPaySuccess();
    }

    /**
     * A null bundle is skipped. These keys are decoded into OrderParams by BundleCodec in onCreate, so
     * renaming them breaks restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            super.onSaveInstanceState(outState);
            outState.putInt("count", buyCount);
            outState.putSerializable("product", product);
            outState.putString("mcc", mcc);
            outState.putString("importMcc", importMcc);
            outState.putString("from_where", fromWhere);
            outState.putSerializable("productType", productType);
            outState.putString("order_id", waitCancelOrderId);
            outState.putString("orderId", orderId);
            outState.putString("pid", pid);
            outState.putBoolean("goto_detail", gotoDetail);
            outState.putBoolean("isHwIDOrder", isHwIdOrder);
            outState.putInt("comp_page", compPage);
            outState.putInt("needStart", needStart);
            outState.putInt("backToProductList", backToProductList);
            outState.putSerializable("presentCard", presentCard);
            outState.putInt("card_fee", cardFee);
            outState.putStringArrayList("presentCardIds", presentCardIds);
            outState.putInt("total_price", totalPrice);
            outState.putInt("present_count", presentCount);
            outState.putBoolean("needAuthProduct", needAuthProduct);
            outState.putString("pageType", pageType);
            Logger.i(TAG, "onSaveInstanceState mCount:" + buyCount + " mPresentCount: " + presentCount + "-" + mcc
                    + "-" + importMcc + "-" + fromWhere + "-" + productType + " isHwIDOrder:" + isHwIdOrder);
        } else {
            Logger.e(TAG, "onSaveInstanceState is null");
        }
    }

    /**
     * Registered only in Southeast Asia builds. Event 152 re-runs the country check with the
     * cached account.
     */
    @Override
    public void onEvent(int action, Bundle data) {
        if (action == 152) {
            // 同意隐私协议后重新检查国家码
            Logger.i(TAG, "checkCountryCode after agree privacy");
            checkCountryCode(Hive.INST.route(HmsService.class).getHwAccountFromCache());
        }
    }

    /**
     * Null until the adapter exists; handleCommit reads an empty or null number as an invalid
     * union pay card.
     */
    @Nullable
    protected String getBankCardInfo() {
        PayTypeAdapter adapter = payTypeAdapter;
        if (adapter == null) {
            return null;
        }
        return adapter.getBankCardNo();
    }

    /**
     * Only WeChat channel codes trigger the background invalidation.
     */
    protected void productInvalidAsync(String invalidChannel, String productId) {
        Logger.i(TAG, "productInvalidAsync start.");
        if (ProductCodes.WECHAT_CHANNEL_CODES.contains(invalidChannel)) {
            GlobalExecutor.getInstance().execute(() -> invalidateProduct(productId));
        }
    }

    /**
     * Null when no product is loaded.
     */
    @Nullable
    protected String getProductId() {
        Product2 productItem = product;
        if (productItem == null) {
            return null;
        }
        return productItem.getProductId();
    }

    /**
     * Before the adapter exists this returns HUAWEI_UNIONPAY, so early commits, loading text and
     * onDestroy treat the order as union pay.
     */
    protected PayType getPayType() {
        PayTypeAdapter adapter = payTypeAdapter;
        if (adapter == null) {
            return PayType.HUAWEI_UNIONPAY;
        }
        return adapter.getCurrentPayType();
    }

    /**
     * The recommendation is replaced only on a user selection and only when one already existed.
     * The card ids are rebuilt from the selected cards. A zero fee shows the available-card count.
     * Prices are recomputed only when refreshPrice is true, in USD for saved pay type 4.
     */
    protected void setCardInfo(PresentCardInfo info, Product2 productItem, boolean refreshPrice) {
        if (refreshPrice && recommendCardInfo != null) {
            recommendCardInfo = info;
        }
        cardInfo = info;
        cardFee = info.getDiscountFee();
        presentCardIds.clear();
        Logger.d(TAG, "mCardInfo: " + (cardInfo == null) + " mCardFee: " + cardFee + " refreshPrice: "
                + refreshPrice);
        List<PresentCardRecord> records = info.getSelectedCards();
        if (!CollectionUtils.isEmpty(records)) {
            for (PresentCardRecord record : records) {
                presentCardIds.add(record.getCardId());
            }
        }
        if (cardFee > 0) {
            couponViewModel.getTertiaryVisible().setTrue();
        } else {
            couponViewModel.getTertiaryVisible().setFalse();
            // 显示可用的卡券数量
            int validCount = CollectionUtils.size(cardInfo.getAvailableCards());
            if (validCount > 0) {
                couponViewModel.getFootnote().setText(ResourceUtils.getQuantityString(R.plurals.query_card_coupon_result_valid, validCount,
                        validCount));
            } else {
                couponViewModel.getFootnote().setText(ResourceUtils.getString(R.string.query_card_coupon_result_no));
            }
        }
        if (!refreshPrice) {
            return;
        }
        if (getLastPayType() == 4) {
            updateUsdPrice(buyCount, productItem, usdExchangeRate);
        } else {
            updatePrice(buyCount, productItem);
        }
    }

    /**
     * Enterprise pay sends no card ids, matching updatePrice, which ignores the deduction for it.
     */
    protected List<String> getPresentCardIds() {
        if (getPayType() == PayType.ENTERPRISEPAY) {
            return null;
        }
        return presentCardIds;
    }

    /**
     * Holds the activity weakly and drops the login result when the activity is gone or finishing.
     */
    private static class LoginResultCallback extends MainThreadCallback<Integer> {
        private final WeakReference<OrderConfirmActivity> activityRef;

        public LoginResultCallback(OrderConfirmActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(AsyncTasks.TaskResult<Integer> result) {
            OrderConfirmActivity activity = activityRef.get();
            if (!ActivityUtils.isValid(activity)) {
                Logger.w(TAG, "activity is not valid, ignore");
                return;
            }
            activity.handleLoginResult(result);
        }
    }

    /**
     * Holds the activity weakly. Results after collection are dropped, and timeouts do nothing.
     */
    private static class OrderResultCallback implements ResultCallback8<CommonResult<PayOrder>> {
        private final WeakReference<OrderConfirmActivity> activityRef;
        private final Product2 productItem;

        OrderResultCallback(OrderConfirmActivity activity, Product2 item) {
            activityRef = new WeakReference<>(activity);
            productItem = item;
        }

        @Override
        public void onResult(CommonResult<PayOrder> result) {
            OrderConfirmActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleOrderResult(result, productItem, false);
            }
        }

        @Override
        public void onTimeout() {
        }
    }

    /**
     * Keeps the first query's values so errors can retry with them. The result is dropped when the
     * activity is no longer valid.
     */
    private static class ProductQueryCallback extends ResultCallbacks.SimpleResultListener<CommonResult<Product2>> {
        private final WeakReference<OrderConfirmActivity> activityRef;
        private final OrderType queryType;
        private final String queryPid;
        private final String queryChannel;
        private final String queryCampaignId;
        private final String queryFromWhere;
        private final Bundle queryBundle;

        ProductQueryCallback(OrderConfirmActivity activity, OrderType type, String pid, String channel,
                String campaignId, String fromWhere, Bundle bundle) {
            activityRef = new WeakReference<>(activity);
            queryType = type;
            queryPid = pid;
            queryChannel = channel;
            queryCampaignId = campaignId;
            queryFromWhere = fromWhere;
            queryBundle = bundle;
        }

        @Override
        public void onResult(CommonResult<Product2> result) {
            OrderConfirmActivity activity = activityRef.get();
            if (ActivityUtils.isValid(activity)) {
                activity.handleProductResult(result, queryType, queryPid, queryChannel, queryCampaignId,
                        queryFromWhere, queryBundle);
            }
        }
    }

    /**
     * Base for GetProductRsp listeners. It holds the activity weakly, and the query fields are set
     * only by the full constructor; updateProduct uses the short one and needs none of them.
     */
    abstract static class ProductResultListener implements AbstractThreadPool.Callback<GetProductRsp> {
        protected final WeakReference<OrderConfirmActivity> activityRef;
        protected String queryPid;
        protected String queryChannel;
        protected String queryCampaignId;
        protected OrderType queryType;
        protected String queryFromWhere;
        protected Bundle queryBundle;

        public ProductResultListener(OrderConfirmActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public ProductResultListener(OrderConfirmActivity activity, String pid, String channel, String campaignId,
                OrderType type, String fromWhere, Bundle bundle) {
            activityRef = new WeakReference<>(activity);
            queryPid = pid;
            queryChannel = channel;
            queryCampaignId = campaignId;
            queryType = type;
            queryFromWhere = fromWhere;
            queryBundle = bundle;
        }
    }
}
