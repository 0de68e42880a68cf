/*
 * Builds the downloadinvoice request from an order id and an integer format. encode writes them
 * under the keys orderID and format and passes the JSON to the inherited encodeParam, rethrowing a
 * JSONException as SkytoneReqEncodeException.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

@VSimRequestType(reqType = 1)
public class DownloadInvoiceReq extends VSimRequest {
    private final String orderId;

    private final int format;

    public DownloadInvoiceReq(final String orderId, final int format) {
        super("downloadinvoice");
        this.orderId = orderId;
        this.format = format;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        final JSONObject downloadInvoice = new JSONObject();
        try {
            downloadInvoice.put("orderID", this.orderId);
            downloadInvoice.put("format", this.format);
            return super.encodeParam(downloadInvoice.toString());
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch DownloadInvoice JSONException");
        }
    }

    /**
     * The constructor never enables the mandatory UAT setting. This override answers true only
     * when both inherited checks pass.
     */
    @Override
    protected boolean isUatMandatory() {
        return isLoginAndVSimReady() && isUatOptional();
    }

    public interface FormatType {}
}
