package com.huawei.skytone.hms.hwid.event;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

public class HwAccountUris {
    /**
     * External uri
     */
    public static final String AUTHORITY = "com.huawei.skytone.product";
    public static final String TABLE_NAME = "tb_HwAccount";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

    /**
     * Method COMMANDS
     */
    public static final String METHOD_HW_ACCOUNT = "method_hwAccount";

    /**
     * Method Params Keys
     */
    public interface HwAccountMethodKeys {
        String IS_HWID_INSTALLED = "Method_isHwIDInstalled";
        String UPDATE_BY_LAUNCH_HWID = "Method_updateByLaunchHwId";
        String UPDATE_BY_SILENT = "Method_updateBySilent";
        String OPENID = "Method_openid";
        String UPDATE_BY_SILENT_STATE_EVENT_KEY = "Key_updateBySilent_StateEvent";
        String HW_ACCOUNT_KEY = "key_hw_account";
    }

    /**
     * Event Codes.
     */
    public interface HwAccountEventCodes {
        long HISKYTONE_HWID_CHANGE_CODE = -1L;
        long EVENT_CODE_1 = 1L;
        long SIGN_OUT_CODE = 2L;
        long ST_INVALID_CODE = 3L;
        long USER_CHANGE_CODE = 4L;
        long HEADPIC_NAME_CHANGE_CODE = 5L;
        long CACHE_CHANGE_CODE = 6L;
        long HMS_SILENT_UPDATE_SUCCESS_CODE = 7L;

        long EVENT_CODE_110 = 110L;
        long EVENT_CODE_111 = 111L;
        long EVENT_CODE_112 = 112L;
        long EVENT_CODE_113 = 113L;
    }

    /**
     * ContentUris.parseId reads the last path segment as a long, so a URI whose last segment is
     * not numeric, such as CONTENT_URI itself, throws NumberFormatException.
     */
    public static long getEventId(Uri uri) {
        return ContentUris.parseId(uri);
    }

    /**
     * Negative codes such as HISKYTONE_HWID_CHANGE_CODE are appended as-is, giving a last segment
     * of -1 that getEventId parses back to -1.
     */
    public static Uri buildEventUri(long eventId) {
        return ContentUris.withAppendedId(CONTENT_URI, eventId);
    }

    public static Uri getUriFromBundle(Bundle bundle) {
        // Returns null for a null bundle, or when nothing is stored under "Method_Uri", the key
        // that putUriInBundle writes.
        return bundle != null ? (Uri) bundle.getParcelable("Method_Uri") : null;
    }

    /**
     * Unlike getUriFromBundle, this does not check the bundle for null, so the caller must pass a
     * non-null one.
     */
    public static void putUriInBundle(Bundle bundle, Uri uri) {
        bundle.putParcelable("Method_Uri", uri);
    }
}
