/*
 * Gson request body for a problem query. The constructor sets the access token, the problem source
 * code and an optional problem ID. Sort order and page size are set afterwards through setters. If
 * those setters are never called, orderType and pageSize stay at 0 when the object is serialized.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 问题查询接口参数
 */
public class ProblemQueryRequest {

  @SerializedName("accessToken")
  private String accessToken;

  @SerializedName("problemSourceCode")
  private String problemSourceCode;

  @SerializedName("problemId")
  private String problemId;

  @SerializedName("orderType")
  private int orderType;

  @SerializedName("pageSize")
  private int pageSize;

  /**
   * 构造方法
   *
   * @param accessToken accessToken
   * @param problemSourceCode 问题码
   * @param problemId 问题id
   */
  public ProblemQueryRequest(String accessToken, String problemSourceCode,
      @Nullable String problemId) {
    this.accessToken = accessToken;
    this.problemSourceCode = problemSourceCode;
    this.problemId = problemId;
  }

  /**
   * 设置排序方式
   *
   * @param orderType 排序方式
   */
  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }

  /**
   * 设置接口返回一页最多summary数量
   *
   * @param pageSize 一页最多summary数量
   */
  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
}
