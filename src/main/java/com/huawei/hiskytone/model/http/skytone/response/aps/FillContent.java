/*
 * Gson-mapped result for one filled position: response code and message, the card, its materials,
 * pop-up windows, paging flag, parent position id and exposure key/value pairs. Lombok generates
 * the other accessors and equals, and it compares the impEXs array element by element. The
 * hand-written impEXs accessors copy the array in both directions, so the object's array never
 * aliases a caller's.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.util.List;

/**
 * 填充的卡片内容
 */
@Getter
@Setter
@EqualsAndHashCode
@Keep
public class FillContent implements Serializable {
    /**
     * Pinned serialVersionUID so serialized FillContent instances stay readable while their fields
     * remain compatible.
     */
    private static final long serialVersionUID = 7707326720296774345L;

    /**
     * 在parent内的位置信息
     */
    @SerializedName("indexInParent")
    private Long indexInParent;

    /**
     * 填充的卡片id
     */
    @SerializedName("positionId")
    private String positionId;

    /**
     * 响应码
     */
    @SerializedName("code")
    private String code;

    /**
     * 响应消息
     */
    @SerializedName("message")
    private String message;

    /**
     * 卡片内容
     */
    @SerializedName("cardInfo")
    private Card cardInfo;

    /**
     * 素材集合
     */
    @SerializedName("materials")
    private List<Material> materials;

    /**
     * 弹窗集合
     */
    @SerializedName("showWindows")
    List<ShowWindow> showWindows;

    /**
     * 是否还有更多
     */
    @SerializedName("hasMore")
    private boolean hasMore;

    /**
     * 曝光数组
     */
    @SerializedName("impEXs")
    private ImpEx[] impEXs;

    /**
     * 父级卡片id
     */
    @SerializedName("parentPositionId")
    private String parentPositionId;

    /**
     * 获取曝光数组
     *
     * @return 曝光数组
     */
    public ImpEx[] getImpEXs() {
        // Gson writes fields directly rather than through setImpEXs, so a response without
        // "impEXs" leaves this field null.
        if (impEXs == null) {
            // A fresh empty array means callers can loop over the result without a null check.
            return new ImpEx[0];
        }
        // Shallow copy: replacing slots in the returned array does not change this object, but the
        // ImpEx elements are shared.
        return impEXs.clone();
    }

    /**
     * 设置曝光数组
     *
     * @param impEXs 曝光数组
     */
    public void setImpEXs(ImpEx[] impEXs) {
        // A null argument is normalised instead of stored as null.
        if (impEXs == null) {
            // After setImpEXs(null), getImpEXs returns a copy of this empty array.
            this.impEXs = new ImpEx[0];
        } else {
            // Copying means later writes to the caller's array do not alter this object.
            this.impEXs = impEXs.clone();
        }
    }
}
