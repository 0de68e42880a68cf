/*
 * Uploads one media attachment. On success it stores the returned attach id and the current time
 * on the MediaEntity through MediaDataManager, then tells a weakly held NotifyUploadFileListener.
 * startUpload() uses the cached path when it is readable; otherwise it copies the content behind
 * strUri into a temporary file, which is deleted once the callback has run. A 401, while the SDK
 * records an accessToken error, leads to retryWithToken, which waits for a new token and uploads
 * once more through uploadCachedFile. Status 4 is sent on success and 5 on failure.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.net.Uri;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.network.networkkit.api.jn3;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.FaqStringUtil;
import com.huawei.phoneservice.feedback.utils.MediaDataManager;
import com.huawei.phoneservice.feedback.entity.MediaEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.jetbrains.annotations.Nullable;

public class UploadFileTask extends FeedbackRequestBase {
    private MediaEntity mediaEntity;
    /**
     * Set only when startUpload() gets a non-null listener. Results are dropped after the listener
     * is collected.
     */
    private WeakReference<NotifyUploadFileListener> listenerRef;
    private Context context;

    public UploadFileTask(Context context, MediaEntity mediaEntity) {
        this.mediaEntity = mediaEntity;
        this.context = context;
    }

    /**
     * The errorType values used are -1 on success, 1 for socket timeouts and connection failures,
     * 2 for a server 408 on the first attempt, and 3 for other failures.
     */
    private void notifyUpload(int status, int errorType, String attachId) {
        NotifyUploadFileListener listener = this.getListener();
        if (listener != null) {
            listener.uploadNotify(status, errorType, attachId);
        }

    }

    /**
     * Waits for a new accessToken, then uploads entity.cache again, or a fresh temporary copy when it is
     * unreadable, through uploadCachedFile.
     * That path does not retry a second time.
     */
    private void retryWithToken(final MediaEntity entity) {
        BaseSdkUpdateRequest updateRequest = new BaseSdkUpdateRequest<MediaEntity>(entity) {
            @Override
            public void onCallback(String key, String oldValue, String newValue, MediaEntity pendingEntity) {
                // Only the accessToken key starts the retry. The listener unregisters itself
                // first, so a later token change cannot start another upload.
                if ("accessToken".equals(key)) {
                    FaqSdk.getISdk().unregisterUpdateListener(this);
                    if (UploadFileTask.this.sdkUpdateRef != null) {
                        UploadFileTask.this.sdkUpdateRef.clear();
                        UploadFileTask.this.sdkUpdateRef = null;
                    }

                    UploadFileTask.this.uploadCachedFile(pendingEntity);
                }

            }
        };
        // Only the weak reference to an earlier pending listener is cleared before the new one is
        // stored and registered.
        if (this.sdkUpdateRef != null) {
            this.sdkUpdateRef.clear();
        }

        this.sdkUpdateRef = new WeakReference(updateRequest);
        FaqSdk.getISdk().registerUpdateListener(updateRequest);
        // Reports the current token as failed. The new value reaches onCallback above, which then
        // starts the second upload.
        FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
    }

    /**
     * file is either entity.cache or a temporary copy, and isTempFile tells the callback whether
     * to delete it afterwards.
     */
    private void uploadFile(final MediaEntity entity, final File file, final boolean isTempFile) {
        Submit submit = FeedbackCommonManager.INSTANCE.uploadFile(this.context, file, entity.type, SdkProblemManager.getSdk().getSdk("accessToken"), new FaqCallback<jn3>(jn3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable jn3 response) {
                boolean succeeded = error == null && response != null;
                // The retry needs both a 401 and an accessToken error recorded by the SDK. A 401
                // without that record is handled as a plain failure below.
                boolean tokenExpired = error instanceof FaqWebServiceException && ((FaqWebServiceException)error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken");
                if (succeeded) {
                    // The entity is saved with its new attach id and update time before the
                    // listener hears of the success.
                    String attachId = response.a();
                    entity.attach = attachId;
                    entity.updateTime = System.currentTimeMillis();
                    MediaDataManager.getInstance(UploadFileTask.this.context).saveMediaEntity(entity);
                    UploadFileTask.this.notifyUpload(4, -1, attachId);
                } else if (tokenExpired) {
                    UploadFileTask.this.retryWithToken(entity);
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    // A server 408 is reported as type 2, which keeps it apart from a socket
                    // timeout, reported as type 1.
                    if (error instanceof FaqWebServiceException && ((FaqWebServiceException)error).errorCode == 408) {
                        UploadFileTask.this.notifyUpload(5, 2, null);
                    } else if (UploadFileTask.this.submitRef != null) {
                        UploadFileTask.this.notifyUpload(5, 3, null);
                    }
                } else {
                    UploadFileTask.this.notifyUpload(5, 1, null);
                }

                // The temporary copy is deleted after every outcome, including the token retry.
                // For this reason the retry makes a fresh copy and does not reuse this file.
                UploadFileTask.this.deleteTempFile(isTempFile, file);
            }
        });
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    private void deleteTempFile(boolean isTempFile, File file) {
        if (isTempFile && file.exists()) {
            file.delete();
        }

    }

    private NotifyUploadFileListener getListener() {
        return this.listenerRef != null ? (NotifyUploadFileListener)this.listenerRef.get() : null;
    }

    private void uploadCachedFile(final MediaEntity entity) {
        File cachedFile = new File(entity.cache);
        // The file is checked again instead of reusing the first attempt's file. For example, an
        // unreadable cache "/x/img.jpg" is copied again from strUri under the name "img.jpg".
        final boolean isTempFile = !cachedFile.canRead();
        final File file = isTempFile ? BitmapUtils.getFileFromUri(this.context, Uri.parse(entity.strUri), entity.cache.substring(entity.cache.lastIndexOf("/") + 1)) : cachedFile;
        Submit submit = FeedbackCommonManager.INSTANCE.uploadFile(this.context, file, entity.type, SdkProblemManager.getSdk().getSdk("accessToken"), new FaqCallback<jn3>(jn3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable jn3 response) {
                if (error == null && response != null) {
                    String attachId = response.a();
                    entity.attach = attachId;
                    entity.updateTime = System.currentTimeMillis();
                    MediaDataManager.getInstance(UploadFileTask.this.context).saveMediaEntity(entity);
                    UploadFileTask.this.notifyUpload(4, -1, attachId);
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    // Any failure other than a timeout or connection error, including another 401,
                    // is reported as type 3 here.
                    UploadFileTask.this.notifyUpload(5, 3, null);
                } else {
                    UploadFileTask.this.notifyUpload(5, 1, null);
                }

                UploadFileTask.this.deleteTempFile(isTempFile, file);
            }
        });
        // When no call was created, the return leaves submitRef pointing at the previous call.
        if (submit == null) {
            return;
        }
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    public void startUpload(NotifyUploadFileListener listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference(listener);
        }

        // With no cache path, nothing is uploaded and the listener is never called.
        if (FaqStringUtil.isEmpty(this.mediaEntity.cache)) {
            return;
        }
        File file = new File(this.mediaEntity.cache);
        boolean isTempFile = false;
        if (!file.canRead()) {
            // The cached path is not readable: copy the content behind the uri into a temporary file
            String cachePath = this.mediaEntity.cache;
            // The temporary copy takes the text after the last '/' in the cache path as its name.
            // A path with no '/' is used whole, because lastIndexOf returns -1 and the substring
            // starts at 0.
            String fileName = cachePath.substring(this.mediaEntity.cache.lastIndexOf("/") + 1);
            file = BitmapUtils.getFileFromUri(this.context, Uri.parse(this.mediaEntity.strUri), fileName);
            isTempFile = true;
        }

        this.uploadFile(this.mediaEntity, file, isTempFile);
    }
}
