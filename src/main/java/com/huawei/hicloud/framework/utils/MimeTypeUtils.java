/*
 * Looks up a file's MediaStore row in the external Files table by its absolute path and turns it
 * into a DBMimeType holding the row id, media type and MIME type. Each public method goes through
 * getMimeTypeFromDB. The result is then filtered by media type, returned as the raw MIME type, or
 * used to build a per-media content Uri from the row id. The audio-or-video lookup also requests a
 * media scan when no MIME type is found.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import lombok.Getter;

import java.io.File;
import java.util.Locale;

public class MimeTypeUtils {
    /**
     * Values of the MediaStore media_type column, compared against the third projected column.
     */
    private static final int MEDIA_TYPE_AUDIO = 2;
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;
    private static final String TAG = "MimeTypeUtils";
    private static final String EXTERNAL = "external";
    /**
     * Column order fixes the cursor indexes 0, 1 and 2 read in getMimeTypeFromDB.
     */
    private static final String[] PROJECTION = {"_id", "mime_type", "media_type"};
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri(EXTERNAL);

    @Nullable
    public static String getAudioMimeTypeDB(Context context, File file) {
        DBMimeType dbMimeType = getMimeTypeFromDB(context, file);
        if (dbMimeType != null && dbMimeType.mediaType == MEDIA_TYPE_AUDIO) {
            return dbMimeType.mimeType;
        }
        return null;
    }

    @Nullable
    public static String getAudioOrVedioMimeTypeFromDB(Context context, File file) {
        DBMimeType dbMimeType = getMimeTypeFromDB(context, file);
        if (dbMimeType == null) {
            return null;
        }
        // A file with no row also lands here, because the lookup then returns an empty DBMimeType;
        // a scan of the path is requested and this call returns null.
        if (dbMimeType.mimeType == null) {
            try {
                MediaScanUtils.mediaScan4HW(context, file.getAbsolutePath(), true);
            } catch (Exception e) {
                Logger.e(TAG, "get audio type err: " + e.toString());
            }
            return null;
        }
        if (dbMimeType.mediaType == MEDIA_TYPE_AUDIO || dbMimeType.mediaType == MEDIA_TYPE_VIDEO) {
            return dbMimeType.mimeType;
        }
        return null;
    }

    @Nullable
    private static DBMimeType getMimeTypeFromDB(Context context, File file) {
        // Directories and missing files yield null without querying the resolver.
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }
        final String path = file.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // SQL LIKE ignores case for ASCII letters, so the upper-cased path can still match the
        // stored one; sqlEscapeString quotes it and doubles single quotes.
        String upperCasePath = path.toUpperCase(new Locale("en"));
        String where = "_data like " + DatabaseUtils.sqlEscapeString(upperCasePath);
        DBMimeType dbMimeType = null;
        try (Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, where, null, null)) {
            // Created before the row check, so a query that finds no row returns an object with id
            // 0 and a null MIME type rather than null.
            dbMimeType = new DBMimeType();
            if (cursor != null && cursor.moveToFirst()) {
                dbMimeType.id = cursor.getInt(0);
                dbMimeType.mimeType = cursor.getString(1);
                dbMimeType.mediaType = cursor.getInt(2);
            }
        } catch (Exception e) {
            Logger.e(TAG, "getUriFromDB error: " + e.toString());
        }
        return dbMimeType;
    }

    @Nullable
    public static String getRealMimeTypeFromDB(Context context, File file) {
        final DBMimeType dbMimeType = getMimeTypeFromDB(context, file);
        if (dbMimeType != null) {
            return dbMimeType.mimeType;
        } else {
            return null;
        }
    }


    public static DBMimeType getUriOfDB(Context context, File file) {
        DBMimeType dbMimeType = getMimeTypeFromDB(context, file);
        // An id of 0 means no row was found; then, as on null, a fresh empty DBMimeType is
        // returned, so this method never returns null.
        if (dbMimeType != null && dbMimeType.id != 0) {
            Uri uri;
            if (dbMimeType.mediaType == MEDIA_TYPE_IMAGE) {
                uri = MediaStore.Images.Media.getContentUri(EXTERNAL);
            } else if (dbMimeType.mediaType == MEDIA_TYPE_AUDIO) {
                uri = MediaStore.Audio.Media.getContentUri(EXTERNAL);
            } else if (dbMimeType.mediaType == MEDIA_TYPE_VIDEO) {
                uri = MediaStore.Video.Media.getContentUri(EXTERNAL);
            } else {
                uri = MediaStore.Files.getContentUri(EXTERNAL);
            }
            if (uri != null) {
                // For example, media type 1 with id 42 gives the external Images content Uri
                // followed by /42.
                dbMimeType.uri = Uri.parse(uri.toString() + File.separator + dbMimeType.id);
            }
        } else {
            dbMimeType = new DBMimeType();
        }
        return dbMimeType;
    }

    public static class DBMimeType {
        private int id;
        @Getter
        private int mediaType;
        @Getter
        @Nullable
        private String mimeType;
        @Getter
        @Nullable
        private Uri uri;

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }
}
