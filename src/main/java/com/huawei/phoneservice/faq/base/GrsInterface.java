package com.huawei.phoneservice.faq.base;

import java.util.Map;

/**
 * grs 回调
 */
public interface GrsInterface {

    /**
     * call success
     * @param url map
     */
    void onCallBackSuccess(Map<String, String> url);

    /**
     * call error
     * @param error code
     */
    void onCallBackFail(int error);
}
