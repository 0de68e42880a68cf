/*
 * Gson-mapped holder for one filled position: result code and message, card, materials, show
 * windows, impression entries, a hasMore flag and its parent position link. Lombok derives
 * accessors, equals and hashCode from every field, and Keep keeps shrinking from removing what
 * Gson reads by reflection.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.huawei.hiskytone.model.http.skytone.response.aps.Card;
import com.huawei.hiskytone.model.http.skytone.response.aps.ImpEx;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class FillContent implements Serializable {
  private static final long serialVersionUID = 7707326720296774345L;
  @SerializedName(value = "positionId")
  private String positionId;
  @SerializedName(value = "code")private String code;
  @SerializedName(value = "message")private String message;
  @SerializedName(value = "cardInfo")
  private Card cardInfo;
  @SerializedName(value = "materials")private List<Material> materials;
  @SerializedName(value = "showWindows")
  List<ShowWindow> showWindows;
  @SerializedName(value = "impEXs")private ImpEx[] impEXs;
  /**
   * A primitive, so it reads false when the JSON omits it, while the boxed indexInParent stays
   * null.
   */
  @SerializedName(value = "hasMore")private boolean hasMore;
  @SerializedName(value = "parentPositionId")private String parentPositionId;
  @SerializedName(value = "indexInParent")private Long indexInParent;
}
