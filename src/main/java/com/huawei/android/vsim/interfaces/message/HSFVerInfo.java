package com.huawei.android.vsim.interfaces.message;

/**
 * Has no fields or methods.
 */
public class HSFVerInfo {}
