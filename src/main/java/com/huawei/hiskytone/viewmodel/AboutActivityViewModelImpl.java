/*
 * Fills the about-screen model once, at construction. It wires four click actions to private
 * handlers, then reads the account id, device serial, app version name and logo choice and stores
 * them through the base-class setters. The copy actions hand the account id or the serial to
 * CopyHelper. The agreement action launches a block page on the bundled open-source notice, and
 * the dialog action fires the base dialog event. License text is built only on request, and link
 * taps inside it are posted as strings on the base message event.
 */
package com.huawei.hiskytone.viewmodel;

import android.text.TextUtils;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.utils.BrandUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hms.network.networkkit.api.CopyHelper;
import com.huawei.hms.network.networkkit.api.ClientConfigService;

public class AboutActivityViewModelImpl extends AboutViewModel {
    private static final String TAG = "AboutActivityViewModelImpl";

    private static final String openSourceNoticeUrl = "file:///android_asset/Open_Source_Software_Notice.html";

    private static final String icpLicenseNumber = "苏ICP备17040376号-140A";

    /**
     * 构造方法
     */
    protected AboutActivityViewModelImpl() {
        // The setters used here only assign fields, so every value is a snapshot taken when the
        // instance is built.
        initClickActions();
        initAll();
    }

    private void initAll() {
        initDeviceInfo();
        initLogo();
        initVersionName();
    }

    /**
     * 定义点击事件
     */
    private void initClickActions() {
        // The lambda parameter named Void is an ordinary variable; each wrapper just forwards it
        // to the matching handler.
        copyDeviceIdAction = new ClickActionWrapper<>(Void -> {copyDeviceId(Void);});
        copySerialNumberAction = new ClickActionWrapper<>(Void -> {copySerialNumber(Void);});
        openAgreementAction = new ClickActionWrapper<>(Void -> {openAgreement(Void);});
        showDialogAction = new ClickActionWrapper<>(Void -> {showDialog(Void);});
    }

    private void initVersionName() {
        // Stores the raw version name, which may be empty; the version text with the phone suffix
        // lives separately in versionInfo.
        setVersionName(PackageUtils2.getAppVersionName());
    }


    private void postMessage(String msg) {
        // postValue rather than setValue, so a link callback may report from any thread.
        getMessageEvent().postValue(msg);
    }

    private static void copyDeviceId(Void v) {
        // Reads the account id at click time rather than using the stored deviceId field.
        CopyHelper.copyText(ClientConfigService.get().getAccountId());
    }

    private static void copySerialNumber(Void v) {
        CopyHelper.copyText(SysUtils.getSerial());
    }

    private void openAgreement(Void v) {
        // The "open_agreement" source tag travels in the bundle alongside the asset URL.
        launcher()
            .target(new BlockPageBundle().setMessageUrl(openSourceNoticeUrl)
                .setFrom("open_agreement"))
            .launch();
    }

    private void showDialog(Void v) {
        getDialogEvent().call();
    }

    private void initDeviceInfo() {
        String deviceId = ClientConfigService.get().getAccountId();
        String serialNumber = SysUtils.getSerial();
        // 设置设备号
        setDeviceId(deviceId);
        // 设置序列号
        setSerialNumber(serialNumber);

        String versionName = PackageUtils2.getAppVersionName();
        // Null or empty becomes "", so the suffix below never starts with "null"; e.g. "1.2.3"
        // plus a number N gives "1.2.3/N", and with no number the text stays "1.2.3".
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        // 支持VSim时在版本号后追加号码
        if (VSimContext.getInstance().isVSimSupported()) {
            String phoneNumber =
                    VSimManager2.getApi().getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                versionName = versionName + "/" + phoneNumber;
            }
        }
        setVersionInfo(versionName);
    }

    private void initLogo() {
        // The brand check picks the brand-specific logo drawable; all other devices get the
        // default one.
        if (BrandUtils.isHonorDevice()) {
            setIconResId(R.drawable.img_about_logo_honor);
        } else {
            setIconResId(R.drawable.img_about_logo);
        }
    }

    protected CharSequence buildLicenseText() {
        // The ICP constant fills the format argument of the license string resource.
        String appLicenseNo = ResourceUtils.getString(R.string.about_activity_app_license_no, icpLicenseNumber);
        // Parses the HTML, styles links with the given color and regular font family, and routes
        // each tapped link through the callback below.
        return SpanUtils.fromHtmlWithActions(appLicenseNo, createMessageCallback(),
                R.color.h_emuiColor2, false, R.string.h_textFontFamilyRegular);
    }

    protected ResultCallback10<String> createMessageCallback() {
        // Each call returns a new callback, and all of them post to the same message event.
        return (message) -> {postMessage(message);};
    }
}
