// Stand-in for the DNS-backup SDK's cached answer entry (model class the tree does not hold): an address with its time to live in seconds.
package com.huawei.dnsbackup.model;

public class AddressList {
    private String type;
    private String value;
    private long ttl;
    private String ip;
    private String host;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public long getTtl() { return ttl; }
    public void setTtl(long ttl) { this.ttl = ttl; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
}
