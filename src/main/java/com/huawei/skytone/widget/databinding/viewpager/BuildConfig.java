package com.huawei.skytone.widget.databinding.viewpager;

public final class BuildConfig {
}
