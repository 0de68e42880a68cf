/*
 * Consumes a cash coupon or a present card through CashCardCouponService, then opens the page the
 * service picks. Each use first shows a blocking loading dialog. The callback from
 * createJumpCallback dismisses it and maps the returned LaunchParams target to a country search,
 * the MainPageParams page or an OrderParams page. It falls back to the country search when the
 * call yields nothing. Pages open on the activity stack's base activity as it is when the result
 * arrives.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.LaunchParams;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SearchCountryParams;
import com.huawei.hms.network.networkkit.api.PageParams;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 封装现金券和充值卡使用的跳转
 *
 */
public class CardCouponUseUtils {

    private static final String LOG_TAG = "CardCouponUseUtils";

    /**
     * 跳转
     */
    private static MainThreadCallback<LaunchParams> createJumpCallback(
            final ProgressDialogBuilder dialog, String currentPageChild) {
        // The returned callback owns the loading dialog, which onResult dismisses before any
        // navigation.
        return new MainThreadCallback<LaunchParams>() {

            /**
             * 跳转套餐列表
             */
            private void jumpToProductList(Activity activity, String mcc, Product2 product) {
                // This route is the only one that checks the activity is alive; otherwise it logs
                // and does not navigate.
                if (!ActivityUtils2.isActivityAlive(activity)) {
                    Logger2.warn(LOG_TAG, "jumpProductListActivity failed,Activity e.");
                    return;
                }
                // Orders one unit of the service's product as a booking, with the same mcc set as
                // both mcc and import mcc.
                PageParams pageParams = new OrderParams()
                    .setFromWhere("1")
                    .setCount(1)
                    .setProduct(product)
                    .setOrderType(OrderType.BOOK)
                    .setProductType(ProductType.TYPE_PRODUCT)
                    .setMcc(mcc)
                    .setImportMcc(mcc)
                    .setCompPage(0)
                    .setFromDepartureBefore(false);
                // currentPageChild is null when coming from a present card.
                pageParams.setCurrentPageChild(currentPageChild);
                Launcher.of(activity)
                        .target(pageParams)
                        .launch();
            }

            /**
             * 跳转套餐多区域详情
             */
            private void jumpToProductDetail(Activity activity, String mcc) {
                Launcher.of(activity)
                        .target(new MainPageParams()
                                .setMcc(mcc)
                                .setImportMcc(mcc)
                                .setOrderType(OrderType.BOOK))
                        .launch();
            }

            /**
             * 跳转国家搜索页面
             */
            private void jumpToCountrySearch(Activity activity) {
                // With FLAG_ACTIVITY_CLEAR_TOP, if the search activity is already in the task,
                // Android finishes the activities above it rather than stacking a new one.
                Launcher.of(activity).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .target(new SearchCountryParams()
                          .setSearchType(Integer.valueOf(0)))
                        .launch();
            }

            @Override
            public void onResult(final AsyncTasks.TaskResult<LaunchParams> result) {
                // Dismissed first so the dialog closes on every outcome, failures included.
                dialog.dismiss();
                LaunchParams params = CallResults.getResult2(result,null);

                // A failed or empty result sends the user to the country search.
                if (params == null) {
                    // 接口调用失败,引导用户至国家搜索页面
                    jumpToCountrySearch(ActivityStack.getBaseActivity());
                    return;
                }

                // PRODUCT_LIST opens the MainPageParams page for the source mcc, and ORDER_CONFIRM
                // opens the order page with the service's product. Any other target only closes
                // the dialog.
                switch (params.getLaunchTarget()) {
                    case SEARCH_COUNTRY:
                        jumpToCountrySearch(ActivityStack.getBaseActivity());
                        break;
                    case PRODUCT_LIST:
                        jumpToProductDetail(ActivityStack.getBaseActivity(),params.getSource());
                        break;
                    case ORDER_CONFIRM:
                        jumpToProductList(ActivityStack.getBaseActivity(),params.getSource(),params.getServiceResponse());
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * 显示加载动画
     */
    private static ProgressDialogBuilder showLoadingDialog() {
        // Can't be cancelled or dismissed by touching outside it, so the user waits until onResult
        // dismisses it.
        ProgressDialogBuilder loadingDialog = new ProgressDialogBuilder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setTitle(ResourceUtils.getString(R.string.setting_paymode_loading));
        loadingDialog.show2(ActivityStack.getBaseActivity());
        return loadingDialog;
    }

    /**
     * 用现金券
     */
    public static void useCashCoupon(CashCouponRecord record, String currentPageChild) {
        final ProgressDialogBuilder dialog = showLoadingDialog();
        CashCardCouponService.get()
                .consumeCashCoupon(record)
                .thenAccept(createJumpCallback(dialog, currentPageChild));
    }

    /**
     * 用充值卡
     */
    public static void usePresentCard(PresentCardRecord record) {
        final ProgressDialogBuilder dialog = showLoadingDialog();
        // Present cards pass no page child to the order page.
        CashCardCouponService.get()
                .consumePresentCard(record)
                .thenAccept(createJumpCallback(dialog, null));
    }
}
