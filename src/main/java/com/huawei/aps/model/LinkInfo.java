/*
 * Gson-mapped link targets for a web URL, a native app and a quick app.
 */
package com.huawei.aps.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.huawei.hiskytone.model.http.skytone.response.aps.WebUrl;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

@Keep
@Getter
@Setter
@EqualsAndHashCode
public class LinkInfo implements Serializable {
  private static final long serialVersionUID = 3244749098771400771L;
  /**
   * The JSON key webURL differs in case from the field name, so this annotation is what maps it.
   */
  @SerializedName(value = "webURL")private WebUrl webUrl;
  @SerializedName(value = "nativeApp")private NativeAppLink nativeApp;
  @SerializedName(value = "quickApp")private QuickAppLink quickApp;
}
