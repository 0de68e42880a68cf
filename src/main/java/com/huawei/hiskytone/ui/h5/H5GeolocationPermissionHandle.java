/*
 * Answers a WebView geolocation prompt after checking the policy, the view model and the location
 * permissions. The fluent setters store the policy, source, url, view model and check flag, and
 * they must be called before onShowPrompt, which reads them all. A policy without location or a
 * missing view model denies at once. Otherwise H5PermissionHelper.checkRequestPermission decides,
 * and its result is observed and handed to the WebView callback. Every answer passes false as the
 * retain argument, so WebView does not keep the decision and asks again on the next prompt.
 */
package com.huawei.hiskytone.ui.h5;

import android.Manifest;
import android.webkit.GeolocationPermissions;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.controller.impl.cp.WebViewPermissionHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * The H5 geolocation permission handle: answers a page's geolocation prompt after the partner
 * policy and the location permissions are checked.
 */
public class H5GeolocationPermissionHandle {
    private static final String TAG = "H5GeolocationPermissionHandle";

    /**
     * Coarse and fine location are requested together.
     */
    private static final String[] LOCATION_PERMISSIONS = {
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    private Policy policy;
    private String source;
    private String url;
    private ViewModelEx viewModel;
    private boolean checkFlag;

    /**
     * Answers the geolocation prompt of the page: denied when the policy does not grant location
     * or no view model is set, else after the permission check.
     *
     * @param origin   the origin of the page asking
     * @param callback the WebView callback to answer
     */
    public void onShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (callback == null) {
            Logger2.warn(TAG, "onShowPrompt: callback null");
            // With no callback there is nothing to answer, so the prompt is dropped.
            return;
        }
        if (!WebViewPermissionHelper.hasLocationPermission(policy)) {
            Logger2.info(TAG, "onShowPrompt: policy has no location permission, url: " + url);
            callback.invoke(origin, false, false);
            return;
        }
        if (viewModel == null) {
            Logger2.warn(TAG, "onShowPrompt: viewModel null");
            callback.invoke(origin, false, false);
            return;
        }
        // A copy of the static array is passed so the helper cannot change the shared one; source
        // and checkFlag are only passed through.
        H5PermissionHelper.checkRequestPermission(viewModel, LOCATION_PERMISSIONS.clone(), policy, source, checkFlag)
                .observe(callResult -> {
                    // A failed or missing result defaults to false, so any error denies the page.
                    boolean granted = CallResults.getBooleanResult(callResult, false);
                    Logger2.info(TAG, "onShowPrompt: granted = " + granted);
                    callback.invoke(origin, granted, false);
                });
    }

    /**
     * set policy
     *
     * @param policy the Policy
     * @return this handle
     */
    public H5GeolocationPermissionHandle setPolicy(Policy policy) {
        this.policy = policy;
        return this;
    }

    /**
     * Set the source type invoked
     *
     * @param source the invoked source
     * @return this handle
     */
    public H5GeolocationPermissionHandle setSource(String source) {
        this.source = source;
        return this;
    }

    /**
     * Set the url of the page asking
     *
     * @param url the page url
     * @return this handle
     */
    public H5GeolocationPermissionHandle setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * set the view model the permission dialogs show with
     *
     * @param viewModel the view model
     * @return this handle
     */
    public H5GeolocationPermissionHandle setViewModel(ViewModelEx viewModel) {
        this.viewModel = viewModel;
        return this;
    }

    /**
     * Set checkflag to determine whether check the permission.
     *
     * @param checkFlag the policy Check flag
     * @return this handle
     */
    public H5GeolocationPermissionHandle setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
        return this;
    }
}
