/*
 * Keeps one shared record of the last destination (mcc, city id and province id) and decides, as
 * each new destination arrives, whether to post an add-destination or a change-destination pop-up
 * event on the default EventBus. Until markMainEntered is called, comparePopDestInfo only records
 * the destination as the baseline. After that it checks the add rule first, then the change rule,
 * and updates the baseline only when one of them matches and an event is posted. Each pop-up is
 * suppressed for good once its mark method is called, because nothing here clears those flags. A
 * destination whose city id and mcc are both empty is treated as global.
 */
package com.huawei.hiskytone.ui.uicache;

import com.huawei.hiskytone.ui.been.RecommendMessage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.destination.DestInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Destination页面的拦截对应popUp的处理
 *     1.guide页、其他活动页拦截添加目的地PopUp;
 *     2.guide页、其他活动页拦截添加目的切换PopUp
 */
public final class DestinationPageCache {
    /**
     * Destination页面的展示需要刷新的场景
     */
    public interface RefreshMode {
    }

    /**
     * 定义实例
     */
    private static final DestinationPageCache instance = new DestinationPageCache();
    /**
     * The baseline for comparisons; it is updated in place by recordDestInfo and never replaced.
     */
    private final DestInfo currentDestInfo;
    /**
     * Gates comparePopDestInfo; while it is false, incoming destinations only become the baseline
     * and no event is posted.
     */
    private boolean mainEntered;

    /**
     * 标志位
     */
    private volatile boolean addPopShown;
    /**
     * Once set, isMatchChangePop always returns false, just as addPopShown does for the add rule.
     */
    private volatile boolean changePopShown;
    private DestinationPageCache() {
        currentDestInfo = new DestInfo();
    }

    /**
     * getInstance
     *
     * @return DestinationPageCache
     */
    public static DestinationPageCache getInstance() {
        return instance;
    }

    /**
     * 记录目的地到CURRENT_DESTINFO，作为对比的标杆
     *
     * @param destInfo 需要比对的目的地
     */
    public void recordDestInfo(DestInfo destInfo) {
        // A null destination leaves the baseline unchanged.
        if (destInfo == null) {
            Logger.info("DestinationPageCache", (Object) "recordFirstDestInfo destinfo is null.");
            return;
        }
        Logger.debug("DestinationPageCache", "record destInfo mcc: " + destInfo.getMcc()
                + " cityID: " + destInfo.getCityId() + " provinceID: " + destInfo.getProvinceId());
        // The three fields are copied rather than the caller's object being stored, so the caller
        // mutating it later does not move the baseline.
        currentDestInfo.setMcc(destInfo.getMcc());
        currentDestInfo.setCityId(destInfo.getCityId());
        currentDestInfo.setProvinceId(destInfo.getProvinceId());
    }

    /**
     * 标记首页第一次展示
     */
    public void markMainEntered() {
        this.mainEntered = true;
    }

    /**
     * 复位 mainEntered
     */
    public void resetMainEntered() {
        mainEntered = false;
    }

    /**
     * 比较切换目的地，是新增还是切换目的地
     *
     * @param destInfo 需要比对的目的地
     */
    public void comparePopDestInfo(DestInfo destInfo) {
        if (destInfo != null) {
            Logger.debug("DestinationPageCache", "compareAndSet mcc " + destInfo.getMcc()
                + " cityID:" + destInfo.getCityId());
        }
        if (!mainEntered) {
            Logger.info("DestinationPageCache", (Object) "first enter main, no need display pop.");
            recordDestInfo(destInfo);
            return ;
        }

        // If neither rule matches, the baseline is not updated, so the next destination is still
        // compared with the older one. Example: a global baseline followed by a global destination
        // posts nothing and keeps the baseline.
        if (isMatchAddPop(destInfo)) {
            Logger.info("DestinationPageCache", (Object) "compare isMatchAddPop");
            // The add and change rules post distinct RecommendMessage codes, 10001 and 10002.
            EventBus.getDefault().post(new RecommendMessage(10001));
            recordDestInfo(destInfo);
            return ;
        }

        if (isMatchChangePop(destInfo)) {
            Logger.info("DestinationPageCache", (Object) "compare isMatchChangePop");
            EventBus.getDefault().post(new RecommendMessage(10002));
            recordDestInfo(destInfo);
        }
    }

    /**
     * add Pop show
     */
    public void markAddPopShown() {
        this.addPopShown = true;
    }

    /**
     * change Pop show
     */
    public void markChangePopShown() {
        this.changePopShown = true;
    }

    /**
     * 比较是否符合新增目的地
     *
     * 1.global-->globle+
     *
     * @param destInfo 需要比对的目的地
     * @return true or false
     */
    private boolean isMatchAddPop(DestInfo destInfo) {
        if (destInfo == null) {
            Logger.info("DestinationPageCache", (Object) "isMatchAddPop. destInfo is null.");
            return false;
        }

        if (addPopShown) {
            Logger.debug("DestinationPageCache", "isMatchAddPop. It's been shown for add pop.");
            return false;
        }

        // The add rule applies only when the baseline is global, meaning both its city id and mcc
        // are empty.
        if (!StringUtils.isEmpty(currentDestInfo.getCityId()) || !StringUtils.isEmpty(currentDestInfo.getMcc())) {
            Logger.debug("DestinationPageCache", "isMatchAddPop. currentDestInfo cityID is valid.");
            return false;
        }

        /*
         *  如果当前的目的地是global，需要匹配到为 globle+
         */
        if (StringUtils.isEmpty(destInfo.getCityId()) && StringUtils.isEmpty(destInfo.getMcc())) {
            return false;
        }

        return true;
    }

    /**
     * 比较是否是对目的地进行切换
     *  1: global-->global
     *  2: 省-->市
     *
     * @param destInfo 需要比对的目的地
     * @return true for match
     */
    private boolean isMatchChangePop(DestInfo destInfo) {
        if (changePopShown) {
            Logger.debug("DestinationPageCache", "isMatchChangePop. It's been shown for changed pop.");
            return false;
        }

        // 当前记录的是global，无需进行目的地切换
        if (StringUtils.isEmpty(currentDestInfo.getCityId()) && StringUtils.isEmpty(currentDestInfo.getMcc())) {
            Logger.debug("DestinationPageCache", "isMatchChangePop. currentDestInfo is No cityID.");
            return false;
        }

        // 切换目的地为global
        if (destInfo == null || StringUtils.isEmpty(destInfo.getCityId()) && StringUtils.isEmpty(destInfo.getMcc())) {
            Logger.debug("DestinationPageCache", "isMatchChangePop. destInfo is No cityID.");
            return false;
        }

        // 当目的地城市相同，需要比较mcc
        if (StringUtils.isEmpty(destInfo.getCityId()) && StringUtils.isEmpty(currentDestInfo.getCityId())) {
            Logger.debug("DestinationPageCache", "isMatchChangePop. city is same，"
                    + " compare CURRENT_DESTINFO mcc " + currentDestInfo.getMcc());
            return !StringUtils.equals(currentDestInfo.getMcc(), destInfo.getMcc());
        }

        // Otherwise a differing city id counts as a change. Example: baseline with no city and a
        // new city "C" returns true, while an equal city id returns false even if the mcc differs.
        // Province id is never compared.
        if (!StringUtils.equals(destInfo.getCityId(), currentDestInfo.getCityId())) {
            return true;
        }
        return false;
    }
}
