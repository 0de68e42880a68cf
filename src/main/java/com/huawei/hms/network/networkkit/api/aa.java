package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the main UI module under their short names, as its bindings compare them in
 * setVariable and onFieldChange. The names these bindings set through a setter of a known
 * variable take that variable's id from {@link BR}; the others get ids of their own, after BR's.
 */
public class aa {
    public static final int A = 166;
    public static final int B = 167;
    public static final int C = 168;
    public static final int D = 169;
    public static final int D0 = 170;
    public static final int E = BR.subtitle;
    public static final int E0 = 171;
    public static final int F = 172;
    public static final int F0 = 173;
    public static final int G = BR.buttonText;
    public static final int I = 174;
    public static final int I0 = 175;
    public static final int J0 = BR.hint;
    public static final int K0 = 176;
    public static final int L = 177;
    public static final int M = 178;
    public static final int M0 = 179;
    public static final int N = 180;
    public static final int N0 = 181;
    public static final int O0 = 182;
    public static final int P0 = 183;
    public static final int Q = BR.icon;
    public static final int Q0 = 184;
    public static final int V0 = 185;
    public static final int W = 186;
    public static final int X = 187;
    public static final int X0 = 188;
    public static final int Y = 189;
    public static final int Y0 = 190;
    public static final int a = BR._all;
    public static final int a1 = 191;
    public static final int b1 = 192;
    public static final int c = 193;
    public static final int c0 = 194;
    public static final int c1 = BR.visibility;
    public static final int d1 = 195;
    public static final int e = BR.title;
    public static final int e0 = BR.item;
    public static final int e1 = 196;
    public static final int f0 = 197;
    public static final int g0 = 198;
    public static final int h0 = 199;
    public static final int k = 200;
    public static final int k1 = 201;
    public static final int l0 = 202;
    public static final int l1 = 203;
    public static final int m0 = 204;
    public static final int n = 205;
    public static final int n0 = 206;
    public static final int n1 = 207;
    public static final int o1 = 208;
    public static final int p0 = 209;
    public static final int p1 = BR.description;
    public static final int q = 210;
    public static final int r1 = 211;
    public static final int s = 212;
    public static final int s1 = 213;
    public static final int t1 = BR.viewModel;
    public static final int u1 = 214;
    public static final int v1 = 215;
    public static final int w = 216;
    public static final int w0 = 217;
    public static final int w1 = 218;
    public static final int x = 219;
    public static final int y = 220;
    public static final int y1 = 221;
    public static final int z = 222;
    public static final int z1 = 223;
}
