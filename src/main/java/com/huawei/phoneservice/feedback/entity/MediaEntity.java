/*
 * Describes one feedback media attachment as a database row, each public field bound to a column
 * by annotation. Every constructor chains to the no-argument one, so each entity gets create and
 * update stamps from the clock when it is built, and noCache reports whether the cache column
 * holds a value.
 */
package com.huawei.phoneservice.feedback.entity;

import android.text.TextUtils;

import com.huawei.phoneservice.feedback.photolibrary.internal.entity.MediaItem;

import org.xutilsfaqedition.db.annotation.Column;
import org.xutilsfaqedition.db.annotation.Table;

/**
 * Media entity class
 */
@Table(name = "table_media_entity")
public class MediaEntity {

    @Column(name = "_id", isId = true)
    public int id;

    @Column(name = "url")
    public String url;

    @Column(name = "type")
    public String type;

    @Column(name = "attach")
    public String attach; //服务器返回的附件编码

    @Column(name = "cache")
    public String cache;    //缓存

    /**
     * Both stamps are read when the object is built, so they start almost equal and neither is
     * updated by anything in this class.
     */
    @Column(name = "createTime")
    public Long createTime = System.currentTimeMillis();    //创建时间

    @Column(name = "updateTime")
    public Long updateTime = System.currentTimeMillis();    //更新时间

    @Column(name = "path")
    public String path; //路径

    @Column(name = "uri")
    public String strUri;   //mediaItem的uri

    @Column(name = "duration")
    public Long duration;   //时长

    public MediaEntity() {
    }

    public MediaEntity(String type) {
        this();
        this.type = type;
    }

    /**
     * The item and its getUri() result must not be null, because toString() is called on the URI
     * directly.
     */
    public MediaEntity(MediaItem item, String path) {
        this(item.getType());
        this.path = path;
        strUri = item.getUri().toString();
    }

    public MediaEntity(String type, String path) {
        this(type);
        this.path = path;
    }

    public MediaEntity(String type, String attach, String url) {
        this(type);
        this.attach = attach;
        this.url = url;
    }

    /*
     * 没有缓存
     */
    public boolean noCache() {
        // Returns true for null, for "" and for the word null in any case, so a cache of "NULL"
        // counts as absent.
        return TextUtils.isEmpty(cache) || "null".equalsIgnoreCase(cache);
    }
}
