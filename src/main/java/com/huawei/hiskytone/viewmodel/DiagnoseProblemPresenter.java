/*
 * Fetches FAQ data for the diagnose problem screen and drives which of five view states the
 * ViewModel shows. getFaqsData returns a promise that is completed either from the cache or, after
 * a server fetch, through the callback built by createFaqsCallback. The outcome is carried in a
 * CommonResult: 0 with a list on success, otherwise an error code with a null list. The show*View
 * methods then switch the shared ViewModel flags so that exactly one state is true.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.cache.FaqsCache;
import com.huawei.android.vsim.cache.FaqsCacheData;
import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.List;

/**
 * The Presenter for Diagnose Problem Fragment.
 */
public class DiagnoseProblemPresenter {
    private static final String TAG = "DiagnoseProblemPresenter";
    private final DiagnoseProblemViewModel viewModel;

    public DiagnoseProblemPresenter(DiagnoseProblemViewModel vm) {
        viewModel = vm;
        // The default empty text is the not-connected message, and it stays until showNetErrorView
        // or showOtherErrorView replaces it.
        setDefaultText();
    }

    private void setDefaultText() {
        viewModel.setEmptyText(ResUtils.getString(R.string.universal_network_not_connected_text));
    }

    /**
     * Get the data of faq.
     *
     * @return the data of faq
     */
    public Promise<CommonResult<List<FaqItem>>> getFaqsData() {
        // The outer code passed to complete is 0 on every path, so callers must read the real
        // status from the CommonResult's first argument.
        Promise<CommonResult<List<FaqItem>>> promise = new Promise<>();
        // When isValid3 holds, the promise is completed before it is returned, and no network
        // request is made.
        if (FaqsCache.getInstance().isValid3()) {
            FaqsCacheData faqsCacheData = FaqsCache.getInstance().getStale();
            promise.complete(0,
                    new CommonResult<>(0, faqsCacheData.getFaqs()));
            Logger.debug(TAG, "getFaqsData from cache");
        } else {
            // Otherwise the promise is completed later, when the fetch result reaches the
            // callback.
            FaqsCache.getInstance()
                    .fetchWithoutCache()
                    .thenAccept(createFaqsCallback(promise));
        }
        return promise;
    }

    @NonNull
    private static Consumer<Promise.Result<FaqsCacheData>> createFaqsCallback(
            Promise<CommonResult<List<FaqItem>>> promise) {
        return new Consumer<Promise.Result<FaqsCacheData>>() {
            @Override
            public void accept(Promise.Result<FaqsCacheData> data) {
                // Outcomes: a null result or a nonzero code gives -1, and null data also gives -1.
                // errCode 0 gives 0 with the server list. A nonzero errCode falls back to stale
                // data with code 0 if any exists, else passes errCode through; for example errCode
                // 5 with no stale data gives CommonResult(5, null).
                if (data != null && data.getCode() == 0) {
                    FaqsCacheData faqsCacheData = data.getResult();
                    if (faqsCacheData == null) {
                        promise.complete(0,
                                new CommonResult<>(-1, null));
                        Logger.info(TAG, "faqsCacheData is null");
                    } else {
                        int errCode = faqsCacheData.getErrCode();
                        if (errCode == 0) {
                            Logger.info(TAG, "faqsCacheData from server");
                            promise.complete(0,
                                    new CommonResult<>(0,
                                            faqsCacheData.getFaqs()));
                        } else {
                            // the request failed, fall back to the cached data
                            faqsCacheData =
                                    FaqsCache.getInstance().getStale();
                            if (faqsCacheData != null) {
                                Logger.info(TAG, "faqsCacheData from cache");
                                promise.complete(0,
                                        new CommonResult<>(0,
                                                faqsCacheData.getFaqs()));
                            } else {
                                Logger.info(TAG, "faqsCacheData is null errCode= " + errCode);
                                promise.complete(0,
                                        new CommonResult<>(errCode, null));
                            }
                        }
                    }
                } else {
                    Logger.info(TAG, "CODE_FAIL");
                    promise.complete(0,
                            new CommonResult<>(-1, null));
                }
            }
        };
    }

    /**
     * Set the request view to visible.
     */
    public void showRequestView() {
        Logger.info(TAG, "requestView");
        // Each show method sets all five state flags so that exactly one is true; a new state must
        // update every method the same way.
        viewModel.setLoading(true);
        viewModel.setSuccess(false);
        viewModel.setNetworkError(false);
        viewModel.setNoData(false);
        viewModel.setOtherError(false);
    }

    /**
     * Set the success view to visible.
     */
    public void showSuccessView() {
        Logger.info(TAG, "showSuccessView");
        viewModel.setLoading(false);
        viewModel.setSuccess(true);
        viewModel.setNetworkError(false);
        viewModel.setNoData(false);
        viewModel.setOtherError(false);
    }

    /**
     * Set the net error view to visible.
     */
    public void showNetErrorView() {
        // Connectivity picks the message. When connected, the retry text is shown with settings
        // hidden. When disconnected, the not-connected text is shown with the network settings
        // entry visible.
        if (NetworkUtils.isNetworkConnected()) {
            Logger.debug(TAG, "showNetErrorView net connect");
            viewModel.setEmptyText(ResUtils.getString(R.string.network_exception_please_click_retry));
            viewModel.setNetworkSettingVisible(false);
        } else {
            Logger.debug(TAG, "showNetErrorView net disconnect");
            viewModel.setEmptyText(ResUtils.getString(R.string.universal_network_not_connected_text));
            viewModel.setNetworkSettingVisible(true);
        }
        viewModel.setLoading(false);
        viewModel.setSuccess(false);
        viewModel.setNetworkError(true);
        viewModel.setNoData(false);
        viewModel.setOtherError(false);
    }

    /**
     * Set the other error view to visible.
     *
     * @param code Error code
     */
    public void showOtherErrorView(int code) {
        Logger.info(TAG, "showOtherErrorView");
        viewModel.setLoading(false);
        viewModel.setSuccess(false);
        viewModel.setNetworkError(false);
        viewModel.setNoData(false);
        viewModel.setOtherError(true);
        // No other method in this class resets these four visibility flags, so they keep whatever
        // value they were last given.
        viewModel.setRetryVisible(false);
        viewModel.setIconVisible(false);
        viewModel.setButtonVisible(false);
        viewModel.setLinkVisible(false);
        viewModel.setErrorText(ResUtils.getString(R.string.universal_common_err_text));
    }

    /**
     * show no result view
     */
    public void showNoDataView() {
        Logger.info(TAG, "showNoDtaView");
        viewModel.setLoading(false);
        viewModel.setSuccess(false);
        viewModel.setNetworkError(false);
        viewModel.setNoData(true);
        viewModel.setOtherError(false);
    }
}
