/*
 * Holds the state of one payment order and persists it as encrypted JSON. The state covers
 * account, order id and kind, pay type and version, SDK type and version, product type, result and
 * state. store writes all eleven fields under fixed keys and encrypts the text with CipherUtils'
 * default alias. restore decrypts, parses and reads the same keys back, so key names and the
 * stored form of orderKind must stay in step between the two. toJsonString builds the same JSON
 * without encryption.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.constants.OrderKind;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CipherUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付订单相关信息数据
 */

public class PayOrderData implements Serializable, StorableItem {

    /**
     * A fixed id keeps Java serialization of earlier stored instances compatible while the fields
     * are unchanged.
     */
    private static final long serialVersionUID = -6104460091039801972L;

    private static final String LOG_TAG = "PayOrderData";

    private String accountId;

    private String orderId;

    /**
     * A new object starts as PACKAGE_ORDER, and restore keeps this value when the stored kind is
     * missing or empty.
     */
    private OrderKind orderKind = OrderKind.PACKAGE_ORDER;

    private int orderType;

    private String payResult = null;

    private int payType;

    private String payVer;

    private int paySdkType;

    private String paySdkVer;

    private int productType;

    private int state;

    public PayOrderData() {
    }

    /**
     * Sets only order and product type; the string fields stay null and the other ints stay 0
     * until set.
     */
    public PayOrderData(int orderType, int productType) {
        this.orderType = orderType;
        this.productType = productType;
    }

    /**
     * Resets only the per-payment fields; accountId, productType, state and orderKind keep their
     * values.
     */
    public void clear() {
        this.orderType = 0;
        this.payType = 0;
        this.orderId = null;
        this.payVer = null;
        this.payResult = null;
        this.paySdkType = 0;
        this.paySdkVer = null;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public OrderKind getOrderKind() {
        return orderKind;
    }

    public String getPayResult() {
        return payResult;
    }

    public int getPaySdkType() {
        return paySdkType;
    }

    public String getPaySdkVer() {
        return paySdkVer;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayVer() {
        return payVer;
    }

    public int getProductType() {
        return productType;
    }

    public int getState() {
        return state;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderKind(OrderKind orderKind) {
        this.orderKind = orderKind;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPaySdkType(int paySdkType) {
        this.paySdkType = paySdkType;
    }

    public void setPaySdkVer(String paySdkVer) {
        this.paySdkVer = paySdkVer;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPayVer(String payVer) {
        this.payVer = payVer;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Writes the same keys as store but returns plain, unencrypted JSON text.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
            json.put("orderType", orderType);
            json.put("payType", payType);
            json.put("orderId", orderId);
            json.put("payVer", payVer);
            json.put("payResult", payResult);
            json.put("productType", productType);
            json.put("paySdkType", paySdkType);
            json.put("paySdkVer", paySdkVer);
            json.put("accountId", accountId);
            // The key name orderTypeForPresentCard holds orderKind, and restore reads it back
            // under that same key.
            json.put("orderTypeForPresentCard", orderKind);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for PayOrderData: ");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
            // Callers get null rather than partial JSON when any put fails.
            return null;
        }
        return json.toString();
    }

    @Override
    public void restore(String data) {
        // The input must be text produced by store, because it is decrypted before it is parsed.
        String storeString = CipherUtils.decryptWithDefaultAlias(data);
        // Decryption that yields nothing leaves every field unchanged and only logs the failure.
        if (StringUtils3.isEmpty(storeString)) {
            Logger2.error(LOG_TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
        } else {
            try {
                JSONObject json = new JSONObject(storeString);
                // Fields are set one by one, so a JSONException part way leaves the earlier fields
                // updated and the later ones unchanged. With org.json, a null string field is
                // never written by put, so its missing key is read back as null.
                state = json.getInt("state");
                orderType = json.getInt("orderType");
                payType = json.getInt("payType");
                // optString with a null default keeps a missing string key as null instead of
                // turning it into an empty string.
                orderId = json.optString("orderId", null);
                payVer = json.optString("payVer", null);
                payResult = json.optString("payResult", null);
                productType = json.getInt("productType");
                paySdkType = json.getInt("paySdkType");
                paySdkVer = json.optString("paySdkVer", null);
                accountId = json.optString("accountId", null);
                // The enum is written by put as its name and read back through valueOf.
                String kind = json.optString("orderTypeForPresentCard", null);
                // A missing or empty kind keeps the current orderKind.
                if (!StringUtils3.isEmpty(kind)) {
                    // A name that is not an OrderKind constant makes valueOf throw
                    // IllegalArgumentException, which the JSONException handler below does not
                    // catch.
                    orderKind = OrderKind.valueOf(kind);
                }
            } catch (JSONException e) {
                // Only the message is logged here, and the fields already read before the failure
                // keep their new values.
                Logger2.error(LOG_TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException: ");
            }
        }
    }

    /**
     * Produces the string that restore expects: JSON under the eleven keys, then encrypted with
     * the default alias.
     */
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state);
            json.put("orderType", orderType);
            json.put("payType", payType);
            json.put("orderId", orderId);
            json.put("payVer", payVer);
            json.put("payResult", payResult);
            json.put("productType", productType);
            json.put("paySdkType", paySdkType);
            json.put("paySdkVer", paySdkVer);
            json.put("accountId", accountId);
            json.put("orderTypeForPresentCard", orderKind);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "Store to JSONObject failed for JSONException: ");
            // A null result means nothing was encrypted, so callers must handle null before
            // storing.
            return null;
        }
        return CipherUtils.encryptWithDefaultAlias(json.toString());
    }
}
