package com.huawei.android.vsim.model;

public class UpAccountInfo {
}
