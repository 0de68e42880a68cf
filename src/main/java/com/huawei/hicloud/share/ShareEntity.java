/*
 * Mutable holder of share data (title, description, urls, text, images, display flags) that can
 * also turn itself into share text and an ACTION_SEND intent. getShareText and buildShareIntent
 * both branch on the ShareType, which is set at construction or later. For WEBPAGE the intent also
 * carries a JPEG of the bitmap, written under the app files folder and exposed through a
 * FileProvider uri. The nested AppShared and ShareCallBack let share managers report which target
 * was picked.
 */
package com.huawei.hicloud.share;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分享的基础信息类
 */
public class ShareEntity {
    /**
     * 分享目标类型
     */
    public enum AppShared {
        WECHAT, // 微信
        WECHAT_MOMENTS, // 朋友圈
        QQ_CHAT, // qq群
        QQ_ZONE, // qq空间
        MORE_SYSTEM // 更多，跳转系统分享
    }

    private static final String TAG = "ShareEntity";

    /**
     * Extra key under which the WEBPAGE screenshot uri is sent, next to the ClipData copy.
     */
    private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";

    protected static final String TEXT_TYPE = "text/plain";
    protected static final String IMAGE_TYPE = "image/*";

    public static final int SHARE_TYPE_AD = 1;

    /**
     * 分享类型
     */
    private ShareType shareType;

    /**
     *　分享标题
     */
    private String title;
    /**
     * 描述
     */
    private String description;
    /**
     * 分享图片
     */
    private Bitmap bitmap;
    /**
     * 链接
     */
    private String url;
    /**
     * 图片url
     */
    private String imageUrl;
    /**
     * 手机自带分享图片uri
     */
    private Uri imageUri;
    /**
     *  文本分享文本
     */
    private String text;
    /**
     * 预览文件摘要信息
     */
    private String summary;

    /**
     * Default page type 0; SHARE_TYPE_AD (1) is the only other value defined here.
     */
    private final int SHARE_TYPE_NORMAL = 0;

    /**
     * 分享页面类型
     */
    private int sharePageType = SHARE_TYPE_NORMAL;

    /**
     * 是否在夜间模式
     */
    private boolean inNightMode = false;

    /**
     * 是否从图库预览进入
     */
    private boolean isInPicGalleryMode = false;

    /**
     * shareType may be null, but getShareText and buildShareIntent switch on it, and a switch on a
     * null enum throws NullPointerException.
     */
    public ShareEntity(ShareType shareType) {
        this.shareType = shareType;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public void setShareType(ShareType shareType) {
        this.shareType = shareType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 获取分享的url
     *
     * @param toType 目标平台
     * @return 分享的url
     */
    public String getShareUrl(@NonNull ShareToType toType) {
        // Returns the same url whatever the target type.
        return getUrl();
    }

    /**
     * The context is not read. Example: with summary "" and description "Hi", the result is "Hi";
     * if all four are empty, the result is null.
     */
    String getContent(@NonNull Context context) {
        // 按摘要、描述、标题、链接的顺序取第一个非空值
        for (String content : new String[] {getSummary(), getDescription(), getTitle(), getUrl()}) {
            if (StringUtils.isNotEmpty(content)) {
                return content;
            }
        }
        return null;
    }

    /**
     * 获取分享的描述
     *
     * @param toType 目标平台
     * @return 分享的描述
     */
    public String getShareDescription(@NonNull Context context, @NonNull ShareToType toType) {
        return getContent(context);
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isInNightMode() {
        return inNightMode;
    }

    public void setInNightMode(boolean inNightMode) {
        this.inNightMode = inNightMode;
    }

    public boolean isInPicGalleryMode() {
        return isInPicGalleryMode;
    }

    public void setInPicGalleryMode(boolean inPicGalleryMode) {
        isInPicGalleryMode = inPicGalleryMode;
    }

    public void setSharePageType(int sharePageType) {
        this.sharePageType = sharePageType;
    }

    public int getSharePageType() {
        return sharePageType;
    }

    @Override
    public String toString() {
        // imageUri and sharePageType are left out of this text.
        return "ShareEntity{" +
            "shareType=" + shareType +
            ", title='" + title + '\'' +
            ", description='" + description + '\'' +
            ", bitmap=" + bitmap +
            ", url='" + url + '\'' +
            ", imageUrl='" + imageUrl + '\'' +
            ", text='" + text + '\'' +
            ", summary='" + summary + '\'' +
            ", inNightMode=" + inNightMode +
            ", isInPicGalleryMode=" + isInPicGalleryMode +
            '}';
    }

    /**
     * VIDEO and TEXT send the share text both as EXTRA_TEXT and as "sms_body". IMAGE sends
     * imageUri as a stream with a read grant. WEBPAGE sends the text plus a screenshot uri. The
     * text is computed first, so every branch can use it.
     */
    protected Intent buildShareIntent(@NonNull Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        String text = getShareText();
        switch (getShareType()) {
            case IMAGE:
                shareIntent.setType(IMAGE_TYPE);
                shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri());
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                break;
            case VIDEO:
            case TEXT:
                shareIntent.setType(TEXT_TYPE);
                shareIntent.putExtra("sms_body", text);
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                break;
            case WEBPAGE:
                // If saving the screenshot fails, the uri is null and only the text is sent.
                Uri uri = getImageUriFromBitmap(getBitmap(), context);
                if (uri != null) {
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read grant covers uris in ClipData; that is how the receiver gets access
                    // to the FileProvider uri, which is also repeated in the custom extra.
                    shareIntent.setClipData(ClipData.newRawUri("", uri));
                    shareIntent.putExtra(EXTRA_SHARE_SCREENSHOT_AS_STREAM, uri);
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent.setType(TEXT_TYPE);
                break;
            default:
                break;
        }
        return shareIntent;
    }

    /**
     * A null or recycled bitmap is swapped for the bundled logo before anything is written. The
     * image is saved as a file named with the current millis, and the result is a FileProvider uri
     * under authority "<package>.fileprovider", or null if saving failed.
     */
    private Uri getImageUriFromBitmap(Bitmap bitmap, @NonNull Context context) {
        if (bitmap == null || bitmap.isRecycled()) {
            Logger.i(TAG, "bitmap is null or recycled, get default bitmap.");
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.sharesdk_ic_browser_logo_share_card);
        }

        Uri imageUri = null;
        String imageDir = context.getFilesDir().getPath() + "/shareSdk/tmp/";
        File imageFile = new File(imageDir + System.currentTimeMillis() + ".jpg");
        FileUtils.deleteFile(imageDir);
        if (saveBitmap(bitmap, imageFile)) {
            // FileProvider throws IllegalArgumentException, which is not caught here, when no
            // provider with this authority covers the file's folder.
            imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
            if (imageUri == null) {
                Logger.e(TAG, "imageUri is null.");
            }
        }
        return imageUri;
    }

    /**
     * Returns true only after a full-quality (100) JPEG has been written and flushed. A null or
     * recycled bitmap, or an IOException, gives false, and the stream is closed in finally either
     * way.
     */
    private boolean saveBitmap(Bitmap bitmap, File bitmapFile) {
        boolean isSuccess = false;
        if (bitmap != null && !bitmap.isRecycled()) {
            FileOutputStream out = null;
            try {
                if (!bitmapFile.exists()) {
                    // Parent folders are created first because createNewFile does not create them.
                    bitmapFile.getParentFile().mkdirs();
                    bitmapFile.createNewFile();
                }
                out = new FileOutputStream(bitmapFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                isSuccess = true;
            } catch (IOException e) {
                Logger.d(TAG, "saveBitmap failed.");
            } finally {
                CloseUtils.close(out);
            }
        } else {
            Logger.i(TAG, "bitmap is null or recycled.");
        }
        return isSuccess;
    }

    /**
     * 取得分享的文本
     * @return 分享的文本
     */
    protected String getShareText() {
        String text = "";
        switch (getShareType()) {
            case TEXT:
                if (!StringUtils.isEmpty(getText())) {
                    text = getText();
                }
                break;
            case VIDEO:
                text = getTitle() + " " + getUrl();
                break;
            case WEBPAGE:
                text = getTitle(getTitle(), getUrl()) + " " + getShareUrl(ShareToType.SHARE_TO_URLINK);
                break;
            case IMAGE:
                if (!StringUtils.isEmpty(getImageUrl())) {
                    text = getImageUrl();
                }
                break;
            default:
        }
        return text;
    }

    /**
     * Only a null or empty title is replaced. The replacement is the url's host; a malformed or
     * null url, or an empty host, falls back to the raw url.
     */
    private String getTitle(String title, String url) {
        if (StringUtils.isEmpty(title)) {
            Logger.i(TAG, "Title is null, get title from url.");
            String host = null;
            try {
                URL url1 = new URL(url);
                host = url1.getHost();
            } catch (MalformedURLException e) {
                Logger.e(TAG, "getHost error.");
            }
            if (!StringUtils.isEmpty(host)) {
                title = host;
            } else {
                title = url;
            }
        }
        return title;
    }

    /**
     * Lets a manager report which target was used; OverseaShareManager passes MORE_SYSTEM.
     */
    public interface ShareCallBack {
        void call(ShareEntity.AppShared type);
    }
}
