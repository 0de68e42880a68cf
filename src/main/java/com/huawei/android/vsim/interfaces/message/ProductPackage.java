/*
 * Holds one package offer (id, name, traffic, default flag, price, currency, detail, version and
 * an optional discount) and moves it between JSON and the object. fromJson builds a new instance
 * from a server JSON object. store and restore, from Storable, write the same keys to a string and
 * read them back into an existing instance. Version travels under the key "ver", and the discount
 * is a nested object decoded by ProductDiscount.decodeDiscount. markAsDefault and clearDefault
 * switch the isDefault flag between 1 and 0.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐信息
 */
public class ProductPackage implements Serializable, Storable {
    private static final long serialVersionUID = 321444361798023770L;

    private String id;
    private String name;
    private int traffic;
    /**
     * Kept as an int flag rather than a boolean; markAsDefault sets it to 1 and clearDefault sets
     * it to 0.
     */
    private int isDefault;
    private int price;
    private String currency;
    private String detail;
    private long version;
    // 套餐优惠
    private ProductDiscount discount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTraffic() {
        return traffic;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDetail() {
        return detail;
    }

    public long getVersion() {
        return version;
    }

    public ProductDiscount getDiscount() {
        return discount;
    }

    /**
     * 从JSON解码套餐
     *
     * @param jo 套餐jo
     * @return 新建的套餐对象
     * @throws JSONException 必填字段缺失时
     */
    public static ProductPackage fromJson(JSONObject jo) throws JSONException {
        ProductPackage productPackage = new ProductPackage();
        productPackage.id = jo.getString("id");
        productPackage.name = jo.getString("name");
        // traffic is the only optional number here: optInt gives 0 when the key is missing,
        // whereas restore uses getInt and fails without it.
        productPackage.traffic = jo.optInt("traffic");
        productPackage.isDefault = jo.getInt("isDefault");
        productPackage.price = jo.getInt("price");
        productPackage.currency = jo.getString("currency");
        productPackage.detail = jo.getString("detail");
        productPackage.version = jo.getLong("ver");
        // A missing or non-object "discount" leaves discount null on the new package.
        JSONObject discountJson = jo.optJSONObject("discount");
        if (discountJson != null) {
            productPackage.discount = ProductDiscount.decodeDiscount(discountJson);
        }
        return productPackage;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("traffic", traffic);
            jsonObject.put("isDefault", isDefault);
            jsonObject.put("price", price);
            jsonObject.put("currency", currency);
            jsonObject.put("detail", detail);
            jsonObject.put("ver", version);
            if (discount != null) {
                // The discount's own stored string is parsed back into an object, so it nests as
                // JSON rather than as a quoted string.
                JSONObject discountJson = new JSONObject(discount.store());
                jsonObject.put("discount", discountJson);
            }
        } catch (JSONException exception) {
            Logger.e("ProductPackage", "Store to JSONObject failed for JSONException: ");
            // Callers get null rather than a partial string when any put fails.
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * 还原
     *
     * @param store String
     */
    @Override
    public void restore(String store) {
        // Null or empty input leaves every field unchanged.
        if (StringUtils.isEmpty(store)) {
            Logger.e("ProductPackage", "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(store);

            // Fields are assigned in this order. If a later key is missing, the earlier fields
            // already hold the new values and the rest keep their old ones, and the exception is
            // only logged.
            id = jsonObject.getString("id");
            name = jsonObject.getString("name");
            traffic = jsonObject.getInt("traffic");
            isDefault = jsonObject.getInt("isDefault");
            price = jsonObject.getInt("price");
            currency = jsonObject.getString("currency");
            detail = jsonObject.getString("detail");
            version = jsonObject.getLong("ver");

            JSONObject discountJson = jsonObject.optJSONObject("discount");
            // When the stored string has no discount, any discount already on this object is kept
            // rather than cleared.
            if (discountJson != null) {
                discount = ProductDiscount.decodeDiscount(discountJson);
            }
        } catch (JSONException exception) {
            Logger.e("ProductPackage", "Restore " + getClass().getSimpleName() + " failed! For the JSONException: ");
        }
    }

    public void markAsDefault() {
        isDefault = 1;
    }

    public void clearDefault() {
        isDefault = 0;
    }
}
