/*
 * Queries the virtual SIM service for a product's detail, its coverage, top countries and the
 * product list, and hands each answer back to the caller. Product detail goes through the server
 * interface with an anonymous listener that turns the raw response into a CommonResult carrying a
 * status code and posts it with postResult. Coverage and top-country queries wrap the caller's
 * listener in WeakResultListener, which passes data through only on code 0. The product list comes
 * back as a Promise whose result goes straight to the caller's consumer.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.GetProductRsp;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.interfaces.message.TopCountry;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.hiskytone.callback.ResultListenerWrapper;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import lombok.NonNull;

/**
 * 产品列表查询
 */
public class ProductListQueryLogic extends ResultListenerWrapper {
    static {
        // Runs once, when the class loads, so the tag is set up before any query logs under this
        // class name.
        Logger.addTag(ProductListQueryLogic.class.getSimpleName(), "vsimproduct");
    }

    /**
     * 查询产品详情
     */
    public static void queryProductDetail(String mcc, String iccid,
                                          String id, ResultListenerAdapter<CommonResult<Product>> adapter) {
        Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail ");
        // Uses the same 120000L timeout value as the coverage and top-country queries; the
        // listener's onTimeout fires instead of onResult if it expires.
        VSim.getInstance().getServerInterface()
                .queryProductDetail(mcc, iccid, id, createDetailListener(adapter), 120000L);
    }

    @NonNull
    private static ThreadExecutor.OnResultListener<GetProductRsp> createDetailListener(ResultListenerAdapter<CommonResult<Product>> adapter) {
        return new ThreadExecutor.OnResultListener<GetProductRsp>() {

            @Override
            public void onResult(GetProductRsp rsp) {
                handleProductRsp(rsp);
            }

            public void handleProductRsp(GetProductRsp rsp) {
                // The result starts empty and every exit, including the early returns, posts it
                // from the finally block, so each onResult call gives the adapter one result. A
                // null response gives code -1, a non-zero server code is passed on unchanged, and
                // a missing product gives 85001.
                CommonResult<Product> result = new CommonResult<Product>();
                try {
                    if (rsp == null) {
                        result.setCode(-1);
                        Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail fail, GetProductRsp empty.");
                        return;
                    }

                    int code = rsp.getCode();
                    if (code != 0) {
                        result.setCode(code);
                        Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail fail, code:" + code);
                        return;
                    }

                    Product product = rsp.getProduct();
                    if (product == null) {
                        result.setCode(85001);
                        Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail fail, no match product detail");
                        return;
                    }
                    // Only a response with code 0 and a non-null product reaches this point and
                    // carries data.
                    result.setCode(0);
                    result.setData(product);
                    Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail success");
                } finally {
                    postResult(adapter, result);
                }
            }

            @Override
            public void onTimeout() {
                Logger.info(ProductListQueryLogic.class.getSimpleName(), "queryProductDetail onTimeout");
                // Unlike the failure paths in handleProductRsp, which leave the data unset, a
                // timeout posts code 90000 together with a new, empty Product.
                postResult(adapter, buildCommonResult(90000, new Product()));
            }
        };
    }

    /**
     * 查询服务范围
     */
    public void queryCoverage(ResultListener<CommonResult<CoverageData>> rstListener) {
        // A null listener means the service is never called at all, so nothing is queried and
        // nothing is reported.
        if (rstListener == null) {
            return;
        }
        VSim.getInstance().getVSimService().queryCoverage(new WeakResultListener<>(rstListener), 120000L);
    }

    /**
     * 查询热门国家
     */
    public void queryTopCountries(ResultListener<CommonResult<List<TopCountry>>> rstListener) {
        if (rstListener == null) {
            return;
        }
        VSim.getInstance().getVSimService().queryTopCountries(false, new WeakResultListener<>(rstListener), 120000L);
    }

    /**
     * 查询产品列表
     */
    public void queryProducts(String mcc, boolean useCache, Consumer<Promise.Result<CommonResult<Products>>> consumer) {
        Promise<CommonResult<Products>> promise = VSim.getInstance().getVSimService().queryProducts(0, mcc, useCache);
        // When no promise is returned, the consumer is never called, so the caller gets no result
        // for this query.
        if (promise == null) {
            Logger.warn(ProductListQueryLogic.class.getSimpleName(), "promise is null");
            return;
        }
        promise.thenAccept(consumer);
    }

    /**
     * 将结果转发给监听器，非成功结果不携带数据
     *
     * @param <T> 泛型
     */
    static class WeakResultListener<T> implements ResultListener<CommonResult<T>> {
        /**
         * A plain reference to the caller's listener. Both public queries reject a null listener
         * before wrapping it.
         */
        private ResultListener<CommonResult<T>> rstListener;

        WeakResultListener(ResultListener<CommonResult<T>> rstListener) {
            this.rstListener = rstListener;
        }

        @Override
        public void onResult(CommonResult<T> commonResult) {
            if (rstListener == null) {
                Logger.error(ProductListQueryLogic.class.getSimpleName(),
                        "WeakResultListener rstListener is null");
                return;
            }
            // A missing result is reported as code -1 with null data, so the caller still gets a
            // callback.
            if (commonResult == null) {
                Logger.error(ProductListQueryLogic.class.getSimpleName(),
                        "WeakResultListener  result is null");
                postCommonResult(rstListener, -1, null);
                return;
            }
            Logger.info(ProductListQueryLogic.class.getSimpleName(),
                    "WeakResultListener  result" + commonResult.getCode());
            // On success the data is passed on. For any other code, for example 5, the listener
            // gets code 5 with null data.
            if (commonResult.getCode() == 0) {
                postCommonResult(rstListener, commonResult.getCode(),
                        commonResult.getData());
            } else {
                postCommonResult(rstListener, commonResult.getCode(), null);
            }
        }

        @Override
        public void onTimeout() {
            Logger.info(ProductListQueryLogic.class.getSimpleName(), "WeakResultListener onTimeout");
            // A timeout is reported the same way as a missing result: code -1 with no data.
            postCommonResult(rstListener, -1, null);
        }
    }
}
