/*
 * Describes one tab of the destination selector: its display name, a code, text color and
 * background values and a typeface, each set through setters that return this so a tab can be
 * built in one chained expression.
 */
package com.huawei.skytone.ui.destselect;

import android.graphics.Typeface;

public class DestSelectTabItem {
    private String nameCode;
    private String name;
    /**
     * An unset color or background stays 0 and an unset typeface stays null; the getters return
     * them as stored.
     */
    private int txtColor;
    private int txtBg;
    private Typeface typeface;

    public DestSelectTabItem setTxtColor(int txtColor) {
        this.txtColor = txtColor;
        return this;
    }

    public DestSelectTabItem setTxtBg(int txtBg) {
        this.txtBg = txtBg;
        return this;
    }

    public DestSelectTabItem setName(String name) {
        this.name = name;
        return this;
    }

    public DestSelectTabItem setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }


    public DestSelectTabItem setNameCode(String nameCode) {
        this.nameCode = nameCode;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getNameCode() {
        return nameCode;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public int getTxtBg() {
        return txtBg;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public String toString() {
        // Includes every field for logging; the typeface appears through its own toString.
        return "DestSelectTabItem(name=" + this.getName() + ", nameCode=" + this.getNameCode()
                + ", txtColor=" + this.getTxtColor() + ", txtBg=" + this.getTxtBg()
                + ", typeface=" + this.getTypeface() + ")";
    }

    public interface NameCode {
    }
}
