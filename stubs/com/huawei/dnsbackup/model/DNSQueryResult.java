// Stand-in for the DNS-backup SDK's query result (model class the tree does not hold): the result code (the server's atnCode, or -1/-2 set locally) and the addresses.
package com.huawei.dnsbackup.model;

import java.util.List;

public class DNSQueryResult {
    private long resultCode;
    private List<Address> addressList;

    public long getResultCode() { return resultCode; }
    public void setResultCode(long resultCode) { this.resultCode = resultCode; }
    public void setAtnCode(long atnCode) { this.resultCode = atnCode; }
    public List<Address> getAddressList() { return addressList; }
    public void setAddressList(List<Address> addressList) { this.addressList = addressList; }

    @Override
    public String toString() {
        return "DNSQueryResult{resultCode=" + resultCode + ", addressList=" + addressList + "}";
    }
}
