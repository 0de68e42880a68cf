/*
 * Fluent builder that collects string fields and an int type and passes them in a fixed order to a
 * new WebViewSignInParams on each build call. Fields never set stay null, and type stays 0.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * UrlInfoBuilder
 *
 */
public class UrlInfoBuilder {
    private static final String SEPARATOR = " ";

    private String tags = null;

    private String name = null;

    private String code = null;

    private int type;

    private String description = null;

    private String extra = null;

    private String value;

    public UrlInfoBuilder() {
    }

    /**
     * 构建WebViewSignInParams对象
     *
     * @return WebViewSignInParams
     */
    public WebViewSignInParams build() {
        // The builder keeps its values, so build can be called again, before or after more
        // setters.
        return new WebViewSignInParams(tags, name, code, type, description, extra, value);
    }

    public UrlInfoBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public UrlInfoBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    public UrlInfoBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public UrlInfoBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public UrlInfoBuilder setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 构造tags
     *
     * @param tags 传入的tags
     * @return UrlInfoBuilder
     */
    public UrlInfoBuilder setTags(String[] tags) {
        // Each tag is followed by one space, so {"a","b"} gives "a b " with a trailing space. A
        // null or empty array stores "" rather than leaving tags null, and a null element is
        // appended as the text "null".
        if (tags != null && tags.length != 0) {
            final StringBuilder builder = new StringBuilder();
            for (String s : tags) {
                builder.append(s).append(SEPARATOR);
            }
            this.tags = builder.toString();
        } else {
            this.tags = "";
        }
        return this;
    }

    public UrlInfoBuilder setDescription(String description) {
        this.description = description;
        return this;
    }
}
