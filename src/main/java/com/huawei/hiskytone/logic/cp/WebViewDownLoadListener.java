/*
 * Intercepts WebView download requests and opens the URL in another app only when the page's
 * policy lists the download permission and the listener's permission check also passes. The check
 * runs in two stages: isDownloadPermitted scans the policy's permission list locally, then
 * checkPermissions on the PolicyChangedListener reports its answer through a callback. With the
 * two-argument constructor the listener stays null, so every download is refused and only logged.
 * openDownloadUrl starts an ACTION_VIEW activity for the URL from the stored context.
 */
package com.huawei.hiskytone.logic.cp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * 自定义 DownloadListener 截获 WebView 下载动作
 *
 */
public class WebViewDownLoadListener implements DownloadListener {

    /**
     * Policy of the page being shown; when null, every download is refused.
     */
    private Policy policy = null;

    private Context context = null;

    private PolicyChangedListener listener = null;

    /**
     * Leaves listener null, which by itself blocks every download in onDownloadStart.
     */
    public WebViewDownLoadListener(Context context, Policy newPolicy) {
        this.context = context;
        policy = newPolicy;
    }

    public WebViewDownLoadListener(Context context, Policy newPolicy, PolicyChangedListener listener) {
        this(context, newPolicy);
        this.listener = listener;

    }

    @Override
    public void onDownloadStart(final String url, final String userAgent, final String contentDisposition,
        final String mimetype, final long contentLength) {
        // The listener is tested first, so the permission list is not scanned when there is no
        // listener; both conditions must hold before checkPermissions is asked.
        if (listener != null && isDownloadPermitted()) {
            // 判断前后端权限
            listener.checkPermissions(new String[] {"skytone.permission.DOWNLOAD"},
                    new PermissionCheckUtils.PermissionCheckListener() {
                        @Override
                        public void onPermissionResult(boolean checkResult) {
                            // url is final so the callback can still use it when it reports the
                            // result.
                            if (checkResult) {
                                Logger.info("MyWebViewDownLoadListener",
                                        "onDownloadStart checkDownloadPermitted true, do it");
                                openDownloadUrl(url);
                            } else {
                                Logger.error("MyWebViewDownLoadListener",
                                        "onDownloadStart checkDownloadPermitted false, refuse it");
                            }
                        }
                    });
        } else {
            Logger.error("MyWebViewDownLoadListener",
                    "onDownloadStart checkDownloadPermitted false, mListener is null or policy is empty");
        }
    }

    private boolean isDownloadPermitted() {
        if (policy == null) {
            Logger.warn("MyWebViewDownLoadListener", "checkDownloadPermitted mPolicy is null");
            return false;
        }
        List<PolicyPermission> permissionList = policy.getPermissionList();
        if (ArrayUtils.isEmpty4(permissionList)) {
            Logger.warn("MyWebViewDownLoadListener", "checkDownloadPermitted permissionList is null");
            return false;
        }
        // Null entries are skipped rather than ending the scan; the first exact match returns
        // true, so a list of null, "other" and the download permission yields true.
        for (PolicyPermission permission : permissionList) {
            if (permission == null) {
                Logger.warn("MyWebViewDownLoadListener", "checkDownloadPermitted permission is null");
                continue;
            }
            String info = permission.getPermission();
            if ("skytone.permission.DOWNLOAD".equals(info)) {
                Logger.warn("MyWebViewDownLoadListener", "checkDownloadPermitted permission is DOWNLOAD_PERMISSION");
                return true;
            }
        }
        // Also false when the list holds only null entries or other permissions.
        return false;
    }

    private void openDownloadUrl(String url) {
        if (context == null) {
            Logger.error("MyWebViewDownLoadListener", "downLoadUrl context is null");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Logger.error("MyWebViewDownLoadListener", "downLoadUrl url is null");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // NEW_TASK lets startActivity work when the context is not an Activity, such as an
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("MyWebViewDownLoadListener", "downLoadUrl app ActivityNotFoundException");
        }
    }
}
