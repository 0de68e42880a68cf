/*
 * Decodes the product from a successful reply. A code of 0 requires a product object, and its
 * absence raises a decode exception; other codes leave the product null.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductRsp extends VSimResponse {
    private Product product;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        try {
            JSONObject obj = super.decode(body);
            if (getCode() == 0) {
                // Product parsing is delegated to Product.decodeProduct, and any JSONException
                // from it is wrapped below.
                product = Product.decodeProduct(obj.getJSONObject("product"));
            }
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetProductRsp");
        }
        return null;
    }

    public Product getProduct() {
        return product;
    }
}
