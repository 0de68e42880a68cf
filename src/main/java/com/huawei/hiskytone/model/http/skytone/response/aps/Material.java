/*
 * Holds one content item from a server response, mapped from JSON by Gson through the
 * @SerializedName keys; fields without that annotation are read under their own names. Lombok
 * generates the getters, setters, equals and hashCode for the scalar, list and map fields. The
 * three String array fields have hand-written accessors, which Lombok then does not generate.
 * Those accessors copy arrays on the way in and out and turn null into an empty array, so callers
 * using them never share or receive a null array. Coupons, actions and monitors nest as their own
 * model types.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 内容
 *
 */
@Keep
@Getter
@Setter
@EqualsAndHashCode
public class Material implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable across builds while the field layout stays
     * compatible; changing it makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -1168211659924952786L;

    /**
     * 商品序号
     */
    @SerializedName("nitemId")
    private long nitemId;

    /**
     * 跳转类型
     */
    private int jumpType;

    /**
     * pubState
     */
    private int pubState;

    /**
     * 是否是跟随推荐
     */
    private boolean isFollowRecommend = false;

    /**
     * 是否是第一个卡片
     */
    private boolean isFirstIndex = false;

    /**
     * 是否是最后一个卡片
     */
    private boolean isLastIndex = false;

    /**
     * 商品ID
     */
    @SerializedName("itemId")
    private String itemId;

    /**
     * 内容标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 内容副标题
     */
    @SerializedName("subTitle")
    private String subtitle;

    /**
     * 折扣价
     */
    @SerializedName("disPrice")
    private String disPrice;

    /**
     * 价格
     */
    @SerializedName("price")
    private String price;

    /**
     * 省钱金额
     */
    @SerializedName("saving")
    private String saving;

    /**
     * 商品货币单位
     */
    @SerializedName("currency")
    private String currency;

    /**
     * 销量
     */
    @SerializedName("sales")
    private String sales;

    /**
     * 评分
     */
    @SerializedName("reviewScore")
    private String reviewScore;

    /**
     * 商品服务ID
     */
    @SerializedName("srvId")
    private String srvId;
    /**
     * 商品服务名称
     */
    @SerializedName("srvName")
    private String srvName;

    /**
     * partner 合作商/景区
     */
    @SerializedName("partnerId")
    private String partnerID;

    /**
     * partnerName
     */
    @SerializedName("partnerName")
    private String partnerName;

    /**
     * partnerLogoUrl
     */
    @SerializedName("partnerLogoUrl")
    private String partnerLogoUrl;

    /**
     * partnerHomeUrl
     */
    @SerializedName("partnerHomeUrl")
    private String partnerHomeUrl;

    /**
     * 宣传者Logo链接
     */
    @SerializedName("promoterLogoUrl")
    private String promoterLogoUrl;

    /**
     * 宣传者账号名称
     */
    @SerializedName("promoterName")
    private String promoterName;

    /**
     * 城市ID
     */
    @SerializedName("cityId")
    private String cityId;

    /**
     * 城市标题
     */
    @SerializedName("cityDesc")
    private String cityDesc;

    /**
     * 国家码
     */
    @SerializedName("countryCode")
    private String countryCode;

    /**
     * 国家描述
     */
    @SerializedName("countryDesc")
    private String countryDesc;

    /**
     * kol账号ID
     */
    @SerializedName("pubId")
    private String pubId;
    /**
     * kol账号名称
     */
    @SerializedName("pubName")
    private String pubName;

    /**
     * 关注人数
     */
    @SerializedName("pubFollows")
    private String pubFollows;

    /**
     * kolLogo
     */
    @SerializedName("pubLogoUrl")
    private String pubLogoUrl;

    /**
     * 主图链接
     */
    @SerializedName("mainPhotoUrls")
    private String[] mainPhotoUrls;

    /**
     * 产品图
     */
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * 副图图片链接
     */
    @SerializedName("subPhotoUrls")
    private String[] subPhotoUrls;

    /**
     * 创意类型
     */
    @SerializedName("creativeType")
    private String creativeType;
    /**
     * 优惠券 数组
     */
    @SerializedName("coupons")
    private List<Coupon> coupons;

    /**
     * 扩展字段
     */
    @SerializedName("ext")
    private Map<String, Object> ext;

    /**
     * 标签
     */
    @SerializedName("tags")
    private List<String> tags;

    /**
     * 动作
     */
    @SerializedName("action")
    private Action action;

    /**
     * 内容标题前面的tag
     */
    @SerializedName("titlePrefixTags")
    private String[] titlePrefixTags;

    /**
     * 监控url
     */
    @SerializedName("monitors")
    private List<Monitor> monitors;

    /**
     * 获取mainPhotoUrls
     *
     * @return mainPhotoUrls mainPhotoUrls
     */
    public String[] getMainPhotoUrls() {
        // Gson fills fields by reflection without calling the setters, so the field can still be
        // null here. Callers get an empty array instead, and because of the clone, writing into
        // the returned array leaves this object unchanged.
        return mainPhotoUrls == null ? new String[0] : mainPhotoUrls.clone();
    }

    /**
     * 设置mainPhotoUrls
     *
     * @param mainPhotoUrls mainPhotoUrls
     */
    public void setMainPhotoUrls(String[] mainPhotoUrls) {
        // Null is normalized to an empty array so the stored field and the getter agree; for
        // example, setMainPhotoUrls(null) followed by getMainPhotoUrls() yields an array of length
        // 0.
        if (mainPhotoUrls == null) {
            this.mainPhotoUrls = new String[0];
        } else {
            // The copy is shallow, which is enough because the elements are immutable Strings;
            // later edits to the caller's array do not reach this object.
            this.mainPhotoUrls = mainPhotoUrls.clone();
        }
    }

    /**
     * 获取subPhotoUrls
     *
     * @return subPhotoUrls subPhotoUrls
     */
    public String[] getSubPhotoUrls() {
        // Same null-to-empty and copy rule as the main photo getter.
        return subPhotoUrls == null ? new String[0] : subPhotoUrls.clone();
    }

    /**
     * 设置subPhotoUrls
     *
     * @param subPhotoUrls subPhotoUrls
     */
    public void setSubPhotoUrls(String[] subPhotoUrls) {
        // Mirrors setMainPhotoUrls: null is stored as an empty array, anything else as a copy.
        if (subPhotoUrls == null) {
            this.subPhotoUrls = new String[0];
        } else {
            this.subPhotoUrls = subPhotoUrls.clone();
        }
    }

    /**
     * 获取titlePrefixTags
     *
     * @return titlePrefixTags titlePrefixTags
     */
    public String[] getTitlePrefixTags() {
        // Each call allocates a new array, so two calls never return the same instance even when
        // the contents match.
        return titlePrefixTags == null ? new String[0] : titlePrefixTags.clone();
    }

    /**
     * 设置titlePrefixTags
     *
     * @param titlePrefixTags titlePrefixTags
     */
    public void setTitlePrefixTags(String[] titlePrefixTags) {
        // Null becomes an empty array here too, so the field is non-null after any call to this
        // setter; only a freshly constructed or Gson-built object can still hold null in it.
        if (titlePrefixTags == null) {
            this.titlePrefixTags = new String[0];
        } else {
            this.titlePrefixTags = titlePrefixTags.clone();
        }
    }
}
