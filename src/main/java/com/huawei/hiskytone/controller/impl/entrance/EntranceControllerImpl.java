/*
 * Decides how an app entrance request is handled. A caller turns an Intent into an EventHolder
 * with buildRequest and passes it to queryEntrance. queryEntrance stores it as the current request
 * and runs every registered EntranceHandler, sorted by name, one after another through
 * runHandlers; each handler's result becomes the input of the next, starting from PASS.
 * getEntranceResult is separate and asks the registered EntranceChecker services for a verdict.
 * getAction and getCurrentRequest read the request stored by the most recent queryEntrance call,
 * so their answers change whenever a new query starts.
 */
package com.huawei.hiskytone.controller.impl.entrance;

import android.content.Intent;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.hms.network.networkkit.api.EntranceChecker;
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

/**
 * 入口页处理控制器实现类
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EntranceService.class, isSingleton = true)
public class EntranceControllerImpl implements EntranceService {

    private static final String TAG = "EntranceControllerImpl";

    /**
     * Mutable state on this singleton service: null until the first queryEntrance call, then
     * overwritten by each later call.
     */
    private EventHolder entranceData;

    /**
     * Walks the iterator recursively, and each call consumes one handler, so the iterator must not
     * be reused elsewhere. A rejecting handler ends the chain with the result it was given, a
     * handler that does not apply is skipped, and an applied handler's async result feeds the next
     * step. Example: PASS goes into handler A, which returns FAIL, so handler B is then checked
     * against FAIL.
     */
    private AsyncTasks<EntranceResult> runHandlers(EventHolder requestData, Iterator<EntranceHandler> it,
        EntranceResult entranceResult, EventViewModel viewModel) {
        if (!it.hasNext()) {
            Logger2.debug(TAG, "EntranceHandler: no handler");
            return AsyncTasks.completed(entranceResult);
        }
        final EntranceHandler handler = it.next();
        if (handler.isRejected(requestData, entranceResult)) {
            Logger2.debug(TAG, "EntranceHandler : (" + handler.getName() + ") cannot handle "
                + entranceResult + "  interrupt");
            return AsyncTasks.completed(entranceResult);
        }
        if (!handler.isApplicable(requestData, entranceResult)) {
            Logger2.debug(TAG, "EntranceHandler : (" + handler.getName() + ") not need handle "
                + entranceResult + " next");
            return runHandlers(requestData, it, entranceResult, viewModel);
        }

        final long handleStart = System.currentTimeMillis();
        Logger2.debug(TAG, "EntranceHandler (" + handler.getName() + ") start");
        return handler.handle(requestData, viewModel, entranceResult).thenCompose(
            result -> {
                // A missing or failed handler result falls back to FAIL, so the chain continues
                // with FAIL rather than stopping.
                EntranceResult er = CallResults.getResult2(result, EntranceResult.FAIL);
                Logger2.debug(TAG, "EntranceHandler (" + handler.getName() + ") end, result:"
                    + er + " ,period = " + (System.currentTimeMillis() - handleStart));
                return runHandlers(requestData, it, er, viewModel);
            });
    }

    @Override
    public EntranceResult getEntranceResult() {
        final List<EntranceChecker> checkers = ServiceLocator.getServices(EntranceChecker.class);
        // Stops at a non-PASS answer from any checker; PASS comes back only when every checker
        // passes or none is registered.
        return checkers.stream()
            .map(EntranceChecker::getEntranceResult)
            .filter(result -> result != EntranceResult.PASS)
            .findAny()
            .orElse(EntranceResult.PASS);
    }

    @Override
    public EventHolder buildRequest(Intent intent) {
        return EntranceDataParser.parse(intent);
    }

    @Override
    public String getAction() {
        // Reads the request stored by the last call to queryEntrance; returns an empty string before any
        // request or when the deep link is missing.
        return Optional.ofNullable(entranceData)
            .map(EventHolder::getDeepLink)
            .map(DeepLink::getChannel)
            .orElse("");
    }

    @Override
    public AsyncTasks<EntranceResult> queryEntrance(EventHolder requestData, EventViewModel viewModel) {
        final long start = System.currentTimeMillis();
        // Stored before the handlers run, so getCurrentRequest and getAction already see this request while the chain is
        // still in progress.
        this.entranceData = requestData;
        List<EntranceHandler> handles = ServiceLocator.getServicesSorted(EntranceHandler.class,
            EntranceControllerImpl::compareByName);

        // With no registered handler the entrance fails outright instead of passing.
        if (CollectionUtils.isCollectionEmpty(handles)) {
            return AsyncTasks.completed(EntranceResult.FAIL);
        }
        for (EntranceHandler h : handles) {
            Logger2.debug(TAG, "handles =" + h.getName());
        }

        // The chain starts from PASS, so if every handler is skipped the final result is PASS;
        // timing is logged once for the whole chain.
        return runHandlers(requestData, handles.iterator(), EntranceResult.PASS, viewModel).thenApply(
            result -> logAllPeriod(start, result));
    }

    private static AsyncTasks.TaskResult logAllPeriod(long start,
        AsyncTasks.TaskResult result) {
        Logger2.debug(TAG, "handle all period = " + (System.currentTimeMillis() - start));
        return result;
    }

    /**
     * Orders handlers by comparing their getName values, which fixes the order in which
     * runHandlers visits them.
     */
    private static int compareByName(EntranceHandler first, EntranceHandler second) {
        return first.getName().compareTo(second.getName());
    }

    @Override
    public EventHolder getCurrentRequest() {
        return entranceData;
    }
}
