/*
 * Builds the "order" request for buying a product; it is annotated with reqType 3 and marked as
 * needing an account. The constructor copies an OrderProductData into fields. encode rejects a
 * blank pid or a count of 0 or less, then writes the fixed keys, a region key chosen by orderType,
 * an optional IP and a netType code, and adds the optional fields through appendOptionalFields
 * before passing the JSON string to encodeParam. Both the IP and netType read the network and VSim
 * raw status at encode time, so the same object can encode differently as state changes. The
 * account overrides record their outcome on the data object, and getApiVersion reports "4".
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买流量商品下单请求
 *
 */
@VSimRequestType(reqType = 3, isNeedAccount = true)
public class OrderProductReq extends VSimRequest {

    /**
     * orderProduct query type
     */
    public interface QueryType {
    }

    /**
     * 商品id
     */
    private final String pid;
    /**
     * purchase product units
     */
    private final int count;

    /**
     * orderProduct query type
     * 2. 加速包type
     */
    private final int type;

    /**
     * Sent under the key "ver".
     */
    private final long version;

    /**
     * 支付类型，为4时上报美元汇率
     */
    private final int payType;

    /**
     * 订单类型，为2时按mcc上报
     */
    private final int orderType;

    /**
     * orderType为2时作为mcc上报，否则作为plmn上报
     */
    private final String plmn;

    /**
     * 订单标题
     */
    private final String title;

    // 快应用调起SDK类型
    private final int paySdkType;

    //当前接入SDK版本号
    private final String paySdkVer;
    /**
     * Sent only when orderType is 2.
     */
    private final String importMcc;
    /**
     * Always sent, whatever the order type.
     */
    private final long campaignVer;
    /**
     * 订单id，加速包type时不能为空
     */
    private final String orderId;
    /**
     * 促销活动章
     */
    private final String campaignId;
    /**
     * 渠道
     */
    private final String channel;
    //支付方式的签约状态
    private final int signType;
    //美元汇率，仅payType为4时上报
    private float usdExchangeRate;
    private String uuid;
    private String mToken;
    //W3账号信息
    private String w3Account;

    private String couponId;

    private List<String> presentCardIds;

    /**
     * Kept so that appendUatIfMandatory can set withHwId on the caller's object.
     */
    private OrderProductData productData;

    //订单的渠道
    private String orderChannel;

    //渠道的额外描述
    private String channelExtra;

    /**
     * Init orderProduct's request header according to {@code OrderProductData}
     *
     * @param data order's data
     */
    public OrderProductReq(OrderProductData data) {
        super("order");
        // Every value is copied here, once. Later edits to data do not reach encode, except
        // through the productData reference used for withHwId.
        this.pid = data.getPid();
        this.count = data.getCount();
        this.type = data.getType();
        this.version = data.getVersion();
        this.payType = data.getPayType();
        this.orderType = data.getOrderType();
        this.plmn = data.getPlmn();
        this.title = data.getTitle();
        this.paySdkType = data.getPaySdkType();
        this.paySdkVer = data.getPaySdkVer();
        this.importMcc = data.getImportMcc();
        this.campaignVer = data.getCampaignVer();
        this.orderId = data.getOrderId();
        this.campaignId = data.getCampaignId();
        this.channel = data.getChannel();
        this.signType = data.getSignType();
        // Mirrors encode's payType 4 check, so a rate set for another pay type is never carried.
        if (data.getPayType() == 4) {
            this.usdExchangeRate = data.getUsdExchangeRate();
        }
        this.uuid = data.getUuid();
        this.mToken = data.getMToken();
        this.w3Account = data.getW3Account();
        Logger.debug("OrderProductReq", "data" + data.getW3Account());
        productData = data;
        Logger.info("OrderProductReq", data.getSignType());
        this.couponId = data.getCouponId();
        this.presentCardIds = data.getPresentCardIds();
        this.orderChannel = data.getOrderChannel();
        this.channelExtra = data.getChannelExtra();
    }

    /**
     * Encode header-based parameters into json string
     *
     * @return json object in String
     * @throws SkytoneReqEncodeException exception thown when parameters encoding failed
     */
    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // Validation comes first so that nothing is built or sent for an unusable order. For
        // example, pid "  " or count -1 throws SkytoneReqEncodeException.
        if (StringUtils.isBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }
        if (count <= 0) {
            throw new SkytoneReqEncodeException(
                "get count illegal in order");
        }

        JSONObject orderReq = new JSONObject();
        try {
            orderReq.put("pid", pid);
            orderReq.put("count", count);
            orderReq.put("type", type);
            // Region selection. With orderType 2 the plmn value is sent as "mcc" along with
            // "importMcc". With orderType 1 only "plmn" is sent and importMcc is left out.
            if (orderType == 2) {
                orderReq.put("mcc", plmn);
                orderReq.put("importMcc", importMcc);
            } else {
                orderReq.put("plmn", plmn);
            }
            orderReq.put("ver", version);
            orderReq.put("campaignVer", campaignVer);
            orderReq.put("signType", signType);

            orderReq.put("paytype", payType);
            orderReq.put("orderType", orderType);
            // The helper returns the local IP address, or null off a mobile network or outside
            // VSim status 202; on null the "ip" key is omitted.
            String ipAddress = getClientVersionCode();
            if (!StringUtils.isEmpty(ipAddress)) {
                orderReq.put("ip", ipAddress);
            } else {
                Logger.info("OrderProductReq", "iaddress is null");
            }
            if (paySdkType > 0) {
                orderReq.put("paySdkType", paySdkType);
            }
            // netType is worked out at this moment. For example, mobile data with VSim status 202
            // gives 3.
            orderReq.put("netType", getSignSalt());
            // A type 2 order with a blank orderId is only logged; "orderID" is still written with
            // whatever value it holds.
            if (type == 2 && StringUtils.isBlank(orderId, true)) {
                Logger.info("OrderProductReq", "Type is Accelerate, orderId can not be empty.");
            }
            orderReq.put("orderID", orderId);
            Logger.info("OrderProductReq", "mPayType " + payType);
            if (payType == 4) {
                orderReq.put("usdExchangeRate", usdExchangeRate);
            }
            // uuid, w3Account and mToken are written unconditionally, unlike the keys in
            // appendOptionalFields.
            orderReq.put("uuid", uuid);
            orderReq.put("w3Account", w3Account);
            orderReq.put("mToken", mToken);
            // Must run inside the try block, because its puts can throw JSONException, which is
            // converted below.
            appendOptionalFields(orderReq);
            Logger.debug("OrderProductReq", "orderProductReq: " + orderReq.toString());
            return super.encodeParam(orderReq.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when OrderProductReq encode.");
        }
    }

    // puts the optional fields only when they have a value
    private void appendOptionalFields(JSONObject orderReq) throws JSONException {
        if (!StringUtils.isEmpty(campaignId)) {
            orderReq.put("campaignID", campaignId);
        }
        if (!StringUtils.isEmpty(channel)) {
            orderReq.put("channel", channel);
        }
        if (!StringUtils.isEmpty(paySdkVer)) {
            orderReq.put("paySdkVer", paySdkVer);
        }
        if (!StringUtils.isEmpty(title)) {
            orderReq.put("title", title);
        }

        // The check is on list emptiness, not on the entries. A list holding only empty strings
        // still produces "presentCardIds": [].
        if (!ArrayUtils.isEmpty(presentCardIds)) {
            JSONArray cardIdJson = new JSONArray();
            for (String id : presentCardIds) {
                if (!StringUtils.isEmpty(id)) {
                    cardIdJson.put(id);
                }
            }

            orderReq.put("presentCardIds", cardIdJson);
        }
        if (!StringUtils.isEmpty(couponId)) {
            orderReq.put("couponId", couponId);
        }
        if (!StringUtils.isEmpty(orderChannel)) {
            orderReq.put("orderChannel", orderChannel);
        }
        if (!StringUtils.isEmpty(channelExtra)) {
            orderReq.put("channelExtra", channelExtra);
        }
    }

    //获取ip
    private String getClientVersionCode() {
        // Each failing check logs a warning and returns null: Wi-Fi or another non-mobile network
        // first, then any VSim raw status other than 202.
        if (!NetworkUtils.isMobileNetwork(ContextUtils.getApplicationContext())) {
            Logger.warn("OrderProductReq", "not mobile net");
            return null;
        }
        int vsimStatus = VSim.getInstance().getRawStatus();
        if (vsimStatus != 202) {
            Logger.warn("OrderProductReq", "not preload status: " + vsimStatus);
            return null;
        }
        // On a dual system the address comes from the VSim API; otherwise NetworkUtils reads it
        // from the application context.
        if (NetworkUtils.isDualSystem()) {
            String ipAddress = VSim.getApi().getDualSystemLocalIpAddress();
            Logger.debug("OrderProductReq", "dual system, get ip address from system properties");
            return ipAddress;
        } else {
            return NetworkUtils.getLocalIpAddress(ContextUtils.getApplicationContext());
        }
    }

    /**
     * The account token is required only while isLoginAndVSimReady is true at the time of the
     * check.
     */
    @Override
    protected boolean isUatMandatory() {
        final boolean isHwIDValid = isLoginAndVSimReady();
        Logger.info("OrderProductReq", "needAccountInfo, isHwIDValid:" + isHwIDValid);
        return isHwIDValid;
    }

    @Override
    protected boolean appendUatIfMandatory(ArrayList<NameValuePair> params) throws SkytoneReqEncodeException {
        // The base class decides and appends. This override only copies the result into
        // productData.withHwId so the caller can see it after sending.
        final boolean isWithHwId = super.appendUatIfMandatory(params);
        if (productData != null) {
            productData.setWithHwId(isWithHwId);
        } else {
            Logger.warn("OrderProductReq", "appendAccountInfo, OrderProductData is null.");
        }
        Logger.info("OrderProductReq", "appendAccountInfo, isWithHwId:" + isWithHwId);
        return isWithHwId;
    }

    // netType: 1 on Wi-Fi, 3 for the listed VSim states, otherwise 2
    private int getSignSalt() {
        // Wi-Fi is checked before VSim status, so Wi-Fi wins. For example, Wi-Fi with status 202
        // yields 1, not 3.
        if (NetworkUtils.isWifiConnected(ContextUtils.getApplicationContext())) {
            return 1;
        }
        int vsimStatus = VSim.getInstance().getRawStatus();
        // Any status outside the seven listed values, with no Wi-Fi, yields 2.
        if (vsimStatus == 103
            || vsimStatus == 104
            || vsimStatus == 305
            || vsimStatus == 204
            || vsimStatus == 203
            || vsimStatus == 202
            || vsimStatus == 201) {
            return 3;
        }
        return 2;
    }
    /**
     * Returns "4" as this request's API version, in place of the base class's value.
     */
    @Override
    protected String getApiVersion() {
        return "4";
    }
}
