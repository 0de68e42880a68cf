/*
 * Base for notification controllers, each tied to one NotifyInfo and one NotifyType. Subclasses
 * supply the log tag and handle the delivered broadcast and the ignore and operate events, while
 * this class shows and cancels the notification. If the constructor gets a null NotifyInfo, it
 * returns early and both fields stay null. Every later call then logs and returns
 * Integer.MIN_VALUE, false or nothing. The control id is the NotifyInfo's notify type, and
 * NotifyCtrlProcessor stores controllers under that id.
 */
package com.huawei.hiskytone.base.service.notify;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.exception.NotifyNullException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * 抽象的消息控制类接口
 */
public abstract class BaseNotifyCtrl {

    private NotifyInfo notifyInfo;
    private NotifyType notifyType;

    public BaseNotifyCtrl(NotifyInfo notifyInfo,NotifyType notifyType){
        if (notifyInfo == null){
            NotifyLog.info(getTag(), "BaseNotifyCtrl() failed,notify is null.");
            return;
        }
        this.notifyInfo = notifyInfo;
        this.notifyType = notifyType;
    }


    //由类的实现者类实现TAG
    protected abstract String getTag();



    //处理Notify触发的广播
    public abstract void handleNotifyIntent(SuperSafeIntent intent);

    //处理广播的ignore事件
    public abstract void onIgnoreReceive(int subID);

    //处理广播的operate事件
    public abstract void onOperateReceive(int subId);

    public int getNotifyId2(){
        // Integer.MIN_VALUE marks a missing NotifyInfo so it cannot match a real notify id.
        if (notifyInfo == null) {
            NotifyLog.info(getTag(), "getNotifyId() failed,NotifyInfo is null.");
            return Integer.MIN_VALUE;
        }
        return notifyInfo.getNotifyId();
    }

    //判断是否以显示,已经显示的不能再显示,避免有声音震动
    public boolean isShow2(){
        if (notifyInfo == null) {
            NotifyLog.info(getTag(), "isShow() failed,mNotify is null.");
            return false;
        }
        return notifyInfo.isShowing();
    }

    //需要返回控制类的Id供管理器进行识别
    public int getNotifyCtrlId2(){
        if (notifyInfo == null) {
            NotifyLog.info(getTag(), "getNotifyCtrlId() failed,NotifyInfo is null.");
            return Integer.MIN_VALUE;
        }
        // The control id is taken from the notify type, so controllers sharing a type share one
        // key in NotifyCtrlProcessor.
        return notifyInfo.getNotifyType();
    }

    /**
     * Returns true only when show() was called. Checks run in this order: missing info, sound
     * enabled and already showing, then screen-on mode while the app is in the foreground. A
     * NotifyNullException from these steps returns false.
     */
    public boolean sendNotifyInfo2(boolean isWhenScreenOn){
        try {
            if (notifyInfo == null) {
                NotifyLog.info(getTag(), "sendNotifyInfo() failed,NotifyInfo is null.");
                return false;
            }

            // Blocks a repeat of a notification with sound enabled that is already showing, so it
            // does not sound or vibrate again; one without sound can be shown again to update it.
            if (notifyInfo.isSoundEnabled() && isShow2()) {
                NotifyLog.info(getTag(), "notify SetDefaults() and shown,no show notify." + "notifyId:" + getNotifyId2());
                return false;
            }

            // The foreground check applies only when the caller passes true; refreshNotify passes
            // false.
            if (isWhenScreenOn && SysUtils.isAppForeground()) {
                NotifyLog.info(getTag(), "Application is Brought,no show notify." + "notifyId:" + getNotifyId2() + "|ctrlId:" + getNotifyCtrlId2());
                return false;
            }
            NotifyLog.info(getTag(), "sendNotifyInfo " + "notifyId:" + getNotifyId2() + "|ctrlId:" + getNotifyCtrlId2());
            notifyInfo.show();
        } catch (NotifyNullException e) {
            NotifyLog.info(getTag(),e);
            return false;
        }
        return true;
    }

    public void cancelNotifyInfo2(){
        if (notifyInfo == null) {
            NotifyLog.info(getTag(), "cancelNotifyInfo() failed,NotifyInfo is null.");
            return;
        }
        NotifyLog.info(getTag(), "cancelNotifyInfo " + "notifyId:" + getNotifyId2() + "|ctrlId:" + getNotifyCtrlId2());
        notifyInfo.cancel();
    }

    /**
     * The hook that NotifyCtrlProcessor.cancelAll calls on each controller.
     */
    public void cancel(){
        cancelNotifyInfo2();
    }

    public NotifyType getNotifyType() {
        return notifyType;
    }
}
