/*
 * Builds the page-blocks request. The constructor fixes the request flags and stores the query.
 * encode writes the query as JSON with featureVer 3, leaving out optional fields that are empty or
 * zero. getVersion reports the same "3" as the request version. Page types 1, 2 and 7 turn on the
 * aid flag, and all others leave it off.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.skytone.model.request.VSimRequestType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取页面区块的请求体
 *
 */
@VSimRequestType(reqType = 3)
public class GetPageBlocksReq extends BaseVSimRequest {
    private final long pageType;
    private final long dataVer;
    private final int page;
    private final int size;
    private final String mcc;
    private final String tagID;
    private final String cityID;
    private final int destType;
    private final String sceneName;
    private final String sceneID;

    /**
     * 构造函数
     *
     * @param pageType 页面类型
     * @param dataVer 数据版本
     * @param page 页号
     * @param size 请求大小
     * @param mcc MCC，国家
     * @param tagId 城市tag id
     * @param cityId 城市id
     * @param destType 目的地类型
     * @param sceneName 访问场景名
     * @param sceneId 访问场景id
     */
    public GetPageBlocksReq(long pageType, long dataVer, int page, int size, String mcc, String tagId,
            String cityId, int destType, String sceneName, String sceneId) {
        super("getpageblocks");
        // The request may be sent without a VSim, and the UAT-required flag is cleared; needsUat
        // below still returns true.
        this.markAllowNonVSim();
        this.setUatRequired(false);
        // pageType is compared as a long against the int constants, so for example 7 enables the
        // aid flag while 3 or 8 does not.
        setAidEnabled(pageType == PageType.PAGE_TYPE_ONE || pageType == PageType.PAGE_TYPE_TWO
                || pageType == PageType.PAGE_TYPE_SEVEN);
        this.pageType = pageType;
        this.dataVer = dataVer;
        this.page = page;
        this.size = size;
        this.mcc = mcc;
        this.tagID = tagId;
        this.cityID = cityId;
        this.destType = destType;
        this.sceneName = sceneName;
        this.sceneID = sceneId;
    }

    @Override
    public String encode() throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        JSONObject jsonObject = new JSONObject();

        try {
            // pageType, featureVer, dataVer, page and size are always sent; everything after them
            // is optional.
            jsonObject.put("pageType", this.pageType);
            jsonObject.put("featureVer", FEATURE_VER);
            jsonObject.put("dataVer", this.dataVer);
            jsonObject.put("page", this.page);
            jsonObject.put("size", this.size);

            // Each optional string is sent only when StringUtils3 reports it non-empty, so a null
            // value and an empty value both leave the key out.
            if (!StringUtils3.isEmpty(this.mcc)) {
                jsonObject.put("mcc", this.mcc);
            }
            if (!StringUtils3.isEmpty(this.tagID)) {
                jsonObject.put("tagID", this.tagID);
            }
            if (!StringUtils3.isEmpty(this.cityID)) {
                jsonObject.put("cityID", this.cityID);
            }
            // destType 0 is treated as absent and is not sent; any other value, including a
            // negative one, is sent.
            if (this.destType != 0) {
                jsonObject.put("destType", this.destType);
            }
            if (!StringUtils3.isEmpty(this.sceneName)) {
                jsonObject.put("sceneName", this.sceneName);
            }
            if (!StringUtils3.isEmpty(this.sceneID)) {
                jsonObject.put("sceneID", this.sceneID);
            }
        } catch (JSONException e) {
            throw new SkytoneReqEncodeException("catch JSONException when getpageblocks encode");
        }

        // The params are encoded only after every field is in place; a JSONException anywhere
        // above surfaces as an SkytoneReqEncodeException.
        return super.encodeParam(jsonObject.toString());
    }

    @Override
    protected boolean needsUat() {
        // Returns true on every call, whatever the login state.
        return true;
    }

    @Override
    protected String getVersion() {
        // Kept in step with FEATURE_VER, which goes into the body as featureVer.
        return FEATURE_VER_STRING;
    }

    /**
     * 页面类型
     */
    public interface PageType {
        /**
         * Values for the pageType argument; only 1, 2 and 7 are tested in this class, when
         * choosing the aid flag.
         */
        int PAGE_TYPE_ONE = 1;
        int PAGE_TYPE_TWO = 2;
        int PAGE_TYPE_THREE = 3;
        int PAGE_TYPE_FOUR = 4;
        int PAGE_TYPE_FIVE = 5;
        int PAGE_TYPE_SEVEN = 7;
        int PAGE_TYPE_EIGHT = 8;
    }

    /**
     * 3
     */
    private static final int FEATURE_VER = 3;
    /**
     * "3"
     */
    private static final String FEATURE_VER_STRING = "3";
}
