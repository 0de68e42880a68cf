// Stand-in for the DNS-backup SDK's cache entry (model class the tree does not hold): when it was stored and the addresses with their TTL.
package com.huawei.dnsbackup.model;

import java.util.List;

public class StorageData {
    private String updateTime;
    private List<AddressList> addressList;

    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public List<AddressList> getAddressList() { return addressList; }
    public void setAddressList(List<AddressList> addressList) { this.addressList = addressList; }
}
