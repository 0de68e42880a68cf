/*
 * Room entity for one feed card in info_flow_record, with static helpers that turn the card's JSON
 * and Base64 columns into usable values. Each ColumnInfo name is the real column name, so renaming
 * a field is harmless but changing a name changes which column Room maps. Structured data is kept
 * as strings: documents is converted by decode and setDocumentList, adMaterial is read by
 * decodeAdMaterial and setDecodeAdMaterialObj, and image_urls entries go through
 * getBase64DecodeValue. getDel, setDel and getTagCode share fields with their plainly named twins.
 */
package com.huawei.feedskit.database.entities;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.reflect.TypeToken;
import com.huawei.feedskit.data.bean.ad.Advert;
import com.huawei.feedskit.data.model.ad.AdMaterial;
import com.huawei.feedskit.data.model.bean.InfoFlowDoc;
import com.huawei.hicloud.base.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One card of the info flow (news feed) as stored in the info_flow_record table. The columns are
 * those that InfoFlowDao_Impl binds and reads and that NewsFeedDatabase_Impl creates.
 */
@Entity(tableName = "info_flow_record")
public class InfoFlowRecord {
    /**
     * The ad material JSON decoded (null when the card has none or it does not parse).
     */
    @Ignore
    private JSONObject decodeAdMaterialObj;

    /**
     * The constructor Room uses when it builds records from rows; the Advert constructor is marked
     * Ignore so that Room does not pick it.
     */
    public InfoFlowRecord() {
    }

    /**
     * A card for an ad opened from a detail page.
     */
    @Ignore
    public InfoFlowRecord(Advert advert) {
        // Only uuid, title and url are copied. Every other column keeps its default of 0 or null,
        // and id stays 0, which Room's autoGenerate treats as not yet set.
        uuid = advert.getUuid();
        title = advert.getTitle();
        url = advert.getUrl();
    }

    public void setDecodeAdMaterialObj(String material) {
        try {
            // Decodes eagerly and keeps the object, so later reads need no parsing. A JSON array
            // string is not a JSONObject, so it also lands in the catch and leaves null.
            decodeAdMaterialObj = TextUtils.isEmpty(material) ? null : new JSONObject(material);
        } catch (JSONException e) {
            decodeAdMaterialObj = null;
        }
    }

    /**
     * Null until setDecodeAdMaterialObj runs. It is not restored when Room reads a row, because
     * the field is not a column.
     */
    public JSONObject getDecodeAdMaterialObj() {
        return decodeAdMaterialObj;
    }

    /**
     * The materials of a card's ad material JSON: an array of them or a single one; empty when
     * there is none or it does not parse.
     */
    public static List<AdMaterial> decodeAdMaterial(String material) {
        // A null or empty material gives a new empty list without calling Gson.
        if (TextUtils.isEmpty(material)) {
            return new ArrayList<>();
        }
        // The text is trimmed only for the test, so " [" still counts as an array. Anything else
        // is read as one object and wrapped in an immutable one-element list, which holds a null
        // element when the text is the literal null.
        List<AdMaterial> list = material.trim().startsWith("[")
            ? GsonUtils.instance().fromJson(material, new TypeToken<List<AdMaterial>>() {
            }.getType())
            : Collections.singletonList(GsonUtils.instance().fromJson(material, AdMaterial.class));
        // Only a null list from the array branch falls back here, and the fallback list is new and
        // mutable.
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * autoGenerate lets Room assign the key when id is 0, so new records go in with id 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "videoSize")
    private String videoSize;

    @ColumnInfo(name = "iconOfSource")
    private String iconOfSource;

    @ColumnInfo(name = "videoUrl")
    private String videoUrl;

    @ColumnInfo(name = "idx")
    private int idx;

    @ColumnInfo(name = "channel_id")
    private String channelId;

    @ColumnInfo(name = "channel_trace_info")
    private String channelTraceInfo;

    @ColumnInfo(name = "cp_id")
    private String cpId;

    @ColumnInfo(name = "real_cpid")
    private String realCpid;

    @ColumnInfo(name = "cp_channel_id")
    private String cpChannelId;

    @ColumnInfo(name = "function_id")
    private String functionId;

    @ColumnInfo(name = "card_type")
    private String cardType;

    @ColumnInfo(name = "display_type")
    private String displayType;

    @ColumnInfo(name = "image")
    private String image;

    /**
     * Several Base64 entries joined by "|" in one column; the getter returns the joined text
     * undecoded.
     */
    @ColumnInfo(name = "image_urls")
    private String imageUrls;

    @ColumnInfo(name = "doc_id")
    private String docId;

    @ColumnInfo(name = "page_id")
    private String pageId;

    @ColumnInfo(name = "imp_id")
    private String impId;

    @ColumnInfo(name = "title")
    private String title;

    @ColumnInfo(name = "date")
    private long date;

    @ColumnInfo(name = "url")
    private String url;

    @ColumnInfo(name = "source")
    private String source;

    @ColumnInfo(name = "comment_url")
    private String commentUrl;

    @ColumnInfo(name = "tags")
    private String tags;

    @ColumnInfo(name = "recommend")
    private String recommend;

    @ColumnInfo(name = "up")
    private int up;

    @ColumnInfo(name = "down")
    private int down;

    @ColumnInfo(name = "like")
    private int like;

    @ColumnInfo(name = "comment_count")
    private int commentCount;

    @ColumnInfo(name = "category")
    private String category;

    @ColumnInfo(name = "duration")
    private int duration;

    @ColumnInfo(name = "play_count")
    private int playCount;

    @ColumnInfo(name = "summary")
    private String summary;

    @ColumnInfo(name = "height")
    private int height;

    @ColumnInfo(name = "width")
    private int width;

    @ColumnInfo(name = "gallery_item_count")
    private int galleryItemCount;

    @ColumnInfo(name = "card_id")
    private String cardId;

    @ColumnInfo(name = "score")
    private String score;

    @ColumnInfo(name = "topic_type")
    private String topicType;

    @ColumnInfo(name = "link_text")
    private String linkText;

    @ColumnInfo(name = "link_url")
    private String linkUrl;

    @ColumnInfo(name = "sub_title")
    private String subTitle;

    @ColumnInfo(name = "item_type")
    private String itemType;

    /**
     * The same field backs getDel and setDel, so either pair sees what the other wrote.
     */
    @ColumnInfo(name = "is_del")
    private int isDel;

    @ColumnInfo(name = "order_flag")
    private int orderFlag;

    /**
     * Card-level read mark, separate from the read value that each InfoFlowDoc inside documents
     * carries.
     */
    @ColumnInfo(name = "read")
    private int read;

    /**
     * Raw JSON text. decodeAdMaterial and setDecodeAdMaterialObj parse it but never change the
     * column.
     */
    @ColumnInfo(name = "adMaterial")
    private String adMaterial;

    @ColumnInfo(name = "subcat")
    private String subcat;

    @ColumnInfo(name = "hwTopicImageUrls")
    private String hwTopicImageUrls;

    @ColumnInfo(name = "uuid")
    private String uuid;

    @ColumnInfo(name = "expire_time")
    private long expireTime;

    @ColumnInfo(name = "refreshNum")
    private int refreshNum;

    @ColumnInfo(name = "position")
    private int position;

    @ColumnInfo(name = "dislike_reasons")
    private String dislikeReasons;

    /**
     * JSON array of InfoFlowDoc, written by setDocumentList and read back by decode.
     */
    @ColumnInfo(name = "documents")
    private String documents;

    @ColumnInfo(name = "opTagC")
    private String opTagC;

    @ColumnInfo(name = "opTagStickC")
    private String opTagStickC;

    @ColumnInfo(name = "opTagCode")
    private String opTagCode;

    @ColumnInfo(name = "opTagStickCode")
    private String opTagStickCode;

    @ColumnInfo(name = "titleHash")
    private String titleHash;

    @ColumnInfo(name = "logInfo")
    private String logInfo;

    @ColumnInfo(name = "pipelineTraceInfo")
    private String pipelineTraceInfo;

    @ColumnInfo(name = "dislikeReasonCodes")
    private String dislikeReasonCodes;

    @ColumnInfo(name = "city_id")
    private String cityId;

    /**
     * 0 when never set, like every int column here.
     */
    @ColumnInfo(name = "cpCooperationMode")
    private int cpCooperationMode;

    @ColumnInfo(name = "userTagInfo")
    private String userTagInfo;

    @ColumnInfo(name = "docTagInfo")
    private String docTagInfo;

    @ColumnInfo(name = "docTagCode")
    private String docTagCode;

    @ColumnInfo(name = "oriDoc")
    private String oriDoc;

    public int getId() {
        return id;
    }

    /**
     * Room fills this from the id column when it reads a row.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public String getIconOfSource() {
        return iconOfSource;
    }

    public void setIconOfSource(String iconOfSource) {
        this.iconOfSource = iconOfSource;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelTraceInfo() {
        return channelTraceInfo;
    }

    public void setChannelTraceInfo(String channelTraceInfo) {
        this.channelTraceInfo = channelTraceInfo;
    }

    public String getCpId() {
        return cpId;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public String getRealCpid() {
        return realCpid;
    }

    public void setRealCpid(String realCpid) {
        this.realCpid = realCpid;
    }

    public String getCpChannelId() {
        return cpChannelId;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    /**
     * Stores the text as given; nothing is encoded here, so the caller passes entries already in
     * Base64 and joined by "|".
     */
    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getImpId() {
        return impId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public int getDown() {
        return down;
    }

    public void setDown(int down) {
        this.down = down;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getGalleryItemCount() {
        return galleryItemCount;
    }

    public void setGalleryItemCount(int galleryItemCount) {
        this.galleryItemCount = galleryItemCount;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getIsDel() {
        return isDel;
    }

    /**
     * Writes the field that getDel reads, so setIsDel(1) and setDel(1) have the same effect.
     */
    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }

    /**
     * The deleted flag (is_del), in the form InfoFlowUtils reads it.
     *
     * @return 1 when the card is deleted
     */
    public int getDel() {
        return isDel;
    }

    /**
     * Sets the deleted flag (is_del), in the form InfoFlowUtils writes it.
     *
     * @param isDel 1 when the card is deleted
     */
    public void setDel(int isDel) {
        this.isDel = isDel;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public int getRead() {
        return read;
    }

    /**
     * Changes only the card's own mark; the read values inside documents stay as they are.
     */
    public void setRead(int read) {
        this.read = read;
    }

    public String getAdMaterial() {
        return adMaterial;
    }

    /**
     * Does not refresh decodeAdMaterialObj; setDecodeAdMaterialObj must be called separately to
     * parse the new text.
     */
    public void setAdMaterial(String adMaterial) {
        this.adMaterial = adMaterial;
    }

    public String getSubcat() {
        return subcat;
    }

    public void setSubcat(String subcat) {
        this.subcat = subcat;
    }

    public String getHwTopicImageUrls() {
        return hwTopicImageUrls;
    }

    public void setHwTopicImageUrls(String hwTopicImageUrls) {
        this.hwTopicImageUrls = hwTopicImageUrls;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getRefreshNum() {
        return refreshNum;
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDislikeReasons() {
        return dislikeReasons;
    }

    public void setDislikeReasons(String dislikeReasons) {
        this.dislikeReasons = dislikeReasons;
    }

    /**
     * The articles of a column card, read from its documents JSON.
     *
     * @param documents the documents column
     * @return the articles, empty when there are none or the JSON cannot be read
     */
    public static List<InfoFlowDoc> decode(String documents) {
        // A null or empty column returns a new mutable list without asking Gson.
        if (TextUtils.isEmpty(documents)) {
            return new ArrayList<>();
        }
        // The TypeToken subclass keeps the generic List<InfoFlowDoc> type, which List.class would
        // lose, so the elements come back as InfoFlowDoc objects rather than maps.
        List<InfoFlowDoc> docs = GsonUtils.instance().fromJson(documents, new TypeToken<List<InfoFlowDoc>>() {
        }.getType());
        // Gson gives null for the literal text null, and that case also ends as an empty list.
        return docs == null ? new ArrayList<>() : docs;
    }

    /**
     * One entry of the image_urls column (entries are Base64, separated by "|").
     *
     * @return the decoded url, null when the entry is empty or not Base64
     */
    public static String getBase64DecodeValue(String value) {
        // Null and empty values return null before any decoding.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // The bytes are read as UTF-8, so "aGk=" gives "hi". Input that is not Base64 raises
            // IllegalArgumentException, which is caught below.
            return new String(android.util.Base64.decode(value, android.util.Base64.DEFAULT),
                java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Stores the articles of a column card as its documents JSON.
     *
     * @param documentList the articles
     */
    public void setDocumentList(List<InfoFlowDoc> documentList) {
        // A null list clears the column to null, while an empty list is stored as "[]", which
        // decode reads back as an empty list.
        this.documents = documentList == null ? null : GsonUtils.instance().toJson(documentList);
    }

    public String getDocuments() {
        return documents;
    }

    /**
     * Stores the text as given, without the serialization that setDocumentList performs.
     */
    public void setDocuments(String documents) {
        this.documents = documents;
    }

    public String getOpTagC() {
        return opTagC;
    }

    public void setOpTagC(String opTagC) {
        this.opTagC = opTagC;
    }

    public String getOpTagStickC() {
        return opTagStickC;
    }

    public void setOpTagStickC(String opTagStickC) {
        this.opTagStickC = opTagStickC;
    }

    public String getOpTagCode() {
        return opTagCode;
    }

    /**
     * The card's tag code (the opTagCode column), as NewsFeedInfo reads it.
     *
     * @return opTagCode
     */
    public String getTagCode() {
        return opTagCode;
    }

    /**
     * Also changes what getTagCode returns, since both read opTagCode.
     */
    public void setOpTagCode(String opTagCode) {
        this.opTagCode = opTagCode;
    }

    public String getOpTagStickCode() {
        return opTagStickCode;
    }

    public void setOpTagStickCode(String opTagStickCode) {
        this.opTagStickCode = opTagStickCode;
    }

    public String getTitleHash() {
        return titleHash;
    }

    public void setTitleHash(String titleHash) {
        this.titleHash = titleHash;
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

    public String getDislikeReasonCodes() {
        return dislikeReasonCodes;
    }

    public void setDislikeReasonCodes(String dislikeReasonCodes) {
        this.dislikeReasonCodes = dislikeReasonCodes;
    }

    /**
     * Kept as its own text column on the card.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public int getCpCooperationMode() {
        return cpCooperationMode;
    }

    /**
     * Stored as an int, so an unset mode reads back as 0.
     */
    public void setCpCooperationMode(int cpCooperationMode) {
        this.cpCooperationMode = cpCooperationMode;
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

    /**
     * Plain stored text; unlike documents and adMaterial, no helper in this class parses it.
     */
    public String getOriDoc() {
        return oriDoc;
    }

    /**
     * Stores the value as given, with no conversion or check.
     */
    public void setOriDoc(String oriDoc) {
        this.oriDoc = oriDoc;
    }
}
