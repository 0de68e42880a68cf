/*
 * Holds the single FAQ cache, stored under "faqs", and refreshes it from the server with version
 * checks. fetchFromServer sends the stale entry's version and the supported languages. An
 * unchanged version keeps the cached per-language map, a new version takes the server's map, and
 * failures come back as entries that carry a result code. createStorable gives the base class an
 * empty FaqsCacheData to restore into.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.android.vsim.interfaces.message.GetFaqsRsp;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 常见问题缓存
 */
public class FaqsCache extends ServiceCache
{
    private static final FaqsCache instance = new FaqsCache();

    public static FaqsCache getInstance()
    {
        return instance;
    }

    /*
     * The forms the callers use; each goes to the member above or in Cache for the same job.
     */
    public static FaqsCache restoreFromPreference()
    {
        return getInstance();
    }

    public boolean isValid3()
    {
        return isValid();
    }

    @Override
    public FaqsCacheData getStale()
    {
        return (FaqsCacheData) super.getStale();
    }

    private FaqsCache()
    {
        // The second argument is one day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
        super("faqs", 24 * 60 * 60 * 1000, false);
    }

    @Override
    public Storable createStorable()
    {
        return createEmptyData();
    }

    protected FaqsCacheData createEmptyData()
    {
        return new FaqsCacheData();
    }

    @Override
    public Storable fetchData()
    {
        return fetchFromServer();
    }

    protected FaqsCacheData fetchFromServer()
    {
        // 获取缓存数据
        FaqsCacheData cacheData = getStale();
        // Version 0 is used when nothing is cached; the response version is compared with this
        // value below.
        long serverVer = 0;
        if (cacheData == null)
        {
            serverVer = 0;
        }
        else
        {
            serverVer = cacheData.getVersion();
        }

        // 获取server数据
        GetFaqsRsp rsp =
                ServerInterface.getInstance().getFaqs(serverVer, getSupportedLanguages());

        // A null response gives code -1, and a non-zero result code is passed on unchanged in the
        // returned entry.
        if (rsp == null)
        {
            Logger.e("FaqsCache", "rsp null ");
            return new FaqsCacheData(-1);
        }

        int rspcode = rsp.getCode();
        if (rspcode != 0)
        {
            Logger.e("FaqsCache", "rsp fail code =  " + rspcode);
            return new FaqsCacheData(rspcode);
        }

        long ver = rsp.getVersion();

        // 获取map
        Map<String, List<FaqItem>> maps = null;
        // Example: with cached version 3, server version 4 makes the server map replace the cached
        // one, while server version 3 keeps the cached map.
        if (ver != serverVer)
        {
            if (rsp.getFaqs() == null || rsp.getFaqs().size() < 0)
            {
                // With a new version but no map, the cache is invalidated and null is returned
                // instead of an entry.
                invalidate();
                Logger.i("FaqsCache", "rsp.getMaps null");
                return null;
            }
            else
            {
                Logger.i("FaqsCache", "rsp.getMaps from server");
                maps = rsp.getFaqs();
            }
        }
        else
        {
            if (cacheData != null)
            {
                Logger.i("FaqsCache", "rsp.getMaps cacheData");
                maps = cacheData.getFaqsByLanguage();
            }
            else
            {
                // With no cached entry but equal versions, both 0, the response map is used.
                Logger.i("FaqsCache", "rsp.getMaps cacheData from rsp ");
                maps = rsp.getFaqs();
            }
        }

        return new FaqsCacheData(ver, maps);
    }

    private List<String> getSupportedLanguages()
    {
        // Builds a new list on each call, en_US then zh_CN, which are the two keys
        // FaqsCacheData.getFaqs reads.
        List<String> languages = new ArrayList<String>(0);

        languages.add("en_US");
        languages.add("zh_CN");

        return languages;
    }
}
