/*
 * Stand-in for ResultTransformer of the feedback SDK's media picker
 * (com.huawei.phoneservice.feedback.media.impl.ui.compose), outside code that no Maven registry
 * serves: written from its one caller. Turns the picker's untyped list of picked media into a
 * typed list of MediaFile, dropping anything else; a failure upstream arrives as a MediaException.
 */
package com.huawei.phoneservice.feedback.media.impl.ui.compose;

import com.huawei.hms.network.networkkit.api.MediaException;
import com.huawei.hms.network.networkkit.api.MediaFile;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class ResultTransformer<T> implements ObservableTransformer<T, List<MediaFile>> {
    @Override
    public ObservableSource<List<MediaFile>> apply(Observable<T> upstream) {
        return upstream.map(value -> {
            List<MediaFile> files = new ArrayList<>();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    if (item instanceof MediaFile) {
                        files.add((MediaFile) item);
                    }
                }
            }
            return files;
        }).onErrorResumeNext(e -> Observable.error(e instanceof MediaException ? e : new MediaException(1000, e)));
    }
}
