/*
 * Caches the tag list from the server as a single instance with key tag and a 24-hour validity.
 * queryTags sends the stale hver, or null when nothing is cached, and keeps the stale data when
 * the server reports the same hver. isValid requires a non-empty hver before the base check.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.TagsRsp;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;

public class TagsCache extends Cache {
    private static final TagsCache instance = new TagsCache();

    private TagsCache() {
        super("tag", 24 * 60 * 60 * 1000L, false);
    }

    /**
     * 获取实例对象
     *
     * @return TagsCache 获取到的实例
     */
    public static TagsCache getInstance() {
        return instance;
    }

    @Override
    public Storable createStorable() {
        return newDefaultData();
    }

    @Override
    public Storable fetchData() {
        return queryTags();
    }

    protected TagsCacheData newDefaultData() {
        return new TagsCacheData();
    }

    protected TagsCacheData queryTags() {
        TagsCacheData tags = (TagsCacheData) getStale();

        String hVer = null;
        if (tags != null) {
            hVer = tags.getHver();
        }

        TagsRsp tagsRsp = ServerInterface.getInstance().getTags(hVer);
        if (tagsRsp == null) {
            Logger.error("TagsCache", "tagsRsp is null");
            return null;
        }

        int code = tagsRsp.getCode();
        if (code != 0) {
            Logger.error("TagsCache", "get tagsRsp fail:" + code);
            return null;
        }

        // A null response, a non-zero code or missing data all return null rather than the stale
        // tags.
        TagsCacheData rspCache = tagsRsp.getCacheData();
        if (rspCache == null) {
            Logger.error("TagsCache", "TagsCacheData from server is null");
            return null;
        }
        // A changed hver returns the server's data; an equal one keeps the stale object.
        if (!StringUtils.isEqual(hVer, rspCache.getHver())) {
            return rspCache;
        }
        return tags;
    }

    @Override
    public boolean isValid() {
        TagsCacheData data = (TagsCacheData) getStale();
        // An empty hver, as restore produces when the key is missing, marks the data invalid.
        if (data == null || TextUtils.isEmpty(data.getHver())) {
            return false;
        }
        return super.isValid();
    }

}
