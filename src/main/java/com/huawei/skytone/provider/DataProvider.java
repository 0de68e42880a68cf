/*
 * Answers one content URI with a two-row key/value cursor that reports whether privacy is allowed
 * and whether the user agreement was accepted; every other URI yields null. Writes are not
 * supported: insert, update and delete change nothing and report no change.
 */
package com.huawei.skytone.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import com.huawei.skytone.user.SkytoneUserManager;
import com.huawei.skytone.utils.ActivityStack;

/**
 * Exposes the privacy and user agreement states.
 */
public class DataProvider extends ContentProvider {
    /**
     * URI that returns all values
     */
    public static final String KEY_ALL_PROVIDER_URI = "content://com.huawei.hiskytone.provider.DataProvider/all";

    @Override
    public boolean onCreate() {
        // Nothing is set up here; both states are read fresh from static helpers on each query.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        Cursor cursor = null;
        // Matching is by exact string equality, so a URI with an added query, fragment or trailing
        // slash returns null instead of the rows.
        if (!KEY_ALL_PROVIDER_URI.equals(uri.toString())) {
            return cursor;
        }

        // Whether ALLOW_PRIVACY has been opened
        boolean allowPrivacy = ActivityStack.isPrivacyAllowed();
        // Whether user has accepted the skytone user agreement
        boolean acceptSkytoneAgreement = SkytoneUserManager.getInstance().isAgreementAccepted();
        Log.i("DataProvider", "Query allow-privacy=" + allowPrivacy + ", skytone=" + acceptSkytoneAgreement);
        // Both values are stored as the strings "true" or "false", so a reader must parse them;
        // with privacy off, for example, the first row is (allow-privacy, false).
        MatrixCursor matrixCursor = new MatrixCursor(new String[] {"key", "value"});
        matrixCursor.addRow(new String[] {"allow-privacy", String.valueOf(allowPrivacy)});
        matrixCursor.addRow(new String[] {"skytone-user-agreement", String.valueOf(acceptSkytoneAgreement)});
        return matrixCursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returning null or zero tells callers that nothing was written.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
