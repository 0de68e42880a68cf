/*
 * Builds the about screen: contact entries, the app version and entries leading to agreement
 * screens, with this activity as the single click listener that dispatches on view id.
 * showVersionTip binds the views once from onCreate. The IMEI row, the flux provision entry and
 * the server APK version row are made visible, filled and made clickable only when VsimManager
 * reports vsim support; otherwise imeiView, fluxProView and serverApkVerView stay null. onClick
 * sends official_name to a browser and telephone_name to the dialer. weibo_name, weixin_name and
 * imei_name copy text to the clipboard with a toast. privacypro goes through
 * ActivityStack.showPrivacyPolicy, while userpro and fluxpro open UserProActivity and
 * ProtocolActivity.
 */
package com.huawei.skytone.setting.about;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VsimManager;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.AppInfoUtil;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.ToastUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.wlanbase.region.CountryCode;
import com.huawei.skytone.wlanbase.region.RegionHelper;

public class UiAboutActivity extends UiBaseActivity implements View.OnClickListener {

    private TextView officialNameView;

    private TextView telephoneNameView;

    private TextView weiboNameView;

    private TextView weixinNameView;

    private TextView imeiView;

    private TextView serverApkVerView;

    private TextView privacyProView;

    private TextView userProView;

    private TextView fluxProView;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.info("AboutActivity", "onCreate");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        // A window feature has to be requested before setContentView adds content; requesting it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_aboutshow);
        showVersionTip();
    }

    private void showVersionTip() {
        HwLogger.info("AboutActivity", "initView");
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.setting_about_text));

        officialNameView = (TextView) findViewById(R.id.official_name);
        officialNameView.setOnClickListener(this);
        telephoneNameView = (TextView) findViewById(R.id.telephone_name);
        telephoneNameView.setOnClickListener(this);
        weiboNameView = (TextView) findViewById(R.id.weibo_name);
        weiboNameView.setOnClickListener(this);
        weixinNameView = (TextView) findViewById(R.id.weixin_name);
        weixinNameView.setOnClickListener(this);

        VsimManager vsimOper = VsimManager.getInstance();
        // Listeners for imei_name and fluxpro are registered only inside this branch, so onClick
        // can reach those cases only after the vsim views here have been assigned.
        if (vsimOper.isVsimSupported(AppContext.getContext())) {
            LinearLayout llimei = (LinearLayout) findViewById(R.id.imei);
            llimei.setVisibility(View.VISIBLE);
            imeiView = (TextView) findViewById(R.id.imei_name);
            imeiView.setOnClickListener(this);
            String imei = CommonUtils.getImei();
            // A null IMEI or server version is shown as an empty string, so copying the IMEI later
            // yields an empty string rather than failing.
            imeiView.setText(imei == null ? "" : imei);
            // 流量叠加协议
            fluxProView = (TextView) findViewById(R.id.fluxpro);
            fluxProView.setVisibility(View.VISIBLE);
            // 增加协议
            String fluxProTitle = getResources().getString(R.string.about_flux_provision);
            fluxProView.setText(fluxProTitle);
            fluxProView.setOnClickListener(this);
            String serverApkVer = vsimOper.getServerApkVersion(AppContext.getContext());
            // '增加服务版本'
            LinearLayout llservapkver = (LinearLayout) findViewById(R.id.serverapkver);
            llservapkver.setVisibility(View.VISIBLE);
            serverApkVerView = (TextView) findViewById(R.id.serverapkver_name);
            serverApkVerView.setOnClickListener(this);
            serverApkVerView.setText(serverApkVer == null ? "" : serverApkVer);
        }

        // The privacy and user agreement entries are set up regardless of vsim support.
        privacyProView = (TextView) findViewById(R.id.privacypro);
        String privacyProTitle = getResources().getString(R.string.about_privacy_protocol);
        privacyProView.setText(privacyProTitle);
        privacyProView.setOnClickListener(this);

        userProView = (TextView) findViewById(R.id.userpro);
        String userProTitle = getResources().getString(R.string.about_user_protocol);
        userProView.setText(userProTitle);
        userProView.setOnClickListener(this);

        TextView textView = (TextView) findViewById(R.id.version_textView);
        ApplicationInfo appInfo = AppInfoUtil.getApplicationInfo(this);
        PackageInfo pinfo = CommonUtils.getPackageInfo(appInfo);
        // When package info is unavailable, the version line keeps its layout text. Otherwise it
        // reads as the aboutversion_text label, a colon and a space, then versionName.
        if (pinfo != null) {
            textView.setText(getString(R.string.aboutversion_text) + ": " + pinfo.versionName);
        }
    }

    /**
     * The content is trimmed before copying, so surrounding whitespace never reaches the
     * clipboard. copyContent must be non-null; every caller here passes an empty-string default, a
     * trimmed resource value or the view's text.
     */
    private void copyToClipboard(String copyContent) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(copyContent.trim());
    }

    @Override
    public void onClick(View v) {
        HwLogger.info("AboutActivity", "onClick");
        // Clicks that arrive while the activity is finishing are ignored, so no browser, dialer or
        // new screen is started from a closing screen.
        if (!isFinishing()) {
            switch (v.getId()) {
                case R.id.official_name:
                    HwLogger.info("AboutActivity", "onclick officialnet");
                    disposeLoggingOut();
                    break;
                case R.id.telephone_name:
                    HwLogger.info("AboutActivity", "onclick telephone");
                    showLoggingOutDialog();
                    break;
                case R.id.weibo_name:
                    HwLogger.info("AboutActivity", "onclick weibo");
                    isNoVsimInitError();
                    break;
                case R.id.weixin_name:
                    HwLogger.info("AboutActivity", "onclick weixin");
                    getVsimInitCode();
                    break;
                case R.id.imei_name:
                    HwLogger.info("AboutActivity", "onclick imei");
                    createLoggingOutKeyListener();
                    break;
                case R.id.privacypro:
                    HwLogger.info("AboutActivity", "onclick privacypro");
                    // 隐私政策
                    ActivityStack.showPrivacyPolicy(this);
                    break;
                case R.id.userpro:
                    HwLogger.info("AboutActivity", "onclick userpro");
                    // 用户协议
                    Intent intent = new Intent();
                    intent.setClass(this, UserProActivity.class);
                    startActivity(intent);
                    break;
                case R.id.fluxpro:
                    HwLogger.info("AboutActivity", "onclick fluxpro");
                    // 流量叠加协议
                    Intent layfluxpro = new Intent();
                    layfluxpro.setClass(this, ProtocolActivity.class);
                    startActivity(layfluxpro);
                    break;
                default:
                    break;
            }
        }
    }

    private void disposeLoggingOut() {
        try {
            String webUrlValue = "http://www.official-site.example";
            String webUrl = getResources().getString(R.string.about_official_net_name);
            if (!TextUtils.isEmpty(webUrl.trim())) {
                webUrlValue = "http://" + webUrl.trim();
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(webUrlValue);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            HwLogger.error("AboutActivity", "official_name err: " + e.getMessage());
            ToastUtil.showToast(R.string.about_copy_success);
        }

    }

    // 拨打客服电话
    private void showLoggingOutDialog() {
        try {
            String telephone = "4000000000";
            String telephoneTemp = getResources().getString(R.string.about_telephone_num);
            if (!TextUtils.isEmpty(telephoneTemp.trim())) {
                telephone = telephoneTemp.trim();
            }
            String uriTel = "";
            // The number gets a 0086 prefix only when RegionHelper reports CN_OUT. With a resource
            // value of '123', the URI is tel:0086123 in that region and tel:123 elsewhere; a blank
            // resource falls back to the hard-coded number.
            if (CountryCode.CN_OUT == RegionHelper.getRegion()) {
                uriTel = "tel:0086" + telephone;
            } else {
                uriTel = "tel:" + telephone;
            }
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call. Failures to start it are caught and logged.
            Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse(uriTel));
            intentTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentTel);
        } catch (Exception e) {
            HwLogger.error("AboutActivity", "telephone_name err: " + e.getMessage());
        }
    }

    /**
     * Copies the trimmed about_weibo_name string, or an empty string when it is blank, then shows
     * a confirmation toast. A missing resource is logged instead.
     */
    private void isNoVsimInitError() {
        try {
            String weibo = "";
            String weiboTemp = getResources().getString(R.string.about_weibo_name);
            if (!TextUtils.isEmpty(weiboTemp.trim())) {
                weibo = weiboTemp.trim();
            }
            copyToClipboard(weibo);
            ToastUtil.showToast(R.string.about_copy_success);
        } catch (Resources.NotFoundException e) {
            HwLogger.error("AboutActivity", "telephone_name err: " + e.getMessage());
        }
    }

    /**
     * Same flow as isNoVsimInitError, but for about_weixin_name.
     */
    private void getVsimInitCode() {
        try {
            String weixin = "";
            String weixinTemp = getResources().getString(R.string.about_weixin_name);
            if (!TextUtils.isEmpty(weixinTemp.trim())) {
                weixin = weixinTemp.trim();
            }
            copyToClipboard(weixin);
            ToastUtil.showToast(R.string.about_copy_success);
        } catch (Resources.NotFoundException e) {
            HwLogger.error("AboutActivity", "telephone_name err: " + e.getMessage());
        }
    }

    /**
     * Copies exactly what the IMEI row displays, which is empty when no IMEI was available at
     * setup.
     */
    private void createLoggingOutKeyListener() {
        try {
            copyToClipboard(imeiView.getText().toString().trim());
            ToastUtil.showToast(R.string.about_copy_success);
        } catch (Resources.NotFoundException e) {
            HwLogger.error("AboutActivity", "telephone_name err: " + e.getMessage());
        }
    }

}
