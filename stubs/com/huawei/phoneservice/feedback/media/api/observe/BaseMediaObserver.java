/*
 * Stand-in for BaseMediaObserver of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.api.observe), outside code that no Maven registry serves:
 * written from its subclasses. An RxJava observer that hands each value to onSuccess and any
 * failure to onError as a MediaException (other errors wrapped with code 1000).
 */
package com.huawei.phoneservice.feedback.media.api.observe;

import com.huawei.hms.network.networkkit.api.MediaException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BaseMediaObserver<T> implements Observer<T> {
    private Disposable disposable;

    public abstract void onSuccess(T result);

    public abstract void onError(MediaException e);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof MediaException ? (MediaException) e : new MediaException(1000, e));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Stops receiving values.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
