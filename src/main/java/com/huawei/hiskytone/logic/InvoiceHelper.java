/*
 * Saves and shares an invoice, as a JPEG image or a PDF, in the app's external media storage. Each
 * public save or share call first shows a non-cancellable progress dialog. It then hands a task
 * object holding this helper and the dialog to GlobalExecutor. For a PDF not yet downloaded, it
 * instead asks ServerInterface for the file and lets a download consumer and a dialog-dismiss
 * consumer react. The file work lives in saveOrSharePdf, savePicture and sharePicture(String,
 * ...), which write under the first usable media directory found by getWritableExternalPath, then
 * toast the location or open a share chooser.
 */
package com.huawei.hiskytone.logic;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;
import com.huawei.hiskytone.constants.FileDirs;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StreamCloser;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ContentResolverUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 发票文件的保存路径与分享辅助类
 */
public class InvoiceHelper {
    /**
     * Package-private, so other classes in this package can log under the same tag.
     */
    static final String TAG = "InvoiceHelper";
    /**
     * Compared as a substring of the shared file's absolute path in sharePicture(String, ...); on
     * a match the share goes to <fileName>.jpeg in the invoice folder instead.
     */
    private static final String APP_NAME = "Hiskytone";
    private static final String PDF_SUFFIX = ".pdf";
    private static final String JPEG_SUFFIX = ".jpeg";
    private static final String SEPARATOR = File.separator;
    /**
     * Same value as SEPARATOR, but visible to the whole package.
     */
    static final String fileSeparator = SEPARATOR;
    /**
     * Base name without extension: ".pdf" or ".jpeg" is appended to it, and it is also the invoice
     * identifier passed to downloadInvoice.
     */
    final String fileName;
    /**
     * The PDF of the last download (set by the download handler); a second save or share reuses it.
     */
    byte[] pdfData;
    private final BaseActivity activity;

    private static final int NONE = 0;
    /**
     * Storage states under which a media directory is skipped; "mounted_ro" is among them because
     * a read-only volume cannot take the file.
     */
    private static final String[] UNAVAILABLE_STATES = {"unknown", "removed", "unmounted", "mounted_ro"};
    /**
     * Milliseconds to wait in sharePicture(String, ...) when MediaStore has no row for the file
     * yet.
     */
    private static final int DELAY_MS = 300;

    /**
     * The activity is used to show progress dialogs, build file URIs and launch the share chooser.
     */
    public InvoiceHelper(BaseActivity activity, String fileName) {
        this.fileName = fileName;
        this.activity = activity;

    }

    /**
     * Linear exact-match search; key2.equals is called on each element, so a null key2 throws
     * NullPointerException while null elements are simply not matched.
     */
    private static boolean contains(String[] array, String key2) {
        for (String key3 : array) {
            if (key2.equals(key3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates rootPath/forder and the named file inside it when they are missing, and returns null
     * if either cannot be created. An existing file is returned as is and is only truncated later,
     * when a FileOutputStream opens it. With forder empty, as saveOrSharePdf passes it, the path
     * gets a trailing separator, which java.io.File normalizes away.
     */
    private File createFile(String name, String forder, String rootPath) {
        File file = null;
        try {
            String fullPath = rootPath + File.separator + forder;
            Logger.debug(TAG, "subForder path" + fullPath);
            File filePath = new File(fullPath);
            if (!filePath.exists() && !filePath.mkdirs()) {
                return null;
            }
            file = new File(fullPath, name);
            if (!file.exists() && !file.createNewFile()) {
                return null;
            }
        } catch (IOException e) {
            Logger.warn(TAG, "save file failed");
        }
        return file;
    }

    /**
     * typePath 0 means invoice: a non-zero key returns FileDirs.PDF_DIR (saveOrSharePdf calls with
     * 0, 1) and key 0 returns <root>/invoice. Any other typePath returns <root>/photo. For
     * example, getSavePath(0, 0) with root /storage/x gives /storage/x/invoice.
     */
    public static String getSavePath(int typePath, int key) {
        Logger.debug(TAG, "getHiskytoneAbsolutePath ");
        String hiskytonePath = getWritableExternalPath();
        String invoiceFolder = "invoice";
        String invoiceAbsolutePath = hiskytonePath + SEPARATOR + invoiceFolder;
        String photoFolder = "photo";
        String photoAbsolutePath = getWritableExternalPath() + SEPARATOR + photoFolder;
        if (typePath == 0) {
            return key != 0 ? FileDirs.PDF_DIR : invoiceAbsolutePath;
        }
        return photoAbsolutePath;
    }

    /**
     * 遍历Android/volume/XXXX/file位置,找存储路径
     *
     * @return savePath
     */
    private static String getWritableExternalPath() {
        // getExternalMediaDirs gives one app-specific media directory per storage volume; a null
        // or empty array means no volume, so null is returned.
        File[] directories = ApplicationContextHolder.getContext().getExternalMediaDirs();
        if (CollectionUtils.isEmptyArray(directories)) {
            Logger.debug(TAG, "file is null");
            return null;
        }
        // The first directory whose state is not in UNAVAILABLE_STATES wins. If its canonical path
        // throws IOException, the loop moves on to the next one, and null is returned when none
        // qualifies.
        for (int i = 0; i < directories.length; i++) {
            String externalStorageState = Environment.getExternalStorageState(directories[i]);
            if (!contains(UNAVAILABLE_STATES, externalStorageState)) {
                try {
                    Logger.debug(TAG, "contains state :" + externalStorageState);
                    return directories[i].getCanonicalPath();
                } catch (IOException e) {
                    Logger.error(TAG, "IOException "+e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Result of a MediaStore lookup for one file; mediaId 0 means no row was found, and uri is set
     * only for a found row.
     */
    private static class MediaInfo {
        private String mimeType;
        private Uri uri;
        private int mediaId;

        String getMimeType() {
            return mimeType;
        }

        public Uri getUri() {
            return uri;
        }

        static int getMediaId(MediaInfo info) {
            return info.mediaId;
        }

        static void setMediaId(MediaInfo info, int id) {
            info.mediaId = id;
        }

        static void setMimeType(MediaInfo info, String mimeType) {
            info.mimeType = mimeType;
        }

        static void setUri(MediaInfo info, Uri uri) {
            info.uri = uri;
        }
    }

    /**
     * Returns null for a missing file, a directory or a failed canonical path; otherwise a
     * non-null MediaInfo that stays empty when no row matches or the query throws.
     */
    private static MediaInfo queryMediaInfo(File file) {
        if (file == null || !file.exists()|| file.isDirectory()) {
            return null;
        }
        String filePath = null;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            Logger.error(TAG, "getMimeTypeFromDB IOException");
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        Uri uri = MediaStore.Files.getContentUri("external");
        StringBuilder builder = new StringBuilder();
        // Matches the MediaStore _data column against the canonical path; SQLite LIKE ignores
        // ASCII case, so the upper-cased argument still matches a mixed-case path.
        builder.append("_data").append(" like ?");
        String where = builder.toString();
        String[] projection = {"_id", "mime_type", "media_type"};
        // An explicit English locale keeps upper-casing independent of the device language, for
        // example of the Turkish dotted i.
        String[] selectionArgs = {filePath.toUpperCase(new Locale("en"))};
        MediaInfo mediaInfo = null;
        Cursor cursor = null;
        try {
            cursor = ContentResolverUtils.queryRows(uri, projection, where, selectionArgs, null);
            mediaInfo = new MediaInfo();
            // Only the first row is used; columns are read by position, 0 for _id and 1 for
            // mime_type, following projection.
            if (cursor != null && cursor.moveToFirst()) {
                MediaInfo.setMediaId(mediaInfo, cursor.getInt(0));
                MediaInfo.setMimeType(mediaInfo, cursor.getString(1));
            }
        } catch (Exception e) {
            Logger.error(TAG, "getUriFromDB e:" + e.getMessage());
        } finally {
            // The cursor is closed on every path, including when the query threw.
            StreamCloser.close(cursor);
        }
        return mediaInfo;
    }

    private static MediaInfo getMediaInfo(File file) {
        Logger.debug(TAG, "getUriOfDB");
        MediaInfo mediaInfo = queryMediaInfo(file);
        if (mediaInfo != null && MediaInfo.getMediaId(mediaInfo) != 0) {
            Uri uri = MediaStore.Images.Media.getContentUri("external");
            if (uri != null) {
                MediaInfo.setUri(mediaInfo,
                        Uri.parse(new StringBuilder(uri.toString()).append(File.separator)
                                .append(MediaInfo.getMediaId(mediaInfo)).toString()));
            }
        } else {
            mediaInfo = new MediaInfo();
        }
        return mediaInfo;
    }

    /**
     * 分享方法，通过FileProvider的uri分享图片
     */
    void sharePicture(String filePath, SimpleProgressDialog dialogBuilder) {
        // A RuntimeException anywhere below, such as one from building the file URI, is logged and
        // the chooser is not opened.
        try {
            File shareFile = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The MediaStore lookup only decides whether to wait; the URI shared below comes from
            // FileUriUtils, not from mediaInfo.
            MediaInfo mediaInfo = getMediaInfo(shareFile);
            Uri uri = mediaInfo.getUri();
            String path;

            if (uri == null) {
                Logger.debug(TAG, "delay to get photo uri");
                // 媒体库中尚无该文件的uri时稍作等待
                ThreadUtils.delay(DELAY_MS);
            }
            Logger.debug(TAG, "share uri from FileProvider");
            // Rebuilt from the media root on each call, and used only when the path contains
            // APP_NAME.
            path = getWritableExternalPath() + File.separator + "invoice";
            if (shareFile.getAbsolutePath().contains(APP_NAME)) {
                shareFile = new File(path + SEPARATOR + fileName + JPEG_SUFFIX);
            }
            Uri fileUri = FileUriUtils.getUriForFile(activity, shareFile);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setType("image/*");
            // dialogBuilder may be null; when present it is dismissed before the chooser opens.
            if (dialogBuilder != null) {
                dialogBuilder.dismiss2();
            }
            BaseActivity.startActivitySafely(activity,Intent.createChooser(intent,
                    ResourceUtils.getString(R.string.send_to_anywhere_without_dots)));
        } catch (RuntimeException e) {
            Logger.debug(TAG, "FileUriExposedException"+e.getMessage());
        }
    }

    /**
     * 保存发票图片：JPEG写入发票目录后提示保存位置
     */
    public void savePicture(Bitmap bitmap) {
        // All task fields are set before execute, so the task sees them when it runs on
        // GlobalExecutor, together with the dialog shown here.
        InvoicePictureSaveTask task = new InvoicePictureSaveTask();
        task.bitmap = bitmap;
        task.helper = this;
        task.dialog = showProgress();
        GlobalExecutor.getInstance().execute(task);
    }

    /**
     * 分享发票图片：JPEG写入发票目录后分享
     */
    public void sharePicture(Bitmap bitmap) {
        // Same hand-off as savePicture(Bitmap), but with the share task.
        InvoicePictureShareTask task = new InvoicePictureShareTask();
        task.bitmap = bitmap;
        task.helper = this;
        task.dialog = showProgress();
        GlobalExecutor.getInstance().execute(task);
    }

    /**
     * enabled is only forwarded to downloadInvoice, so it has no effect when pdfData is already
     * held.
     */
    public void savePdf(boolean enabled) {
        saveOrSharePdfAsync(true, enabled);
    }

    public void sharePdf(boolean enabled) {
        saveOrSharePdfAsync(false, enabled);
    }

    /**
     * A PDF downloaded before is saved or shared again at once; otherwise it is downloaded first
     * (format 1), and the download handler saves or shares it.
     */
    private void saveOrSharePdfAsync(boolean save, boolean enabled) {
        // The dialog is shown before the branch; the PDF task, or the dismiss consumer in the
        // download branch, receives it.
        SimpleProgressDialog dialog = showProgress();
        if (pdfData != null) {
            Runnable task;
            if (save) {
                InvoicePdfSaveTask saveTask = new InvoicePdfSaveTask();
                saveTask.helper = this;
                saveTask.dialog = dialog;
                task = saveTask;
            } else {
                InvoicePdfShareTask shareTask = new InvoicePdfShareTask();
                shareTask.helper = this;
                shareTask.dialog = dialog;
                task = shareTask;
            }
            GlobalExecutor.getInstance().execute(task);
            return;
        }
        InvoiceDownloadConsumer onDownloaded = new InvoiceDownloadConsumer();
        onDownloaded.save = save;
        onDownloaded.helper = this;
        InvoiceDialogDismissConsumer dismissDialog = new InvoiceDialogDismissConsumer();
        dismissDialog.dialog = dialog;
        Promise<DownloadInvoiceRsp> download = ServerInterface.getInstance().downloadInvoice(fileName, 1, enabled);
        // Both consumers are registered on the same promise, the download handler first and the
        // dismiss consumer second.
        download.thenAccept(onDownloaded);
        download.thenAccept(dismissDialog);
    }

    /**
     * Writes pdfData to the PDF directory as "<fileName>.pdf", then shows where it was saved or
     * shares it; dialog (may be null) is dismissed first.
     */
    void saveOrSharePdf(boolean save, SimpleProgressDialog dialog) {
        // getSavePath(0, 1) yields FileDirs.PDF_DIR, and the empty folder puts the file directly
        // in it.
        String dir = getSavePath(0, 1);
        File file = createFile(fileName + PDF_SUFFIX, "", dir);
        // Short-circuits: nothing is written unless the file exists and pdfData is held, and
        // either one missing counts as failure.
        boolean isSuccess = file != null && pdfData != null && writeFile(file, pdfData);
        // Dismissed before any toast or chooser, on success and failure alike.
        if (dialog != null) {
            dialog.dismiss2();
        }
        if (!isSuccess) {
            ToastUtils.showShortToastRes(save ? R.string.invoice_save_failed : R.string.invoice_share_erro);
            return;
        }
        if (save) {
            // The toast is the formatted prompt followed by SEPARATOR and the file name, e.g. the
            // prompt then "/A123.pdf" for fileName A123.
            ToastUtils.showShortToast(ResUtils.getStringFormatted(R.string.invoice_save_successprompt, "pdf")
                + SEPARATOR + fileName + PDF_SUFFIX);
            return;
        }
        // The shared URI comes from FileUriUtils for the file just written, typed as
        // application/pdf.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUriForFile(activity, file));
        intent.setType("application/pdf");
        BaseActivity.startActivitySafely(activity, Intent.createChooser(intent,
            ResourceUtils.getString(R.string.send_to_anywhere_without_dots)));
    }

    /**
     * Saves the bitmap as a JPEG file name in rootPath/folder; false when it cannot be written.
     */
    boolean savePicture(Bitmap bitmap, String name, String folder, String rootPath) {
        // Returns false for a null bitmap or a file that cannot be created; otherwise it returns
        // the result of compress at JPEG quality 100, after the file has been opened and
        // truncated.
        if (bitmap == null) {
            return false;
        }
        File file = createFile(name, folder, rootPath);
        if (file == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Logger.warn(TAG, "save picture failed");
            return false;
        } finally {
            StreamCloser.close(out);
        }
    }

    /**
     * Writes data in one call, replacing any earlier content; the stream is closed on every path.
     */
    private static boolean writeFile(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.warn(TAG, "save pdf failed");
            return false;
        } finally {
            StreamCloser.close(out);
        }
    }

    /**
     * allowCancel(false) stops the user from dismissing it, so each path that receives the dialog
     * must dismiss it.
     */
    private SimpleProgressDialog showProgress() {
        SimpleProgressDialog dialog = new SimpleProgressDialog().allowCancel(false);
        dialog.show(activity);
        return dialog;
    }

    /**
     * Returns null for null input; BitmapFactory also returns null when the bytes are not a
     * decodable image.
     */
    public Bitmap decodeBitmap(byte[] img) {
        if (img != null) {
            return BitmapFactory.decodeByteArray(img, 0, img.length);
        }
        return null;
    }
}
