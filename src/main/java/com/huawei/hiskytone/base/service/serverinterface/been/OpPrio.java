/*
 * Holds five mutable values, prio, rank, count, name and cost, through plain getters and setters
 * with no validation. The int fields start at 0 and name at null until set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class OpPrio {

    private int prio;

    private int rank;

    private int count;

    private String name;

    private int cost;


    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }


    public int getPrio() {
        return prio;
    }

    public void setPrio(int prio) {
        this.prio = prio;
    }

}
