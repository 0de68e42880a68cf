/*
 * Declares the hotel search calls that the search pages use. The static get() resolves the
 * registered implementation through ServiceLocator. Callers then start a country-and-conditions
 * search or a keyword search and receive the outcome through a ResultListener. Only query also
 * hands back a Future of the response; b and queryByKeyword report through the listener alone.
 * quit ends the implementation's worker thread. ResultListener's one-argument onError funnels
 * message-only failures into the three-argument form.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Hotel query service of the search pages: searches by country and conditions, or by keyword on a
 * single worker thread.
 */
public interface HotelQueryService {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static HotelQueryService get() {
        // Looks the implementation up on every call instead of caching it, so whatever
        // ServiceLocator has registered at that moment is returned.
        return ServiceLocator.getService(HotelQueryService.class);
    }

    /**
     * Searches on a new thread.
     *
     * @param type search type
     * @param countryCode country code
     * @param acsPlmnCount plmn count of the acs
     * @param countryName country name
     * @param searchConditionsList conditions
     * @param supportMultipleCountry if support multiple country
     * @param resultListener listener
     * @return the future of the response
     */
    Future<SearchResultRsp> query(int type, String countryCode, int acsPlmnCount, String countryName,
        List<SearchCondition> searchConditionsList, int supportMultipleCountry, ResultListener<SearchResultRsp> resultListener);

    /**
     * Searches with a single country.
     *
     * @param type search type
     * @param countryCode country code
     * @param isSupportThirdService whether third services are supported
     * @param countryName country name
     * @param searchConditionList conditions
     * @param resultListener listener
     */
    void b(int type, String countryCode, int isSupportThirdService, String countryName,
        ArrayList<SearchCondition> searchConditionList, ResultListener<SearchResultRsp> resultListener);

    /**
     * Searches by keyword on the worker thread.
     *
     * @param countryName keyword
     * @param resultListener listener
     */
    void queryByKeyword(String countryName, ResultListener<SearchResultRsp> resultListener);

    /**
     * Quits the worker thread.
     */
    void quit();

    /**
     * Listener of a hotel query.
     *
     * @param <T> response type
     */
    abstract class ResultListener<T> {
        /**
         * Called on a failure.
         *
         * @param code result code
         * @param desc description
         * @param extra the keyword or country of the query
         */
        public abstract void onError(int code, String desc, String extra);

        /**
         * Called with the response.
         *
         * @param result response
         */
        public abstract void onResult(T result);

        /**
         * Called on a failure with a message only; reported as code -1.
         *
         * @param msg message
         */
        public void onError(String msg) {
            // Fixes the code at -1 and passes a null extra, so an override of the three-argument
            // onError must accept a null extra; for example, onError("timeout") arrives as
            // onError(-1, "timeout", null).
            onError(-1, msg, null);
        }
    }
}
