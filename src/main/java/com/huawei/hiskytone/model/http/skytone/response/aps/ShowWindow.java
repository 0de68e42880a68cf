/*
 * Describes one exposed ad slot: an item id, an album type and its list of Material entries,
 * filled by Gson from the nitemId, albumType and materials keys. The fields have no access
 * modifier, so code in the same package can read or set them directly without the setters. equals,
 * hashCode and toString all go through the three getters.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 广告位外露信息
 *
 */
@Keep
public class ShowWindow implements Serializable {

    private static final long serialVersionUID = 7621018559134935433L;

    /**
     * NItemId
     */
    @SerializedName("nitemId")
    Long nitemId;

    /**
     * AlbumType
     */
    @SerializedName("albumType")
    Integer albumType;

    /**
     * 素材列表
     */
    @SerializedName("materials")
    List<Material> materials;

    /**
     * Lets a subclass opt out of equality; equals calls it on the other object, so both sides must
     * agree.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ShowWindow;
    }

    /**
     * Long and Integer are compared with equals, so boxed values match by number rather than
     * identity. The lists match element by element in order, so the result also depends on how
     * Material compares.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ShowWindow)) {
            return false;
        }
        ShowWindow other = (ShowWindow) o;
        if (!other.canEqual(this)) {
            return false;
        }
        Long this$nitemId = getNitemId();
        Long other$nitemId = other.getNitemId();
        if (this$nitemId == null ? other$nitemId != null : !this$nitemId.equals(other$nitemId)) {
            return false;
        }
        Integer this$albumType = getAlbumType();
        Integer other$albumType = other.getAlbumType();
        if (this$albumType == null ? other$albumType != null : !this$albumType.equals(other$albumType)) {
            return false;
        }
        List<Material> this$materials = getMaterials();
        List<Material> other$materials = other.getMaterials();
        if (this$materials == null ? other$materials != null : !this$materials.equals(other$materials)) {
            return false;
        }
        return true;
    }

    public Integer getAlbumType() {
        return this.albumType;
    }

    public List<Material> getMaterials() {
        return this.materials;
    }

    public Long getNitemId() {
        return this.nitemId;
    }

    /**
     * Starts from (idHash+59)*59, then adds each hash (43 for null) and multiplies by 59 before
     * the next one. With all three fields null this gives 6018, then 357599, then 357642.
     */
    @Override
    public int hashCode() {
        Long $nitemId = getNitemId();
        int result = (($nitemId == null ? 43 : $nitemId.hashCode()) + 59) * 59;
        Integer $albumType = getAlbumType();
        result = (result + ($albumType == null ? 43 : $albumType.hashCode())) * 59;
        List<Material> $materials = getMaterials();
        int i2 = result + ($materials == null ? 43 : $materials.hashCode());
        return i2;
    }

    public void setAlbumType(Integer albumType) {
        this.albumType = albumType;
    }

    public void setMaterials(List<Material> materials) {
        this.materials = materials;
    }

    public void setNitemId(Long nitemId) {
        this.nitemId = nitemId;
    }

    @Override
    public String toString() {
        return "ShowWindow(nitemId=" + getNitemId() + ", albumType=" + getAlbumType() + ", materials=" + getMaterials() + ")";
    }
}
