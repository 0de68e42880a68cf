/*
 * Builds the getpageblocks request for one page of blocks. The constructor stores the paging and
 * filter values, calls enableVsimBypass, turns off the UAT requirement and enables the aid
 * signature for some page types. encode serializes the values, and two overrides fix
 * isUatMandatory to true and the API version to 3.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get page blocks request
 *
 */

@VSimRequestType(reqType = 3)
public class GetPageBlocksReq extends VSimRequest {
    /**
     * pageType is sent in the body and also decides the aid signature in the constructor.
     */
    private final long pageType;
    private final long dataVer;
    private final int page;
    private final int size;
    private final String mcc;
    private final String tagId;
    private final String cityId;

    /**
     * GetPageBlocksReq
     *
     * @param pageType pageType
     * @param dataVer dataVer
     * @param page page
     * @param size size
     * @param mcc mcc
     * @param tagId tagId
     * @param cityId cityId
     */
    public GetPageBlocksReq(long pageType, long dataVer, int page,
                            int size, String mcc, String tagId, String cityId) {
        super("getpageblocks");
        this.enableVsimBypass();
        this.setUatRequired(false);
        // The aid signature is on only for page types 1, 2 and 7; for example, pageType 7 sets it
        // and pageType 3 does not.
        this.setAidSign(pageType == 1L || pageType == 2L
                || pageType == 7L);
        this.pageType = pageType;
        this.dataVer = dataVer;
        this.page = page;
        this.size = size;
        this.mcc = mcc;
        this.tagId = tagId;
        this.cityId = cityId;
    }

    @Override
    public String encode()
            throws SkytoneReqEncodeException,
            SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("pageType", this.pageType);
            // featureVer is always the constant 3, whatever the constructor arguments.
            dataJson.put("featureVer", 3);
            dataJson.put("dataVer", this.dataVer);
            dataJson.put("page", this.page);
            dataJson.put("size", this.size);
            // mcc, tagID and cityID are optional filters, added only when StringUtils.isEmpty7
            // returns false for them; otherwise the key is left out.
            if (!StringUtils.isEmpty7(this.mcc)) {
                dataJson.put("mcc", this.mcc);
            }
            if (!StringUtils.isEmpty7(this.tagId)) {
                dataJson.put("tagID", this.tagId);
            }
            if (!StringUtils.isEmpty7(this.cityId)) {
                dataJson.put("cityID", this.cityId);
            }
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when getpageblocks encode");
        }
        return encodeParam(dataJson.toString());
    }

    @Override
    protected boolean isUatMandatory() {
        // Always true for this request, whatever the page type.
        return true;
    }

    /**
     * pageType
     *
     */
    public interface PageType {}

    @Override
    protected String getApiVersion() {
        // The API version is 3 for every page type.
        return "3";
    }
}
