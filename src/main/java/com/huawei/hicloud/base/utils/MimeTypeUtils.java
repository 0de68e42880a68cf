/*
 * Looks up a file in the MediaStore Files table by absolute path and reports its row id, MIME type
 * and media type, or builds a content URI from them. Every public method calls getMimeTypeFromDB
 * and then filters or converts its DBMimeType. That helper returns null for a null, missing or
 * directory file, or when the query throws. It returns an empty DBMimeType with id 0 when no row
 * matches. Callers therefore treat null and id 0 as "not found" in different ways.
 */
package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.utils.MediaScanUtils;

import java.io.File;
import java.util.Locale;

/**
 * MimeType media tools.
 * 1、获取MIME类型
 * 2、查看指定mimetype，是否为音频、视频、图像
 */
public class MimeTypeUtils {
    private static final String TAG = "MimeTypeUtils";
    private static final String EXTERNAL = "external";
    /**
     * getMimeTypeFromDB reads the cursor by index 0, 1 and 2, so this column order must not
     * change.
     */
    private static final String[] PROJECTION = new String[] {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE};
    private static final Uri QUERY_URI = MediaStore.Files.getContentUri(EXTERNAL);
    /**
     * These values are compared with the MEDIA_TYPE column. Any other value, such as a plain file,
     * takes the generic Files URI in getUriOfDB.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_AUDIO = 2;
    private static final int MEDIA_TYPE_VIDEO = 3;

    /**
     * 封装数据库信息
     * uri：视频、音频、图像，外部存储uri
     * id，媒体数据库中的索引
     * mimeType媒体文件在媒体库中的类型
     * mediaType媒体文件在媒体库中的类型，1图像，2音频，3视频
     */
    public static class DBMimeType {
        /**
         * A value of 0 marks "no matching row". It has no accessor and is read directly by the
         * outer class.
         */
        private int id;
        private String mimeType;
        private int mediaType;
        private Uri uri;
        public int getMediaType() {
            return mediaType;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }

    /**
     * 查询《媒体库》获取uri
     */
    public static DBMimeType getUriOfDB(Context context, File file) {
        DBMimeType uri = getMimeTypeFromDB(context, file);
        // Covers both a failed lookup (null) and an empty result (id 0). Either way the caller
        // gets a non-null object whose uri is null.
        if(uri == null || uri.id == 0){
            return new DBMimeType();
        }
        Uri localUri;
        if(uri.getMediaType() == MEDIA_TYPE_IMAGE){
            localUri = MediaStore.Images.Media.getContentUri(EXTERNAL);
        }else if(uri.getMediaType() == MEDIA_TYPE_AUDIO){
            localUri = MediaStore.Audio.Media.getContentUri(EXTERNAL);
        }else if(uri.getMediaType() == MEDIA_TYPE_VIDEO){
            localUri = MediaStore.Video.Media.getContentUri(EXTERNAL);
        }else {
            localUri = MediaStore.Files.getContentUri(EXTERNAL);
        }
        if (localUri != null) {
            // The row id is appended to the collection URI. For example, an image row with id 42
            // gives the external Images URI followed by "/42".
            StringBuilder sb = new StringBuilder(localUri.toString());
            sb.append(File.separator).append(uri.id);
            uri.setUri(Uri.parse(sb.toString()));
        }

        return uri;
    }

    /**
     * 查询《媒体库》获取真实的mime类型
     */
    public static String getRealMimeTypeFromDB(Context context, File file) {
        // Returns null when the file is invalid or the query threw. When no row matched, it also
        // returns null, because the empty DBMimeType has no MIME type.
        DBMimeType uri = getMimeTypeFromDB(context, file);
        if (uri != null) {
            return uri.getMimeType();
        }
        return null;
    }

    /**
     * 查询《媒体库》获取音频或者视频mime类型
     */
    public static String getAudioOrVedioMimeTypeFromDB(Context context, File file) {
        DBMimeType uri = getMimeTypeFromDB(context, file);
        if(uri == null){
            return null;
        }
        // A null MIME type also occurs when no row matched. In that case a media scan of the path
        // is requested and its errors are only logged. This call still returns null.
        if(uri.getMimeType() == null){
            try {
                MediaScanUtils.scanFile(context, file.getAbsolutePath());
            }catch(Exception err){
                Logger.e(TAG, "get audio type err: " + err.toString());
            }
            return null;
        }
        if(uri.getMediaType() == MEDIA_TYPE_AUDIO || uri.getMediaType() == MEDIA_TYPE_VIDEO) {
            return uri.getMimeType();
        }
        return null;
    }

    /**
     * 查询《媒体库》获取音频的类型
     */
    public static String getAudioMimeTypeDB(Context context, File file) {
        DBMimeType uri = getMimeTypeFromDB(context, file);
        // Only audio rows qualify. Video and image rows return null even if a MIME type is
        // present.
        if(uri != null && uri.getMediaType() == MEDIA_TYPE_AUDIO){
            return uri.getMimeType();
        }
        return null;
    }

    private static DBMimeType getMimeTypeFromDB(Context context, File file) {
        DBMimeType resultUri = null;
        // Directories and non-existent paths are rejected before any query is made.
        if ((file == null) || !file.exists() || file.isDirectory()) {
            return null;
        }
        String path = file.getAbsolutePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.DATA + " like ");
        // Quote-escaped path matched with LIKE and no wildcards of its own. SQLite
        // LIKE ignores ASCII case, so this still matches paths stored in mixed case, but any "%"
        // or "_" in the path acts as a wildcard.
        selection.append(DatabaseUtils.sqlEscapeString(path));
        // Try-with-resources closes the cursor. A null cursor is allowed here and skipped on
        // close.
        try (Cursor cursor = context.getContentResolver()
                .query(QUERY_URI, PROJECTION, selection.toString(), null, null)) {
            // Created only after the query returns. If the query throws, null is returned, while
            // an empty cursor yields id 0.
            resultUri = new DBMimeType();
            // Only the first row is read. If the LIKE pattern matches several rows, the first one
            // the provider returns wins.
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                String mimeType = cursor.getString(1);
                int mediaType = cursor.getInt(2);
                resultUri.id = id;
                resultUri.setMimeType(mimeType);
                resultUri.setMediaType(mediaType);
            }
        } catch (Exception err) {
            Logger.e(TAG, "getUriFromDB error: " + err.toString());
        }
        return resultUri;
    }

}
