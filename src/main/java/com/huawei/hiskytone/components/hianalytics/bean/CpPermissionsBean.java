/*
 * Reports per-permission integer values for a partner. The permission fields have no setters of
 * their own and are filled only by the nested builder. A caller gets a builder from newBuilder,
 * chains its setters and then calls build, which copies the builder's fields into a fresh bean.
 * getReportMap then emits log_ver followed by six keys in a fixed insertion order.
 */
package com.huawei.hiskytone.components.hianalytics.bean;

import java.util.LinkedHashMap;

/**
 * CpPermissionsBean.
 *
 */
public class CpPermissionsBean extends ReportBeanBase {
    private static final String LOG_VER = "log_ver";
    /**
     * ONE becomes the string "1" when written under the log_ver key.
     */
    private static final int ONE = 1;
    private String partnerId;
    private int location;
    private int read;
    private int camera;
    private int download;
    private int write;

    /**
     * Cp权限打点
     */
    public static final class CpPermissionsBeanBuilder {
        /**
         * No builder method assigns activityName or tabName, so build hands the base bean their
         * default null values; only pageName reaches the base bean from a caller.
         */
        private String activityName;
        private String tabName;
        private String pageName;
        private int location;
        private int read;
        private int camera;
        private int download;
        private int write;
        private String partnerId;

        /**
         * The private constructor makes newBuilder the only way to obtain a builder from outside
         * CpPermissionsBean.
         */
        private CpPermissionsBeanBuilder() {
        }

        /**
         * newBuilder.
         *
         * @return this builder.
         */
        public static CpPermissionsBeanBuilder newBuilder() {
            return new CpPermissionsBeanBuilder();
        }

        /**
         * setPartnerId.
         *
         * @param partnerId String
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        /**
         * setLocation.
         *
         * @param location int
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setLocation(int location) {
            this.location = location;
            return this;
        }

        /**
         * setRead.
         *
         * @param read int
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setRead(int read) {
            this.read = read;
            return this;
        }

        /**
         * setCamera.
         *
         * @param camera int
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setCamera(int camera) {
            this.camera = camera;
            return this;
        }

        /**
         * setWrite.
         *
         * @param write int
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setWrite(int write) {
            this.write = write;
            return this;
        }

        /**
         * setDownload.
         *
         * @param download int
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setDownload(int download) {
            this.download = download;
            return this;
        }

        /**
         * setPageName.
         *
         * @param pageName String
         * @return this builder.
         */
        public CpPermissionsBeanBuilder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * build.
         *
         * @return CpPermissionsBean
         */
        public CpPermissionsBean build() {
            // Each call creates a new bean, so one builder can produce several independent beans.
            // Later setter calls on the builder don't change beans already built, because only
            // ints and immutable Strings are copied.
            CpPermissionsBean cpPermissionsBean = new CpPermissionsBean();

            // The base-bean values go through its setters, while the permission fields below are
            // written directly, which the builder can do because, as a nested class, it may reach
            // the bean's private fields.
            cpPermissionsBean.setActivityName(activityName);
            cpPermissionsBean.setTag(tabName);
            cpPermissionsBean.setEventName(pageName);

            cpPermissionsBean.location = this.location;
            cpPermissionsBean.camera = this.camera;
            cpPermissionsBean.download = this.download;
            cpPermissionsBean.partnerId = this.partnerId;
            cpPermissionsBean.read = this.read;
            cpPermissionsBean.write = this.write;
            return cpPermissionsBean;
        }
    }

    @Override
    public LinkedHashMap<String, String> getReportMap() {
        LinkedHashMap<String, String> reportMap = new LinkedHashMap<>();
        // After log_ver the keys follow the order partnerID, location, read, write, camera,
        // download, and the LinkedHashMap keeps that order. partnerId is put even when null, while
        // the int fields fall back to "0" when never set.
        reportMap.put(LOG_VER, String.valueOf(ONE));
        reportMap.put("partnerID", partnerId);
        reportMap.put("location", String.valueOf(location));
        reportMap.put("read", String.valueOf(read));
        reportMap.put("write", String.valueOf(write));
        reportMap.put("camera", String.valueOf(camera));
        reportMap.put("download", String.valueOf(download));
        return reportMap;
    }
}
