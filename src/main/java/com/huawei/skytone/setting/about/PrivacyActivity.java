/*
 * Shows the privacy policy HTML bundled in the app's assets in a WebView with JavaScript disabled,
 * under a title taken from resources. onCreate must set the content view before showVersionTip
 * looks up the views. showVersionTip must run before loadUrl, because it is the only place that
 * assigns webView.
 */
package com.huawei.skytone.setting.about;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class PrivacyActivity extends UiBaseActivity implements View.OnClickListener {

    private TextView titleView;

    private WebView webView;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.ui_about_privacy);
        showVersionTip();
        webView.loadUrl("file:///android_asset/huawei_privacy_policy_CN.html");
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void showVersionTip() {
        HwLogger.info("PrivacyActivity", "initView...");
        webView = (WebView) findViewById(R.id.aboutpolicy_webview);
        // Besides turning off scripts, this removes the named JavaScript bridge objects that the
        // platform WebView can register by itself, so the page gets none of them.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.about_privacy_title));
    }
}
