/*
 * Constants for sharing: a result extra key and callback action, numeric share types 0 to 2, and
 * package names used to target messaging and social apps.
 */
package com.huawei.hms.network.networkkit.api;

public interface ShareConstants {
    String WEIXIN_RESULT_KEY = "weixin_result";
    String WEIXIN_CALLBACK_ACTION = "com.example.wealthapp.share.action.WEIXIN_CALLBACK";

    int SHARE_TYPE_TEXT = 0;
    int SHARE_TYPE_IMAGE = 1;
    int SHARE_TYPE_WEBPAGE = 2;
    String WECHAT_PACKAGE = "com.tencent.mm";
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String MMS_PACKAGE = "com.android.mms";
    String WEIBO_PACKAGE = "com.sina.weibo";
    String WORKS_PACKAGE = "com.huawei.works";
    String WEBPAGE_TYPE = "webpage";
}
