/*
 * Sends URLs opened in an H5 page to native apps. Each static method returns true only after it
 * has passed an Intent to be started, and false when the URL is not one it handles or the launch
 * could not start. WeChat and Alipay URLs must pass PartnerSecurityPolicyHelper's checks, and in
 * handleOtherUrl every scheme except tel: and mailto: must match a schema in the given Policy.
 */
package com.huawei.hiskytone.logic.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.hiskytone.utils.PartnerSecurityPolicyHelper;
import com.huawei.hiskytone.utils.WebUrlHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.net.URISyntaxException;

/**
 * h5页来跳转到原生界面流程
 *  目前支持微信支付、支付宝支付、其它
 * 
 */
public class WebToNativePay {

    private static final String TAG = "WebToNativePay";

    /**
     * 处理微信专区支付
     * 
     * @param url url地址
     */
    public static boolean handleWechatUrl(Context context, String url) {
        // A null context or a URL that is not a WeChat pay URL returns false before any Intent is
        // built.
        if (!(PartnerSecurityPolicyHelper.isWeixinPayUrl(url) && null != context)) {
            return false;
        }
        Logger.debug(TAG, "handlerWechat startActivity");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            // If no installed app handles the ACTION_VIEW intent, the exception is caught and
            // false is returned.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "handlerWechat ActivityNotFoundException");
            return false;
        }
    }

    /**
     * 处理支付宝支付
     */
    public static boolean handleAlipayUrl(Context context, String url) {
        if (!(PartnerSecurityPolicyHelper.isAlipayUrl(url) && null != context)) {
            return false;
        }
        Logger.debug(TAG, "handlerAlipay startActivity");

        try {
            // URI_INTENT_SCHEME turns an intent-style URL into a full Intent. Adding BROWSABLE and
            // clearing the component and selector means the URL cannot name an explicit target,
            // and only activities that accept browsable view intents can receive it.
            Intent viewIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            viewIntent.setComponent(null);
            viewIntent.setSelector(null);
            context.startActivity(viewIntent);
            return true;
        } catch (URISyntaxException e) {
            Logger.error(TAG, " handlerAlipay open zhifubao failed");
            return false;
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "handlerAlipay ActivityNotFoundException");
            return false;
        }
    }

    /**
     * 处理其它的url
     *
     * @param activity activity
     * @param url url地址
     * 
     * @return true表示处理成功，false表示处理失败
     */
    @SuppressLint("WrongConstant")
    public static boolean handleOtherUrl(Activity activity, String url, Policy policy) {
        Logger.debug(TAG, "handlerOther url");
        // An activity that BaseActivity reports as invalid returns false before the URL is read.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "handlerOther activity is invalid");
            return false;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        if (url.startsWith("tel:")) {
            Logger.debug(TAG, "handlerOther tel");
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseActivity.safeStartActivity(activity, intent);
            return true;
        } else if (url.startsWith("mailto:")) {
            Logger.debug(TAG, "handlerOther mailto");
            // Unlike the other branches this calls startActivity directly, so if no mail app is
            // installed, ActivityNotFoundException reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        if (url.startsWith("huizuche:")) {
            Logger.debug(TAG, "handlerOther huizuche");
            // If the policy has no matching schema, this URL falls through to the general check
            // below, which runs the same test and so also fails, giving false.
            if (PartnerSecurityPolicyHelper.hasMatchingSchema(policy, url)) {
                BaseActivity.safeStartActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        }
        if (url.startsWith("hiapp:")) {
            Logger.debug(TAG, "handlerOther hiapp");
            if (PartnerSecurityPolicyHelper.hasMatchingSchema(policy, url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(0);
                BaseActivity.safeStartActivity(activity, intent);
                return true;
            }
        }
        // Any other scheme that the policy lists is opened with ACTION_VIEW.
        if (PartnerSecurityPolicyHelper.hasMatchingSchema(policy, url)) {
            Logger.debug(TAG, "haveSchema host = " + WebUrlHelper.getAuthority(url));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(0);
            BaseActivity.safeStartActivity(activity, intent);
            return true;
        }
        // false leaves the URL for the caller to handle.
        return false;
    }
}
