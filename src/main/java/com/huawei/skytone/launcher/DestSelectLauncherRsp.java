/*
 * Holds a destination choice as a name, destination, city and integer priority. Each setter
 * returns the same object so calls can chain, as in setName(n).setPriority(1), and values are read
 * back through plain getters, with priority 0 until set.
 */
package com.huawei.skytone.launcher;

public class DestSelectLauncherRsp {
    private String name;
    private String destination;
    private int priority;
    private String city;

    public DestSelectLauncherRsp setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public DestSelectLauncherRsp setName(String name) {
        this.name = name;
        return this;
    }

    public DestSelectLauncherRsp setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public DestSelectLauncherRsp setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCity() {
        return city;
    }

    public String getDestination() {
        return destination;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }
}
