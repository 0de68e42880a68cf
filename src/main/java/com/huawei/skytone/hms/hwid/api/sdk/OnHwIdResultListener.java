package com.huawei.skytone.hms.hwid.api.sdk;

import com.huawei.skytone.hms.hwid.model.CloudAccountRsp;

/**
 * 处理结果封装
 */
public interface OnHwIdResultListener {

    /**
     * 处理结果
     *
     * @param object 结果, 可能为 null
     */
    void onResult3(CloudAccountRsp object);
}
