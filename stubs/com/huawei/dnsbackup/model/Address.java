// Stand-in for the DNS-backup SDK's answer address (model class the tree does not hold): record type and value from the server, ip and host from the cache.
package com.huawei.dnsbackup.model;

public class Address {
    private String type;
    private String value;
    private String ip;
    private String host;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }

    @Override
    public String toString() {
        return "Address{type=" + type + ", value=" + value + ", ip=" + ip + ", host=" + host + "}";
    }
}
