/*
 * Registered as a TypedFactory for schema type 17, it turns a present-card deep link into jump
 * parameters for the next screen. create starts fetchRecords on the global executor, chains
 * buildCard onto its result and returns getResult of that chain. fetchRecords calls SkytoneFacade
 * with the deep link's order id. parseRecord rejects a non-zero code or a missing first record
 * with a toast, and buildCard picks JumpParams or CardJumpParams from the card and present
 * statuses. Every failure path yields a TaskResult with code 0 and a null value.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 赠送订单跳转路由界面的加载与构造
 */
@HubService(group = TypedFactory.class)
public class PresentCardDetailGenerator implements TypedFactory {
    private static final String TAG = "PresentCardDetailGenerator";
    private static final int PAGE_INDEX = 1;

    private AsyncTasks<Object> loadPresentCards(DeepLink deepLink) {
        // The fetch runs on GlobalExecutor, and buildCard is applied to the fetch's TaskResult.
        return AsyncTasks.submit(() -> fetchRecords(deepLink), GlobalExecutor.getInstance())
            .thenApply(result -> buildCard(result));
    }

    @Nullable
    private PresentCardRecord parseRecord(GetOrderRecordsRsp rsp) {
        // Any non-zero code is a failure. Codes 90000, 90006 and 90013 show the nererrot_tip_txt
        // toast and any other code shows get_present_card_failed; both cases return null.
        if (rsp.getCode() != 0) {
            Logger2.info(TAG, "presentCard record record req failed,code = " + rsp.getCode());
            if (rsp.getCode() == 90000 || rsp.getCode() == 90006 || rsp.getCode() == 90013) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            } else {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.get_present_card_failed));
            }
            return null;
        }
        // Only the record at index 0 is used, with null as the default.
        PresentCardRecord presentCardRecord = CollectionUtils.getListItemOrDefault(rsp.getPresentCardRecords(), 0,
            null);
        if (presentCardRecord == null) {
            Logger2.error(TAG, "PresentCardRecord is null");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.get_present_card_failed));
            return null;
        }
        return presentCardRecord;
    }

    private static GetOrderRecordsRsp fetchRecords(DeepLink deepLink) throws Exception {
        return SkytoneFacade.get().createOrder(null, 1, 13,
            PAGE_INDEX, 100, null, deepLink.getOrderId());
    }

    private AsyncTasks.TaskResult<Object> buildCard(AsyncTasks.TaskResult<GetOrderRecordsRsp> result) {
        // A null response gives the same code 0 as a success but a null value, so callers must
        // tell the cases apart by the value.
        final GetOrderRecordsRsp rsp = CallResults.getResult2(result, null);
        if (rsp == null) {
            return new AsyncTasks.TaskResult<>(0, null);
        }
        PresentCardRecord presentCardRecord = parseRecord(rsp);
        // record为空时返回空结果
        if (presentCardRecord == null) {
            return new AsyncTasks.TaskResult<>(0, null);
        }
        Object jumpParams;
        // Examples: card status 1 with present status 2 gives JumpParams; card status 1 with
        // present status 0 gives CardJumpParams with jumpFrom 4; card status 3 gives JumpParams
        // whatever the present status.
        if (presentCardRecord.getCardStatus() == 0
            || presentCardRecord.getCardStatus() == 1
            || presentCardRecord.getCardStatus() == 5) {
            if (presentCardRecord.getPresentStatus() == 2) {
                // In every branch the record travels as a JSON string, not as an object.
                jumpParams = new JumpParams().setNeedReturnMain(true)
                                             .setPresentCardRecord(JsonUtils.toJson(presentCardRecord));
            } else {
                jumpParams = new CardJumpParams().setCardData(JsonUtils.toJson(presentCardRecord))
                                                 .setJumpFrom(4);
            }
        } else {
            jumpParams = new JumpParams().setNeedReturnMain(true)
                                         .setPresentCardRecord(JsonUtils.toJson(presentCardRecord));
        }
        return new AsyncTasks.TaskResult<>(0, jumpParams);
    }

    @Override
    public boolean matches(String schemaUriType, DeepLink deepLink) {
        // Only the exact string "17" matches; the deep link is not inspected.
        return "17".equals(schemaUriType);
    }

    @Override
    public Object create(DeepLink deepLink, String schemaUriType, ViewModelEx vm) {
        return loadPresentCards(deepLink).getResult();
    }
}
