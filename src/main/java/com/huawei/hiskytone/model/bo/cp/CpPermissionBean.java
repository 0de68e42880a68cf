/*
 * Holds one permission with an English and a Chinese name and a set of strings. NEW_LINE and DOT
 * are separator constants for joining text.
 */
package com.huawei.hiskytone.model.bo.cp;

import androidx.annotation.Keep;

import java.util.Set;

/**
 * CP权限Bean
 */
@Keep
public class CpPermissionBean {
    public static final String NEW_LINE = "\n";
    public static final String DOT = " · ";

    private String permisonEn;
    private String permisonCn;
    /**
     * Null until setSets is called. getSets returns this same set object, so changes a caller
     * makes to it show up here.
     */
    private Set<String> sets;

    public String getPermisonCn() {
        return permisonCn;
    }

    public String getPermisonEn() {
        return permisonEn;
    }

    public Set<String> getSets() {
        return sets;
    }

    public void setPermisonCn(String permisonCn) {
        this.permisonCn = permisonCn;
    }

    public void setPermisonEn(String permisonEn) {
        this.permisonEn = permisonEn;
    }

    public void setSets(Set<String> sets) {
        this.sets = sets;
    }
}
