/*
 * Carries the arguments of one invoice download so ServerInterface can run it on its timer
 * executor; ServerInterface.downloadInvoice fills the fields, and call forwards them to server04.
 */
package com.huawei.android.vsim.interfaces;

import com.huawei.android.vsim.interfaces.message.DownloadInvoiceRsp;

import java.util.concurrent.Callable;

class DownloadInvoiceCallable implements Callable<DownloadInvoiceRsp> {
    boolean enabled;

    String orderId;

    ServerInterface serverInterface;

    int type;

    public DownloadInvoiceCallable() {
    }

    @Override
    public DownloadInvoiceRsp call() throws Exception {
        return downloadInvoice();
    }

    public DownloadInvoiceRsp downloadInvoice() throws Exception {
        return serverInterface.server04.downloadInvoice(orderId, type, enabled);
    }
}
