/*
 * Records a set of permission results as an analytics event whose parameters are version "1", a
 * partner ID and five int values. Instances are assembled through Builder2, whose setters collect
 * the values. Its build method copies the page name, page ID and page type into the base class and
 * the rest into this object through the static package-private setters. getEventParams writes
 * every key unconditionally, so an int that was never set appears as "0".
 */
package com.huawei.hiskytone.hianalytics.bean;

import android.Manifest;

import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;

import java.util.LinkedHashMap;

/**
 * 权限日志
 *
 */
public class PermissionLog extends PageStatisticsEvent {
    public static final String DOWNLOAD_PERMISSION = "skytone.permission.DOWNLOAD";

    public static final int STATUS_NONE = 0;

    public static final int STATUS_PARTIAL = 1;

    public static final int STATUS_FULL = 2;

    /**
     * Aliases of the standard Android manifest permission name strings, next to the custom
     * download permission string above.
     */
    public static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;

    public static final String STORAGE_READ_PERMISSION = Manifest.permission.READ_EXTERNAL_STORAGE;

    public static final String STORAGE_WRITE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    public static final String COARSE_LOCATION_PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION;

    public static final String FINE_LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    private int cameraPermission;

    private int downloadPermission;

    private int location;

    private String partnerId;

    private int readPermission;

    private int writePermission;

    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // partnerID is put even when null, and each int is converted with String.valueOf, so a
        // camera value of 2 becomes "2".
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", "1");
        map.put("partnerID", partnerId);
        map.put("location", String.valueOf(location));
        map.put("read", String.valueOf(readPermission));
        map.put("write", String.valueOf(writePermission));
        map.put("camera", String.valueOf(cameraPermission));
        map.put("download", String.valueOf(downloadPermission));
        return map;
    }

    /**
     * The private constructor means instances come only from create(). Each build() returns a new
     * PermissionLog, so one builder can produce several logs from the values it currently holds.
     */
    public static final class Builder2 {
        private String activityName;

        private String param;

        private String label;

        private int location;

        private String partnerId;

        private int read;

        private int write;

        private int camera;

        private int download;

        private Builder2() {

        }

        public static Builder2 create() {
            return new Builder2();
        }

        /**
         * activityName, param and label map onto the base class's page name, page ID and page
         * type, in that order.
         */
        public PermissionLog build() {
            PermissionLog log = new PermissionLog();
            log.setPageName(activityName);
            log.setPageId(param);
            log.setPageType(label);

            PermissionLog.setLocation(log, location);
            PermissionLog.setCamera(log, camera);
            PermissionLog.setDownload(log, download);
            PermissionLog.setPartnerId(log, partnerId);
            PermissionLog.setRead(log, read);
            PermissionLog.setWrite(log, write);
            return log;
        }

        public Builder2 setActivityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public Builder2 setCamera(int camera) {
            this.camera = camera;
            return this;
        }

        public Builder2 setDownload(int download) {
            this.download = download;
            return this;
        }

        public Builder2 setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder2 setLocation(int location) {
            this.location = location;
            return this;
        }

        public Builder2 setParam(String param) {
            this.param = param;
            return this;
        }

        public Builder2 setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public Builder2 setRead(int read) {
            this.read = read;
            return this;
        }

        public Builder2 setWrite(int write) {
            this.write = write;
            return this;
        }
    }

    /**
     * Static setters that take the target log; Builder2.build calls each of them once to fill the
     * private permission fields.
     */
    static void setCamera(PermissionLog log, int camera) {
        log.cameraPermission = camera;
    }

    static void setDownload(PermissionLog log, int download) {
        log.downloadPermission = download;
    }

    static void setLocation(PermissionLog log, int location) {
        log.location = location;
    }

    static void setPartnerId(PermissionLog log, String partnerId) {
        log.partnerId = partnerId;
    }

    static void setRead(PermissionLog log, int read) {
        log.readPermission = read;
    }

    static void setWrite(PermissionLog log, int write) {
        log.writePermission = write;
    }
}
