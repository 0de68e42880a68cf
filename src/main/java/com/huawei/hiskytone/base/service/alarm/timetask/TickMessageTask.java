/*
 * A TimerTask that turns each timer tick into one message on the TTimeTask handler.
 */
package com.huawei.hiskytone.base.service.alarm.timetask;

import android.os.Message;

import java.util.TimerTask;

/**
 * Each timer tick posts message what=1 to the task's handler; it does nothing while the handler is
 * null.
 */
class TickMessageTask extends TimerTask {
    /**
     * Must be set before the timer first runs, since run reads it without a null check.
     */
    TTimeTask timeTask;

    @Override
    public void run() {
        // Handler is read on every tick, so clearing it stops delivery without cancelling the
        // timer.
        if (timeTask.handler != null) {
            // A fresh message is needed per tick, because a message cannot be sent twice.
            Message message = new Message();
            message.what = 1;
            timeTask.handler.sendMessage(message);
        }
    }
}
