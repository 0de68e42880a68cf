/*
 * Shows the details of a past present-card purchase decoded from a JSON intent extra and reacts to
 * three click events from HistoryPresentCardModel. onCreate binds the layout, creates the view
 * model and finds the transaction number view. onResume calls init, which re-reads the intent,
 * refreshes the detail and, on its first run only, adds the click observers. The primary click
 * copies the shown transaction number, the secondary click goes through requestInvoice, and the
 * tertiary click opens CardExecuteRecordActivity for the record's card. Back returns to main tab 0
 * when the need_return_main extra is true.
 */
package com.huawei.hiskytone.ui.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.HistoryPresentCardDetailsBinding;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.present.viewmodel.HistoryPresentCardModel;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.JumpParams;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CopyHelper;

@StatisticPage("com.huawei.hiskytone.ui.HistoryPresentCardDetailsActivity")
@LauncherTarget(receiver = JumpParams.class)
public class HistoryPresentCardDetailsActivity extends UiBaseActivity {

    private static final String TAG = "HistoryPresentCardDetailsActivity";
    /**
     * Found in onCreate; its current text, not the record, is what the copy action puts on the
     * clipboard.
     */
    private TextView transactionNumberView;
    private HistoryPresentCardModel viewModel;
    /**
     * Decoded anew on every init; requestInvoice returns early when it is null.
     */
    private PresentCardRecord presentCardRecord;
    /**
     * Copied from the record in init and left at its previous value when the record is null.
     */
    private String orderAccountId;
    /**
     * Read in init from the need_return_main extra, defaulting to false, and checked by
     * onBackPressed.
     */
    private boolean needReturnMain;
    /**
     * init runs on every onResume, and each observe call adds a new observer. Without this flag a
     * second resume would make one click run its handler twice.
     */
    private boolean clickObserversAdded;

    /**
     * Runs on every onResume, so the detail is rebuilt each time the page comes back. The click
     * observers are added only on the first call.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "init fail,intent is null.");
            return;
        }
        presentCardRecord = JsonUtils.fromJson(intent.getStringExtra("present_card_record"), PresentCardRecord.class);
        needReturnMain = intent.getBooleanExtra("need_return_main", false);
        // Defaults to 0 when absent and is passed straight to updateDetail with the record.
        int jumpFrom = intent.getIntExtra("jump_from", 0);
        if (presentCardRecord != null) {
            orderAccountId = presentCardRecord.getOrderAccountID();
        }
        // Called even when the record is null, so the view model receives a null detail in that
        // case.
        viewModel.updateDetail(presentCardRecord, jumpFrom);
        if (clickObserversAdded) {
            return;
        }
        clickObserversAdded = true;
        viewModel.getClickEvents().getSecondaryClick().observe(this, aVoid -> onInvoiceRequested(aVoid));
        viewModel.getClickEvents().getPrimaryClick()
                .observe(this, aVoid -> onCopyTransactionNumber(aVoid));
        viewModel.getClickEvents().getTertiaryClick()
                .observe(this, aVoid -> onJumpToRecords(aVoid));
    }

    private void launchInvoice(int invoiceType) {
        // Builds the invoice target from the record's order id, the account id, a JSON copy of the
        // record and the caller's invoice type. The account type is set to 2 twice.
        Launcher.of(HistoryPresentCardDetailsActivity.this).target(
                new OrderDetail().setOrderId(presentCardRecord.getOrderId()).setAccountType(2)
                        .setFrom(5).setOrderType(1)
                        .setPresentCardRecord(JsonUtils.toJson(presentCardRecord))
                        .setAccountId(orderAccountId).setAccountType(2)
                        .setInvoiceType(invoiceType)).launch();
    }

    private void onInvoiceRequested(@SuppressWarnings("unused") Void voidData) {
        requestInvoice();
    }

    private void onCopyTransactionNumber(@SuppressWarnings("unused") Void voidData) {
        // Reads whatever the view currently shows, so the copied number matches the screen.
        String orderNum = ViewUtils2.getTextOf(transactionNumberView);
        CopyHelper.copyText(orderNum);
        Logger.i(TAG, "click copy transactionNumber" + orderNum);
    }

    private void onJumpToRecords(@SuppressWarnings("unused") Void voidData) {
        // The activity on top of the stack is used to start the records page, and only when
        // ActivityUtils2 reports it alive; otherwise the click is ignored.
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (ActivityUtils2.isActivityAlive(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity, CardExecuteRecordActivity.class);
            // Passes the card ID under the cardId key that CardExecuteRecordActivity reads.
            intent.putExtra("cardId", presentCardRecord.getCardId());

            BaseActivity.startActivitySafely(activity, intent);
        }
    }

    void requestInvoice() {
        // The checks run in order: network, login, then record. The first two show a toast, and a
        // null record only logs.
        if (!NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
            Logger.w(TAG, "network is err.");
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        if (!AccountService2.get().isLogin()) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.not_login_account));
            return;
        }
        if (presentCardRecord == null) {
            Logger.w(TAG, "mRecordCouponDetailData is null");
            return;
        }
        // Status 3 and 1 only show a toast; status 2 opens the invoice page with type 2. Status 0
        // opens it with type 0 only when TimeCalculateUtils.isOlderThanTwoDays accepts the order time, otherwise it shows the
        // time-limit toast. Any other status does nothing.
        switch (presentCardRecord.getInvoiceStatus()) {
            case 3:
                ToastUtils.showShortResToast(R.string.product_invoice_weixin);
                break;
            case 1:
                ToastUtils.showShortTextToast(ResourceUtils
                        .getString(R.string.product_invoice_loading_toast, 48));
                break;
            case 2:
                // Status 2 opens the invoice page with no time check.
                launchInvoice(2);
                break;
            case 0:
                if (TimeCalculateUtils.isOlderThanTwoDays(presentCardRecord.getOrderTime())) {
                    launchInvoice(0);
                } else {
                    ToastUtils.showShortTextToast(ResourceUtils
                            .getString(R.string.product_invoice_time, 48));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When set, back goes to main tab 0 instead of finishing back to the previous page.
        if (needReturnMain) {
            navigateToMainTab(this, 0);
            return;
        }
        super.onBackPressed();
    }

    @SuppressWarnings("findbugs:PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        HistoryPresentCardDetailsBinding binding = (HistoryPresentCardDetailsBinding) DataBindingExUtils
            .setContentView(this, R.layout.history_prsent_card_details_layout);
        if (binding == null) {
            return;
        }
        viewModel = ViewModelProviderEx.of(this).get(HistoryPresentCardModel.class);
        binding.setViewModel(viewModel);
        // Only assigned when the binding exists, because the early return above skips it.
        transactionNumberView = ViewUtils2.findViewOfType(binding.getRoot(), R.id.present_card_transaction_num,
                TextView.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs after super.onResume, so the record, flag and detail are refreshed each time
        // the page returns to the foreground.
        init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves nothing of its own; fields are rebuilt from the intent by init on the next resume.
        super.onSaveInstanceState(outState);
    }

}
