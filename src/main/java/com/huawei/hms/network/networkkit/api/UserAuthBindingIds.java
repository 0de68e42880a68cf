/*
 * Gives the module's bindings names for two BR ids; both copy BR fields, so they always equal them
 * and add no numbers of their own.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Data-binding ids of the user authentication module, as its bindings compare them in setVariable
 * and onFieldChange: {@code _all} is the id of all properties and {@code viewModel} the view model,
 * both from {@link BR}.
 */
public class UserAuthBindingIds {
    public static final int _all = BR._all;
    public static final int viewModel = BR.viewModel;
}
