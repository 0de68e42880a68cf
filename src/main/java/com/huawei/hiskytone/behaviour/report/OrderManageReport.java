/*
 * Builds behaviour-log records for the ordering and purchase flow and hands each one to
 * EventDispatcher. Most report methods create a typed log with AppLogManager.createLog2 and fill
 * it from their arguments, a Bundle or an EventHolder, plus the current VSIM state. Each then
 * calls notifyEvent with a fixed numeric id and the bundle that AppLogManager.buildBundle makes
 * from the log. Shared helpers do the derived work: getVsimActStatus maps the view state to a 0 to
 * 4 status, calculateOrderFee prices an order with step discounts, and the two buildParams helpers
 * turn launch URIs into JSON. The static enterprisePayEventId links the enterprise payment
 * records: three methods write it, and the create-order and pay-online reports read it, so those
 * records carry whatever value was written last.
 */
package com.huawei.hiskytone.behaviour.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.behaviour.behaviourfrommanage.BehaviourFromManager;
import com.huawei.hiskytone.behaviour.behaviourfrommanage.BehaviourTransFromManager;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.model.welink.W3AccountInfo;
import com.huawei.hiskytone.utils.LaunchSourceResolver;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.ChannelParams;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.CountryPidParams;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.EventArgs;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.hms.network.networkkit.api.RecommendArgs;
import com.huawei.hms.network.networkkit.api.SafeUri;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AccountStateLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivateVSimLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivityJumpLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AuthorizationLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AutoExcuteStateLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.CreateOrder;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.EnterprisePayLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.EnterprisePayOnlineLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.Entrance;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.GuideStepEntranceLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OpenPopLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageConfirmPay;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManagePayOrder;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageProductLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageTransferLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.PrivacyAgreeLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogActionType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogClickLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogSceneType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.RoamingDialogShowLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.SplashLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.ProductStatusType;
import com.huawei.skytone.scaffold.log.model.common.ToPageType;
import com.huawei.skytone.scaffold.log.model.common.VsimActType;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and the only mutable state is enterprisePayEventId.
 */
public class OrderManageReport {
    private static final String TAG = "OrderManageReport";

    /**
     * Default result of getVsimActStatus, used when the view state is neither a normal master
     * state nor one of the signal codes.
     */
    private static final int ZERO_CODE = 0;

    /**
     * Multiplier that turns the integer price totals into the logged fee; for example, a total of
     * 1250 becomes 12.5.
     */
    private static final double PERCENT_RATIO = 0.01;

    /**
     * Status that getVsimActStatus returns for a normal, loading or registering master state.
     */
    private static final int ONE_CODE = 1;

    /**
     * Code passed to the AccountStateLog result and aid-status lookups by both account-state
     * reports.
     */
    private static final int NO_ERROR_CODE = 0;

    /**
     * The only page type for which reportActivityJump keeps the caller's remark.
     */
    private static final String PRODUCT_DISCOUNT_TYPE = "10";

    /**
     * Bundle key from which the legacy splash, account-state, activate and privacy reports read
     * the saved eva id.
     */
    public static final String SAVE_EVA_ID_KEY = "saveEvaID";

    /**
     * Id shared by the enterprise-pay records. It is written by setEnterprisePayEventId, by
     * reportEnterprisePay and, when empty, by reportAuthorization. It is read into both
     * create-order logs and the pay-online log. Nothing in this class resets it, so it keeps the
     * last value written and starts as null.
     */
    private static String enterprisePayEventId;

    @Deprecated
    public static void reportSplashLegacy(@NonNull BundleRequest bundle, String eva) {
        SplashLog log = AppLogManager.get().createLog2(LogType.SplashLog);
        log.setActivityType(bundle.getString("activityType"));
        log.setAppID(bundle.getString("appId"));
        log.setChannel(bundle.getString("channel"));
        log.setPromotionId(bundle.getString("promotionId"));
        log.setParamsVer(bundle.getString("v"));
        log.setEvaId(bundle.getString(SAVE_EVA_ID_KEY));
        log.setRemark(null);
        // The from value chooses both the SplashFrom type and the branch that
        // buildParamsFromRequest takes.
        int from = bundle.getInt("from");
        log.setFrom(SplashLog.SplashFrom.getType(from));
        log.setParams(buildParamsFromRequest(from, bundle));
        log.setSourceIso(bundle.getString("iso"));
        log.setPid(bundle.getString("pid"));
        // -1 marks a missing recommend_type, so the field is left unset instead of being logged as
        // -1.
        final int recommendType = bundle.getIntOrDefault("recommend_type", -1);
        if (recommendType != -1) {
            log.setRecommendType(String.valueOf(recommendType));
        }
        log.setEventId(bundle.getString("eventId"));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(47,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 获取订单行为链信息，上报
     */
    public static void reportOrderManageTransfer() {
        // The log comes from the shared behaviour-transfer manager, not from createLog2. A null
        // log is only noted in the info line and is still passed to buildBundle and dispatched.
        OrderManageTransferLog log = BehaviourTransFromManager.getInstance()
            .getOrderManageTransfer();
        Logger2.info(TAG,
            (log == null ? "orderManageTransfer is null" : "orderManageTransfer:  " + log));
        EventDispatcher.getInstance().notifyEvent(76,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 更新OrderManageTransferLog的from信息，并上报
     *
     * @param eventHolder 事件请求体
     */
    public static void reportOrderManageTransferWithParam(EventHolder eventHolder) {
        // Runs before the transfer log is read, so the from record built from eventHolder already
        // exists when getOrderManageTransfer is called.
        BehaviourFromManager.getInstance().createBehaviourFrom(eventHolder);
        OrderManageTransferLog log = BehaviourTransFromManager.getInstance()
            .getOrderManageTransfer();
        Logger2.info(TAG, (log == null ? "orderManageTransfer is null" :
            "orderManageTransfer:  " + log + eventHolder));
        EventDispatcher.getInstance().notifyEvent(76,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 设置企业付费授权的埋点上报流水号
     *
     * @param eventId 企业付费授权埋点流水号
     */
    public static void setEnterprisePayEventId(String eventId) {
        OrderManageReport.enterprisePayEventId = eventId;
    }

    /**
     * 获取当前VSIM卡状态 vsim卡状态 0—停机（异常）；1—正常；2—信号弱；3—无信号； 4—信号丢失；
     *
     * @return vsim卡状态
     */
    public static int getVsimActStatus() {
        // Combines the view status enum with its numeric code. Normal, loading or registering
        // master states, or code 12, give 1. Codes 8, 9 and 10 then override this to 2, 3 and 4.
        // Anything else stays 0.
        ViewStatus viewStatus = LegacyViewStateService.get().getStatus();
        int vSimStatusCode = LegacyViewStateService.get().getStatusCode(viewStatus);
        int vsimActStatus = ZERO_CODE;
        if (viewStatus == ViewStatus.MASTER_NORMAL || viewStatus == ViewStatus.LOADING_MASTER
            || viewStatus == ViewStatus.MASTER_REGISTERING || vSimStatusCode == 12) {
            vsimActStatus = ONE_CODE;
        }

        final int weakSignal = 8;
        final int noSingal = 9;
        final int lossSignal = 10;
        // Checked after the normal-state test, so a signal code wins: MASTER_NORMAL with code 9
        // first yields 1 and ends as 3.
        if (vSimStatusCode == lossSignal) {
            vsimActStatus = 4;
        } else if (vSimStatusCode == noSingal) {
            vsimActStatus = 3;
        } else if (vSimStatusCode == weakSignal) {
            vsimActStatus = 2;
        }
        return vsimActStatus;
    }

    /**
     * 上报自动执行状态
     *
     * @param orderId 订单号
     * @param mcc 国家码
     * @param orderType 订单类型
     * @param switchFlag 开关状态
     */
    public static void reportAutoExecuteState(String orderId, String mcc, int orderType,
        int switchFlag) {
        // The int orderType and switchFlag are converted through AutoExcuteStateLog's nested
        // lookup types; orderId and mcc are logged as given.
        AutoExcuteStateLog log = AppLogManager.get().createLog2(LogType.AutoExcuteStateLog);
        log.setOrderId(orderId);
        log.setMcc(mcc);
        log.setOrderType(AutoExcuteStateLog.OrderType.getResult(orderType));
        log.setSwitchFlag(AutoExcuteStateLog.SwitchFlag.getResult(switchFlag));
        EventDispatcher.getInstance().notifyEvent(131,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 构造入口来源
     *
     * @param from 来源
     * @param order 来源
     * @return entrance
     */
    private static Entrance.EntrancePage resolveEntrancePage(int from, String order) {
        // Only from 0 looks at the page name. recommend_page and discovery_page map to their own
        // entrances, and any other name, including null, maps to the product list. Any non-zero
        // from gives the tag product list.
        Entrance.EntrancePage entrance = Entrance.EntrancePage.ENTRANCE_TAG_PRODUCT_LIST;
        if (from == 0) {
            if ("recommend_page".equals(order)) {
                entrance = Entrance.EntrancePage.ENTRANCE_RECOMMEND;
            } else {
                if ("discovery_page".equals(order)) {
                    entrance = Entrance.EntrancePage.ENTRANCE_DISCOVERY;
                } else {
                    entrance = Entrance.EntrancePage.ENTRANCE_PRODUCT_LIST;
                }
            }
        }
        return entrance;
    }

    /**
     * 根据阶梯计价，计算订单总金额
     *
     * @param data 产品对象
     * @param level 购买力度
     * @param price 单价（公版场景）
     * @return double
     */
    private static double calculateOrderFee(ProductInfo data, int level, int price) {
        double fee = 0;
        // A null product, or a null coverage info below, gives a fee of 0 instead of failing the
        // create-order report.
        if (data == null) {
            Logger2.error(TAG, "OrderProductData is null");
            return 0;
        }
        Product2 product = data.getCoverageInfo();
        if (product == null) {
            Logger2.error(TAG, "Product is null");
            return 0;
        }

        int productTotalPrice;
        // Customizable products (flag 1) are priced from the product's own price and step
        // discounts; all others use the unit price the caller read from the bundle.
        boolean isCustomProduct = product.getCustomizable() == 1;
        if (isCustomProduct) {
            Logger2.info(TAG, "CUSTOM_PRODUCT");
            ProductDiscount productDiscount = product.getDiscount();
            // Starts from unit price times level. A step whose discount number equals level
            // replaces this with its discount price as the whole total. For example, price 500,
            // level 3 and a step {3, 1200} give 1200 and a fee of 12.0. With no matching step the
            // total stays 1500 and the fee is 15.0.
            productTotalPrice = product.getPrice() * level;
            if (productDiscount != null) {
                Logger2.info(TAG, "CUSTOM_PRODUCT has productDiscount");
                List<StepDiscountInfo> steps = productDiscount.getSteps();
                if (!CollectionUtils.isCollectionEmpty(steps)) {
                    // Null steps are skipped, and the first step matching level wins.
                    for (StepDiscountInfo eachStep : steps) {
                        if (eachStep != null) {
                            int disCountNo = eachStep.getDiscountNo();
                            Logger2.info(TAG, "disCountNo: " + disCountNo + ";count:" + level);
                            if (disCountNo == level) {
                                productTotalPrice = eachStep.getDiscountPrice();
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // Non-custom example: price 600 and level 2 give 1200, so the fee is 12.0.
            productTotalPrice = price * level;
        }

        fee = productTotalPrice * PERCENT_RATIO;
        return fee;
    }

    /**
     * Builds the SplashLog params JSON from a BundleRequest, reading uri, eventId and wotaskid
     * from the request by key.
     */
    private static String buildParamsFromRequest(int from, BundleRequest request) {
        // 如果是解析的，那么就走解析
        String eventId = request.getString("eventId");
        if (from == 1 || !StringUtils3.isEmpty(eventId)) {
            JSONObject params = new JSONObject();
            try {
                String uri = request.getString("uri");
                if (!TextUtils.isEmpty(uri)) {
                    SafeUri parseUri = SafeUri.parse(uri);
                    Set<String> parameterNames = parseUri.getQueryParameterNames();
                    if (!CollectionUtils.isCollectionEmpty(parameterNames)) {
                        for (String k : parameterNames) {
                            String value = parseUri.getQueryParameter(k);
                            if (value != null) {
                                // Pipe characters are stripped from each value, and parameters
                                // with a null value are left out.
                                params.put(k, value.replace("|", ""));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On a JSONException the keys already put are kept, and the partial object is
                // still returned as text.
                Logger2.error(TAG, "occur error in getParams");
            }
            return params.toString();
        }

        // Source 5 logs only a single wotaskid entry.
        if (from == 5) {
            JSONObject params = new JSONObject();
            try {
                params.put("wotaskid", request.getString("wotaskid"));
            } catch (JSONException e) {
                Logger2.error(TAG, "occur error in getParams");
            }
            return params.toString();
        }
        // Any other source logs no params at all.
        return null;
    }

    /**
     * Applies the same rules as buildParamsFromRequest, but takes its inputs as arguments so that
     * reportSplash can pass values gathered from the deep link. For source 5 it writes the key
     * woTaskId.
     */
    private static String buildParamsFromUri(int from, String eventId, String uri2,
        String woTaskId) {
        // 如果是解析的，那么就走解析
        if (from == 1 || !StringUtils3.isEmpty(eventId)) {
            JSONObject params = new JSONObject();
            try {
                if (!TextUtils.isEmpty(uri2)) {
                    SafeUri parseUri = SafeUri.parse(uri2);
                    Set<String> parameterNames = parseUri.getQueryParameterNames();
                    if (!CollectionUtils.isCollectionEmpty(parameterNames)) {
                        for (String k : parameterNames) {
                            String value = parseUri.getQueryParameter(k);
                            if (value != null) {
                                params.put(k, value.replace("|", ""));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger2.error(TAG, "occur error in getParams");
            }
            return params.toString();
        }

        if (from == 5) {
            JSONObject params = new JSONObject();
            try {
                params.put("woTaskId", woTaskId);
            } catch (JSONException e) {
                Logger2.error(TAG, "occur error in getParams");
            }
            return params.toString();
        }
        return null;
    }

    @Deprecated
    public static void reportAccountStateWithIntent(Bundle data, Intent i, String eva) {
        // A null bundle stops the method before any log is built or dispatched.
        if (data == null) {
            Logger2.debug(TAG, "accountStateReportHelp bundle is null");
            return;
        }
        Logger2.info(TAG, "accountStateSuc");
        AccountStateLog log = AppLogManager.get().createLog2(LogType.AccountStateLog);
        log.setEvaId(data.getString(SAVE_EVA_ID_KEY));
        // Always reports success: the result and the aid status both come from NO_ERROR_CODE,
        // whatever the bundle holds.
        log.setResult(AccountStateLog.AccountStateResult.getType(NO_ERROR_CODE));
        log.setAidStatus(AccountStateLog.AccountStateAidStatus.getType(NO_ERROR_CODE));
        log.setRemark(data.getString("remark"));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(58,
            AppLogManager.get().buildBundle(log));
        // The intent is handled only after dispatch, so a null intent still leaves the log sent.
        // With an intent, all bundle entries are copied into its extras.
        if (i == null) {
            Logger2.info(TAG, "receiveExternalURL intent is null");
            return;
        }
        i.putExtras(data);
    }

    /**
     * 上报华为账号登录结果成功
     *
     * @param eva eva
     */
    public static void reportAccountStateSuccess(String eva) {
        // Same success record as the legacy variant, but without the bundle's saved eva id or
        // remark.
        Logger2.info(TAG, "accountStateSuc");
        AccountStateLog log = AppLogManager.get().createLog2(LogType.AccountStateLog);
        log.setResult(AccountStateLog.AccountStateResult.getType(NO_ERROR_CODE));
        log.setAidStatus(AccountStateLog.AccountStateAidStatus.getType(NO_ERROR_CODE));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(58,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 把激活VSIM卡信息的整理存在bundle中，再行上报
     *
     * @param bundle 激活VSIM卡的数据
     * @param eva eva记录
     */
    public static void reportActivateVSim(Bundle bundle, String eva) {
        ActivateVSimLog log = AppLogManager.get().createLog2(LogType.ActivateVSimLog);
        // A null bundle returns with nothing dispatched.
        if (bundle == null) {
            Logger2.debug(TAG, "activateVSimReportHelp bundle is null");
            return;
        }
        log.setEvaId(bundle.getString(SAVE_EVA_ID_KEY));
        // result and core_service_status read as 0 when missing, because Bundle.getInt defaults to
        // 0.
        log.setResult(ActivateVSimLog.ActivateVSimResult.getType(bundle.getInt("result")));
        log.setCoreServiceStatus(
            ActivateVSimLog.ActivateVSimStatus.getType(bundle.getInt("core_service_status")));
        log.setRemark(bundle.getString("remark"));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(57,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 上报激活VSIM卡状态的信息
     *
     * @param eva eva记录
     * @param coreServiceStatus 核心服务状态码
     * @param result 激活VSIM卡的结果码
     */
    public static void reportActivateVSimStatus(String eva, int coreServiceStatus, int result) {
        // Takes the codes directly and shares event id 57 with reportActivateVSim.
        ActivateVSimLog log = AppLogManager.get().createLog2(LogType.ActivateVSimLog);
        log.setResult(ActivateVSimLog.ActivateVSimResult.getType(result));
        log.setCoreServiceStatus(ActivateVSimLog.ActivateVSimStatus.getType(coreServiceStatus));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(57,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 活动跳转结果上报
     *
     * @param evaId 事件id
     * @param productStatusCode 产品状态
     * @param pageType toPage类型
     * @param remark 备注
     */
    public static void reportActivityJump(String evaId, String productStatusCode, String pageType,
        String remark) {
        ActivityJumpLog log = AppLogManager.get().createLog2(LogType.ActivityJumpLog);
        log.setEvaId(evaId);
        log.setProductStatus(ProductStatusType.getType(productStatusCode));
        log.setToPageType(ToPageType.getType(pageType));
        // The remark is cleared first and filled back only when it is non-empty and pageType
        // equals "10". For example, pageType "3" with remark "x" logs an empty remark.
        log.setRemark("");
        if (!StringUtils3.isEmpty(remark) && StringUtils3.equalsNullSafe(pageType,
            PRODUCT_DISCOUNT_TYPE)) {
            log.setRemark(remark);
        }
        EventDispatcher.getInstance().notifyEvent(49,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 授权结果上报
     *
     * @param authotizationRes 授权结果
     * @param evaId 流水号
     * @param w3Account 授权返回的工号数据
     */
    public static void reportAuthorization(int authotizationRes, String evaId,
        W3AccountInfo w3Account) {
        AuthorizationLog log = AppLogManager.get().createLog2(LogType.AuthorizationLog);
        log.setMEvaid(evaId);
        // Creates the shared enterprise-pay id from the current time in milliseconds when none is
        // set yet, so this log and later create-order and pay-online logs carry the same id.
        if (StringUtils3.isEmpty(enterprisePayEventId)) {
            enterprisePayEventId = String.valueOf(System.currentTimeMillis());
        }
        log.setEnterprisePayEventId(enterprisePayEventId);
        // The channel type is derived from AppLogManager's log level, as in the other reports here
        // that set a channel.
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setVsimStatus(VsimActType.getStatusType(getVsimActStatus()));
        log.setAuthorizationRes(authotizationRes);
        // Without account data, the w3 account field is left unset.
        if (w3Account != null) {
            log.setW3Account(w3Account.getAccount());
        }
        EventDispatcher.getInstance().notifyEvent(130,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 记录订单查询结果并保存到日志中
     *
     * @param payInfo 支付数据信息
     * @param code 查询的结果码
     */
    public static void reportCheckPay(PayInfo payInfo, int code) {
        // A null payInfo or a null order still dispatches the record, with a null orderId. Each
        // missing level is only logged as an error.
        PayOrder payOrder = null;
        String orderId = null;
        if (payInfo != null) {
            payOrder = payInfo.getOrderInfo();
        } else {
            Logger2.error(TAG, "recordCheckPayLogger warning.payInfo is null.");
        }
        if (payOrder != null) {
            orderId = payOrder.getOrderId();
        } else {
            Logger2.error(TAG, "recordCheckPayLogger warning.OrderInfo is null.");
        }

        int channel = AppLogManager.get().getLogLevel();
        OrderManageConfirmPay log = AppLogManager.get()
            .createLog2(LogType.OrderManageConfirmPay);
        log.setOrderId(orderId);
        log.setResult(code);
        log.setChannel(NetworkType.getType(channel));
        log.setRemark("");
        EventDispatcher.getInstance().notifyEvent(42,
            AppLogManager.get().buildBundle(log));
        Logger2.info(TAG, "dispatcher order pay confirm end." + "code:" + code);
    }

    /**
     * 产品创建订单，记录相关创建信息
     *
     * @param bundle 创建订单时候的信息
     * @param data 创建订单的产品信息
     */
    public static void reportCreateOrder(Bundle bundle, @NonNull ProductInfo data) {
        // Either a null product or a null bundle ends the report with nothing dispatched.
        if (data == null) {
            Logger2.error(TAG, "saveRecordParam i is null...");
            return;
        }
        if (bundle == null) {
            Logger2.error(TAG, "onCreateOrder bundle is null");
            return;
        }

        String orderId = bundle.getString("order_id");
        // Bundle.getInt and getBoolean give 0 and false for keys the caller did not put.
        int price = bundle.getInt("price");
        int code = bundle.getInt("report_code");
        int compPage = bundle.getInt("comp_page");
        boolean isDetailShow = bundle.getBoolean("is_detail_show");
        int hasPayFlag = bundle.getInt("has_pay_flag");
        // The is_detail_show boolean is logged as 1 or 0.
        int detailShow = 0;
        if (isDetailShow) {
            detailShow = 1;
        }
        final int num = data.getLevel();
        String productId = data.getServiceId();
        Logger2.info(TAG, "dispatcher order create end," + "num:" + num + " code:" + code);

        // The fee uses step pricing for customizable products (see calculateOrderFee); level is
        // the purchase count.
        double fee = calculateOrderFee(data, num, price);

        int vsimStatus = getVsimActStatus();

        // 产品版本号
        long version = data.getValidTime();
        String productVer;
        // A zero valid time means no product version and is logged as an empty string; otherwise
        // its decimal form is logged.
        productVer = version == 0 ? "" : String.valueOf(version);

        // 活动Id对应的版本号
        long campVersion = data.getUpdateTime();
        String campaignVer;
        // Same rule for the campaign version: 0 becomes "", and any other value becomes its
        // decimal string.
        campaignVer = campVersion == 0 ? "" : String.valueOf(campVersion);

        CreateOrder.PurchaseOrderType orderType = CreateOrder.PurchaseOrderType.NORMAL_ORDER;
        // Rank 2 marks an accelerate order; any other rank is a normal order.
        if (2 == data.getRank()) {
            orderType = CreateOrder.PurchaseOrderType.ACCELERATE_ORDER;
        }

        int currentProductType = 0;
        String currentOrderId = null;
        String currentPid = null;
        String currentCouponId = null;
        // The current fields describe the active VSIM profile. With no subscription or no profile
        // they stay 0 and null.
        VsimSubscription vsimSubscription = VSimManager2.getApi().getVsimSubscription();
        if (vsimSubscription != null) {
            VsimProfile vsimProfile = vsimSubscription.getVsimProfile();
            if (vsimProfile != null) {
                currentProductType = vsimProfile.getOrderType();
                currentOrderId = vsimProfile.getOrderidOrigin();
                currentPid = vsimProfile.getPid();
                currentCouponId = vsimProfile.getCouponId();
            }
        }

        String mcc = ClientInfoProvider.get().getAppVersion();

        Logger2.info(TAG, "dispatcher order create end," + "num:" + num + " code:" + code);
        CreateOrder log = AppLogManager.get().createLog2(LogType.CreateOrder);
        log.setOrderId(orderId);
        log.setResult(code);
        log.setProductId(productId);
        log.setNum(num);
        log.setFee(fee);
        log.setCurrentProductType(OrderType.getType(currentProductType));
        log.setCurrentOrderId(currentOrderId);
        log.setCurrentPid(currentPid);
        log.setCurrentCouponId(currentCouponId);
        // Attaches the behaviour-from list collected by BehaviourFromManager, the same list the
        // transfer reports build on.
        log.setFromList(BehaviourFromManager.getInstance().getBehaviourFromList());
        log.setOrderType(orderType);
        log.setCompPageType(CreateOrder.CompPageType.getType(compPage));
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setRemark("");
        log.setPayType(data.getSortOrder());
        log.setDetailShow(detailShow);
        log.setProductVer(productVer);
        log.setCampaignId(data.getDetail());
        log.setCampaignVer(campaignVer);
        log.setChannelNo(data.getSummary());
        log.setPackageType(data.getMaxCount());
        log.setHasPayFlag(hasPayFlag);
        log.setVsimStatus(VsimActType.getStatusType(vsimStatus));
        log.setMcc(mcc);
        // Carries the shared enterprise-pay id, which is null if nothing has written it yet.
        log.setEnterprisePayEventId(enterprisePayEventId);
        EventDispatcher.getInstance().notifyEvent(40,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 下单上报简化版
     *
     * @param bundle 创建订单时候的信息
     * @param data 创建订单的产品信息
     */
    public static void reportCreateOrderSimple(Bundle bundle, @NonNull OrderProductData data) {
        // Simplified create-order record for OrderProductData. It keeps the same null rules and
        // bundle keys as reportCreateOrder, but applies no step discounts and uses fixed values
        // for the version, campaign, channel-number and package fields.
        if (data == null) {
            Logger2.error(TAG, "saveRecordParam i is null...");
            return;
        }
        if (bundle == null) {
            Logger2.error(TAG, "onCreateOrder bundle is null");
            return;
        }

        String orderId = bundle.getString("order_id");
        int price = bundle.getInt("price");
        int code = bundle.getInt("report_code");
        int compPage = bundle.getInt("comp_page");
        boolean isDetailShow = bundle.getBoolean("is_detail_show");
        int hasPayFlag = bundle.getInt("has_pay_flag");
        int detailShow = 0;
        if (isDetailShow) {
            detailShow = 1;
        }
        int num = data.getCount();
        String productId = data.getPid();
        Logger2.info(TAG, "dispatcher order create end," + "num:" + num + " code:" + code);
        // The fee is unit price times count, scaled by 0.01. For example, price 300 and count 4
        // give 12.0.
        double fee = price * num * PERCENT_RATIO;
        int vsimStatus = getVsimActStatus();

        // 产品版本号
        String productVer;
        productVer = "";

        // 活动Id对应的版本号
        String campaignVer;
        campaignVer = "";

        // Always logged as a normal order; rank is not consulted here.
        CreateOrder.PurchaseOrderType orderType = CreateOrder.PurchaseOrderType.NORMAL_ORDER;
        int currentProductType = 0;
        String currentOrderId = null;
        String currentPid = null;
        String currentCouponId = null;
        VsimSubscription vsimSubscription = VSimManager2.getApi().getVsimSubscription();
        if (vsimSubscription != null) {
            VsimProfile vsimProfile = vsimSubscription.getVsimProfile();
            if (vsimProfile != null) {
                currentProductType = vsimProfile.getOrderType();
                currentOrderId = vsimProfile.getOrderidOrigin();
                currentPid = vsimProfile.getPid();
                currentCouponId = vsimProfile.getCouponId();
            }
        }

        String mcc = ClientInfoProvider.get().getAppVersion();

        Logger2.info(TAG, "dispatcher order create end," + "num:" + num + " code:" + code);
        CreateOrder log = AppLogManager.get().createLog2(LogType.CreateOrder);
        log.setOrderId(orderId);
        log.setResult(code);
        log.setProductId(productId);
        log.setNum(num);
        log.setFee(fee);
        log.setCurrentProductType(OrderType.getType(currentProductType));
        log.setCurrentOrderId(currentOrderId);
        log.setCurrentPid(currentPid);
        log.setCurrentCouponId(currentCouponId);
        log.setFromList(BehaviourFromManager.getInstance().getBehaviourFromList());
        log.setOrderType(orderType);
        log.setCompPageType(CreateOrder.CompPageType.getType(compPage));
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setRemark("");
        log.setPayType(data.getPayType());
        log.setDetailShow(detailShow);
        log.setProductVer(productVer);
        log.setCampaignId("");
        log.setCampaignVer(campaignVer);
        log.setChannelNo("");
        log.setPackageType(0);
        log.setHasPayFlag(hasPayFlag);
        log.setVsimStatus(VsimActType.getStatusType(vsimStatus));
        log.setMcc(mcc);
        log.setEnterprisePayEventId(enterprisePayEventId);
        EventDispatcher.getInstance().notifyEvent(40,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 记录企业付费信息
     *
     * @param enterprisePayEventId 企业付费的流水号
     * @param pid 购买的pid
     * @param evaId 评估值
     * @param employInfoResult 员工信息查询结果
     * @param w3Account w3账号
     * @param balance 账户余额
     */
    public static void reportEnterprisePay(String enterprisePayEventId, String pid, String evaId,
        int employInfoResult, String w3Account, String balance) {
        EnterprisePayLog log = AppLogManager.get().createLog2(LogType.EnterprisePayLog);
        // Stores the caller's id in the shared field before logging, so the later authorization,
        // create-order and pay-online reports reuse it. An empty id lets reportAuthorization
        // create a new one.
        OrderManageReport.enterprisePayEventId = enterprisePayEventId;
        log.setEnterprisePayEventId(enterprisePayEventId);
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setVsimStatus(VsimActType.getStatusType(getVsimActStatus()));
        log.setPid(pid);
        log.setEvaId(evaId);
        log.setHasHwEmployInfo(EnterprisePayLog.HwEmployInfoResult.getType(employInfoResult));
        log.setW3Account(w3Account);
        // A balance that StringUtils3 treats as empty is logged as an empty string.
        log.setBalance(StringUtils3.isEmpty(balance) ? "" : balance);
        EventDispatcher.getInstance().notifyEvent(128,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 查询企业付费入账结果上报
     *
     * @param onlineResult 企业付费入账结果
     */
    public static void reportEnterprisePayOnline(int onlineResult) {
        EnterprisePayOnlineLog log = AppLogManager.get().createLog2(LogType.EnterprisePayOnlineLog);
        // Reads the shared id set by reportEnterprisePay, setEnterprisePayEventId or
        // reportAuthorization. No id is created here, so it can be null.
        log.setEnterprisePayEventId(enterprisePayEventId);
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setVsimStatus(VsimActType.getStatusType(getVsimActStatus()));
        log.setOnlineRes(EnterprisePayOnlineLog.OnlineResult.getResult(onlineResult));
        EventDispatcher.getInstance().notifyEvent(129,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 记录主app商品售卖各个tab的入口
     *
     * @param from 订单进入的链接
     * @param pageName 页面的入口
     */
    public static void reportEntrance(int from, String pageName) {
        Entrance log = AppLogManager.get().createLog2(LogType.Entrance);
        // The entrance comes from resolveEntrancePage; for example, from 0 with "discovery_page"
        // logs ENTRANCE_DISCOVERY.
        log.setEntrancePage(resolveEntrancePage(from, pageName));
        log.setRemark("");
        EventDispatcher.getInstance().notifyEvent(37,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 记录从商用组件页（推荐页、发现页）进入国家列表的入口
     *
     * @param compPage 组件页面id（1 推荐页，2 发现页）
     */
    public static void reportCompPage(int compPage) {
        Entrance log = AppLogManager.get().createLog2(LogType.Entrance);
        // 1 and 2 select the recommend and discovery entrances, and any other value is logged as
        // the mall page. The remark keeps the raw number, so 7 logs ENTRANCE_MALL_PAGE with remark
        // "7".
        if (compPage == 1) {
            log.setEntrancePage(Entrance.EntrancePage.ENTRANCE_RECOMMEND);
        } else if (compPage == 2) {
            log.setEntrancePage(Entrance.EntrancePage.ENTRANCE_DISCOVERY);
        } else {
            log.setEntrancePage(Entrance.EntrancePage.ENTRANCE_MALL_PAGE);
        }
        log.setRemark(String.valueOf(compPage));
        EventDispatcher.getInstance().notifyEvent(37,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 引导步骤入口上报
     *
     * @param from 来源
     */
    public static void reportGuideStepEntrance(int from) {
        Logger2.info(TAG, "blockBehaviorReport start ,from = " + from);
        GuideStepEntranceLog log = AppLogManager.get().createLog2(LogType.GuideStepEntranceLog);
        log.setFrom(GuideStepEntranceLog.GuideStepEntranceFrom.getType(from));
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        EventDispatcher.getInstance().notifyEvent(94,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 打开弹窗的入口上报
     *
     * @param from 入口
     */
    public static void reportOpenPop(String from) {
        OpenPopLog log = AppLogManager.get().createLog2(LogType.OpenPopLog);
        log.setChannel(NetworkType.getType(AppLogManager.get().getLogLevel()));
        log.setFrom(from);
        EventDispatcher.getInstance().notifyEvent(105,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 记录支付结果并保存到日志中
     *
     * @param payInfo 支付信息的整理
     * @param code 查询的错误码
     * @param isPayFlow 是否回调
     */
    public static void reportPayOrder(PayInfo payInfo, int code, boolean isPayFlow) {
        Logger2.info(TAG, "onPayOrder code" + code);
        PayOrder payOrder = null;
        String orderId = null;
        // The product name defaults to empty and the pay type to UNKNOWNPAY, so a missing payInfo,
        // order or product still yields a record.
        String productName = "";
        PayType payType = PayType.UNKNOWNPAY;

        if (payInfo != null) {
            payOrder = payInfo.getOrderInfo();
            payType = payInfo.getPayType();
        } else {
            Logger2.error(TAG, "recordPayLogger warning.payInfo is null.");
        }

        if (payOrder != null) {
            orderId = payOrder.getOrderId();
            Product2 product2 = payOrder.getResponse();
            if (product2 != null) {
                productName = product2.getName();
            }
        } else {
            Logger2.error(TAG, "recordPayLogger warning.OrderInfo is null.");
        }

        // Falls back to UNKNOWNPAY's id when payInfo returned a null pay type.
        int payTypeId = (payType == null ? PayType.UNKNOWNPAY : payType).getTypeId();

        int vsimStatus = getVsimActStatus();
        String mcc = ClientInfoProvider.get().getAppVersion();
        int channel = AppLogManager.get().getLogLevel();

        OrderManagePayOrder log = AppLogManager.get().createLog2(LogType.OrderManagePayOrder);
        log.setOrderId(orderId);
        log.setResult(code);
        log.setPayType(payOrder != null ? payOrder.getAmount() : payTypeId);
        log.setCallBack(isPayFlow);
        log.setRemark("");
        log.setChannel(NetworkType.getType(channel));
        log.setVsimStatus(VsimActType.getStatusType(vsimStatus));
        log.setMcc(mcc);
        log.setProductName(productName);
        EventDispatcher.getInstance().notifyEvent(41,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 隐私授权事件上报结果上报
     *
     * @param bundle 隐私授权事件结果的整理
     * @param eva 流水号
     */
    @Deprecated
    public static void reportPrivacyAgreeLegacy(Bundle bundle, String eva) {
        PrivacyAgreeLog log = AppLogManager.get().createLog2(LogType.PrivacyAgreeLog);
        // A null bundle returns with nothing dispatched; policy_status and result read as 0 when
        // absent.
        if (bundle == null) {
            Logger2.debug(TAG, "PrivacyIsAgreeReport bundle is null");
            return;
        }
        log.setEvaId(bundle.getString(SAVE_EVA_ID_KEY));
        log.setRemark("");
        log.setPolicyStatus(
            PrivacyAgreeLog.PrivacyAgreeStatus.getType(bundle.getInt("policy_status")));
        log.setResult(PrivacyAgreeLog.PrivacyAgreeResult.getType(bundle.getInt("result")));
        log.refreshEvaId(eva);
        EventDispatcher.getInstance().notifyEvent(48,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 上报隐私授权结果
     *
     * @param evaId 评估值
     * @param agreed 是否同意
     */
    public static void reportPrivacyAgreeStatus(String evaId, boolean agreed) {
        PrivacyAgreeLog log = AppLogManager.get().createLog2(LogType.PrivacyAgreeLog);
        log.setEvaId(evaId);
        log.setRemark("");
        // agreed maps to 1 and disagreement to 0, for both the policy status and the result
        // lookup.
        log.setPolicyStatus(PrivacyAgreeLog.PrivacyAgreeStatus.getType(agreed ? 1 : 0));
        log.setResult(PrivacyAgreeLog.PrivacyAgreeResult.getType(agreed ? 1 : 0));
        EventDispatcher.getInstance().notifyEvent(48,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 上报产品的基本信息
     *
     * @param pid 产品id
     * @param fromType 产品来源
     * @param woTaskId 公众号的id
     */
    public static void reportOrderProduct(String pid, String fromType, String woTaskId) {
        OrderManageProductLog log = AppLogManager.get()
            .createLog2(LogType.OrderManageProductLog);
        log.setPid(pid);
        // The fromType string is mapped through FromType.getType; woTaskId is logged as given.
        log.setFromType(FromType.getType(fromType));
        log.setRemark("");
        log.setWotaskid(woTaskId);
        EventDispatcher.getInstance().notifyEvent(38,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 弹窗点击之后上报的行为
     *
     * @param scene 弹窗出现的场景
     * @param action 对于弹窗操作的行为
     */
    public static void reportRoamingDialogClick(RoamingDialogScene scene,
        RoamingDialogAction action) {
        RoamingDialogClickLog log = AppLogManager.get()
            .createLog2(LogType.RoamingDialogClickLog);
        // A null log from createLog2 ends the report with only an error logged. scene and action
        // must be non-null because equals is called on them.
        if (log == null) {
            Logger2.error(TAG, "onRoamingDialogClick log create failed");
            return;
        }

        // Any scene other than PAYMENT is logged as ACTIVITY_PAGE, and any action other than LATER
        // is logged as CONFIRM_CLOSE.
        log.setSceneId(scene.equals(RoamingDialogScene.PAYMENT) ? RoamingDialogSceneType.PAYMENT :
            RoamingDialogSceneType.ACTIVITY_PAGE);
        log.setActionId(action.equals(RoamingDialogAction.LATER) ?
            RoamingDialogActionType.LATER :
            RoamingDialogActionType.CONFIRM_CLOSE);

        EventDispatcher.getInstance().notifyEvent(160,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 弹窗弹出对应的场景
     *
     * @param scene 弹窗出现的场景
     */
    public static void reportRoamingDialogShow(RoamingDialogScene scene) {
        RoamingDialogShowLog log = (RoamingDialogShowLog) AppLogManager.get()
            .createLog2(LogType.RoamingDialogShowLog);
        if (log == null) {
            Logger2.error(TAG, "onRoamingDialogShow log create failed");
            return;
        }

        // Uses the same scene mapping as reportRoamingDialogClick; a null log returns above
        // without dispatch.
        log.setSceneId(scene.equals(RoamingDialogScene.PAYMENT) ? RoamingDialogSceneType.PAYMENT
            : RoamingDialogSceneType.ACTIVITY_PAGE);

        EventDispatcher.getInstance().notifyEvent(159,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * 上报外部拉起App的uri中的参数
     */
    public static void reportSplash(@NonNull EventHolder eventHolder) {
        SplashLog log = AppLogManager.get().createLog2(LogType.SplashLog);

        // Defaults used when there is no usable deep link: "0" for activity type and version, and
        // empty strings elsewhere.
        String activityType = "0";
        String appId = "";
        String channel = "";
        String promotionId = "";
        String v = "0";
        String wotaskId = "";
        String iso = "";
        String pid = "";
        String uriString = "";
        DeepLink deepLink = eventHolder.getDeepLink();
        // Only a deep link with the skytone schema contributes fields; any other schema keeps the
        // defaults.
        if (deepLink != null && "skytone".equals(deepLink.getSchema())) {
            activityType = deepLink.getActivityType();
            appId = deepLink.getAppId();
            channel = deepLink.getChannel();
            promotionId = deepLink.getPromotionId();
            v = deepLink.getVersion();
            iso = deepLink.getCountryCode();
            pid = deepLink.getPid();
            uriString = deepLink.getUrl();
            wotaskId = deepLink.getLinkWoTaskId();
        }

        // Later sources override earlier ones for iso and pid: the deep link first, then
        // CountryPidParams, then ChannelParams, which has the final say when parsing yields an
        // object.
        CountryPidParams countryPidParams = BundleParser.parse(eventHolder.getExtras(),
            CountryPidParams.class);
        if (countryPidParams != null) {
            iso = countryPidParams.getCountryCode();
            pid = countryPidParams.getPid();
        }

        ChannelParams channelParams = BundleParser.parse(eventHolder.getExtras(),
            ChannelParams.class);
        if (channelParams != null) {
            iso = channelParams.getCountryCode();
            pid = channelParams.getPid();
        }

        // Missing EventArgs leaves eventId empty. Missing RecommendArgs gives -1, which keeps
        // recommendType unset below.
        String eventId = Optional.ofNullable(BundleParser.parse(eventHolder.getExtras(),
                EventArgs.class))
            .map(EventArgs::getEventId)
            .orElse("");
        int recommendType = Optional.ofNullable(BundleParser.parse(eventHolder.getExtras(),
                RecommendArgs.class))
            .map(RecommendArgs::getRecommendType)
            .orElse(-1);

        // The resolved launch source chooses both the SplashFrom type and the branch of
        // buildParamsFromUri.
        int from = LaunchSourceResolver.resolveActionType(eventHolder);

        log.setActivityType(activityType);
        log.setAppID(appId);
        log.setChannel(channel);
        log.setPromotionId(promotionId);
        log.setParamsVer(v);
        // The eva id comes from the event holder, not from a bundle key as in the legacy variant.
        log.setEvaId(eventHolder.getEvaId());
        log.setRemark(null);
        log.setFrom(SplashLog.SplashFrom.getType(from));
        // Passes the values gathered above, so the params JSON is built from the deep link URL or
        // its wotask id.
        log.setParams(buildParamsFromUri(from, eventId, uriString, wotaskId));
        log.setSourceIso(iso);
        log.setPid(pid);
        if (recommendType != -1) {
            log.setRecommendType(String.valueOf(recommendType));
        }
        log.setEventId(eventId);
        EventDispatcher.getInstance().notifyEvent(47,
            AppLogManager.get().buildBundle(log));
    }

    /**
     * Scenes accepted by the roaming-dialog reports. PAYMENT maps to the payment log scene, and
     * ACTIVITY_PAGE maps to the activity-page one.
     */
    public enum RoamingDialogScene {
        PAYMENT, ACTIVITY_PAGE
    }

    /**
     * Actions accepted by reportRoamingDialogClick, mapped to the matching
     * RoamingDialogActionType.
     */
    public enum RoamingDialogAction {
        LATER, CONFIRM_CLOSE
    }
}
