/*
 * Helpers for picking and managing cached ads. pickAvailableAd queries the ad database for one
 * category, keeps the ads that can be shown on the current network and picks one of them. Ads
 * without a display time come first, and the one with the earliest start time wins; if none
 * qualifies, the ad with the smallest display time wins. Cached pictures are matched to ads by the
 * MD5 hex of the picture URL, taken from the cache file names up to the first dot. The class also
 * compares dates with the stored ad update time, reports the screen size and clears ad data in the
 * background.
 */
package com.huawei.hiskytone.base.service.util;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.picasso.AdsPicasso;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv.AdvDataBaseLogic;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okio.ByteString;

/**
 * 广告相关工具类
 *
 */
public abstract class AdsUtil {
    /**
     * 本地时间与广告上次更新时间比较，若在同一个天，返回true
     *
     * @param time : 本地时间
     * @return true : 本地时间与广告上次更新时间为同一天
     */
    public static boolean isSameDay(long time) {
        Logger.debug("Advertisement", "AdvertisementUtils", "isOneDay time:" + time + " updatetime:"
                + WlanSpManager.getInstance().getAdvUpdateTime());

        // 将获取广告数据的时间和当前时间按yyyy-MM-dd的格式格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Both times are formatted in the device's default time zone, so same day means the same
        // local calendar date; 23:59 and 00:01 of the next day give different strings and return
        // false, although they are two minutes apart.
        String strCurrentTime = sdf.format(time);
        String strUpdateTime = sdf.format(
                WlanSpManager.getInstance().getAdvUpdateTime());

        if (strCurrentTime.equals(strUpdateTime)) {
            return true;
        }
        return false;
    }

    /**
     * 获取屏幕尺寸
     *
     * @return String
     */
    public static String getScreenSize() {
        Context context = ContextUtils.getContext();
        if (context == null) {
            return "";
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getSize fills the display size in pixels for the current rotation, returned as
        // width*height, for example "1080*2340".
        manager.getDefaultDisplay().getSize(point);
        return point.x + "*" + point.y;
    }

    private static void logAdvList(List<AdvDetail> advs) {
        for (AdvDetail adv : advs) {
            Logger.debug("Advertisement", "AdvertisementUtils", adv.toString());
        }
    }

    /**
     * 删除数据库和所有缓存广告
     */
    public static void clearAdData() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // 删除数据库
                AdvDataBaseLogic.getInstance().deleteAllData();
                // 删除本地文件
                AdsPicasso.deleteStaleFiles();
            }
        };

        // The work runs on GlobalExecutor, so the call returns at once; inside the task, the
        // database is cleared before the cached files are deleted.
        GlobalExecutor.getInstance().execute(task);
    }

    /**
     * 返回一个有效的广告，按规则筛选
     *
     * @param category 广告类型
     * @return AdvDetail
     */
    public static AdvDetail pickAvailableAd(int category) {
        Logger.debug("Advertisement", "AdvertisementUtils", "Begin to pickAvailableAd..");

        List<AdvDetail> availableAds = getAvailableAds(category);

        logAdvList(availableAds);

        // Returns null when no ad survives the filtering.
        return pickOneToShow(availableAds);
    }

    private static List<AdvDetail> getAvailableAds(int category) {
        Logger.debug("Advertisement", "AdvertisementUtils", "Begin to getAvailableAds..");

        List<AdvDetail> result = new ArrayList<>();
        List<AdvDetail> availableAds = AdvDataBaseLogic.getInstance()
                .queryAvailableAdUrlByType(category);
        if (!availableAds.isEmpty()) {
            // Hashes are built in the same order as availableAds, so the ads that filterByNetwork
            // adds from the cache keep the database order.
            List<String> availableAdUrls = toUrlHashes(availableAds);
            // result starts empty and is filled in place on non-wifi networks; on wifi, the query
            // list itself is returned instead.
            result = filterByNetwork(result, availableAdUrls, availableAds);
        } else {
            Logger.debug("Advertisement", "AdvertisementUtils", "No available ads");
        }

        return result;
    }

    private static List<String> toUrlHashes(List<AdvDetail> advs) {
        List<String> urls = new ArrayList<>();
        for (AdvDetail adv : advs) {
            urls.add(md5Hash(adv.getPicUrl()));
        }
        return urls;
    }

    private static Set<String> readCachedHashes(File dir) {
        List<String> cachedFiles = FileUtils.listFileNames(dir);
        Set<String> cachedPicHashes = new HashSet<>();
        for (String fileName : cachedFiles) {
            // The hash is the file name up to its first dot, e.g. "ab12.jpg" gives "ab12"; a name
            // without a dot is kept whole.
            String hash = fileName.split("\\.")[0];
            cachedPicHashes.add(hash);
        }
        return cachedPicHashes;
    }

    /**
     * wifi网络下返回全部广告；否则只返回三类网广告和图片已在本地缓存的广告
     *
     * @return List
     */
    private static List<AdvDetail> filterByNetwork(List<AdvDetail> availableAdsOut,
            List<String> availableAdUrls,
            List<AdvDetail> availableAds) {
        List<AdvDetail> availableAdsOut1;
        // On wifi, every available ad is returned without checking the cache.
        if (NetworkUtils.isWifiConnected(ContextUtils.getContext())) {
            Logger.debug("Advertisement", "AdvertisementUtils",
                    "Wifi network. No need to del non-cached pics.");
            availableAdsOut1 = availableAds;
        } else {
            // Net type three ads are added only when this is not the master network; on the master
            // network, only ads with cached pictures qualify.
            if (!MasterNetworkProcessor.INST.isMasterNetWork()) {
                // 先把数据网络下的图片放进availableAdsOut
                Logger.debug("Advertisement", "AdvertisementUtils",
                        "Not wifi network. Pick all-network pics.");
                for (AdvDetail ad : availableAds) {
                    if (ad.isNetTypeThree()) {
                        availableAdsOut.add(ad);
                    }
                }
            }
            // 然后根据本地缓存的文件把wifi网络下的图片也放进availableAdsOut
            File cacheDir = AdsPicasso.getCacheDir();
            // No duplicates are removed, so an ad can be added twice: once as net type three and
            // again because its picture is cached.
            Set<String> cachedPicHashes = readCachedHashes(cacheDir);
            for (String hash : availableAdUrls) {
                if (cachedPicHashes.contains(hash)) {
                    // findAdByHash returns the first ad with this hash, so two ads sharing a
                    // picture URL both resolve to the first one.
                    AdvDetail ad = findAdByHash(availableAds, hash);
                    availableAdsOut.add(ad);
                }
            }
            availableAdsOut1 = availableAdsOut;
        }
        return availableAdsOut1;
    }

    private static AdvDetail pickOneToShow(List<AdvDetail> availableAds) {
        Logger.debug("Advertisement", "AdvertisementUtils", "Begin to pick an ad to show..");

        // An empty list gives null, which pickAvailableAd passes back to its caller.
        if (availableAds.isEmpty()) {
            return null;
        }

        // Pick ads that have no displayTime
        List<AdvDetail> noDisplayAds = new ArrayList<>();
        for (AdvDetail ad : availableAds) {
            if (!ad.hasDisplayTime()) {
                noDisplayAds.add(ad);
            }
        }

        logAdvList(noDisplayAds);

        // Ads without a display time are preferred; only when every ad has one does the ad with
        // the smallest display time win.
        return !noDisplayAds.isEmpty()
                ? pickEarliestStart(noDisplayAds) : pickEarliestDisplay(availableAds);
    }

    private static AdvDetail pickEarliestStart(List<AdvDetail> ads) {
        AdvDetail advDetail = ads.get(0);
        long startTime = advDetail.getStartTime();
        for (AdvDetail advDetail1 : ads) {
            // Strict less-than keeps the earlier ad on ties; e.g. start times 5, 3, 3 pick the
            // second ad.
            if (advDetail1.getStartTime() < startTime) {
                advDetail = advDetail1;
                startTime = advDetail1.getStartTime();
            }
        }
        return advDetail;
    }

    private static AdvDetail pickEarliestDisplay(List<AdvDetail> ads) {
        AdvDetail advDetail = ads.get(0);
        long displayTime = advDetail.getDisplayTime();
        for (AdvDetail advDetail1 : ads) {
            // Same tie rule as pickEarliestStart: among equal display times, the earliest entry in
            // list order wins.
            if (advDetail1.getDisplayTime() < displayTime) {
                advDetail = advDetail1;
                displayTime = advDetail1.getDisplayTime();
            }
        }
        return advDetail;
    }

    private static AdvDetail findAdByHash(List<AdvDetail> advs, String hash) {
        for (AdvDetail adv : advs) {
            // The URL is hashed again for each ad, so a lookup costs one MD5 per ad scanned.
            if (md5Hash(adv.getPicUrl()).equals(hash)) {
                return adv;
            }
        }
        return null;
    }

    /**
     * 对URL生成hash的算法
     *
     * @param url URL
     * @return string
     */
    public static String md5Hash(String url) {
        // A null or empty URL gives the empty string instead of a digest.
        if (TextUtils.isEmpty(url)) {
            Logger.warn("AdvertisementUtils", "url is empty!");
            return "";
        }

        // The URL's UTF-8 bytes are hashed with MD5 and returned as 32 lowercase hex characters,
        // the same form that is compared with cached file names.
        ByteString key = ByteString.encodeUtf8(url);
        ByteString digest = key.md5();
        return digest.hex();
    }
}
