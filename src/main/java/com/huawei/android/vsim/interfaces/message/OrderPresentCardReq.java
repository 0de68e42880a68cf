/*
 * Builds the "orderpresentcard" order request. The constructor copies values from an
 * OrderPresentCardData into fields and keeps a reference to the data object. encode checks pid and
 * count, builds a JSON body in which several keys are added only when they hold a value, and
 * passes it to encodeParam. The isUatMandatory and appendUatIfMandatory overrides decide whether
 * account credentials go with the request and write the outcome back into the data object through
 * setEnabled. An "ip" key is sent only on a mobile network while the VSim raw status is 202.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.OrderPresentCardData;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赋权卡商品下单请求
 *
 */
@VSimRequestType(reqType = 1)
public class OrderPresentCardReq extends VSimRequest {
    /**
     * Log tag shared by every log line of this class.
     */
    private static String TAG = "OrderPresentCardReq";

    /**
     * 赋权卡商品id
     */
    private String pid;

    /**
     * purchase product units
     */
    private int count;

    /**
     * 支付类型，为4时上报美元汇率
     */
    private int payType;

    /**
     * Assigned only when payType is 4; otherwise it stays 0.0f and encode leaves it out of the
     * body.
     */
    private float usdExchangeRate;

    /**
     * 订单标题
     */
    private String title;

    // 快应用调起SDK类型
    private int paySdkType;

    //当前接入SDK版本号
    private String paySdkVer;

    //支付方式的签约状态
    private int signType;

    //订单的渠道
    private String orderChannel;

    //渠道的额外描述
    private String channelExtra;

    /**
     * Kept so that appendUatIfMandatory can record on the caller's data object whether account
     * credentials were attached.
     */
    private OrderPresentCardData orderData;

    /**
     * Init orderPresentCard's request header according to {@code OrderPresentCardData}
     *
     * @param data order's data
     */
    public OrderPresentCardReq(OrderPresentCardData data) {
        super("orderpresentcard");
        // Values are copied once here, so changing the data object after construction does not
        // alter what encode sends.
        this.pid = data.getCardType();
        this.count = data.getValidDays();
        this.payType = data.getPayType();
        // Same payType 4 rule that encode applies when adding "usdExchangeRate".
        if (data.getPayType() == 4) {
            this.usdExchangeRate = data.getPrice();
        }
        this.title = data.getCardName();
        this.paySdkType = data.getQuantity();
        this.paySdkVer = data.getDate();
        this.signType = data.getMaxCount();
        this.orderChannel = data.getSubtitle();
        this.channelExtra = data.getName();

        orderData = data;
        // Marks this request as needing the account token, which brings the isUatMandatory and
        // appendUatIfMandatory overrides below into play.
        enableUatMandatory();
        Logger.info(TAG, data.getMaxCount());
    }

    /**
     * Encode header-based parameters into json string
     *
     * @return json object in String
     * @throws SkytoneReqEncodeException exception thown when parameters encoding failed
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        // A blank pid (checked with isBlank(..., true)) or a count of 0 or less aborts encoding
        // with SkytoneReqEncodeException before any JSON is built. For example, count 0 throws
        // "get count illegal in order".
        if (StringUtils.isBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }
        if (count <= 0) {
            throw new SkytoneReqEncodeException("get count illegal in order");
        }

        JSONObject orderPresentReq = new JSONObject();
        try {
            orderPresentReq.put("pid", pid);
            orderPresentReq.put("count", count);
            orderPresentReq.put("paytype", payType);
            // The exchange rate is sent only for payType 4. For any other pay type the key is
            // absent.
            if (payType == 4) {
                orderPresentReq.put("usdExchangeRate", usdExchangeRate);
            }
            // getIpAddress returns null off a mobile network or outside VSim status 202; in that
            // case the "ip" key is omitted and only a log line notes it.
            String ipAddress = getIpAddress();
            if (!StringUtils.isEmpty(ipAddress)) {
                orderPresentReq.put("ip", ipAddress);
            } else {
                Logger.info(TAG, "iaddress is null");
            }
            // title and signType are always written. The keys below are added only when paySdkType
            // is positive or the string is non-empty.
            orderPresentReq.put("title", title);
            if (paySdkType > 0) {
                orderPresentReq.put("paySdkType", paySdkType);
            }
            if (!StringUtils.isEmpty(paySdkVer)) {
                orderPresentReq.put("paySdkVer", paySdkVer);
            }
            orderPresentReq.put("signType", signType);
            if (!StringUtils.isEmpty(orderChannel)) {
                orderPresentReq.put("orderChannel", orderChannel);
            }
            if (!StringUtils.isEmpty(channelExtra)) {
                orderPresentReq.put("channelExtra", channelExtra);
            }
            // Logs the full request body at debug level before it is wrapped.
            Logger.debug(TAG, "orderPresentReq: " + orderPresentReq.toString());
            return super.encodeParam(orderPresentReq.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when OrderPresentReq encode.");
        }
    }

    /**
     * The token is required only while isLoginAndVSimReady reports true, so the same request can
     * go out with or without account data depending on state at send time.
     */
    @Override
    protected boolean isUatMandatory() {
        final boolean isHwIDValid = isLoginAndVSimReady();
        Logger.info(TAG, "needAccountInfo, isHwIDValid:" + isHwIDValid);
        return isHwIDValid;
    }

    /**
     * Delegates the actual appending to the base class, then stores its true/false result on
     * orderData. If orderData is null, it only logs a warning.
     */
    @Override
    protected boolean appendUatIfMandatory(ArrayList<NameValuePair> params) throws SkytoneReqEncodeException {
        final boolean isWithHwId = super.appendUatIfMandatory(params);
        if (orderData != null) {
            orderData.setEnabled(isWithHwId);
        } else {
            Logger.warn(TAG, "appendAccountInfo, OrderProductData is null.");
        }
        Logger.info(TAG, "appendAccountInfo, isWithHwId:" + isWithHwId);
        return isWithHwId;
    }

    //获取ip
    private String getIpAddress() {
        // Checks run in order, and each failure returns null: not on a mobile network, then VSim
        // raw status not 202.
        if (!NetworkUtils.isMobileNetwork(ContextUtils.getApplicationContext())) {
            Logger.warn(TAG, "not mobile net");
            return null;
        }
        int vsimStatus = VSim.getInstance().getRawStatus();
        if (vsimStatus != 202) {
            Logger.warn(TAG, "not preload status: " + vsimStatus);
            return null;
        }
        // On a dual system the address comes from the VSim API; otherwise NetworkUtils reads the
        // local address from the application context.
        if (NetworkUtils.isDualSystem()) {
            String ipAddress = VSim.getApi().getDualSystemLocalIpAddress();
            Logger.debug(TAG, "dual system, get ip address from system properties");
            return ipAddress;
        } else {
            return NetworkUtils.getLocalIpAddress(ContextUtils.getApplicationContext());
        }
    }
}
