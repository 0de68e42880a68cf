/*
 * Turns clicks on protocol links into screens: the returned Action1 takes a link key and opens the
 * matching agreement page or the free-traffic agreement screen, or shows a permission description
 * dialog. The four agreement page keys also send an analytics click event typed 1 to 4, but only
 * when privacy is agreed and background service is allowed. The isMixConnection flag held by the
 * action picks the mix or pure texts for the dialog title, content and permission list. A key that
 * matches no branch does nothing.
 */
package com.huawei.skytone.account.welcome.utils;

import android.content.Intent;

import com.huawei.android.vsim.interfaces.message.PermissionBean;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.PrivacyProtocolClickBean;
import com.huawei.hiskytone.ui.FreeTrafficAgreementActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.ui.WebMessagePrivacyActivity;
import com.huawei.hiskytone.ui.dialog.PermissionDesDialog;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 隐私协议和用户协议链接点击处理工具类
 *
 */
public class ProtocolClickSpanUtil {
    /**
     * 获取隐私协议和用户协议相关的Action
     *
     * @param activity Activity
     * @param isMixConnection 是否是融合模式
     * @return Action
     */
    public static Action1<String> getProtocolClickAction(final BaseActivity activity, final boolean isMixConnection) {
        // The anonymous Action1 captures activity and isMixConnection, so each action opens
        // screens only from the one activity it was built with.
        return new Action1<String>() {
            @Override
            public void perform(String url) {
                handleProtocolUrl(url);
            }

            private void handleProtocolUrl(String url) {
                Logger.debug("ProtocolClickSpanUtil", "getServerAreaAction url " + url);
                // When BaseActivity.isActivityValid rejects the activity, the click is logged and
                // dropped, and no page or dialog is started from it.
                if (!BaseActivity.isActivityValid(activity)) {
                    Logger.error("ProtocolClickSpanUtil", "getServerAreaAction call activity is not valid ");
                    return;
                }
                // Keys are matched by calling equals on the constant, so a null url matches no
                // branch and is ignored.
                if ("datasrv".equals(url)) {
                    Logger.debug("ProtocolClickSpanUtil", "onVsimUserClick");
                    WebMessageActivity.startWebMessage(activity, "", "vsim_userpro_agreement");
                    // Click types: 1 for the user agreement, 2 for the privacy page, 3 and 4 for
                    // the two skytone_novsim pages.
                    reportProtocolClick(1);
                } else if ("vsim_services_privacy".equals(url)) {
                    Logger.debug("ProtocolClickSpanUtil", "onVSimPrivacyClick");
                    WebMessagePrivacyActivity.startWebMessagePrivacy(activity, "", "vsim_privacy_agreement");
                    reportProtocolClick(2);
                } else if ("free".equals(url)) {
                    // The free key opens its own screen and sends no analytics event.
                    openFreeTrafficAgreement(activity);
                } else if ("skytone_service_userAgreement".equals(url)) {
                    Logger.debug("ProtocolClickSpanUtil", "onSkyToneNoVsimProtocolClick");
                    WebMessagePrivacyActivity.startWebMessagePrivacy(activity, "", "skytone_novsim_user_protocol");
                    reportProtocolClick(3);
                } else if ("skytone_service_privacyStatement".equals(url)) {
                    Logger.debug("ProtocolClickSpanUtil", "onSkyToneNoVsimPrivacyClick");
                    WebMessagePrivacyActivity.startWebMessagePrivacy(activity, "", "skytone_novsim_privacy_statement");
                    reportProtocolClick(4);
                } else if ("permission_description".equals(url)) {
                    Logger.debug("ProtocolClickSpanUtil", "onPermissionDesClick");
                    String title;
                    String content;
                    // The mix and pure branches differ only in which string resources they load;
                    // both use count 4.
                    if (isMixConnection) {
                        title = ResUtils.getString(R.string.hiskytone_skytone_permission_description);
                        // Count 4 selects the plural form and is also the format argument;
                        // buildPermissionList adds four entries to match.
                        content = ResUtils.getQuantityString(R.plurals.skytone_permission_description_detail_mix, 4, 4);
                    } else {
                        title = ResUtils.getString(R.string.skytone_permission_description);
                        content = ResUtils.getQuantityString(R.plurals.skytone_permission_description_detail_pure, 4, 4);
                    }
                    showPermissionDesDialog(activity, buildPermissionList(isMixConnection), title, content);
                }
            }
        };
    }

    private static void reportProtocolClick(int type) {
        // Both checks must pass; if either is false the click is logged and no event is sent.
        boolean allowPrivacy = PrivacyAgreedChecker.isPrivacyAgreed() && SkytoneSpManager.isAllowBackgroundService();
        if (!allowPrivacy) {
            Logger.info("ProtocolClickSpanUtil", "analyticsReport allowPrivacy is not allow!");
            return;
        }
        PrivacyProtocolClickBean protocolClickBean = new PrivacyProtocolClickBean(type);
        HiAnalyticsReport.getInstance()
                .onEvent(protocolClickBean.setEventName("hiskytone_privacy_protocol_click"));
    }

    /**
     * 权限说明按钮的点击回调处理
     *
     * @param activity 点击权限说明的Activity
     */
    public static void showPermissionDesDialog(BaseActivity activity, List<PermissionBean> beanList,
                                               String dialogTitle, String dialogContent) {
        Logger.debug("ProtocolClickSpanUtil", "showPermissionDesDialog");
        PermissionDesDialog permissionDesDialog =
                new PermissionDesDialog(beanList, dialogTitle, dialogContent, activity);
        // A new PermissionDesDialog is built from the given list, title and content on each call,
        // and it is shown through the activity when isShowing reports false.
        if (!permissionDesDialog.isShowing()) {
            permissionDesDialog.show(activity);
        }
    }

    /**
     * Four entries are added in a fixed order: device, local, storage, camera. Each explicit index
     * equals the list size at that point, so each add appends. Names are the same in both modes;
     * only the local and storage descriptions switch between the mix and pure texts.
     */
    private static List<PermissionBean> buildPermissionList(boolean isMixConnection) {
        List<PermissionBean> beanList = new ArrayList<>();
        beanList.add(0, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_device_title_change))
                .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_device_description_in_dialog)));
        if (isMixConnection) {
            beanList.add(1, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_local_title_change))
                    .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_local_description_ui)));
            beanList.add(2, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_storage_title_change))
                    .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_storage_description)));
        } else {
            beanList.add(1, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_local_title_change))
                    .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_local_description_pure)));
            beanList.add(2, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_storage_title_change))
                    .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_storage_description_pure)));
        }
        beanList.add(3, new PermissionBean().setPermissionName(ResUtils.getString(R.string.skytone_permission_about_camera_title_change))
                .setPermissionDesc(ResUtils.getString(R.string.skytone_permission_about_camera_description)));
        return beanList;
    }

    /**
     * 免流协议专门处理
     *
     * @param activity Activity
     */
    private static void openFreeTrafficAgreement(BaseActivity activity) {
        Logger.debug("ProtocolClickSpanUtil", "onFreeTrafficClick");
        Intent intent = new Intent();
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing FreeTrafficAgreementActivity in the task come
        // to the top, with the activities above it cleared, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, FreeTrafficAgreementActivity.class);
        BaseActivity.startActivityWithIntent(activity, intent);
    }
}
