/*
 * Wraps another okio Sink and, after each write reaches it, reports the written byte count to a
 * SinkObserver; flush, timeout and close pass straight through to the target.
 */
package com.huawei.hicloud.download.task;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public class ObservableSink implements Sink {
    private final Sink mTarget;
    private final SinkObserver mObserver;

    ObservableSink(@NonNull Sink target, @NonNull SinkObserver observer) {
        mTarget = target;
        mObserver = observer;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        // The observer runs only after the target accepted the bytes, so a failed write reports no
        // progress.
        mTarget.write(source, byteCount);
        mObserver.onDataWrite(byteCount);
    }

    @Override
    public void flush() throws IOException {
        mTarget.flush();
    }

    @Override
    public Timeout timeout() {
        return mTarget.timeout();
    }

    @Override
    public void close() throws IOException {
        mTarget.close();
    }

    public interface SinkObserver {
        void onDataWrite(long bytesWritten) throws FileNotFoundException;
    }
}
