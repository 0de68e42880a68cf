package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * item list
 */
public class ItemListResponse {
  /**
   * json列表
   */
  @SerializedName("list")
  private List<Item2> items;

  /**
   * 获取列表
   *
   * @return 列表
   */
  public List<Item2> getItems() {
    // May be null when the response JSON has no "list" field.
    return items;
  }

  /**
   * item
   */
  public static class Item2 {
    /**
     * id
     */
    @SerializedName("id")
    private String id;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 获取id
     *
     * @return id
     */
    public String getId() {
      return id;
    }

    /**
     * 获取title
     *
     * @return title
     */
    public String getTitle() {
      return title;
    }
  }
}
