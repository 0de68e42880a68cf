/*
 * Runs password-free payment pact requests through SkytoneFacade on GlobalExecutor and returns
 * each as an AsyncTasks of CommonResult. Each of the four public methods wraps one private fetch:
 * queryItemsByIds lists pacts by id, getLabelById gets the sign URL, isEnabledById checks signing
 * status and isAvailableById runs deletPactSync. Each fetch copies the response code into the
 * CommonResult and returns null when the facade returns null; exceptions thrown by the facade
 * leave the fetch and reach the submitted task.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.PactListRsp;
import com.huawei.hiskytone.facade.message.PasswordFreePaySignRsp;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 免密支付签约服务
 */
@HubService(group = ResultRepository.class)
@HiSkyToneFlavor(region = Region.CHINA)
public class PasswordFreePayServiceImpl implements ResultRepository {

    private static final String TAG = "PasswordFreePayServiceImpl";

    /**
     * 删除签约
     */
    private static CommonResult<Boolean> deletPactSync(int packageId) throws Exception {
        // getTryoutInfo sends the DeletePactReq; a zero response code counts as a successful delete.
        SkytoneResponse response = SkytoneFacade.get().getTryoutInfo(packageId);
        if (response == null) {
            Logger.warn(TAG, "rsp is null, deletePact failed");
            return null;
        }
        // The data is true only for code 0; a code of 5, say, gives code 5 with false.
        return new CommonResult<>(response.getCode(), response.getCode() == 0);
    }

    /**
     * 获取免密支付商品
     *
     * @param idList id集合
     * @return CommonResult
     */
    private static CommonResult<List<PactInfo>> fetchPasswordFreePacts(List<Integer> idList)
            throws Exception {
        PactListRsp queryRsp = SkytoneFacade.get().queryPackagesByIds(idList);
        if (queryRsp == null) {
            Logger.warn(TAG, "rsp is null, getPasswordFreePacts failed");
            return null;
        }
        List<PactInfo> result = queryRsp.getPactList();
        // A null or empty pact list becomes an empty list, so data is never null once a response
        // exists.
        return new CommonResult<>(queryRsp.getCode(), CollectionUtils.isCollectionEmpty(result)
                ? Collections.emptyList()
                : result);
    }

    /**
     * 确认签约状态
     *
     * @param packageId 包id
     * @return CommonResult
     */
    private CommonResult<Boolean> fetchSigningStatus(int packageId) throws Exception {
        List<Integer> idList = new ArrayList<>();
        idList.add(packageId);
        // Submits a second task and then blocks on it with awaitResult, so this call holds its own
        // worker thread until the query finishes.
        AsyncTasks<CommonResult<List<PactInfo>>> querySigningStatusTask = queryItemsByIds(idList);

        CommonResult<List<PactInfo>> result
                = CallResults.getResult2(querySigningStatusTask.awaitResult(), new CommonResult<>());

        List<PactInfo> pendingPactList = result.getData();
        PactInfo pactInfo;
        if (result.getCode() == 0
                && !CollectionUtils.isCollectionEmpty(pendingPactList)) {
            pactInfo = pendingPactList.get(0);
        } else {
            Logger.warn(TAG, "querySigningStatus failed");
            return new CommonResult<>(result.getCode(), Boolean.FALSE);
        }
        // Only the first pact is read: code 0 with status 1 gives true, and any other status gives
        // false.
        return new CommonResult<>(result.getCode(), pactInfo.getPactStatus() == 1);
    }

    /**
     * 签约商品
     *
     * @param packageId 包id
     * @return CommonResult
     */
    private static CommonResult<String> fetchPaySignUrl(int packageId) throws Exception {
        PasswordFreePaySignRsp signRsp = SkytoneFacade.get().getPasswordFreePaySign(packageId);
        if (signRsp == null) {
            Logger.warn(TAG, "rsp is null, passwordFreePaySign failed");
            return null;
        }
        // The data is the auth URL from the sign response, whatever the code.
        return new CommonResult<>(signRsp.getCode(), signRsp.getAuthUrl());
    }

    @Override
    public AsyncTasks<CommonResult<List<PactInfo>>> queryItemsByIds(List<Integer> idList) {
        return AsyncTasks.submit(() -> fetchPasswordFreePacts(idList), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<String>> getLabelById(int id) {
        return AsyncTasks.submit(() -> fetchPaySignUrl(id), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> isEnabledById(int id) {
        return AsyncTasks.submit(() -> fetchSigningStatus(id), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> isAvailableById(int id) {
        return AsyncTasks.submit(() -> deletPactSync(id), GlobalExecutor.getInstance());
    }
}
