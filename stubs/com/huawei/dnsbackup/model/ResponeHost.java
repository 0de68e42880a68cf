// Stand-in for the DNS-backup SDK's server reply (model class the tree does not hold): atnCode, record type and the addresses with their TTL.
package com.huawei.dnsbackup.model;

import java.util.List;

public class ResponeHost {
    private long code;
    private String type;
    private List<AddressList> addressList;

    public long getCode() { return code; }
    public void setAtnCode(long atnCode) { this.code = atnCode; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<AddressList> getAddressList() { return addressList; }
    public void setAddressList(List<AddressList> addressList) { this.addressList = addressList; }
}
