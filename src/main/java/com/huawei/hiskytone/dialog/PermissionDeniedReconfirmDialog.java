/*
 * Tells the user which denied permissions the service needs and sends them to the app's system
 * settings page. The constructor fixes the message and button texts. createDialog builds one row
 * for each permission found in PERMISSION_MESSAGES. When a caller sets a positive action, the
 * override wraps it so the settings screen is launched before the caller's action runs.
 */
package com.huawei.hiskytone.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 权限被拒绝后，引导用户去设置开启权限的对话框
 */
public class PermissionDeniedReconfirmDialog extends SimpleDialog2 {
    private static final String tag = "PermissionDeniedReconfirmDialog";

    /**
     * Maps each supported permission to its explanation string; a permission missing from this map
     * gets no row and is only logged.
     */
    private static final Map<String, Integer> PERMISSION_MESSAGES = new HashMap<String, Integer>() {
        {
            put(Manifest.permission.ACCESS_COARSE_LOCATION,
                R.string.permission_location_coarse_exception);
            put(Manifest.permission.ACCESS_FINE_LOCATION,
                R.string.permission_location_fine_exception);
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.permission_storage_write_exception);
            put(Manifest.permission.READ_EXTERNAL_STORAGE,
                R.string.permission_storage_read_exception);
            put(Manifest.permission.READ_PHONE_STATE,
                R.string.permission_phone_exception);
            put(Manifest.permission.CAMERA,
                R.string.permission_camera_exception);
        }
    };

    /**
     * Kept until createDialog, where the rows are built from it; an empty array produces no rows.
     */
    private final String[] permissions;


    /**
     * 构造
     *
     * @param permissions 申请的权限
     */
    public PermissionDeniedReconfirmDialog(String... permissions) {
        this.permissions = permissions;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessageRes(R.string.permission_service_need_enable);
        setNegativeTextRes(R.string.permission_dialog_cancel);
        setPositiveTextRes(R.string.permission_dialog_open);
    }

    /**
     * The tips text is overwritten for each known permission, so the last known one in the array
     * decides it. For example, CAMERA followed by ACCESS_FINE_LOCATION ends with the location tip.
     */
    private View createContentViews(String... permissions) {
        View permissionsView = ViewUtils2.inflateView(R.layout.permission_layout);

        LinearLayout contentView = ViewUtils2.findViewOfType(permissionsView, R.id.permission_content, LinearLayout.class);
        for (String permission : permissions) {
            Integer pName = PERMISSION_MESSAGES.get(permission);
            if (pName == null) {
                Logger2.info(tag, "getContentViews: Permission =" + permission + " no Name");
            } else {
                View itemView = ViewUtils2.inflateView(R.layout.permission_text);
                TextView tv = ViewUtils2.findViewOfType(itemView, R.id.permission_text, TextView.class);

                ViewUtils2.setTextSequence(tv, ResourceUtils.getString(pName));
                ViewUtils2.setTextColorValue(tv, ResourceUtils.getColor(R.color.emui_color_gray_7));
                contentView.addView(itemView);
                //增加提示信息
                TextView textView = ViewUtils2.findViewOfType(permissionsView, R.id.permission_content_tips, TextView.class);
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Location permissions get one of two location tips chosen by isVSimSupported;
                    // every other known permission gets the generic hint.
                    int tipText = VSimContext.getInstance().isVSimSupported()
                        ? R.string.permission_dialog_open_location_tips
                        : R.string.permission_dialog_open_location_tips_no_vsim;
                    ViewUtils2.setTextSequence(textView, ResourceUtils.getString(tipText));
                } else {
                    ViewUtils2.setTextSequence(textView, ResourceUtils.getString(R.string.permission_dialog_hintcontent_new));
                }
            }
        }

        return permissionsView;
    }

    @Override
    protected AlertDialog createDialog(Activity context) {
        // Rows are built here, so the layout is inflated only when the dialog is actually created.
        setContentView(createContentViews(permissions));
        return super.createDialog(context);
    }

    @Override
    public void setPositiveAction(final BaseDialog2.ClickAction2 action) {
        // On each positive tap the wrapper opens the app details settings screen. It then lets the
        // caller's action decide whether to dismiss, or uses the default when that action is null.
        super.setPositiveAction(new BaseDialog2.ClickAction2() {
            // Helper that lets the method reference below reach the parent's default shouldDismiss
            // from inside the anonymous class.
            private Boolean invokeSuperPositive() {
                return super.shouldDismiss();
            }

            @Override
            public boolean shouldDismiss() {
                Logger2.info(tag, "onPositiveClick: "+ getActivity());
                Launcher.of(getActivity()).with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone")).launch();
                return Optional.ofNullable(action)
                    .map(BaseDialog2.ClickAction2::shouldDismiss)
                    .orElseGet(this::invokeSuperPositive);
            }
        });
    }
}
