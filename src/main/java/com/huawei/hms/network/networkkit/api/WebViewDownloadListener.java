/*
 * Handles download requests from a WebView. It first checks the supplied Policy for a specific
 * download permission, and only when that is present does it hand the URL to whatever activity
 * resolves an ACTION_VIEW intent. The context and policy are fixed at construction. A null or
 * empty value at any step is logged and the download is skipped.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;

public class WebViewDownloadListener implements DownloadListener {

    private static final String TAG = "MyWebViewDownLoadListener";

    private static final String DOWNLOAD_PERMISSION = "skytone.permission.DOWNLOAD";

    private Policy policy = null;

    private Context context = null;

    public WebViewDownloadListener(Context context, Policy policy) {
        this.context = context;
        this.policy = policy;
    }

    /**
     * Returns true at the first non-null entry whose permission string equals DOWNLOAD_PERMISSION.
     * A null policy, a null or empty list, or no match gives false. Null entries are skipped
     * rather than ending the scan.
     */
    private boolean checkDownloadPermitted() {
        Policy policy = this.policy;
        if (policy == null) {
            Logger.warn(TAG, "checkDownloadPermitted mPolicy is null");
            return false;
        }
        List<PolicyPermission> permissionList = policy.getPermissionList();
        if (CollectionUtils.isCollectionEmpty(permissionList)) {
            Logger.warn(TAG, "checkDownloadPermitted permissionList is null");
            return false;
        }
        for (PolicyPermission policyPermission : permissionList) {
            if (policyPermission == null) {
                Logger.warn(TAG, "checkDownloadPermitted permission is null");
                continue;
            }
            if (DOWNLOAD_PERMISSION.equals(policyPermission.getPermission())) {
                Logger.warn(TAG, "checkDownloadPermitted permission is DOWNLOAD_PERMISSION");
                return true;
            }
        }
        return false;
    }

    private void downloadUrl(String url) {
        // A null context or an empty URL stops the download with only a log entry, before any
        // intent is built.
        if (this.context == null) {
            Logger.error(TAG, "downLoadUrl context is null");
        } else if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "downLoadUrl url is null");
        } else {
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK allows startActivity from a context that is not an
                // activity, such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error(TAG, "downLoadUrl app ActivityNotFoundException");
            }
        }
    }

    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only the URL is used. The user agent, content disposition, MIME type and length passed
        // in are ignored.
        if (checkDownloadPermitted()) {
            downloadUrl(url);
            return;
        }
        Logger.error(TAG, "onDownloadStart checkDownloadPermitted false, mListener is null or policy is empty");
    }
}
