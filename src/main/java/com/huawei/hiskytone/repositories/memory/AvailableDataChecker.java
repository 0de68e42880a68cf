/*
 * Decides whether one available service can be used now under a given mcc and returns a numeric
 * state code. Either public entry point first checks the mcc's coverage state through
 * CoverageManager and returns 10001 early when it is OUT_OF_SERVICE. It then runs checkImpl, which
 * picks a time rule by service type and returns 10002 when that rule fails. Otherwise the result
 * is 10000 or 10001, depending on whether any country in the service's coverages matches the mcc.
 * checkSupportWithLocate adds a second chance through newPlmn at both the coverage step and the
 * final result.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;

import java.util.List;

/**
 * AvailableDataChecker类。
 */
public class AvailableDataChecker {
    private static final String TAG = "AvailableDataChecker";

    /**
     * Results of getTimeState; only VALID lets a windowed service pass isWithinValidWindow.
     */
    private interface TimeState {
        int VALID = 1;
        int NOT_STARTED = 2;
        int EXPIRED = 3;
    }

    /**
     * 判断使用状态
     */
    public static int checkSupport(AvailableServiceData data, String mcc) {
        // A null service gets -1, the same code checkImpl uses when its order or coupon is
        // missing.
        if (data == null) {
            return -1;
        }
        Logger.debug(TAG, "checkSupport mcc " + mcc + " data:" + data.getServiceName());
        // 先检查coverage状态
        Coverage.CoverageState coverageState = CoverageManager.get().getCoverageStateByCode(mcc);
        // The global coverage check runs before the per-service check, so an out-of-service mcc
        // never reaches the time or coverage rules.
        if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
            Logger.debug(TAG, "coverageState OUT_OF_SERVICE");
            return 10001;
        }
        // 后检查当前订阅的服务
        int state = checkImpl(data, mcc);
        Logger.debug(TAG, "checkSupport state " + state);
        return state;
    }

    /**
     * 使用新的coverage再次检查订阅的服务
     */
    public static int checkSupportWithLocate(AvailableServiceData data, String mcc, String newPlmn) {
        if (data == null) {
            return -1;
        }
        Logger.debug(TAG, "checkSupport mcc " + mcc + " data:" + data.getServiceName());
        // 先检查coverage状态
        Coverage.CoverageState coverageState = CoverageManager.get().getCoverageStateByCode(mcc);
        // The fallback runs only when mcc is out of service; if newPlmn is covered, execution
        // continues to checkImpl, which still uses the original mcc.
        if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
            Logger.debug(TAG, "coverageState OUT_OF_SERVICE");
            // 再检查newPlmn的coverage
            final Coverage.CoverageState newCoverageState = CoverageManager.get().getCoverageStateByCode(newPlmn);
            if (newCoverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
                Logger.debug(TAG, "newCoverageState OUT_OF_SERVICE");
                return 10001;
            }
        }
        // 后检查当前订阅的服务
        int state = checkImpl(data, mcc);
        Logger.debug(TAG, "checkSupport state " + state);
        // 不在覆盖范围内时，再用newPlmn检查一次覆盖
        if (state == 10001) {
            final boolean isSupportOrg = TravelCoverageService.get().isCovered(data.getCoverages(), newPlmn);
            if (isSupportOrg) {
                return 10000;
            } else {
                return 10001;
            }
        }
        return state;
    }

    /**
     * 具体实现判断方法
     */
    private static int checkImpl(AvailableServiceData data, String mcc) {
        // Starts false, so any type outside 1, 2, 3, 4, 7, 8 and 9 fails the time check and ends
        // as 10002.
        boolean validStatus = false;
        final int type = data.getType();
        Logger.info(TAG, "checkImpl type: " + type);
        // For types 3 and 4 only the end time of the activated order or coupon counts, so a start
        // time in the future does not block them.
        if (type == 3) {
            ActivatedOrder activatedOrder = data.getActivatedOrder();
            if (activatedOrder == null) {
                Logger.warn(TAG, "checkImpl activatedOrder is null");
                return -1;
            }

            // 校验endTime
            long endTime = DateUtils.parseTimestamp(activatedOrder.getEndTime());
            validStatus = isTimeValid(endTime);
        } else if (type == 4) {
            ActivatedCoupon activatedCoupon = data.getActivatedCoupon();
            if (activatedCoupon == null) {
                Logger.warn(TAG, "checkImpl activatedCoupon is null");
                return -1;
            }

            // 校验endTime
            long endTime = DateUtils.parseTimestamp(activatedCoupon.getEndTime());
            validStatus = isTimeValid(endTime);
        } else if (type == 2 || type == 1) {
            // 校验时间窗
            validStatus = isWithinValidWindow(data);
        } else if (type == 7 || type == 8 || type == 9) {
            // app 业务直接视为有效
            validStatus = true;
        }
        Logger.info(TAG, "validStatus: " + validStatus);
        // The time rule is checked before coverage, so an expired service reports 10002 even when
        // its coverage also misses the mcc.
        if (!validStatus) {
            return 10002;
        }
        final boolean isSupport = isSupportedByCoverage(data.getCoverages(), mcc);
        return isSupport ? 10000 : 10001;
    }

    private static boolean isTimeValid(long endTime) {
        long currentTime = System.currentTimeMillis();
        Logger.info(TAG, "isTimeValid endTime: " + endTime + ", currentTime: " + currentTime);
        // The end is exclusive: when currentTime equals endTime the service already counts as
        // invalid.
        if (currentTime < endTime) {
            return true;
        }
        return false;
    }

    private static int getTimeState(AvailableServiceData data) {
        if (data == null) {
            return TimeState.EXPIRED;
        }
        // 校验时间窗
        long openStartTime = DateUtils.parseTimestamp(data.getValidBegin());
        long openEndTime = DateUtils.parseTimestamp(data.getValidEnd());
        long currentTime = System.currentTimeMillis();
        // With validType 1 the begin time is ignored, so the result is only VALID or EXPIRED,
        // never NOT_STARTED.
        if (data.getValidType() == 1) {
            if (currentTime < openEndTime) {
                return TimeState.VALID;
            } else {
                return TimeState.EXPIRED;
            }
        }
        // Window is [begin, end). Example with begin 1000 and end 2000: now 1500 gives VALID, now
        // 500 gives NOT_STARTED, and now 2000 gives EXPIRED.
        if (currentTime >= openStartTime && currentTime < openEndTime) {
            return TimeState.VALID;
        } else if (currentTime < openStartTime) {
            return TimeState.NOT_STARTED;
        }
        return TimeState.EXPIRED;
    }

    /**
     * 判断是否在服务覆盖的范围内
     */
    private static boolean isSupportedByCoverage(List<Coverage> coverageList, final String mcc) {
        // 返回true说明覆盖国家内
        if (CollectionUtils.isEmpty(coverageList)) {
            // The empty-coverage check comes first, so a service with no coverages fails even when
            // mcc is empty.
            Logger.info(TAG, "isSupportExe getCoverages() coverages is null.");
            return false;
        }
        if (StringUtils3.isEmpty(mcc)) {
            Logger.debug(TAG, "isSupportExe mcc is null");
            // An empty mcc cannot be compared with any country, so a service that has coverages is
            // accepted.
            return true;
        }
        // Returns on the first non-null country whose isMccMatch accepts mcc; coverages with no
        // countries are skipped.
        for (Coverage coverage : coverageList) {
            List<Coverage.CountryInfo> countries = coverage.getCountries();
            if (CollectionUtils.isEmpty(countries)) {
                continue;
            }
            for (Coverage.CountryInfo country : countries) {
                // 覆盖范围内则该json数据可用
                if (country != null && country.isMccMatch(mcc)) {
                    Logger.debug(TAG, "isSupportExe true");
                    return true;
                }
            }
        }
        Logger.info(TAG, "isSupportExe else return false");
        return false;
    }

    /**
     * 判断服务是否处于有效时间窗内。
     *
     * @param data 服务数据
     * @return 有效返回true，否则返回false
     */
    private static boolean isWithinValidWindow(AvailableServiceData data) {
        final int timeState = getTimeState(data);
        Logger.info(TAG, "isTimeValid validStatus: " + timeState);
        return timeState == TimeState.VALID;
    }
}
