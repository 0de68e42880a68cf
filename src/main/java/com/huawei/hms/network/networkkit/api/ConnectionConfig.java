/*
 * Mutable holder of connection settings (seven strings, six boolean flags and a count), each
 * exposed through a plain getter and setter with no validation or cross-field checks.
 */
package com.huawei.hms.network.networkkit.api;

public class ConnectionConfig {
    /**
     * Strings stay null until their setters run, and nothing checks their format or emptiness, so
     * an empty host or ip is stored as given.
     */
    private String key;
    private String host;
    private String title;
    private String ip;
    private String token;
    private String path;
    private String address;
    /**
     * Flags start false and change only through their own setters. No setter touches another
     * field, so combinations such as connected while not enabled can occur.
     */
    private boolean enabled;
    private boolean connected;
    private boolean active;
    private boolean muted;
    private boolean notified;
    /**
     * Starts at 0; setCount accepts any int, including negative values.
     */
    private int count;
    /**
     * Only stored and returned; no other setter or getter reads it, so it does not stop later
     * changes to the other fields.
     */
    private boolean locked;

    public void setLocked(boolean b) {
        locked = b;
    }

    public void setAddress(String s) {
        address = s;
    }

    public String getHost() {
        return host;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getIp() {
        return ip;
    }

    public String getToken() {
        return token;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isNotified() {
        return notified;
    }

    public boolean isLocked() {
        return locked;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setHost(String host) {
        this.host = host;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public void setToken(String token) {
        this.token = token;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setConnected(boolean connected) {
        this.connected = connected;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public void setMuted(boolean muted) {
        this.muted = muted;
    }
    public void setNotified(boolean notified) {
        this.notified = notified;
    }
}
