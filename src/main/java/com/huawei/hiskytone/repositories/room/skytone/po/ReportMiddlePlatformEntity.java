package com.huawei.hiskytone.repositories.room.skytone.po;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

@Entity(tableName = "middle_platform_report")
public class ReportMiddlePlatformEntity {

    private static final String TAG = "ReportMiddlePlatformEntity";
    /**
     * Room assigns this key on insert while it is still 0, the int default, so new rows leave it
     * unset; setRowId serves rows read back from the table.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int rowId;

    /**
     * 上报事件类型
     */
    @ColumnInfo(name = "et")
    private String eventType;

    @ColumnInfo(name = "tid")
    private String transactionId;

    @ColumnInfo(name = "iid")
    private String instanceId;

    @ColumnInfo(name = "pid")
    private String productId;

    @ColumnInfo(name = "cpiid")
    private String cpiId;

    @ColumnInfo(name = "sid")
    private String serviceId;

    /**
     * 服务器响应时间
     */
    @ColumnInfo(name = "rt")
    private String responseTime;

    @ColumnInfo(name = "cid")
    private String componentId;

    /**
     * 客户端版本号
     */
    @ColumnInfo(name = "cver")
    private String clientVersion;

    /**
     * 渠道参数
     */
    @ColumnInfo(name = "chid")
    private String channelId;

    /**
     * 跳转类型
     */
    @ColumnInfo(name = "jt")
    private String jumpType;


    @ColumnInfo(name = "st")
    private String status;


    /**
     * 来源
     */
    @ColumnInfo(name = "src")
    private String source;

    @ColumnInfo(name = "time")
    private String timestamp;

    /**
     * 扩展参数
     */

    @ColumnInfo(name = "ext")
    private String extra;


    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * entity有效性：单行数据不可大于 1M
     *
     * @return true: 有效  false:无效
     */
    public boolean isValid() {
        // The total is kept in a long. Each byteSize call adds 0 for a null or empty field, so a
        // row with only a few fields set is measured by those fields alone.
        long dataSize = 0;
        dataSize += EntityFieldHelper.byteSize("et", eventType);
        dataSize += EntityFieldHelper.byteSize("tid", transactionId);
        dataSize += EntityFieldHelper.byteSize("iid", instanceId);
        dataSize += EntityFieldHelper.byteSize("pid", productId);
        dataSize += EntityFieldHelper.byteSize("cpiid", cpiId);
        dataSize += EntityFieldHelper.byteSize("sid", serviceId);
        dataSize += EntityFieldHelper.byteSize("rt", responseTime);
        dataSize += EntityFieldHelper.byteSize("cid", componentId);
        dataSize += EntityFieldHelper.byteSize("cver", clientVersion);
        dataSize += EntityFieldHelper.byteSize("chid", channelId);
        dataSize += EntityFieldHelper.byteSize("jt", jumpType);
        dataSize += EntityFieldHelper.byteSize("st", status);
        dataSize += EntityFieldHelper.byteSize("src", source);
        dataSize += EntityFieldHelper.byteSize("time", timestamp);
        dataSize += EntityFieldHelper.byteSize("ext", extra);
        // The comparison is strict, so exactly 1048576 bytes is still valid and 1048577 is not.
        // For example, an ext value of 1048000 bytes plus 600 bytes across the other fields totals
        // 1048600 and returns false; byteSize would already have logged a warning for that ext
        // value.
        if (dataSize > EntityFieldHelper.MAX_ENTITY_SIZE) {
            Logger2.error(TAG, "ReportMiddlePlatformEntity is more than 1M, abandon it! "
                    + "size is " + dataSize);
            return false;
        }

        return true;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getComponentId() {
        return componentId;
    }

    public String getCpiId() {
        return cpiId;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getEventType() {
        return eventType;
    }

    public String getExtra() {
        return extra;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getProductId() {
        return productId;
    }

    public int getRowId() {
        return rowId;
    }

    /**
     * Returns the same rowId field as getRowId.
     */
    public int getId() {
        return rowId;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setCpiId(String cpiId) {
        this.cpiId = cpiId;
    }

    /**
     * Prints every column under its short column name, including the whole ext value; null fields
     * appear as the text null.
     */
    @Override
    public String toString() {
        return "ReportMiddlePlatformEntity{"
                + "rowId=" + rowId
                + ", et='" + eventType + '\''
                + ", tid='" + transactionId + '\''
                + ", iid='" + instanceId + '\''
                + ", pid='" + productId + '\''
                + ", cpiid='" + cpiId + '\''
                + ", sid='" + serviceId + '\''
                + ", rt='" + responseTime + '\''
                + ", cid='" + componentId + '\''
                + ", cver='" + clientVersion + '\''
                + ", chid='" + channelId + '\''
                + ", jt='" + jumpType + '\''
                + ", st='" + status + '\''
                + ", src='" + source + '\''
                + ", time='" + timestamp + '\''
                + ", ext='" + extra + '\''
                + '}';
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 扩展内容
     */
    @Keep
    public static class External {
        @SerializedName("styleType")
        String styleType;

        /**
         * floor and pubBtnType are boxed Integers so they can stay null when unset; pubBtnType has
         * no constructor argument and is set only through its setter.
         */
        @SerializedName("floor")
        Integer floor;

        @SerializedName("pubBtnType")
        Integer pubBtnType;

        /**
         * Gson can build instances through this no-argument constructor, and all three fields then
         * start as null.
         */
        public External() {
        }

        /**
         * The int argument is boxed into floor, so this constructor never leaves floor null;
         * pubBtnType stays null.
         */
        public External(String styleType, int floor) {
            this.styleType = styleType;
            this.floor = floor;
        }

        public Integer getFloor() {
            return floor;
        }

        public Integer getPubBtnType() {
            return pubBtnType;
        }

        public String getStyleType() {
            return styleType;
        }

        /**
         * Each setter returns this so calls chain, e.g. new
         * External().setStyleType(s).setFloor(2).setPubBtnType(1).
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
    }
}
