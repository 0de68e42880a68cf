package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hiskytone.viewmodel.AboutActivityPresenter;
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.hms.framework.network.util.ContextUtil;
import com.huawei.skytone.account.welcome.utils.ProtocolClickSpanUtil;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.grs.GrsUrls;

import java.util.List;

/**
 * 关于act事件处理器
 *
 */
public class AboutActivityEventHandler extends BaseEventHandler {
    private static final String TAG = "AboutActivityEventHandler";
    /**
     * Points into the app's bundled assets, so the notice loads from the package itself.
     */
    private static final String THIRD_MIDDLEWARE = "file:///android_asset/Open_Source_Software_Notice.html";

    private final BaseActivity activity;
    private final AboutViewModel viewModel;
    private final AboutActivityPresenter presenter;

    /**
     * 关于act初始化
     *
     * @param activity 具体的activity对象
     * @param viewModel 相应的关于ViewModel
     */
    AboutActivityEventHandler(BaseActivity activity, AboutViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
        // The presenter is created before the validity check, so all final fields are set even
        // when the rest of initialization is skipped.
        this.presenter = new AboutActivityPresenter(viewModel);

        if (!BaseActivity.isActivityValid(this.activity)) {
            Logger.e(TAG, "mAboutActivity invalid.");
            return;
        }
        initCopyright();
        initPresenter();
        // Runs on every resume rather than once, so the privacy text and the update status are
        // rebuilt each time the screen returns to the foreground.
        this.activity.addOnResumeAction(new Action0() {
            @Override
            public void call() {
                Logger.d(TAG, (Object) "onResume");
                initPrivacyLine();
                refreshPresenter();
            }
        });
    }

    /**
     * 初始化版权信息;
     */
    private void initCopyright() {
        String copyrightInfo = ResUtils.getString(R.string.copyright_info);
        final String copyContent = StringUtils.formatSafely("", copyrightInfo, 2014, 2021);
        Logger.e(TAG,  "mAboutActivity copyContent." + copyContent);
        viewModel.setDescription(copyContent);
        // The about info and hotline loads start here, after the description is set, and run once
        // per handler.
        presenter.loadAboutInfo();
        presenter.dialHotline();
    }

    private void initPresenter() {
        presenter.refreshPackageVersion();
    }

    private void refreshPresenter() {
        presenter.refreshUpdateStatus();
    }
    private void initPrivacyLine() {
        Logger.d(TAG, (Object) "initPrivacyLine");
        CharSequence privacyClause = buildPrivacyText();
        viewModel.setStatement(privacyClause);
    }

    /**
     * 微信点击事件
     *
     * @param view 对象
     */
    public void onWeixinClick(@NonNull final View view) {
        Logger.i(TAG, "onclick weixin");
        String weixinID = ResUtils.getString(R.string.about_weixin_name);
        // Falls back to a built-in name when the resource is empty or only whitespace.
        if (StringUtils.isEmpty(weixinID) || TextUtils.isEmpty(weixinID.trim())) {
            weixinID = "云游助手";
        }
        // The trimmed name is copied before either dialog appears, so it is on the clipboard
        // whether the user continues or cancels.
        CopyHelper.copyToClipboard(weixinID.trim());
        if (isWeixinInstalled()) {
            PackageManager packageManager = activity.getPackageManager();
            if (packageManager == null) {
                Logger.w(TAG, "PackageManager is null");
            } else {
                // getLaunchIntentForPackage can return null. The dialog still shows, and its
                // positive action then starts nothing.
                Intent launchIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                showOpenAppDialog(activity, R.string.about_weixin_is_install_go, R.string.about_weixin_goto, launchIntent);
            }
        } else {
            //未安装微信，跳转应用市场下载。
            Uri parse = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            // NEW_TASK lets the market activity start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showOpenAppDialog(activity, R.string.about_weixin_no_install, R.string.about_weixin_download, intent);
        }
    }

    /**
     * 花粉社区点击事件
     *
     * @param view 视图控件
     */
    public void onHwFansClick(@NonNull final View view) {
        Logger.d(TAG, (Object) "onClick hwFans");
        // The web forum URL is the default. It is replaced only when the fans app is new enough
        // and resolves a view intent.
        String hwFansWebUrl = GrsUrls.HiSkyToneTone.getFansOpenUrl() + "/forum-3510-1.html";
        int appVersionCode = PackageUtils.getVersionCode(ContextUtil.getContext(), "com.huawei.fans");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Because of short-circuit evaluation, a version code below 100001030 skips
        // canHandleIntent, and the intent carries no package. canHandleIntent sets the package on
        // this same intent before setData, and that package stays set even when it returns false.
        if (appVersionCode >= 100001030 && canHandleIntent(intent)) {
            // 花粉APP开放skytone论坛
            hwFansWebUrl = ResUtils.getString(R.string.config_url_skytone_forum_hwfans);
            intent.setPackage("com.huawei.fans");
        }
        intent.setData(Uri.parse(hwFansWebUrl));
        Logger.d(TAG, (Object) "startActivity");
        activity.startActivity(intent);
    }

    /**
     * 花粉APP是否活动判断
     * @return 花粉注册的 activity 大于0为true;否则false
     */
    @NonNull
    private boolean canHandleIntent(@NonNull Intent intent) {
        PackageManager packageManager = ContextUtil.getContext().getPackageManager();
        if (packageManager == null) {
            Logger.w(TAG, "packageManager is null");
            return false;
        }
        intent.setPackage("com.huawei.fans");
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        // One or more matching activities counts as able to handle the intent.
        if (list.size() > 0) {
            return true;
        }
        Logger.d(TAG, (Object) "not find activities by intent");
        return false;
    }

    /**
     * 拷贝按钮点击事件
     *
     * @param view 视图控件
     */
    public void onCopyIdClick(@NonNull final View view) {
        // 仅仅对DeviceId字符串进行选择复制
        CopyHelper.copy(SysUtilsEx.getDeviceId());
    }

    /**
     * 拷贝按钮点击事件
     *
     * @param view 视图控件
     */
    public void onCopyNumberClick(@NonNull final View view) {
        // Copies the serial through CopyHelper.copy, while onWeixinClick uses copyToClipboard.
        CopyHelper.copy(SysUtils.getSerial());
    }

    private void showOpenAppDialog(final BaseActivity activity, int messageResId, int buttonResId,
                                   final Intent intent) {
        // Each call builds a new dialog. Only the message and the positive label vary; the
        // negative label is the shared cancel text.
        SimpleDialog dialog = new SimpleDialog();

        dialog.setMessage(ResUtils.getString(messageResId))
                .setPositiveText(ResUtils.getString(buttonResId))
                .setNegativeText(ResUtils.getString(R.string.location_dialog_cancel))
                .allowCancel(false);

        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The activity starts before the dialog is dismissed; a null launch intent is
                // skipped.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                return super.shouldDismiss();
            }
        });
        dialog.show(activity);
    }

    /*
     * 初始化隐私声明链接
 */
    private CharSequence buildPrivacyText() {
        // When VSim is supported, the VSim privacy text is used and true is passed to the click
        // action. Otherwise the WLAN text is used with false. Both branches use the same color,
        // flag and font resource.
        return VSimContext.getInstance().isVSimSupported()
                ? SpanUtils.buildClickableHtml(ResUtils.getString(R.string.about_activity_privacy_vsim_update_1_new),
                ProtocolClickSpanUtil.getProtocolClickAction(activity, true), R.color.h_emuiColor2, false,
                R.string.h_textFontFamilyRegular)
                : SpanUtils.buildClickableHtml(ResUtils.getString(R.string.about_activity_wlan_privacy_link_new),
                ProtocolClickSpanUtil.getProtocolClickAction(activity, false), R.color.h_emuiColor2, false,
                R.string.h_textFontFamilyRegular);
    }

    /*
     * 判断手机内是否安装微信.
     * @return True为已经安装. false为未安装
 */
    private boolean isWeixinInstalled() {
        // Uses the application context, so the check does not depend on this activity's state.
        return PackageUtils.isPackageInstalled(ContextUtils.getApplicationContext(),
                "com.tencent.mm");
    }

    /**
     * 第三方中间件点击事件
     *
     * @param view 视图控件
     */
    public void onOpenSourceClick(@NonNull final View view) {
        Logger.d(TAG,  (Object) "onclick Open Agreement");
        // Opens the bundled notice inside WebMessageActivity rather than an external browser,
        // tagged open_agreement.
        WebMessageActivity.start(activity, THIRD_MIDDLEWARE, "open_agreement");
    }
}
