/*
 * Holds the registered controllers in a SparseArray keyed by control id and routes events to them.
 * Every id-based method first checks that the id is present with indexOfKey. It then forwards to
 * the controller's broadcast, ignore, operate or show method, and logs the id when nothing is
 * registered. Controllers are added only through registerCtrls, which subclasses call.
 */
package com.huawei.hiskytone.base.service.notify;

import android.util.SparseArray;

import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hiskytone.base.service.notify.constants.NotifyType;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;

import java.util.List;

/**
 *  控制器管理类，处理所有的控制类的注册和分发
 */

public abstract class NotifyCtrlProcessor {
    private SparseArray<BaseNotifyCtrl> ctrlMap = new SparseArray<>();

    /**
     * A null list throws NullPointerException. A controller whose id is already present replaces
     * the earlier one.
     */
    protected void registerCtrls(List<BaseNotifyCtrl> ctrls){
        for (BaseNotifyCtrl ctrl :ctrls){
            addCtrl(ctrl);
        }
    }

    public void dispatchMessage(int ctrlId, final SuperSafeIntent intent){
        // indexOfKey returns a negative value for a missing key, so only registered ids are
        // dispatched.
        if (ctrlMap.indexOfKey(ctrlId) >= 0) {
            ctrlMap.get(ctrlId).handleNotifyIntent(intent);
        } else {
            NotifyLog.info("NotifyCtrlProcessor", "doCtrlNotifyMessage is e.Error notifyId is " + ctrlId);
        }
    }

    public void ignoreReceive(int ctrlId){
        // Without a sub id, the ignore event is sent with sub id 0.
        ignoreReceive(ctrlId,0);
    }

    public void operateReceive(int ctrlId,int subId){
        if (ctrlMap.indexOfKey(ctrlId) >= 0) {
            ctrlMap.get(ctrlId).onOperateReceive(subId);
        } else {
            NotifyLog.info("NotifyCtrlProcessor", "doOperateReceive is e.Error notifyId is " + ctrlId);
        }
    }

    public void ignoreReceive(int ctrlId,int subId){
        if (ctrlMap.indexOfKey(ctrlId) >= 0) {
            ctrlMap.get(ctrlId).onIgnoreReceive(subId);
        } else {
            NotifyLog.info("NotifyCtrlProcessor", "doIgnoreReceive is e.Error notifyId is " + ctrlId);
        }
    }

    /**
     * Shows the controller's notification again with its current content, if it is showing.
     */
    public void refreshNotify(int ctrlId){
        if (ctrlMap.indexOfKey(ctrlId) >= 0) {
            BaseNotifyCtrl ctrl = ctrlMap.get(ctrlId);
            // Only a notification that is already showing is sent again. sendNotifyInfo2 still
            // refuses one with sound enabled that is showing, so such a controller is not
            // refreshed.
            if (ctrl.isShow2()) {
                ctrl.sendNotifyInfo2(false);
            }
        } else {
            NotifyLog.info("NotifyCtrlProcessor", "refreshNotify is e.Error notifyId is " + ctrlId);
        }
    }

    /**
     * Cancels every registered notification but keeps the controllers in the map.
     */
    public void cancelAll(){
        int len = ctrlMap.size();
        for(int i = 0;i < len;i++){
            ctrlMap.valueAt(i).cancel();
        }
    }

    /**
     * A registered id is judged by its controller's NotifyType. Any other id counts only if it is
     * in the fixed list of ten ids below.
     */
    public boolean isVsimNotify(int ctrlId){
        if (ctrlMap.indexOfKey(ctrlId) >= 0) {
            NotifyLog.info("NotifyCtrlProcessor", "isVsimNotify getNotifyType is " + ctrlId);
            return ctrlMap.get(ctrlId).getNotifyType() == NotifyType.VSIM;
        }
        return ctrlId == 105 ||
                ctrlId == 110 ||
                ctrlId == 109 ||
                ctrlId == 1010 ||
                ctrlId == 106 ||
                ctrlId == 500 ||
                ctrlId == 501 ||
                ctrlId == 502 ||
                ctrlId == 503 ||
                ctrlId == 504;
    }

    private void addCtrl(BaseNotifyCtrl ctrl){
        // The key is the controller's notify type, or Integer.MIN_VALUE when its NotifyInfo is
        // null.
        ctrlMap.put(ctrl.getNotifyCtrlId2(),ctrl);
    }
}
