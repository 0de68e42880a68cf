/*
 * Maps a clicked link tag from agreement text to an action. Four tags each open an agreement web
 * page keyed by a fixed from value, and one tag opens a permission description dialog. onSpanClick
 * is the only entry point; the private helpers build the launch bundle, the dialog's title and
 * content, and its four-row permission list.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.dialog.PermissionDesDialog;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 协议文本链接点击处理：按链接标签打开对应的协议网页或权限说明框 (written from its callers,
 * PrivacyStatementActivity and AboutActivity, which pass the clicked span url; the tags and their
 * pages follow the older ProtocolClickSpanUtil).
 */
public class ProtocolClickSpan {
    private static final String TAG = "ProtocolClickSpan";

    /**
     * Each recognised url tag opens its own page; unknown tags do nothing.
     *
     * @param url 被点击的链接标签
     * @param activity 发起页面
     * @param isVsim 是否支持VSim，决定权限说明的内容
     */
    public static void onSpanClick(String url, Activity activity, boolean isVsim) {
        // Logged before the activity check, so the tag appears in the log even when nothing is
        // opened.
        Logger2.debug(TAG, "onSpanClick url " + url);
        // Checked first so no page or dialog is opened on a finished or invalid activity.
        if (!ActivityUtils2.isActivityValid(activity)) {
            Logger2.error(TAG, "onSpanClick activity is not valid");
            return;
        }
        // Tags are compared literal first, so a null url matches nothing and the call just returns
        // after logging.
        if ("datasrv".equals(url)) {
            openAgreement(activity, "vsim_userpro_agreement");
        } else if ("vsim_services_privacy".equals(url)) {
            openAgreement(activity, "vsim_privacy_agreement");
        } else if ("skytone_service_userAgreement".equals(url)) {
            openAgreement(activity, "skytone_novsim_user_protocol");
        } else if ("skytone_service_privacyStatement".equals(url)) {
            openAgreement(activity, "skytone_novsim_privacy_statement");
        } else if ("permission_description".equals(url)) {
            showPermissionDescription(activity, isVsim);
        }
    }

    /**
     * The web page builds the agreement address from the from key, so the url stays empty.
     */
    private static void openAgreement(Activity activity, String from) {
        // A fresh BlockPageBundle is launched through Launcher on each click, with the activity as
        // the starting point.
        Launcher.of(activity).target(new BlockPageBundle().setMessageUrl("").setFrom(from)).launch();
    }

    private static void showPermissionDescription(Activity activity, boolean isVsim) {
        // Declared without values and set on both branches, so each is assigned exactly once
        // before use.
        String title;
        String content;
        // The count 4 matches the four entries of the list, and is passed both to pick the plural
        // form and as its format argument.
        if (isVsim) {
            // With VSim the hiskytone title and the mixed detail plural are used, and without it
            // the pure variants; only the texts depend on isVsim.
            title = ResourceUtils.getString(R.string.hiskytone_skytone_permission_description);
            content = ResourceUtils.getQuantityString(R.plurals.skytone_permission_description_detail_mix, 4, 4);
        } else {
            title = ResourceUtils.getString(R.string.skytone_permission_description);
            content = ResourceUtils.getQuantityString(R.plurals.skytone_permission_description_detail_pure, 4, 4);
        }
        // The dialog is built from the list, title and content, and is shown against the same
        // activity that was checked for validity above.
        new PermissionDesDialog(buildPermissionList(isVsim), title, content, activity).show2(activity);
    }

    /**
     * Always four entries in the order device, local, storage, camera; only the local and storage
     * descriptions differ between the two modes.
     */
    private static List<AppInfoBuilder> buildPermissionList(boolean isVsim) {
        List<AppInfoBuilder> list = new ArrayList<>();
        list.add(permission(R.string.skytone_permission_about_device_title_change,
            R.string.skytone_permission_about_device_description_in_dialog));
        // The ternary picks between two description ids, while the title id is the same in both
        // modes.
        list.add(permission(R.string.skytone_permission_about_local_title_change, isVsim
            ? R.string.skytone_permission_about_local_description_ui
            : R.string.skytone_permission_about_local_description_pure));
        list.add(permission(R.string.skytone_permission_about_storage_title_change, isVsim
            ? R.string.skytone_permission_about_storage_description
            : R.string.skytone_permission_about_storage_description_pure));
        list.add(permission(R.string.skytone_permission_about_camera_title_change,
            R.string.skytone_permission_about_camera_description));
        return list;
    }

    /**
     * PermissionDialogAdapter shows the app name as the permission name and the app id as its
     * description.
     */
    private static AppInfoBuilder permission(int nameId, int descId) {
        // Both resource ids are resolved to strings here, when the list is built, not later by the
        // dialog.
        return new AppInfoBuilder().setAppName(ResourceUtils.getString(nameId))
            .setAppId(ResourceUtils.getString(descId));
    }
}
