/*
 * Base class for every protocol flow state, holding the steps they share. Subclasses write
 * agreement or refusal records into the ProtocolRecordList config and update the
 * ProtocolVersionModel config. They build version models from server sign data or stored records,
 * check the network and show the protocol-change dialog. recordLocalAgree both sets the agreement
 * switches and raises RECORD_SUCCEEDED on the machine, so it must run after the caller has moved
 * to the record state. Each state instance keeps its own cached dialog.
 */
package com.huawei.hiskytone.logic.protocol.state;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import com.huawei.codevalueplatform.util.OsInfoUtil;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionChangeDialog;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionModel;
import com.huawei.hiskytone.model.http.tms.response.SignInfo;
import com.huawei.hiskytone.privacy.VersionInfo;
import com.huawei.hiskytone.ui.account.view.AccountWindowActivity;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.protocol.ProtocolRecord;
import com.huawei.skytone.protocol.ProtocolRecordList;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;

/**
 * 协议流程基类
 *
 */
class ProtocolState extends State<ProtocolStateEvent> {
    private static final String TAG = "ProtocolState";
    // 缓存弹窗
    private ProtocolVersionChangeDialog protocolDialog;

    protected ProtocolState(String s, int id) {
        super(s, id);
    }

    protected void recordLocalDisagree(StateContext context, Bundle data) {
        Logger.info(TAG, "recordDisagreeLocal start");
        // With no bundle, or no "local_version_model" entry, nothing is recorded.
        if (data != null && data.containsKey("local_version_model")) {
            ProtocolVersionModel versionModel =  data.getParcelable("local_version_model");
            if (versionModel != null) {
                Logger.debug(TAG, "recordDisagreeLocal insertProtocolRecord");
                // The last argument is false, so the record is stored as a refusal of the versions
                // held in the model.
                insertProtocolRecord(versionModel, false);
            }
        }
    }

    protected void recordLocalAgree(StateContext context, Bundle data) {
        Logger.info(TAG, "recordLocal");
        // 记录本地已经签署信息
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        boolean vSimSupported = VSimContext.getInstance().isSoutheastAsia();
        if (vSimSupported) {
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, "visitor");
        }
        if (VSimManager2.getInstance().isInitialized()) {
            // Missing switch keys are passed on as empty strings rather than null.
            Map<String, String> map = SwitchManager.get().getSwitches();
            VSimManager2.getApi().isAvailableForStrategy(map.getOrDefault(AppSwitchType.USERAGREEMENT.getKeyName(), ""),
                    map.getOrDefault(AppSwitchType.ALLOWBACKGROUNDSERVICE.getKeyName(), ""), false);
            Logger.info(TAG, "saveSkytoneAgreement after vsim initialized, allow: " + true);
        }
        // The version model is updated before RECORD_SUCCEEDED is raised, so handlers of that
        // event already see the new branch and account fields.
        ConfigurableFactory.getInstance().update(ProtocolVersionModel.class,
                versionModel -> updateModelFromBundle(data, versionModel));
        // The same bundle is passed on, so the next state gets the uid and refresh flags set by
        // the caller.
        context.getMachine().handleEventSync(ProtocolStateEvent.RECORD_SUCCEEDED, data);
        if (vSimSupported) {
            EventDispatcher.getInstance().notifyEvent(152, null);
        }
    }

    private void updateModelFromBundle(Bundle data, ProtocolVersionModel versionModel) {
        // The branch always takes the current legal version, even when data is null.
        versionModel.setBranchId(TermsUrls.getLegalVersion());
        if (data != null) {
            // A missing "updated_uid" is passed to d.b as an empty string.
            versionModel.setSignedAccountId(d.b(data.getString("updated_uid", "")));
            if (data.getBoolean("need_refresh_query_time", false)) {
                Logger.debug(TAG, "need refresh query time and insert protocol record");
                versionModel.setProtocolQueryTime(System.currentTimeMillis());
                // Only a refreshed query time adds an agreement record, built from the version
                // fields already stored in the model.
                insertProtocolRecord(versionModel, true);
            }
        }
    }

    protected HwAccount getLoginAccount() {
        if (AccountService2.get().isLogin()) {
            Logger.info(TAG, "User login successing!");
            // Waits on the account future with a bound of 10000, so this call can block; when not
            // logged in it returns null at once.
            return AccountService2.get().getAccountFutureSafe().get(10000);
        }
        return null;
    }

    /**
     * Null entries and entries that need no signing are skipped, and order and duplicates are
     * kept. Example: entries of type 261 (needs sign), null, and 10104 (no sign needed) give
     * [261].
     */
    protected ArrayList<Integer> collectSignIds(@NonNull List<SignInfo> signInfos) {
        ArrayList<Integer> supportSignIds = new ArrayList<>();
        signInfos.forEach(signInfo -> addSignInfoId(supportSignIds, signInfo));
        return  supportSignIds;
    }

    /**
     * Each sign entry fills the version field that its agreement type selects; unknown types are
     * ignored and a later entry of the same type overwrites an earlier one.
     */
    protected ProtocolVersionModel buildVersionModel(@NonNull List<SignInfo> signInfos) {
        ProtocolVersionModel model = new ProtocolVersionModel();
        model.setBranchId(TermsUrls.getLegalVersion());
        model.setProtocolQueryTime(System.currentTimeMillis());
        // 遍历返回的签署协议信息
        signInfos.forEach(signInfo -> applySignInfo(model, signInfo));
        return model;
    }

    /**
     * Unlike buildVersionModel, no branch is set up front; it comes only from records whose code
     * sets it, and their timestamps are used as versions.
     */
    protected ProtocolVersionModel buildVersionModelFromRecords(@NonNull List<VersionInfo> reportParams) {
        ProtocolVersionModel model = new ProtocolVersionModel();
        model.setProtocolQueryTime(System.currentTimeMillis());
        reportParams.forEach(reportParam -> applyRecordInfo(model, reportParam));
        return model;
    }

    private void insertProtocolRecord(@NonNull ProtocolVersionModel versionModel, boolean isAgree) {
        Logger.info(TAG, "insertProtocolRecord start");
        ProtocolRecord protocolRecord = new ProtocolRecord();
        // Versions are stored as decimal strings; the branch below comes from the current legal
        // version, not from the model's own branch.
        protocolRecord.setGlobalProtocolVersion(String.valueOf(versionModel.getGlobalUserProtocolVer()));
        protocolRecord.setGlobalPrivacyVersion(String.valueOf(versionModel.getGlobalServerPrivacyVer()));
        protocolRecord.setProtocolVersion(String.valueOf(versionModel.getUserProtocolVer()));
        protocolRecord.setPriavcyVersion(String.valueOf(versionModel.getServerPrivacyVer()));
        protocolRecord.setBranchId(TermsUrls.getLegalVersion());
        // The insert runs inside the config update callback so the list change is made through
        // ConfigurableFactory.
        ConfigurableFactory.getInstance().update(ProtocolRecordList.class, protocolRecordList ->
                insertRecordLatest(protocolRecord, isAgree, protocolRecordList));
    }

    /**
     * The app version name is read when the config update applies the insert, not when the record
     * is built.
     */
    private static void insertRecordLatest(ProtocolRecord protocolRecord, boolean isAgree, ProtocolRecordList protocolRecordList) {
        protocolRecordList.insertLatest(protocolRecord.getGlobalProtocolVersion(),
                protocolRecord.getGlobalPrivacyVersion(), protocolRecord.getProtocolVersion(),
                protocolRecord.getPriavcyVersion(), isAgree,
                protocolRecord.getBranchId(), OsInfoUtil.getAppVersionName());
    }

    private static void addSignInfoId(ArrayList<Integer> supportSignIds, SignInfo signInfo) {
        if (signInfo != null && signInfo.isNeedSign()) {
            supportSignIds.add(signInfo.getAgrType());
        }
    }

    /**
     * Type codes with no branch here leave the model unchanged.
     */
    private static void applySignInfo(ProtocolVersionModel model, SignInfo signInfo) {
        if (signInfo == null) {
            return;
        }
        long versionId = signInfo.getLatestVersion();
        if (signInfo.getAgrType() == 10042) {
            model.setGlobalUserProtocolVer(versionId);
        } else if (signInfo.getAgrType() == 10043) {
            model.setGlobalServerPrivacyVer(versionId);
        } else if (signInfo.getAgrType() == 261) {
            model.setUserProtocolVer(versionId);
        } else if (signInfo.getAgrType() == 10104) {
            model.setServerPrivacyVer(versionId);
        } else if (signInfo.getAgrType() == 10000) {
            model.setCbgPrivacyVer(signInfo.getLatestVersion());
        }
    }

    private static void applyRecordInfo(ProtocolVersionModel model, VersionInfo recordInfo) {
        if (recordInfo == null) {
            return;
        }
        // A record's timestamp becomes the version value for whichever field its code selects.
        long versionId = recordInfo.getTimestamp();
        if (recordInfo.getCode() == 10042) {
            // Two codes also set the branch from the record type, so when both appear the later
            // record in the list decides the branch.
            model.setBranchId(recordInfo.getType());
            model.setGlobalUserProtocolVer(versionId);
        } else if (recordInfo.getCode() == 10043) {
            model.setGlobalServerPrivacyVer(versionId);
        } else if (recordInfo.getCode() == 261) {
            model.setBranchId(recordInfo.getType());
            model.setUserProtocolVer(versionId);
        } else if (recordInfo.getCode() == 10104) {
            model.setServerPrivacyVer(versionId);
        } else if (recordInfo.getCode() == 10000) {
            model.setCbgPrivacyVer(recordInfo.getTimestamp());
        }
    }

    @Override
    public Bundle handleEvent(@NonNull StateContext context, ProtocolStateEvent event, Bundle data) {
        return new Bundle();
    }

    protected boolean isNetworkAvailable() {
        Logger.debug(TAG, "checkNetwork");
        // A network counts only if it is connected and is not the VSim master network; either
        // check failing returns false.
        if (!NetworkUtils2.isNetworkConnected()) {
            Logger.debug(TAG, "network not connected");
            return false;
        }

        if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            Logger.debug(TAG, "master network");
            return false;
        }
        return true;
    }

    protected void popupProtocolUpdateDialog(Bundle data, StateContext context) {
        Logger.debug(TAG, "popup protocol update dialog");
        // Without a bundle no dialog can be built, so the flow moves to the finished state instead
        // of waiting.
        if (data == null) {
            Logger.error(TAG, "bundle is null");
            context.setState(ProtocolStateMachine.FINISH_STATE);
            return;
        }
        if (protocolDialog == null) {
            protocolDialog = new ProtocolVersionChangeDialog(data);
        }
        Activity currentActivity = getShowProtocolActivity();
        // A null activity also fails this check, so no top activity ends the flow in the finished
        // state.
        if (currentActivity instanceof ViewModelStoreOwner) {
            // Showing goes to the UI thread because this method may be called from the state
            // machine's thread.
            ThreadUtils.runOnUiThread(() -> showProtocolDialog(currentActivity));
        } else {
            Logger.info(TAG, "currentActivity can not cast to ViewModelStoreOwner");
            context.setState(ProtocolStateMachine.FINISH_STATE);
        }
    }

    private void showProtocolDialog(Activity currentActivity) {
        ViewModelEx viewModel =
                ViewModelProviderEx.of((ViewModelStoreOwner)currentActivity).get(ViewModelEx.class);
        // Skipping a dialog that is already showing keeps repeated popup calls from stacking it.
        if (protocolDialog != null && !protocolDialog.isShowing()) {
            viewModel.show(protocolDialog);
        }
    }

    /**
     * 获取用来显示弹窗的top activity
     */
    private Activity getShowProtocolActivity() {
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (activity == null) {
            Logger.error(TAG, "getShowProtocolActivity, current activity is null");
            return null;
        }
        // The account window is not used to host the dialog; the nearest other activity is taken
        // instead.
        if (activity instanceof AccountWindowActivity) {
            Logger.info(TAG, "getShowProtocolActivity, cast to be AccountWindowActivity");
            List<Activity> activities = ActivityStack.getActivities();
            if (CollectionUtils.isCollectionEmpty(activities)) {
                Logger.error(TAG, "getShowProtocolActivity, do not have any activities");
                return null;
            }
            // Walks from the last entry back. If every entry is an account window, the loop ends
            // and the original account window is returned.
            for (int idx = activities.size(); idx > 0; --idx) {
                if (activities.get(idx - 1) instanceof AccountWindowActivity) {
                    continue;
                } else {
                    return activities.get(idx - 1);
                }
            }
        }
        return activity;
    }
}
