/*
 * Present-card query service registered with the service hub for the China region. Every query
 * goes through SkytoneFacade.getOrderRecords with record type 3. The three list methods differ
 * only in the record state they pass (14, 13 or 10). They share fetchRecords, which wraps the
 * response into a CommonResult of PresentCardResult, and each then logs the page, code, record
 * count and total. queryPresentCards instead looks up records by card id and returns only the
 * first match.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

@HubService(group = PresentCardService.class) @HiSkyToneFlavor(region = Region.CHINA) public class PresentCardRecordServiceImpl implements PresentCardService {
    private static final String LOG_TAG = "GetRecordServiceImpl";

    public PresentCardRecordServiceImpl() {
        super();
    }

    /**
     * Builds the paged result for one record state. The first argument and the last two facade
     * arguments are always null, and only type, state, page and size vary.
     */
    private CommonResult<PresentCardResult> fetchRecords(int recordType, int recordState, int page, int size) {
        GetOrderRecordsRsp response = SkytoneFacade.get().getOrderRecords(null, recordType, recordState, page, size, null, null);
        CommonResult<PresentCardResult> result = new CommonResult<PresentCardResult>();
        if(response == null) {
            Logger.warn("GetRecordServiceImpl", "getPresentCardRecords- GetOrderRecordsRsp null");
            // A null response still gets an empty PresentCardResult as data, though no code is
            // set. As a result, getData() is non-null on both branches, and the callers' log lines
            // read it without a check.
            result.setData(new PresentCardResult());
        }
        else {
            result.setCode(response.getCode());
            PresentCardResult records = new PresentCardResult();
            // Records are copied as returned, while count comes from getTotal rather than from the
            // size of this page's list.
            records.setRecords(response.getPresentCardRecords());
            records.setCount(response.getTotal());
            result.setData(records);
        }

        return result;
    }

    @Override
    public CommonResult<PresentCardRecord> queryPresentCards(String cardId) {
        // An empty card id skips the network call and returns a result with neither code nor data
        // set.
        if(StringUtils3.isEmpty(cardId)) {
            Logger.warn("GetRecordServiceImpl", "call: cardId is empty");
            return new CommonResult<PresentCardRecord>();
        }

        // Uses record type 3 with the same state 13 as getAvailableCards, and fetches
        // page 1 with up to 100 records.
        GetOrderRecordsRsp response = SkytoneFacade.get().getOrderRecords(null, 3, 13, 1, 100, null, cardId);
        // A null response also returns a fresh result, which cannot be told apart from the
        // empty-id case.
        if(response == null) {
            Logger.warn("GetRecordServiceImpl", "call: orderRecordsRsp is null");
            return new CommonResult<PresentCardRecord>();
        }

        CommonResult<PresentCardRecord> result = new CommonResult<PresentCardRecord>();
        result.setCode(response.getCode());
        List records = response.getPresentCardRecords();
        // When the list is empty, the response code is kept but data stays unset.
        if(CollectionUtils.isCollectionEmpty(records)) {
            Logger.warn("GetRecordServiceImpl", "call: presentCardRecords is empty");
            return result;
        }

        // Several matches are only logged at debug level, and the first record in list order is
        // returned.
        if(records.size() > 1) {
            Logger.debug("GetRecordServiceImpl", "call: size: " + records.size());
        }

        result.setData((PresentCardRecord) records.get(0));
        return result;
    }

    @Override
    @NonNull public CommonResult<PresentCardResult> getExpiredCards(int page, int size) {
        Logger.info("GetRecordServiceImpl", "getHistoryPresentCardRecords start, Page:" + page + ",size:" + size);
        // Fetches with state 14. The closing log reads getData() directly and relies on
        // fetchRecords setting it on every path.
        CommonResult<PresentCardResult> result = this.fetchRecords(3, 14, page, size);
        StringBuilder message = new StringBuilder();
        message.append("getHistoryPresentCardRecords end, Page:");
        message.append(page);
        message.append(",size:");
        message.append(size);
        message.append(",code:");
        message.append(result.getCode());
        message.append(" ,Records size:");
        // Logs the number of records on this page next to the server total, e.g. a page of size 20
        // could log Records size: 20 total: 45.
        message.append(CollectionUtils.sizeOfCollection(result.getData().getRecords()));
        message.append(" total:");
        message.append(result.getData().getCount());
        Logger.info("GetRecordServiceImpl", message.toString());
        return result;
    }

    @Override
    @NonNull public CommonResult<PresentCardResult> getAvailableCards(int page, int size) {
        Logger.info("GetRecordServiceImpl", "getAvailablePresentCardRecords start, Page:" + page + ",size:" + size);
        // Same flow as getExpiredCards but with state 13, the state queryPresentCards also uses.
        CommonResult<PresentCardResult> result = this.fetchRecords(3, 13, page, size);
        StringBuilder message = new StringBuilder();
        message.append("getAvailablePresentCardRecords end, Page:");
        message.append(page);
        message.append(",size:");
        message.append(size);
        message.append(",code:");
        message.append(result.getCode());
        message.append(" ,Records size:");
        message.append(CollectionUtils.sizeOfCollection(result.getData().getRecords()));
        message.append(" total:");
        message.append(result.getData().getCount());
        Logger.info("GetRecordServiceImpl", message.toString());
        return result;
    }

    @Override
    public CommonResult<PresentCardResult> getCards(int page, int size) {
        Logger.info("GetRecordServiceImpl", "getAvailableCashPresentCardRecords start, Page:" + page + ",size:" + size);
        // Same flow again with state 10. This method lacks the NonNull marker of the two above,
        // yet fetchRecords sets data in every case here too.
        CommonResult<PresentCardResult> result = this.fetchRecords(3, 10, page, size);
        StringBuilder message = new StringBuilder();
        message.append("getAvailableCashPresentCardRecords end, Page:");
        message.append(page);
        message.append(",size:");
        message.append(size);
        message.append(",code:");
        message.append(result.getCode());
        message.append(" ,Records size:");
        message.append(CollectionUtils.sizeOfCollection(result.getData().getRecords()));
        message.append(" total:");
        message.append(result.getData().getCount());
        Logger.info("GetRecordServiceImpl", message.toString());
        return result;
    }
}
