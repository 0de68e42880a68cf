/*
 * Stand-in for FaqThirdListActivity of the FAQ SDK (com.huawei.phoneservice.faq.ui), outside code
 * that no Maven registry serves: the third-level question list of a category, as a plain screen
 * (see FaqSdkScreen).
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;

public class FaqThirdListActivity extends FaqSdkScreen {
    static final String[] KEYS = {"lanCode", "language", "title", "countryCode", "languageCode", "channel",
        "productCategoryCode", "country", "model", "level", "accessToken", "refreshToken", "appVersion", "shaSN",
        "romVersion", "emuiVersion", "osVersion", "callFunction", "wechatId", "weiboId", "picId"};

    public static void start(Activity activity, String lanCode, String language, String title, String countryCode,
        String languageCode, String channel, String productCategoryCode, String country, String model, String level,
        String accessToken, String refreshToken, String appVersion, String shaSN, String romVersion,
        String emuiVersion, String osVersion, String callFunction, String wechatId, String weiboId, String picId) {
        launch(activity, FaqThirdListActivity.class, KEYS, lanCode, language, title, countryCode, languageCode,
            channel, productCategoryCode, country, model, level, accessToken, refreshToken, appVersion, shaSN,
            romVersion, emuiVersion, osVersion, callFunction, wechatId, weiboId, picId);
    }
}
