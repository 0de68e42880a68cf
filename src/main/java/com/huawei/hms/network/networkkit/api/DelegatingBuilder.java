/*
 * Subclass of l whose every override calls the same method on super with the same argument and
 * returns its result unchanged, so an instance behaves like l for all listed members. The
 * overrides fall into three groups: boolean queries, void setters taking a boolean or String, and
 * String getters. This class keeps no state of its own; any state read or written lives in the
 * superclass. Behaviour can be changed per member here without touching l, since calls made
 * through an l reference still dispatch to these overrides.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.builder.l;

/**
 * Delegating builder
 */
public class DelegatingBuilder extends l {

    /**
     * Explicit serialization id; when instances are serialized, it keeps the id stable instead of
     * one computed from the class's members.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The boolean queries from here through J0 return the superclass answer as is.
     */
    @Override
    public boolean A0() {
        return super.A0();
    }

    @Override
    public boolean B0() {
        return super.B0();
    }

    @Override
    public boolean C0() {
        return super.C0();
    }

    @Override
    public boolean D0() {
        return super.D0();
    }

    @Override
    public boolean G0() {
        return super.G0();
    }

    @Override
    public boolean H0() {
        return super.H0();
    }

    @Override
    public boolean I0() {
        return super.I0();
    }

    @Override
    public boolean J0() {
        return super.J0();
    }

    /**
     * The setters from here through g1 pass their argument straight to the superclass, and any
     * validation or storage happens there.
     */
    @Override
    public void N0(boolean darkMode) {
        super.N0(darkMode);
    }

    @Override
    public void O0(String blurry) {
        super.O0(blurry);
    }

    @Override
    public void P0(String borderPixel) {
        super.P0(borderPixel);
    }

    @Override
    public void Q0(String dropdownDirection) {
        super.Q0(dropdownDirection);
    }

    @Override
    public void R0(String height) {
        super.R0(height);
    }

    @Override
    public void S0(String inputMode) {
        super.S0(inputMode);
    }

    @Override
    public void T0(boolean isFocus) {
        super.T0(isFocus);
    }

    @Override
    public void U0(String itemRadius) {
        super.U0(itemRadius);
    }

    @Override
    public void V0(String itemWidth) {
        super.V0(itemWidth);
    }

    @Override
    public void W0(boolean mandatory) {
        super.W0(mandatory);
    }

    @Override
    public void X0(boolean showItemActionIcon) {
        super.X0(showItemActionIcon);
    }

    @Override
    public void Y0(String textAlign) {
        super.Y0(textAlign);
    }

    @Override
    public void Z0(String textColor) {
        super.Z0(textColor);
    }

    @Override
    public void a1(String textSize) {
        super.a1(textSize);
    }

    @Override
    public void b1(String titleTextAlign) {
        super.b1(titleTextAlign);
    }

    @Override
    public void c1(String titleTextColor) {
        super.c1(titleTextColor);
    }

    @Override
    public void d1(boolean toItem) {
        super.d1(toItem);
    }

    @Override
    public void e1(boolean toItemList) {
        super.e1(toItemList);
    }

    @Override
    public void f1(boolean toShowItem) {
        super.f1(toShowItem);
    }

    @Override
    public void g1(boolean isAllowed) {
        super.g1(isAllowed);
    }

    /**
     * The String getters from here to the end return the superclass value unchanged, including
     * null if the superclass returns null.
     */
    @Override
    public String m0() {
        return super.m0();
    }

    @Override
    public String n0() {
        return super.n0();
    }

    @Override
    public String o0() {
        return super.o0();
    }

    @Override
    public String p0() {
        return super.p0();
    }

    @Override
    public String q0() {
        return super.q0();
    }

    @Override
    public String r0() {
        return super.r0();
    }

    @Override
    public String s0() {
        return super.s0();
    }

    @Override
    public String t0() {
        return super.t0();
    }

    @Override
    public String w0() {
        return super.w0();
    }

    @Override
    public String x0() {
        return super.x0();
    }

    @Override
    public String y0() {
        return super.y0();
    }

    @Override
    public String z0() {
        return super.z0();
    }
}
