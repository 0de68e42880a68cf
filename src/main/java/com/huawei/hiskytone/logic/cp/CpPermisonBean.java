/*
 * Holds the result of CpPermisonHelper.buildPermisonBean: the chosen permission strings, plus
 * Chinese and English bullet text describing them. The NEW_LINE and DOT constants format that
 * text.
 */
package com.huawei.hiskytone.logic.cp;

import androidx.annotation.Keep;

import java.util.Set;

@Keep
public class CpPermisonBean {
    private String permisonCn;
    private String permisonEn;
    /**
     * The permission strings that survived filtering, in a HashSet with no order.
     */
    private Set<String> sets;

    public static final String NEW_LINE = "\n";
    /**
     * The prefix placed before each description line: a middle dot with a space on either side.
     */
    public static final String DOT = " \u00b7 ";

    public void setPermisonCn(String permisonCn) {
        this.permisonCn = permisonCn;
    }

    public void setPermisonEn(String permisonEn) {
        this.permisonEn = permisonEn;
    }

    public void setSets(Set<String> sets) {
        this.sets = sets;
    }

    public String getPermisonCn() {
        return permisonCn;
    }

    public String getPermisonEn() {
        return permisonEn;
    }

    public Set<String> getSets() {
        return sets;
    }

}
