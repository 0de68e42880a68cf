/*
 * Keeps one process-wide VsimInfo holding an enabled flag and primary and secondary IDs, which
 * start as false and as empty strings.
 */
package com.huawei.hiskytone.model.vsim;

/**
 * 文件名:VsimInfo.java <br>
 * 描述： 虚拟卡相关信息<br>
 */
public class VsimInfo {
    private boolean enabled = false;
    private String primaryId = "";
    private String secondaryId = "";

    /**
     * The instance is created on the first call, when the JVM initializes InstanceHolder, and the
     * same one is returned on every later call.
     */
    public static VsimInfo getInstance() {
        return VsimInfo.InstanceHolder.get();
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    /**
     * The JVM runs this holder's class initialization once and thread-safely, so INSTANCE is
     * created without any locking.
     */
    private static class InstanceHolder {
        private static final VsimInfo INSTANCE = new VsimInfo();

        static VsimInfo get() {
            return INSTANCE;
        }
    }
}
