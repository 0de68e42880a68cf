package com.huawei.hiskytone.zxing.callback;

/**
 * Receives the outcome of a QR scan: either the decoded text or a cancel.
 */
public interface CaptureCallback {

    /**
     * 输出结果
     *
     * @param result 二维码解析成功的结果
     */
    void handleDecode(String result);

    /**
     * 取消按钮
     */
    void drawViewfinder();
}
