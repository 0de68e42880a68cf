/*
 * Holds one tab's display data: a name, a code, two color ints and a typeface. The values are
 * filled through setters that each return this instance, so calls chain. Strings and the typeface
 * stay null and the ints stay zero until they are set.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Typeface;

/**
 * 页签项数据实体类
 */
public class DestSelectTabItem {
    private String name;
    private String nameCode;
    private int txtColor;
    private int txtBg;
    private Typeface typeface;

    public String getName() {
        return name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public int getTxtBg() {
        return txtColor;
    }

    public int getTxtColor() {
        return txtBg;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public DestSelectTabItem setName(String name) {
        this.name = name;
        return this;
    }

    public DestSelectTabItem setNameCode(String nameCode) {
        this.nameCode = nameCode;
        return this;
    }

    public DestSelectTabItem setTxtColor(int txtColor) {
        this.txtColor = txtColor;
        return this;
    }

    public DestSelectTabItem setTxtBg(int txtBg) {
        this.txtBg = txtBg;
        return this;
    }

    public DestSelectTabItem setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    @Override
    public String toString() {
        return "DestSelectTabItem(name=" + this.getName() + ", nameCode=" + this.getNameCode() + ", txtColor=" + this.getTxtColor() + ", txtBg=" + this.getTxtBg() + ", typeface=" + this.getTypeface() + ")";
    }

    /**
     * Interface fields are implicitly public static final, so TAB_RECOMMEND and TAB_HOME are
     * compile-time constants that every caller shares.
     */
    public interface TabId {
        String TAB_RECOMMEND = "tab_recommend";
        String TAB_HOME = "tab_home";
    }
}
