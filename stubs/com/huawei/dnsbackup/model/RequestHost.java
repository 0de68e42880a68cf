// Stand-in for the DNS-backup SDK's request to its server (model class the tree does not hold): the checked request plus the asking package.
package com.huawei.dnsbackup.model;

public class RequestHost {
    private String domainName;
    private String apkName;
    private String failIp;
    private String dnsFailType;
    private long timeout;

    public String getDomainName() { return domainName; }
    public void setDomainName(String domainName) { this.domainName = domainName; }
    public String getApkName() { return apkName; }
    public void setApkName(String apkName) { this.apkName = apkName; }
    public String getFailIp() { return failIp; }
    public void setFailIp(String failIp) { this.failIp = failIp; }
    public String getDnsFailType() { return dnsFailType; }
    public void setDnsFailType(String dnsFailType) { this.dnsFailType = dnsFailType; }
    public long getTimeout() { return timeout; }
    public void setTimeout(long timeout) { this.timeout = timeout; }
}
