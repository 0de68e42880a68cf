package com.huawei.fastviewsdk.framework.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StringUtils3;

import java.util.ArrayList;
import java.util.List;

/**
 * 负载抽象基类
 */
public abstract class BaseLoader implements Loader {
    private final List<String> schemes = new ArrayList<>();

    public BaseLoader(String... schemes) {
        for (String scheme : schemes) {
            this.schemes.add(scheme + "://");
        }
    }

    private boolean startWithIgnoreCase(String source, String target) {
        if (source == null || target == null) {
            return false;
        }

        if (target.length() > source.length()) {
            return false;
        }

        return source.regionMatches(true, 0, target, 0, target.length());
    }

    protected String getSchemeSpecificPart(String uri) {
        return StringUtils3.substringFrom(uri, uri.indexOf(':') + 1);
    }

    protected String getSchemeSpecificPartWithoutPrefix(String uri) {
        return StringUtils3.substringFrom(uri, uri.indexOf(':') + 3);
    }

    @Override
    public String load(@NonNull Context context, @NonNull String uri) {
        // onLoad is reached only after a prefix match, so the colon the helpers search for is
        // always present.
        if (matches(uri)) {
            return onLoad(context, uri);
        }
        return null;
    }

    @Override
    public boolean matches(String uri) {
        for (String scheme : schemes) {
            if (startWithIgnoreCase(uri, scheme)) {
                return true;
            }
        }
        return false;
    }

    protected abstract String onLoad(Context context, String uri);

}
