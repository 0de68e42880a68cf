/*
 * Builds a feedback request from a FeedbackInfo and the SDK settings, sends it through
 * FeedbackCommonManager and reports the outcome to a weakly held SubmitListener as a status and an
 * error type. execute() stores the listener and calls submitRequest(), which takes the update path
 * when the SDK value isDeepLink is "Y" and the submit path otherwise. On a 401, while the SDK
 * records an accessToken error, each first attempt registers a one-shot update listener, asks the
 * SDK for a new token and resends once through a method that has no retry of its own. The latest
 * network call and the pending token listener are kept in submitRef and sdkUpdateRef from
 * FeedbackRequestBase.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.hms.network.networkkit.api.gn3;
import com.huawei.hms.network.networkkit.api.ni3;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedback.entity.FeedbackZipBean;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SubmitFeedbackTask extends FeedbackRequestBase {
    /**
     * Held weakly. A listener set by an earlier execute() stays in place when a later call passes
     * null.
     */
    private WeakReference<SubmitListener> listenerRef;
    private List<String> imagePaths;
    private FeedbackInfo feedbackInfo;

    /**
     * withLogFile decides whether the zip name and zipBeans go into the request. imagePaths may be
     * null, and the request then carries no images.
     */
    public SubmitFeedbackTask(Context context, boolean withLogFile, List<String> imagePaths, List<FeedbackZipBean> zipBeans, FeedbackInfo feedbackInfo) {
        this.appContext = context;
        this.imagePaths = imagePaths;
        this.feedbackInfo = feedbackInfo;
        this.withLogFile = withLogFile;
        this.zipBeans = zipBeans;
    }

    /**
     * Status 6 is sent on success and 7 on failure. errorType is -1 on success, 1 for socket
     * timeouts and connection failures, and otherwise comes from notifyError. Nothing happens once
     * the listener is gone.
     */
    private void notifySubmit(int submittedStatus, int errorType, String feedBackId) {
        SubmitListener listener = this.getListener();
        if (listener != null) {
            listener.submitNotify(submittedStatus, errorType, feedBackId);
        }

    }

    /**
     * Clears the old weak reference before replacing it, so submitRef points at the most recent
     * call.
     */
    private void trackSubmit(Submit submit) {
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    /**
     * Second attempt on the submit path after a token refresh. A 401 here goes to notifyError and
     * does not wait for another token.
     */
    private void submitFeedback(gn3 request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(this.appContext, request, new FaqCallback<ni3>(ni3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable ni3 response) {
                if (error == null && response != null) {
                    SubmitFeedbackTask.this.notifySubmit(6, -1, response.a);
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    if (error instanceof FaqWebServiceException) {
                        SubmitFeedbackTask.this.notifyError((FaqWebServiceException)error);
                    }
                } else {
                    SubmitFeedbackTask.this.notifySubmit(7, 1, null);
                }

            }
        });
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    /**
     * Maps a server error to an error type. The default is 3, and only when isDeepLink is "Y" are
     * codes 401 and 405 kept as they are. For example, a 500 gives 3, while a 405 gives 405 in
     * deep link mode and 3 otherwise. A null error also gives 3.
     */
    private void notifyError(FaqWebServiceException error) {
        int errorType = 3;
        if (error != null && "Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
            errorType = error.errorCode;
            if (errorType != 401 && errorType != 405) {
                errorType = 3;
            }
        }

        this.notifySubmit(7, errorType, null);
    }

    private SubmitListener getListener() {
        return this.listenerRef != null ? (SubmitListener)this.listenerRef.get() : null;
    }

    /**
     * First attempt on the submit path. The local log zip is deleted only when the server answers
     * with a response and no error.
     */
    private void submitWithTokenRetry(final gn3 request) {
        Submit submit = FeedbackCommonManager.INSTANCE.callFeedBackService(this.appContext, request, new FaqCallback<ni3>(ni3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable ni3 response) {
                boolean succeeded = error == null && response != null;
                // The token retry needs both a 401 and an accessToken error already recorded by
                // the SDK. A 401 without that record falls through to notifyError.
                boolean tokenExpired = error instanceof FaqWebServiceException && ((FaqWebServiceException)error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken");
                if (succeeded) {
                    ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(SubmitFeedbackTask.this.appContext)));
                    SubmitFeedbackTask.this.notifySubmit(6, -1, response.a);
                } else if (tokenExpired) {
                    // Wait for a fresh access token, then send the request again
                    BaseSdkUpdateRequest updateRequest = new BaseSdkUpdateRequest<gn3>(request) {
                        @Override
                        public void onCallback(String key, String oldValue, String newValue, gn3 pendingRequest) {
                            // Reacts only to accessToken updates. It unregisters itself and drops
                            // sdkUpdateRef before resending, so one refresh starts at most one
                            // second attempt.
                            if ("accessToken".equals(key)) {
                                FaqSdk.getISdk().unregisterUpdateListener(this);
                                if (SubmitFeedbackTask.this.sdkUpdateRef != null) {
                                    SubmitFeedbackTask.this.sdkUpdateRef.clear();
                                    SubmitFeedbackTask.this.sdkUpdateRef = null;
                                }

                                // Passes newValue to the pending request, then resends through
                                // submitFeedback, which has no token retry.
                                pendingRequest.b(newValue);
                                SubmitFeedbackTask.this.submitFeedback(pendingRequest);
                            }

                        }
                    };
                    // Only the weak reference to an earlier pending listener is cleared here. The
                    // new listener is then stored and registered.
                    if (SubmitFeedbackTask.this.sdkUpdateRef != null) {
                        SubmitFeedbackTask.this.sdkUpdateRef.clear();
                    }

                    SubmitFeedbackTask.this.sdkUpdateRef = new WeakReference(updateRequest);
                    FaqSdk.getISdk().registerUpdateListener(updateRequest);
                    // Reports the current token as failed to the SDK. The replacement value
                    // arrives later through onCallback above.
                    FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    if (error instanceof FaqWebServiceException) {
                        SubmitFeedbackTask.this.notifyError((FaqWebServiceException)error);
                    } else {
                        // A failure that is neither a server error nor a timeout still reports
                        // status 7, with error type 3 through notifyError(null).
                        SubmitFeedbackTask.this.notifyError(null);
                    }
                } else {
                    // Socket timeouts and connection failures give status 7 with error type 1.
                    SubmitFeedbackTask.this.notifySubmit(7, 1, null);
                }

            }
        });
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    /**
     * Update path, used in deep link mode. Its success branch does not delete the zip. Its token
     * retry sends through callFeedBackService by way of submitAndDeleteZip, not through
     * updateFeedBackInfo.
     */
    private void updateFeedbackWithTokenRetry(final gn3 request) {
        Submit submit = FeedbackCommonManager.INSTANCE.updateFeedBackInfo(this.appContext, request, new FaqCallback<ni3>(ni3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable ni3 response) {
                boolean succeeded = error == null && response != null;
                boolean tokenExpired = error instanceof FaqWebServiceException && ((FaqWebServiceException)error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken");
                if (succeeded) {
                    SubmitFeedbackTask.this.notifySubmit(6, -1, response.a);
                } else if (tokenExpired) {
                    // Wait for a fresh access token, then send the request again
                    BaseSdkUpdateRequest updateRequest = new BaseSdkUpdateRequest<gn3>(request) {
                        @Override
                        public void onCallback(String key, String oldValue, String newValue, gn3 pendingRequest) {
                            if ("accessToken".equals(key)) {
                                FaqSdk.getISdk().unregisterUpdateListener(this);
                                if (SubmitFeedbackTask.this.sdkUpdateRef != null) {
                                    SubmitFeedbackTask.this.sdkUpdateRef.clear();
                                    SubmitFeedbackTask.this.sdkUpdateRef = null;
                                }

                                pendingRequest.b(newValue);
                                // The second attempt goes through the submit service call, not the
                                // update call.
                                SubmitFeedbackTask.this.submitAndDeleteZip(pendingRequest);
                            }

                        }
                    };
                    if (SubmitFeedbackTask.this.sdkUpdateRef != null) {
                        SubmitFeedbackTask.this.sdkUpdateRef.clear();
                    }

                    SubmitFeedbackTask.this.sdkUpdateRef = new WeakReference(updateRequest);
                    FaqSdk.getISdk().registerUpdateListener(updateRequest);
                    FaqSdk.getISdk().onSdkErr("accessToken", FaqSdk.getSdk().getSdk("accessToken"));
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    if (error instanceof FaqWebServiceException) {
                        SubmitFeedbackTask.this.notifyError((FaqWebServiceException)error);
                    }
                } else {
                    SubmitFeedbackTask.this.notifySubmit(7, 1, null);
                }

            }
        });
        if (this.submitRef != null) {
            this.submitRef.clear();
        }

        this.submitRef = new WeakReference(submit);
    }

    /**
     * Second attempt for the update path after a token refresh. On success it deletes the zip, and
     * it records the call through trackSubmit.
     */
    private void submitAndDeleteZip(gn3 request) {
        this.trackSubmit(FeedbackCommonManager.INSTANCE.callFeedBackService(this.appContext, request, new FaqCallback<ni3>(ni3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable ni3 response) {
                if (error == null && response != null) {
                    ZipUtil.deleteFile(new File(FeedbackWebConstants.getZipFilePath(SubmitFeedbackTask.this.appContext)));
                    SubmitFeedbackTask.this.notifySubmit(6, -1, response.a);
                } else if (!(error instanceof SocketTimeoutException) && !(error instanceof ConnectException)) {
                    if (error instanceof FaqWebServiceException) {
                        SubmitFeedbackTask.this.notifyError((FaqWebServiceException)error);
                    }
                } else {
                    SubmitFeedbackTask.this.notifySubmit(7, 1, null);
                }

            }
        }));
    }

    /**
     * Can be called again, and each call rebuilds the request from the SDK values current at that
     * moment.
     */
    public void execute(SubmitListener listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference(listener);
        }

        this.submitRequest();
    }

    /**
     * Nothing is sent and no listener is called when feedbackInfo is null.
     */
    protected void submitRequest() {
        if (this.feedbackInfo != null) {
            gn3 request = new gn3();
            request.m(this.feedbackInfo.getProblemId());
            request.p(FaqSdk.getSdk().getSdk("channel"));
            request.g(FaqSdk.getSdk().getSdk("country"));
            request.j(FaqSdk.getSdk().getSdk("languageCode"));
            request.h(FaqSdk.getSdk().getSdk("language"));
            request.o(this.feedbackInfo.getProblemDesc());
            request.f(this.feedbackInfo.getContact());
            if (this.imagePaths != null) {
                request.c(this.imagePaths);
            }

            // Device and app fields are read from the SDK settings when the request is built, not
            // when the task is created.
            request.q(FaqSdk.getSdk().getSdk("shaSN"));
            request.i(FaqSdk.getSdk().getSdk("emuiVersion"));
            request.d(FaqSdk.getSdk().getSdk("appVersion"));
            request.l(FaqSdk.getSdk().getSdk("model"));
            request.b(FaqSdk.getSdk().getSdk("accessToken"));
            // softversion and srCode are set only when they are non-empty, so empty values stay
            // out of the request.
            String softVersion = FaqSdk.getSdk().getSdk("softversion");
            if (!TextUtils.isEmpty(softVersion)) {
                request.r(softVersion);
            }

            if (!TextUtils.isEmpty(this.feedbackInfo.getSrCode())) {
                request.s(this.feedbackInfo.getSrCode());
            }

            request.n(this.feedbackInfo.getProblemType());
            if (!TextUtils.isEmpty(String.valueOf(this.feedbackInfo.getAssociatedId()))) {
                request.a(this.feedbackInfo.getAssociatedId());
                request.t(this.feedbackInfo.getUniqueCode());
            }

            // With logs attached, the zip name is the FeedbackInfo zip file name plus ".zip", so
            // "log_1" becomes "log_1.zip", and the zip beans go along with it.
            if (this.withLogFile) {
                request.k(this.feedbackInfo.getZipFileName() + ".zip");
                request.e(this.zipBeans);
            }

            // The isDeepLink setting chooses the update service call; any other value uses the
            // submit service call.
            if ("Y".equals(FaqSdk.getSdk().getSdk("isDeepLink"))) {
                this.updateFeedbackWithTokenRetry(request);
            } else {
                this.submitWithTokenRetry(request);
            }

        }
    }
}
