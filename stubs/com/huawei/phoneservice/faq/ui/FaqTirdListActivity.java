/*
 * Stand-in for FaqTirdListActivity of the FAQ SDK (com.huawei.phoneservice.faq.ui), outside code
 * that no Maven registry serves: the older name of the third-level question list, with the same
 * arguments as FaqThirdListActivity.
 */
package com.huawei.phoneservice.faq.ui;

import android.app.Activity;

public class FaqTirdListActivity extends FaqSdkScreen {
    public static void start(Activity activity, String lanCode, String language, String title, String countryCode,
        String languageCode, String channel, String productCategoryCode, String country, String model, String level,
        String accessToken, String refreshToken, String appVersion, String shaSN, String romVersion,
        String emuiVersion, String osVersion, String callFunction, String wechatId, String weiboId, String picId) {
        launch(activity, FaqTirdListActivity.class, FaqThirdListActivity.KEYS, lanCode, language, title,
            countryCode, languageCode, channel, productCategoryCode, country, model, level, accessToken,
            refreshToken, appVersion, shaSN, romVersion, emuiVersion, osVersion, callFunction, wechatId, weiboId,
            picId);
    }
}
