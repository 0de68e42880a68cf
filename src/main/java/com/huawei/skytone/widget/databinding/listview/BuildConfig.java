package com.huawei.skytone.widget.databinding.listview;

public final class BuildConfig {
}
