/*
 * Holds the order fields for a payment whose type is fixed to HWPAY, validates the required ones
 * and builds the parameter map sent to the payment side. checkInfoValid checks seven fields here
 * and then the base-class rules; toParams adds the app name as userName and includes partnerIDs
 * only when it has text. The getters expose this class's own copies of amount, product name, sign
 * and channel, which are separate from the same-named fields in PayInfo, and toString renders them
 * for logging.
 */
package com.huawei.hiskytone.logic.pay.payinfo;

import android.text.TextUtils;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.HashMap;
import java.util.Map;

public class HwPayInfo extends PayInfo {
    private String requestId;

    private String amount2;

    private String userId;

    private String applicationId;

    private String partnerIds;

    private String productName;

    private String productDesc;

    private String sign2;

    /**
     * validTime2 and sdkChannel2 are separate from the base validTime and sdkChannel, so
     * PayInfo.getValidTime and setValidTime neither read nor change them.
     */
    private int validTime2;

    private String serviceCatalog;

    private String signType;

    private int sdkChannel2;

    /**
     * 无参构造方法
     */
    public HwPayInfo() {
        // Fields stay null or zero, so checkInfoValid on this instance returns false at the userId
        // check.
        super(PayType.HWPAY);
    }

    /**
     * 构造方法
     *
     * @param requestId    请求id
     * @param amount       价格
     * @param userId       用户Id
     * @param applicationId 应用id
     * @param partnerIds   盈利方id
     * @param productName  商品名称
     * @param productDesc  商品描述
     * @param sign         签名
     * @param validTime    有效期
     * @param serviceCatalog 服务目录
     * @param signType     签名算法
     * @param sdkChannel2   渠道号
     */
    public HwPayInfo(String requestId, String amount, String userId, String applicationId, String partnerIds,
            String productName, String productDesc, String sign, int validTime, String serviceCatalog, String signType,
            int sdkChannel2) {
        super(PayType.HWPAY);
        this.requestId = requestId;
        this.amount2 = amount;
        this.userId = userId;
        this.applicationId = applicationId;
        this.partnerIds = partnerIds;
        this.productName = productName;
        this.productDesc = productDesc;
        sign2 = sign;
        this.validTime2 = validTime;
        this.serviceCatalog = serviceCatalog;
        this.signType = signType;
        this.sdkChannel2 = sdkChannel2;
    }

    @Override
    public Map<String, Object> toParams() {
        // Capacity 12 matches the most keys this method puts; sdkChannel2, the pay type and
        // hwPayOrderId are not sent.
        Map<String, Object> params = new HashMap<>(12);
        params.put("amount", amount2);
        params.put("productName", productName);
        params.put("requestId", requestId);
        params.put("productDesc", productDesc);
        // Comes from the app_name string resource each time the map is built, not from any field.
        params.put("userName", ResUtils.getString(R.string.app_name));
        params.put("applicationID", applicationId);
        params.put("userID", userId);
        // An empty or null partner id leaves the key out entirely rather than mapping it to null;
        // checkInfoValid does not require it.
        if (!TextUtils.isEmpty(partnerIds)) {
            params.put("partnerIDs", partnerIds);
        }
        params.put("sign", sign2);
        params.put("serviceCatalog", serviceCatalog);
        // Boxed to Integer; it is 0 when the no-arg constructor was used.
        params.put("validTime", validTime2);
        params.put("signType", signType);
        return params;
    }

    @Override
    public boolean checkInfoValid() {
        // Each empty field logs and returns false at once, so only the first missing one is
        // reported; partnerIds, serviceCatalog and signType are optional here.
        if (TextUtils.isEmpty(userId)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,userID is null.");
            return false;
        }

        if (TextUtils.isEmpty(amount2)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,amount is null.");
            return false;
        }

        if (TextUtils.isEmpty(productName)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,productname is null.");
            return false;
        }

        if (TextUtils.isEmpty(productDesc)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,productdesc is null.");
            return false;
        }

        if (TextUtils.isEmpty(requestId)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,requestId is null.");
            return false;
        }

        if (TextUtils.isEmpty(applicationId)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,applicationId is null.");
            return false;
        }

        if (TextUtils.isEmpty(sign2)) {
            Logger.error("vsimpay", "hwPayInfo", "checkInfoVaild failed,sign is null.");
            return false;
        }

        return super.checkInfoValid();
    }

    public String getRequestId() {
        return requestId;
    }

    public String getAmount2() {
        return amount2;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getPartnerIds() {
        return partnerIds;
    }

    /**
     * Returns this class's productName, not the base field that PayInfo.getProductName reads.
     */
    public String getProductName2() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getSign2() {
        return sign2;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public int getSdkChannel2() {
        return sdkChannel2;
    }

    @Override
    public String toString() {
        // Includes userId and the sign; requestId is left out.
        return "HwPayInfo{" + ", amount='" + amount2 + '\'' + ", hwPayUID='" + userId + '\'' + ", applicationId='"
                + applicationId + '\'' + ", partnerId='" + partnerIds + '\'' + ", productname='" + productName + '\''
                + ", productdesc='" + productDesc + '\'' + ", devsign='" + sign2 + '\'' + ", hwValidTime=" + validTime2
                + ", servicecatalog='" + serviceCatalog + '\'' + ", signType='" + signType + '\'' + ", sdkChannel="
                + sdkChannel2 + '}';
    }

}
