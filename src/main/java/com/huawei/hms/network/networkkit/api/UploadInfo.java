/*
 * A Gson-mapped description of an upload: target URL, HTTP method, headers and an object id, each
 * read from the JSON key of the same name. Every field has a getter except objectId, which only
 * toString shows.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UploadInfo {
   @SerializedName("objectId")
   private String objectId;
   @SerializedName("headers")
   private Map<String, String> headers;
   @SerializedName("uploadUrl")
   private String uploadUrl;
   @SerializedName("method")
   private String method;

   public Map<String, String> getHeaders() {
      return this.headers;
   }

   public String getMethod() {
      return this.method;
   }

   public String getUploadUrl() {
      return this.uploadUrl;
   }

   @Override
   public String toString() {
      // Prints the full header map, with its values, and all four fields.
      return "UploadInfoList{uploadUrl='" + this.uploadUrl + '\'' + ", method='" + this.method + '\'' + ", headers=" + this.headers + ", objectId='" + this.objectId + '\'' + '}';
   }
}
