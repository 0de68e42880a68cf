package com.huawei.skytone.widget.databinding.searchview;

public final class BuildConfig {
}
