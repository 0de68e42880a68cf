/*
 * Builds the request that places or cancels a value-added service order. The constructor stores
 * the service type, the operate type and optional order info, and marks the request as needing a
 * UAT. encode sends serviceType and operateType, plus the order info as a nested JSON object when
 * it is present.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.hms.network.networkkit.api.OperatorConfig;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 增值服务下单页提交下单和撤单用的请求类
 *
 */
@VSimRequestType(isNeedAccount = true, reqType = 1)
public class OperateUserServiceReq extends BaseVSimRequest {
    /**
     * operate type
     *
    */
    public interface OperateType {
        /**
         * 下单
         */
        int OPERATE_TYPE_ZERO = 0;
        /**
         * 撤单
         */
        int OPERATE_TYPE_ONE = 1;
    }

    /**
     * service type
     *
    */
    public interface ServiceType {
        /**
         * The single service type defined here; serviceType itself is sent as given and is not
         * checked against it.
         */
        int SERVICE_TYPE_ONE = 1;
    }

    /**
     * 服务类型
     */
    private int serviceType;
    /**
     * Sent as given; OperateType lists 0 and 1, and the constructor doc expects orderInfo only
     * with 0.
     */
    private int operateType;
    /**
     * May be null, in which case the orderInfo key is left out of the body.
     */
    private OperatorConfig orderInfo;

    /**
     * orderinfo是opertype为0的时候用于传递orderInfo,operaType为1时，orderInfo应该传入为null
     *
     * @param serviceType 服务类型
     * @param operateType 操作类型
     * @param orderInfo 订单信息，可为null
     */
    public OperateUserServiceReq(int serviceType, int operateType, OperatorConfig orderInfo) {
        super("operateUserService");
        this.serviceType = serviceType;
        this.operateType = operateType;
        this.orderInfo = orderInfo;
        this.markNeedUat();
    }

    /**
     * 数据网络服务请求
     */
    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("serviceType", serviceType);
            jsonObj.put("operateType", operateType);
            if (orderInfo != null) {
                // The object is serialized with JsonUtils and reparsed so that it goes into the
                // body as a nested object, not as a quoted string.
                String orderInfoStr = JsonUtils.toJson(orderInfo);
                // A string that does not parse as JSON throws JSONException, which becomes an
                // SkytoneReqEncodeException.
                JSONObject orderInfoJson = new JSONObject(orderInfoStr);
                jsonObj.put("orderInfo", orderInfoJson);
            }
            return super.encodeParam(jsonObj.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when OperateUserServiceReq encode.");
        }
    }
}
