/*
 * Turns a list of agreement type ids into query or sign requests and sends them through
 * MessageRequestService. querySignInfo serves a signed-in account, queryVisitorSignInfo needs no
 * account and takes the country from AccountService2, and reportSignInfo marks each id as agreed.
 * Each id becomes one request entry built by a helper. Id 10000 is sent without a branch id, while
 * every other id carries TermsUrls.getLegalVersion(). On empty ids or a null response, the methods
 * return an empty list or false rather than null.
 */
package com.huawei.hiskytone.logic.protocol;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.http.tms.messge.QueryAgreementResponse;
import com.huawei.hiskytone.http.tms.messge.SignInfoResponse;
import com.huawei.hiskytone.model.http.tms.response.SignInfo;
import com.huawei.hiskytone.privacy.VersionInfo;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.MessageRequestService;
import com.huawei.hms.network.networkkit.api.SignAgreementInfo;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import com.huawei.hms.network.networkkit.api.AgreementSignInfo;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 协议接口调用
 *
 */
public class ProtocolRequest {
    private static final String PROTOCOL_REQUEST_TAG = "ProtocolRequest";

    private ProtocolRequest() {
    }

    private String getCountryCode() {
        return AccountService2.get().getCountryCode();
    }

    /**
     * A single eagerly created instance is shared; the private constructor prevents others.
     */
    private static final ProtocolRequest INSTANCE = new ProtocolRequest();

    public static ProtocolRequest getInstance() {
        return INSTANCE;
    }

    private String getLangValue() {
        Logger2.debug(PROTOCOL_REQUEST_TAG, "currentLang ：" + FrameworkUtils.getCurrentLanguage());

        String langValue;
        // Language is reduced to two values: any Chinese setting gives zh_CN and every other
        // language gives en_US. Only reportSignInfo uses this value.
        if (FrameworkUtils.isChineseLanguage()) {
            langValue = "zh_CN";
        } else {
            langValue = "en_US";
        }
        Logger2.debug(PROTOCOL_REQUEST_TAG, "langValue ： " + langValue);

        return langValue;
    }

    /**
     * Agreement 10000 is queried without the TermsUrls.getLegalVersion() value, while every other id gets it. The same
     * rule appears in the visitor and sign builders below.
     */
    private static void addQueryInfo(HwAccount account, List<SignAgreementInfo> queryInfoList, Integer id) {
        // The country here comes from the account, whereas visitor entries take it from
        // AccountService2.
        SignAgreementInfo queryInfo = new SignAgreementInfo().setAgrType(id).setCountry(account.getCountryCode());
        if (id.intValue() != 10000) {
            queryInfo.setBranchId(TermsUrls.getLegalVersion());
        }
        queryInfoList.add(queryInfo);
    }

    private void addVisitorQueryInfo(List<SignAgreementInfo> queryInfoList, Integer id) {
        // There is no account argument here, so the country code comes from AccountService2.
        SignAgreementInfo queryInfo = new SignAgreementInfo().setAgrType(id).setCountry(getCountryCode());
        if (id.intValue() != 10000) {
            queryInfo.setBranchId(TermsUrls.getLegalVersion());
        }
        queryInfoList.add(queryInfo);
    }

    private static void addSignInfo(HwAccount account, String langValue, List<AgreementSignInfo> boxList, Integer id) {
        // Each entry is marked agreed and carries the account's country and the reduced language
        // value.
        AgreementSignInfo agreementSignInfo = new AgreementSignInfo()
                .withAgrType(id)
                .withAgreed(true)
                .withCountry(account.getCountryCode())
                .withLanguage(langValue);
        if (id.intValue() != 10000) {
            agreementSignInfo.withBranchId(TermsUrls.getLegalVersion());
        }
        boxList.add(agreementSignInfo);
    }

    @WorkerThread
    @NonNull
    public ArrayList<SignInfo> querySignInfo(List<Integer> ids, HwAccount account) {
        Logger2.debug(PROTOCOL_REQUEST_TAG, "query");
        // Empty ids return an empty list without sending a request.
        if (CollectionUtils.isCollectionEmpty(ids)) {
            return new ArrayList<SignInfo>();
        }

        List<SignAgreementInfo> queryInfoList = new ArrayList<>();
        // One entry is built per id, in list order; a repeated id produces a repeated entry.
        ids.forEach(id -> addQueryInfo(account, queryInfoList, id));

        Logger2.debug(PROTOCOL_REQUEST_TAG, "queryInfoList: " + queryInfoList);
        // The account's access token is sent with the query. The visitor query sends none.
        SignInfoResponse rsp = MessageRequestService.getService().requestMessages(queryInfoList, account.getAccessToken());

        if (rsp == null) {
            Logger2.debug(PROTOCOL_REQUEST_TAG, "rsp is null");
            return new ArrayList<>();
        }
        // In China, every non-null response rewrites the indicator. It is true only when the
        // account is not a child and the response indicates grow-up signing, otherwise it is
        // false.
        if (VSimContext.getInstance().isChina()) {
            SkytoneSpManager.setChildGrowUpIndicator(!account.isChild() && rsp.isGrowUpSignIndicated());
        }
        // The response array is copied into a new mutable ArrayList to match the declared return
        // type.
        return Arrays.stream(rsp.getSignInfos()).collect(Collectors.toCollection(ArrayList::new));
    }

    @WorkerThread
    @NonNull
    public ArrayList<VersionInfo> queryVisitorSignInfo(List<Integer> ids) {
        Logger2.debug(PROTOCOL_REQUEST_TAG, "queryVisitor");
        if (CollectionUtils.isCollectionEmpty(ids)) {
            return new ArrayList<VersionInfo>();
        }

        List<SignAgreementInfo> queryInfoList = new ArrayList<>();
        ids.forEach(id -> addVisitorQueryInfo(queryInfoList, id));

        Logger2.debug(PROTOCOL_REQUEST_TAG, "queryInfoList: " + queryInfoList);
        // The visitor query goes through requestPayload with no access token.
        QueryAgreementResponse rsp = MessageRequestService.getService().requestPayload(queryInfoList);

        if (rsp == null) {
            Logger2.debug(PROTOCOL_REQUEST_TAG, "rsp is null");
            return new ArrayList<>();
        }
        return Arrays.stream(rsp.getAgreements()).collect(Collectors.toCollection(ArrayList::new));
    }

    @WorkerThread
    public boolean reportSignInfo(@Nullable List<Integer> ids, @NonNull HwAccount account) {
        Logger2.debug(PROTOCOL_REQUEST_TAG, "report");
        if (CollectionUtils.isCollectionEmpty(ids)) {
            return false;
        }

        List<AgreementSignInfo> signInfoList = new ArrayList<>();
        // The language is computed once and reused for every entry in the batch.
        String langValue = getLangValue();

        ids.forEach(id -> addSignInfo(account, langValue, signInfoList, id));
        Logger2.debug(PROTOCOL_REQUEST_TAG, "signInfoList: " + signInfoList);

        if (CollectionUtils.isCollectionEmpty(signInfoList)) {
            Logger2.error(PROTOCOL_REQUEST_TAG, "signInfoList is null");
            return false;
        }

        SkytoneResponse skytoneResponse = MessageRequestService.getService().requestMessageList(signInfoList, account.getAccessToken());
        if (skytoneResponse == null) {
            return false;
        }
        // The report succeeds only when the response code is 0; a null response or any other code
        // gives false.
        return skytoneResponse.getCode() == 0;
    }
}
