package com.huawei.android.vsim.model;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单数据
 *
 */
public class PayOrderData implements Serializable, Storable {
    private static final long serialVersionUID = -6104460091039801972L;
    /**
     * Carried through store and restore, but no setter or getter here exposes it.
     */
    private int state;
    private int orderType;
    private int payType;
    private String orderId;
    private String payVer;
    private String payResult = null;
    private int productType;
    private OrderKind orderTypeForPresentCard = OrderKind.PACKAGE_ORDER;
    private int paySdkType;
    private String paySdkVer;
    private String accountId;

    /**
     * 设置订单类型
     * @param orderType    订单类型
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * 设置订单ID
     * @param orderId    订单ID
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置sdk使用的类型
     * @param paySdkType    sdk类型
     */
    public void setPaySdkType(int paySdkType) {
        this.paySdkType = paySdkType;
    }

    /**
     * 设置用户账号
     * @param accountId    账号ID
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * 设置产品类型
     * @param productType    产品类型
     */
    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * 设置支付版本号
     * @param payVer  版本号
     */
    public void setPayVer(String payVer) {
        this.payVer = payVer;
    }


    /**
     * 支付方式
     * @param payType    支付方式
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    /**
     * sdk的版本
     * @param paySdkVer   sdk版本
     */
    public void setPaySdkVer(String paySdkVer) {
        this.paySdkVer = paySdkVer;
    }

    /**
     * 支付返回结果
     * @param result   支付结果
     */
    public void setPayResult(String result) {
        this.payResult = result;
    }

    /**
     * 订单类型
     * @return orderType 订单类型
     */
    public int getOrderType() {
        return this.orderType;
    }

    /**
     * 构造支付订单信息
     *
     * @param orderTypeVal    订单类型
     * @param productTypeVal  产品类型
     */
    public PayOrderData(int orderTypeVal, int productTypeVal) {
        this.orderType = orderTypeVal;
        this.productType = productTypeVal;
    }

    public OrderKind getOrderTypeForPresentCard() {
        return orderTypeForPresentCard;
    }

    /**
     * 构造空的支付订单对象
     */
    public PayOrderData() {
        super();
    }

    /**
     * 支付方式
     * @return PayType 支付方式
     */
    public int getPayType() {
        return this.payType;
    }

    /**
     * 返回支付订单号
     * @return String id
     */
    public String getOrderId() {
        return this.orderId;
    }

    /**
     * 支付版本号
     * @return String version
     */
    public String getPayVer() {
        return this.payVer;
    }

    /**
     * 支付结果
     * @return String Result
     */
    public String getPayResult() {
        return this.payResult;
    }

    /**
     * sdk的类型
     * @return TYPE type
     */
    public int getPaySdkType() {
        return paySdkType;
    }

    /**
     * sdk的版本号
     * @return Version sdk的版本号
     */
    public String getPaySdkVer() {
        return paySdkVer;
    }

    /**
     * 持久化
     *
     * @return store string
     */
    @Override
    public String store() {
        // Same keys as toJsonString, but the result is encrypted and null is returned on a JSON
        // error.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", state);
            jsonObject.put("orderType", orderType);
            jsonObject.put("payType", payType);
            jsonObject.put("orderId", orderId);
            jsonObject.put("payVer", payVer);
            jsonObject.put("payResult", payResult);
            jsonObject.put("productType", productType);
            jsonObject.put("paySdkType", paySdkType);
            jsonObject.put("paySdkVer", paySdkVer);
            jsonObject.put("accountId", accountId);
            jsonObject.put("orderTypeForPresentCard", orderTypeForPresentCard);
        } catch (JSONException ex) {
            Logger.e("PayOrderData", "Store to JSONObject failed for JSONException: ");
            return null;
        }

        // restore must decrypt with the matching EncryptUtils call before parsing.
        return EncryptUtils.encrypt(jsonObject.toString());
    }

    /**
     * 恢复
     *
     * @param storeString store string
     */
    @Override
    public void restore(String storeString) {
        // An empty decryption result leaves every field unchanged.
        String storeDec = EncryptUtils.decrypt(storeString);
        if (StringUtils.isEmpty(storeDec)) {
            Logger.e("PayOrderData", "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }

        try {
            // Every int key is required and is read in the same order as it was written. A missing
            // int key stops the restore there, so the fields read before it are updated and the rest
            // keep their old values. A null String field is not written by put, so its missing key
            // is read back as null.
            JSONObject jsonObject = new JSONObject(storeDec);
            state = jsonObject.getInt("state");
            orderType = jsonObject.getInt("orderType");
            payType = jsonObject.getInt("payType");
            orderId = jsonObject.optString("orderId", null);
            payVer = jsonObject.optString("payVer", null);
            payResult = jsonObject.optString("payResult", null);
            productType = jsonObject.getInt("productType");
            paySdkType = jsonObject.getInt("paySdkType");
            paySdkVer = jsonObject.optString("paySdkVer", null);
            accountId = jsonObject.optString("accountId", null);
            // The enum is written by put as its name and read back through valueOf; both sides must
            // agree on its form.
            String presentCardKind = jsonObject.optString("orderTypeForPresentCard", null);
            if (!StringUtils.isEmpty(presentCardKind)) {
                orderTypeForPresentCard = OrderKind.valueOf(presentCardKind);
            }
        } catch (JSONException ex) {
            Logger.e("PayOrderData", "Restore " + this.getClass().getSimpleName()
                + " failed! For the JSONException: ");
        }
    }

    /**
     * 订单信息转化为Json字符串
     *
     * @return 订单信息Json字符串
     */
    public String toJsonString() {
        // Unencrypted form of the same fields that store writes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", state);
            jsonObject.put("orderType", orderType);
            jsonObject.put("payType", payType);
            jsonObject.put("orderId", orderId);
            jsonObject.put("payVer", payVer);
            jsonObject.put("payResult", payResult);
            jsonObject.put("productType", productType);
            jsonObject.put("paySdkType", paySdkType);
            jsonObject.put("paySdkVer", paySdkVer);
            jsonObject.put("accountId", accountId);
            jsonObject.put("orderTypeForPresentCard", orderTypeForPresentCard);
        } catch (JSONException ex) {
            Logger.e("PayOrderData", "Store to JSONObject failed for PayOrderData: ");
            Logger.buildHeader("PayOrderData", "Details: " + ex.getMessage());
            return null;
        }

        return jsonObject.toString();
    }
}
