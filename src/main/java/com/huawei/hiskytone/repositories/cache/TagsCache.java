/*
 * Caches the tag data as one process-wide AbstractCache entry whose freshness hangs on its hver
 * string. isValid treats an entry without an hver as invalid before the base check runs.
 * fetchFromNetwork sends the local hver to SkytoneFacade.getTags and keeps either the server data
 * or the cached object, depending on whether the hver changed.
 */
package com.huawei.hiskytone.repositories.cache;

import android.text.TextUtils;

import com.huawei.hiskytone.facade.message.TagsRsp;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TagsCacheData;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;

/**
 * 标签缓存.
 *
 */
public class TagsCache extends AbstractCache<TagsCacheData> {
    private static final String TAG = "TagsCache";

    private static final TagsCache INSTANCE = new TagsCache();

    /**
     * 构造函数
     */
    private TagsCache() {
        super("tag", 86400000L, false);
    }

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static TagsCache getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isValid() {
        TagsCacheData tagsCacheData = getRaw();
        // A null entry or an empty or null hver is invalid whatever the base class would say.
        if (tagsCacheData == null || TextUtils.isEmpty(tagsCacheData.getHver())) {
            return false;
        }

        return super.isValid();
    }

    @Override
    protected TagsCacheData parseData(Object object) {
        // Conversion of the stored object is left to BundleParser.cast with the target class.
        return BundleParser.cast(object, TagsCacheData.class);
    }

    @Override
    protected TagsCacheData fetchFromNetwork() {
        TagsCacheData tagsCacheData = getRaw();
        String localVersion = null;
        if (tagsCacheData != null) {
            localVersion = tagsCacheData.getHver();
        }

        // localVersion is null when nothing is cached.
        TagsRsp tagsRsp = SkytoneFacade.get().getTags(localVersion);
        if (tagsRsp == null) {
            Logger2.error(TAG, "tagsRsp is null");
            return null;
        }

        int code = tagsRsp.getCode();
        // Any non-zero code gives null, and so does a null response or null tag data below.
        if (0 != code) {
            Logger2.error(TAG, "get tagsRsp fail:" + code);
            return null;
        }

        TagsCacheData serverTagsData = tagsRsp.getTags();
        if (serverTagsData == null) {
            Logger2.error(TAG, "TagsCacheData from server is null");
            return null;
        }

        String serverHver = serverTagsData.getHver();
        // Differing hvers, including a null local hver against a server value, return the server
        // data. Equal hvers return the existing local object, for example both "a1".
        if (!StringUtils3.equalsNullSafe(localVersion, serverHver)) {
            return serverTagsData;
        }

        return tagsCacheData;
    }

    @Override
    protected TagsCacheData createData() {
        return new TagsCacheData();
    }
}
