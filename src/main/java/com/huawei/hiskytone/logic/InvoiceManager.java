/*
 * Requests an invoice from the server through the VSim API and turns the asynchronous reply into a
 * CommonResult for the caller's listener. The public method drops requests that have no listener
 * and forwards the rest to the API along with a result listener and 120000L. An anonymous
 * OnResultListener maps the outcome for postCommonResult from ResultListenerWrapper: a response
 * passes on with its own code, while a null response or a timeout both pass code -1 and no
 * payload.
 */
package com.huawei.hiskytone.logic;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.callback.ResultListenerWrapper;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 发票管理类
 *
 */
public class InvoiceManager extends ResultListenerWrapper {

    public void applyInvoiceFromServer(final String iccid, final String eid,
                                       final int receiptType, final boolean invoiceOverUpperLimit, final String email,
                                       ResultListener<CommonResult<VSimResponse>> listener) {
        Logger.i("InvoiceManager", "begin applyInvoiceFromServerInternal");
        // With no listener nobody could receive the result, so the server is never called.
        if (listener == null) {
            return;
        }
        applyInvoice(iccid, eid, receiptType, invoiceOverUpperLimit, email,
            listener);
        Logger.i("InvoiceManager", "end applyInvoiceFromServerInternal");
    }

    private void applyInvoice(String iccid, String eid, int receiptType, boolean invoiceOverUpperLimit,
                              String email, ResultListener<CommonResult<VSimResponse>> listener) {
        // The API takes eid before iccid, the reverse of this method's parameter order, so keep
        // the swap when changing either signature.
        VSim.getInstance().getApi().applyInvoice(eid, iccid, receiptType, invoiceOverUpperLimit, email,
            createResultListener(listener), 120000L);
    }

    @NonNull
    private static ThreadExecutor.OnResultListener<VSimResponse> createResultListener(ResultListener<CommonResult<VSimResponse>> mListener) {
        return new ThreadExecutor.OnResultListener<VSimResponse>() {

            @Override
            public void onResult(VSimResponse response) {
                // A null response gets the same -1 with no payload as a timeout, so callers cannot
                // tell the two cases apart.
                if (response == null) {
                    Logger.i("InvoiceManager", "applyInvoice result is null");
                    postCommonResult(mListener, -1, null);
                    return;
                }
                final int result = response.getCode();
                Logger.i("InvoiceManager", "applyInvoice result code = " + result);
                postCommonResult(mListener, result, response);
            }

            @Override
            public void onTimeout() {
                Logger.i("InvoiceManager", "applyInvoice onTimeout");
                postCommonResult(mListener, -1, null);
            }
        };
    }
}
