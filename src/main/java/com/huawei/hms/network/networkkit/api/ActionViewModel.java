/*
 * View model holding three click-action callbacks, with Boolean, Void and String payloads, plus a
 * string message event. The actions are plain settable references that start as null, so a view
 * that reads one before its setter runs gets null. The message event is created once, and the same
 * instance is always returned.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class ActionViewModel extends BaseViewModel {
    /**
     * Final and created eagerly, so every observer attached through getMessageEvent watches the
     * same event object.
     */
    private final SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();

    /**
     * Null until setBooleanAction is called, so callers must handle a missing action.
     */
    private ClickAction<Boolean> booleanAction;

    private ClickAction<Void> voidAction;

    private ClickAction<String> stringAction;

    /**
     * 获取
     * @return  ClickAction<Boolean>
     */
    public ClickAction<Boolean> getBooleanAction() {
        return booleanAction;
    }

    /**
     * 获取
     * @return  ClickAction<Void>
     */
    public ClickAction<Void> getVoidAction() {
        return voidAction;
    }

    /**
     * 获取
     * @return  ClickAction<String>
     */
    public ClickAction<String> getStringAction() {
        return stringAction;
    }

    /**
     * 获取
     * @return  SingleLiveEvent<String>
     */
    public SingleLiveEvent<String> getMessageEvent() {
        return messageEvent;
    }

    /**
     * 设置
     * @param booleanAction booleanAction
     */
    public void setBooleanAction(ClickAction<Boolean> booleanAction) {
        this.booleanAction = booleanAction;
    }

    /**
     * 设置
     * @param voidAction voidAction
     */
    public void setVoidAction(ClickAction<Void> voidAction) {
        this.voidAction = voidAction;
    }

    /**
     * 设置
     * @param stringAction stringAction
     */
    public void setStringAction(ClickAction<String> stringAction) {
        this.stringAction = stringAction;
    }
}
