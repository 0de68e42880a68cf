package com.huawei.phoneservice.faq.base.business;

/**
 * FaqSystemObserver
 */
public interface FaqSystemObserver {
    /**
     * onChanged
     *
     * @param state state
     */
    void onSystemStatusChanged(int state);
}
