/*
 * Creates, probes, names, hashes and deletes files, either as MediaStore entries reached through
 * the application context's content resolver or as plain File paths. getFileStorageUri picks a
 * media collection from the MIME prefix and a volume from getVolumeName. It sets a matching
 * relative folder through getRelativePathWithMimeType, then inserts via insertContent. If that
 * insert yields null, it retries once with a name from appendTimestamp. The remaining methods work
 * alone: each fetches the application context or resolver itself and turns failures into an empty
 * string, false, a default or null rather than throwing.
 */
package com.huawei.feedskit.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.download.task.DownloadTask2;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.SysProp;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * file util
 */
public class FileUtils {
    private static final String LOG_TAG = "FileUtils";

    /**
     * These prefixes are matched with startsWith, so "image/jpeg" selects images. Any other or
     * empty type falls through to Downloads in both the collection and the relative path.
     */
    private static final String IMAGE_PREFIX = "image";
    private static final String AUDIO_PREFIX = "audio";
    private static final String VIDEO_PREFIX = "video";

    /**
     * build the newsfeed file uri with the given file name and subdir
     *
     * @param mimeType the mimeType of file, like image/jpeg
     * @param fileName the name of file
     * @param savePrimaryDir the save Pprimary directory
     * @param secondaryDir the sub dir
     * @return the file uri
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Nullable
    public static Uri getFileStorageUri(@NonNull String mimeType, String fileName, String savePrimaryDir,
                                   String secondaryDir) {
        Uri returnUri = null;
        FeedsLogger.debug(LOG_TAG, "mimeType: " + mimeType + "|fileName: " + fileName
                + "|savePrimaryDir: " + savePrimaryDir + "|secondaryDir: " + secondaryDir);
        Context context = ContextUtils.getApplicationContext();
        // With no context or no MIME type, no collection can be chosen, so null is returned before
        // any insert is tried.
        if (context == null || TextUtils.isEmpty(mimeType)) {
            return null;
        }
        Uri contentUri = getContentUriForType(context, mimeType);
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // RELATIVE_PATH is only set when a subdirectory is given. Otherwise the values carry just
        // the MIME type and display name.
        if (!StringUtils.isEmpty(secondaryDir)) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                        getRelativePathWithMimeType(mimeType, secondaryDir));
        }
        // insertContent returns null instead of throwing when the resolver is missing or insert
        // fails, and that null is what triggers the retry below.
        returnUri = insertContent(contentUri, contentValues);
        if (returnUri == null) {
            FeedsLogger.warn(LOG_TAG, "buildStorageType, first insert failed");
            // The retry overwrites only DISPLAY_NAME, for example "a.jpg" becomes
            // "a_yyyyMMdd_HHmmss.jpg". If this second insert also fails, null is returned.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, appendTimestamp(fileName));
            returnUri = insertContent(contentUri, contentValues);
        }
        return returnUri;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri getContentUriForType(Context applicationContext, String mimeType) {
        // The volume is resolved first, so the sdcard choice in getVolumeName applies to every
        // collection, including Downloads.
        String volumeName = getVolumeName(applicationContext);
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith(IMAGE_PREFIX)) {
                return MediaStore.Images.Media.getContentUri(volumeName);
            } else if (mimeType.startsWith(AUDIO_PREFIX)) {
                return MediaStore.Audio.Media.getContentUri(volumeName);
            } else if (mimeType.startsWith(VIDEO_PREFIX)) {
                return MediaStore.Video.Media.getContentUri(volumeName);
            }
        }
        // Reached for an empty MIME type or one not starting with image, audio or video.
        return MediaStore.Downloads.getContentUri(volumeName);
    }

    /**
     * Uses the same prefix order as getContentUriForType so folder and collection agree. For
     * example, ("video/mp4", "feeds") gives "Movies/feeds", while an unmatched type gives
     * "Download/feeds".
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getRelativePathWithMimeType(String mimeType, String secondaryDir) {
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith(IMAGE_PREFIX)) {
                return Environment.DIRECTORY_PICTURES + File.separator + secondaryDir;
            } else if (mimeType.startsWith(AUDIO_PREFIX)) {
                return Environment.DIRECTORY_MUSIC + File.separator + secondaryDir;
            } else if (mimeType.startsWith(VIDEO_PREFIX)) {
                return Environment.DIRECTORY_MOVIES + File.separator + secondaryDir;
            }
        }
        return Environment.DIRECTORY_DOWNLOADS + File.separator + secondaryDir;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String getVolumeName(Context context) {
        // The primary external volume is the default, and it is also returned when the context is
        // null or no other volume exists.
        String volumeName = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        if (context == null) {
            FeedsLogger.error(LOG_TAG, "buildUriWithMimeType, context is null");
            return volumeName;
        }

        // The property is read with default "0", so only an explicit "1" starts the volume scan.
        String ePrimary = SysProp.getSystemProperty("persist.sys.primarysd", "0");
        if ("1".equals(ePrimary)) {
            // sdcard is set as primary storage, look for a volume other than the primary one
            for (String name : MediaStore.getExternalVolumeNames(context)) {
                if (!MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(name)) {
                    // using sdcard
                    volumeName = name;
                    FeedsLogger.info(LOG_TAG, "getVolumeName, found sdcard");
                    // The first non-primary name in the returned list wins, and the scan stops
                    // there.
                    break;
                }
            }
        }
        return volumeName;
    }

    @Nullable
    private static Uri insertContent(Uri contentUri, ContentValues contentValues) {
        Uri returnUri = null;
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (contentResolver == null) {
            FeedsLogger.error(LOG_TAG, "insert failed, resolver is null");
            return returnUri;
        }
        // Any exception from insert is logged without its details and mapped to a null result.
        try {
            returnUri = contentResolver.insert(contentUri, contentValues);
        } catch (Exception e) {
            FeedsLogger.error(LOG_TAG, "buildStorageType, failed with exception");
        }
        return returnUri;
    }

    @NonNull
    private static String appendTimestamp(String fileName) {
        // Locale.US keeps the stamp in ASCII digits whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String timeStamp = simpleDateFormat.format(new Date());
        if (!StringUtils.isEmpty(fileName)) {
            int index = fileName.lastIndexOf('.');
            // The dot position decides where the stamp goes. "a.b.jpg" becomes "a.b_<stamp>.jpg",
            // "readme" becomes "readme_<stamp>", and ".nomedia" (dot at index 0) becomes
            // "<stamp>.nomedia". An empty or null name becomes the stamp alone.
            if (index == 0) {
                fileName = timeStamp + fileName;
            } else if (index < 0) {
                fileName = fileName + "_" + timeStamp;
            } else {
                fileName = fileName.substring(0, index) + "_" + timeStamp
                    + fileName.substring(index);
            }
        } else {
            fileName = timeStamp;
        }
        return fileName;
    }

    /**
     * get image file sha256 value
     *
     * @param uriString image file uri
     * @return image file sha256 value
     */
    public static String getFileSHA256(@NonNull String uriString) {
        // Returns "" for a missing context, an empty string, a null descriptor, an empty file and
        // the three caught exceptions. Other exceptions from the resolver are not caught here.
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return "";
        }
        if (StringUtils.isEmpty(uriString)) {
            return "";
        }
        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return "";
        }
        MessageDigest sha256;
        FileInputStream fis = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor =
                context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return "";
            }
            sha256 = MessageDigest.getInstance("SHA-256");

            fis = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            // Reading in 4096-byte chunks hashes large files without holding them in memory.
            byte[] buffer = new byte[4096];
            int length;
            length = fis.read(buffer);
            // A first read of 0 or -1 bytes is treated as an empty file and yields "" rather than
            // the digest of no data.
            if (length <= 0) {
                return "";
            }
            sha256.update(buffer, 0, length);
            // The loop stops on -1 at end of stream, and also on a read that returns 0.
            while ((length = fis.read(buffer)) > 0) {
                sha256.update(buffer, 0, length);
            }
            FeedsLogger.info(LOG_TAG, "get file sha256");
            return StringUtils.byte2hex(sha256.digest());
        } catch (FileNotFoundException e) {
            FeedsLogger.error(LOG_TAG, "getFileSHA256 Exceptionm, file not found");
        } catch (NoSuchAlgorithmException e) {
            FeedsLogger.error(LOG_TAG, "getFileSHA256 NoSuchAlgorithmException: " + e.getMessage());
        } catch (IOException e) {
            FeedsLogger.error(LOG_TAG, "getFileSHA256 IOException: " + e.getMessage());
        } finally {
            // Runs on every exit from the try, including the early returns, so the stream and
            // descriptor are released in each case.
            CloseUtils.close(fis);
            CloseUtils.close(parcelFileDescriptor);
        }
        return "";
    }

    /**
     * file Exists
     *
     * @param uriString file uri
     * @return if file exists
     */
    public static boolean fileExists(String uriString) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return false;
        }
        if (StringUtils.isEmpty(uriString)) {
            return false;
        }

        Uri uri = Uri.parse(uriString);
        if (uri == null) {
            return false;
        }
        boolean fileExists = false;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            // Existence is tested by opening the URI for reading and closing the descriptor at
            // once. Reaching the next line means the open did not throw.
            CloseUtils.close(contentResolver.openFileDescriptor(uri, "r"));
            fileExists = true;
        } catch (FileNotFoundException e) {
            // Missing files, denied access and unsupported URIs all give false. Other exceptions
            // propagate to the caller.
            FeedsLogger.warn(LOG_TAG, "file not found");
        } catch (SecurityException e) {
            FeedsLogger.warn(LOG_TAG, "has no access");
        } catch (IllegalArgumentException e) {
            FeedsLogger.warn(LOG_TAG, "illegal argument");
        }
        return fileExists;
    }

    /**
     * check if file exists in this path
     * @param path  path
     * @return if file exists
     */
    public static boolean fileExistsInPath(String path) {
        boolean result = false;
        if (path != null) {
            File targetFile = new File(path);
            // A directory at the path gives false; only an existing regular file counts. A null
            // path also gives false.
            return targetFile.exists() && targetFile.isFile();
        }
        return result;
    }

    /**
     * check if the task's file exists
     * @param downloadTask2 task
     * @return if task's file exists
     */
    public static boolean taskFileExists(DownloadTask2 downloadTask2) {
        // downloadTask2 must be non-null. Storage type 0 is checked as a file path on disk, and
        // any other value as a content URI through fileExists.
        if (downloadTask2.getStorageType() == 0) {
            return fileExistsInPath(downloadTask2.getFilePath());
        } else {
            return fileExists(downloadTask2.getFileUri());
        }
    }

    /**
     * get file name from uri
     *
     * @param fileUri file uri
     * @param defaultFileName default file name
     * @return get file name from uri
     */
    public static String getFileNameByUri(Uri fileUri, String defaultFileName) {
        // defaultFileName is returned unchanged for a null URI, a null resolver, a null or empty
        // cursor, or a null DISPLAY_NAME value.
        if (fileUri == null) {
            return defaultFileName;
        }
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (contentResolver == null) {
            return defaultFileName;
        }
        // try-with-resources closes the cursor on every exit and skips the close when query
        // returns null.
        try (Cursor cursor = contentResolver
                .query(fileUri, new String[]{MediaStore.MediaColumns.DISPLAY_NAME},
                        null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (!cursor.isNull(nameIndex)) {
                    defaultFileName = cursor.getString(nameIndex);
                }
            }
        }
        return defaultFileName;
    }

    /**
     * get uri for a file
     * @param file file
     * @return file's uri
     */
    public static Uri getUriForFile(File file) {
        Uri contentUri = null;
        try {
            // note: using content uri first
            contentUri = ContentUriUtils.getContentUriFromFile(file);
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here. A null result is covered by the check
            // below as well.
            Log.e(LOG_TAG, "Could not create content uri: " + e.getMessage());
        }
        if (contentUri == null) {
            // note: content uri is null, using file uri
            contentUri = Uri.fromFile(file);
        }
        return contentUri;
    }

    /**
     * create a empty file for the uri
     * @param uri uri
     * @return if the create is success
     */
    public static boolean createEmptyFile(Uri uri) {
        if (uri == null) {
            FeedsLogger.warn(LOG_TAG, "createEmptyFile failed, uri is null.");
            return false;
        }
        ContentResolver mResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (mResolver == null) {
            return false;
        }
        try {
            FeedsLogger.debug(LOG_TAG, "createEmptyFile, uri: " + uri.toString());
            // Opening and immediately closing an output stream writes zero bytes. Returning true
            // only means the provider opened the stream.
            CloseUtils.close(mResolver.openOutputStream(uri));
            return true;
        } catch (FileNotFoundException fileNotFoundException) {
            FeedsLogger.error(LOG_TAG, "createEmptyFile failed");
            return false;
        }
    }

    /**
     * recursively delete file
     * @param file file
     */
    public static void recursivelyDeleteFile(File file) {
        // The caller must be on a background thread. This is checked before any file is touched,
        // and again on every recursive call.
        ThreadUtils.assertOnBackgroundThread();
        // Children are deleted depth-first, so each directory has been emptied before its own
        // delete runs.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles can return null, for example on an I/O error. The children are then
            // skipped and only the directory delete is tried.
            if (files != null) {
                for (File child : files) {
                    recursivelyDeleteFile(child);
                }
            }
        }
        // A failed delete, such as a directory left non-empty by a failed child, is only logged.
        // The method neither throws nor reports it to the caller.
        if (!file.delete()) {
            FeedsLogger.error(LOG_TAG, "Failed to delete file");
        }
    }
}
