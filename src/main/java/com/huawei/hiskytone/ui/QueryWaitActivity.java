/*
 * Routes an incoming external link to the right screen, reports the jump and then finishes itself.
 * Launch extras are read through getExternalUrlBundle. With no "pid", the activity type alone
 * picks the target. Otherwise a product detail query runs, and its callback passes the result to
 * handleProductDetail. reportActivityJump fills the countryCode field from the product's first
 * coverage, and types 1 and 2 read that field right after. The exit paths start another screen or
 * return to the main view, then call finishDelayed, which finishes the activity 200 later on the
 * main looper.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hiskytone.R;

import java.util.List;

import common.CountryInfo;
import common.ReportFiller;
import common.ReportUtils;
import common.ActivityJumpReport;
import common.OrderType;
import common.ProductType;
import common.ActivityTypeParser;
import common.Listener;
import common.Logger;
import common.ReportManager;
import common.ActivityBundle;
import common.DataManager;
import common.ProductDetailResult;
import common.ProductDetail;

public class QueryWaitActivity extends UiBaseActivity {
    /**
     * Set by reportActivityJump from the first country of the product's first coverage. It is null
     * when the product has no coverage or no country, and that sends types 1 and 2 to the main
     * view.
     */
    private String countryCode;
    private Context context;
    /**
     * Receives the product detail query result. Code 0 passes the detail to handleProductDetail.
     * Any other code is reported with status "2" and code "-1", then falls back to the main view
     * with skip index -1.
     */
    private Listener.Callback<ProductDetailResult> queryProductListener = new Listener.Callback<ProductDetailResult>() {
        @Override
        public void onResult(ProductDetailResult productDetailQueryResult) {
            int code = productDetailQueryResult.getCode();
            Logger.debug("QueryWaitActivity", "getQueryProductDetailListener(), code:" + code);
            if (code == 0) {
                ProductDetail productDetail = productDetailQueryResult.getProductDetail();
                QueryWaitActivity.this.handleProductDetail(productDetail);
                return;
            }
            ActivityJumpReport activityJumpReport = ReportFiller.fill(QueryWaitActivity.this.getExternalUrlBundle(), new ActivityJumpReport(), null);
            activityJumpReport.setStatus("2");
            activityJumpReport.setCode("-1");
            Logger.debug("QueryWaitActivity", "PRODUCT_STATUS_FAIL activityJumpReport");
            ReportManager.getInstance().report(49, ReportUtils.format(activityJumpReport));
            QueryWaitActivity.this.goToUIMainView(-1);
        }

        @Override
        public void onError() {
            // A query error is reported through reportTimeout with status "2" before the same
            // fallback to the main view.
            QueryWaitActivity.this.reportTimeout("2");
            QueryWaitActivity.this.goToUIMainView(-1);
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept so that jumpProductList can start the product list from it. Only this line assigns
        // it, so it is never cleared in this class.
        this.context = this;
        setContentView(R.layout.query_wait_activty);
        handleIntent();
    }

    /**
     * Reads pid, url, mcc and the "coutrycode" key from the launch extras. Without a pid, the jump
     * is resolved right away from activityType. With a pid, the product detail is queried
     * asynchronously and the rest happens in queryProductListener.
     */
    private void handleIntent() {
        ActivityBundle externalUrlBundle = getExternalUrlBundle();
        String pid = externalUrlBundle.getString("pid");
        String url = externalUrlBundle.getString("url");
        String mcc = externalUrlBundle.getString("mcc");
        String coutryCode = externalUrlBundle.getString("coutrycode");
        if (pid == null) {
            Logger.info("QueryWaitActivity", "pid is null");
            // The report is filled from the extras up front, so both report branches below can
            // finish it with their own code and status.
            ActivityJumpReport activityJumpReport = ReportFiller.fill(externalUrlBundle, new ActivityJumpReport(), null);
            int activityType = ActivityTypeParser.parse(externalUrlBundle.getString("activityType"));
            Logger.debug("QueryWaitActivity", "Activity type: " + activityType);
            // Type 6 opens the main view with skip index 1 and then reaches the success report
            // below.
            if (activityType == 6) {
                goToUIMainView(1);
            }
            if (activityType == 3) {
                WebMessageActivity.start(this, url);
            }
            if (activityType == 4) {
                // A country code takes precedence over mcc. When the code resolves to no available
                // country, jumpByCountryCode goes to the main view instead of the product list.
                if (coutryCode != null) {
                    jumpByCountryCode(coutryCode);
                } else {
                    jumpProductList(mcc);
                }
            }
            // Only types 3, 4, 5 and 6 reach the success report below, which uses the raw type string
            // as its code. Every other type is reported as "-2" with status "0" and falls back to
            // skip index -1.
            if (activityType == 5) {
                goToUIMainView(0);
            } else if (!(activityType == 3 || activityType == 4 || activityType == 6)) {
                activityJumpReport.setCode("-2");
                activityJumpReport.setStatus("0");
                ReportManager.getInstance().report(49, ReportUtils.format(activityJumpReport));
                goToUIMainView(-1);
                return;
            }
            activityJumpReport.setCode(externalUrlBundle.getString("activityType"));
            activityJumpReport.setStatus("0");
            ReportManager.getInstance().report(49, ReportUtils.format(activityJumpReport));
            finishDelayed();
            return;
        }
        // The 60000 value is passed to the query along with the listener, and the outcome arrives
        // in onResult or onError.
        DataManager.getInstance().getProductManager().queryProductDetail(pid, this.queryProductListener, 60000L);
    }

    /**
     * Opens the product list for the first available country listed under the code, or the main
     * view with skip index -1 when there is none. The catalog list is fetched twice, once by
     * isCountryAvailable and again by findAvailableCountry.
     */
    private void jumpByCountryCode(String str) {
        if (isCountryAvailable(str)) {
            String country = findAvailableCountry(str);
            if (TextUtils.isEmpty(country)) {
                goToUIMainView(-1);
            } else {
                jumpProductList(country);
            }
        } else {
            goToUIMainView(-1);
        }
    }

    /**
     * A single listed country counts as available without checking the catalog's country infos.
     * With several, the first one accepted by CountryInfo.isMatch decides. A null or empty list
     * gives false.
     */
    private boolean isCountryAvailable(String str) {
        List<String> countriesByCode = DataManager.getInstance().getCatalog().getCountriesByCode(str);
        if (countriesByCode != null && countriesByCode.size() != 0) {
            if (countriesByCode.size() == 1) {
                return true;
            }
            boolean matched = false;
            CountryInfo[] countryInfos = DataManager.getInstance().getCatalog().getCountryInfos(null, 60000L);
            for (String next : countriesByCode) {
                matched = CountryInfo.isMatch(next, countryInfos);
                if (matched) {
                    break;
                }
            }
            return matched;
        }
        return false;
    }

    /**
     * Same test as isCountryAvailable, but returns the country itself, or an empty string when
     * none qualifies. For example, a list of two countries where only the second matches returns
     * the second.
     */
    private String findAvailableCountry(String str) {
        List<String> countriesByCode = DataManager.getInstance().getCatalog().getCountriesByCode(str);
        if (countriesByCode == null || countriesByCode.size() == 0) {
            return "";
        }
        if (countriesByCode.size() == 1) {
            return countriesByCode.get(0);
        }
        CountryInfo[] countryInfos = DataManager.getInstance().getCatalog().getCountryInfos(null, 60000L);
        for (String next : countriesByCode) {
            if (CountryInfo.isMatch(next, countryInfos)) {
                return next;
            }
        }
        return "";
    }

    private void handleProductDetail(ProductDetail productDetail) {
        ActivityBundle externalUrlBundle = getExternalUrlBundle();
        int activityType = ActivityTypeParser.parse(externalUrlBundle.getString("activityType"));
        Logger.debug("QueryWaitActivity", "activityType is " + activityType);
        // This must run before the switch, because it sets countryCode, which cases 1 and 2 read.
        ActivityJumpReport reportActivityJump = reportActivityJump(externalUrlBundle, externalUrlBundle.getString("activityType"), productDetail);
        switch (activityType) {
            case 1:
                // If the product has no coverage country, countryCode is null. Types 1 and 2 then
                // fall back to the main view with skip index -1.
                if (this.countryCode != null && this.context != null) {
                    OrderConfirmActivity.start("7", this, 1, productDetail, OrderType.BOOK, ProductType.TYPE_PRODUCT, this.countryCode, "000");
                    Logger.debug("QueryWaitActivity", "StartForExternalUrlToActivity go To OrderConfirmActivity");
                    finishDelayed();
                    return;
                }
                goToUIMainView(-1);
                return;
            case 2:
                if (this.countryCode != null && this.context != null) {
                    ProductDetailActivity.start(this, OrderType.BOOK, this.countryCode, "7", productDetail, externalUrlBundle.getString("pid"), "000");
                    Logger.debug("QueryWaitActivity", "StartForExternalUrlToActivity go to ProductDetailActivity");
                    finishDelayed();
                    return;
                }
                goToUIMainView(-1);
                return;
            case 3:
                Logger.debug("QueryWaitActivity", "StartForExternalUrlToActivity go to WebQRCodeCampaignActivity");
                WebMessageActivity.start(this, externalUrlBundle.getString("url"));
                finishDelayed();
                return;
            case 4:
                String mcc = externalUrlBundle.getString("mcc");
                String coutryCode = externalUrlBundle.getString("coutrycode");
                // Case 4 calls finishDelayed below even when jumpByCountryCode has already gone to
                // the main view, which schedules its own finish.
                if (coutryCode != null) {
                    jumpByCountryCode(coutryCode);
                } else {
                    jumpProductList(mcc);
                }
                Logger.debug("QueryWaitActivity", "StartForExternalUrlToActivity go to ProductDisplayListActivity");
                finishDelayed();
                return;
            case 5:
                goToUIMainView(0);
                return;
            // Type 6 has no case, so it arrives here after reportActivityJump has already reported
            // it. This sends a second report with code "-2" on the same report object.
            default:
                reportActivityJump.setCode("-2");
                ReportManager.getInstance().report(49, ReportUtils.format(reportActivityJump));
                goToUIMainView(-1);
                return;
        }
    }

    /**
     * Builds the jump report with the raw type string as its code. Status is "1" when a product
     * detail is present and "0" otherwise. The report is sent only for parsed types 1 through 6.
     * The returned object is reused by the caller's default case.
     */
    private ActivityJumpReport reportActivityJump(ActivityBundle activityBundle, String activityTypeStr, ProductDetail productDetail) {
        Logger.debug("QueryWaitActivity", "reportActivityJump start");
        ActivityJumpReport activityJumpReport = ReportFiller.fill(activityBundle, new ActivityJumpReport(), null);
        int activityType = ActivityTypeParser.parse(activityTypeStr);
        activityJumpReport.setCode(activityTypeStr);
        if (productDetail == null) {
            activityJumpReport.setStatus("0");
            Logger.info("QueryWaitActivity", "PRODUCT_STATUS_INVALID activityJumpReport");
        } else {
            // countryCode is only updated when a detail is present, so a null detail leaves the
            // field as it was.
            this.countryCode = getCountryCode(productDetail);
            activityJumpReport.setStatus("1");
            Logger.info("QueryWaitActivity", "PRODUCT_STATUS_VALID activityJumpReport");
        }
        if (activityType <= 6 && activityType >= 1) {
            ReportManager.getInstance().report(49, ReportUtils.format(activityJumpReport));
        }
        Logger.debug("QueryWaitActivity", "reportActivityJump end");
        return activityJumpReport;
    }

    /**
     * Takes the code of the first country in the first coverage. An empty coverage list or an
     * empty country list yields null.
     */
    private String getCountryCode(ProductDetail productDetail) {
        List<CountryInfo> coverages = productDetail.getCoverages();
        if (coverages.isEmpty()) {
            Logger.debug("QueryWaitActivity", "coverages is empty");
            return null;
        }
        List<CountryInfo.Country> countryInfoList = coverages.get(0).getCountries();
        if (countryInfoList.isEmpty()) {
            Logger.debug("QueryWaitActivity", "countryInfoList is empty");
            return null;
        }
        return countryInfoList.get(0).getCode();
    }

    /**
     * Starts the main screen with the given skip index and then finishes this activity after the
     * delay. Callers pass -1 on failure, 0 for type 5 and 1 for type 6.
     */
    private void goToUIMainView(int i) {
        Logger.debug("QueryWaitActivity", "in goToUIMainView");
        Intent intent = new Intent();
        intent.addFlags(67108864);
        intent.setClass(this, UIMainActivity.class);
        intent.putExtra("skip_index", i);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finishDelayed();
    }

    /**
     * Only the status is set here; no code is set on the report in this method.
     */
    private void reportTimeout(String str) {
        ActivityJumpReport activityJumpReport = ReportFiller.fill(getExternalUrlBundle(), new ActivityJumpReport(), null);
        activityJumpReport.setStatus(str);
        Logger.debug("QueryWaitActivity", "PRODUCT_STATUS_TIMEOUT activityJumpReport ");
        ReportManager.getInstance().report(49, ReportUtils.format(activityJumpReport));
    }

    /**
     * Builds a new wrapper from the intent extras on each call, or an empty one when there is no
     * intent, so callers can read launch parameters without a null check.
     */
    private ActivityBundle getExternalUrlBundle() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.debug("QueryWaitActivity", "getExternalUrlBundleFromIntent intent is null");
            return new ActivityBundle();
        }
        return new ActivityBundle(intent.getExtras());
    }

    /**
     * The same value goes under both "mcc" and "importMcc". When context is null, the intent is
     * dropped and nothing starts.
     */
    private void jumpProductList(String str) {
        Intent intent = new Intent();
        intent.putExtra("mcc", str);
        intent.putExtra("order_type", OrderType.BOOK);
        intent.putExtra("importMcc", str);
        if (this.context == null) {
            Logger.debug("QueryWaitActivity", "jumpProductList mContext is null");
            return;
        }
        intent.addFlags(67108864);
        intent.setClass(this.context, ProductDisplayListActivity.class);
        intent.putExtra("from_where", 101);
        this.context.startActivity(intent);
    }

    public void finishDelayed() {
        // Each call posts its own runnable to the main looper, so the finish always runs on the
        // main thread 200 after the call, whichever thread calls it.
        new Handler(Looper.getMainLooper()).postDelayed(new FinishActivityRunnable(this), 200L);
    }

    // Finishes the activity once, then drops the reference to it.
    static class FinishActivityRunnable implements Runnable {
        /**
         * The class is static, so this field is its only link to the activity, and run clears it
         * after finishing.
         */
        private UiBaseActivity activity;

        FinishActivityRunnable(UiBaseActivity uiBaseActivity) {
            this.activity = uiBaseActivity;
        }

        @Override
        public void run() {
            this.activity.finish();
            this.activity = null;
        }
    }
}
