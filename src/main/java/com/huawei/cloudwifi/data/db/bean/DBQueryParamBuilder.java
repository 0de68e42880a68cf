/*
 * Fluent builder in which each setter stores its value and returns this for chaining. build passes
 * the builder itself to a DBQueryParam constructor, and the fields are package-private, so that
 * class can read them within the package.
 */
package com.huawei.cloudwifi.data.db.bean;

import android.net.Uri;

/**
 * Builds a DBQueryParam; what is not set stays null.
 */
public class DBQueryParamBuilder {
    Uri uri;

    String[] projection;

    String selection;

    String[] selectionArgs;

    String sortOrder;

    /**
     * groupBy, having and limit have no setter here. They stay null unless set directly from
     * within the package.
     */
    String groupBy;

    String having;

    String limit;

    public DBQueryParamBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public DBQueryParamBuilder setProjection(String[] projection) {
        this.projection = projection;
        return this;
    }

    public DBQueryParamBuilder setSelection(String selection) {
        this.selection = selection;
        return this;
    }

    public DBQueryParamBuilder setSelectionArgs(String[] selectionArgs) {
        this.selectionArgs = selectionArgs;
        return this;
    }

    public DBQueryParamBuilder setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Each call creates a new DBQueryParam from the current field values, so one builder can
     * produce several params.
     */
    public DBQueryParam build() {
        return new DBQueryParam(this);
    }
}
