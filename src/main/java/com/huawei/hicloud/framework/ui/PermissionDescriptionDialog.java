/*
 * Shows a full-width dialog at the top of the screen that explains why the app needs one
 * permission or one related pair of permissions. The constructor copies the requested permissions.
 * show then filters them in order: an empty array, more than two entries, or two entries that do
 * not form a known pair all end the call with only a log line. The first permission selects a
 * title and a content string resource from a static map. Those strings go on an inflated layout,
 * which is handed to SimpleDialog as its custom view before the base dialog is shown. Every exit
 * returns this dialog, so the result does not tell a caller whether anything appeared.
 */
package com.huawei.hicloud.framework.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.common.ui.framework.R;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dialog that displays permission description.
 */
public class PermissionDescriptionDialog extends SimpleDialog {
    private static final String TAG = "PermissionDescriptionDialog";
    /**
     * Maps each supported permission to a two-element array of {title string resource, content
     * string resource}. Both members of the location, storage and calendar pairs map to the same
     * IDs, so looking up either one gives the same text.
     */
    private static final Map<String, int[]> PERMISSION_MAP = new HashMap<>();

    /**
     * Maximum number of target permissions; exactly this many are only valid when they belong to the same group.
     */
    private static final int PERMISSION_VALID_NUMBER = 2;
    /**
     * Require the length of get title and description from permission map to be not less than 2.
     */
    private static final int DESCRIPTION_VALID_LENGTH = 2;
    /**
     * Never null: the constructor stores an empty array when given null.
     */
    @NonNull
    private final String[] targetPermissions;

    /**
     * These three lists are the only pairs isValid accepts when exactly two permissions are
     * requested. containsAll needs both members, so the order of the request does not matter.
     */
    private static final List<String> LOCATION_PERMISSION = Arrays
        .asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    private static final List<String> STORAGE_PERMISSION = Arrays
        .asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    private static final List<String> CALENDAR_PERMISSION = Arrays
        .asList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);

    static {
        // The map is filled once when the class loads and is not changed by any code shown here
        // afterwards.
        int locationTitle = R.string.location_permission_description_title;
        int locationContent = R.string.permission_reason_location_new;
        PERMISSION_MAP.put(Manifest.permission.ACCESS_COARSE_LOCATION, new int[] {locationTitle, locationContent});

        int storageTitle = R.string.storage_permission_description_title;
        int storageContent = R.string.storage_permission_description_content;
        PERMISSION_MAP.put(Manifest.permission.READ_EXTERNAL_STORAGE, new int[] {storageTitle, storageContent});

        int calendarTitle = R.string.calendar_permission_description_title;
        int calendarContent = R.string.calendar_permission_description_content;
        PERMISSION_MAP.put(Manifest.permission.READ_CALENDAR, new int[] {calendarTitle, calendarContent});
        PERMISSION_MAP
            .put(Manifest.permission.CAMERA, new int[] {R.string.camera_permission_description_title, R.string.permission_reason_camera});

        PERMISSION_MAP.put(Manifest.permission.ACCESS_FINE_LOCATION, new int[] {locationTitle, locationContent});

        PERMISSION_MAP.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new int[] {storageTitle, storageContent});
        PERMISSION_MAP.put(Manifest.permission.WRITE_CALENDAR, new int[] {calendarTitle, calendarContent});
        PERMISSION_MAP.put(Manifest.permission.RECORD_AUDIO,
            new int[] {R.string.microphone_permission_description_title, R.string.voice_search_permission_reason});
    }

    public PermissionDescriptionDialog(String[] targetPermissions) {
        // Cloning keeps later edits to the caller's array from changing what show checks. A touch
        // outside the dialog is set not to cancel it.
        this.targetPermissions = targetPermissions == null ? new String[] {} : targetPermissions.clone();
        setCanceledOnTouchOutside(false);
    }

    private void createDialog(Context context, @StyleRes int style) {
        // The base show runs inside a StrictModeContext from allowDiskReads, and
        // try-with-resources closes it as soon as show returns, so the scope covers only creating
        // and showing the dialog.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            super.show(context, style);
        }
    }

    /**
     * get title and description strings'res from {@link #PERMISSION_MAP}
     *
     * @return Returns an array, which contains title and description strings'res. If parameter is abnormal,
     * this method returns an empty array.
     */
    @NonNull
    private int[] getTitleAndContent(List<String> permissions) {
        if (ListUtil.isEmpty(permissions)) {
            return new int[] {};
        }
        // Only the first entry is looked up. For a valid pair both entries share the same
        // resources, so [WRITE_CALENDAR, READ_CALENDAR] still gives the calendar title and
        // content. A permission that is not in the map, such as READ_CONTACTS, gives an empty
        // array.
        int[] temp = PERMISSION_MAP.get(permissions.get(0));
        return temp == null ? new int[] {} : temp;
    }

    /**
     * Fewer than two entries are accepted here, and zero entries have already been rejected by
     * show. More than two are rejected. Exactly two pass only when they form one listed pair:
     * [READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] passes, while [CAMERA, RECORD_AUDIO] and a
     * duplicated [CAMERA, CAMERA] do not.
     */
    private boolean isValid(List<String> list) {
        int permissionCount = list.size();
        if (permissionCount < PERMISSION_VALID_NUMBER) {
            return true;
        } else if (list.size() > PERMISSION_VALID_NUMBER) {
            return false;
        }
        return list.containsAll(LOCATION_PERMISSION) || list.containsAll(STORAGE_PERMISSION)
            || list.containsAll(CALENDAR_PERMISSION);
    }

    @Override
    @NonNull
    public BaseDialog show(@NonNull Context context) {
        // Falls back to the permission dialog style when the caller gives none.
        return show(context, R.style.PermissionDialogStyle);
    }

    @Override
    @NonNull
    public PermissionDescriptionDialog show(@NonNull Context context, @StyleRes int style) {

        // Two steps need to be performed for display permission dialog
        // Step 1: Some weird status need filter. i.e. Empty permissions can show nothing at all.
        if (ArrayUtils.isEmpty(targetPermissions)) {
            Logger.i(TAG, "targetPermissions is empty");
            return PermissionDescriptionDialog.this;
        }
        List<String> tempPermissions = Arrays.asList(targetPermissions);
        if (!isValid(tempPermissions)) {
            Logger.i(TAG, "targetPermissions is not Valid");
            return PermissionDescriptionDialog.this;
        }

        // Step 2: Get title string and content string from permission map. Then display these strings on the permission dialog.
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so root layout attributes that depend on a
        // parent are not applied.
        @SuppressLint("InflateParams")
        View permissionView = inflater.inflate(R.layout.permission_description_layout, null);
        TextView titleView = permissionView.findViewById(R.id.permission_title);
        TextView contentView = permissionView.findViewById(R.id.permission_description);
        int[] tempArgs = PermissionDescriptionDialog.this.getTitleAndContent(tempPermissions);
        // Reached when a single requested permission has no map entry; no dialog is shown.
        if (tempArgs.length < DESCRIPTION_VALID_LENGTH) {
            Logger.i(TAG, "The length is less than 2.");
            return PermissionDescriptionDialog.this;
        }
        if (titleView != null && contentView != null) {
            titleView.setText(ResUtils.getString(context, tempArgs[0]));
            contentView.setText(ResUtils.getString(context, tempArgs[1]));
        } else {
            Logger.i(TAG, " view is null.");
            return PermissionDescriptionDialog.this;
        }
        // The view has to be stored before createDialog runs, because SimpleDialog.onCreate copies
        // the stored view into the AlertDialog while building it.
        PermissionDescriptionDialog.this.setView(permissionView);
        createDialog(context, style);
        // Window attributes can only be changed after the base show, because the AlertDialog and
        // its window are created by that call.
        AlertDialog dialog = getDialog();
        if (dialog == null) {
            Logger.e(TAG, "show, getDialog() is null");
            return PermissionDescriptionDialog.this;
        }
        Window window = dialog.getWindow();
        LayoutParams attributes = window.getAttributes();
        // Full width plus top gravity places the dialog across the top edge of the screen. The
        // animation style sets its enter and exit transitions.
        attributes.width = LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.TOP;
        window.setWindowAnimations(R.style.PermissionDialog_enter_exit);
        window.setAttributes(attributes);
        return PermissionDescriptionDialog.this;
    }
}
