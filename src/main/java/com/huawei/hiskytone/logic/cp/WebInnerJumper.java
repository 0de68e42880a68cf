/*
 * Tracks a WebView navigation from an origin URL to a decoded target URL, looks up the partner
 * policy for each, and tells a PolicyChangedListener what changed when a jump starts or the user
 * goes back. setUrls must be called before jump or onBack, since both read the URLs and the two
 * policies it stores; with no URLs set, both stop at the empty-URL check. jump decides by whether
 * the partner ID changed, notifies the listener and may show a toast naming the target partner,
 * and every path of jump returns false.
 */
package com.huawei.hiskytone.logic.cp;

import android.webkit.URLUtil;

import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.utils.PartnerSecurityPolicyHelper;
import com.huawei.hiskytone.utils.WebUrlHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * Webview内部跳转处理辅助类
 *
 */
public class WebInnerJumper {
    private static final String TAG = "WebInnerJumper";

    /**
     * decodedUrl is the target that jump and onBack check; originUrl is only used to find
     * oldPolicy and for debug logging.
     */
    private String decodedUrl;
    private String originUrl;
    /**
     * Both policies are replaced together by setUrls; either one is null when no policy matches
     * its URL.
     */
    private Policy newPolicy;
    private Policy oldPolicy;
    private PolicyChangedListener listener;
    /**
     * Set by the constructor to false and by every jump to true; only setJumping changes it
     * otherwise.
     */
    private boolean jumping;

    /**
     * 设置是否处于跳转中
     * @param jumping 是否处于跳转
     */
    public void setJumping(boolean jumping) {
        this.jumping = jumping;
    }

    public boolean isJumping() {
        return jumping;
    }

    /**
     * 构造一个跳转辅助类
     * @param listener 策略变化监听接口
     */
    public WebInnerJumper(PolicyChangedListener listener) {
        this.listener = listener;
        setJumping(false);
    }

    /**
     * 触发跳转
     */
    public boolean jump() {
        // The flag is raised before any check, so a jump that stops on an empty or non-web URL
        // still leaves it true.
        setJumping(true);
        //判断 没有传递过来URL 直接退出
        if (StringUtils.isEmpty7(decodedUrl)) {
            Logger.warn(TAG, "url is empty.");
            return false;
        }

        if (Logger.isSupportDebug2()) {
            Logger.debug(TAG, "originUrl:  " + originUrl);
            Logger.debug(TAG,"decUrl:  " + decodedUrl);
        }

        // URL不是 Http,Https
        if (!URLUtil.isHttpsUrl(decodedUrl) && !URLUtil.isHttpUrl(decodedUrl)) {
            Logger.warn(TAG, "onJump: is not http or https");
            return false;
        }

        // CP Id 未变化
        if (!isCpChanged(newPolicy, oldPolicy)) {
            Logger.info(TAG, "onWebPageStarted: cp is not changed");
            listener.onPartnerRemoved(decodedUrl);
            return false;
        }

        Logger.info(TAG, "onWebPageStarted: cp is changed");

        // 新老策略变动
        if (null == newPolicy && null == oldPolicy) {
            Logger.info(TAG, "onJump: both null");
            showJumpTips(decodedUrl);
            listener.onPartnerRemoved(decodedUrl);
            return false;
        }

        //通知新的策略
        listener.onPolicyChanged(newPolicy);
        listener.onPartnerRemoved(decodedUrl);
        Logger.info(TAG, "onJump: no cp permission need to check");
        showJumpTips(decodedUrl);
        return false;
    }

    /**
     * 回退处理
     */
    public void onBack() {
        Logger.info(TAG, "onBack: ");
        if (StringUtils.isEmpty7(decodedUrl)) {
            Logger.warn(TAG, "url is empty.");
            return;
        }

        //在同一个策略中回退
        if (PartnerSecurityPolicyHelper.hasMatchingDomain(oldPolicy, decodedUrl)) {
            Logger.info(TAG, "url in domain.");
            listener.onPartnerRemoved(decodedUrl);
            return;
        }

        //跳回了其他选择cp的策略
        if (isCpChanged(newPolicy, oldPolicy)) {
            Logger.info(TAG, "onWebPageStarted: cp is changed");
            listener.onPolicyChanged(newPolicy);
            listener.onPolicyRemoved(newPolicy);
        }
        listener.onPartnerRemoved(decodedUrl);
    }

    /**
     * 设置url地址
     * @param originUrl 原始地址
     * @param decodedUrl 解析后地址
     */
    public void setUrls(String originUrl, String decodedUrl) {
        this.originUrl = originUrl;
        this.decodedUrl = decodedUrl;
        newPolicy = PartnerSecurityPolicyHelper.findPolicyByUrl(decodedUrl);
        oldPolicy = PartnerSecurityPolicyHelper.findPolicyByUrl(originUrl);

        if (Logger.isSupportDebug2()) {
            if (null != oldPolicy) {
                Logger.debug(TAG, "originUrl:  " + originUrl + " oldCPId: " + oldPolicy.getPartnerID());
            }
            if (null != newPolicy) {
                Logger.debug(TAG, "decUrl:  " + decodedUrl + " newCPID: " + newPolicy.getPartnerID());
            }
        }
    }

    // 判断Cp ID是否变化
    private boolean isCpChanged(Policy newPolicy, Policy oldPolicy) {
        Logger.info(TAG, "isCpChanged: ");
        // A missing policy on either side counts as a change, for example null against partner "A"
        // returns true.
        if (newPolicy == null || oldPolicy == null) {
            return true;
        }
        String newCpId = newPolicy.getPartnerID();
        String oldCpId = oldPolicy.getPartnerID();

        if(Logger.isSupportDebug2()){
            Logger.debug(TAG, "isCpChanged:  newCpId: " + newCpId);
            Logger.debug(TAG, "isCpChanged:  oldCpId: " + oldCpId);
        }

        // Only the partner IDs are compared; other fields of the two policies do not affect the
        // result.
        return !StringUtils.isEqual(newCpId, oldCpId);
    }

    private void showJumpTips(String url) {
        Logger.info(TAG, "jumpTips: ");
        // The app's own H5 pages get no toast.
        if(WebUrlHelper.isSkyToneSelfH5Url(url)){
            Logger.info(TAG, "jumpTips: this url is skyTone url");
            return ;
        }
        Policy policy = PartnerSecurityPolicyHelper.findPolicyByUrl(url);
        if(policy != null){
            // The Chinese or English partner name is chosen by locale; an empty name falls back to
            // the generic third-party text, as does a URL with no policy.
            if(FrameworkUtils.isChinese()){
                ToastUtils.showShortToast(StringUtils.isEmpty7(policy.getPartnerName())?ResUtils.getString(R.string.jump_to_third_service)
                        :ResUtils.getStringFormatted(R.string.webview_jumping_text, policy.getPartnerName()));
            }else {
                ToastUtils.showShortToast(StringUtils.isEmpty7(policy.getEnPartnerName())?ResUtils.getString(R.string.jump_to_third_service)
                        :ResUtils.getStringFormatted(R.string.webview_jumping_text, policy.getEnPartnerName()));
            }
        }else{
            Logger.info(TAG, "jumpTips: policy is empty");
            ToastUtils.showShortToast(ResUtils.getString(R.string.jump_to_third_service));
        }

    }


}
