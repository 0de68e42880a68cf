/*
 * Runs the agreement-consent flow. Login and network events trigger a check of whether the stored
 * consent is still current. The check queries the agreement server, with the account token when
 * logged in or anonymously otherwise. Depending on the answer it re-signs silently, records
 * consent locally, or shows a dialog asking the user to accept. Three static AtomicBooleans act as
 * re-entry guards shared by every path, and each asynchronous branch releases them through
 * setBusy, recordSigned, recordLocalSign or a direct set. The query paths fill preSignVersions and
 * needSignTypes, which the sign task, the change dialogs and cacheProtocolVersion read later, so a
 * query normally precedes them.
 */
package com.huawei.hiskytone.logic.wlan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.components.logout.LogoutEndListener;
import com.huawei.hiskytone.components.logout.LogoutTool;
import com.huawei.hiskytone.components.logout.LogoutType;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.FocusPublicUserFlow;
import com.huawei.hiskytone.logic.OpenPopUtil;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.privacy.AgreementServerInterface;
import com.huawei.hiskytone.privacy.GetQueryAgreementRsp;
import com.huawei.hiskytone.privacy.GetSignRsp;
import com.huawei.hiskytone.privacy.PrivacyResponse;
import com.huawei.hiskytone.privacy.ReportAgreementSignInfo;
import com.huawei.hiskytone.privacy.SignAgreementAgrInfo;
import com.huawei.hiskytone.privacy.SignInfo;
import com.huawei.hiskytone.privacy.VersionInfo;
import com.huawei.hiskytone.ui.ADActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hiskytone.utils.SpanUtils;
import com.huawei.hive.core.Hive;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.account.welcome.SplashActivity;
import com.huawei.skytone.account.welcome.utils.ProtocolClickSpanUtil;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.protocol.ProtocolRecordList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 协议签署流程控制类
 *
 */
public class ProtocolSignMgr extends Flow implements Dispatcher.Handler {
    private static final String TAG = "ProtocolSignMgr";

    /**
     * Guards signProtocol so only one sign chain starts at a time. It is taken in signProtocol and
     * cleared by the sign consumer, recordSigned, recordLocalSign, resetSignState and also the
     * account callback in fetchAccountInfo.
     */
    private static final AtomicBoolean signing = new AtomicBoolean(false);
    /**
     * Guards checkNeedSign2 against overlapping checks. It is set by getAndSet at the start of a
     * check and cleared by whichever asynchronous branch ends the check, or by setBusy(false).
     */
    private static final AtomicBoolean querying = new AtomicBoolean(false);
    /**
     * Set while a consent dialog owns the screen. checkNeedSign2 bails out while it is true,
     * setBusy and resetSignState clear it, and isProtocolDialogShowing exposes it to other
     * classes.
     */
    private static final AtomicBoolean dialogShowing = new AtomicBoolean(false);

    /**
     * Eager singleton; the static task builders and fetchAccountInfo reach instance state such as
     * userId through getInstance().
     */
    private static final ProtocolSignMgr instance = new ProtocolSignMgr();
    /**
     * Keys are the agreement types that still need consent; each value equals its key and only
     * keys are read. Filled by the query consumers or showAllProtocolDialog, and read by
     * buildSignTask (fromBtn false) and showPrivacyChangeDialog.
     */
    private static SparseIntArray needSignTypes = new SparseIntArray();

    /**
     * Latest server version per agreement type from the most recent query, created lazily. Entries
     * are overwritten per key but never removed here, and cacheProtocolVersion copies them into
     * preferences.
     */
    private SparseLongArray preSignVersions;
    /**
     * Current account identity, refreshed by fetchAccountInfo. It is compared with the cached
     * account id to decide whether the stored consent belongs to this user.
     */
    private String userId;
    /**
     * Minimum number of sign records a logged-in query reply must contain to count as a full
     * server record; checkNeedSign2 sets it to 3 in both package modes.
     */
    private int minSignInfoCount = 3;
    /**
     * The three content dialogs are kept so a second request while the same dialog is visible is
     * ignored instead of stacking another copy.
     */
    private SimpleDialog changedDialog;
    private SimpleDialog protocolDialog;
    private SimpleDialog statementDialog;
    /**
     * Main-looper handler used to run the delayed logout after a rejection.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once on first use and reused for every later logout.
     */
    private SimpleProgressDialog progressDialog;

    /**
     * 获取要签名的 Mgr 实例
     *
     * @return 要签名的 Mgr 实例
     */
    public static ProtocolSignMgr getInstance() {
        return instance;
    }

    /**
     * 签写协议
     *
     * @param fromBtn 是否签署全部协议
     */
    public void signProtocol(boolean fromBtn) {
        // The log prints the AtomicBoolean, whose toString shows the current flag value.
        Logger.info(TAG, "signProtocol start, isSigning?: " + signing);
        // getAndSet makes claiming the guard atomic, so two concurrent callers cannot both start a
        // sign chain.
        if (signing.getAndSet(true)) {
            Logger.error(TAG, "signProtocol is signing");
            return;
        }

        // Chain: fetch the account, turn it into a report request, then record the outcome. The
        // signing flag is also released inside fetchAccountInfo's own callback once the account
        // arrives.
        fetchAccountInfo().thenCompose(buildSignTask(fromBtn)).thenAccept(createSignConsumer());
    }

    /**
     * Returns the function that maps an account lookup result to the agreement report promise. A
     * null or failed lookup completes with -1 and no value, which the sign consumer treats as a
     * failure and turns into recordSigned(false).
     */
    private static Function<Promise.Result<HwAccount>, Promise<PrivacyResponse>> buildSignTask(final boolean fromBtn) {
        Function<Promise.Result<HwAccount>, Promise<PrivacyResponse>> signTask
                = new Function<Promise.Result<HwAccount>, Promise<PrivacyResponse>>() {
            @Override
            public Promise<PrivacyResponse> apply2(Promise.Result<HwAccount> result) {
                Promise<PrivacyResponse> promise = new Promise<>();
                if (result == null) {
                    promise.complete(-1, null);
                    Logger.error(TAG, "getSignProtocolTask result is null");
                    return promise;
                }
                int code = result.getCode();
                Logger.info(TAG, "getSignProtocolTask code is : " + code);
                if (code != 0) {
                    promise.complete(-1, null);
                    return promise;
                }
                HwAccount hwAccount = result.getResult();
                // A null account leaves the token null, and the report is still sent with it.
                String accessToken = null;
                if (hwAccount != null) {
                    accessToken = hwAccount.getAccessToken();
                }
                // 保存账号信息
                SkytoneSpManager.setAccountId(getInstance().userId);
                // Pending is marked before the report is sent, so it stays set if the report
                // fails. Only recordSigned(true) or recordLocalSign clears it.
                SkytoneSpManager.setSignPending(true);
                //进行协议签署
                List<ReportAgreementSignInfo> signInfos = new ArrayList<>();
                // With fromBtn the full fixed set of three types for the current package mode is
                // reported. The two mode-specific types carry branch 6, and type 10000 carries no
                // branch.
                if (fromBtn) {
                    Logger.info(TAG, "signAll");
                    if (VSimContext.getInstance().isServerApkExist()) {
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10042).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()).setBranchId(6));
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10043).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()).setBranchId(6));
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10000).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()));
                    } else {
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(261).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()).setBranchId(6));
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10104).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()).setBranchId(6));
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10000).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()));
                    }
                } else {
                    // Otherwise only the types in needSignTypes are reported. The branch is 6 when
                    // the server package exists and 4 when it does not, except that 261 and 10104
                    // always get 6. Example: no server package and needSignTypes {261}: 261 is
                    // sent with branch 6, then 10000 is appended without a branch.
                    if (null != needSignTypes) {
                        int branchId;

                        boolean hasVsimSign = VSimContext.getInstance().isServerApkExist();

                        for (int i = 0; i < needSignTypes.size(); i++) {
                            int key = needSignTypes.keyAt(i);
                            if (hasVsimSign) {
                                branchId = 6;
                            } else {
                                branchId = 4;
                            }
                            if ((key == 261) || (key == 10104)) {
                                branchId = 6;
                            }

                            Logger.debug(TAG, "branchId:" + branchId + ";type: " + key);
                            // 类型10000不设置branchId
                            ReportAgreementSignInfo reportAgreementSignInfo =
                                    new ReportAgreementSignInfo().setAgrType(key).setAgree(true).setCountry("cn")
                                            .setLanguage(getCurrentLang());
                            // Type 10000 is the only type left without a branch id, both inside
                            // the loop and in the entry appended after it.
                            if (key != 10000) {
                                reportAgreementSignInfo.setBranchId(branchId);
                            }
                            signInfos.add(reportAgreementSignInfo);
                        }
                        // An entry for type 10000 is always appended once after the loop, whatever
                        // needSignTypes contains.
                        signInfos.add(new ReportAgreementSignInfo().setAgrType(10000).setAgree(true).setCountry("cn")
                                .setLanguage(getCurrentLang()));
                    }
                }
                // The report call runs inside this function, and its response is wrapped as the
                // promise value for the sign consumer.
                return Promise.of(AgreementServerInterface.getInstance().reportSign(
                        signInfos, accessToken));
            }
        };
        return signTask;
    }

    /**
     * Builds the final stage of the sign chain. Every failure branch (null result, non-zero
     * promise code, null body, non-zero server code) calls recordSigned(false), which stores the
     * sign as pending for this account. Only a server code of 0 records success.
     */
    private Consumer<Promise.Result<PrivacyResponse>> createSignConsumer() {
        Consumer<Promise.Result<PrivacyResponse>> signConsumer
                = new Consumer<Promise.Result<PrivacyResponse>>() {
            @Override
            public void accept2(Promise.Result<PrivacyResponse> result) {
                try {
                    if (result == null) {
                        Logger.error(TAG, "getSignConsumer result is null");
                        signing.set(false);
                        recordSigned(false);
                        return;
                    }
                    int resultCode = result.getCode();
                    Logger.info(TAG, "getSignConsumer resultCode : " + resultCode);
                    if (resultCode != 0) {
                        signing.set(false);
                        recordSigned(false);
                        return;
                    }
                    PrivacyResponse privacyResponse = result.getResult();
                    if (privacyResponse == null) {
                        Logger.error(TAG, "getSignConsumer privacyResponse is null");
                        signing.set(false);
                        recordSigned(false);
                        return;
                    }
                    int code = privacyResponse.getCode();
                    Logger.info(TAG, "getSignConsumer code ：" + code);
                    if (code == 0) {
                        Logger.info(TAG, "Signing success");
                        // The success is recorded in preferences before recordSigned(true) writes
                        // the account, the timestamp and the cached versions.
                        SkytoneSpManager.recordSignSuccess();
                        recordSigned(true);
                    } else {
                        recordSigned(false);
                    }
                } finally {
                    signing.set(false);
                    querying.set(false);
                    Logger.info(TAG, "getSignConsumer end");
                }
            }
        };
        return signConsumer;
    }

    /**
     * Logged-in query path, reached from the account check consumer. It resolves the account again
     * to get a fresh token.
     */
    private void queryProtocol() {
        Logger.info(TAG, "queryProtocol is start");
        fetchAccountInfo().thenCompose(createQueryTask()).thenAccept(createQueryConsumer());
    }

    /**
     * Builds the logged-in query request. It asks for the two mode-specific types, with version 6
     * set, plus type 10000 without one. A failed account lookup completes with -1 so the consumer
     * clears querying.
     */
    private static Function<Promise.Result<HwAccount>, Promise<GetSignRsp>> createQueryTask() {
        Function<Promise.Result<HwAccount>, Promise<GetSignRsp>> queryTask
                = new Function<Promise.Result<HwAccount>, Promise<GetSignRsp>>() {
            @Override
            public Promise<GetSignRsp> apply2(Promise.Result<HwAccount> result) {
                Promise<GetSignRsp> promise = new Promise<>();
                if (result == null) {
                    promise.complete(-1, null);
                    Logger.error(TAG, "getQueryAtTask result is null");
                    return promise;
                }
                int code = result.getCode();
                Logger.info(TAG, "getQueryAtTask code is : " + code);
                if (code != 0) {
                    promise.complete(-1, null);
                    Logger.error(TAG, "getQueryAtTask code : " + code);
                    return promise;
                }
                HwAccount info = result.getResult();
                // Without an account the query is sent with an empty token rather than being
                // skipped.
                String strInfo = "";
                if (info != null) {
                    strInfo = info.getAccessToken();
                }
                List<SignAgreementAgrInfo> list = new ArrayList<>();
                if (VSimContext.getInstance().isServerApkExist()) {
                    Logger.error(TAG, "isServerApkExist is true");
                    list.add(new SignAgreementAgrInfo().setAgrType(10042).setCountry("cn").setVersion(6));
                    list.add(new SignAgreementAgrInfo().setAgrType(10043).setCountry("cn").setVersion(6));
                    list.add(new SignAgreementAgrInfo().setAgrType(10000).setCountry("cn"));
                } else {
                    list.add(new SignAgreementAgrInfo().setAgrType(261).setCountry("cn").setVersion(6));
                    list.add(new SignAgreementAgrInfo().setAgrType(10104).setCountry("cn").setVersion(6));
                    list.add(new SignAgreementAgrInfo().setAgrType(10000).setCountry("cn"));
                }
                return Promise.of(AgreementServerInterface.getInstance().signAgreement(list, strInfo));
            }
        };
        return queryTask;
    }

    /**
     * Interprets the logged-in query reply. It refreshes preSignVersions and needSignTypes from
     * the server records and then delegates to dealNeedSignLogic, or records the consent when
     * nothing is outstanding.
     */
    private Consumer<Promise.Result<GetSignRsp>> createQueryConsumer() {
        Consumer<Promise.Result<GetSignRsp>> queryConsumer = new Consumer<Promise.Result<GetSignRsp>>() {
            @Override
            public void accept2(Promise.Result<GetSignRsp> result) {
                if (result == null) {
                    Logger.error(TAG, "getQueryProtocolTask result is null");
                    querying.set(false);
                    return;
                }
                int resultCode = result.getCode();
                Logger.info(TAG, "getQueryProtocolTask resultCode : " + resultCode);
                if (resultCode != 0) {
                    querying.set(false);
                    return;
                }
                GetSignRsp getSignRsp = result.getResult();
                if (getSignRsp == null) {
                    Logger.error(TAG, "getQueryProtocolTask getSignRsp is null");
                    querying.set(false);
                    return;
                }
                int code = getSignRsp.getCode();
                Logger.info(TAG, "getQueryProtocolTask code ：" + code);
                if (code != 0) {
                    Logger.error(TAG, "getQueryProtocolTask code failed");
                    return;
                }
                SignInfo[] signInfos = getSignRsp.getSignInfos();
                // A reply with fewer records than minSignInfoCount is treated as having no server
                // sign record at all, so dealNeedSignLogic receives null and takes its no-record
                // branch.
                if (signInfos == null || signInfos.length < minSignInfoCount) {
                    Logger.error(TAG, "getQueryProtocolTask signInfos is null");
                    dealNeedSignLogic(null);
                    querying.set(false);
                    return;
                }
                if (preSignVersions == null) {
                    preSignVersions = new SparseLongArray();
                }
                // needSignTypes is rebuilt from this reply only. preSignVersions gets the latest
                // version of every non-null record, including types that need no signature, so
                // cacheProtocolVersion can store all of them.
                needSignTypes.clear();
                boolean need = false;
                for (SignInfo signInfo : signInfos) {
                    if (signInfo == null) {
                        Logger.warn(TAG, "signInfo is null.");
                        continue;
                    }
                    long version = signInfo.getLatestVersion();
                    Logger.debug(TAG, "signInfo lastVersion = " + version);
                    preSignVersions.put(signInfo.getAgrType(), version);
                    Logger.info(TAG, "pre sign versions length = " + preSignVersions.size());
                    // need becomes true if any record asks for a signature. Example: records 261
                    // (no), 10104 (yes), 10000 (no) give need true and needSignTypes {10104}.
                    need = signInfo.isNeedSign() || need;
                    if (signInfo.isNeedSign()) {
                        needSignTypes.put(signInfo.getAgrType(), signInfo.getAgrType());
                    }
                }
                Logger.info(TAG, "getQueryProtocolTask needSign ：" + need);
                if (need) {
                    dealNeedSignLogic(signInfos);
                    querying.set(false);
                } else {
                    // Nothing needs signing, so the server versions are cached locally as signed,
                    // and recordSigned releases the guards.
                    recordSigned(true);
                }
            }
        };
        return queryConsumer;
    }

    /**
     * Decides, after a logged-in query, between a full consent dialog, a change dialog and a
     * silent sign-all. Not signed locally always shows the full dialog. With no cached account, a
     * silent sign-all follows when there is no local version cache, no full server record, or
     * matching versions. Otherwise the code continues below.
     */
    private void dealNeedSignLogic(SignInfo[] signInfos) {
        if (!SkytoneSpManager.isSigned()) {
            showPrivacyDialog(true);
            return;
        }
        String localAccount = SkytoneSpManager.getAccountId();
        if (TextUtils.isEmpty(localAccount)) {
            Logger.info(TAG, "no cache account");
            if (!SkytoneSpManager.hasProtocolVersionCache()) {
                Logger.info(TAG, "no protocol version cache ,sign now");
                signProtocol(true);
                return;
            }
            Logger.info(TAG, "has locol version");
            if (signInfos == null || signInfos.length < minSignInfoCount) {
                Logger.info(TAG, "no sign record in server");
                signProtocol(true);
                return;
            }

            boolean isSameVersion = checkVersionsMatch(signInfos);
            if (isSameVersion) {
                Logger.info(TAG, "same version = " + isSameVersion);
                signProtocol(true);
                return;
            }

        }

        // A full server record with different versions shows the change dialog. With matching
        // versions, a cached account (another user) also gets the change dialog, and only a device
        // without a cached account signs silently.
        if ((signInfos != null) && (signInfos.length >= minSignInfoCount)) {
            boolean isSameVersion = checkVersionsMatch(signInfos);
            if (!isSameVersion) {
                Logger.info(TAG, "diff with tms");
                showPrivacyDialog(false);
            } else {
                if (!TextUtils.isEmpty(localAccount)) {
                    Logger.info(TAG, "new account need recode");
                    showPrivacyDialog(false);
                } else {
                    signProtocol(true);
                    return;
                }
            }
        } else {
            Logger.info(TAG, "deal need sign logic :signInfos = null");
            // localAccount cannot be empty here: every empty-account case with no full server
            // record already returned above. The same account with a pending sign retries
            // silently, and anything else gets the full dialog.
            if (localAccount.equals(userId)) {
                if (SkytoneSpManager.isSignPending()) {
                    Logger.info(TAG, "dealNeedSignLogic, signProtocol");
                    signProtocol(true);
                    return;
                }
            }
            Logger.info(TAG, "dealNeedSignLogic, showPrivacyDialog");
            showPrivacyDialog(true);
        }
    }

    /**
     * Returns true only if every returned record of the current mode's three types equals its
     * cached version. Records of other types are ignored, so a list holding none of them yields
     * true. Example: server package, 10043 at 5 vs cached 5 and 10000 at 7 vs cached 6 gives
     * false.
     */
    private boolean checkVersionsMatch(SignInfo[] signInfos) {
        boolean isSameVersion = false;
        if (VSimContext.getInstance().isServerApkExist()) {
            isSameVersion = true;
            for (SignInfo signInfo : signInfos) {
                switch (signInfo.getAgrType()) {
                    case 10043:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getVsimPrivacyVersion());
                        break;
                    case 10000:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getCbgPrivacyVersion());
                        break;
                    case 10042:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getVsimUserProtocolVersion());
                        break;
                    default:
                        Logger.info(TAG, "no agreement type matched");
                }
            }
        } else {
            isSameVersion = true;
            for (SignInfo signInfo : signInfos) {
                switch (signInfo.getAgrType()) {
                    case 10104:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getNovsimPrivacyVersion());
                        break;
                    case 10000:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getCbgPrivacyVersion());
                        break;
                    case 261:
                        isSameVersion = isSameVersion
                                && (signInfo.getLatestVersion() == SkytoneSpManager.getNovsimUserProtocolVersion());
                        break;
                    default:
                        Logger.info(TAG, "no agreement type matched");
                }
            }
        }
        return isSameVersion;
    }

    /**
     * Releases all three guards first, signing directly and the other two through setBusy. Nothing
     * is persisted without a userId.
     */
    private void recordSigned(boolean result) {
        signing.set(false);
        querying.set(false);
        setBusy(false);
        if (!TextUtils.isEmpty(userId)) {
            // On failure the account is saved with the sign pending, so the next check for the
            // same account retries silently. The branch ids are reset to the values checkNeedSign2
            // expects, so that check takes the account path rather than the full dialog.
            if (!result) {
                Logger.info(TAG, "recordSigned() : sign failed!");
                SkytoneSpManager.setSignPending(true);
                SkytoneSpManager.setAccountId(userId);
                SkytoneSpManager.setVsimBranchId(6);
                SkytoneSpManager.setPureBranchId(4);
                SkytoneSpManager.setCommonBranchId(6);
                return;
            }

            Logger.info(TAG, "record signed");
            // On success the time, account and signed flag are stored and pending is cleared. Then
            // the server versions from the last query are cached for later comparison.
            SkytoneSpManager.setLastSignTime(System.currentTimeMillis());
            SkytoneSpManager.setAccountId(userId);
            SkytoneSpManager.setSignPending(false);
            SkytoneSpManager.setSigned(true);
            // 缓存协议版本
            cacheProtocolVersion();
        } else {
            Logger.warn(TAG, "userId is null,record failed");
        }

    }

    /**
     * Starts the account lookup and returns the same promise so callers can chain their own stages
     * onto it. The side consumer attached here refreshes userId from the account uid whenever an
     * account is returned and releases both guards.
     */
    private static Promise<HwAccount> fetchAccountInfo() {
        Logger.debug(TAG, "getAccountInfo start");

        Promise<HwAccount> promise = VSim.getAccountService().getAccountInfo();
        promise.thenAccept(new Consumer<Promise.Result<HwAccount>>() {
            @Override
            public void accept2(Promise.Result<HwAccount> result) {
                Logger.debug(TAG, "getAccountInfo end");
                // A failed or empty result yields null, in which case userId keeps its previous
                // value.
                HwAccount hwAccount = PromiseUtils.getResult2(result, null);
                if (hwAccount != null) {
                    getInstance().userId = SHA.ˏ(hwAccount.getUid());
                }
                signing.set(false);
                querying.set(false);
            }
        });
        return promise;
    }

    /**
     * Returns only two values: zh_CN when the framework reports a Chinese language and en_US
     * otherwise. The legacy UI info is only logged.
     */
    private static String getCurrentLang() {
        String resultLang = "";
        String currentLang = UIInfo.getLegacyUiInfo();
        Logger.debug(TAG, "currentLang ：" + currentLang);
        if (FrameworkUtils.isChineseLanguage()) {
            resultLang = "zh_CN";
        } else {
            resultLang = "en_US";
        }
        Logger.debug(TAG, "langValue ： " + resultLang);
        return resultLang;
    }


    /**
     * 判断是否需要签署协议
     */
    public void checkNeedSign2() {
        // Entry point of a consent check. It compares the stored branch ids with the expected ones
        // for the package mode. In server mode only the stored vsim branch is compared with 6,
        // because both second values stay 0. In pure mode the pure branch must be 4 and the common
        // branch 6.
        int branchId = 0;
        int branchId2 = 0;
        int newBranchId = 0;
        int newBranchId2 = 0;

        // 判断当前pkg
        boolean hasVsimSign = VSimContext.getInstance().isServerApkExist();
        if (hasVsimSign) {
            branchId = SkytoneSpManager.getVsimBranchId();
            newBranchId = 6;
            minSignInfoCount = 3;
        } else {
            branchId = SkytoneSpManager.getPureBranchId();
            branchId2 = SkytoneSpManager.getCommonBranchId();
            newBranchId = 4;
            newBranchId2 = 6;
            minSignInfoCount = 3;
        }
        Logger.info(TAG, "checkNeedSign start");
        // querying is taken here, before the dialog and signing checks. Every later path must
        // clear it through setBusy, recordSigned, recordLocalSign or an explicit set(false).
        if (querying.getAndSet(true)) {
            Logger.error(TAG, "queryProtocol is quering");
            return;
        }

        if (dialogShowing.get()) {
            Logger.error(TAG, "queryProtocol dialog is showing");
            return;
        }

        if (signing.get()) {
            Logger.error(TAG, "signProtocol is signing");
            return;
        }

        boolean isLogin = Hive.INST.route(HmsService.class).isHwIDLogined();
        Logger.debug(TAG, "isLogin? : " + isLogin);

        // Example in pure mode: stored pure 4 and common 6 continue to the account or visitor
        // path. A stored common id of 0 fails the match and opens the full consent dialog instead.
        if ((branchId == newBranchId) && (branchId2 == newBranchId2)) {
            if (isLogin) {
                fetchAccountInfo().thenAccept(createAccountCheckConsumer());
            } else {
                handleNotLoggedIn();
            }
            return;
        }
        Logger.info(TAG, "checkNeedSign() : diffrent branchId!");
        // querying is released before the dialog because showPrivacyDialog takes dialogShowing for
        // itself.
        querying.set(false);
        showPrivacyDialog(true);

    }

    /**
     * Decides, after the account lookup, whether a logged-in query is needed. It skips the query
     * only when the device is signed, the cached account equals the current userId, a version
     * cache exists and the last sign is under 24 hours old. Every other case queries the server.
     */
    private Consumer<Promise.Result<HwAccount>> createAccountCheckConsumer() {
        Consumer<Promise.Result<HwAccount>> accountCheckConsumer
                = new Consumer<Promise.Result<HwAccount>>() {
            @Override
            public void accept2(Promise.Result<HwAccount> result) {

                if (result == null) {
                    Logger.error(TAG, "checkAccountNeed result is null");
                    querying.set(false);
                    return;
                }
                int code = result.getCode();
                Logger.info(TAG, "checkAccountNeed code is : " + code);
                if (code != 0) {
                    Logger.error(TAG, "checkAccountNeed code : " + code);
                    querying.set(false);
                    return;
                }
                // userId has already been refreshed by fetchAccountInfo's own consumer, so this
                // comparison uses the account just returned.
                String initUserId = SkytoneSpManager.getAccountId();
                if (SkytoneSpManager.isSigned()) {
                    Logger.info(TAG, "already signed");
                    if (!TextUtils.isEmpty(initUserId)
                            && (initUserId.equals(getInstance().userId))) {
                        Logger.info(TAG, "login account is same as account cache");
                        if (!SkytoneSpManager.hasProtocolVersionCache()) {
                            Logger.info(TAG, "There is no local version record!");
                            queryProtocol();
                        } else {

                            if (isSignedWithinDay()) {
                                Logger.info(TAG, "time interval is less than 24 hours");
                                querying.set(false);
                            } else {
                                queryProtocol();
                            }
                        }
                        return;
                    }
                }
                queryProtocol();
            }
        };
        return accountCheckConsumer;
    }

    /**
     * Visitor path for a device without a logged-in account. Not signed opens the full dialog, and
     * a recent sign with a version cache ends the check. Anything else runs the anonymous version
     * query.
     */
    private void handleNotLoggedIn() {
        Logger.warn(TAG, "user has not login account");
        if (SkytoneSpManager.isSigned()) {
            if (SkytoneSpManager.hasProtocolVersionCache()) {
                if (isSignedWithinDay()) {
                    Logger.info(TAG, "time interval is less than 24 hours");
                    querying.set(false);
                } else {
                    queryVisitorProtocol();
                }
            } else {
                queryVisitorProtocol();
            }
        } else {
            showPrivacyDialog(true);
        }
    }

    /**
     * Runs the anonymous version query and hands the reply to the visitor consumer, which decides
     * between recording consent locally and showing the change dialog.
     */
    private void queryVisitorProtocol() {
        Logger.info(TAG, "visitor query start!");
        Promise<GetQueryAgreementRsp> queryAgreement = createVisitorQueryTask();
        queryAgreement.thenAccept(createVisitorQueryConsumer());
    }

    /**
     * Builds the same three-type request as the logged-in query. It runs queryAgreement without a
     * token on a GlobalExecutor pool, so the network call stays off the caller's thread.
     */
    private static Promise<GetQueryAgreementRsp> createVisitorQueryTask() {
        final List<SignAgreementAgrInfo> list = new ArrayList<>();
        if (VSimContext.getInstance().isServerApkExist()) {
            Logger.error(TAG, "isServerApkExist is true");
            list.add(new SignAgreementAgrInfo().setAgrType(10042).setCountry("cn").setVersion(6));
            list.add(new SignAgreementAgrInfo().setAgrType(10043).setCountry("cn").setVersion(6));
            list.add(new SignAgreementAgrInfo().setAgrType(10000).setCountry("cn"));
        } else {
            list.add(new SignAgreementAgrInfo().setAgrType(261).setCountry("cn").setVersion(6));
            list.add(new SignAgreementAgrInfo().setAgrType(10104).setCountry("cn").setVersion(6));
            list.add(new SignAgreementAgrInfo().setAgrType(10000).setCountry("cn"));
        }
        return Promise.callAsync(new Callable<GetQueryAgreementRsp>() {
            @Override
            public GetQueryAgreementRsp call() throws Exception {
                return AgreementServerInterface.getInstance().queryAgreement(list);
            }
        }, GlobalExecutor.getInstance4());
    }

    /**
     * Interprets the anonymous reply. Failures only clear querying and leave the local state
     * unchanged.
     */
    private Consumer<Promise.Result<GetQueryAgreementRsp>> createVisitorQueryConsumer() {
        Consumer<Promise.Result<GetQueryAgreementRsp>> consumer
                = new Consumer<Promise.Result<GetQueryAgreementRsp>>() {
            @Override
            public void accept2(Promise.Result<GetQueryAgreementRsp> result) {
                Logger.info(TAG, "query visitor version response");
                if (result == null) {
                    Logger.error(TAG, "getVisitorQueryTask result is null");
                    querying.set(false);
                    return;
                }
                int resultCode = result.getCode();
                Logger.info(TAG, "getVisitorQueryTask resultCode : " + resultCode);
                if (resultCode != 0) {
                    querying.set(false);
                    return;
                }
                GetQueryAgreementRsp getQueryAgreementRsp = result.getResult();
                if (getQueryAgreementRsp == null) {
                    Logger.error(TAG, "getVisitorQueryTask getQueryAgreementRsp is null");
                    querying.set(false);
                    return;
                }
                // 判断是否需要签署协议
                boolean need = checkVisitorNeedSign(getQueryAgreementRsp);
                // Without any cached versions there is nothing to compare against, so consent is
                // recorded locally with the fresh server versions whatever need says.
                if (!SkytoneSpManager.hasProtocolVersionCache()) {
                    recordLocalSign(false);
                    return;
                }
                Logger.info(TAG, "visitor need sign = " + need);
                if (need) {
                    querying.set(false);
                    showPrivacyDialog(false);
                } else {
                    // When nothing changed, recording again refreshes the last sign time and
                    // cached versions, so the next 24-hour window starts from now;
                    // recordLocalSign(false) keeps the cached account.
                    recordLocalSign(false);
                }
            }
        };
        return consumer;
    }

    /**
     * Compares each server version with the cached one for its type and rebuilds needSignTypes
     * from the differences. Every returned version is stored in preSignVersions. Example: 261 at 9
     * vs cached 9 is unchanged, while 10104 at 12 vs cached 10 sets need and adds 10104.
     */
    private boolean checkVisitorNeedSign(GetQueryAgreementRsp getQueryAgreementRsp) {
        if (preSignVersions == null) {
            preSignVersions = new SparseLongArray();
        }
        needSignTypes.clear();
        VersionInfo[] versionInfoArr = getQueryAgreementRsp.getVersionInfos();
        boolean need = false;
        for (VersionInfo info : versionInfoArr) {
            int argType = info.getCode();
            long lastVersion = info.getTimestamp();
            Logger.info(TAG, "argType = " + argType + "      lastVersion = " + lastVersion);
            preSignVersions.put(argType, lastVersion);
            switch (info.getCode()) {
                case 10042:
                    long savedVsimUserProtocol = SkytoneSpManager.getVsimUserProtocolVersion();
                    boolean isDiff = info.getTimestamp() != savedVsimUserProtocol;
                    need = isDiff || need;
                    addNeedSignType(isDiff, info.getCode());
                    break;
                case 10043:
                    long saveVsimPrivacy = SkytoneSpManager.getVsimPrivacyVersion();
                    isDiff = info.getTimestamp() != saveVsimPrivacy;
                    need = isDiff || need;
                    addNeedSignType(isDiff, info.getCode());
                    break;
                case 10000:
                    long saveCbgPrivacy = SkytoneSpManager.getCbgPrivacyVersion();
                    isDiff = info.getTimestamp() != saveCbgPrivacy;
                    need = isDiff || need;
                    // A change to type 10000 sets need but is not added to needSignTypes, so the
                    // change dialog alone never lists it.
                    break;
                case 261:
                    long saveNovsimUserProtocol = SkytoneSpManager.getNovsimUserProtocolVersion();
                    isDiff = info.getTimestamp() != saveNovsimUserProtocol;
                    need = isDiff || need;
                    addNeedSignType(isDiff, info.getCode());
                    break;
                case 10104:
                    long saveNovsimPrivacy = SkytoneSpManager.getNovsimPrivacyVersion();
                    isDiff = info.getTimestamp() != saveNovsimPrivacy;
                    need = isDiff || need;
                    addNeedSignType(isDiff, info.getCode());
                    break;
                default:
                    Logger.info(TAG, "no agreement type matched");
            }
        }
        return need;
    }

    /**
     * Adds the type as both key and value, matching the other writers of needSignTypes.
     */
    private void addNeedSignType(boolean result, int type) {
        if (result) {
            needSignTypes.put(type, type);
        }
    }

    /**
     * 记录协议本地签署状态
     *
     * @param fromCheckLogin 是否清除缓存账号
     */
    public void recordLocalSign(boolean fromCheckLogin) {
        Logger.info(TAG, "record Locoal Sign ");
        if (fromCheckLogin) {
            SkytoneSpManager.setAccountId("");
        }
        SkytoneSpManager.setLastSignTime(System.currentTimeMillis());
        SkytoneSpManager.setSignPending(false);
        SkytoneSpManager.setSigned(true);
        // 缓存协议版本
        cacheProtocolVersion();

        signing.set(false);
        querying.set(false);
    }

    /**
     * Persists the versions from preSignVersions so later checks can compare against them. The
     * branch ids are reset first to the exact values checkNeedSign2 expects; this happens even
     * when there are no versions to store.
     */
    private void cacheProtocolVersion() {
        Logger.info(TAG, "cache protocol version");
        // 设置初始化值
        SkytoneSpManager.setVsimBranchId(6);
        SkytoneSpManager.setPureBranchId(4);
        SkytoneSpManager.setCommonBranchId(6);

        if (preSignVersions == null || preSignVersions.size() == 0) {
            Logger.warn(TAG, "preSignVersions == null");
            return;
        }
        long usrProtocolVer = 0;
        long privacyVer = 0;
        int protocolId = 0;
        // SparseLongArray keys are iterated in ascending order, so if both user-protocol types are
        // present the later, larger key decides usrProtocolVer, and likewise for privacyVer.
        for (int i = 0; i < preSignVersions.size(); i++) {
            int agreementType = preSignVersions.keyAt(i);
            Logger.info(TAG, "agreement type = " + agreementType);
            long result = 0;
            switch (agreementType) {
                case 10042:
                    usrProtocolVer = preSignVersions.get(agreementType);
                    Logger.info(TAG, "vsimUserProtocolVer = " + usrProtocolVer);
                    SkytoneSpManager.setVsimUserProtocolVersion(usrProtocolVer);
                    protocolId = 6;
                    break;
                case 10043:
                    privacyVer = preSignVersions.get(agreementType);
                    Logger.info(TAG, "vsimPrivacyVer = " + privacyVer);
                    SkytoneSpManager.setVsimPrivacyVersion(privacyVer);
                    protocolId = 6;
                    break;
                case 10000:
                    result = preSignVersions.get(agreementType);
                    Logger.info(TAG, "cbgPrivacyVer = " + result);
                    SkytoneSpManager.setCbgPrivacyVersion(result);
                    break;
                case 261:
                    usrProtocolVer = preSignVersions.get(agreementType);
                    Logger.info(TAG, "novsimUserProtocol = " + usrProtocolVer);
                    SkytoneSpManager.setNovsimUserProtocolVersion(usrProtocolVer);
                    protocolId = 6;
                    break;
                case 10104:
                    privacyVer = preSignVersions.get(agreementType);
                    Logger.info(TAG, "novsimPrivacy = " + privacyVer);
                    SkytoneSpManager.setNovsimPrivacyVersion(privacyVer);
                    protocolId = 6;
                    break;
                default:
                    Logger.info(TAG, "no agreement type matched");
            }
        }
        // Example: preSignVersions {261:9, 10000:3, 10104:12} stores the three per-type versions
        // and appends a record with user version 9, privacy version 12 and branch 6. Types 10000
        // and any unknown type leave protocolId unchanged.
        final long capturedUserVer = usrProtocolVer;
        final long capturedPrivacyVer = privacyVer;
        final int capturedBranchId = protocolId;
        // The captured copies are final so the anonymous save action can read them; the record
        // list appends the latest pair with the branch id.
        SaveAction<ProtocolRecordList> saveAction = new SaveAction<ProtocolRecordList>() {
            @Override
            public void onSave(ProtocolRecordList protocolRecordList) {
                protocolRecordList.insertLatest(String.valueOf(capturedUserVer), String.valueOf(capturedPrivacyVer),
                        true, capturedBranchId);
            }
        };
        ConfigurableFactory.getInstance().save(ProtocolRecordList.class, saveAction);
    }

    /**
     * Shows either the full consent dialog or the change dialog. Some cases never reach a dialog:
     * while the splash, ad or web message screen is on top the flags are released and nothing is
     * shown, and a logged-in user whose sign is pending for the same account is re-signed
     * silently.
     */
    private void showPrivacyDialog(boolean isShowDefaultAll) {
        Logger.info(TAG, "showPrivacyDialog, isShowDefaultAll is: " + isShowDefaultAll);
        BaseActivity activity = BaseActivity.getTopActivity();
        if ((activity instanceof SplashActivity) || (activity instanceof ADActivity)
                || (activity instanceof WebMessageActivity)) {
            Logger.info(TAG, "UIMainActivity is loading,break");
            setBusy(false);
            return;
        }
        boolean isLogin = Hive.INST.route(HmsService.class).isHwIDLogined();
        if (isLogin) {
            String initUserId = SkytoneSpManager.getAccountId();
            if (!TextUtils.isEmpty(initUserId) && initUserId.equals(userId)
                    && SkytoneSpManager.isSignPending()) {
                Logger.info(TAG, "sign without show dialog");
                // fromBtn false reports only the types currently in needSignTypes plus 10000, so
                // the silent retry covers just what the last query flagged.
                signProtocol(false);
                querying.set(false);
                return;
            }

        }

        // From here on the flag stays set until a dialog button, a rejection or a skipped display
        // releases it through setBusy.
        if (dialogShowing.getAndSet(true)) {
            Logger.error(TAG, "protocol dialog is showing");
            return;
        }
        // If the activity is invalid, busy is released and this returns without a dialog.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "showPrivacyDialog, activity is inValid");
            setBusy(false);
            return;
        }
        if (isShowDefaultAll) {
            showAllProtocolDialog(activity);
        } else {
            showPrivacyChangeDialog(activity);
        }
    }

    /**
     * 隐私声明弹框
     *
     * @param activity activity
     */
    private void showPrivacyChangeDialog(BaseActivity activity) {

        // Splits needSignTypes into the user-protocol group (10042, 261) and the statement group
        // (10104, 10043); any other type, including 10000, is dropped. The grouping picks the
        // dialog: only protocol types give content type 1, only statement types give type 2, and
        // both give type 3.
        Logger.info(TAG, "showPrivacyChangeDialog");
        List<Integer> needSignTypeList = new ArrayList<>();
        List<Integer> needStatementList = new ArrayList<>();
        Logger.info(TAG, "showPrivacyChangeDialog needSignTypeList.length = "
                + needSignTypes.size());
        for (int i = 0; i < needSignTypes.size(); i++) {
            int type = needSignTypes.keyAt(i);
            switch (type) {
                case 10042:
                case 261:
                    needSignTypeList.add(type);
                    break;
                case 10104:
                case 10043:
                    needStatementList.add(type);
                    break;
                default:
                    break;
            }
        }

        // With nothing to show, the busy flags taken by showPrivacyDialog are released so later
        // checks can run.
        if (needSignTypeList.isEmpty() && needStatementList.isEmpty()) {
            Logger.debug(TAG, "has no changed protocol or statement");
            setBusy(false);
            return;
        }
        if (needStatementList.isEmpty()) {
            showUserProtocolDialog(needSignTypeList, activity);
        } else if (needSignTypeList.isEmpty()) {
            showStatementDialog(needStatementList, activity);
        } else {
            // Only this combined dialog is set up with fromBtn true, so accepting it reports the
            // full fixed type set instead of needSignTypes.
            List<Integer> needSignTypeList2 = new ArrayList<>();
            needSignTypeList2.addAll(needSignTypeList);
            needSignTypeList2.addAll(needStatementList);
            showAllChangedDialog(needSignTypeList2, activity);
        }
    }

    /**
     * 展示全部协议弹框
     * @param activity activity
     *
     */
    private void showAllProtocolDialog(BaseActivity activity) {
        // Forces needSignTypes to both types of the current mode, which always lands in the
        // combined dialog and therefore a full sign on accept.
        Logger.info(TAG, "showAllProtocalDialog");
        needSignTypes.clear();
        if (VSimContext.getInstance().isServerApkExist()) {
            needSignTypes.put(10042, 10042);
            needSignTypes.put(10043, 10043);
        } else {
            needSignTypes.put(261, 261);
            needSignTypes.put(10104, 10104);
        }
        showPrivacyChangeDialog(activity);
    }

    /**
     * 设置 busy状态
     *
     * @param value value
     */
    public void setBusy(boolean value) {
        // Sets dialogShowing and querying together; signing is not affected.
        dialogShowing.set(value);
        querying.set(value);
    }

    /**
     * Example: a sign 23 hours ago gives a difference below 86400000 ms (24 h) and returns true,
     * so the caller skips the server query.
     */
    private boolean isSignedWithinDay() {
        long signedTime = SkytoneSpManager.getLastSignTime();
        long ts24h = 86400000L;
        return (System.currentTimeMillis() - signedTime) < ts24h;
    }

    @Override
    public void onEvent2(int event, Bundle bundle) {
        Logger.info(TAG, "handle event : " + event + ". StrategyUpdate Flow begin.");
        switch (event) {
            case 91:
                if (ServiceManager.getHwIDService().isLogined()) {
                    Logger.info(TAG, "User login successing!");
                    BaseActivity activity = BaseActivity.getTopActivity();
                    if ((activity instanceof SplashActivity)
                            || (activity instanceof ADActivity)
                            || (activity instanceof WebMessageActivity)) {
                        Logger.info(TAG, "UIMainActivity is loading,break");
                        querying.set(false);
                        return;
                    }
                    checkNeedSign2();
                } else {
                    Logger.info(TAG, "User login fail");
                }
                break;
            case 0:
                Logger.info(TAG, "Network_Connected!");
                boolean isNetworkAvailable
                        = NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2());
                if (!isNetworkAvailable) {
                    Logger.error(TAG, " handleEvent isNetworkAvailable false");
                    return;
                }
                BaseActivity activity = BaseActivity.getTopActivity();
                if ((activity instanceof SplashActivity) || (activity instanceof ADActivity)
                        || (activity instanceof WebMessageActivity)) {
                    Logger.info(TAG, "UIMainActivity is loading,break");
                    querying.set(false);
                    return;
                }
                checkNeedSign2();
                break;
            default:
                Logger.info(TAG, "no event match " + event);
                break;
        }
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, "register dispatcher");
        // Subscribes to the two event ids handled in onEvent2.
        dispatcher.registerHandler(91, this);
        dispatcher.registerHandler(0, this);
    }

    /**
     * 重置状态
     */
    public void resetSignState() {
        querying.set(false);
        dialogShowing.set(false);
        signing.set(false);
    }

    /**
     * Statement-only dialog (content type 2). It does nothing if the same dialog is still visible,
     * and closes other pop-ups before showing. Accepting reports only the types in needSignTypes.
     */
    private void showStatementDialog(List<Integer> typeList, BaseActivity activity) {
        Logger.debug(TAG, "showPrivacyStatementDialog");
        if (statementDialog != null && statementDialog.isShowing2()) {
            Logger.info(TAG, "showPrivacyStatementDialog is error");
            return;
        }
        OpenPopUtil.dismissDialog();
        statementDialog = buildDialog(activity, buildDialogContent(2, typeList, activity),
                R.string.skytone_notification_privacy_update_title_1);
        setupDialog(activity, statementDialog, false);
        statementDialog.show2(activity);
    }

    /**
     * User-protocol-only dialog (content type 1), with the same visibility check and the same
     * partial sign on accept as the statement dialog.
     */
    private void showUserProtocolDialog(List<Integer> typeList, BaseActivity activity) {
        Logger.debug(TAG, "showUserProtocolDialog");
        if (protocolDialog != null && protocolDialog.isShowing2()) {
            Logger.info(TAG, "showUserProtocolDialog is error");
            return;
        }
        OpenPopUtil.dismissDialog();
        protocolDialog = buildDialog(activity, buildDialogContent(1, typeList, activity),
                R.string.skytone_notification_privacy_update_title_2);
        setupDialog(activity, protocolDialog, false);
        protocolDialog.show2(activity);
    }

    /**
     * Combined dialog (content type 3). It is the only one set up with isSignAll true, so
     * accepting reports the full fixed type set.
     */
    private void showAllChangedDialog(List<Integer> typeList, BaseActivity activity) {
        Logger.debug(TAG, "showAllChangedDialog");
        if (changedDialog != null && changedDialog.isShowing2()) {
            Logger.info(TAG, "showAllChangedDialog is error");
            return;
        }
        OpenPopUtil.dismissDialog();
        changedDialog = buildDialog(activity, buildDialogContent(3, typeList, activity),
                R.string.skytone_notification_privacy_update_title_3);
        setupDialog(activity, changedDialog, true);
        changedDialog.show2(activity);
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of the two buttons to leave it.
     */
    private SimpleDialog buildDialog(BaseActivity activity, View view, int titleId) {
        return new SimpleDialog().setTitle3(ResUtils.getString5(titleId))
                .setContentView(view).setNegativeText(ResUtils.getString5(R.string
                        .skytone_notification_privacy_button_cancel))
                .setPositiveText(ResUtils.getString5(R.string
                        .skytone_notification_privacy_button_confirm)).allowCancel(false);
    }

    /**
     * Cancel leads to the disagree flow and confirm to the consent action; both buttons get the
     * same theme color.
     */
    private void setupDialog(BaseActivity activity, SimpleDialog dialog, boolean isSignAll) {
        dialog.setNegativeAction(createDialogAction(activity, dialog));
        dialog.setPositiveAction(createPositiveAction(isSignAll));
        dialog.setNegativeTextColor2(ResUtils.getColor2(R.color.h_emuiColor2));
        dialog.setPositiveTextColor2(ResUtils.getColor2(R.color.h_emuiColor2));
    }

    /**
     * Content type 1, 2 or 3 selects the top description. The bottom text becomes clickable links
     * through SpanUtils with the protocol click action. Any other type leaves the top text as the
     * layout defines it.
     */
    private View buildDialogContent(int type, List<Integer> typeList, BaseActivity activity) {
        View view = ViewUtils.inflateViewById(R.layout.protocol_change_dialog_content);

        TextView tvTopDescribe = ViewUtils.findViewOfType(view,
                R.id.content_top, TextView.class);
        if (tvTopDescribe != null) {
            switch (type) {
                case 1:
                    ViewUtils.setTextValue(tvTopDescribe, ResUtils.getString5(R.string
                            .skytone_notification_privacy_update_content_2));
                    break;
                case 2:
                    ViewUtils.setTextValue(tvTopDescribe, ResUtils.getString5(R.string
                            .skytone_notification_privacy_update_content_1));
                    break;
                case 3:
                    ViewUtils.setTextValue(tvTopDescribe, ResUtils.getString5(R.string
                            .skytone_notification_privacy_update_content_3));
                    break;
                default:
                    break;
            }
        }
        TextView tvContentView = ViewUtils.findViewOfType(view,
                R.id.content_bottom, TextView.class);
        if (tvContentView != null) {
            tvContentView.setText("");
            // LinkMovementMethod is needed for the clickable spans in the appended text to receive
            // taps.
            tvContentView.setMovementMethod(LinkMovementMethod.getInstance());
            tvContentView.append(SpanUtils.buildClickableHtml(getBottomText(type),
                    ProtocolClickSpanUtil.getProtocolClickAction(activity, false),
                    R.color.h_emuiColor2, false, R.string.h_textFontFamilyRegular));
        }
        return view;
    }

    /**
     * Chooses the link text by package mode and content type. Types outside 1 to 3 return null.
     */
    private String getBottomText(int type) {
        if (VSimContext.getInstance().isServerApkExist()) {
            if (type == 1) {
                return ResUtils.getString5(R.string.skytone_notification_privacy_bottom_protocol);
            } else if (type == 2) {
                return ResUtils.getString5(R.string.skytone_notification_privacy_bottom_statement);
            } else if (type == 3) {
                return ResUtils.getString5(R.string.skytone_notification_privacy_bottom_all);
            }
        } else {
            if (type == 1) {
                return ResUtils.getString5(R.string.novsim_notification_privacy_bottom_protocol);
            } else if (type == 2) {
                return ResUtils.getString5(R.string.novsim_notification_privacy_bottom_statement);
            } else if (type == 3) {
                return ResUtils.getString5(R.string.novsim_notification_privacy_bottom_all);
            }
        }
        return null;
    }

    private BaseDialog.OnAction createPositiveAction(final boolean fromBtn) {
        return new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.debug(TAG, "onPostiveAction dismiss dialog");
                // Mirrors the stored follow status into FocusPublicUserFlow as 1 or 0 before
                // consent is recorded.
                boolean followed = SkytoneSpManager.getFollowStatus() == 1;
                FocusPublicUserFlow.getInstance().setFollowStatus(followed ? 1 : 0);
                boolean isLogin = Hive.INST.route(HmsService.class).isHwIDLogined();
                // Logged in: the report runs asynchronously, while recordSigned(true) marks the
                // device signed at once without waiting. The async consumer can later set the sign
                // back to pending if the report fails. Logged out: consent is stored locally and
                // the cached account is cleared.
                if (isLogin) {
                    signProtocol(fromBtn);
                    SkytoneSpManager.setSignPending(true);
                    recordSigned(true);
                } else {
                    recordLocalSign(true);
                }
                // Releases dialogShowing and querying once consent is handled, so later events can
                // start new checks.
                setBusy(false);
                return super.shouldDismiss();
            }
        };
    }

    /**
     * Cancel handler. It closes the consent dialog itself and opens the disagree dialog, then
     * returns false so the framework does not dismiss again.
     */
    private BaseDialog.OnAction createDialogAction(final BaseActivity activity,
            final SimpleDialog dialog) {
        return new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                super.shouldDismiss();
                dialog.dismiss2();
                showDisagreeDialog(activity).whenComplete(new ConsumerEx<Boolean>() {

                    @Override
                    public void onResult2(Promise.Result<Boolean> result) {
                        // A failed result, such as the -1 from the dismiss action, ends the flow
                        // with no further dialog.
                        if (result == null || result.getCode() != 0) {
                            Logger.error(TAG, "null or failed Promise.Result");
                            return;
                        }
                        Boolean ret = result.getResult();
                        if (ret == null) {
                            Logger.error(TAG, "null Promise.Result.getResult()");
                            return;
                        }
                        if (ret) {
                            // Reopens the change dialog from the current needSignTypes. It is
                            // called directly, so it does not go through the dialogShowing check
                            // in showPrivacyDialog.
                            showPrivacyChangeDialog(activity);
                        }
                        if (!ret) {
                            doReject(activity);
                        }
                    }
                });
                return false;
            }
        };
    }

    /**
     * Asks the user to confirm the refusal and reports the choice through the returned promise.
     * The positive button completes true and releases busy. The negative button, labeled with the
     * logout text, completes false, which leads to doReject.
     */
    private Promise<Boolean> showDisagreeDialog(@NonNull final BaseActivity activity) {
        final SimpleDialog firstDialog = new SimpleDialog();
        firstDialog.setMessage2(ResUtils.getString5(VSimContext.getInstance().isServerApkExist()
                ? R.string.disagree_privacy_warning : R.string.disagree_privacy_warning_for_pure))
                .setPositiveText(ResUtils.getString5(R.string.disagree_privacy_give_up))
                .setNegativeText(ResUtils.getString5(R.string.setting_logout))
                .allowCanceledOnTouchOutside(false).allowCancel(false);

        final Promise<Boolean> promise = new Promise<>();
        firstDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                promise.complete(0, true);
                setBusy(false);

                return super.shouldDismiss();
            }
        });

        firstDialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                promise.complete(0, false);
                return super.shouldDismiss();
            }
        });
        // Closing the dialog any other way completes the promise with -1, which the caller
        // ignores.
        final Action0 dismissAction = createCancelAction(promise);
        firstDialog.setDismissAction(dismissAction);
        firstDialog.show2(activity);
        return promise;
    }

    @NonNull
    private static Action0 createCancelAction(final Promise<Boolean> promise) {
        final Action0 dismissAction = new Action0() {
            @Override
            public void call() {
                promise.complete(-1, null);
            }
        };
        return dismissAction;
    }

    /**
     * Refusal path. It releases busy, checks that the activity is still usable, then lets
     * CallingCheckMgr check the call state. Logout starts either when there is no active call or
     * when the user confirms its dialog; cancel only closes that dialog.
     */
    private void doReject(final BaseActivity activity) {
        Logger.info(TAG, "doReject");
        setBusy(false);
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "activity is null");
            return;
        }
        final BaseDialog.OnAction cancelAction = new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        };
        final BaseDialog.OnAction positiveAction = new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "onReject onPositive");
                logoutAfterReject(activity);
                return super.shouldDismiss();
            }
        };

        CallingCheckMgr.checkCallingState(activity, positiveAction, cancelAction,
                new CallingCheckMgr.CallStateListener() {

            @Override
            public void callbackNoCallingState() {
                Logger.info(TAG, "onReject callbackNoCallingState");
                logoutAfterReject(activity);
            }
        });
    }

    /**
     * Shows the closing progress first so the user sees activity during the one-second wait and
     * the logout.
     */
    private void logoutAfterReject(BaseActivity activity) {
        showProgressDialog(activity);
        setBusy(false);
        sendDisableAgreementBroadcast();
    }

    /**
     * The broadcast is sent with a permission, so only receivers holding it get the disable
     * action. Logout then runs on the main thread one second later.
     */
    private void sendDisableAgreementBroadcast() {
        Logger.info(TAG,
                "sendBroadcast action:com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION");
        BroadcastUtils
                .sendBroadcastWithPermission(
                        new Intent("com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION"),
                        "com.huawei.skytone.permission.VSIM_BUSSINESS");
        Logger.info(TAG, "delay 1 s");
        mainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                logout();
            }
        }, 1000);
    }

    private void logout() {
        // The progress dialog is dismissed whether or not the logout succeeds; a failure also
        // shows a short toast.
        LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE, new LogoutEndListener() {

            @Override
            public void onLogoutEnd(boolean isSucc) {
                if (!isSucc) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.close_service_fail));
                }
                if (progressDialog != null) {
                    progressDialog.dismiss2();
                }
            }
        });
    }

    /**
     * The dialog is created once and reused, so its message and cancel setting are set only on
     * first use.
     */
    private void showProgressDialog(BaseActivity activity) {
        Logger.info(TAG, "showProgressDiaLog");
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog();
            progressDialog.setMessage3(ResUtils.getString5(R.string.closing_service)).allowCancel(false);
        }
        progressDialog.show2(activity);
    }

    /**
     * @return 获取弹窗状态
     */
    public static boolean isProtocolDialogShowing() {
        // Static so other screens can ask without the instance; it reflects only the dialogShowing
        // guard, not whether a dialog window is actually visible.
        return dialogShowing.get();
    }
}
