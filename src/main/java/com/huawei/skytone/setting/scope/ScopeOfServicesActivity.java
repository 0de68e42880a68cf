/*
 * Shows a service-coverage web page inside a WebView under a fixed title. onCreate sets the layout
 * and title, then showVersionTip configures the WebView, then isNoVsimInitError builds the page
 * address and loads it. The address comes from the default locale, the screen size and an optional
 * intent extra. That order matters because the loader uses webView without a null check. While the
 * network is connected, a non-cancelable dialog is shown as the page loads.
 */
package com.huawei.skytone.setting.scope;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.LogUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

import java.util.Locale;

public class ScopeOfServicesActivity extends UiBaseActivity {

    private TextView titleView = null;
    /**
     * Null until showVersionTip assigns it. showErrorView, isNoVsimInitError and onKeyDown use it
     * without a null check, so they rely on onCreate having run that setup first.
     */
    WebView webView=null;
    /**
     * Holds the loading dialog built in disposeLoggingOut; each call replaces it with a new
     * instance.
     */
    CustomDialog dialog;

    private void showVersionTip() {
        // The null guard makes setup run once per activity instance, so repeated calls keep the
        // first client and settings.
        if(webView==null)
        {
            webView = (WebView) this.findViewById(R.id.ScopeWebView);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            String appCachePath = getApplicationContext().getDir("cache",
                    Context.MODE_PRIVATE).getPath();
            webView.getSettings().setAppCachePath(appCachePath);
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setSavePassword(false);
            // Removes these named bridge objects, if present, so the loaded page is not given
            // access to them.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.setWebViewClient(new ScopeWebViewClient(this));
        }
    }
    private void disposeLoggingOut() {
        LogUtils.info("ScopeOfServicesActivity", (Object) "showNoNewVersionDialog");

        // Skips the dialog once the activity is finishing, because a dialog shown against a
        // finishing activity's window can fail.
        if(!isFinishing())
        {
            DialogParams diapar=new DialogParams();
            diapar.setMessage(this.getString(R.string.pull_to_refresh_refreshing_label));
            diapar.setStyle(-1);
            diapar.setCancelable(false);
            dialog= new CustomDialog(diapar,this);
            dialog.setDialogListener(new NoUpdateDialogListener(this));
            dialog.show();
        }

    }
    private void showErrorView(boolean isOut){
        // Posts ErrorViewRunnable to the main looper. When this is called on the main thread, the
        // runnable runs after the visibility changes below rather than before them.
        showLoggingOutDialog();
        webView.setVisibility(View.INVISIBLE);
        findViewById(R.id.errScopeImg).setVisibility(View.VISIBLE);
        findViewById(R.id.Scopetxt).setVisibility(View.VISIBLE);
        if(!isOut)findViewById(R.id.Scopetxt1).setVisibility(View.VISIBLE);
    }
    final void showLoggingOutDialog(){
        new Handler(Looper.getMainLooper()).post(new ErrorViewRunnable(this));
    }

    private void isNoVsimInitError(){
        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Joins language and country, so a zh-CN locale gives "zh_CN". An empty country leaves a
        // trailing underscore, such as "en_".
        language = language + "_" + country;
        Bundle bundle = getIntent().getExtras();
        String id ="";
        // The page id comes from the launching intent's "ID" extra. It stays empty when there are
        // no extras and becomes null when that extra is absent.
        if(bundle!=null)id = bundle.getString("ID");
        StringBuilder src = new StringBuilder();
        src.append("https://service.example/api/coverage");
        src.append("?lang=");
        src.append(language);
        src.append("&layout=3");
        src.append("&screen=");
        src.append(getVsimInitCode());
        // pid is appended only for a non-empty id, so a missing or empty extra loads the page
        // without it.
        if(id!=null && !id.isEmpty()){
            src.append("&pid=");
            src.append(id);
        }
        String url = src.toString();
        webView.loadUrl(url);
        // The loading dialog appears only while connected; offline the page load is still started
        // but no dialog is shown.
        if(CommonUtils.isNetworkConnected(this))disposeLoggingOut();
    }

    /**
     * Returns height, then width, joined by "*": a display 1080 pixels wide and 2340 tall gives
     * "2340*1080". Display.getSize reports the app's usable area, which can exclude system
     * decorations.
     */
    private String getVsimInitCode(){
        Display display = getWindowManager().getDefaultDisplay();
        // 获取屏幕宽度
        Point outSize = new Point();
        display.getSize(outSize);
        int selectWidth = outSize.x;
        // 获取屏幕高度
        int selectHeiht = outSize.y;
        StringBuilder widthAndHeight = new StringBuilder();
        widthAndHeight.append(selectHeiht).append("*").append(selectWidth);
        return widthAndHeight.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.scope_of_service_layout);

        LogUtils.info("ScopeOfServicesActivity", (Object) "network TextView ");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(this.getResources().getString(
                R.string.scope_of_service_total));
        //set up the webview
        showVersionTip();
        //load the coverage page
        isNoVsimInitError();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // canGoBack is checked first, so a back press on the first page goes to super, which by
        // default closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
        }else {
            return super.onKeyDown(keyCode, event);
        }
        // Only the web back step counts as handled here; other keys get the parent's result.
        return true;
    }

}
