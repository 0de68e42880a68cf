/*
 * Marks one feedback problem as read on the server and keeps a local store of problems whose read
 * call failed, removing an entry once a later call succeeds. read() first checks the id and
 * whether the SDK has a server address, and only then sends the request. Each outcome is reported
 * through notifyListener, which prefers the listener given to read() over the one given to the
 * constructor. The listeners and the context are held weakly, so a result is dropped once its
 * listener has been collected.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.fn3;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedback.entity.ProblemEntity;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

import org.jetbrains.annotations.Nullable;

public final class ProblemReadTask {
    /**
     * Set only when read() gets a non-null listener, so a later read(null) keeps the earlier one.
     */
    private WeakReference<OnReadListener> listenerRef;
    private WeakReference<Context> contextRef;
    private String problemId;
    /**
     * Fallback from the constructor, used only when listenerRef was never set or its listener has
     * been collected.
     */
    private WeakReference<OnReadListener> initialListenerRef;

    public ProblemReadTask(Context context, String problemId, OnReadListener listener) {
        this.problemId = problemId;
        this.contextRef = new WeakReference(context);
        if (listener != null) {
            this.initialListenerRef = new WeakReference(listener);
        }

    }

    private OnReadListener getListener() {
        return this.listenerRef != null ? this.listenerRef.get() : null;
    }

    /**
     * Passes error, null on success, together with the problem id. If neither listener is still
     * reachable, the result is dropped without any other effect.
     */
    private void notifyListener(Throwable error) {
        OnReadListener listener;
        if ((listener = this.getListener()) == null) {
            listener = this.getInitialListener();
            if (listener == null) {
                return;
            }
        }

        listener.read(error, this.problemId);
    }

    private OnReadListener getInitialListener() {
        return this.initialListenerRef != null ? this.initialListenerRef.get() : null;
    }

    /**
     * Sends the read status with the access token held by the SDK at call time. The callback
     * updates the failed-problem store before it notifies, so a listener already sees the new
     * store state.
     */
    private void requestReadStatus() {
        FeedbackCommonManager.INSTANCE.setRead(this.contextRef.get(), FaqSdk.getSdk().getSdk("accessToken"), this.problemId, new FaqCallback<fn3>(fn3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable fn3 response) {
                boolean succeeded = error == null;
                // A 400 answer also counts as done, so the problem is not queued again
                boolean badRequest = error instanceof FaqWebServiceException && ((FaqWebServiceException)error).errorCode == 400;
                // Any other error, such as a timeout or a 500, saves the problem and passes the
                // error on. Success or a 400 removes the problem and reports null.
                if (!succeeded && !badRequest) {
                    FeedbackProblemData.getInstance((Context)ProblemReadTask.this.contextRef.get()).saveFailProblem(new ProblemEntity(ProblemReadTask.this.problemId));
                    ProblemReadTask.this.notifyListener(error);
                } else {
                    FeedbackProblemData.getInstance((Context)ProblemReadTask.this.contextRef.get()).deleteFailProblem(ProblemReadTask.this.problemId);
                    ProblemReadTask.this.notifyListener(null);
                }
            }
        });
    }

    public void read(OnReadListener listener) {
        if (listener != null) {
            this.listenerRef = new WeakReference(listener);
        }

        // A null or empty id fails at once and touches neither the store nor the network.
        if (TextUtils.isEmpty(this.problemId)) {
            this.notifyListener(new Throwable("problemId is Empty"));
        } else if (!FaqSdk.getISdk().hadAddress()) {
            this.notifyListener(new ConnectException("Unable to connect to server"));
            FeedbackProblemData.getInstance(this.contextRef.get()).saveFailProblem(new ProblemEntity(this.problemId));
        } else {
            this.requestReadStatus();
        }
    }
}
