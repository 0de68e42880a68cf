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
public interface b32 {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static b32 get() {
        return ServiceLocator.getService(b32.class);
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
    Future<SearchResultRsp> a(int type, String countryCode, int acsPlmnCount, String countryName,
        List<SearchCondition> searchConditionsList, int supportMultipleCountry, a<SearchResultRsp> resultListener);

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
        ArrayList<SearchCondition> searchConditionList, a<SearchResultRsp> resultListener);

    /**
     * Searches by keyword on the worker thread.
     *
     * @param countryName keyword
     * @param resultListener listener
     */
    void c(String countryName, a<SearchResultRsp> resultListener);

    /**
     * Quits the worker thread.
     */
    void d();

    /**
     * Listener of a hotel query.
     *
     * @param <T> response type
     */
    abstract class a<T> {
        /**
         * Called on a failure.
         *
         * @param code result code
         * @param desc description
         * @param extra the keyword or country of the query
         */
        public abstract void a(int code, String desc, String extra);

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
        public void b(String msg) {
            a(-1, msg, null);
        }
    }
}
