package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the China UI module under their short names, as its bindings compare them in
 * setVariable and onFieldChange. The names these bindings set through a setter of a known
 * variable take that variable's id from {@link BR}; the others get ids of their own, after BR's.
 */
public class y9 {
    public static final int N = 344;
    public static final int W = BR.data;
    public static final int a = BR._all;
    public static final int d = 345;
    public static final int m1 = BR.item;
    public static final int o0 = 346;
    public static final int q0 = 347;
    public static final int r0 = BR.searchItem;
    public static final int t1 = BR.viewModel;
    public static final int w1 = BR.visibility;
}
