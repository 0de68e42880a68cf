/*
 * Builds the present-card order request from prepared OrderProductData. The constructor copies the
 * order fields, and encode checks pid and count before writing the fields to JSON. It adds the USD
 * rate only for pay type 4 and the local IP only when getIpAddress finds one. appendUatIfNeeded
 * reports back to the OrderProductData whether the account token went in, isSameToken decides on
 * ST changes, and the request version is "2".
 */
package com.huawei.hiskytone.facade.message;

import android.text.TextUtils;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderProductData;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠卡请求
 *
 */
@VSimRequestType(reqType = 1)
public class OrderPresentCardReq extends BaseVSimRequest {
    private static final String TAG = "OrderPresentCardReq";

    private final String pid;
    private final int count;
    private final int payType;
    /**
     * Left at 0 unless payType is 4, the only case in which encode sends it.
     */
    private float usdExchangeRate;
    private final String title;
    private final int paySdkType;
    private final String paySdkVer;
    private final int signType;
    private final String orderChannel;
    private final String channelExtra;
    /**
     * 下单前准备好的数据, 接收到网络回调数据交由OrderProductData
     */
    private final OrderProductData orderProductData;

    /**
     * 套餐赠送请求构造函数
     *
     * @param orderProductData 下单前准备好的数据
     */
    public OrderPresentCardReq(OrderProductData orderProductData) {
        super("orderpresentcard");

        // orderProductData must be non-null here, because its getters are called at once.
        this.pid = orderProductData.getPid();
        this.count = orderProductData.getCount();
        this.payType = orderProductData.getPayType();
        if (orderProductData.getPayType() == 4) {
            this.usdExchangeRate = orderProductData.getUsdExchangeRate();
        }
        this.title = orderProductData.getTitle();
        this.paySdkType = orderProductData.getPaySdkType();
        this.paySdkVer = orderProductData.getPaySdkVer();
        this.signType = orderProductData.getSignType();
        this.orderChannel = orderProductData.getOrderChannel();
        this.channelExtra = orderProductData.getChannelExtra();
        // The same object is kept so that appendUatIfNeeded can write the UAT outcome back into
        // it.
        this.orderProductData = orderProductData;
        this.markNeedUat(); // 根据session true or false决定是否需要uat
        Logger2.info(TAG,orderProductData.getSignType());
    }

    /**
     * Returns an address only on a mobile network and only when the VSim status is 202. Otherwise
     * it returns null, which leaves the ip key out of the body.
     */
    private String getIpAddress() {
        if (!NetworkUtils2.isMobileNetwork(ApplicationContextHolder.getContext())) {
            Logger2.warn(TAG, "not mobile net");
            return null;
        }

        // 获取网络预加载状态
        final int preloadStatus = VSimManager2.getApi().getVSimStatus();
        if (preloadStatus != 202) {
            Logger2.warn(TAG, "not preload status: " + preloadStatus);
            return null;
        }

        // On a dual system the address comes from the VSim API instead of NetworkUtils2.
        if (NetworkUtils2.isDualSystem()) {
            String ipaddr = VSimManager2.getApi().getDualSystemLocalIpAddress();
            Logger2.debug(TAG, "dual system, get ip address from system properties");
            return ipaddr;
        }

        return NetworkUtils2.getIpAddress(ApplicationContextHolder.getContext());
    }

    @Override
    protected boolean needsUat() {
        final boolean isLoginStatus = isLoggedIn();
        Logger2.info(TAG, "needAccountInfo, isHwIDValid:" + isLoginStatus);
        return isLoginStatus;
    }

    @Override
    public boolean isSameToken(String stOld, String aaid, String stNew, String userId) {
        // Returns true only when the new ST is non-empty and differs from the old one; e.g. old
        // "a" and new "b" give true, while new "" or new "a" give false.
        if (TextUtils.isEmpty(stNew)) {
            return false;
        }
        Logger2.info(TAG, "shouldRetryOnSTUpdated, st changed");
        return !stNew.equals(stOld); // ST不同得时候需要刷新
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        // pid and count are checked before any JSON is built, so a bad order fails as an
        // SkytoneReqEncodeException and is never sent.
        if (StringUtils3.isEmptyOrBlank(pid, true)) {
            throw new SkytoneReqEncodeException("get pid is empty in order");
        }

        // Zero or negative counts are rejected, e.g. count 0 fails while 1 passes.
        if (count <= 0) {
            throw new SkytoneReqEncodeException("get count illegal in order");
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("pid", pid);
            jsonObject.put("count", count);
            jsonObject.put("paytype", payType);
            if (payType == 4) {
                jsonObject.put("usdExchangeRate", usdExchangeRate);
            }

            // A null or empty address is only logged, so the order is still sent, just without ip.
            String ipAddress = getIpAddress();
            if (!StringUtils3.isEmpty(ipAddress)) {
                jsonObject.put("ip", ipAddress);
            } else {
                Logger2.info(TAG, "iaddress is null");
            }

            // title and signType are always sent, even when empty or 0. paySdkType is sent only
            // when above 0, and the other strings only when non-empty.
            jsonObject.put("title", title);
            if (paySdkType > 0) {
                jsonObject.put("paySdkType", paySdkType);
            }
            if (!StringUtils3.isEmpty(paySdkVer)) {
                jsonObject.put("paySdkVer", paySdkVer);
            }
            jsonObject.put("signType", signType);
            if (!StringUtils3.isEmpty(orderChannel)) {
                jsonObject.put("orderChannel", orderChannel);
            }
            if (!StringUtils3.isEmpty(channelExtra)) {
                jsonObject.put("channelExtra", channelExtra);
            }
            Logger2.debug(TAG,"orderPresentReq: " + jsonObject);
            return super.encodeParam(jsonObject.toString());

        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when OrderPresentReq encode.");
        }
    }

    @Override
    protected boolean appendUatIfNeeded(ArrayList<NameValuePair> paramList) throws SkytoneReqEncodeException {
        // Whether the base class added a UAT is stored on OrderProductData through setWithHwId and
        // then returned unchanged. Unlike FollowImPublicUserReq, a missing UAT does not throw
        // here.
        boolean isWithHwId = super.appendUatIfNeeded(paramList);
        if (orderProductData != null) {
            orderProductData.setWithHwId(isWithHwId);
        } else {
            Logger2.warn(TAG, "appendAccountInfo, OrderProductData is null.");
        }
        Logger2.info(TAG, "appendAccountInfo, isWithHwId:" + isWithHwId);
        return isWithHwId;
    }

    @Override
    protected String getVersion() {
        return "2";
    }
}
