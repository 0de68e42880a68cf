/*
 * Adds nothing to ErrorViewModel; it only provides a separate type here.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.databinding.ErrorViewModel;

public class CommonEmptyViewModel extends ErrorViewModel {}
