/*
 * Supplies the about screen's view model for the China region flavors, both with and without VSim
 * support. The constructor wires a contact click action that dials a fixed number, sets the
 * product name, and registers a creation callback that fills in the summary and license texts. The
 * summary's HTML resource is chosen by whether the VSim context reports support.
 */
package com.huawei.hiskytone.ui.about.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.AboutActivityViewModelImpl;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SpanUtils;

@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@ViewModel(api = com.huawei.hiskytone.viewmodel.AboutViewModel.class)
public class AboutViewModel extends AboutActivityViewModelImpl {
    private static final String TAG;

    static {
        TAG = "a";
    }

    /**
     * 构造
     */
    public AboutViewModel() {
        // The click's Void argument is ignored; the dialed string is the same one set as the
        // product name below.
        contactAction = new ClickActionWrapper<>(AboutViewModel::goBack);
        // Text building is deferred until the creation callback runs, so nothing is read from
        // resources inside the constructor.
        onCreate(this::refreshContent);
        setProductName("950800");
    }

    private void refreshContent() {
        setSummaryText(buildPrivacyText());
        setLicenseText(buildLicenseText());
    }

    private static void goBack(Void unused) {
        Logger2.debug(TAG, "customer hotline click.");
        UiUtils.dial("950800");
    }

    private CharSequence buildPrivacyText() {
        CharSequence privacyText;
        VSimContext instance = VSimContext.getInstance();
        // Both branches pass the same message callback, link color, flag and font family; only the
        // HTML string resource differs.
        if (instance.isVSimSupported()) {
            privacyText = SpanUtils.fromHtmlWithActions(ResourceUtils.getString(R.string.about_activity_privacy_vsim_update_x_ver),
                    createMessageCallback(), R.color.h_emuiColor2,
                    false, R.string.h_textFontFamilyRegular);
        } else {
            privacyText = SpanUtils.fromHtmlWithActions(ResourceUtils.getString(R.string.about_activity_wlan_privacy_link_new),
                    createMessageCallback(), R.color.h_emuiColor2,
                    false, R.string.h_textFontFamilyRegular);
        }
        return privacyText;
    }
}
