/*
 * Holds the int constants that the module's bindings match against in setVariable and
 * onFieldChange. Each name either copies a BR field, and so equals that variable's id, or takes a
 * literal from a single run of numbers.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the main UI module under their short names, as its bindings compare them in
 * setVariable and onFieldChange. The names these bindings set through a setter of a known
 * variable take that variable's id from {@link BR}; the others get ids of their own, after BR's.
 * An id that stands for one variable in all its bindings bears that variable's name; a short name
 * stands for different variables in different bindings.
 */
public class UiBindingIds {
    /**
     * Literal ids run from 286 here to 343 at z1, one apart in declaration order with no gap or
     * repeat, skipping the lines that copy BR. That makes 58 such ids, so a new one would take
     * 344.
     */
    public static final int A = 286;
    public static final int B = 287;
    public static final int C = 288;
    public static final int D = 289;
    public static final int D0 = 290;
    /**
     * Copies BR.subtitle, so a binding comparing against E and one comparing against BR.subtitle
     * match the same variable.
     */
    public static final int E = BR.subtitle;
    public static final int E0 = 291;
    public static final int F = 292;
    public static final int F0 = 293;
    public static final int G = BR.buttonText;
    public static final int I = 294;
    public static final int I0 = 295;
    public static final int J0 = BR.hint;
    public static final int K0 = 296;
    /**
     * Like maxValue, confirmViewModel, orderInfo, payInfo and text further down, this readable
     * name is a literal from the run, not a copy of a BR field.
     */
    public static final int response = 297;
    public static final int M = 298;
    public static final int M0 = 299;
    public static final int N = 300;
    public static final int N0 = 301;
    public static final int O0 = 302;
    public static final int P0 = 303;
    public static final int icon = BR.icon;
    public static final int Q0 = 304;
    public static final int V0 = 305;
    public static final int W = 306;
    public static final int X = 307;
    public static final int X0 = 308;
    public static final int Y = 309;
    public static final int maxValue = 310;
    /**
     * Copies BR._all, the id a binding receives when all of its properties are reported changed at
     * once rather than one field.
     */
    public static final int _all = BR._all;
    public static final int a1 = 311;
    public static final int b1 = 312;
    public static final int c = 313;
    public static final int c0 = 314;
    public static final int c1 = BR.visibility;
    public static final int d1 = 315;
    public static final int e = BR.title;
    public static final int item = BR.item;
    public static final int e1 = 316;
    public static final int f0 = 317;
    public static final int g0 = 318;
    public static final int h0 = 319;
    public static final int k = 320;
    public static final int k1 = 321;
    public static final int confirmViewModel = 322;
    public static final int l1 = 323;
    public static final int m0 = 324;
    public static final int orderInfo = 325;
    public static final int payInfo = 326;
    public static final int n1 = 327;
    public static final int o1 = 328;
    public static final int p0 = 329;
    public static final int p1 = BR.description;
    public static final int text = 330;
    public static final int r1 = 331;
    public static final int s = 332;
    public static final int s1 = 333;
    /**
     * Copies BR.viewModel, the same id UserAuthBindingIds.viewModel takes.
     */
    public static final int t1 = BR.viewModel;
    public static final int u1 = 334;
    public static final int v1 = 335;
    public static final int w = 336;
    public static final int w0 = 337;
    public static final int w1 = 338;
    public static final int x = 339;
    public static final int y = 340;
    public static final int y1 = 341;
    public static final int z = 342;
    public static final int z1 = 343;
}
