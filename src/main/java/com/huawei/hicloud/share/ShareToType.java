/*
 * Target platforms passed to ShareEntity's getShareUrl and getShareDescription; WEBPAGE share text
 * uses SHARE_TO_URLINK.
 */
package com.huawei.hicloud.share;

public enum ShareToType {
    /**
     * 分享到微信
     */
    SHARE_TO_WEIXIN,
    /**
     * 分享到微信朋友圈
     */
    SHARE_TO_MOMENTS,
    /**
     * 分享到QQ
     */
    SHARE_TO_QQ,
    /**
     * 分享到QQ空间
     */
    SHARE_TO_QQZONE,
    /**
     * 分享到URLINK
     */
    SHARE_TO_URLINK,
}
