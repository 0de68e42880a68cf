/*
 * Turns taps on the about screen's phone, email and website entries into actions, using the number
 * and addresses held in the AboutInfoViewModel. Each click handler reads its value from that model
 * when the click happens, so later changes to the model are picked up. The email and website
 * handlers first check that the activity is still alive before launching anything.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AboutInfoViewModel;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;

/**
 * 关于界面的自定义事件响应。
 *
 */
public class AboutWebViewEventHandler extends BaseEventHandler {
    private static final String TAG = "AboutWebViewActivityEventHandler";

    // 添加邮件标识
    private static final String MAILTO_PREFIX = "mailto:";

    // 添加HTTP标识
    private static final String HTTP_PREFIX = "http://";

    // 包含关于界面的VM信息
    private final AboutInfoViewModel aboutInfo;

    private final BaseActivity activity2;

    /**
     * The liveness check here only logs. The handler is built and keeps the activity either way,
     * so each launching handler repeats the check before calling startActivity.
     */
    AboutWebViewEventHandler(BaseActivity activity, AboutInfoViewModel info) {
        super(activity);
        activity2 = activity;
        aboutInfo = info;
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "mAboutActivity invalid.");
        }
    }

    /**
     * 添加拨打电话的点击事件
     *
     * @param view view
     */
    public void onTelephoneClick(View view) {
        Logger2.debug(TAG, "onclick telephone");
        // No liveness or empty check happens here; the number goes to UiUtils.callPhone exactly as
        // the model returns it.
        UiUtils.callPhone(aboutInfo.getCallNumber());
    }

    /**
     * 添加Email的点击事件
     *
     * @param view view
     */
    public void onEmailClick(View view) {
        Logger2.debug(TAG, "onclick email");
        if (!ActivityUtils2.isActivityAlive(activity2)) {
            Logger2.debug(TAG, "onEmailClick mAboutActivity is invalid");
            return;
        }
        String emailAddress = aboutInfo.getEmailAddress();
        String email = MAILTO_PREFIX + ((StringUtils3.isEmpty(emailAddress) || StringUtils3.isEmpty(emailAddress.trim())) ? ""
            : emailAddress.trim());
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(email));
        activity2.startActivity(intent);
    }

    /**
     * 添加网址的点击事件
     *
     * @param view view
     */
    public void onWebsiteClick(View view) {
        Logger2.debug(TAG, "onclick officialnet");
        if (!ActivityUtils2.isActivityAlive(activity2)) {
            Logger2.debug(TAG, "onWebSiteClick mAboutActivity is invalid");
            return;
        }
        String webSite = aboutInfo.getWebAddress();
        String website = StringUtils3.isEmpty(webSite) || TextUtils.isEmpty(webSite.trim())
            ? "" : HTTP_PREFIX + webSite.trim();
        if (TextUtils.isEmpty(website)) {
            Logger2.warn(TAG, "onWebSiteClick website is empty");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content = Uri.parse(website);
        intent.setData(content);
        activity2.startActivity(intent);
    }
}
