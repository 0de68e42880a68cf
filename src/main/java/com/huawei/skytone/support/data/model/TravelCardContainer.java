/*
 * A Gson-mapped, Java-serializable container for itinerary cards. It holds an int type, two int
 * fold settings read from "surpportFold" and "defaultFold", a list of TravelTitle entries and a
 * logo string. Besides accessors, it defines value equality over all five fields, with hashCode
 * built from the same fields in the same order.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：行程管家卡片容器
 */
@Keep
public class TravelCardContainer implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field
     * layout stays compatible. Changing the value makes earlier serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4035541500428529757L;

    /**
     * 容器类型
     */
    @SerializedName(value = "type")
    private int type;

    /**
     * 是否支持折叠
     */
    @SerializedName(value = "surpportFold")
    private int surpportFold;

    /**
     * 默认容器样式
     */
    @SerializedName(value = "defaultFold")
    private int defaultFold;

    /**
     * 容器内卡片标题
     */
    @SerializedName(value = "title")
    private List<TravelTitle> titleList;

    /**
     * logo
     */
    @SerializedName(value = "logo")
    private String logo;

    public int getDefaultFold() {
        return defaultFold;
    }

    public String getLogo() {
        return logo;
    }

    public int getSurpportFold() {
        return surpportFold;
    }

    public List<TravelTitle> getTitleList() {
        return titleList;
    }

    public int getType() {
        return type;
    }

    public void setDefaultFold(final int defaultFold) {
        this.defaultFold = defaultFold;
    }

    public void setLogo(final String logo) {
        this.logo = logo;
    }

    public void setSurpportFold(final int surpportFold) {
        this.surpportFold = surpportFold;
    }

    public void setTitleList(final List<TravelTitle> titleList) {
        this.titleList = titleList;
    }

    public void setType(final int type) {
        this.type = type;
    }

    /**
     * equals calls this on the other object, so a subclass that narrows canEqual is refused
     * equality in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TravelCardContainer;
    }

    /**
     * Compares the three int fields first and then titleList and logo, treating two nulls as
     * equal. List.equals compares titles element by element in order, using each TravelTitle's
     * equals.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TravelCardContainer)) {
            return false;
        } else {
            TravelCardContainer other = (TravelCardContainer)o;
            // The check runs on the other side's canEqual, which keeps equals symmetric with
            // narrowing subclasses.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getType() != other.getType()) {
                return false;
            } else if (this.getSurpportFold() != other.getSurpportFold()) {
                return false;
            } else if (this.getDefaultFold() != other.getDefaultFold()) {
                return false;
            } else {
                Object this$titleList = this.getTitleList();
                Object other$titleList = other.getTitleList();
                // A null list equals only another null list; otherwise the lists are compared with
                // List.equals.
                if (this$titleList == null) {
                    if (other$titleList != null) {
                        return false;
                    }
                } else if (!this$titleList.equals(other$titleList)) {
                    return false;
                }

                Object this$logo = this.getLogo();
                Object other$logo = other.getLogo();
                if (this$logo == null) {
                    if (other$logo != null) {
                        return false;
                    }
                } else if (!this$logo.equals(other$logo)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Combines type, surpportFold, defaultFold, titleList and logo, multiplying by 59 and using 43
     * for a null. Example: type 1, both fold values 0 and a null list give 1*59+1=60, then 3540,
     * then 208860, then 208860*59+43=12322783.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getType();
        result = result * 59 + this.getSurpportFold();
        result = result * 59 + this.getDefaultFold();
        Object $titleList = this.getTitleList();
        result = result * 59 + ($titleList == null ? 43 : $titleList.hashCode());
        Object $logo = this.getLogo();
        result = result * 59 + ($logo == null ? 43 : $logo.hashCode());
        return result;
    }
}
