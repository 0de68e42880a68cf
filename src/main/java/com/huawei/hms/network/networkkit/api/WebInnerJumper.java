/*
 * Handles a link followed inside a WebView by comparing the partner policy of the original URL
 * with that of the decoded target URL. setUrls must run first, because it stores both URLs and
 * looks up both policies; onJump and onBack read that state and return early while the decoded URL
 * is empty. When the partner changes, the navigator receives the new policy and a toast names the
 * target partner. In every case the navigator is given the decoded URL as its service id.
 */
package com.huawei.hms.network.networkkit.api;

import android.webkit.URLUtil;

import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * webView 内部跳转
 */
public class WebInnerJumper {

    private static final String TAG = "WebInnerJumper";

    /**
     * Both URLs are set only through setUrls, so they stay null until it is called.
     */
    private String originUrl;

    private String decodedUrl;

    /**
     * Set to false by the constructor and to true at the start of every onJump call, even one that
     * returns early; setUrls does not reset it.
     */
    private boolean jumpHandled;

    //navigator对象
    private PolicyService navigator;

    // new url policy
    private Policy newPolicy;

    // origin policy
    private Policy oldPolicy;


    public WebInnerJumper(PolicyService navigator) {
        this.navigator = navigator;
        this.setJumpHandled(false);
    }

    public boolean isJumpHandled() {
        return jumpHandled;
    }

    public void onBack() {
        Logger2.info(TAG, "onBack: ");
        // An empty or unset decoded URL leaves the navigator untouched.
        if (StringUtils3.isEmpty(this.decodedUrl)) {
            Logger2.warn(TAG, "url is empty.");
            return;
        }

        // If the old policy's domain covers the decoded URL, only the service id changes and the
        // policy is left as is.
        if (PartnerSecurityPolicyHelper.hasDomain(oldPolicy, this.decodedUrl)) {
            Logger2.info(TAG, "url in domain.");
            navigator.setServiceId(this.decodedUrl);
            return;
        }

        if (isCpChanged(newPolicy, oldPolicy)) {
            Logger2.info(TAG, "onWebPageStarted: cp is changed");
            navigator.updatePolicy(newPolicy);
            // Saving the policy happens only on this back path; onJump updates the policy without
            // saving it.
            navigator.savePolicy(newPolicy);
        }
        navigator.setServiceId(decodedUrl);
    }

    // is cp changed
    private boolean isCpChanged(Policy newPolicy, Policy oldPolicy) {
        Logger2.info(TAG, "isCpChanged: ");
        // A missing policy on either side counts as a change, so two null policies also return
        // true; onJump treats that case separately.
        if (newPolicy == null || oldPolicy == null) {
            return true;
        }
        String newCpId = newPolicy.getPartnerID();
        String oldCpId = oldPolicy.getPartnerID();
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "isCpChanged:  newCpId: " + newCpId);
            Logger2.debug(TAG, "isCpChanged:  oldCpId: " + oldCpId);
        }
        // Compares partner IDs, so for example IDs "A" and "B" report a change, while equal IDs do
        // not.
        return !StringUtils3.equalsNullSafe(newCpId, oldCpId);
    }

    /**
     * Every path returns false, so callers cannot use the return value to tell outcomes apart;
     * isJumpHandled reflects only that this method ran.
     */
    public boolean onJump() {
        setJumpHandled(true);
        if (StringUtils3.isEmpty(decodedUrl)) {
            Logger2.warn(TAG, "url is empty.");
            return false;
        }

        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "originUrl:  " + originUrl);
            Logger2.debug(TAG, "decUrl:  " + decodedUrl);
        }
        // Only http and https targets continue; other schemes return before the navigator is
        // touched.
        if (!URLUtil.isHttpsUrl(decodedUrl) && !URLUtil.isHttpUrl(decodedUrl)) {
            Logger2.warn(TAG, "onJump: is not http or https");
            return false;
        }
        if (isCpChanged(newPolicy, oldPolicy)) {
            Logger2.info(TAG, "onWebPageStarted: cp is changed");
            // With no policy on either side, the tip is shown and the service id set, but
            // updatePolicy is skipped.
            if (newPolicy == null && oldPolicy == null) {
                Logger2.info(TAG, "onJump: both null");
                showJumpTips(decodedUrl);
                navigator.setServiceId(decodedUrl);
                return false;
            }
            // The policy is updated before the service id is set, and the tip is shown last.
            navigator.updatePolicy(newPolicy);
            navigator.setServiceId(decodedUrl);
            showJumpTips(decodedUrl);
        } else {
            Logger2.info(TAG, "onWebPageStarted: cp is not changed");
            navigator.setServiceId(decodedUrl);
        }
        return false;
    }

    // show jump tips
    private void showJumpTips(String url) {
        Logger2.info(TAG, "jumpTips: ");

        // Pages recognised by WebUrlHelper as the app's own pages get no toast.
        if (WebUrlHelper.isSkyToneSelfH5Url(url)) {
            Logger2.info(TAG, "jumpTips: this url is skyTone url");
            return;
        }
        // The policy is looked up again from the URL here rather than reusing newPolicy.
        Policy policy = PartnerSecurityPolicyHelper.getPolicyFromUrl(url);
        if (policy != null) {
            // The flag picks between getPartnerName and getEnPartnerName. In either branch an
            // empty name falls back to the generic jump-to-third-service text.
            if (FrameworkUtils.isSupportWCdma()) {
                String cpName = StringUtils3.isEmpty(policy.getPartnerName()) ? ResourceUtils.getString(R.string.jump_to_third_service) :
                        ResourceUtils.getString(R.string.webview_jumping_text, policy.getPartnerName());
                ToastUtils.showShortTextToast(cpName);
            } else {
                String cpName = StringUtils3.isEmpty(policy.getEnPartnerName()) ? ResourceUtils.getString(R.string.jump_to_third_service) :
                        ResourceUtils.getString(R.string.webview_jumping_text, policy.getEnPartnerName());
                ToastUtils.showShortTextToast(cpName);
            }
        } else {
            // A URL with no policy still gets the generic toast.
            Logger2.info(TAG, "jumpTips: policy is empty");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.jump_to_third_service));
        }
    }

    /**
     * Replaces the navigator used by later onJump and onBack calls.
     */
    public void setNavigator(PolicyService navigator) {
        this.navigator = navigator;
    }

    public void setUrls(String originalUrl, String decodedUrl) {
        this.originUrl = originalUrl;
        this.decodedUrl = decodedUrl;
        // The new policy comes from the decoded URL and the old one from the original URL, and
        // both are recomputed on every call.
        this.newPolicy = PartnerSecurityPolicyHelper.getPolicyFromUrl(this.decodedUrl);
        this.oldPolicy = PartnerSecurityPolicyHelper.getPolicyFromUrl(this.originUrl);
        if (Logger2.isDebugEnabled()) {
            if (this.oldPolicy != null) {
                Logger2.debug(TAG, "originUrl:  " + originalUrl + " oldCPId: " + oldPolicy.getPartnerID());
            }
            if (this.newPolicy != null) {
                Logger2.debug(TAG, "decUrl:  " + decodedUrl + " newCPID: " + newPolicy.getPartnerID());
            }
        }
    }

    public void setJumpHandled(boolean jumpHandled) {
        this.jumpHandled = jumpHandled;
    }
}
