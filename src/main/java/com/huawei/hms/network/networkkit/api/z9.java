package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the user authentication module under their short names, as its bindings
 * compare them in setVariable and onFieldChange: {@code a} is the id of all properties and
 * {@code t1} the view model, both from {@link BR}.
 */
public class z9 {
    public static final int a = BR._all;
    public static final int t1 = BR.viewModel;
}
