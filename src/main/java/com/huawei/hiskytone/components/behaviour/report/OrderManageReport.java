/*
 * Builds behaviour-log records for the ordering, payment, splash, consent, activation and
 * enterprise-purchase flows and hands each one to the event Dispatcher. Each public report method
 * asks BehaviorLogFactory for a log of one LogType, casts it, and fills it from its arguments, a
 * Bundle, or device state such as network type, VSim UI state and sim id. It then sends
 * VSimReportBehaviour.toBundle(log) under a fixed event number. The static sessionId is shared:
 * setSessionId and reportEnterprisePay overwrite it, and reportAuthorization fills it when empty.
 * Both create-order reports and reportEnterprisePayOnline read it, so it must be set first for
 * those logs to carry an id. Private helpers compute the order amount, build splash event
 * parameters and map entrance pages.
 */
package com.huawei.hiskytone.components.behaviour.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.OrderProductData;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.components.behaviour.behaviourfrommanage.BehaviourFromManager;
import com.huawei.hiskytone.components.behaviour.behaviourfrommanage.BehaviourTransFromManager;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.wlapi.W3AccountInfo;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AccountStateLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivateVSimLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.ActivityJumpLog;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.AuthorizationLog;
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
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.SplashLog;
import com.huawei.skytone.scaffold.log.model.common.FromType;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.ProductStatusType;
import com.huawei.skytone.scaffold.log.model.common.ToPageType;
import com.huawei.skytone.scaffold.log.model.common.VsimActType;
import com.huawei.skytone.support.data.model.OrderPresentCardData;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and sessionId is the only mutable state, so all callers read and
 * overwrite the same session id.
 */
public class OrderManageReport {
    private static final String TAG = "OrderManageReport";
    /**
     * Starts as null. Four report methods (reportSplash, reportPrivacyAgree, reportActivateVSim,
     * reportAccountState) take their own sessionId parameter, which shadows this field, so they
     * neither read nor change it.
     */
    private static String sessionId;

    /**
     * Replaces the id attached to later create-order and enterprise-online logs. Passing null or
     * an empty string leads reportAuthorization to generate a fresh timestamp-based id.
     */
    public static void setSessionId(String sessionId) {
        OrderManageReport.sessionId = sessionId;
    }

    /**
     * 入口行为日志
     *
     * @param page   界面类型
     * @param remark 来源
     */
    public static void reportEntrance(int page, String remark) {
        Entrance entrance = (Entrance) BehaviorLogFactory.getInstance().createLog(LogType.Entrance);
        // The remark only affects the result when page is 0; see resolveEntrancePage.
        Entrance.EntrancePage entrancePage = resolveEntrancePage(page, remark);

        // 设置来源
        entrance.setPage(entrancePage);
        // The remark argument is used only to choose the page, so the logged remark is always
        // empty.
        entrance.setRemark("");

        Dispatcher.getInstance().notifyEvent(37,
                VSimReportBehaviour.toBundle(entrance));
    }

    /**
     * 订单管理产品行为上报
     */
    public static void reportOrderManageProduct(String productId, String from, String extra) {
        OrderManageProductLog log = (OrderManageProductLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.OrderManageProductLog);
        // The raw from string is converted through FromType.fromCode; extra below is stored
        // unchanged.
        FromType fromType = FromType.fromCode(from);

        // 设置产品id
        log.setProductId(productId);

        // 设置来源
        log.setFrom(fromType);
        log.setRemark("");
        log.setExtra(extra);

        // Product-view logs go out under event 38.
        Dispatcher.getInstance().notifyEvent(38,
                VSimReportBehaviour.toBundle(log));
    }

    /**
     * 下单行为日志上报
     *
     * @param bundle           下单信息
     * @param orderProductData 下单参数信息
     */
    public static void reportCreateOrder(Bundle bundle, @NonNull OrderProductData orderProductData) {
        // Both inputs are checked before anything is read, because @NonNull is not enforced at
        // runtime. A null for either one logs an error and sends no log.
        if (orderProductData == null) {
            Logger.error(TAG, "saveRecordParam i is null...");
            return;
        }
        if (bundle == null) {
            Logger.error(TAG, "onCreateOrder bundle is null");
            return;
        }

        // Bundle.getInt returns 0 and getString returns null for missing keys, so an absent price
        // or report code is logged as 0.
        String orderId = bundle.getString("order_id");
        int price = bundle.getInt("price");
        int reportCode = bundle.getInt("report_code");

        int num = orderProductData.getCount();
        int payType = orderProductData.getPayType();
        long version = orderProductData.getVersion();
        long campaignVer = orderProductData.getCampaignVer();
        int sourceType = orderProductData.getSourceType();
        String channel = orderProductData.getChannel();
        String campaignId = orderProductData.getCampaignId();
        int channelType = orderProductData.getChannelType();
        String productId = orderProductData.getProductId();
        Logger.info(TAG, "dispatcher order create end,num:" + num + " code:" + reportCode);
        // The amount is derived from the product's price data scaled by 0.01, not taken from the
        // bundle as is; see calculateOrderAmount.
        double amount = calculateOrderAmount(orderProductData, num, price);
        // A version of 0 counts as unset and is sent as an empty string, while 12 becomes "12".
        // The campaign version follows the same rule.
        String version2 = version == 0L ? "" : version + "";
        String campaignVer2 = campaignVer == 0L ? "" : campaignVer + "";
        CreateOrder.PurchaseOrderType purchaseOrderType = CreateOrder.PurchaseOrderType.NORMAL;
        // Only channel type 2 switches the purchase type to SPECIAL; every other value stays
        // NORMAL.
        if (2 == channelType) {
            purchaseOrderType = CreateOrder.PurchaseOrderType.SPECIAL;
        }

        int compPage = bundle.getInt("comp_page");
        boolean isDetailShow = bundle.getBoolean("is_detail_show");
        int flag = bundle.getInt("has_pay_flag");
        // The UI state is read before VSim.init() and then mapped through VsimActType.fromCode.
        final int vSimUiState = ViewStatusUtils.getVSimUiState();
        // VSim.init() runs before VSim.getInstance() is used to read the current VSim info.
        VSim.init();
        VSimInfo vSimInfo = VSim.getInstance().getVSimInfo();
        int orderType = 0;
        String orderIdOrigin = null;
        String slavePid = null;
        String couponId = null;
        SlaveInfo slaveInfo = null;
        // Without VSim info or slave info, the order type stays 0 and the origin id, slave pid and
        // coupon id stay null; they are logged that way.
        if (vSimInfo != null) {
            slaveInfo = vSimInfo.getSlaveInfo();
        }
        if (slaveInfo != null) {
            orderType = slaveInfo.getOrderType();
            orderIdOrigin = slaveInfo.getOrderIdOrigin();
            slavePid = slaveInfo.getSlavePid();
            couponId = slaveInfo.getCouponId();
        }
        // VSim is initialised again before the sim id is read.
        VSim.init();
        String simId = VSim.getInstance().getSimId();

        Logger.info(TAG, "dispatcher order create end,num:" + num + " code:" + reportCode);
        // 用户行为记录
        CreateOrder log = (CreateOrder) BehaviorLogFactory.getInstance().createLog(LogType.CreateOrder);

        // 设置订单 id
        log.setOrderId(orderId);
        // 设置上报代码
        log.setReportCode(reportCode);
        // 设置产品 id
        log.setProductId(productId);
        // 设置总数
        log.setCount(num);
        // 设置总额
        log.setAmount(amount);
        // 设置类型
        log.setOrderType(OrderType.fromCode(orderType));
        // 设置订单实例
        log.setOrderIdOrigin(orderIdOrigin);
        // 设置副卡卡id
        log.setSlavePid(slavePid);
        // 设置副卡优惠配置信息
        log.setCouponId(couponId);
        // 设置行为来源
        log.setBehaviourFrom(BehaviourFromManager.getInstance().getBehaviourFromList());
        // 设置购买订单类型
        log.setPurchaseOrderType(purchaseOrderType);
        // 设置页面类型
        log.setCompPage(CreateOrder.CompPageType.fromCode(compPage));
        // 网络类型
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));
        log.setChannelExtra("");
        log.setPayType(payType);
        // The boolean detail-shown flag is stored as 1 or 0.
        log.setDetailShow(isDetailShow ? 1 : 0);
        log.setVersion(version2);
        log.setCampaignId(campaignId);
        log.setCampaignVer(campaignVer2);
        log.setChannel(channel);
        log.setSourceType(sourceType);
        log.setPayFlag(flag);
        log.setVsimActType(VsimActType.fromCode(vSimUiState));
        log.setSimId(simId);
        // This is the shared field, so it holds whatever setSessionId, reportEnterprisePay or
        // reportAuthorization last wrote, or null.
        log.setSessionId(sessionId);

        // Ordinary orders and present-card orders both use event 40.
        Dispatcher.getInstance().notifyEvent(40, VSimReportBehaviour.toBundle(log));
    }

    /**
     * Returns the total order value multiplied by 0.01. A null order or product yields 0.
     */
    private static double calculateOrderAmount(OrderProductData orderProductData, int num, int price) {
        if (orderProductData == null) {
            Logger.error(TAG, "OrderProductData is null");
            return 0;
        }
        Product product = orderProductData.getProduct();
        if (product == null) {
            Logger.error(TAG, "Product is null");
            return 0;
        }
        double amount = 0;
        // Any product type other than 1 uses count times the bundle price. For example, 3 × 500 =
        // 1500, which gives 15.0.
        if (product.getProductType() != 1) {
            amount = (double) (num * price);
            return amount * 0.01;
        }
        Logger.info(TAG, "CUSTOM_PRODUCT");
        // For product type 1 the bundle price is ignored, and the amount comes from the product's
        // step discounts or its own price.
        int discountNoPrice = 0;
        final ProductDiscount productDiscount = product.getProductDiscount();
        boolean hasNumPrice = false;
        // 查找与购买数量匹配的阶梯优惠价格
        if (productDiscount != null) {
            Logger.info(TAG, "CUSTOM_PRODUCT has productDiscount");
            final List<StepDiscountInfo> list = productDiscount.getStepDiscountInfos();
            if (!ArrayUtils.isEmpty(list)) {
                // Steps are scanned in list order, null entries are skipped, and the first step
                // whose discount number equals the count wins.
                for (int index = 0; index < list.size(); index++) {
                    final StepDiscountInfo stepDiscountInfo = list.get(index);
                    if (stepDiscountInfo == null) {
                        continue;
                    }
                    int disCountNo = stepDiscountInfo.getDiscountNo();
                    Logger.info(TAG, "disCountNo: " + disCountNo + ";count:" + num);
                    // Only an exact match counts. With steps for 2 and 5, a count of 3 finds none
                    // and uses the fallback below.
                    if (disCountNo == num) {
                        // The step price is taken as the total for that count, not a unit price. A
                        // step {3, 1200} with count 3 gives 1200, which becomes 12.0.
                        discountNoPrice = stepDiscountInfo.getDiscountPrice();
                        hasNumPrice = true;
                        break;
                    }
                }
            }
        }

        if (!hasNumPrice) {
            // With no matching step the amount is the product price times the count. For example,
            // 400 × 3 = 1200, which gives 12.0.
            discountNoPrice = product.getPrice() * num;
        }
        amount = (double) discountNoPrice;
        return amount * 0.01;
    }

    /**
     * 礼品卡下单行为日志上报
     *
     * @param bundle        下单数据
     * @param orderResponse 下单参数
     */
    public static void reportPresentCardCreateOrder(Bundle bundle, @NonNull OrderPresentCardData orderResponse) {
        // This mirrors reportCreateOrder's guard: a null response or bundle logs an error and
        // sends nothing.
        if (orderResponse == null) {
            Logger.error(TAG, "saveRecordParam i is null...");
            return;
        }
        if (bundle == null) {
            Logger.error(TAG, "onCreateOrder bundle is null");
            return;
        }

        String orderId = bundle.getString("order_id");
        int price = bundle.getInt("price");
        // The count and card type come from the response, while price, report code, page and flags
        // come from the bundle.
        int num = orderResponse.getCount();
        String cardType = orderResponse.getCardType();
        int reportCode = bundle.getInt("report_code");
        int compPage = bundle.getInt("comp_page");
        boolean isDetailShow = bundle.getBoolean("is_detail_show");
        int payFlagId = bundle.getInt("has_pay_flag");
        Logger.info(TAG, "dispatcher order create end,num:" + num + " code:" + reportCode);
        // There is no discount lookup for present cards. A price of 1000 with a count of 2 gives
        // 2000, which becomes 20.0.
        double amount = price * num;
        double amount2 = amount * 0.01;
        final int vSimUiState = ViewStatusUtils.getVSimUiState();
        // Present-card orders are always logged as NORMAL purchases.
        CreateOrder.PurchaseOrderType purchaseOrderType = CreateOrder.PurchaseOrderType.NORMAL;
        VSim.init();
        VSimInfo vSimInfo = VSim.getInstance().getVSimInfo();
        int orderType = 0;
        String orderIdOrigin = null;
        String pid2 = null;
        String couponId = null;
        SlaveInfo slaveInfo = null;
        if (vSimInfo != null) {
            slaveInfo = vSimInfo.getSlaveInfo();
        }
        if (slaveInfo != null) {
            orderType = slaveInfo.getOrderType();
            orderIdOrigin = slaveInfo.getOrderIdOrigin();
            pid2 = slaveInfo.getSlavePid();
            couponId = slaveInfo.getCouponId();
        }
        VSim.init();
        String simId = VSim.getInstance().getSimId();
        Logger.info(TAG, "dispatcher order create end,num:" + num + " code:" + reportCode);
        // 用户行为记录
        CreateOrder log = (CreateOrder) BehaviorLogFactory.getInstance().createLog(LogType.CreateOrder);
        // 设置订单id
        log.setOrderId(orderId);
        // 设置上报code
        log.setReportCode(reportCode);
        // 设置产品id
        log.setProductId(cardType);
        // 设置总数
        log.setCount(num);
        // 设置总额
        log.setAmount(amount2);
        // 设置类型
        log.setOrderType(OrderType.fromCode(orderType));
        // 设置订单实例
        log.setOrderIdOrigin(orderIdOrigin);
        // 设置副卡卡id
        log.setSlavePid(pid2);
        // 设置副卡优惠配置信息
        log.setCouponId(couponId);
        // 设置行为来源
        log.setBehaviourFrom(BehaviourFromManager.getInstance().getBehaviourFromList());

        log.setPurchaseOrderType(purchaseOrderType); //设置购买订单类型

        log.setCompPage(CreateOrder.CompPageType.fromCode(compPage)); //设置页面类型

        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState())); //设置网络类型

        log.setChannelExtra("");

        // The pay type comes from the present-card response instead of OrderProductData.
        log.setPayType(orderResponse.getPayType());
        log.setDetailShow(isDetailShow ? 1 : 0);
        // Present cards carry no version, campaign or channel data, so these fields are sent as
        // empty strings and the source type as 0.
        log.setVersion("");
        log.setCampaignId("");
        log.setCampaignVer("");
        log.setChannel("");
        log.setSourceType(0);
        log.setPayFlag(payFlagId);
        log.setVsimActType(VsimActType.fromCode(vSimUiState));
        log.setSimId(simId);
        // This reads the same shared session id as reportCreateOrder.
        log.setSessionId(sessionId);

        Dispatcher.getInstance().notifyEvent(40, VSimReportBehaviour.toBundle(log));
    }


    /**
     * 购买上报
     *
     * @param payInfo  支付参数
     * @param code     回调结果
     * @param isFailed 支付状态标志
     */
    public static void reportPayOrder(@NonNull PayInfo payInfo, int code, boolean isFailed) {
        // The title, product name and pay type are taken from the order info when it exists.
        Logger.info(TAG, "onPayOrder code" + code);
        PayType payType = payInfo.getPayType();
        String productName = "";
        String title = null;
        int curPayType;
        OrderInfo orderInfo = payInfo.getOrderInfo();
        // Without order info, the title stays null, the product name stays empty, and the pay type
        // falls back to the PayInfo's PayType id.
        if (orderInfo != null) {
            title = orderInfo.getTitle();
            Product product = orderInfo.getProduct();
            if (product != null) {
                productName = product.getName();
            }
            curPayType = orderInfo.getPayType();
        } else {
            Logger.error(TAG, "recordPayLogger warning.OrderInfo is null.");
            curPayType = payType.getTypeId();
        }

        // Device state is captured before the log is built, so all three values describe the
        // moment of the report.
        final int vSimUiState = ViewStatusUtils.getVSimUiState();
        final String simId = VSim.getInstance().getSimId();
        final int networkState = ReportBehaviourBase.getNetworkState();

        OrderManagePayOrder log = (OrderManagePayOrder) BehaviorLogFactory.getInstance()
                .createLog(LogType.OrderManagePayOrder);

        // 设置订单标题
        log.setTitle(title);

        // 设置回调结果
        log.setCode(code);

        // 当前支付的方式
        log.setPayType(curPayType);

        // The isFailed argument is passed to setSuccess as is.
        log.setSuccess(isFailed);
        // remark预留
        log.setRemark("");

        // 设置当前网络类型
        log.setNetworkType(NetworkType.fromCode(networkState));

        // 设置虚拟手机入网状态
        log.setVsimActType(VsimActType.fromCode(vSimUiState));

        // 设置虚拟手机卡ID
        log.setSimId(simId);
        // 设置购买产品名
        log.setProductName(productName);
        // Payment results use event 41.
        Dispatcher.getInstance().notifyEvent(41, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 二次确认支付上报
     *
     * @param payInfo 支付参数
     * @param code    回调结果
     */
    public static void reportConfirmPay(@NonNull PayInfo payInfo, int code) {
        String title = null;
        // A missing order info only logs an error, and the confirmation is still reported with a
        // null title.
        OrderInfo orderInfo = payInfo.getOrderInfo();
        if (orderInfo != null) {
            title = orderInfo.getTitle();
        } else {
            Logger.error(TAG, "recordCheckPayLogger warning.OrderInfo is null.");
        }
        // The product type appears only in the closing info log, not in the reported record.
        ProductType productType = payInfo.getProductType();
        final int networkState = ReportBehaviourBase.getNetworkState();
        OrderManageConfirmPay log = (OrderManageConfirmPay) BehaviorLogFactory.getInstance()
                .createLog(LogType.OrderManageConfirmPay);
        log.setTitle(title);
        log.setConfirmCode(code);
        log.setNetworkType(NetworkType.fromCode(networkState));
        log.setRemark("");
        // Dispatch happens before the closing info log.
        Dispatcher.getInstance().notifyEvent(42, VSimReportBehaviour.toBundle(log));
        Logger.info(TAG, "dispatcher order pay confirm end.code:" + code + " productType:" + productType);
    }

    /**
     * 闪屏行为日志上报
     *
     * @param extras    闪屏行为信息
     * @param sessionId 同一次调跳转链接，同一个sessionId
     */
    public static void reportSplash(@NonNull SafeBundle extras, String sessionId) {
        // Each field is copied directly from the SafeBundle extras under the keys shown.
        SplashLog log = (SplashLog) BehaviorLogFactory.getInstance().createLog(LogType.SplashLog);

        log.setActivityType(extras.getString("activityType"));
        log.setAppId(extras.getString("appId"));
        log.setChannel(extras.getString("channel"));
        log.setPromotionId(extras.getString("promotionId"));
        log.setVersion(extras.getString("v"));
        log.setSaveEvaId(extras.getString("saveEvaID"));
        log.setExtraData(null);
        // The from code is read once and drives both the SplashFrom value and the event-parameter
        // branch in buildEventParams.
        int from = extras.getInt("from");
        log.setFrom(SplashLog.SplashFrom.fromCode(from));
        String params = buildEventParams(from, extras);
        log.setEventParams(params);
        log.setIso(extras.getString("iso"));
        log.setPid(extras.getString("pid"));
        // A default of -1 marks the key as absent, so the recommend type is set only for other
        // values. For example, 3 becomes "3".
        int recommendType = extras.getInt("recommend_type", -1);
        if (recommendType != -1) {
            log.setRecommendType(String.valueOf(recommendType));
        }
        // eventId is read again here; buildEventParams also uses it to choose its branch.
        String eventId = extras.getString("eventId");
        log.setEventId(eventId);
        // This is the method's own sessionId parameter; the static field is not touched.
        log.setSessionId(sessionId);

        // Splash logs use event 47.
        Dispatcher.getInstance().notifyEvent(47, VSimReportBehaviour.toBundle(log));
    }

    /**
     * Returns a JSON string or null, depending on the from code and whether the bundle has an
     * eventId.
     */
    private static String buildEventParams(int from, SafeBundle bundle) {
        String evtId = bundle.getString("eventId");
        String params = null;
        // When from is not 1 and there is no eventId, only from 5 produces parameters, a JSON
        // object holding wotaskid. Any other from value, such as 2, returns null.
        if (from != 1 && StringUtils.isEmpty(evtId)) {
            if (from == 5) {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("wotaskid", bundle.getString("wotaskid"));
                } catch (JSONException e) {
                    Logger.error(TAG, "occur error in getParams");
                }
                params = jsonObject.toString();
            }
            return params;
        } else {
            // When from is 1 or an eventId is present, every query parameter of the bundle's uri
            // is copied into the JSON object.
            final JSONObject jsonObject = new JSONObject();
            try {
                String url = bundle.getString("uri");
                // A missing or empty uri leaves the object empty, so "{}" is returned.
                if (!TextUtils.isEmpty(url)) {
                    SafeUri uri = SafeUri.parse2(url);
                    Set<String> queryNames = uri.getQueryParameterNames();
                    if (!ArrayUtils.isEmpty(queryNames)) {
                        Iterator<String> iterator = queryNames.iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String value = uri.getQueryParameter(key);
                            // Null values are skipped and "|" characters are removed. For example,
                            // a=x|y is stored as "xy".
                            if (value != null) {
                                jsonObject.put(key, value.replace("|", ""));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "occur error in getParams");
            }
            return jsonObject.toString();
        }
    }

    /**
     * 是否同意了服务协议上报
     *
     * @param data
     * @param sessionId
     */
    public static void reportPrivacyAgree(Bundle data, String sessionId) {
        // The log is created before the null check, so a null bundle discards it without
        // dispatching.
        PrivacyAgreeLog log = (PrivacyAgreeLog) BehaviorLogFactory.getInstance().createLog(LogType.PrivacyAgreeLog);
        if (data == null) {
            Logger.debug(TAG, "PrivacyIsAgreeReport bundle is null");
            return;
        }

        log.setSaveEvaId(data.getString("saveEvaID"));
        log.setRemark("");
        // Missing keys read as 0 and are then mapped through each fromCode.
        log.setStatus(PrivacyAgreeLog.PrivacyAgreeStatus.fromCode(data.getInt("policy_status")));
        log.setResult(PrivacyAgreeLog.PrivacyAgreeResult.fromCode(data.getInt("result")));
        log.setSessionId(sessionId);
        // Consent logs use event 48.
        Dispatcher.getInstance().notifyEvent(48, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 激活VSIM卡日志上报
     *
     * @param bundle
     * @param sessionId
     */
    public static void reportActivateVSim(Bundle bundle, String sessionId) {
        // As with the consent report, a null bundle returns before dispatching the log that was
        // just created.
        ActivateVSimLog log = (ActivateVSimLog) BehaviorLogFactory.getInstance().createLog(LogType.ActivateVSimLog);

        if (bundle == null) {
            Logger.debug(TAG, "activateVSimReportHelp bundle is null");
            return;
        }
        log.setSaveEvaId(bundle.getString("saveEvaID"));
        log.setResult(ActivateVSimLog.ActivateVSimResult.fromCode(bundle.getInt("result")));
        log.setStatus(ActivateVSimLog.ActivateVSimStatus.fromCode(bundle.getInt("core_service_status")));
        // Unlike most reports here, the remark is taken from the bundle rather than set to an
        // empty string.
        log.setRemark(bundle.getString("remark"));
        log.setSessionId(sessionId);
        // Activation logs use event 57.
        Dispatcher.getInstance().notifyEvent(57, VSimReportBehaviour.toBundle(log));
    }

    public static void reportAccountState(Bundle bundle, Intent intent, String sessionId) {
        // A null bundle stops everything: nothing is reported and the intent is left untouched.
        if (bundle == null) {
            Logger.debug(TAG, "accountStateReportHelp bundle is null");
            return;
        }
        Logger.info(TAG, "accountStateSuc");
        AccountStateLog log = (AccountStateLog) BehaviorLogFactory.getInstance().createLog(LogType.AccountStateLog);

        log.setSaveEvaId(bundle.getString("saveEvaID"));
        // The result and aid status are always code 0, whatever the bundle contains.
        log.setResult(AccountStateLog.AccountStateResult.fromCode(0));
        log.setAidStatus(AccountStateLog.AccountStateAidStatus.fromCode(0));
        log.setRemark(bundle.getString("remark"));
        log.setSessionId(sessionId);
        // Dispatch happens before the intent is checked, so a null intent still produces the
        // report.
        Dispatcher.getInstance().notifyEvent(58, VSimReportBehaviour.toBundle(log));

        if (intent == null) {
            Logger.info(TAG, "receiveExternalURL intent is null");
            return;
        }
        // The caller's intent is changed in place to receive every extra from the bundle.
        intent.putExtras(bundle);
    }


    /**
     * 活动页面跳转行为上报
     *
     * @param activityId    当前活动id
     * @param productStatus 当前产品状态
     * @param toPage        跳转页面类型
     * @param extra         跳转第三方页面时的附加信息
     */
    public static void reportActivityJump(String activityId, String productStatus, String toPage, String extra) {
        // The product status and target page strings are converted through their fromCode
        // mappings.
        ActivityJumpLog log = (ActivityJumpLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.ActivityJumpLog);

        log.setActivityId(activityId);
        log.setProductStatus(ProductStatusType.fromCode(productStatus));
        log.setToPage(ToPageType.fromCode(toPage));
        log.setRemark("");
        // The extra is kept as the remark only when it is non-empty and toPage equals "10". For
        // example, toPage "3" with an extra still logs an empty remark.
        if (!StringUtils.isEmpty(extra) && StringUtils.equals(toPage, "10")) {
            log.setRemark(extra);
        }
        // Activity jumps use event 49.
        Dispatcher.getInstance().notifyEvent(49, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 下单途径行为上报
     */
    public static void reportOrderManageTransfer() {

        // This log is taken from BehaviourTransFromManager instead of the factory and may be null.
        OrderManageTransferLog log = BehaviourTransFromManager.getInstance().getOrderManageTransfer();

        // A null log is noted in the info log and still passed on to toBundle and the dispatcher.
        Logger.info(TAG, (null == log) ? "orderManageTransfer is null"
                : ("orderManageTransfer:  " + log.toString()));

        // Transfer logs use event 76.
        Dispatcher.getInstance().notifyEvent(76,
                VSimReportBehaviour.toBundle(log));
    }

    /**
     * 引导开卡入口行为日志
     *
     * @param from
     */
    public static void reportGuideStepEntrance(int from) {
        Logger.info(TAG, "blockBehaviorReport start ,from = " + from);
        GuideStepEntranceLog log = (GuideStepEntranceLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.GuideStepEntranceLog);
        // The int from code is mapped through GuideStepEntranceFrom.fromCode.
        log.setFrom(GuideStepEntranceLog.GuideStepEntranceFrom
                .fromCode(from));
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));
        // Guide-step entrances use event 94.
        Dispatcher.getInstance().notifyEvent(94,
                VSimReportBehaviour.toBundle(log));
    }

    /**
     * 页面弹出或者跳转行为上报
     *
     * @param popupId 当前活动id
     */
    public static void reportOpenPop(String popupId) {
        // Only the network type and the popup id are recorded.
        OpenPopLog log = (OpenPopLog) BehaviorLogFactory.getInstance().createLog(LogType.OpenPopLog);
        // 网络类型
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));
        // 本次弹出或者跳转的活动id
        log.setPopId(popupId);
        // Popup logs use event 105.
        Dispatcher.getInstance().notifyEvent(105, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 企业购买上报
     *
     * @param sessionId
     * @param userId
     * @param orderId
     * @param result
     * @param number
     * @param remark
     */
    public static void reportEnterprisePay(String sessionId, String userId, String orderId,
                                           int result, String number, String remark) {
        // Records the result of checking an enterprise employee's purchase together with the user,
        // order and employee number.
        EnterprisePayLog log = (EnterprisePayLog) BehaviorLogFactory.getInstance().createLog(LogType.EnterprisePayLog);

        // The shared field is overwritten here, so later enterprise-online and create-order
        // reports carry this session id.
        OrderManageReport.sessionId = sessionId;

        // 设置sessionId
        log.setSessionId(OrderManageReport.sessionId);

        // 设置当前网络类型
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));

        // 设置虚拟手机入网状态
        log.setVsimActType(VsimActType.fromCode(ViewStatusUtils.getVSimUiState()));

        // 当前用户id
        log.setUserId(userId);

        // 订单id
        log.setOrderId(orderId);

        // 校验商户信息的结果
        log.setResult(EnterprisePayLog.HwEmployInfoResult.fromCode(result));

        // 设置员工号
        log.setEmployeeNo(number);

        // A null or empty remark is stored as an empty string.
        log.setRemark(StringUtils.isEmpty(remark) ? "" : remark);

        // Enterprise purchases use event 128.
        Dispatcher.getInstance().notifyEvent(128, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 企业线上购买结果上报
     *
     * @param result
     */
    public static void reportEnterprisePayOnline(int result) {
        // Reads the shared sessionId without changing it, so it reports null unless setSessionId,
        // reportEnterprisePay or reportAuthorization ran first.
        EnterprisePayOnlineLog log = (EnterprisePayOnlineLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.EnterprisePayOnlineLog);

        // 设置sessionId
        log.setSessionId(sessionId);

        // 设置当前网络类型
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));

        // 设置虚拟手机入网状态
        log.setVsimActType(VsimActType.fromCode(ViewStatusUtils.getVSimUiState()));

        // 设置结果
        log.setResult(EnterprisePayOnlineLog.OnlineResult.fromCode(result));

        // Online enterprise results use event 129.
        Dispatcher.getInstance().notifyEvent(129, VSimReportBehaviour.toBundle(log));
    }

    /**
     * 企业授权结果上报
     *
     * @param result
     * @param taskId
     * @param info
     */
    public static void reportAuthorization(int result, String taskId, W3AccountInfo info) {
        AuthorizationLog log = (AuthorizationLog) BehaviorLogFactory.getInstance().createLog(LogType.AuthorizationLog);

        // 授权任务id
        log.setTaskId(taskId);

        // An empty or null id is replaced by the current time in milliseconds. The value is stored
        // in the shared field, so later reports reuse it.
        if (StringUtils.isEmpty(sessionId)) {
            sessionId = String.valueOf(System.currentTimeMillis());
        }

        // 设置sessionId
        log.setSessionId(sessionId);

        // 设置当前网络类型
        log.setNetworkType(NetworkType.fromCode(ReportBehaviourBase.getNetworkState()));

        // 设置虚拟手机入网状态
        log.setVsimActType(VsimActType.fromCode(ViewStatusUtils.getVSimUiState()));

        // 返回结果
        log.setResult(result);

        // The account is added only when account info is supplied; otherwise it stays unset.
        if (info != null) {
            log.setAccount(info.getAccount());
        }

        // Authorization results use event 130.
        Dispatcher.getInstance().notifyEvent(130, VSimReportBehaviour.toBundle(log));
    }

    /**
     * Maps a page code and remark to an entrance page. For example, page 0 with "recommend_page"
     * gives RECOMMEND, page 0 with null gives DEFAULT, and page 1 gives UNKNOWN.
     */
    private static Entrance.EntrancePage resolveEntrancePage(int page, String remark) {
        switch (page) {
            case 0:
                // equals is called on the literal, so a null remark falls through to DEFAULT
                // without an exception.
                if ("recommend_page".equals(remark)) {
                    return Entrance.EntrancePage.RECOMMEND;
                } else if ("discovery_page".equals(remark)) {
                    return Entrance.EntrancePage.DISCOVERY;
                } else {
                    return Entrance.EntrancePage.DEFAULT;
                }
            // Any page other than 0 is UNKNOWN, whatever the remark.
            default:
                return Entrance.EntrancePage.UNKNOWN;
        }
    }
}
