package com.huawei.phoneservice.faq.base.util;

/**
 * The SDK's internal interface, used by its tasks.
 */
public interface ISdk {
    /**
     * @return init code, 0 on success, -1 before init
     */
    int getSdkInitCode();

    /**
     * @return whether the service address was set
     */
    boolean hadAddress();

    /**
     * @param processName the module
     * @return whether the host can resolve the error
     */
    boolean haveSdkErr(String processName);

    /**
     * @param what the module / key
     * @param msg message
     */
    void onSdkErr(String what, String msg);

    /**
     * @param request listener of saved values
     */
    void registerUpdateListener(BaseSdkUpdateRequest request);

    /**
     * @param request listener of saved values
     */
    void unregisterUpdateListener(BaseSdkUpdateRequest request);

    /**
     * @param show whether release logs are shown
     */
    void showReleaseLog(boolean show);
}
