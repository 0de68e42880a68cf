/*
 * Process-wide holder of one MediaLoader and one ScrollHandler that the picker screens share.
 * loadMedias passes the album id and page info straight to the loader and returns the loader's
 * Observable unchanged.
 */
package com.huawei.phoneservice.feedback.media.impl;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.MediaFile;
import com.huawei.hms.network.networkkit.api.MediaLoader;
import com.huawei.hms.network.networkkit.api.PageInfo;
import com.huawei.hms.network.networkkit.api.ScrollHandler;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * What the media picker's screens share: the media-store loader and the scroll hook.
 */
public final class MediaFeatureHolder {
    /**
     * Taken from SingletonHolder.INSTANCE, so instance and SingletonHolder.INSTANCE are always the
     * same object.
     */
    public static final MediaFeatureHolder instance = SingletonHolder.INSTANCE;

    public final MediaLoader mediaLoader = new MediaLoader();

    public final ScrollHandler scrollHandler = new ScrollHandler();

    private MediaFeatureHolder() {
    }

    /**
     * The page of an album that info asks for.
     */
    public Observable<List<MediaFile>> loadMedias(Context context, long albumId, PageInfo info) {
        return mediaLoader.loadPage(context, albumId, info);
    }

    /**
     * Holds the one instance.
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised; the private constructors stop any
         * other instance.
         */
        public static final MediaFeatureHolder INSTANCE = new MediaFeatureHolder();

        private SingletonHolder() {
        }
    }
}
