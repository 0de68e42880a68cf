/*
 * Holds a status code, type, message and enabled flag, filled by one of two constructors.
 */
package com.huawei.hms.network.networkkit.api;

public final class ServiceStatus implements StatusProvider
{
    private int code;
    private boolean enabled;
    private String message;
    private int type;
    
    /**
     * The status argument is stored as the code; type and message keep their defaults.
     */
    public ServiceStatus(int status) {
        super();
        this.code = status;
    }
    
    public int getCode() {
        return this.code;
    }
    
    public String getMessage() {
        return this.message;
    }
    
    @Override
    public ServiceStatus getStatus() {
        // Returns null rather than this instance, so callers going through StatusProvider get no
        // status from it.
        return null;
    }
    
    public int getType() {
        return this.type;
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Sets only type and message; code stays 0 and enabled stays false until the setters change
     * them.
     */
    public ServiceStatus(int type, String message) {
        super();
        this.type = type;
        this.message = message;
    }
}
