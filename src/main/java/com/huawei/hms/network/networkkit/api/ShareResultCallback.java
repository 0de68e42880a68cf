package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.hiskytone.model.share.ShareEntity;

/**
 * 处理分享结果的回调接口
 */
public interface ShareResultCallback {

    /**
     * 处理分享结果
     *
     * @param entity    分享实体对象
     * @param callback  分享结果
     * @param mode      分享模式
     * @throws ApiFailureException ApiFailureException
     */
    void onShareResult(ShareEntity entity, IntPairCallback callback, ShareConfiguration mode) throws ApiFailureException;
}
