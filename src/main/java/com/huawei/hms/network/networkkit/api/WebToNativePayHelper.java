/*
 * Routes URLs that a web page tries to open to native apps through Android intents, returning true
 * once a URL is handed off and false so the caller can treat it otherwise. Alipay and WeChat URLs
 * are recognised by PartnerSecurityPolicyHelper and started directly. handleOtherUrl handles dial
 * and mail links in every region and, outside Southeast Asia, partner schemes that the given
 * Policy allows.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.net.URISyntaxException;

public class WebToNativePayHelper {
    private static final String LOG_TAG = "WebToNativePay";

    public static boolean handleAlipayUrl(Context context, String url) {
        // Non-Alipay URLs and a null context both return false before any parsing.
        if (!PartnerSecurityPolicyHelper.isAlipaySchema(url) || context == null) {
            return false;
        }
        Logger2.debug(LOG_TAG, "handlerAlipay startActivity");
        try {
            // URI_INTENT_SCHEME lets the URL carry a whole intent, including action, extras and
            // target.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Clearing the component and selector makes the parsed intent resolve only by its own
            // action and data, and only to a browsable activity.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            context.startActivity(intent);
            return true;
        } catch (URISyntaxException e) {
            // A malformed intent URI and a missing handler are both logged and fall through to
            // false.
            Logger2.error(LOG_TAG, " handlerAlipay open zhifubao failed");
        } catch (ActivityNotFoundException e) {
            Logger2.error(LOG_TAG, "handlerAlipay ActivityNotFoundException");
        }
        return false;
    }

    @SuppressLint("WrongConstant")
    public static boolean handleOtherUrl(Activity activity, String url, Policy policy) {

        Logger2.debug(LOG_TAG, "handlerOther url");
        // A dead or finishing activity stops the method before the URL is read.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(LOG_TAG, "handlerOther activity is invalid");
            return false;
        }

        if (url.startsWith("tel:")) {
            Logger2.debug(LOG_TAG, "handlerOther tel");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            // NEW_TASK lets the dialer open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.startActivitySafely(activity, intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            Logger2.debug(LOG_TAG, "handlerOther mailto");
            // Unlike the other branches, this calls startActivity directly, so a missing mail
            // handler is not caught here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } else if (!VSimContext.getInstance().isSoutheastAsia()) {
            if (url.startsWith("huizuche:")) {
                Logger2.debug(LOG_TAG, "handlerOther huizuche");
                // Partner schemes open only when the Policy lists them, as checked by hasSchema.
                if (PartnerSecurityPolicyHelper.hasSchema(policy, url)) {
                    BaseActivity.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                    return true;
                }
            }

            if (url.startsWith("hiapp:")) {
                Logger2.debug(LOG_TAG, "handlerOther hiapp");
                if (PartnerSecurityPolicyHelper.hasSchema(policy, url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(0);
                    BaseActivity.startActivitySafely(activity, intent);
                    return true;
                }
            }

            // Any other scheme the Policy allows is opened in a new task with read permission on
            // the URI granted.
            if (PartnerSecurityPolicyHelper.hasSchema(policy, url)) {
                Logger2.debug(LOG_TAG, "haveSchema host = " + WebUrlHelper.decodeUrlOrEmpty(url));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                BaseActivity.startActivitySafely(activity, intent);
                return true;
            }
        }
        return false;
    }

    public static boolean handleWechatUrl(Context context, String url) {
        // Non-WeChat URLs and a null context return false without starting anything.
        if (!PartnerSecurityPolicyHelper.isWeixinSchema(url) || context == null) {
            return false;
        }
        Logger2.debug(LOG_TAG, "handlerWechat startActivity");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Unlike the Alipay path, the URL is used as plain VIEW data, not parsed into a full
        // intent.
        intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(LOG_TAG, "handlerWechat ActivityNotFoundException");
        }
        return false;
    }
}
