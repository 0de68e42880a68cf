/*
 * Extends ZipHeaderHolder with a name and a count, each exposed through plain getters and setters
 * with no checks.
 */
package com.huawei.hms.network.networkkit.api;

public class StatusInfo extends ZipHeaderHolder {

    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
