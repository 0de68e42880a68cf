/*
 * Integer ids only. Entries named after a BR variable equal BR's value, so comparing against
 * either constant matches. The rest hold literal numbers of their own, which must not collide with
 * any BR id because bindings tell variables apart only by number.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the China UI module, as its bindings compare them in setVariable and
 * onFieldChange. The names these bindings set through a setter of a known variable take that
 * variable's id and name from {@link BR}; the others get ids of their own, after BR's ({@code N},
 * {@code o0} and {@code q0} keep their short names, as the names of the setters they guard are
 * taken here by BR's ids).
 */
public class ChinaUiBindingIds {
    /**
     * The literal ids run from 344 to 347 in sequence.
     */
    public static final int N = 344;
    public static final int data = BR.data;
    public static final int _all = BR._all;
    public static final int clickAction = 345;
    public static final int item = BR.item;
    public static final int o0 = 346;
    public static final int q0 = 347;
    public static final int searchItem = BR.searchItem;
    public static final int viewModel = BR.viewModel;
    public static final int visibility = BR.visibility;
}
