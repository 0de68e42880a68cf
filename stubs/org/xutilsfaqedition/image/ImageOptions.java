/*
 * Stand-in for ImageOptions of xutils (FAQ edition) (org.xutilsfaqedition.image), outside code that no
 * Maven registry serves: the options an image bind uses (fade-in, memory cache) and the builder of the
 * image request's parameters.
 */
package org.xutilsfaqedition.image;

import org.xutilsfaqedition.http.RequestParams;

public class ImageOptions {
    private ParamsBuilder paramsBuilder;
    private boolean fadeIn;
    private boolean useMemCache = true;

    public ParamsBuilder getParamsBuilder() {
        return paramsBuilder;
    }

    public boolean isFadeIn() {
        return fadeIn;
    }

    public boolean isUseMemCache() {
        return useMemCache;
    }

    public interface ParamsBuilder {
        RequestParams buildParams(RequestParams params, ImageOptions options);
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setParamsBuilder(ParamsBuilder paramsBuilder) {
            options.paramsBuilder = paramsBuilder;
            return this;
        }

        public Builder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public ImageOptions build() {
            ImageOptions copy = new ImageOptions();
            copy.paramsBuilder = options.paramsBuilder;
            copy.fadeIn = options.fadeIn;
            copy.useMemCache = options.useMemCache;
            return copy;
        }
    }
}
