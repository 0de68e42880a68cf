package com.huawei.skytone.widget.databinding.subtab;

public final class BuildConfig {
}
