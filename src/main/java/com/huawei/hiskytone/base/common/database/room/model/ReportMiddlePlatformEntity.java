/*
 * Room entity for the "middle_platform_report" table, where each row is one report event held as
 * string columns, with a row id that Room assigns. The nested External class is a Gson-mapped
 * holder of three optional values, built with chained setters; no field here refers to it, so its
 * JSON reaches the ext column only through whatever a caller passes to setExt. isSizeAllowed is
 * the only method with logic: it adds up a UTF-8 size for each named column and rejects the event
 * when the total passes 1048576 bytes, logging the size. All other members only store or return
 * values.
 */
package com.huawei.hiskytone.base.common.database.room.model;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.huawei.hiskytone.base.common.database.room.EntityFieldHelper;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Room Entity For Middle Platform Report
 *
 */
@Entity(tableName = "middle_platform_report")
public class ReportMiddlePlatformEntity {
    /**
     * With autoGenerate, Room treats a rowId of 0 as unset and assigns the next id on insert, so a
     * fresh entity reads 0 until it has been saved, while a nonzero value set through setRowId is
     * used as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;
    @ColumnInfo(name = "et")
    private String et;
    @ColumnInfo(name = "tid")
    private String tid;
    @ColumnInfo(name = "iid")
    private String iid;
    @ColumnInfo(name = "pid")
    private String pid;
    @ColumnInfo(name = "cpiid")
    private String cpiid;
    @ColumnInfo(name = "sid")
    private String sid;
    @ColumnInfo(name = "rt")
    private String rt;
    @ColumnInfo(name = "cid")
    private String cid;
    @ColumnInfo(name = "cver")
    private String cver;
    @ColumnInfo(name = "chid")
    private String chid;
    @ColumnInfo(name = "jt")
    private String jt;
    @ColumnInfo(name = "st")
    private String st;
    @ColumnInfo(name = "src")
    private String src;
    @ColumnInfo(name = "time")
    private String time;
    /**
     * Free text; the class does not parse or check it, so its format is whatever the caller passes
     * to setExt.
     */
    @ColumnInfo(name = "ext")
    private String ext;

    /**
     * Data classes of external endpoint event field
     */
    @Keep
    public static class External {
        /**
         * Fields are boxed so an unset value stays null, which Gson leaves out of the JSON by
         * default; the SerializedName keys fix the JSON names, so renaming a Java field does not
         * change the output.
         */
        @SerializedName(value = "pubBtnType")
        Integer pubBtnType;
        @SerializedName(value = "styleType")
        String styleType;
        @SerializedName(value = "floor")
        Integer floor;

        /**
         * Each setter returns this so calls can be chained, e.g. new
         * External().setFloor(2).setStyleType(s) sets two values and leaves pubBtnType null.
         */
        public External setFloor(Integer floor) {
            this.floor = floor;
            return this;
        }

        public External setPubBtnType(Integer pubBtnType) {
            this.pubBtnType = pubBtnType;
            return this;
        }

        public External setStyleType(String styleType) {
            this.styleType = styleType;
            return this;
        }

        public Integer getPubBtnType() {
            return pubBtnType;
        }

        public String getStyleType() {
            return styleType;
        }

        public Integer getFloor() {
            return floor;
        }

        /**
         * Leaves all three values null; Gson can use this constructor when reading JSON back into
         * an External.
         */
        public External() {
        }

        /**
         * floor is taken as a primitive int and boxed, so this constructor always sets floor to a
         * non-null value, while pubBtnType stays null.
         */
        public External(String styleType, int floor) {
            this.styleType = styleType;
            this.floor = floor;
        }
    }

    public void setChid(String chid) {
        this.chid = chid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setCver(String cver) {
        this.cver = cver;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setCpiid(String cpiid) {
        this.cpiid = cpiid;
    }

    public void setJt(String jt) {
        this.jt = jt;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setRt(String rt) {
        this.rt = rt;
    }

    public int getRowId() {
        return rowId;
    }

    public String getEt() {
        return et;
    }

    public String getTid() {
        return tid;
    }

    public String getIid() {
        return iid;
    }

    public String getPid() {
        return pid;
    }

    public String getCpiid() {
        return cpiid;
    }

    public String getSid() {
        return sid;
    }

    public String getRt() {
        return rt;
    }

    public String getCid() {
        return cid;
    }

    public String getCver() {
        return cver;
    }

    public String getChid() {
        return chid;
    }

    public String getJt() {
        return jt;
    }

    public String getSt() {
        return st;
    }

    public String getSrc() {
        return src;
    }

    public String getTime() {
        return time;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public String toString() {
        // Prints every column in full, ext included, so a logged event can be as long as its
        // content; null columns show as null inside the quotes.
        return "ReportMiddlePlatformEntity{" +
                "rowId=" + rowId +
                ", et='" + et + '\'' +
                ", tid='" + tid + '\'' +
                ", iid='" + iid + '\'' +
                ", pid='" + pid + '\'' +
                ", cpiid='" + cpiid + '\'' +
                ", sid='" + sid + '\'' +
                ", rt='" + rt + '\'' +
                ", cid='" + cid + '\'' +
                ", cver='" + cver + '\'' +
                ", chid='" + chid + '\'' +
                ", jt='" + jt + '\'' +
                ", st='" + st + '\'' +
                ", src='" + src + '\'' +
                ", time='" + time + '\'' +
                ", ext='" + ext + '\'' +
                '}';
    }

    /**
     * 判断事件大小是否超过1M,超过则舍弃
     *
     * @return 单个事件是否超过1M，true:未超过，false:超过
     */
    public boolean isSizeAllowed() {
        // A long is used for the running total, so adding fifteen field sizes cannot overflow
        // before the compare.
        long size = 0;
        // Each call passes the column name with its value; how the name and a null value are
        // counted is decided by EntityFieldHelper.getUtf8Size. rowId is the only column left out.
        size += EntityFieldHelper.getUtf8Size("et", et);
        size += EntityFieldHelper.getUtf8Size("tid", tid);
        size += EntityFieldHelper.getUtf8Size("iid", iid);
        size += EntityFieldHelper.getUtf8Size("pid", pid);
        size += EntityFieldHelper.getUtf8Size("cpiid", cpiid);
        size += EntityFieldHelper.getUtf8Size("sid", sid);
        size += EntityFieldHelper.getUtf8Size("rt", rt);
        size += EntityFieldHelper.getUtf8Size("cid", cid);
        size += EntityFieldHelper.getUtf8Size("cver", cver);
        size += EntityFieldHelper.getUtf8Size("chid", chid);
        size += EntityFieldHelper.getUtf8Size("jt", jt);
        size += EntityFieldHelper.getUtf8Size("st", st);
        size += EntityFieldHelper.getUtf8Size("src", src);
        size += EntityFieldHelper.getUtf8Size("time", time);
        size += EntityFieldHelper.getUtf8Size("ext", ext);
        // 1048576 is 1024 * 1024; a total of exactly 1048576 still passes, and 1048577 is
        // rejected.
        if (size > 1048576L) {
            // Only the size is logged, not the field contents.
            Logger.error("ReportMiddlePlatformEntity",
                    "ReportMiddlePlatformEntity is more than 1M, abandon it! size is " + size);
            return false;
        }
        return true;
    }
}
