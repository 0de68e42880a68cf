/*
 * Model for one feed article. It holds server-supplied identity and tracing strings that Gson maps
 * to JSON keys, plus in-memory state such as the image, ad info, detail data and caller flags,
 * which is kept out of JSON. An instance is built from raw values through a chain of constructors,
 * from a database InfoFlowRecord, or by copy(). All other state is set afterwards through setters
 * that store values as given.
 */
package com.huawei.feedskit.data.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.feeds.detail.FeedsDetailData;
import com.huawei.feedskit.database.entities.InfoFlowRecord;

public class NewsFeedInfo extends ModelBase {
    /**
     * The callerType codes run from 0 to 4. The field defaults to 0 (CALLER_TYPE_NONE) until
     * setCallerType is called. The isPush and isFromFavorite booleans are separate fields, and no
     * setter here updates them from the code or the code from them.
     */
    public static final int CALLER_TYPE_NONE = 0;

    public static final int CALLER_TYPE_FROM_CLICK = 1;

    public static final int CALLER_TYPE_FROM_PUSH = 2;

    public static final int CALLER_TYPE_FROM_FAVORITE = 3;

    public static final int CALLER_TYPE_FROM_FULL_STATEMENT = 4;

    @Expose
    @SerializedName("docid")
    private String docId;

    @Expose
    @SerializedName("cpid")
    private String cpId;

    @Expose(deserialize = false, serialize = false)
    private FeedsDetailData feedsDetailData;

    /**
     * The Bitmap is stored by reference and never serialized; it lives only as long as this object
     * does.
     */
    @Expose(deserialize = false, serialize = false)
    private Bitmap bitmap;

    @Expose(deserialize = false, serialize = false)
    private String orgUrl;

    @Expose
    @SerializedName("ctype")
    private String cType;

    @Expose(deserialize = false, serialize = false)
    private NewsFeedAdInfo adInfo;

    @Expose(deserialize = false, serialize = false)
    private boolean isPush;

    @Expose(deserialize = false, serialize = false)
    private String wotaskid;

    @Expose
    @SerializedName("dtype")
    private String dType;

    @Expose
    @SerializedName("logInfo")
    private String logInfo;

    @Expose
    @SerializedName("pipelineTraceInfo")
    private String pipelineTraceInfo;

    @Expose
    @SerializedName("cpCh")
    private String cpCh;

    /**
     * This is a primitive, so a missing JSON key and every constructor except the InfoFlowRecord
     * one leave it at 0.
     */
    @Expose
    @SerializedName("cpCooperationMode")
    private int cpCooperationMode;

    @Expose(deserialize = false, serialize = false)
    private String imageUrl;

    @Expose(deserialize = false, serialize = false)
    private String title;

    @Expose(deserialize = false, serialize = false)
    private boolean isFromNewsFeeds;

    @Expose(deserialize = false, serialize = false)
    private String summary;

    @Expose(deserialize = false, serialize = false)
    private String uuid;

    @Expose(deserialize = false, serialize = false)
    private boolean isFromFavorite;

    @Expose(deserialize = false, serialize = false)
    private int callerType;

    /**
     * The field name differs from its JSON key "chTrace", so searches over the payload must use
     * the key.
     */
    @Expose
    @SerializedName("chTrace")
    private String channelTraceInfo;

    @Expose
    @SerializedName("userTagInfo")
    private String userTagInfo;

    @Expose
    @SerializedName("docTagInfo")
    private String docTagInfo;

    @Expose
    @SerializedName("docTagCode")
    private String docTagCode;

    @Expose
    @SerializedName("tagCode")
    private String tagCode;

    /**
     * The InfoFlowRecord constructor fills this from getRealCpid(), not from a getter with a
     * matching name.
     */
    @Expose
    @SerializedName("oriCp")
    private String oriCp;

    @Expose
    @SerializedName("oriDoc")
    private String oriDoc;

    /**
     * Only the ten-argument constructor and setExtInfo assign this; the InfoFlowRecord constructor
     * leaves it null.
     */
    @Expose
    @SerializedName("extInfo")
    private String extInfo;

    /**
     * Delegates to the ten-argument constructor with null for logInfo, pipelineTraceInfo, cpCh,
     * channelTraceInfo and extInfo.
     */
    public NewsFeedInfo(String orgUrl, String docId, String cpId, String cType, String dType) {
        this(orgUrl, docId, cpId, cType, dType, null, null, null, null, null);
    }

    public NewsFeedInfo(String orgUrl, String docId, String cpId, String cType, String dType, String logInfo,
            String pipelineTraceInfo, String cpCh) {
        // Same chain as above, leaving only channelTraceInfo and extInfo null.
        this(orgUrl, docId, cpId, cType, dType, logInfo, pipelineTraceInfo, cpCh, null,null);
    }

    /**
     * Assigns the ten given values. Every other field (cpCooperationMode, the tag fields, oriCp,
     * oriDoc, ad info, flags and display text) keeps its default of null, 0 or false. The class
     * has no no-argument constructor, so Gson creates instances without running any constructor
     * and fills only the mapped JSON keys.
     */
    public NewsFeedInfo(String orgUrl, String docId, String cpId, String cType, String dType, String logInfo,
            String pipelineTraceInfo, String cpCh, String channelTraceInfo, String extInfo) {
        this.orgUrl = orgUrl;
        this.docId = docId;
        this.cpId = cpId;
        this.cType = cType;
        this.dType = dType;
        this.logInfo = logInfo;
        this.pipelineTraceInfo = pipelineTraceInfo;
        this.cpCh = cpCh;
        this.channelTraceInfo = channelTraceInfo;
        this.extInfo = extInfo;
    }

    /**
     * Sets only the URL; every other field stays null, 0 or false.
     */
    public NewsFeedInfo(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    /**
     * Copies sixteen values from the stored record. Several names differ from their sources: cType
     * comes from the card type, dType from the display type, cpCh from the CP channel id and oriCp
     * from the real cpid. extInfo and all in-memory fields (title, summary, imageUrl, bitmap,
     * flags) are left at their defaults.
     */
    public NewsFeedInfo(@NonNull InfoFlowRecord record) {
        this.orgUrl = record.getUrl();
        this.docId = record.getDocId();
        this.cpId = record.getCpId();
        this.cType = record.getCardType();
        this.dType = record.getDisplayType();
        this.logInfo = record.getLogInfo();
        this.pipelineTraceInfo = record.getPipelineTraceInfo();
        this.cpCh = record.getCpChannelId();
        this.channelTraceInfo = record.getChannelTraceInfo();
        this.cpCooperationMode = record.getCpCooperationMode();
        this.userTagInfo = record.getUserTagInfo();
        this.docTagInfo = record.getDocTagInfo();
        this.docTagCode = record.getDocTagCode();
        this.tagCode = record.getTagCode();
        this.oriCp = record.getRealCpid();
        this.oriDoc = record.getOriDoc();
    }

    public String getOrgUrl() {
        return this.orgUrl;
    }

    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getCType() {
        return this.cType;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public String getDType() {
        return dType;
    }

    public void setDType(String dType) {
        this.dType = dType;
    }

    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public NewsFeedAdInfo getAdInfo() {
        return this.adInfo;
    }

    public void setAdInfo(NewsFeedAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isPush() {
        return this.isPush;
    }

    /**
     * Sets only the push flag; callerType is not changed to CALLER_TYPE_FROM_PUSH.
     */
    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public String getWotaskid() {
        return wotaskid;
    }

    public void setWotaskid(String wotaskid) {
        this.wotaskid = wotaskid;
    }

    /**
     * Stores the argument, named iconUrl, in imageUrl, which getImageUrl returns.
     */
    public void setImageUrl(String iconUrl) {
        this.imageUrl = iconUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIsFromNewsFeeds(boolean isFromNewsFeeds) {
        this.isFromNewsFeeds = isFromNewsFeeds;
    }

    /**
     * The boolean getter uses the get prefix, unlike isPush() and isFromFavorite().
     */
    public boolean getIsFromNewsFeeds() {
        return this.isFromNewsFeeds;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isFromFavorite() {
        return this.isFromFavorite;
    }

    /**
     * Independent of callerType; setting true does not set CALLER_TYPE_FROM_FAVORITE.
     */
    public void setIsFromFavorite(boolean isFromFavorite) {
        this.isFromFavorite = isFromFavorite;
    }

    public int getCallerType() {
        return this.callerType;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    public String getLogInfo() {
        return logInfo;
    }

    public void setLogInfo(String logInfo) {
        this.logInfo = logInfo;
    }

    public String getPipelineTraceInfo() {
        return pipelineTraceInfo;
    }

    public void setPipelineTraceInfo(String pipelineTraceInfo) {
        this.pipelineTraceInfo = pipelineTraceInfo;
    }

    public String getCpCh() {
        return cpCh;
    }

    public void setCpCh(String cpCh) {
        this.cpCh = cpCh;
    }

    /**
     * Overwrites only the five identity fields (orgUrl, docId, cpId, cType, dType) with the
     * argument's values. Tracing, tag, ad and in-memory fields keep their current values. A null
     * argument throws NullPointerException on the first getter call.
     */
    public void copy(NewsFeedInfo newsFeedInfo) {
        this.orgUrl = newsFeedInfo.getOrgUrl();
        this.docId = newsFeedInfo.getDocId();
        this.cpId = newsFeedInfo.getCpId();
        this.cType = newsFeedInfo.getCType();
        this.dType = newsFeedInfo.getDType();
    }

    /**
     * 获取信息流数据
     */
    public FeedsDetailData getFeedsDetailData() {
        // Returns the stored reference itself; this value is never part of JSON.
        return feedsDetailData;
    }

    /**
     * 设置信息流数据
     */
    public void setFeedsDetailData(FeedsDetailData feedsDetailData) {
        this.feedsDetailData = feedsDetailData;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    public void setCpCooperationMode(int cpCooperationMode) {
        // Stored as given; this class checks no range for the value.
        this.cpCooperationMode = cpCooperationMode;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getUserTagInfo() {
        return userTagInfo;
    }

    public void setUserTagInfo(String userTagInfo) {
        this.userTagInfo = userTagInfo;
    }

    public String getDocTagInfo() {
        return docTagInfo;
    }

    public void setDocTagInfo(String docTagInfo) {
        this.docTagInfo = docTagInfo;
    }

    public String getDocTagCode() {
        return docTagCode;
    }

    public void setDocTagCode(String docTagCode) {
        this.docTagCode = docTagCode;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * The JSON key is "oriCp", but the InfoFlowRecord constructor sources the value from the
     * record's real cpid.
     */
    public String getOriCp() {
        return oriCp;
    }

    public void setOriCp(String oriCp) {
        this.oriCp = oriCp;
    }

    public String getOriDoc() {
        return oriDoc;
    }

    /**
     * Stored as given; only the InfoFlowRecord constructor and this setter assign it.
     */
    public void setOriDoc(String oriDoc) {
        this.oriDoc = oriDoc;
    }
}
