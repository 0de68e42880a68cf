/*
 * Handles clicks on an About web page. At click time it reads the website, phone number and email
 * address from AboutWebViewModel, then hands each to a system intent or to UiUtils.callPhone. The
 * website and email handlers first check that the activity is still valid; the phone handler does
 * not.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.AboutWebViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 关于act事件处理器
 *
 */
public class AboutWebViewActivityEventHandler extends BaseEventHandler {
    private static final String TAG = "AboutWebViewActivityEventHandler";

    private final BaseActivity activity;
    private final AboutWebViewModel viewModel;

    /**
     * 关于act初始化
     *
     * @param activity 具体的activity对象
     * @param viewModel 相应的关于ViewModel
     */
    AboutWebViewActivityEventHandler(BaseActivity activity, AboutWebViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;

        // The check only logs, and nothing follows it, so the handler is built the same either
        // way; the click handlers recheck validity themselves.
        if (!BaseActivity.isActivityValid(this.activity)) {
            Logger.e(TAG, "mAboutActivity invalid.");
            return;
        }
    }

    /**
     * 网址点击事件
     *
     * @param view 对象
     */

    public void onWebsiteClick(@NonNull final View view) {
        Logger.i(TAG, "onclick officialnet");
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.i(TAG, "onWebSiteClick mAboutActivity is invalid");
            return;
        }
        // The notice field holds the site address without a scheme. It is trimmed and prefixed
        // with http, so surrounding spaces never reach the URI.
        String webSite = viewModel.getNotice();
        if (StringUtils.isEmpty(webSite) || TextUtils.isEmpty(webSite.trim())) {
            Logger.w(TAG, "onWebSiteClick website is empty");
            return;
        }
        webSite = "http://" + webSite.trim();
        //打开官方网站
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webSite));
        activity.startActivity(intent);
    }

    /**
     * 电话拨打点击事件
     *
     * @param view 对象
     */

    public void onTelephoneClick(@NonNull final View view) {
        Logger.i(TAG, "onclick telephone");
        // The hint field is passed as the number unchecked, so blank values are left to
        // UiUtils.callPhone.
        UiUtils.callPhone(viewModel.getHint());
    }

    /**
     * email点击事件
     *
     * @param view 对象
     */

    public void onEmailClick(@NonNull final View view) {
        Logger.i(TAG, "onclick email");
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.i(TAG, "onEmailClick mAboutActivity is invalid");
            return;
        }

        final String email = viewModel.getButtonText();
        // A blank address still builds the URI, which yields a bare mailto: with no recipient.
        String sendEmail = "mailto:"
                + (!StringUtils.isEmpty(email) && !StringUtils.isEmpty(email.trim()) ? email.trim() : "");
        final Intent intent = new Intent(
                Intent.ACTION_SENDTO, Uri.parse(sendEmail));

        activity.startActivity(intent);
    }
}
