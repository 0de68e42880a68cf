/*
 * Keeps one stored destination (country code, city and province) and decides whether a newly
 * reported destination should raise a change-of-city pop. Until markMainEntered is called,
 * compareAndSet only records each destination as the baseline. After that, it runs
 * isMatchChangePop, and on a match it posts RecommendMessage(10002) on the default EventBus and
 * records the new destination as the next baseline. Once markChangePopShown sets its flag, no
 * later pop matches, and clearMainEntered puts the cache back into recording mode.
 */
package com.huawei.hiskytone.cache;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.ui.been.RecommendMessage;
import com.huawei.skytone.framework.ability.log.Logger2;
import org.greenrobot.eventbus.EventBus;
import com.huawei.hms.network.networkkit.api.DestinationQuery;

/**
 * 目的地Cache，保持当前目的地信息的缓存
 *
 */
public final class DestinationPageCache {

    private static final String LOG_TAG = "DestinationPageCache";

    /**
     * The singleton is created eagerly, and the private constructor leaves getInstance as the only
     * way to reach the shared state.
     */
    private static final DestinationPageCache INSTANCE = new DestinationPageCache();

    /**
     * 当前目的地
     */
    private final DestinationQuery destInfo = new DestinationQuery();

    /**
     * 是否进入首页
     */
    private boolean mainEntered;

    /**
     * 是否展示换城后pop
     */
    private volatile boolean changePopShown;

    private DestinationPageCache() {
    }

    /**
     * 获取DestinationPageCache实例
     *
     * @return DestinationPageCache
     */
    public static DestinationPageCache getInstance() {
        return INSTANCE;
    }

    /**
     * 是否有当前异地信息
     *
     * @return result
     */
    private boolean hasCurrentDest() {
        // True only when both the country code and the city of the stored destination pass StringUtils3.isEmpty.
        return StringUtils3.isEmpty(destInfo.getMcc())
                && StringUtils3.isEmpty(destInfo.getCityId());
    }

    /**
     * 判断是否显示pop
     *
     * @param changeDestInfo 最新目的地信息
     * @return true or false
     */
    private boolean isMatchChangePop(DestinationQuery changeDestInfo) {
        // 如果已经显示过pop不再显示
        if (changePopShown) {
            Logger2.debug(LOG_TAG, "isMatchChangePop. It's been shown for changed pop.");
            return false;
        }

        // 如果当前destInfo为空，不弹窗
        if (changeDestInfo == null || (StringUtils3.isEmpty(changeDestInfo.getCityId())
            && StringUtils3.isEmpty(changeDestInfo.getMcc()))) {
            Logger2.debug(LOG_TAG, "isMatchChangePop. destInfo is No cityID.");
            return false;
        }

        // The checks run in a fixed order: already shown, then null or empty input, then destType
        // 5, then the city comparisons. Any early return means no pop.
        if (changeDestInfo.getDestType() == 5) {
            Logger2.info(LOG_TAG, "Use choise, don't show");
            return false;
        }

        // 城市相同时，比较国家码
        if (StringUtils3.isEmpty(changeDestInfo.getCityId())
                && StringUtils3.isEmpty(destInfo.getCityId())) {
            // Control reaches here only when neither the new nor the stored destination has a
            // city, so the country code decides: stored mcc A and new mcc B gives true, and equal
            // codes give false.
            Logger2.debug(LOG_TAG, "isMatchChangePop. city is same，"
                    + " compare CURRENT_DESTINFO mcc " + destInfo.getMcc());

            // When this branch is skipped, hasCurrentDest is true only if the stored mcc and city
            // are both empty. A pop then needs a non-empty stored destination and a new city ID
            // that differs from the stored one, for example stored city X and new city Y.
            return !StringUtils3.equalsNullSafe(destInfo.getMcc(), changeDestInfo.getMcc());
        }

        // 无当前异地信息 且 城市变化
        return !hasCurrentDest() && !StringUtils3.equalsNullSafe(changeDestInfo.getCityId(),
                destInfo.getCityId());
    }

    /**
     * 获取当前目的地并进行比较，满足条件时发送换城pop事件并记录目的地
     *
     * @param changeDestInfo 当前最新destInfo
     */
    public void compareAndSet(DestinationQuery changeDestInfo) {
        if (changeDestInfo != null) {
            Logger2.debug(LOG_TAG, "compareAndSet mcc " + changeDestInfo.getMcc()
                + " cityID:" + changeDestInfo.getCityId());
        }

        // Before the main page is marked entered, each call only overwrites the baseline (null is
        // ignored) and never posts. The first report after entry is therefore compared with the
        // last one recorded before it.
        if (!mainEntered) {
            Logger2.info(LOG_TAG, "first enter main, no need display pop.");
            // 第一次进首页时记录数据
            recordFirstDestInfo(changeDestInfo);
            return;
        }

        if (isMatchChangePop(changeDestInfo)) {
            Logger2.info(LOG_TAG, "compare isMatchChangePop");
            // Recording the matched destination right after posting makes it the reference for the
            // next call. The shown flag is not set here, so repeated pops stop only after
            // markChangePopShown is called.
            EventBus.getDefault()
                    .post(new RecommendMessage(10002));
            // 暂存当前destInfo
            recordFirstDestInfo(changeDestInfo);
        }
    }

    /**
     * 清除主页已显示标识
     */
    public void clearMainEntered() {
        // Sends later compareAndSet calls back to baseline-recording mode and leaves
        // changePopShown as it is.
        mainEntered = false;
    }

    /**
     * 记录当前位置信息
     *
     * @param destInfo 目的地
     */
    public void recordFirstDestInfo(DestinationQuery destInfo) {
        // A null destination leaves the stored one unchanged.
        if (destInfo == null) {
            Logger2.info(LOG_TAG, "recordFirstDestInfo destinfo is null.");
            return;
        }

        Logger2.debug(LOG_TAG, "record destInfo mcc: " + destInfo.getMcc() + " cityID: "
                + destInfo.getCityId() + " provinceID: " + destInfo.getProvinceId());
        // The fields are copied into the held instance instead of replacing it, and destType is
        // not copied.
        this.destInfo.setMcc(destInfo.getMcc());
        this.destInfo.setCityId(destInfo.getCityId());
        this.destInfo.setProvinceId(destInfo.getProvinceId());
    }

    /**
     * 标识首页已显示
     */
    public void markMainEntered() {
        this.mainEntered = true;
    }

    /**
     * 标识切换pop已经展示
     */
    public void markChangePopShown() {
        // No method here resets this flag, so once it is set, isMatchChangePop returns false for
        // the rest of the singleton's life.
        this.changePopShown = true;
    }

    /**
     * Event Code
     */
    public interface EventCode {

        /**
         * Event code 101
         */
        int CODE_101 = 101;

        /**
         * Event code 102
         */
        int CODE_102 = 102;

        /**
         * Event code 103
         */
        int CODE_103 = 103;

        /**
         * Event code 104
         */
        int CODE_104 = 104;
    }
}
