/*
 * Waits for the user's answer to the protocol dialog and turns an agreement into stored versions
 * and a protocol record. Both agreement events move the machine to the record state before any
 * work; disagreement or leaving the dialog finishes, PROTOCOL_UPDATED shows the dialog, and
 * creating the main activity sends the machine back to the check state. After recording,
 * RECORD_SUCCEEDED is handled synchronously with the same bundle, so the next step gets the
 * protocol id list.
 */
package com.huawei.hiskytone.logic.protocol.state;

import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.CHECK_STATE;
import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.FINISH_STATE;
import static com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine.RECORD_STATE;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.codevalueplatform.util.OsInfoUtil;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionControl;
import com.huawei.hiskytone.logic.protocol.ProtocolVersionModel;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.secure.android.common.encrypt.hash.d;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.state.StateContext;
import com.huawei.skytone.protocol.ProtocolRecord;
import com.huawei.skytone.protocol.ProtocolRecordList;

import java.util.ArrayList;

class SignState extends ProtocolState {

    private static final String TAG = "Protocol.SignState";

    protected SignState() {
        super("sign", 2);
    }

    /**
     * Entering does nothing; all work waits for the dialog's events.
     */
    @Override
    public void onEnter(StateContext context) {
    }

    @Override
    public Bundle handleEvent(@NonNull final StateContext context, final ProtocolStateEvent event,
        final Bundle data) {
        switch (event) {
            case PROTOCOL_AGREED:
                // 根据协议ID列表更新协议记录
                context.setState(RECORD_STATE);
                recordSignedProtocol(context, data);
                break;

            case PROTOCOL_LOCAL_AGREED:
                context.setState(RECORD_STATE);
                recordLocalAgree(context, data);
                break;

            case PROTOCOL_DISAGREED:
            case DLG_EXIT:
                context.setState(FINISH_STATE);
                break;

            case PROTOCOL_UPDATED:
                popupProtocolUpdateDialog(data, context);
                break;

            case CREATE_MAIN_ACTIVITY:
                context.setState(CHECK_STATE);
                break;

            default:
                break;
        }
        return super.handleEvent(context, event, data);
    }

    /**
     * Builds a model from the signed infos and merges it into the stored one, then copies the
     * merged four versions into the record as strings. Both record and model are tagged with the
     * current legal version; the model also gets a d.b of updated_uid as signed account id and a
     * fresh query time. It fills localRecord, so it has to run before insertSignRecord.
     */
    private void applySignResult(ArrayList signInfoList, ProtocolRecord localRecord, Bundle data,
        ProtocolVersionModel localProtocol) {
        ProtocolVersionModel signedProtocol = buildVersionModel(signInfoList);
        ProtocolVersionControl.getInstance().mergeVersions(localProtocol, signedProtocol);
        localRecord.setGlobalProtocolVersion(String.valueOf(localProtocol.getGlobalUserProtocolVer()));
        localRecord.setGlobalPrivacyVersion(String.valueOf(localProtocol.getGlobalServerPrivacyVer()));
        localRecord.setProtocolVersion(String.valueOf(localProtocol.getUserProtocolVer()));
        localRecord.setPriavcyVersion(String.valueOf(localProtocol.getServerPrivacyVer()));
        localRecord.setBranchId(TermsUrls.getLegalVersion());
        localProtocol.setSignedAccountId(d.b(data.getString("updated_uid")));
        localProtocol.setProtocolQueryTime(System.currentTimeMillis());
        localProtocol.setBranchId(TermsUrls.getLegalVersion());
        Logger2.debug(TAG, "sign version: " + localProtocol);
    }

    /**
     * Appends the record filled by applySignResult, with the true flag and the running app version
     * name.
     */
    private static void insertSignRecord(ProtocolRecord localRecord, ProtocolRecordList list) {
        list.insertLatest(
            localRecord.getGlobalProtocolVersion(),
            localRecord.getGlobalPrivacyVersion(),
            localRecord.getProtocolVersion(),
            localRecord.getPriavcyVersion(),
            true,
            localRecord.getBranchId(),
            OsInfoUtil.getAppVersionName()
        );
    }

    /**
     * A null bundle or missing view list returns with no update and no RECORD_SUCCEEDED, leaving
     * the machine in the record state set by the caller.
     */
    private void recordSignedProtocol(StateContext context, final Bundle data) {
        Logger2.info(TAG, "record");
        if (null == data) {
            Logger2.error(TAG, "bundle is null");
            return;
        }

        ArrayList signInfoList =
            data.getParcelableArrayList("updated_protocol_view_list");
        if (null == signInfoList) {
            Logger2.info(TAG, "signInfoList is null");
            return;
        }

        // 组装协议记录
        final ProtocolRecord localRecord = new ProtocolRecord();
        // 存本地协议版本和更新时间
        ConfigurableFactory.getInstance().update(ProtocolVersionModel.class,
                localProtocol -> applySignResult(signInfoList, localRecord, data, localProtocol));
        // 存根据查询的结果，生成协议版本记录并入库
        ConfigurableFactory.getInstance().update(ProtocolRecordList.class,
                list -> insertSignRecord(localRecord, list));
        // Handled synchronously so the next step starts within this same call, reusing the bundle
        // with its protocol id list.
        context.getMachine().handleEventSync(ProtocolStateEvent.RECORD_SUCCEEDED, data);
    }
}
