/*
 * Holds a page jump target, its url and title, which Gson binds from the url and title keys.
 * equals and hashCode both use exactly those two strings, so equal instances hash alike.
 */
package com.huawei.hiskytone.model.http.skytone.response.aps;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * web使用的配置
 *
 */
@Keep
public class WebUrl implements Serializable {

    private static final long serialVersionUID = 7838139743223250889L;
    /**
     * 页面跳转url
     */
    @SerializedName("url")
    private String url;

    /**
     * 页面标题
     */
    @SerializedName("title")
    private String title;

    protected boolean canEqual(Object other) {
        return other instanceof WebUrl;
    }

    /**
     * Two nulls count as equal for either field; canEqual is asked of the other object so that a
     * subclass can keep the relation symmetric.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WebUrl)) {
            return false;
        }
        WebUrl other = (WebUrl) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String this$url = getUrl();
        String other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            return false;
        }
        String this$title = getTitle();
        String other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            return false;
        }
        return true;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Computes (urlHash+59)*59 + titleHash, using 43 for a null; with both null that is (43+59)*59
     * + 43 = 6061.
     */
    @Override
    public int hashCode() {
        String $url = getUrl();
        int result = (($url == null ? 43 : $url.hashCode()) + 59) * 59;
        $url = getTitle();
        int i2 = result + ($url == null ? 43 : $url.hashCode());
        return i2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
