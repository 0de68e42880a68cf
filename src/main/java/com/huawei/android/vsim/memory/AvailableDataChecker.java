/*
 * Decides whether an AvailableServiceData entry can serve a given mcc and returns an int code.
 * checkSupport returns -1 for null input and 10001 when the mcc's coverage state is
 * OUT_OF_SERVICE; otherwise it hands off to checkImpl. checkImpl first checks time validity by
 * entry type. For types 3 and 4 it uses the activated order's or coupon's end time, and for types
 * 1 and 2 it uses the entry's own validity window. Only if the time check passes does it scan the
 * entry's coverage list for a country matching the mcc. All methods are static and share no state.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.ActivatedCoupon;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

/**
 * Check given AvailableServiceData (and attached coverage) instances state.
 */
public class AvailableDataChecker {
    interface TimeValid {
    }

    /**
     * Check given availableServiceData state.
     *
     * @param availableServiceData to check.
     * @return Support state of availableServiceData.
     */
    public static int checkSupport(final AvailableServiceData availableServiceData, final String mcc) {
        if (availableServiceData == null) {
            return -1;
        }
        Logger.logBuildHeader("AvailableDataChecker",
                "checkSupport mcc " + mcc + " data:" + availableServiceData.getName());
        // The global coverage check runs before any per-entry check, so an out-of-service mcc
        // yields 10001 even for an entry that has also expired.
        Coverage.CoverageState coverageState = CoverageUtil.getCoverageState(mcc);
        if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
            Logger.logBuildHeader("AvailableDataChecker", "coverageState OUT_OF_SERVICE");
            return 10001;
        }

        int checkState = checkImpl(availableServiceData, mcc);
        Logger.logBuildHeader("AvailableDataChecker", "checkSupport state " + checkState);
        return checkState;
    }

    private static int checkImpl(final AvailableServiceData availableServiceData, final String mcc) {
        // This stays false for any type other than 1 to 4, so such entries always end in 10002.
        boolean validStatus = false;
        int type = availableServiceData.getType();
        Logger.logInfo("AvailableDataChecker", "checkImpl type: " + type);
        if (type == 3) {
            ActivatedOrder activatedOrder = availableServiceData.getActivatedOrder();
            if (activatedOrder == null) {
                Logger.logWarn("AvailableDataChecker", "checkImpl activatedOrder is null");
                return -1;
            }
            // Orders have only an end bound here; no start time is checked. For example, an end
            // time of 1000 ms is valid at 999 ms but not at 1000 ms.
            validStatus = isBeforeEndTime(DateUtils.parseTimestamp(activatedOrder.getEndTime()));
        } else if (type == 4) {
            ActivatedCoupon activatedCoupon = availableServiceData.getActivatedCoupon();
            if (activatedCoupon == null) {
                Logger.logWarn("AvailableDataChecker", "checkImpl activatedCoupon is null");
                return -1;
            }
            validStatus = isBeforeEndTime(DateUtils.parseTimestamp(activatedCoupon.getEndTime()));
        } else if (type == 2 || type == 1) {
            // Only status 1 counts as valid, so an entry whose window has not started yet (status
            // 2) is rejected just like an expired one.
            validStatus = isTimeValid(availableServiceData);
        }

        Logger.logInfo("AvailableDataChecker", "validStatus: " + validStatus);
        // Time is checked before coverage, so an expired entry returns 10002 even when its
        // coverage would not match the mcc.
        if (!validStatus) {
            return 10002;
        }

        // 10000: coverage supports the mcc, 10001: it does not
        return isCoverageSupported(availableServiceData.getCoverages(), mcc) ? 10000 : 10001;
    }

    private static boolean isBeforeEndTime(long endTime) {
        long currentTime = System.currentTimeMillis();
        Logger.logInfo("AvailableDataChecker", "isTimeValid endTime: " + endTime + ", currentTime: " + currentTime);
        // The comparison is strict, so the end instant itself already counts as expired.
        return currentTime < endTime;
    }

    private static boolean isTimeValid(final AvailableServiceData availableServiceData) {
        int validStatus = getValidStatus(availableServiceData);
        Logger.logInfo("AvailableDataChecker", "isTimeValid validStatus: " + validStatus);
        if (validStatus == 1) {
            return true;
        }
        return false;
    }

    // 1: valid now, 2: not valid yet, 3: no longer valid
    private static int getValidStatus(final AvailableServiceData availableServiceData) {
        if (availableServiceData == null) {
            return 3;
        }

        // Both bounds are parsed even when validType 1 ignores the begin time. The else branch
        // treats the range as half-open: with begin 100 and end 200, the result is 1 for 100 to
        // 199, 2 before 100 and 3 from 200 on.
        long validBeginTime = DateUtils.parseTimestamp(availableServiceData.getValidBegin());
        long validEndTime = DateUtils.parseTimestamp(availableServiceData.getValidEnd());
        long currentTime = System.currentTimeMillis();
        // With validType 1 the begin time is never consulted, so this path can never return 2.
        if (availableServiceData.getValidType() == 1) {
            // only the end time counts
            return currentTime < validEndTime ? 1 : 3;
        } else {
            // calculate from time range
            if (currentTime >= validBeginTime && currentTime < validEndTime) {
                return 1;
            } else if (currentTime < validBeginTime) {
                return 2;
            } else {
                return 3;
            }
        }
    }

    private static boolean isCoverageSupported(final List<Coverage> coverages, final String mcc) {
        // An entry without coverages never matches, and this check comes before the mcc check, so
        // it holds even for an empty mcc.
        if (ArrayUtils.isEmpty(coverages)) {
            Logger.logInfo("AvailableDataChecker", "isSupportExe getCoverages() coverages is null.");
            return false;
        }
        // An empty mcc counts as supported by any non-empty coverage list.
        if (StringUtils.isEmpty(mcc)) {
            Logger.logBuildHeader("AvailableDataChecker", "isSupportExe mcc is null");
            return true;
        }
        // Returns true on the first CountryInfo whose matchMcc accepts the mcc; null countries and
        // coverages with no country list are skipped.
        for (Coverage coverage : coverages) {
            List<Coverage.CountryInfo> countryList = coverage.getCountryInfos();
            if (ArrayUtils.isEmpty(countryList)) {
                continue;
            }
            for (Coverage.CountryInfo country : countryList) {
                if (country == null) {
                    continue;
                }
                if (country.matchMcc(mcc)) {
                    Logger.logBuildHeader("AvailableDataChecker", "isSupportExe true");
                    return true;
                }
            }
        }
        Logger.logInfo("AvailableDataChecker", "isSupportExe else return false");
        return false;
    }
}
