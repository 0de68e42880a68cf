/*
 * Holds one product package sent by the server and converts it to and from JSON; its fields are
 * the id, name, traffic, price, currency, detail, default flag, version and an optional discount.
 * fromJson builds a new instance from a response object. store and restore write and read a flat
 * JSON string with the same keys, and they nest the discount through ProductDiscount's own store
 * string. restore fills the current instance in place rather than returning a new one.
 */
package com.huawei.hiskytone.model.http.skytone.response;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 产品包
 */
public class ProductPackage implements Serializable, StorableItem {
    private static final long serialVersionUID = 321444361798023770L;

    private static final String TAG = "ProductPackage";

    /**
     * 产品包ID
     */
    private String id;

    /**
     * 产品包名称
     */
    private String name;

    /**
     * 流量
     */
    private int traffic;

    /**
     * 是否是默认产品包(0:不是; 1:是)
     */
    private int isDefault;

    /**
     * 价格
     */
    private int price;

    /**
     * 货币类型
     */
    private String currency;

    /**
     * 详情
     */
    private String detail;

    /**
     * 优惠
     */
    private ProductDiscount discount;

    /**
     * 产品包版本
     */
    private long ver;

    /**
     * The keys id, name, isDefault, price, currency, detail and ver are required, and a missing
     * one makes get* throw JSONException to the caller. traffic is read with optInt, so a missing
     * or non-numeric value becomes 0. A missing or non-object discount leaves discount null.
     */
    public static ProductPackage fromJson(JSONObject jo) throws JSONException {
        ProductPackage productPackage = new ProductPackage();
        productPackage.id = jo.getString("id");
        productPackage.name = jo.getString("name");
        productPackage.traffic = jo.optInt("traffic");
        productPackage.isDefault = jo.getInt("isDefault");
        productPackage.price = jo.getInt("price");
        productPackage.currency = jo.getString("currency");
        productPackage.detail = jo.getString("detail");
        productPackage.ver = jo.getLong("ver");
        final JSONObject discountJo = jo.optJSONObject("discount");
        if (discountJo != null) {
            productPackage.discount = ProductDiscount.decode(discountJo);
        }
        return productPackage;
    }

    /**
     * Sets the flag to 1, which getIsDefault then reports as the default package; unmarkDefault
     * sets it back to 0.
     */
    public void markDefault() {
        this.isDefault = 1;
    }

    public void unmarkDefault() {
        this.isDefault = 0;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public ProductDiscount getDiscount() {
        return discount;
    }

    public int getTraffic() {
        return traffic;
    }

    public long getVer() {
        return this.ver;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setDiscount(ProductDiscount discount) {
        this.discount = discount;
    }

    public void setTraffic(int traffic) {
        this.traffic = traffic;
    }

    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * Null or empty input is logged and leaves every field unchanged. Unlike fromJson, traffic is
     * read here with getInt, so the stored string must contain it.
     */
    @Override
    public void restore(String storeStr) {
        if (StringUtils3.isEmpty(storeStr)) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        // Fields are assigned one at a time. If a required key is missing, the fields set before
        // it keep their new values and the later ones keep their old values; the exception is only
        // logged.
        try {
            final JSONObject jo = new JSONObject(storeStr);
            this.id = jo.getString("id");
            this.name = jo.getString("name");
            this.traffic = jo.getInt("traffic");
            this.isDefault = jo.getInt("isDefault");
            this.price = jo.getInt("price");
            this.currency = jo.getString("currency");
            this.detail = jo.getString("detail");
            this.ver = jo.getLong("ver");
            // When there is no discount object, the current discount is kept rather than cleared.
            final JSONObject discountJo = jo.optJSONObject("discount");
            if (discountJo != null) {
                this.discount = ProductDiscount.decode(discountJo);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    /**
     * Writes the same keys that restore reads, and returns null if the JSON cannot be built.
     */
    @Override
    public String store() {
        JSONObject jo = new JSONObject();
        try {
            // With org.json, put with a null value removes the key, so a null string field is left
            // out of the output.
            jo.put("id", this.id);
            jo.put("name", this.name);
            jo.put("traffic", this.traffic);
            jo.put("isDefault", this.isDefault);
            jo.put("price", this.price);
            jo.put("currency", this.currency);
            jo.put("detail", this.detail);
            jo.put("ver", this.ver);
            if (this.discount != null) {
                // The discount is nested as an object parsed from its own store string, not as
                // plain text, which lets restore read it back with optJSONObject.
                jo.put("discount", new JSONObject(this.discount.store()));
            }
            return jo.toString();
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException: ");
            return null;
        }

    }
}
