package com.huawei.skytone.widget.databinding.recyclerview;

public final class BuildConfig {
}
