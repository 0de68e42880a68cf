/*
 * Collects the fields of a payment-result report and writes them into a JSON request body.
 * loadFrom fills every field from InitParams, its ReportEntity, device information, the current
 * time and the app context. fillJson then copies those fields under the server's key names, so
 * loadFrom must run first. Building the developer sign content also stores the converted trade
 * time into InitParams through setAppName, so loadFrom changes its argument.
 */
package com.huawei.oversea.pay.logic.report;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.ReportEntity;
import com.huawei.oversea.pay.system.context.PayContext;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.oversea.pay.utils.TimeUtil;
import com.huawei.skytone.framework.utils.UuidUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 上报支付结果参数
 * </p>
 */
public class PayReportParams
{
    private String partnerIds;

    private String signContent;

    private String amount;

    private String devUserId;

    private String requestId;

    private String orderNo;

    private String userId;

    private String channel;

    private String deviceId;

    private String payType;

    private String deviceUuid;

    private String sign;

    private String packageName;

    private String applicationId;

    private String developSignContent;

    private String tradeNo;

    private String productName;

    private String orderTime;

    private String tradeTime;

    private String serialNo;

    private String remark;

    /**
     * Gets partner ids.
     *
     * @return the partner ids
     */
    public String getPartnerIds()
    {
        return partnerIds;
    }

    /**
     * Fill json.
     *
     * @param jsonObject the json object
     *
     *   @throws JSONException the json exception
     */
    public void fillJson(JSONObject jsonObject) throws JSONException
    {
        JsonTool.putString(jsonObject, "devuserID", devUserId);
        JsonTool.putString(jsonObject, "applicationID", applicationId);

        // partnerIds must hold JSON array text; otherwise the JSONArray constructor throws
        // JSONException, which propagates out of fillJson.
        JsonTool.putObject(jsonObject, "partnerIDs", new JSONArray(partnerIds));
        JsonTool.putString(jsonObject, "channel", channel);
        JsonTool.putString(jsonObject, "payType", payType);
        JsonTool.putString(jsonObject, "orderNo", orderNo);
        JsonTool.putString(jsonObject, "tradeNo", tradeNo);
        JsonTool.putString(jsonObject, "amount", amount);
        // At most one device key is written: deviceuuID when deviceUuid is non-empty, otherwise
        // deviceID when deviceId is non-empty, and neither when both are empty; for example, an
        // empty deviceUuid and a deviceId of "abc" give only deviceID "abc".
        if (!TextUtils.isEmpty(deviceUuid))
        {
            JsonTool.putString(jsonObject, "deviceuuID", deviceUuid);
        }
        else if (!TextUtils.isEmpty(deviceId))
        {
            JsonTool.putString(jsonObject, "deviceID", deviceId);
        }
        JsonTool.putString(jsonObject, "pkgName", packageName);
        JsonTool.putString(jsonObject, "product", productName);
        // The same product name fills both product and productDesc.
        JsonTool.putString(jsonObject, "productDesc", productName);
        JsonTool.putString(jsonObject, "remark", remark);
        JsonTool.putString(jsonObject, "serialNo", serialNo);
        JsonTool.putString(jsonObject, "yeeOrAliPaySignContent", signContent);
        JsonTool.putString(jsonObject, "yeeOrAliPaySign", sign);
        JsonTool.putString(jsonObject, "developSignContent", developSignContent);
        JsonTool.putString(jsonObject, "requestId", requestId);
        JsonTool.putString(jsonObject, "userId", userId);
        JsonTool.putString(jsonObject, "tradeTime", tradeTime);
        JsonTool.putString(jsonObject, "orderTime", orderTime);
    }

    /**
     * <p>
     * 支付结果初始化
     * </p>
     *
     * @param initParams 初始化参数
     */
    public void loadFrom(InitParams initParams)
    {
        this.devUserId = initParams.getDevUserId();
        this.applicationId = initParams.getApplicationId();
        this.partnerIds = initParams.getPartnerIds();

        final ReportEntity reportEntity = initParams.getReportEntity();
        this.channel = reportEntity.getChannel();
        this.payType = reportEntity.getPayType();
        this.orderNo = reportEntity.getOrderNo();
        this.tradeNo = reportEntity.getTradeNo();
        // The chained assignment gives orderTime and tradeTime the same formatted string for the
        // current moment.
        this.orderTime = this.tradeTime = TimeUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        // TextUtils.isEmpty also catches null, so empty or missing entity values are replaced by
        // the fixed markers "nosign" and "noContent", and these two fields are never empty after
        // loadFrom.
        this.sign = TextUtils.isEmpty(reportEntity.getAmount()) ? "nosign" : reportEntity.getAmount();
        this.signContent = TextUtils.isEmpty(reportEntity.getCurrency()) ? "noContent" : reportEntity.getCurrency();

        this.amount = initParams.getAmount();
        this.userId = initParams.getUserId();

        // 支持udid时上报deviceuuID，否则上报deviceID
        final String timestamp = HwPayUtil.currentTimestamp();
        // Exactly one of deviceUuid and deviceId is assigned. With udid support, serialNo is a
        // fresh UUID plus "_" plus the timestamp; otherwise it is the device id plus "_" plus the
        // timestamp, for example "abc_" followed by the timestamp.
        if (SysUtilsEx.isUdidSupported())
        {
            this.deviceUuid = SysUtilsEx.getDeviceId();
            this.serialNo = UuidUtils.getUuid() + "_" + timestamp;
        }
        else
        {
            this.deviceId = SysUtilsEx.getDeviceId();
            this.serialNo = deviceId + "_" + timestamp;
        }
        // Requires PayContext to already hold an application context, since getPackageName is
        // called on it directly.
        this.packageName = PayContext.getInstance().getAppContext().getPackageName();
        this.productName = initParams.getProductName();
        this.developSignContent = buildSignContent(initParams);
        this.requestId = initParams.getRequestId();

        // remark is always reported as an empty string.
        this.remark = "";
    }


    private static String buildSignContent(InitParams initParams)
    {
        final ReportEntity reportEntity = initParams.getReportEntity();
        final Map<String, String> globalInfoCommonData = new HashMap<>();
        // setAppName must run before getAppName is read below, because the time entry takes the
        // trade time converted by dateToTimestamp through this field.
        initParams.setAppName(HwPayUtil.dateToTimestamp(reportEntity.getTradeTime()));
        // returnCode and errMsg take the fixed values "0" and "0-success" whatever the input
        // holds.
        globalInfoCommonData.put("returnCode", "0");
        globalInfoCommonData.put("orderID", reportEntity.getOrderNo());
        globalInfoCommonData.put("errMsg", "0-success");
        globalInfoCommonData.put("time", initParams.getAppName());
        globalInfoCommonData.put("amount", initParams.getAmount());
        globalInfoCommonData.put("requestId", initParams.getRequestId());
        return HwPayUtil.joinParams(globalInfoCommonData);
    }
}
