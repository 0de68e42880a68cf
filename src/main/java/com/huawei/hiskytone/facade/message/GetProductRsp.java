/*
 * Decodes a product response. On code 0 it takes the required "product" object and hands it to
 * Product2.decode, storing the result for getProduct. decode returns null on both paths.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.Product2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取产品信息返回类
 *
 */
public class GetProductRsp extends VSimResponse {

    private Product2 product; // 产品信息

    public Product2 getProduct() {
        return product;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject rspJson = super.decode(content);
            if (getCode() != 0) {
                return null;
            }
            // getJSONObject throws when "product" is absent or not an object. That becomes
            // SkytoneResDecodeException and leaves product null.
            JSONObject productJson = rspJson.getJSONObject("product");
            product = Product2.decode(productJson);
            return null;
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetProductRsp");
        }
    }
}
