/*
 * Runs tasks one at a time, in the order they are sent, on a HandlerThread that the constructor
 * starts. sendMessage wraps each argument in a QueueMessage stamped with its creation time and
 * posts it to a handler bound to that thread's looper. The handler unwraps it and passes the
 * timestamp and argument to the subclass's handleTask. quit stops the thread, drops queued
 * messages and clears both fields.
 */
package com.huawei.android.vsim.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/*
 * QueueTask 可以对应用中的任务进行排队，实现队列式向线程发送任务（为了确保时序的需求）
 */
public abstract class QueueTask<T> {
    static class QueueMessage<T> {
        private final T args;
        /**
         * Set when the message is built, so the elapsed time in toString covers both waiting in
         * the queue and handling.
         */
        private final long timestamp = System.currentTimeMillis();

        QueueMessage(T args) {
            this.args = args;
        }

        public T getArgs2() {
            return args;
        }

        @Override
        public String toString() {
            return "QueueMessage{" + "timestamp=" + timestamp + ", time consume="
                    + (System.currentTimeMillis() - timestamp) + ", Args:" + args + '}';
        }
    }

    protected abstract void handleTask(long timestamp, T args2);

    private HandlerThread thread;

    private Handler handler;

    protected QueueTask(final String name) {
        thread = new HandlerThread(name);
        thread.start();
        Looper looper = thread.getLooper();
        // Without a looper the handler is never created, so no task can be handled.
        if (looper == null) {
            Logger.e("QueueTaskT", "Service Looper is null, exception !");
            return;
        }
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                QueueMessage<T> task = ClassCastUtils.cast(msg.obj, QueueMessage.class);
                // A message whose payload does not yield a QueueMessage is only logged, and
                // handleTask is not called.
                if (task != null) {
                    handleTask(task.timestamp, task.getArgs2());
                    Logger.i("QueueTaskT", "QueueTask (" + name + "), handle message:" + task);
                } else {
                    Logger.e("QueueTaskT", "QueueTask (" + name + "), handle QueueMessage is null.");
                }
            }
        };
    }

    protected void sendMessage(T args) {
        Message msg = Message.obtain(handler, 0, new QueueMessage<>(args));
        msg.sendToTarget();
    }

    public void quit() {
        if (thread != null) {
            thread.quit();
            thread = null;
        }

        if (handler != null) {
            // Pending messages are removed so they are not handled after quit.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
