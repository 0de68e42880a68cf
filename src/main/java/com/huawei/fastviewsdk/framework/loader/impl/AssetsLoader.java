package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;

import com.huawei.fastviewsdk.framework.loader.BaseLoader;
import com.huawei.hicloud.base.utils.FileUtils;

/**
 * Assets 加载器
 */
public class AssetsLoader extends BaseLoader {

    public AssetsLoader() {
        super("assets");
    }

    @Override
    public String onLoad(Context context, String uri) {
        String realName = getSchemeSpecificPartWithoutPrefix(uri);
        return FileUtils.readFromAssets(context, realName);
    }

    @Override
    public boolean requireNetwork() {
        return false;
    }
}
