/*
 * Builds the version "5" order request sent to the server name given to the constructor. The
 * constructor copies values out of a ProductInfo whose general-purpose getters carry the order
 * data. encode checks pid and count, then writes the required keys, the keys that depend on order
 * type and pay type, the device IP and network type, and finally the optional keys through
 * putOptionalParams. The ProductInfo is kept so appendUatIfNeeded can record on it whether UAT was
 * attached, and callers holding the same object can read that back.
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ProductInfo;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.model.request.VSimRequestType;
import java.util.ArrayList;
import java.util.List;
import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;

/**
 * 下单请求
 */
@VSimRequestType(reqType = 3, isNeedAccount = true)
public class OrderProductReq extends BaseVSimRequest {

    /**
     * Product type values for the "type" key; encode compares type with TYPE_ACCELERATE only to
     * log a blank orderId.
     */
    public static final int TYPE_THIRD = 3;

    /** Product Type: Normal */
    public static final int TYPE_NORMAL = 1;

    /** Product Type: TYPE_ACCELERATE */
    public static final int TYPE_ACCELERATE = 2;

    private static final String TAG = "OrderProductReq";

    /**
     * Required: encode rejects a null or blank pid.
     */
    private final String pid;

    /**
     * Must be positive; encode throws for zero or a negative value.
     */
    private final int count;

    private final int type;

    /**
     * Sent as "mcc" when orderType is ORDER_TYPE_TWO and as "plmn" otherwise.
     */
    private final String plmn;

    private final long ver;

    /**
     * Pay type 4 is the only one that also sends usdExchangeRate.
     */
    private final int payType;

    private final int orderType;

    private final String campaignId;

    private final String channel;

    private final String w3Account;

    private final String extReserved;

    private final String title;

    private final String orderChannel;

    private final String orderId;

    private final String paySdkVer;

    /**
     * Sent only when orderType is ORDER_TYPE_TWO.
     */
    private final String importMcc;

    private final String channelExtra;

    private final String uuid;

    private final String mToken;

    /**
     * Empty entries are dropped when sent, and a null or empty list sends no "couponIds" key.
     */
    private final List<String> couponIds;

    private final long campaignVer;

    private final int signType;

    /**
     * Sent only when greater than zero.
     */
    private final int paySdkType;

    private final List<String> presentCardIds;

    /**
     * The same ProductInfo object that was passed to the constructor; appendUatIfNeeded writes to
     * it.
     */
    private final ProductInfo orderProductData;

    /**
     * Not final because it is assigned only for pay type 4; otherwise it stays 0.0f and is never
     * sent.
     */
    private float usdExchangeRate;

    /**
     * 下单请求
     *
     * @param data 下单信息
     * @param serverReq 目标后台服务名
     */
    public OrderProductReq(ProductInfo data, String serverReq) {
        // Each ProductInfo getter fills a field of a different name (getLevel gives count,
        // getSortOrder gives payType, getContent gives plmn, and so on), so editing this mapping
        // changes what the server receives under each key.
        super(serverReq);
        this.pid = data.getServiceId();
        this.count = data.getLevel();
        this.type = data.getRank();
        this.ver = data.getValidTime();
        this.payType = data.getSortOrder();
        this.orderType = data.getPageNo();
        this.plmn = data.getContent();
        this.title = data.getCityCode();
        this.paySdkType = data.getState();
        this.paySdkVer = data.getTitle();
        this.importMcc = data.getUrl();
        this.campaignVer = data.getUpdateTime();
        this.orderId = data.getName();
        this.campaignId = data.getDetail();
        this.channel = data.getSummary();
        this.signType = data.getRetryCount();
        // Reads getSortOrder, the same source as payType, so usdExchangeRate is set exactly when
        // encode will send it.
        if (data.getSortOrder() == 4) {
            this.usdExchangeRate = data.getScore();
        }
        this.uuid = data.getBanner();
        this.mToken = data.getDescription();
        this.w3Account = data.getImageUrl();
        Logger.debug(TAG, "data" + data.getImageUrl());
        this.orderProductData = data;
        Logger.info(TAG, data.getRetryCount());
        this.couponIds = data.getTagList();
        this.presentCardIds = data.getLabelList();
        this.orderChannel = data.getProductName();
        this.channelExtra = data.getSubtitle();
        this.extReserved = data.getShortName();
    }

    /**
     * 获取ip地址
     *
     * @return 返回ip地址
     */
    private String getIpAddress() {
        // Returns an address only on a mobile network while the VSim status is 202; Wi-Fi or any
        // other status gives null, and encode then leaves out "ip".
        if (!NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
            Logger.warn(TAG, "not mobile net");
            return null;
        }
        int vsimPreloadStatus = VSimManager2.getApi().getVSimStatus();
        if (vsimPreloadStatus == 202) {
            // On a dual system the address comes from VSimManager2 instead of
            // NetworkUtils2.getIpAddress.
            if (NetworkUtils2.isDualSystem()) {
                String localIpAddress = VSimManager2.getApi().getDualSystemLocalIpAddress();
                Logger.debug(TAG, "dual system, get ip address from system properties");
                return localIpAddress;
            }
            String ipAddress =
                    NetworkUtils2.getIpAddress(ApplicationContextHolder.getContext());
            return ipAddress;
        } else {
            Logger.warn(TAG, "not preload status: " + vsimPreloadStatus);
            return null;
        }

    }

    /**
     * Returns 1 when NetworkUtils2.isWifiConnected holds, 3 for the listed VSim statuses (103, 104, 305, 201-204) and 2
     * for anything else.
     */
    private int getNetType() {
        // Wi-Fi is tested first, so a connected Wi-Fi gives 1 whatever the VSim status is.
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return 1;
        }
        int vsimPreloadStatus = VSimManager2.getApi().getVSimStatus();
        boolean isVSimTypeVpn = vsimPreloadStatus == 103
                || vsimPreloadStatus == 104
                || vsimPreloadStatus == 305;
        boolean isVSimTypeV4 = vsimPreloadStatus == 204
                || vsimPreloadStatus == 203
                || vsimPreloadStatus == 202;
        boolean isVSimTypeVSim = vsimPreloadStatus == 201;
        if (isVSimTypeVpn || isVSimTypeV4 || isVSimTypeVSim) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * The need for UAT is decided by isLoggedIn at call time.
     */
    @Override
    protected boolean needsUat() {
        boolean isHwIdValid = isLoggedIn();
        Logger.info(TAG, "needAccountInfo, isHwIDValid:" + isHwIdValid);
        return isHwIdValid;
    }

    @Override
    protected boolean appendUatIfNeeded(ArrayList<NameValuePair> formparams) throws SkytoneReqEncodeException {
        // The base decides whether UAT is appended; the boolean it returns is then copied onto the
        // shared ProductInfo with setEnabled.
        boolean isWithHwId =  super.appendUatIfNeeded(formparams);
        if (orderProductData != null) {
            orderProductData.setEnabled(isWithHwId);
        } else {
            Logger.warn(TAG, "appendAccountInfo, OrderProductData is null.");
        }
        Logger.info(TAG, "appendAccountInfo, isWithHwId:" + isWithHwId);
        return isWithHwId;
    }

    /**
     * Returns true only when otherSst is non-empty and differs from mySst, and both UAT arguments
     * are ignored. Example: mySst "a" with otherSst "b" gives true, while otherSst "" or "a" gives
     * false.
     */
    @Override
    public boolean isSameToken(String mySst, String myUat, String otherSst, String otherUat) {
        if (TextUtils.isEmpty(otherSst)) {
            return false;
        }
        Logger.info(TAG, "shouldRetryOnSTUpdated, st changed");
        return !otherSst.equals(mySst);
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        // Validation runs before any JSON is built, so a bad pid or count fails without calling
        // the network helpers.
        if (StringUtils3.isEmptyOrBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }
        if (count <= 0) {
            throw new SkytoneReqEncodeException("get count illegal in order");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", pid);
            jsonObject.put("count", count);
            jsonObject.put("type", type);
            // Example: orderType 2 sends "mcc" set to plmn plus "importMcc", while orderType 1 or
            // any other value sends "plmn" and no importMcc.
            if (orderType == OrderTypes.ORDER_TYPE_TWO) {
                jsonObject.put("mcc", plmn);
                jsonObject.put("importMcc", importMcc);
            } else {
                jsonObject.put("plmn", plmn);
            }
            jsonObject.put("ver", ver);
            jsonObject.put("campaignVer", campaignVer);
            jsonObject.put("signType", signType);
            jsonObject.put("paytype", payType);
            jsonObject.put("orderType", orderType);
            // A null or empty result leaves out the "ip" key but does not stop the request.
            String ipAddress = getIpAddress();
            if (!StringUtils3.isEmpty(ipAddress)) {
                jsonObject.put("ip", ipAddress);
            } else {
                Logger.info(TAG, "iaddress is null");
            }
            if (paySdkType > 0) {
                jsonObject.put("paySdkType", paySdkType);
            }
            jsonObject.put("netType", getNetType());
            // Only logs; the request is still built, with the blank orderId.
            if (type == TYPE_ACCELERATE && StringUtils3.isEmptyOrBlank(orderId, true)) {
                Logger.info(TAG, "Type is Accelerate, orderId can not be empty.");
            }
            // With org.json, put with a null value removes the key, so a null orderId, uuid,
            // w3Account, mToken or extReserved leaves that key out.
            jsonObject.put("orderID", orderId);
            Logger.info(TAG, "mPayType " + payType);
            // Matches the condition in the constructor, so the rate sent here is the one read from
            // ProductInfo.
            if (payType == 4) {
                jsonObject.put("usdExchangeRate", usdExchangeRate);
            }
            jsonObject.put("uuid", uuid);
            jsonObject.put("w3Account", w3Account);
            jsonObject.put("mToken", mToken);
            jsonObject.put("extReserved", extReserved);
            // Optional keys are added last, after every required key is in place.
            putOptionalParams(jsonObject);
            Logger.debug(TAG, "orderProductReq: " + jsonObject);
            return super.encodeParam(jsonObject.toString());
        } catch (JSONException ex) {
            throw new SkytoneReqEncodeException("catch JSONException when OrderProductReq encode.");
        }
    }

    /**
     * Adds each optional string only when it is non-empty and each id list only when it has
     * entries. Example: couponIds ["c1", ""] is sent as ["c1"], while a list holding only empty
     * strings still adds an empty array.
     */
    private void putOptionalParams(JSONObject jsonObject) throws JSONException {
        if (!StringUtils3.isEmpty(campaignId)) {
            jsonObject.put("campaignID", campaignId);
        }
        if (!StringUtils3.isEmpty(channel)) {
            jsonObject.put("channel", channel);
        }
        if (!StringUtils3.isEmpty(paySdkVer)) {
            jsonObject.put("paySdkVer", paySdkVer);
        }
        if (!StringUtils3.isEmpty(title)) {
            jsonObject.put("title", title);
        }
        if (!CollectionUtils.isCollectionEmpty(presentCardIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String presentCardIdsTem : presentCardIds) {
                if (!StringUtils3.isEmpty(presentCardIdsTem)) {
                    jsonArray.put(presentCardIdsTem);
                }
            }
            jsonObject.put("presentCardIds", jsonArray);
        }

        // Logs only the number of coupon ids, not the ids themselves.
        Logger.info(TAG, "cashCouponIdsSize: " + CollectionUtils.sizeOfCollection(couponIds));
        if (!CollectionUtils.isCollectionEmpty(couponIds)) {
            JSONArray jsonArray1 = new JSONArray();
            for (String cashCouponIdsTemp : couponIds) {
                if (!StringUtils3.isEmpty(cashCouponIdsTemp)) {
                    jsonArray1.put(cashCouponIdsTemp);
                }
            }
            jsonObject.put("couponIds", jsonArray1);
        }
        if (!StringUtils3.isEmpty(orderChannel)) {
            jsonObject.put("orderChannel", orderChannel);
        }
        if (!StringUtils3.isEmpty(channelExtra)) {
            jsonObject.put("channelExtra", channelExtra);
        }
    }

    /**
     * Overrides the base version string for this request.
     */
    @Override
    protected String getVersion() {
        return "5";
    }

    /**
     * 订单类型
     */
    public interface OrderTypes {
        /**
         * Values for orderType; ORDER_TYPE_TWO switches encode to the "mcc" and "importMcc" keys.
         */
        int ORDER_TYPE_ONE = 1;

        int ORDER_TYPE_TWO = 2;
    }

}
