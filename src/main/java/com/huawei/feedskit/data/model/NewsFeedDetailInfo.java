package com.huawei.feedskit.data.model;

import android.graphics.Bitmap;

/**
 * News Feed Details
 */
public class NewsFeedDetailInfo extends ModelBase {
    /**
     * Web标题
     */
    private String title = "";

    /**
     * Web Url
     */
    private String url = "";

    /**
     * Web ICON
     */
    private Bitmap favIcon = null;

    /**
     * Starts from the same empty state that reset() produces, so title and url are empty strings,
     * not null.
     */
    public NewsFeedDetailInfo() {
        reset();
    }

    /**
     * 重置
     */
    public final void reset() {
        title = "";
        url = "";
        favIcon = null;
    }

    /**
     * 设置标题
     *
     * @param title
     *            标题
     */
    public void setTitle(String title) {
        // Accepts null, so getTitle() can return null after this call even though the default is
        // an empty string.
        this.title = title;
    }

    /**
     * 设置URL
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * returns title
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * returns web url
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置网页图标
     *
     * @param favIcon
     *            网页图标
     */
    public void setFavIcon(Bitmap favIcon) {
        this.favIcon = favIcon;
    }

    /**
     * 获取网页图标
     *
     * @return Bitmap 网页图标
     */
    public Bitmap getFavIcon() {
        return favIcon;
    }
}
