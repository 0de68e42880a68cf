/*
 * Holds the parameters of one jump target, namely a URL, an action name, a package name, a class
 * name and a deep link. It has plain getters and setters.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

@Keep
public class ActParamMessage {
    /**
     * Package-private fields, so code in this package can reach them without the accessors.
     */
    String url;
    String action_name;
    String pkg_name;
    String class_name;
    String deep_link;

    public String getAction_name() {
        return this.action_name;
    }

    public String getClass_name() {
        return this.class_name;
    }

    public String getDeep_link() {
        return this.deep_link;
    }

    public String getPkg_name() {
        return this.pkg_name;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setDeep_link(String deep_link) {
        this.deep_link = deep_link;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Prints only the URL. The action name, package name, class name and deep link are left out of
     * the string.
     */
    @Override
    public String toString() {
        return "url: " + url;
    }
}
