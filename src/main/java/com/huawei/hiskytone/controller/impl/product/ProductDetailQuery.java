/*
 * Requests one product's details asynchronously through SkytoneFacade and delivers a
 * CommonResult<Product2> to the caller's listener. queryProductDetail sends the request with a
 * two-minute timeout and a callback built by createDetailCallback. That callback maps the response
 * into a result code and data, then posts it with postValue inherited from ResultCallbacks.
 */
package com.huawei.hiskytone.controller.impl.product;

import com.huawei.hiskytone.facade.message.GetProductRsp;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;

import lombok.NonNull;

/**
 * 套餐详情查询服务
 *
 */
public class ProductDetailQuery extends ResultCallbacks {
    private static final String TAG = "ProductListQueryLogic";

    /**
     * 2 * 60 * 1000 = 120000 ms, passed to getProductAsync as the request timeout.
     */
    private static final int TIMEOUT_MS = 2 * 60 * 1000;

    static {
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * onResult posts once, through its finally block, and onTimeout posts its own result; the
     * listener learns the outcome only from the code in the posted CommonResult.
     */
    @NonNull
    private static AbstractThreadPool.Callback<GetProductRsp> createDetailCallback(
            SimpleResultListener<CommonResult<Product2>> listener) {
        return new AbstractThreadPool.Callback<GetProductRsp>() {
            @Override
            public void onResult(GetProductRsp data) {
                final CommonResult<Product2> result = new CommonResult<>();
                // The early returns still reach finally, so the listener receives the code set
                // just before. That is -1 for no response, the server code when it is non-zero,
                // 85001 when no product is present, and 0 with the product on success.
                try {
                    if (data == null) {
                        result.setCode(-1);
                        Logger2.info(TAG, "queryProductDetail fail, GetProductRsp empty.");
                        return;
                    }

                    int code = data.getCode();
                    if (code != 0) {
                        result.setCode(code);
                        Logger2.info(TAG, "queryProductDetail fail, code:" + code);
                        return;
                    }

                    Product2 product = data.getProduct();
                    if (product == null) {
                        result.setCode(85001);
                        Logger2.info(TAG, "queryProductDetail fail, no match product detail");
                        return;
                    }

                    result.setCode(0);
                    result.setData(product);
                    Logger2.info(TAG, "queryProductDetail success");
                } finally {
                    postValue(listener, result);
                }
            }

            @Override
            public void onTimeout() {
                Logger2.info(TAG, "queryProductDetail onTimeout");
                // A timeout reports code 90000 with an empty Product2 rather than null data.
                postValue(listener, newResult(90000, new Product2()));
            }
        };
    }

    /**
     * 查询特定套餐详情
     *
     * @param productId 套餐id
     * @param appId app的id
     * @param countryCode 国家代码
     * @param listener 响应
     */
    public static void queryProductDetail(String productId, String appId, String countryCode,
                                          SimpleResultListener<CommonResult<Product2>> listener) {
        Logger2.info(TAG, "queryProductDetail ");

        SkytoneFacade.get().getProductAsync(productId, appId, countryCode,
            createDetailCallback(listener), TIMEOUT_MS);
    }
    

}
