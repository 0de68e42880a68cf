/*
 * An activity that lets the user pick cash coupons or present cards for a product purchase and
 * returns the choice to the screen that opened it. startCashCouponSelect and
 * startPresentCardSelect pack the product, count and current selection into an intent, start this
 * activity for a result and turn the returned bundle back into a callback value. onCreate reads
 * the same params from the intent, builds the view model from them, then sets up the refresh
 * layout and a recycler view whose adapter depends on the coupon type. For either type, the view
 * model's retry event confirms the choice and a back press cancels it. Confirming finishes with
 * RESULT_OK after broadcasting the selected ids, and cancelling finishes with RESULT_CANCELED;
 * both put the params into the result intent.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.adapter.CashPresentCardSelectListAdapter;
import com.huawei.hiskytone.adapter.CashCouponSelectListAdapter;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.databinding.CashCardCouponSelectBinding;
import com.huawei.hiskytone.viewmodel.CashCardCouponSelectViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingFootView;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.CashCouponSelectParams;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;

/**
 * 现金券&赠送流量卡选择界面
 */
@StatisticPage("com.huawei.hiskytone.ui.CashCardCouponSelectActivity")
public class CashCardCouponSelectActivity extends UiBaseActivity {

    private static final String TAG = "CashCardCouponSelectActivity";

    /**
     * Collects the ids of the selected present cards, then either every selected voucher coupon
     * or, when that list is empty, the single selected coupon. For example, two selected cards, no
     * vouchers and one selected coupon give three ids. Both the present card info and the coupon
     * info are read without a null check.
     */
    private void broadcastSelectedIds(CashCouponSelectParams selectInfo) {
        ArrayList<String> selectCardIds = new ArrayList<>();
        for (PresentCardRecord record : selectInfo.getPresentCardInfo().getSelectedCards()) {
            selectCardIds.add(record.getCardId());
        }
        List<CashCouponRecord> selectVoucherCoupons = selectInfo.getCouponInfo().getSelectedVoucherCoupons();
        if (!CollectionUtils.isCollectionEmpty(selectVoucherCoupons)) {
            Logger.info(TAG, "check select coupon list");
            for (CashCouponRecord record : selectVoucherCoupons) {
                selectCardIds.add(record.getCouponId());
            }
        } else {
            Logger.info(TAG, "check select coupon");
            CashCouponRecord selectCoupon = selectInfo.getCouponInfo().getSelectedCoupon();
            if (selectCoupon != null) {
                selectCardIds.add(selectCoupon.getCouponId());
            }
        }

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("select_ids", selectCardIds);
        // The ids travel under the key select_ids as event 132 to any listener on the event
        // dispatcher.
        EventDispatcher.getInstance().notifyEvent(132, bundle);
    }

    /**
     * Registers the view model observers and the back-press listener against this activity, so it
     * must run once per onCreate.
     */
    private CashCouponSelectListAdapter createCashCouponAdapter(CashCardCouponSelectViewModel viewModel,
            CashCouponSelectParams selectInfo) {
        final CashCouponSelectListAdapter adapter = new CashCouponSelectListAdapter(selectInfo.getProduct(), selectInfo.getCount());

        // On the retry event the adapter's current choice is synced into a CashCouponSelectInfo,
        // then the activity finishes as confirmed with params rebuilt from the view model's select
        // info and page size.
        viewModel.getRetryEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void nil) {
                final CashCouponSelectInfo infos = adapter.syncSelectedCoupons();
                Logger.debug(TAG, "onChanged() Confirm CashCouponSelectInfo:" + infos);

                confirmFromCallback(CashCardCouponSelectActivity.this,
                        new CashCouponSelectParams(viewModel.getSelectInfo(),
                                viewModel.getPageSize(), infos));
            }
        });

        // New coupon data from the view model replaces the adapter's data and redraws every row.
        viewModel.getSelectEvent().observe(this, new Observer<CashCouponSelectInfo>() {
            @Override
            public void onChanged(CashCouponSelectInfo cashCouponSelectInfos) {
                adapter.setCashCouponInfos2(cashCouponSelectInfos);
                adapter.notifyDataSetChanged();
            }
        });

        // The back press is passed on to super first, then the synced coupons are returned as a
        // cancel. This keeps the coupon lists loaded on this page for the caller, which copies
        // them on RESULT_CANCELED.
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                final CashCouponSelectInfo infos = adapter.syncSelectedCoupons();
                cancelFromCallback(CashCardCouponSelectActivity.this,
                        new CashCouponSelectParams(viewModel.getSelectInfo(),
                                viewModel.getPageSize(), infos));
            }
        });

        return adapter;
    }

    /**
     * This mirrors the cash coupon adapter. The result params are rebuilt from the product, count
     * and discount fee it started with, plus the adapter's current card info.
     */
    private CashPresentCardSelectListAdapter createPresentCardAdapter(CashCardCouponSelectViewModel viewModel,
            CashCouponSelectParams selectInfo) {
        final CashPresentCardSelectListAdapter adapter = new CashPresentCardSelectListAdapter(selectInfo.getProduct(),
                selectInfo.getCount(), selectInfo.getCashCouponDiscountFee());

        // Unlike the coupon path, the card info is read from the adapter directly, with no sync
        // step.
        viewModel.getRetryEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void nil) {
                final PresentCardInfo infos = adapter.getPresentCardInfo();
                Logger.info(TAG, "onChanged() Confirm PresentCardSelectInfo:" + infos);

                confirmFromCallback(CashCardCouponSelectActivity.this,
                        new CashCouponSelectParams(selectInfo.getProduct(), selectInfo.getCount(),
                                selectInfo.getCashCouponDiscountFee(), infos));
            }
        });

        viewModel.getPresentSelectEvent().observe(this, new Observer<PresentCardInfo>() {
            @Override
            public void onChanged(PresentCardInfo presentCardInfo) {
                adapter.setPresentCardInfo(presentCardInfo);
                adapter.notifyDataSetChanged();
            }
        });

        // On cancel the caller copies only the available cards and the total from this info.
        addStatusListener(new ActivityStatusListener() {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                Logger.info(TAG, "PresentCard onBackPressed");
                final PresentCardInfo infos = adapter.getPresentCardInfo();
                cancelFromCallback(CashCardCouponSelectActivity.this,
                        new CashCouponSelectParams(selectInfo.getProduct(), selectInfo.getCount(),
                                selectInfo.getCashCouponDiscountFee(), infos));
            }
        });

        return adapter;
    }

    /**
     * Starts the picker for cash coupons and maps its result to one callback call. With no result
     * bundle the caller's original selectedInfo comes back unchanged. RESULT_OK hands back the
     * returned coupon info. RESULT_CANCELED keeps the caller's selection but copies the available,
     * unavailable and voucher lists from the page into it, so selectedInfo must not be null on
     * that path. Any other code gives no callback.
     */
    public static void startCashCouponSelect(BaseActivity activity, Product2 product, int count,
            final CashCouponSelectInfo selectedInfo, final ResultCallback10<CashCouponSelectInfo> callback) {
        final CashCouponSelectParams selectInfo = new CashCouponSelectParams(product, count, selectedInfo);
        final Intent selectCashCoupon = selectInfo.toIntent();
        selectCashCoupon.setClass(activity, CashCardCouponSelectActivity.class);

        activity.startActivityForResultAsync(selectCashCoupon)
                .addCallback(new MainThreadCallback<BundleRequest>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<BundleRequest> result) {
                        // The null fallback sends every result without a bundle down the
                        // unchanged-selection branch.
                        final BundleModel resultBundle = CallResults.getResult2(result, null);

                        if (resultBundle == null) {
                            Logger.debug(TAG, "gotoSelectCashCoupon() origin selectedInfo:"
                                    + String.valueOf(selectedInfo));
                            callback.call(selectedInfo);
                            return;
                        }

                        // The result code is read from the bundle itself, while the params are
                        // decoded from its inner bundle.
                        final int resultCode = resultBundle.getInt("resultCode");
                        final CashCouponSelectParams selectParams = new CashCouponSelectParams();
                        selectParams.readBundle(resultBundle.getBundle());
                        if (resultCode == RESULT_OK) {
                            callback.call(selectParams.getCouponInfo());
                            Logger.debug(TAG, "gotoSelectCashCoupon() onConfirm selectedInfo:"
                                    + selectParams.getCouponInfo());
                        } else if (resultCode == RESULT_CANCELED) {
                            selectedInfo.setAvailableCoupons(selectParams.getCouponInfo().getAvailableCoupons());
                            selectedInfo.setUnavailableCoupons(selectParams.getCouponInfo().getUnavailableCoupons());
                            selectedInfo.setVoucherCoupons(selectParams.getCouponInfo().getVoucherCoupons());
                            Logger.debug(TAG, "gotoSelectCashCoupon() onCancel selectedInfo:"
                                    + String.valueOf(selectedInfo));
                            callback.call(selectedInfo);
                        } else {
                            Logger.error(TAG, "gotoSelectCashCoupon() selectedInfo unsupport resultCode:" + resultCode);
                            // 不支持的操作码，不需要回调
                        }
                    }
                });
    }

    /**
     * Works like startCashCouponSelect but for present cards, also passing the cash coupon
     * discount fee. On cancel only the available cards and the total are copied into the caller's
     * selectedInfo.
     */
    public static void startPresentCardSelect(final BaseActivity activity, final Product2 product, final int count,
            final int cashCouponDiscountFee, final PresentCardInfo selectedInfo,
            final ResultCallback10<PresentCardInfo> callback) {
        final CashCouponSelectParams selectInfo = new CashCouponSelectParams(product, count,
                cashCouponDiscountFee, selectedInfo);
        final Intent selectPresentCard = selectInfo.toIntent();
        selectPresentCard.setClass(activity, CashCardCouponSelectActivity.class);

        activity.startActivityForResultAsync(selectPresentCard)
                .addCallback(new MainThreadCallback<BundleRequest>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<BundleRequest> result) {
                        final BundleModel resultBundle = CallResults.getResult2(result, null);

                        if (resultBundle == null) {
                            Logger.info(TAG, "gotoSelectPresentCard() origin selectedInfo:"
                                    + String.valueOf(selectedInfo));
                            callback.call(selectedInfo);
                            return;
                        }

                        final int resultCode = resultBundle.getInt("resultCode");
                        final CashCouponSelectParams selectParams = new CashCouponSelectParams();
                        selectParams.readBundle(resultBundle.getBundle());
                        if (resultCode == RESULT_OK) {
                            callback.call(selectParams.getPresentCardInfo());
                            Logger.info(TAG, "gotoSelectPresentCard() onConfirm selectedInfo:"
                                    + selectParams.getPresentCardInfo());
                        } else if (resultCode == RESULT_CANCELED) {
                            selectedInfo.setAvailableCards(selectParams.getPresentCardInfo().getAvailableCards());
                            selectedInfo.setTotal(selectParams.getPresentCardInfo().getTotal());

                            Logger.info(TAG, "gotoSelectPresentCard() onCancel selectedInfo:"
                                    + String.valueOf(selectedInfo));
                            callback.call(selectedInfo);
                        } else {
                            Logger.error(TAG, "gotoSelectPresentCard() selectedInfo unsupport resultCode:"
                                    + resultCode);
                            // 不支持的操作码，不需要回调
                        }
                    }
                });
    }

    /**
     * The adapter type follows the view model's isCashCoupon flag. The chosen factory also
     * registers that type's confirm and cancel handlers, so only one pair is ever active.
     */
    private void setupRecyclerView(CashCardCouponSelectViewModel viewModel, CashCouponSelectParams params) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        final EmuiRecyclerView recyclerView = findViewById(R.id.rv_list, EmuiRecyclerView.class);
        recyclerView.setLayoutManager(layoutManager);

        final RecyclerView.Adapter adapter;
        if (viewModel.isCashCoupon()) {
            adapter = createCashCouponAdapter(viewModel, params);
        } else {
            adapter = createPresentCardAdapter(viewModel, params);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets up the header, footer and auto load more on the rl_refresh layout. If that layout is
     * missing it returns early, so the appbar help icon and the card_refresh listener are not set
     * either.
     */
    private void setupRefreshLayout(final boolean isCashCoupon, CashCardCouponSelectViewModel viewModel) {
        final TwinklingRefreshLayout refreshLayout = findViewById(R.id.rl_refresh, TwinklingRefreshLayout.class);
        if (refreshLayout == null) {
            Logger.error(TAG, "refreshLayout is null");
            return;
        }

        TwinklingHeadView headView = new TwinklingHeadView(this);
        // The header type depends on whether cash coupons are shown.
        headView.setType(isCashCoupon ? 5 : 6);
        refreshLayout.setHeaderView(headView);
        refreshLayout.setBottomView(new TwinklingFootView(this));
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.P();

        viewModel.getLoadMoreLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                boolean enableLoadMore = BoxingUtils.unboxBoolean(aBoolean);
                Logger.debug(TAG, "EnableLoadMore() changed enable:" + enableLoadMore);
                if (!enableLoadMore) {
                    refreshLayout.I();
                }
            }
        });

        EmuiAppbar appbar = findViewById(R.id.v_appbar, EmuiAppbar.class);
        // The help icon opens the instructions page for the current coupon type.
        appbar.showMenuIcon(ResourceUtils.getDrawable(R.drawable.ic_me_faq_black),
                ResourceUtils.getString(R.string.talkback_orderconfirm_instruction), view -> onHelpClick(isCashCoupon, view));

        // The card_refresh layout is optional here; when present, its pulls go to the view model's
        // refreshListener.
        Optional.ofNullable(findViewById(R.id.card_refresh, TwinklingRefreshLayout.class))
                .ifPresent(v -> bindRefreshListener(viewModel, v));
    }

    private void onHelpClick(boolean isCashCoupon, View view) {
        // The page argument is chosen by coupon type, 2 for cash coupons and 1 otherwise.
        UsedInstructionsActivity.launchPage(CashCardCouponSelectActivity.this,
                isCashCoupon ? 2 : 1, null);
    }

    private static void bindRefreshListener(CashCardCouponSelectViewModel viewModel, TwinklingRefreshLayout v) {
        v.setOnRefreshListener(viewModel.refreshListener);
    }

    /**
     * No ids are broadcast on cancel; only the params go back in the result intent.
     */
    private void finishWithCancel(CashCouponSelectParams selectInfo) {
        setResult(RESULT_CANCELED, selectInfo.toIntent());
        finish();
    }

    /**
     * The ids are broadcast before the result is set and the activity finishes.
     */
    private void finishWithConfirm(CashCouponSelectParams selectInfo) {
        broadcastSelectedIds(selectInfo);
        setResult(RESULT_OK, selectInfo.toIntent());
        finish();
    }

    /**
     * Reads the params from the launch intent and stops early on bad input. A failed binding
     * finishes the activity. With no intent nothing further is set up. A null product or a count
     * of zero or below finishes the activity, so a count of 0 never reaches the view model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final CashCardCouponSelectBinding binding =
                DataBindingExUtils.setContentView(this, R.layout.activity_cash_card_coupon_select_layout);

        if (binding == null) {
            Logger.warn(TAG, "onCreate() binding is null");
            finish();
            return;
        }

        final CashCouponSelectParams selectInfo = new CashCouponSelectParams();
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        selectInfo.readIntent(intent);

        final boolean isCashCoupon = selectInfo.isCashCoupon();
        if (selectInfo.getProduct() == null) {
            finish();
            Logger.warn(TAG, "onCreate(fail) product is null");
            return;
        }

        if (selectInfo.getCount() <= 0) {
            finish();
            Logger.warn(TAG, "onCreate(fail) product count:" + selectInfo.getCount());
            return;
        }

        // The view model is created with the params, so it starts from the same product, count and
        // selection as the intent.
        final CashCardCouponSelectViewModel viewModel = ViewModelProviderEx.of(this)
                .with(selectInfo)
                .get(CashCardCouponSelectViewModel.class);
        binding.setViewModel(viewModel);

        // The refresh layout is set up before the recycler view and its adapter.
        setupRefreshLayout(isCashCoupon, viewModel);
        setupRecyclerView(viewModel, selectInfo);
    }

    /**
     * Static bridges let the anonymous observers and listeners reach the private finish methods.
     */
    static void cancelFromCallback(CashCardCouponSelectActivity activity, CashCouponSelectParams selectParams) {
        activity.finishWithCancel(selectParams);
    }

    static void confirmFromCallback(CashCardCouponSelectActivity activity, CashCouponSelectParams selectParams) {
        activity.finishWithConfirm(selectParams);
    }
}
