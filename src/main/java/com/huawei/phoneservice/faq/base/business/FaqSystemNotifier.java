/*
 * Registers and unregisters observers and broadcasts an integer system state to them.
 */
package com.huawei.phoneservice.faq.base.business;

public interface FaqSystemNotifier {

    void registerObserver(FaqSystemObserver faqSystemObserver);

    void unRegisterObserver(FaqSystemObserver faqSystemObserver);

    void notifyObservers(int systemSate);
}
