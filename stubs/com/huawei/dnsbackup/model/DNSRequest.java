// Stand-in for the DNS-backup SDK's query request (model class the tree does not hold): the host to resolve and why it failed.
package com.huawei.dnsbackup.model;

public class DNSRequest {
    private String domainName;
    private String failIp;
    private String dnsFailType;
    private long timeout;

    public String getDomainName() { return domainName; }
    public void setDomainName(String domainName) { this.domainName = domainName; }
    public String getFailIp() { return failIp; }
    public void setFailIp(String failIp) { this.failIp = failIp; }
    public String getDnsFailType() { return dnsFailType; }
    public void setDnsFailType(String dnsFailType) { this.dnsFailType = dnsFailType; }
    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }

    @Override
    public String toString() {
        return "DNSRequest{domainName=" + domainName + ", failIp=" + failIp + ", dnsFailType=" + dnsFailType
            + ", timeout=" + timeout + "}";
    }
}
