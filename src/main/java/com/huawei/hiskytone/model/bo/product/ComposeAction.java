package com.huawei.hiskytone.model.bo.product;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * Routes one untyped result to one of two typed callbacks. A ComponentBehaviorList goes to the sq
 * callback, and a Product2 goes to the response callback. Anything else, including null, is only
 * logged. Both callbacks are fixed by the public constructor, and the private no-argument
 * constructor prevents creating an instance without them.
 */
public class ComposeAction implements ResultCallback10 {

    private static final String TAG = "ComposeAction";

    ResultCallback10<ComponentBehaviorList> sqCallback;

    ResultCallback10<Product2> responseCallback;

    /**
     * 处理sq结果的回调
     * @return 回调
     */
    public ResultCallback10<ComponentBehaviorList> getSqCallback() {
        return sqCallback;
    }

    /**
     * 处理Product2结果的回调
     * @return 回调
     */
    public ResultCallback10<Product2> getResponseCallback() {
        return responseCallback;
    }

    @Override
    public void call(Object result) {
        // instanceof is false for null, so a null result falls through to the final branch and is
        // only logged.
        if (result instanceof ComponentBehaviorList) {
            ComponentBehaviorList queriedSq = ClassCastUtils.cast(result, ComponentBehaviorList.class);
            // The callback is invoked without a null check, so a callback for any result type that
            // can arrive here must have been passed non-null to the constructor.
            sqCallback.call(queriedSq);
        } else if (result instanceof Product2) {
            Product2 queriedResponse = ClassCastUtils.cast(result, Product2.class);
            responseCallback.call(queriedResponse);
        } else {
            Logger.i(TAG, "do nothing .");
        }

    }

    private ComposeAction() {
    }

    public ComposeAction(ResultCallback10<Product2> responseCallback,
        ResultCallback10<ComponentBehaviorList> sqCallback) {
        this.responseCallback = responseCallback;
        this.sqCallback = sqCallback;
    }
}
