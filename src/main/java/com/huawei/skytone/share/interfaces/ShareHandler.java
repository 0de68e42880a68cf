package com.huawei.skytone.share.interfaces;

import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.skytone.share.error.ShareException;
import com.huawei.hiskytone.model.share.ShareEntity;

/**
 * 具体实现分享的处理器
 *
 */
public interface ShareHandler {
    /**
     * 处理分享
     *
     * @param content           分享内容
     * @param onShareListener   分享回调
     * @param configuration     分享配置
     */
    void share2(ShareEntity content, OnShareListener onShareListener, ShareConfiguration configuration) throws ShareException;
}
