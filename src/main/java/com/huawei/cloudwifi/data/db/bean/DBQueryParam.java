/*
 * Carries the parts of a database query (URI, projection, selection with its arguments, sort
 * order, group by, having and limit) so they can be passed through a Parcel. Instances are filled
 * from a builder and read back through getters.
 */
package com.huawei.cloudwifi.data.db.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 定义数据库查询参数
 *
 */
public class DBQueryParam implements Parcelable {

    /**
     * Creator the Parcel machinery uses to rebuild instances; it has to read values back in the
     * same order that writeToParcel writes them.
     */
    public static final Parcelable.Creator<DBQueryParam> CREATOR = new DBQueryParamCreator();

    Uri uri;

    String[] projection;

    String selection;

    String[] selectionArgs;

    String sortOrder;

    String groupBy;

    String having;

    String limit;

    /**
     * Leaves every field null; it is package-private, so only code in this package can create an
     * empty instance.
     */
    DBQueryParam() {

    }

    /**
     * Copies the builder's fields by reference, so the projection and selection argument arrays
     * are shared with the builder rather than copied.
     */
    DBQueryParam(DBQueryParamBuilder builder) {

        this.uri = builder.uri;

        this.projection = builder.projection;

        this.selection = builder.selection;

        this.selectionArgs = builder.selectionArgs;

        this.sortOrder = builder.sortOrder;

        this.groupBy = builder.groupBy;

        this.having = builder.having;

        this.limit = builder.limit;

    }

    /**
     * 获取uri
     *
     * @return uri
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * 数据库查询需要传入的projection
     *
     * @return 查询字段的映射的字符串数据
     */
    public String[] getProjection() {
        return projection;
    }

    /**
     * 数据库查询需要传入的selection
     *
     * @return 用于之后查询的辅助字段
     */
    public String getSelection() {
        return selection;
    }

    /**
     * 数据库查询需要传入的selectionArgs
     *
     * @return 辅助字段对应值的描述
     */
    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取排序参数
     *
     * @return 排序参数
     */
    public String getSortOrder() {
        return sortOrder;
    }

    /**
     * 获取groupby参数
     *
     * @return groupby参数
     */
    public String getGroupBy() {
        return groupBy;
    }

    /**
     * 获取having参数
     *
     * @return having参数
     */
    public String getHaving() {
        return having;
    }

    /**
     * 获取limit参数
     *
     * @return limit参数
     */
    public String getLimit() {
        return limit;
    }

    /**
     * Writes the URI first, then the projection, selection, selection arguments, sort order, group
     * by, having and limit; Parcel's string and array writers accept null values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeStringArray(this.projection);
        dest.writeString(this.selection);
        dest.writeStringArray(this.selectionArgs);
        dest.writeString(this.sortOrder);
        dest.writeString(this.groupBy);
        dest.writeString(this.having);
        dest.writeString(this.limit);
    }

}
