/*
 * Stand-in: obfuscated class of a UI-form settings bean that the commons-lang3 package name hides (it is no
 * commons class). Outside code that no registry serves; only the members its one subclass
 * (networkkit.api.DelegatingBuilder) overrides. Fields are named by the setters' parameter names; each getter
 * is matched to a setter of its type in the same order (guess).
 */
package org.apache.commons.lang3.builder;

import java.io.Serializable;

public class l implements Serializable {
    private static final long serialVersionUID = 1L;
    private boolean darkMode;
    private boolean isFocus;
    private boolean mandatory;
    private boolean showItemActionIcon;
    private boolean toItem;
    private boolean toItemList;
    private boolean toShowItem;
    private boolean isAllowed;
    private String blurry;
    private String borderPixel;
    private String dropdownDirection;
    private String height;
    private String inputMode;
    private String itemRadius;
    private String itemWidth;
    private String textAlign;
    private String textColor;
    private String textSize;
    private String titleTextAlign;
    private String titleTextColor;

    public boolean A0() {
        return darkMode;
    }

    public void N0(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public boolean B0() {
        return isFocus;
    }

    public void T0(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean C0() {
        return mandatory;
    }

    public void W0(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public boolean D0() {
        return showItemActionIcon;
    }

    public void X0(boolean showItemActionIcon) {
        this.showItemActionIcon = showItemActionIcon;
    }

    public boolean G0() {
        return toItem;
    }

    public void d1(boolean toItem) {
        this.toItem = toItem;
    }

    public boolean H0() {
        return toItemList;
    }

    public void e1(boolean toItemList) {
        this.toItemList = toItemList;
    }

    public boolean I0() {
        return toShowItem;
    }

    public void f1(boolean toShowItem) {
        this.toShowItem = toShowItem;
    }

    public boolean J0() {
        return isAllowed;
    }

    public void g1(boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public String m0() {
        return blurry;
    }

    public void O0(String blurry) {
        this.blurry = blurry;
    }

    public String n0() {
        return borderPixel;
    }

    public void P0(String borderPixel) {
        this.borderPixel = borderPixel;
    }

    public String o0() {
        return dropdownDirection;
    }

    public void Q0(String dropdownDirection) {
        this.dropdownDirection = dropdownDirection;
    }

    public String p0() {
        return height;
    }

    public void R0(String height) {
        this.height = height;
    }

    public String q0() {
        return inputMode;
    }

    public void S0(String inputMode) {
        this.inputMode = inputMode;
    }

    public String r0() {
        return itemRadius;
    }

    public void U0(String itemRadius) {
        this.itemRadius = itemRadius;
    }

    public String s0() {
        return itemWidth;
    }

    public void V0(String itemWidth) {
        this.itemWidth = itemWidth;
    }

    public String t0() {
        return textAlign;
    }

    public void Y0(String textAlign) {
        this.textAlign = textAlign;
    }

    public String w0() {
        return textColor;
    }

    public void Z0(String textColor) {
        this.textColor = textColor;
    }

    public String x0() {
        return textSize;
    }

    public void a1(String textSize) {
        this.textSize = textSize;
    }

    public String y0() {
        return titleTextAlign;
    }

    public void b1(String titleTextAlign) {
        this.titleTextAlign = titleTextAlign;
    }

    public String z0() {
        return titleTextColor;
    }

    public void c1(String titleTextColor) {
        this.titleTextColor = titleTextColor;
    }
}
