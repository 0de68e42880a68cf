/*
 * Stand-in for FaqQuestionDetailActivity of the FAQ SDK (com.huawei.phoneservice.faq.ui), outside
 * code that no Maven registry serves: one question's answer page (its "url" and "knowledgeId"), as
 * a plain screen (see FaqSdkScreen).
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;

public class FaqQuestionDetailActivity extends FaqSdkScreen {
    private static final String[] KEYS = {"lanCode", "language", "title", "url", "model", "knowledgeId", "country",
        "level", "accessToken", "refreshToken", "channel", "appVersion", "shaSN", "romVersion", "emuiVersion",
        "osVersion", "countryCode", "callFunction", "isFromSdk", "wechatId", "weiboId", "picId", "extra"};

    public static void start(Activity activity, String lanCode, String language, String title, String url,
        String model, String knowledgeId, String country, String level, String accessToken, String refreshToken,
        String channel, String appVersion, String shaSN, String romVersion, String emuiVersion, String osVersion,
        String countryCode, String callFunction, boolean isFromSdk, String wechatId, String weiboId, String picId,
        String extra) {
        launch(activity, FaqQuestionDetailActivity.class, KEYS, lanCode, language, title, url, model, knowledgeId,
            country, level, accessToken, refreshToken, channel, appVersion, shaSN, romVersion, emuiVersion,
            osVersion, countryCode, callFunction, isFromSdk, wechatId, weiboId, picId, extra);
    }
}
