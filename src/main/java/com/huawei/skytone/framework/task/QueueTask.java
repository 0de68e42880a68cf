package com.huawei.skytone.framework.task;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * Task queue. Processes messages posted by other threads one at a time on a single thread
 *
 */
public abstract class QueueTask<T> extends AbstractThreadPool {
    private static final String TAG = "QueueTaskT";

    /**
     * task queue
     *
     * @param name name of the task queue
     */
    protected QueueTask(String name) {
        // A single worker thread keeps posted messages in order; the last argument is passed to
        // the pool as 100.
        super(1, 1, name, 100);
    }

    /**
     * Process messages
     *
     * @param m the message object
     */
    private void handleMessage(QueueMessage<T> m) {
        // The timestamp is the creation time in the posting thread, so process can tell how long
        // the message waited in the queue.
        process(m.timestamp, m.getPayload());
    }

    /**
     * Post a message to the queue; it is processed after the messages posted before it
     *
     * @param object param to post
     */
    public void post(T object) {
        // The timestamp is taken here, at post time, not when the message is processed.
        final QueueMessage<T> m = new QueueMessage<T>(object);
        execute(() -> handleMessage(m));
    }

    /**
     * Stops the queue, dropping messages not yet processed
     */
    public void stop() {
        // Pending messages are dropped and the worker is interrupted; the queue cannot be
        // restarted afterwards.
        shutdownNow();
    }

    /**
     * Processing the object from the queue after the post is complete, abstract method
     *
     * @param timestamp The time the message was created
     * @param args param to process
     */
    protected abstract void process(long timestamp, T args);


    private static class QueueMessage<T> {
        private final long timestamp;

        private final T payload;

        QueueMessage(T payload) {
            // Wall-clock milliseconds, so intervals computed from it change if the system clock is
            // adjusted.
            this.timestamp = System.currentTimeMillis();
            this.payload = payload;
        }

        public T getPayload() {
            return this.payload;
        }

        @NonNull
        @Override
        public String toString() {
            // "time consume" is measured at the moment toString is called, e.g. created at 1000
            // and printed at 1250 gives 250.
            return "QueueMessage{" + "timestamp=" + timestamp + ", time consume=" + (System.currentTimeMillis() - timestamp) + ", "
                    + "Args:" + payload + '}';
        }
    }
}
