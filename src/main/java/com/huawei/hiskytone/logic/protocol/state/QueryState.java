/*
 * Decides whether the user must confirm changed protocol versions and moves the protocol state
 * machine to the dialog or finish state. A signed-in account is checked first against the stored
 * ProtocolVersionModel (signed account id, query account id, query time, branch id), then against
 * a remote sign-info query. With no account, the visitor path compares remote versions with the
 * local ones. When nothing needs signing, the stored model and the ProtocolRecordList are updated
 * and the machine finishes. Otherwise the state is set to dialog and PROTOCOL_UPDATED or
 * PROTOCOL_LOCAL_AGREED is posted asynchronously, with a Bundle carrying protocol ids, sign infos
 * and, when known, the account uid.
 */
package com.huawei.hiskytone.logic.protocol.state;

import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.DIALOG_STATE;
import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.FINISH_STATE;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.codevalueplatform.util.OsInfoUtil;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchData;
import com.huawei.hicloud.vsim.switches.SwitchDataList;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.protocol.ProtocolRequest;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionControl;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionModel;
import com.huawei.hiskytone.model.http.tms.response.SignInfo;
import com.huawei.hiskytone.privacy.VersionInfo;
import com.huawei.hiskytone.ui.privacystatement.view.PrivacyStatementActivity;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.VSimSupport;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.hms.network.networkkit.api.SplashParams;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.protocol.ProtocolRecordList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

class QueryState extends ProtocolState {
    private static final String TAG = "Protocol.QueryState";

    /**
     * Window in which an earlier query result is reused (24 hours in milliseconds).
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    protected QueryState() {
        super("query", 1);
    }

    @Override
    public void onEnter(StateContext context) {
        Logger2.info(TAG, "enter");
        // The query makes network requests, so it runs inline only off the UI thread; on the UI
        // thread it is submitted to the machine instead.
        if (!ThreadUtils.isUiThread()) {
            queryProtocolState(context);
            return;
        }
        context.getMachine().submit(() -> queryInBackground(context));
    }

    @Override
    public Bundle handleEvent(@NonNull final StateContext context, final ProtocolStateEvent event,
        final Bundle data) {
        return super.handleEvent(context, event, data);
    }

    /**
     * A missing stored model counts as changed. If the uid does not match the signed account id
     * under d.f, the stored query account id decides: empty means changed, otherwise it is
     * compared with the uid. Example: the model was signed by account A and later queried by B;
     * with B signed in this returns false, so B is not queried again inside 24 hours.
     */
    private boolean isAccountIdChanged(@NonNull HwAccount account) {
        Logger2.debug(TAG, "checkAccountIdChanged");
        ProtocolVersionModel protocolModel =
            ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        if (null == protocolModel) {
            return true;
        }

        if (!d.f(account.getUid(), protocolModel.getSignedAccountId())) {
            Logger2.debug(TAG, "account uid has changed");
            String queryAccountId = protocolModel.getQueryAccountId();
            if (StringUtils3.isEmpty(queryAccountId)) {
                return true;
            } else {
                Logger2.debug(TAG, "account queryAccountId not null.");
                return !d.f(account.getUid(), queryAccountId);
            }
        }

        return false;
    }

    /**
     * A missing stored model is treated the same as an empty signed account id.
     */
    private boolean isSignedAccountIdEmpty() {
        ProtocolVersionModel protocolModel =
            ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        if (null == protocolModel) {
            return true;
        }

        return StringUtils3.isEmpty(protocolModel.getSignedAccountId());
    }

    /**
     * A missing stored model returns false, so the offline path asks for all protocols to be
     * confirmed again.
     */
    private boolean isBranchIdSame() {
        Logger2.debug(TAG, "checkBranchId");
        ProtocolVersionModel protocolModel =
            ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        if (null == protocolModel) {
            return false;
        }
        // A different TermsUrls.getLegalVersion() value than the one stored at last sync means local versions belong to
        // another branch and must be re-confirmed.
        if (TermsUrls.getLegalVersion() != protocolModel.getBranchId()) {
            Logger2.info(TAG, "branch id has changed");
            return false;
        }
        return true;
    }

    /**
     * A missing model counts as expired. The bound is inclusive: a query stored exactly 86400000
     * ms ago is still fresh, one stored 86400001 ms ago is expired.
     */
    private boolean isQueryTimeExpired() {
        ProtocolVersionModel protocolModel =
            ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        if (null == protocolModel) {
            return true;
        }
        long nowTime = System.currentTimeMillis();
        if ((nowTime - protocolModel.getProtocolQueryTime()) <= ONE_DAY_MILLIS) {
            Logger2.debug(TAG, "query time interval less then 24 hours");
            return false;
        }

        return true;
    }

    /**
     * If the privacy statement screen is already on top, the machine just finishes. Otherwise the
     * top activity launches the splash target with CLEAR_TOP and is auto-finished, and the machine
     * waits in the dialog state; with no activity at all it finishes.
     */
    private void jumpToPrivacyStatement(StateContext context) {
        Logger2.info(TAG, "child grow up, jump to privacy statement");
        BaseActivity activity = ActivityStack.getBaseActivity();

        if (activity instanceof PrivacyStatementActivity) {
            Logger2.info(TAG,
                "child grow up, but current activity is PrivacyStatementActivity, no need jump to "
                    + "PrivacyStatement page");
            context.setState(FINISH_STATE);
            return;
        }
        if (activity != null) {
            SplashParams splashData = new SplashParams().setSplashIntent(new Intent());

            Launcher.of(activity).target(splashData).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).autoFinish()
                .launch();
            context.setState(DIALOG_STATE);
        } else {
            context.setState(FINISH_STATE);
        }
    }

    private void queryInBackground(StateContext context) {
        queryProtocolState(context);
    }

    /**
     * Applied to the stored model through ConfigurableFactory.update. Besides the copy call, it
     * stamps the query time and a d.b of the uid as query account id, so isAccountIdChanged and
     * isQueryTimeExpired see this account as already queried even if the dialog is never
     * confirmed.
     */
    private static void copyRemoteModel(HwAccount account, final ProtocolVersionModel protocol) {
        ProtocolVersionModel cloned =
            ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        protocol.copy(cloned);
        protocol.setProtocolQueryTime(System.currentTimeMillis());
        protocol.setQueryAccountId(d.b(account.getUid()));
    }

    /**
     * Merges the remote versions into the stored model and refreshes the query time. The signed
     * account id is written only when an account is given; the visitor path passes null and leaves
     * it as it was. Storing the current legal version as branch id lets isBranchIdSame pass later
     * while offline.
     */
    private static void updateLocalModel(ProtocolVersionModel remoteModel, HwAccount account,
        ProtocolVersionModel localModel) {
        ProtocolVersionControl.getInstance().mergeVersions(localModel, remoteModel);
        localModel.setProtocolQueryTime(System.currentTimeMillis());
        if (null != account) {
            localModel.setSignedAccountId(d.b(account.getUid()));
        }
        localModel.setBranchId(TermsUrls.getLegalVersion());
    }

    /**
     * Appends a record built from the remote model's four version numbers as strings, the true
     * flag, the remote branch id and the running app version name.
     */
    private static void insertLocalRecord(ProtocolVersionModel remoteModel, ProtocolRecordList list) {
        list.insertLatest(
            String.valueOf(remoteModel.getGlobalUserProtocolVer()),
            String.valueOf(remoteModel.getGlobalServerPrivacyVer()),
            String.valueOf(remoteModel.getUserProtocolVer()),
            String.valueOf(remoteModel.getServerPrivacyVer()),
            true,
            remoteModel.getBranchId(),
            OsInfoUtil.getAppVersionName()
        );
    }

    /**
     * Maps a visitor VersionInfo onto a SignInfo: code becomes the agreement type, timestamp the
     * latest version, name the country.
     */
    private static SignInfo toSignInfo(VersionInfo versionInfo) {
        return new SignInfo()
            .setAgrType(versionInfo.getCode())
            .setLatestVersion(versionInfo.getTimestamp())
            .setCountry(versionInfo.getName());
    }

    /**
     * Exactly one record counts as agreed unless its identifier is "visitor" (any case), so a
     * record written while signed out is not enough for an account. With several records, the
     * USERAGREEMENT switch for the current country code decides.
     */
    private boolean hasLocalPrivacyRecord() {
        SwitchManager switchManager = SwitchManager.get();
        SwitchDataList switchDataList = switchManager.getSwitchList(AppSwitchType.USERAGREEMENT);
        // 无本地记录
        if (switchDataList == null || CollectionUtils.isCollectionEmpty(switchDataList.getSwitchs())) {
            Logger2.debug(TAG, "local no privacy record");
            return false;
        }

        // 多条本地记录
        if (switchDataList.getSwitchs().size() > 1) {
            Logger2.debug(TAG, "local more than one record");
            return SwitchManager.get().isSwitchOn(AppSwitchType.USERAGREEMENT, false, CountryCodeProvider.get().getCountryCode());
        }

        String identifier = switchDataList.getSwitchs().get(0).getIdentifier();
        boolean isVisitor = "visitor".equalsIgnoreCase(identifier);
        Logger2.debug(TAG, "local one privacy record, is visitor: " + isVisitor);
        return !isVisitor;
    }

    /**
     * The state is switched before the event is posted asynchronously, so the event is handled
     * after the switch. The id list holds every VSim code and the view list is empty.
     */
    private void notifyLocalAgreed(StateContext context, @Nullable HwAccount account) {
        // 本地有同意记录，直接更新，后台上报
        context.setState(DIALOG_STATE);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("updated_protocol_id_list", VSimSupport.getVSimCodes());
        bundle.putParcelableArrayList("updated_protocol_view_list", new ArrayList<SignInfo>());
        if (null != account) {
            bundle.putString("updated_uid", account.getUid());
        }
        context.getMachine().handleEventAsync(ProtocolStateEvent.PROTOCOL_LOCAL_AGREED, bundle);
    }

    /**
     * A null or empty sign-info list yields an empty view list plus need_refresh_query_time set to
     * true; otherwise the given list is passed on.
     */
    private void notifyProtocolUpdated(StateContext context, @Nullable HwAccount account,
        ArrayList<Integer> changedProtocols, ArrayList<SignInfo> signInfoList) {
        // 需要弹框的协议版本
        context.setState(DIALOG_STATE);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("updated_protocol_id_list", changedProtocols);
        if (CollectionUtils.isCollectionEmpty(signInfoList)) {
            bundle.putParcelableArrayList("updated_protocol_view_list", new ArrayList<SignInfo>());
            bundle.putBoolean("need_refresh_query_time", true);
        } else {
            bundle.putParcelableArrayList("updated_protocol_view_list", signInfoList);
        }
        if (null != account) {
            bundle.putString("updated_uid", account.getUid());
        }
        context.getMachine().handleEventAsync(ProtocolStateEvent.PROTOCOL_UPDATED, bundle);
    }

    /**
     * The checks run in a fixed order: login, network, account, freshness, region, then the remote
     * query; each early exit either finishes or hands off to the dialog.
     */
    private void queryProtocolState(StateContext context) {
        // 检查基础服务开关是否开启
        if (!AuthGateway.get().isLoggedIn()) {
            Logger2.error(TAG, "basic service switch query failed");
            context.setState(FINISH_STATE);
            return;
        }
        // Offline, only a branch change is acted on, by asking for all protocol ids from VSimSupport.getVSimCodes()
        // to be confirmed again.
        if (!isNetworkAvailable()) {
            if (!isBranchIdSame()) {
                Logger2.debug(TAG, "checkBranchIdSame false");
                notifyProtocolUpdated(context, null, VSimSupport.getVSimCodes(), null);
                return;
            }
            context.setState(FINISH_STATE);
            return;
        }
        // Without a signed-in account only the visitor query is made.
        HwAccount account = getLoginAccount();
        if (account == null) {
            Logger2.debug(TAG, "account is null");
            queryVisitor(context);
            return;
        }
        // 如果不需要进行协议查询，直接返回

        if ((!isAccountIdChanged(account) && !isQueryTimeExpired())) {
            Logger2.debug(TAG, "uid same and less than 24 hour ");
            context.setState(FINISH_STATE);
            return;
        }

        if (VSimContext.getInstance().isSoutheastAsia()) {
            // 东南亚非服务区账号无需查询tms
            if (!CountryIssueService.get().isInServiceArea(account.getCountryCode())) {
                Logger2.debug(TAG, "account not in service area, do not check tms");
                context.setState(FINISH_STATE);
                return;
            }

            // 东南亚查询本地存储记录
            if (hasLocalPrivacyRecord()) {
                // A local agreement record here skips the remote query; every VSim code is sent
                // for confirmation and no uid is attached because the account is passed as null.
                notifyProtocolUpdated(context, null, VSimSupport.getVSimCodes(), null);
                return;
            }
        }

        // 查询协议
        ArrayList<SignInfo> signInfoList = ProtocolRequest.getInstance().querySignInfo(
            VSimSupport.getVSimCodes(), account);

        // 签约信息为空
        if (CollectionUtils.isCollectionEmpty(signInfoList)) {
            Logger2.info(TAG, "sign info array is null");
            if (isSignedAccountIdEmpty()) {
                Logger2.debug(TAG, "uid is null");
                notifyLocalAgreed(context, account);
                return;
            }
            if (isAccountIdChanged(account)) {
                Logger2.debug(TAG, "uid changed");
                notifyProtocolUpdated(context, account, VSimSupport.getVSimCodes(), null);
                return;
            }

            Logger2.debug(TAG, "last report failed, retry ");
            notifyLocalAgreed(context, account);
            return;
        }

        // 获取需要签约的协议
        ArrayList<Integer> needSignList = collectSignIds(signInfoList);

        // 存放本次查询的协议版本信息
        ProtocolVersionModel remoteVersion = buildVersionModel(signInfoList);
        Logger2.debug(TAG, "remoteVersion: " + remoteVersion.toString() + ", needSignList = "
            + Arrays.toString(needSignList.toArray()));

        // The child grow-up indicator is only honoured in the China region.
        final boolean isChildGrow =
            VSimContext.getInstance().isChina() && SkytoneSpManager.isChildGrowUpIndicator();
        // 协议未更新，直接更新本地记录
        if (CollectionUtils.isCollectionEmpty(needSignList)) {
            // syncLocalProtocol sets the finish state, and jumpToPrivacyStatement then replaces it
            // when the child indicator is set.
            syncLocalProtocol(context, account, remoteVersion);
            if (isChildGrow) {
                jumpToPrivacyStatement(context);
            }
            return;
        }

        // With no local versions recorded, pending protocols are accepted as a local agreement
        // instead of showing the dialog.
        if (ProtocolVersionControl.getInstance().isVersionEmpty()) {
            notifyLocalAgreed(context, account);
            return;
        }

        // For the child grow-up case, pending protocols are stored as synced and the privacy
        // statement screen is shown instead of the update dialog.
        if (isChildGrow) {
            syncLocalProtocol(context, account, remoteVersion);
            jumpToPrivacyStatement(context);
            return;
        }

        // Stamped before the dialog event, so a re-entry by the same account within 24 hours does
        // not query again even if the user never answers.
        ConfigurableFactory.getInstance().update(ProtocolVersionModel.class,
                localModel -> copyRemoteModel(account, localModel));

        // 有需要签约的协议，通知弹框更新协议
        notifyProtocolUpdated(context, account, needSignList, signInfoList);
    }

    /**
     * Only the 24-hour check guards the visitor query. An empty result finishes with nothing
     * stored. Otherwise remote versions are compared with the local ones: no difference syncs the
     * stored model with a null account, and any difference opens the dialog with the converted
     * sign infos and no uid.
     */
    private void queryVisitor(StateContext context) {
        Logger2.info(TAG, "queryVisitor");
        if (!isQueryTimeExpired()) {
            context.setState(FINISH_STATE);
            return;
        }
        ArrayList<VersionInfo> versionInfoList =
            ProtocolRequest.getInstance().queryVisitorSignInfo(VSimSupport.getVSimCodes());
        if (CollectionUtils.isCollectionEmpty(versionInfoList)) {
            Logger2.info(TAG, "version info array is null");
            context.setState(FINISH_STATE);
            return;
        }
        ProtocolVersionModel remoteVersion = buildVersionModelFromRecords(versionInfoList);
        Logger2.debug(TAG, "visitor remoteVersion: " + remoteVersion.toString());
        ArrayList<Integer> updatedProtocolIdList =
            ProtocolVersionControl.getInstance().compareWithLocalVersion(remoteVersion);
        // 协议未更新，直接更新本地记录
        if (CollectionUtils.isCollectionEmpty(updatedProtocolIdList)) {
            syncLocalProtocol(context, null, remoteVersion);
            return;
        }
        notifyProtocolUpdated(context, null, updatedProtocolIdList, toSignInfoList(versionInfoList));
    }

    /**
     * The versions model is updated before the record list, then the machine finishes.
     */
    private void syncLocalProtocol(StateContext context, HwAccount account, ProtocolVersionModel remoteVersion) {
        Logger2.info(TAG, "protocol no updated, sync local");
        // 更新本地协议版本号
        ConfigurableFactory.getInstance().update(ProtocolVersionModel.class,
                localModel -> updateLocalModel(remoteVersion, account, localModel));
        // 更新本地上报数据
        ConfigurableFactory.getInstance().update(ProtocolRecordList.class,
                list -> insertLocalRecord(remoteVersion, list));
        context.setState(FINISH_STATE);
    }

    /**
     * A null or empty input yields a new empty list, so the dialog bundle always gets a list.
     */
    private ArrayList<SignInfo> toSignInfoList(ArrayList<VersionInfo> versionInfoList) {
        return CollectionUtils.isCollectionEmpty(versionInfoList) ? new ArrayList<>()
            : versionInfoList.stream()
                .map(QueryState::toSignInfo)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
