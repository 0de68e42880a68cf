/*
 * Builds coupon lists for display and posts each outcome to a listener as a code plus a list.
 * queryVaildCouponList combines the available-service fetch, optionally a forced auth-state load,
 * and a second request whose result is a CouponsRsp; extractAvailableCoupons turns the first into
 * coupon rows, parseHistoryCoupons the second, and dealHistoryData appends them as a section.
 * queryInValidCouponList uses the single-request path in requestCouponList. Both paths convert raw
 * coupons in getActivatedCouponDataList, which groups them as in use, usable or unusable from view
 * status, service parameters, coverage and account, assigns priorities and sorts them with
 * ServiceCouponComparator.
 */
package com.huawei.hiskytone.logic;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.facade.message.CouponsRsp;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.cache.HistoryCouponOrderCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import com.huawei.skytone.framework.ability.concurrent.BiFunction;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ServiceCouponComparator;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SubscriptionInfo2;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;

/**
 * 用于查询coupon的网络请求处理
 *
 */
public class QueryCouponLogic extends ResultCallbacks {
    private static final String LOG_TAG = "QueryCouponLogic";

    static {
        Logger2.addTagItem(LOG_TAG, "vsimproduct");
    }

    /**
     * 可用coupon
     */
    private static final int STATUS_VALID = 1;

    /**
     * 还未生效
     */
    private static final int STATUS_NOT_STARTED = 2;

    /**
     * 已过期
     */
    private static final int STATUS_EXPIRED = 3;

    /**
     * 页大小
     */
    private static final int PAGE_SIZE = 50;

    /**
     * 请求第一页
     */
    private static final int FIRST_PAGE = 1;

    /**
     * List type used by the valid-coupon path; only this value enables dropping expired or invalid
     * coupons in a closed view in dealCouponInfos and dealActivatedCoupons.
     */
    private static final int ACTIVATED_LIST_TYPE = 5;

    /**
     * Maximum number of history rows shown inline by dealHistoryData before a see-more entry is
     * added.
     */
    private static final int PREVIEW_COUNT = 3;

    /**
     * 查询可用coupon
     *
     * @param resultListener 查询结果
     * @param isNeed 是否同时强制加载用户认证状态
     */
    public void queryVaildCouponList(final SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> resultListener,
                                     boolean isNeed) {
        // Filled only inside the final combiner and posted from there; the method itself never
        // posts.
        final List<SubscriptionInfo2> couponDataList = new ArrayList<>();
        Logger2.info(LOG_TAG, "queryVaildCouponList...");

        //查询可用优惠券列表
        AsyncTasks availableServiceQueryTask =
                AvailableServiceMemoryCache
                        .getInstance()
                        .fetchFromServer(GetAvailableServiceFromType.FROM_TYPE_AIDL_QUERY_COUPON_LIST.getValue());

        if (isNeed) {
            // The combiner keeps only the available-service result, so the forced auth-state load
            // matters here only because the next step receives both results and so follows it.
            availableServiceQueryTask = availableServiceQueryTask.combine(
                UserAuthStateMemoryCache.getInstance().loadForce(),
                (BiFunction<TaskResult, TaskResult, TaskResult>) (availableResult, authStateResult) -> availableResult);
        }

        //查询可用和历史优惠券列表
        availableServiceQueryTask
                .combine(
                    SkytoneRequestService.get().Y(4, FIRST_PAGE, 5),
                    (BiFunction<TaskResult, TaskResult, TaskResult>) (availableCouponsResult, historyCouponsResult) -> {
                        if (availableCouponsResult == null) {
                            postResult(resultListener, -1, new ArrayList<>(0));
                            Logger2.error(LOG_TAG, "getConsumer queryVaildCouponList availableCouponsResult is null");
                            return null;
                        }

                        //处理可用优惠券列表
                        List<SubscriptionInfo2> availableCouponList = extractAvailableCoupons(availableCouponsResult, resultListener);
                        // Every null return from extractAvailableCoupons has already posted to the
                        // listener, except task code 3, and an empty list was posted with code 0
                        // there; returning without posting avoids a second callback.
                        if (CollectionUtils.isEmpty(availableCouponList)) {
                            Logger2.info(LOG_TAG, "availableCoupons is null or empty");
                            return null;
                        }
                        // View type 0 marks available-coupon rows; history rows get 1 in
                        // dealHistoryData.
                        for (SubscriptionInfo2 itemData : availableCouponList) {
                            itemData.setViewType(0);
                        }

                        //合并历史和最新可用优惠券列表
                        couponDataList.addAll(availableCouponList);

                        //显示界面先加一个空的占位
                        SubscriptionInfo2 availableAndMore = new SubscriptionInfo2();
                        // The placeholder is added whenever at least one available coupon exists,
                        // even if no history section follows.
                        availableAndMore.setViewType(2);
                        couponDataList.add(availableAndMore);

                        //处理历史优惠券列表
                        List<SubscriptionInfo2> historyCouponList = parseHistoryCoupons(historyCouponsResult);
                        // A null history list adds nothing, so the listener still gets code 0 with
                        // only the available rows. Example: 2 available and 5 history coupons give
                        // 2 rows, the placeholder, a title, 3 history rows and a see-more entry, 8
                        // items in all.
                        dealHistoryData(historyCouponList, couponDataList);

                        postResult(resultListener, 0, couponDataList);
                        return null;
                    });
    }

    /**
     * 查询历史coupon
     *
     * @param resultListener 查询结果
     */
    public void queryInValidCouponList(
            final SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> resultListener) {
        Logger2.info(LOG_TAG, "queryInValidCouponList...");
        // Query type 4, page 1 and page size 50 go to requestCouponList; only that first page is
        // requested.
        requestCouponList(4, FIRST_PAGE, PAGE_SIZE, resultListener);
    }

    /**
     * Checks the available-service task layer by layer (task, task code, CommonResult, its code,
     * its data) and converts the coupons with list type 5. Each failure except task code 3 posts
     * to the listener and returns null, and an empty converted list posts code 0 and also returns
     * null, so the caller must not post again.
     */
    private List<SubscriptionInfo2> extractAvailableCoupons(
            final TaskResult<CommonResult<AvailableServices>> availableCouponsResult,
            final SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> resultListener) {
        if (availableCouponsResult == null) {
            postResult(resultListener, -1, new ArrayList<>(0));
            Logger2.info(LOG_TAG, "getConsumer queryVaildCouponList Promise is null");
            return null;
        }
        int code = availableCouponsResult.getCode();
        if (code != 0) {
            Logger2.info(LOG_TAG, "Promise queryVaildCouponList fail, code:" + code);
            // Codes accepted by ErrorCodeUtils.isNetworkError go to the listener unchanged. Code 3 posts nothing at all,
            // and any other code is reported as -1.
            if (ErrorCodeUtils.isNetworkError(code)) {
                postResult(resultListener, code, new ArrayList<>(0));
            } else if (code != 3) {
                postResult(resultListener, -1, new ArrayList<>(0));
            }
            return null;
        }
        CommonResult<AvailableServices> availableServicesCommonResult = availableCouponsResult.getResult();
        if (availableServicesCommonResult == null) {
            postResult(resultListener, -1, new ArrayList<>(0));
            Logger2.info(LOG_TAG, "availableServicesCommonResult null ");
            return null;
        }

        // A server error code inside the CommonResult is forwarded as the listener's code, while a
        // missing result or missing data is reported as -1.
        int errorCode = availableServicesCommonResult.getCode();
        if (errorCode != 0) {
            postResult(resultListener, errorCode, new ArrayList<>(0));
            Logger2.info(LOG_TAG, "queryValidCouponList error, errorCode:" + errorCode);
            return null;
        }
        AvailableServices availableServices = availableServicesCommonResult.getData();
        if (availableServices == null) {
            postResult(resultListener, -1, new ArrayList<>(0));
            Logger2.info(LOG_TAG, "availableServices null");
            return null;
        }
        List<CouponInfo2> couponInfoList = availableServices.getAvailableCoupons();
        List<ActivatedCoupon> activatedCouponList = availableServices.getActivatedCoupons();
        List<SubscriptionInfo2> activatedCouponDataList =
                getActivatedCouponDataList(couponInfoList, activatedCouponList, ACTIVATED_LIST_TYPE);
        Logger2.info(LOG_TAG, "queryValidCouponList from service,success "
                + ",total: " + activatedCouponDataList.size()
                + " ,activatedCouponList size: " + (activatedCouponList == null ? 0 : activatedCouponList.size())
                + " ,couponInfoList size: " + (couponInfoList == null ? 0 : couponInfoList.size()));
        if (activatedCouponDataList.size() == 0) {
            postResult(resultListener, 0, new ArrayList<>(0));
            Logger2.info(LOG_TAG, "activatedCouponDataList empty");
            return null;
        }
        return activatedCouponDataList;
    }

    /**
     * Unlike extractAvailableCoupons, this never posts; each failure only logs and returns null,
     * and the caller then shows no history section.
     */
    private List<SubscriptionInfo2> parseHistoryCoupons(
            final TaskResult<CouponsRsp> historyCouponsResult) {
        if (historyCouponsResult == null) {
            Logger2.info(LOG_TAG, "historyCouponsResult is null");
            return null;
        }

        int code = historyCouponsResult.getCode();
        if (code != 0) {
            Logger2.info(LOG_TAG, "historyCouponsList, code: " + code);
            return null;
        }

        CouponsRsp historyCouponsRsp = historyCouponsResult.getResult();
        if (historyCouponsRsp == null) {
            Logger2.info(LOG_TAG, "historyCouponsList rsp is null");
            return null;
        }

        int errorCode = historyCouponsRsp.getCode();
        if (errorCode != 0) {
            Logger2.info(LOG_TAG, "historyCouponsList error, errorCode: " + errorCode);
            return null;
        }

        List<CouponInfo2> couponInfoList = historyCouponsRsp.getCoupons();
        List<ActivatedCoupon> activatedCouponList = historyCouponsRsp.getActivatedCoupons();

        // Both lists empty counts as no history; one non-empty list is enough to continue.
        if (CollectionUtils.isEmpty(couponInfoList)
                && CollectionUtils.isEmpty(activatedCouponList)) {
            Logger2.info(LOG_TAG, "couponInfoList and activatedCouponList is null");
            return null;
        }

        // List type 4 is not ACTIVATED_LIST_TYPE, so expired or invalid history coupons are kept
        // even in a closed view.
        List<SubscriptionInfo2> activatedCouponDataList =
                getActivatedCouponDataList(couponInfoList, activatedCouponList, 4);
        Logger2.info(LOG_TAG, "queryHistoryCouponList from service,success "
                + ",total: " + activatedCouponDataList.size()
                + " ,activatedCouponList size: " + (activatedCouponList == null ? 0 : activatedCouponList.size())
                + " ,couponInfoList size: " + (couponInfoList == null ? 0 : couponInfoList.size()));
        //将服务器下发的可用/历史数据存至缓存
        HistoryCouponOrderCache.getInstance().saveNewOrder(true, couponInfoList, activatedCouponList);
        // The cache receives the raw server lists, not the converted rows; this path passes true
        // where requestCouponList passes false.
        return activatedCouponDataList;
    }

    /**
     * Appends a history section to couponDataList: a title entry with view type 3, up to
     * PREVIEW_COUNT rows switched to view type 1, and a see-more entry with view type 4 when there
     * are more than PREVIEW_COUNT. A null or empty list adds nothing. Example: 4 history coupons
     * add title, 3 rows and see-more; 3 add only title and 3 rows.
     */
    public void dealHistoryData(final List<SubscriptionInfo2> activatedDataList,
                                final List<SubscriptionInfo2> couponDataList) {
        if (CollectionUtils.isEmpty(activatedDataList)) {
            return;
        }
        Logger2.info(LOG_TAG, "dealHistoryData historyCoupons size: " + activatedDataList.size());
        SubscriptionInfo2 notifyTitle = new SubscriptionInfo2();
        notifyTitle.setViewType(3);
        couponDataList.add(notifyTitle);
        List<SubscriptionInfo2> couponInfos = new ArrayList<>();

        for (SubscriptionInfo2 data : activatedDataList) {
            data.setViewType(1);
            couponInfos.add(data);
            // The size check runs after adding, so the loop stops at exactly PREVIEW_COUNT rows
            // and rows beyond that keep their view type.
            if (couponInfos.size() >= PREVIEW_COUNT) {
                break;
            }
        }
        couponDataList.addAll(couponInfos);

        //历史优惠券数量大于3，展示更多按钮
        if (activatedDataList.size() > PREVIEW_COUNT) {
            SubscriptionInfo2 seeMore = new SubscriptionInfo2();
            seeMore.setViewType(4);
            couponDataList.add(seeMore);
        }
    }

    /**
     * Requests one page and posts the converted list from the callback. Task code 3 posts nothing,
     * other task failures and a missing response post -1, a response error code is forwarded as
     * is, and a response with both lists empty posts code 0 with an empty list.
     */
    private void requestCouponList(final int queryType, final int page, final int pageSize,
                                   final SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> resultListener) {
        AsyncTasks<CouponsRsp> couponListAsyncTask = SkytoneRequestService.get().Y(
                queryType, page, pageSize);
        couponListAsyncTask.addCallback(new MainThreadCallback<CouponsRsp>() {
            @Override
            public void onResult(TaskResult<CouponsRsp> map) {
                if (map == null) {
                    postResult(resultListener, -1, new ArrayList<>(0));
                    Logger2.info(LOG_TAG, "getConsumer Promise is null,queryType:" + queryType);
                    return;
                }
                int code = map.getCode();
                if (code != 0) {
                    Logger2.info(LOG_TAG, "getConsumer Promise fail, code:" + code);
                    if (code != 3) {
                        postResult(resultListener, -1, new ArrayList<>(0));
                    }
                    return;
                }
                CouponsRsp couponsRsp = map.getResult();
                if (couponsRsp == null) {
                    postResult(resultListener, -1, new ArrayList<>(0));
                    Logger2.info(LOG_TAG, "GetCouponsRsp is null,queryType:" + queryType);
                    return;
                }
                int errorCode = couponsRsp.getCode();
                if (errorCode != 0) {
                    postResult(resultListener, errorCode, new ArrayList<>(0));
                    Logger2.info(LOG_TAG, "GetCoupons error, errorCode:" + errorCode);
                    return;
                }
                List<CouponInfo2> couponInfoList = couponsRsp.getCoupons();
                List<ActivatedCoupon> activatedCouponList = couponsRsp.getActivatedCoupons();
                if (CollectionUtils.isEmpty(couponInfoList) && CollectionUtils.isEmpty(activatedCouponList)) {
                    postResult(resultListener, 0, new ArrayList<>(0));
                    Logger2.info(LOG_TAG, "GetCouponsRsp success,but couponsArray is null,queryType:" + queryType);
                    return;
                }
                // queryType doubles as the list type, so only a query type of 5 would drop expired
                // or invalid coupons in a closed view.
                List<SubscriptionInfo2> activatedCouponDataList =
                        getActivatedCouponDataList(couponInfoList, activatedCouponList, queryType);
                // Every returned row is forced to view type 1, whatever the conversion produced.
                for (SubscriptionInfo2 itemData : activatedCouponDataList) {
                    itemData.setViewType(1);
                }
                Logger2.info(LOG_TAG, "GetCouponsRsp,success.queryType:" + queryType + ",total :" + activatedCouponDataList.size()
                        + ",activatedCouponList size : " + (activatedCouponList == null ? 0 : activatedCouponList.size())
                        + ",couponInfoList size : " + (couponInfoList == null ? 0 : couponInfoList.size()));
                //将服务器下发的可用/历史数据存至缓存
                HistoryCouponOrderCache.getInstance().saveNewOrder(false, couponInfoList, activatedCouponList);
                postResult(resultListener, 0, activatedCouponDataList);
            }
        });
    }

    /**
     * Converts raw coupons into display rows. Order before any final sort: activated coupons in
     * use (added directly by handleActivatedCoupon, in server order), usable activated, usable
     * plain, then, when unusable coupons exist, an optional tip row followed by unusable activated
     * and unusable plain coupons. Each of the four group lists is sorted on its own first.
     */
    public List<SubscriptionInfo2> getActivatedCouponDataList(
            final List<CouponInfo2> couponInfoList,
            final List<ActivatedCoupon> activatedCouponList,
            final int listType) {
        ViewStatus curViewStatus = ViewStatusTranslator.getInstance().getViewStatus();

        List<SubscriptionInfo2> activatedCouponDataList = new ArrayList<>();
        List<SubscriptionInfo2> canUseActivatedList = new ArrayList<>();
        List<SubscriptionInfo2> canUseCouponList = new ArrayList<>();
        List<SubscriptionInfo2> canNotUseActivatedList = new ArrayList<>();
        List<SubscriptionInfo2> canNotUseCouponList = new ArrayList<>();
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getServiceParams();
        // Experience coupons are shown only when service params exist and the flag equals 1; null
        // params hide them.
        boolean isShowExpCoupon = serviceParams != null && serviceParams.getShowExpirenceCoupon() == 1;

        // Compared with each coupon id, and with each activated order id, to decide which coupon
        // is in use.
        String activatedProductId = AvailableServiceManager.getCurrentServiceId(false);
        String appVersion = ClientInfoProvider.get().getAppVersion();
        // 获取当前覆盖状态
        Coverage.CoverageState coverageState =
                Coverage.getVSimCoverageState(appVersion,
                        CoverageManager.get().getCoverages());

        // Activated coupons are handled first so that in-use rows lead the result list.
        if (!CollectionUtils.isEmpty(activatedCouponList)) {
            dealActivatedCoupons(activatedCouponList, listType, curViewStatus, activatedCouponDataList,
                    canUseActivatedList, canNotUseActivatedList, isShowExpCoupon, activatedProductId, coverageState);
        }

        if (!CollectionUtils.isEmpty(couponInfoList)) {
            dealCouponInfos(couponInfoList, listType, curViewStatus, canUseCouponList, canNotUseCouponList,
                    isShowExpCoupon, activatedProductId);
        }

        sortCoupons(canUseActivatedList, false);
        sortCoupons(canUseCouponList, false);
        sortCoupons(canNotUseActivatedList, false);
        sortCoupons(canNotUseCouponList, false);
        activatedCouponDataList.addAll(canUseActivatedList);
        activatedCouponDataList.addAll(canUseCouponList);

        String manufacturerName = null;

        // The manufacturer name is read only in a closed view; otherwise null is passed to
        // isUnsupportedTipNeeded.
        if (ViewStatusUtils.isClosed(curViewStatus)) {
            manufacturerName = ClientInfoProvider.get().getManufacturer();
        }

        // The tip row is a bare SubscriptionInfo2 with source type 3, placed directly before the
        // unusable groups; with no unusable coupons neither the tip nor those groups are added.
        if (canNotUseCouponList.size() > 0 || canNotUseActivatedList.size() > 0) {
            if (isUnsupportedTipNeeded(manufacturerName, curViewStatus)) {
                SubscriptionInfo2 tipData = new SubscriptionInfo2();
                tipData.setSourceType(3);
                activatedCouponDataList.add(tipData);
                Logger2.error(LOG_TAG, "getActivatedCouponDataList has unsupport tip.");
            }
            activatedCouponDataList.addAll(canNotUseActivatedList);
            activatedCouponDataList.addAll(canNotUseCouponList);
        }

        // When no tip is needed, the whole list, in-use rows included, is re-sorted with group
        // sorting, so the grouped order above survives only when the tip condition holds. The
        // condition is evaluated again here and reads VSimController's status at this moment.
        if (!isUnsupportedTipNeeded(manufacturerName, curViewStatus)) {
            Logger2.info(LOG_TAG, "do not show group");
            sortCoupons(activatedCouponDataList, true);
        }

        Logger2.error(LOG_TAG, "getActivatedCouponDataList activatedCouponDataList "
                + "size : " + activatedCouponDataList.size());
        return activatedCouponDataList;
    }

    private boolean isUnsupportedTipNeeded(String manufacturerName, ViewStatus curViewStatus) {
        boolean vSimEnabled = ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus());
        // The tip is shown when the controller reports closed and StringUtils3.isEmpty rejects the name, or when
        // it is not closed and the current view is slave.
        boolean tipNeed = (vSimEnabled && !StringUtils3.isEmpty(manufacturerName))
                || (!vSimEnabled && ViewStatusUtils.isSlave(curViewStatus));
        return tipNeed;
    }

    /**
     * 处理优惠券列表
     *
     * @param couponInfoList coupon信息列表
     */
    private void dealCouponInfos(final List<CouponInfo2> couponInfoList, final int listType,
                                 final ViewStatus curViewStatus, final List<SubscriptionInfo2> canUseCouponList,
                                 final List<SubscriptionInfo2> canNotUseCouponList, final boolean isShowExpCoupon,
                                 final String activatedProductId) {
        // Sorts plain coupons into usable and unusable lists with a priority: usable and valid get
        // 10000, usable but not started or expired get 10002, unusable get 10001. Null entries are
        // skipped.
        for (CouponInfo2 couponInfo : couponInfoList) {
            if (couponInfo == null) {
                continue;
            }
            SubscriptionInfo2 data = new SubscriptionInfo2(couponInfo);
            int status = getCouponStatus(data);
            // Expired coupons are dropped only for list type 5 in a closed view; otherwise they
            // stay and end up with priority 10002 or 10001.
            if (listType == ACTIVATED_LIST_TYPE
                    && ViewStatusUtils.isClosed(curViewStatus)
                    && status == STATUS_EXPIRED) {
                Logger2.error(LOG_TAG, "coupon is inValid.");
                continue;
            }
            // The valid state is written on the caller's CouponInfo2 before the experience filter,
            // so a coupon skipped below still has its state updated.
            if (StringUtils3.equalsNullSafe(couponInfo.getCouponId(), activatedProductId)) {
                Logger2.debug(LOG_TAG, "Coupon is using.");
                couponInfo.setValidState(1);
            } else {
                couponInfo.setValidState(0);
            }
            if (!isShowExpCoupon && couponInfo.isExperienceCoupon()) {
                Logger2.info(LOG_TAG, "Don't show experience coupon");
                continue;
            }
            if (isSupportExecute(data)) {
                if (status == STATUS_VALID) {
                    data.setPriority(10000);
                } else {
                    data.setPriority(10002);
                }
                canUseCouponList.add(data);
            } else {
                data.setPriority(10001);
                canNotUseCouponList.add(data);
            }
        }
    }

    /**
     * 处理激活优惠券列表
     *
     * @param activatedCouponList 激活优惠券列表
     */
    private void dealActivatedCoupons(final List<ActivatedCoupon> activatedCouponList, final int listType,
                                      final ViewStatus curViewStatus, final List<SubscriptionInfo2> activatedCouponDataList,
                                      final List<SubscriptionInfo2> canUseActivatedList,
                                      final List<SubscriptionInfo2> canNotUseActivatedList,
                                      final boolean isShowExpCoupon, final String activatedProductId,
                                      final Coverage.CoverageState coverageState) {
        // Drops null entries, invalid ones for list type 5 in a closed view, ones without detail
        // and hidden experience coupons, then passes each remaining one to handleActivatedCoupon
        // with its coupon id.
        for (ActivatedCoupon activatedCoupon : activatedCouponList) {
            if (activatedCoupon == null) {
                continue;
            }
            SubscriptionInfo2 data = new SubscriptionInfo2(activatedCoupon);
            if (listType == ACTIVATED_LIST_TYPE
                    && ViewStatusUtils.isClosed(curViewStatus) && !data.isValid(activatedCoupon)) {
                Logger2.error(LOG_TAG, "ActivatedCoupon is inValid.");
                continue;
            }

            CouponInfo2 couponInfo = data.getDetail();
            if (couponInfo == null) {
                continue;
            }
            if (!isShowExpCoupon && couponInfo.isExperienceCoupon()) {
                Logger2.info(LOG_TAG, "Don't show experience coupon");
                continue;
            }

            String productId = couponInfo.getCouponId();
            handleActivatedCoupon(curViewStatus, activatedCouponDataList, canUseActivatedList,
                    canNotUseActivatedList, activatedProductId, coverageState, activatedCoupon,
                    data, couponInfo, productId);
        }
    }

    /**
     * 处理单个激活优惠券
     *
     */
    private void handleActivatedCoupon(final ViewStatus curViewStatus, final List<SubscriptionInfo2> activatedCouponDataList,
                                       final List<SubscriptionInfo2> canUseActivatedList,
                                       final List<SubscriptionInfo2> canNotUseActivatedList,
                                       final String activatedProductId, final Coverage.CoverageState coverageState,
                                       final ActivatedCoupon activatedCoupon, final SubscriptionInfo2 data,
                                       final CouponInfo2 couponInfo, final String productId) {
        // 检查coupon是否已使用
        if (StringUtils3.equalsNullSafe(productId, activatedProductId)
                || StringUtils3.equalsNullSafe(
                        activatedCoupon.getOrderId(), activatedProductId)) {
            // A match on either the coupon id or the order id counts as in use. Such rows go
            // straight to the result list, not to a group list, so they come before every group.
            Logger2.debug(LOG_TAG, "ActivatedCoupon is using.");
            activatedCouponDataList.add(data);
            couponInfo.setValidState(1);
            int status = getCouponStatus(data);
            // UNKNOWN coverage is treated as supported, so such a coupon gets its priority from
            // setCouponState rather than 10001.
            if (isSupportExecute(data) || coverageState == Coverage.CoverageState.UNKNOWN) {
                setCouponState(data, status);
            } else {
                data.setPriority(10001);
            }
            // 副模式下根据订单号判断是否需要调用VSim服务
            if (ViewStatusUtils.isSlave(curViewStatus)
                    && !VsimUtils.isStrategyMatch(activatedCoupon.getOrderId())) {
                // This sync is a side effect of building the list: in a slave view it runs once
                // for each in-use coupon whose order id fails VsimUtils.isStrategyMatch.
                VSimManager2.getVSimInitService().syncStrategyV2(null, null, null, false);
            }
        } else {
            // 优惠券未在使用
            couponInfo.setValidState(0);
            // Coupons not in use take the same support test, which here also picks the usable or
            // unusable group.
            int status = getCouponStatus(data);
            if (isSupportExecute(data) || coverageState == Coverage.CoverageState.UNKNOWN) {
                setCouponState(data, status);
                canUseActivatedList.add(data);
            } else {
                data.setPriority(10001);
                canNotUseActivatedList.add(data);
            }
        }
    }

    /**
     * Returns false for a missing row or detail. Otherwise the coverage check decides, and for
     * source type 2 a premium coupon must also belong to the signed-in account: a non-premium one
     * passes, and a premium one passes only when its account id equals AccountService2's user id.
     */
    private boolean isSupportExecute(SubscriptionInfo2 data) {
        if (data == null) {
            Logger2.debug(LOG_TAG, "isSupportExe data is null");
            return false;
        }
        CouponInfo2 couponInfo = data.getDetail();
        if (couponInfo == null) {
            Logger2.debug(LOG_TAG, "couponInfo is null");
            return false;
        }
        boolean isSupportExecute = AvailableServiceQueryTask.AvailableServiceListHelper
            .isSupportExecute(couponInfo.getCoverages());
        if (data.getSourceType() != 2) {
            return isSupportExecute;
        }
        boolean isPremiumMatchWithUser =
            !data.isPremium() || StringUtils3.equalsNullSafe(
                couponInfo.getAccountId(), AccountService2.get().getUserId());
        return isSupportExecute && isPremiumMatchWithUser;
    }

    /**
     * Obtains the coupon status.
     *
     * @param data coupon info
     * @return coupon status
     */
    private int getCouponStatus(SubscriptionInfo2 data) {
        // Example with start 1000 and end 2000: at 1500 the coupon is valid; at 500 it is not
        // started, unless isActive, in which case it is already valid because only the end counts;
        // at 2000 it is expired in both cases because the end is exclusive.
        long startTime = data.getStartTimeMillis();
        long endTime = data.getEndTimeMillis();
        long currentTime = System.currentTimeMillis();

        if (data.isActive()) {
            if (currentTime < endTime) {
                return STATUS_VALID;
            } else {
                return STATUS_EXPIRED;
            }
        }
        if (currentTime >= startTime && currentTime < endTime) {
            return STATUS_VALID;
        } else if (currentTime < startTime) {
            return STATUS_NOT_STARTED;
        } else {
            return STATUS_EXPIRED;
        }
    }

    /**
     * Priority for a usable coupon: a valid status gives 10000 only when product info exists and
     * passes isValid, and -1 otherwise; any other status gives 10002. A null row is ignored.
     */
    private void setCouponState(SubscriptionInfo2 subscriptionInfo2,
                                int state) {
        if (subscriptionInfo2 == null) {
            return;
        }
        if (state == STATUS_VALID) {
            if (subscriptionInfo2.getProductInfo() != null
                    && subscriptionInfo2.isValid(subscriptionInfo2.getProductInfo())) {
                subscriptionInfo2.setPriority(10000);
            } else {
                subscriptionInfo2.setPriority(-1);
            }
        } else {
            subscriptionInfo2.setPriority(10002);
        }
    }

    /**
     * Lists with zero or one entry are left as they are; longer ones are sorted in place by
     * ServiceCouponComparator, which receives isGroupSort.
     */
    private void sortCoupons(List<SubscriptionInfo2> couponList, boolean isGroupSort) {
        if (CollectionUtils.isEmpty(couponList) || couponList.size() == 1) {
            return;
        }
        Collections.sort(couponList, new ServiceCouponComparator(isGroupSort));
    }
}
