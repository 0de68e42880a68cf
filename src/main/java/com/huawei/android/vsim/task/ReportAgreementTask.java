/*
 * Reports the user's agreement to the server through a queue, retrying on dispatcher events until
 * a report succeeds or a refusal is queued. submitAgreement enqueues a boolean, which handleTask
 * passes to runReport. True registers for events 0 and 91 and tries a report. False clears the
 * saved flag. Both a success and a refusal unregister the listener and stop the task. Stopping
 * drops the singleton, so the next getInstance builds a new one.
 */
package com.huawei.android.vsim.task;

import android.os.Bundle;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.sp.VSimSpManager;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上报用户协议同意状态的任务
 *
 */
public class ReportAgreementTask extends QueueTask<Boolean, Boolean> {


    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ReportAgreementTask instance = null;

    private static final Object lock = new Object();

    /**
     * compareAndSet makes register and unregister no-ops when the listener is already in the
     * requested state, so the handler is never added or removed twice.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);

    private final Dispatcher.Handler eventHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int event, Bundle arg) {
            Logger.info("ReportAgreementTask", "handle event:" + event);
            // Any registered event enqueues true, which causes another report attempt.
            submitAgreement(true);
        }
    };


    private ReportAgreementTask(){
        super("ReportAgreement");
    }

    public static ReportAgreementTask getInstance() {
        if (instance == null) {
            synchronized (lock){
                if (instance == null) {
                    instance = new ReportAgreementTask();
                }
            }
        }
        return instance;
    }

    @Override
    public void stop(){
        super.stop();
        // After stop, getInstance returns a new task, while callers still holding the old
        // reference keep using the stopped one.
        resetInstance();
    }

    private static void resetInstance() {
        instance = null;
    }

    public void submitAgreement(boolean agreement){
        super.enqueue(agreement);
    }

    private void registerListener() {
        if(registered.compareAndSet(false,true)){
                Dispatcher.getInstance().registerEvents(eventHandler,0, 91);
        }

    }

    private void unregisterListener() {
        if(registered.compareAndSet(true,false)){
            Dispatcher.getInstance().unregisterEvents(eventHandler,0, 91);
        }

    }

    @Override
    public void handleTask(long time, Boolean agreement) {
        runReport(time,agreement);
    }

    protected void runReport(long time, Boolean agreement) {
        Logger.info("ReportAgreementTask","run(), timestamp:" + time +", agreement:" + agreement);
        // A null agreement unboxes to false and is treated as a refusal.
        if (SafeUnbox.unbox(agreement,false)) {
            registerListener();
            // On failure the listener stays registered and the task keeps running, so a later
            // event can retry.
            if (tryReport()) {
                Logger.info("ReportAgreementTask","reportAgreement success , task terminate");
                unregisterListener();
                this.stop();
            }
        } else {
            unregisterListener();
            VSimSpManager.getInstance().setReportAgreementFlag(false);
            this.stop();
        }
    }

    private boolean tryReport() {

        boolean reportAgreementFlag = VSimSpManager.getInstance().getReportAgreementFlag();
        // A success already recorded in VSimSpManager counts as done, with no network request.
        if (reportAgreementFlag) {
            Logger.info("ReportAgreementTask","already checkUserAgreement agreement");
            return true;
        }

        boolean netWorkAvailable = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2());
        if (!netWorkAvailable) {
            Logger.info("ReportAgreementTask","network not available");
            return false;
        }

        VSimResponse resp = ServerInterface.getInstance().reportAgreement();
        // A null response or a non-zero code returns false and leaves the saved flag unwritten.
        if ((resp == null) || (resp.getCode() != 0)) {
            return false;
        }
        Logger.info("ReportAgreementTask","onResult, report agreement success");
        VSimSpManager.getInstance().setReportAgreementFlag(true);
        return true;

    }

}
