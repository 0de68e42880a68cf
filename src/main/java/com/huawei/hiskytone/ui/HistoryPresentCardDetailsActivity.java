/*
 * Shows the details of one present-card purchase record and reacts to the actions its screen
 * offers. On each resume the record is read back from the launching intent as JSON and handed to
 * HistoryPresentCardModel together with a jump source. The model's invoice, copy and card-record
 * click events are observed once per activity instance. In onCreate, data binding picks a
 * large-screen or normal layout; both bind the same view model and find the transaction number
 * TextView that the copy action reads. Invoice requests must pass network, login and record checks
 * before the code branches on the record's invoice status, and back navigation can be sent to the
 * main screen instead.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.databinding.HistoryPrsentCardDetailsLargeLayoutBinding;
import com.huawei.hiskytone.databinding.HistoryPrsentCardDetailsLayoutBinding;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.viewmodel.HistoryPresentCardModel;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;

/**
 * 功能描述. 用户中心-赠送卡页面
 */
public class HistoryPresentCardDetailsActivity extends UiBaseActivity {
    /**
     * Parsed again from the intent on every resume and read later by the invoice and card-record
     * handlers, so they see the last parsed value, which may be null as requestInvoice checks.
     */
    private PresentCardRecord presentCardRecord;

    private HistoryPresentCardModel viewModel;

    private TextView transactionNumberView;

    /**
     * When true, back goes to the main screen instead of the previous one; it comes from the
     * "need_return_main" extra and defaults to false.
     */
    private boolean needReturnMain;
    /**
     * Copied from the record on resume and sent to the invoice page as "account_id"; it keeps its
     * earlier value if a later resume yields a null record.
     */
    private String orderAccountId;

    /**
     * Set on the first resume so later resumes do not add a second set of observers.
     */
    private boolean observersRegistered;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("HistoryPresentCardDetailsActivity", (Object) "onCreate");
        setImmersiveMode(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both branches create the same view model; only the binding class and its setter name
        // differ.
        if (DensityUtils.isLargeScreen(ContextUtils.getApplicationContext())) {
            HistoryPrsentCardDetailsLargeLayoutBinding binding = DataBindingExUtils.setContentView(
                this, R.layout.history_prsent_card_details_large_layout);
            // An early return here leaves viewModel and transactionNumberView unset.
            if (binding == null) {
                return;
            }
            viewModel = ViewModelProviderEx.of(this).get(HistoryPresentCardModel.class);
            binding.setPresentCardModel(viewModel);
            transactionNumberView = ViewUtils.findViewOfType(binding.getRoot(), R.id.present_card_transaction_num,
                    TextView.class);
        } else {
            HistoryPrsentCardDetailsLayoutBinding binding = DataBindingExUtils.setContentView(
                this, R.layout.history_prsent_card_details_layout);
            if (binding == null) {
                return;
            }
            viewModel = ViewModelProviderEx.of(this).get(HistoryPresentCardModel.class);
            binding.setModel(viewModel);
            transactionNumberView = ViewUtils.findViewOfType(binding.getRoot(), R.id.present_card_transaction_num,
                    TextView.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the model from the intent each time the
        // page comes back to the foreground.
        loadRecord();
    }

    private void loadRecord() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.error("HistoryPresentCardDetailsActivity", "init fail,intent is null.");
            return;
        }
        // The record arrives as the JSON string that start() writes.
        presentCardRecord = JsonUtils.parseObject(
            intent.getStringExtra("present_card_record"), PresentCardRecord.class);
        needReturnMain = intent.getBooleanExtra("need_return_main", false);
        // start() sets no "jump_from" extra, so pages launched through it pass 0 to the model.
        int jumpFrom = intent.getIntExtra("jump_from", 0);
        if (presentCardRecord != null) {
            orderAccountId = presentCardRecord.getOrderAccountID();
        }
        // This call runs even when presentCardRecord is null, so the model gets whatever was
        // parsed.
        viewModel.updateRecord(presentCardRecord, jumpFrom);

        // Observers are registered once, on the first resume, with this activity as owner.
        if (observersRegistered) {
            return;
        }
        observersRegistered = true;
        // Invoice clicks go to requestInvoice, which does all the checks.
        viewModel.getEvents().getInvoiceClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                requestInvoice();
            }
        });
        viewModel.getEvents().getCopyClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Copies the text the view currently shows rather than a field of the record, so
                // it matches what the binding rendered.
                String transactionNumber = ViewUtils.getViewText((View) transactionNumberView);
                CopyHelper.copy(transactionNumber);
                Logger.info("HistoryPresentCardDetailsActivity",
                    (Object) ("click copy transactionNumber" + transactionNumber));
            }
        });
        viewModel.getEvents().getCardRecordClickEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                // Starts the new page from the top activity, which need not be this one, and does
                // nothing if that activity is not valid.
                BaseActivity activity = BaseActivity.getTopActivity();
                if (!BaseActivity.isActivityValid(activity)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(activity, CardExecuteRecordActivity.class);
                // CardExecuteRecordActivity receives only the card id, under "cardId".
                intent.putExtra("cardId", presentCardRecord.getCardId());
                BaseActivity.safeStartActivity(activity, intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (needReturnMain) {
            // backToMain with this activity and 0 replaces the normal back behaviour.
            backToMain(this, 0);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 启动HistoryPresentCardDetailsActivity.
     * 
     * @param activity 发起跳转的页面
     * @param presentCardRecord 赠送卡记录
     * @param needReturnMain 返回时是否回到主界面
     * @return 是否启动成功
     */
    public static boolean start(final Activity activity, final PresentCardRecord presentCardRecord,
        final boolean needReturnMain) {
        // Returns false without starting anything when the caller is not valid; otherwise it
        // returns the result of safeStartActivity.
        if (!isActivityValid(activity)) {
            Logger.error("HistoryPresentCardDetailsActivity", "startActivity,activity is invalid");
            return false;
        }
        Intent intent = new Intent(activity, HistoryPresentCardDetailsActivity.class);
        intent.putExtra("present_card_record", JsonUtils.toJson(presentCardRecord));
        intent.putExtra("need_return_main", needReturnMain);
        return BaseActivity.safeStartActivity(activity, intent);
    }

    /**
     * 根据发票状态处理开票请求.
     */
    void requestInvoice() {
        // The checks run in order: network, account login, then record present; each failure ends
        // with a toast or a log and nothing else.
        if (!NetworkUtils.isActiveNetworkConnectedNow()) {
            Logger.warn("HistoryPresentCardDetailsActivity", "network is err.");
            ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            return;
        }
        if (!ServiceManager.getHwIDService().isLoggedIn()) {
            ToastUtils.showShortToast(ResUtils.getString5(R.string.not_login_account));
            return;
        }
        if (presentCardRecord == null) {
            Logger.warn("HistoryPresentCardDetailsActivity", "mRecordCouponDetailData is null");
            return;
        }
        int status = presentCardRecord.getInvoiceStatus();
        // Statuses 0 to 3 are handled; any other value does nothing.
        switch (status) {
            case 1: // 开票中
                ToastUtils.showShortToast(
                    ResUtils.getStringFormatted(R.string.product_invoice_loading_toast, 48));
                break;
            case 0: // 未开票
                // For status 0, the invoice page opens with type 0 only when isOverTwoDays holds
                // for the order time; otherwise a toast formatted with 48 is shown.
                if (TimeCalculateUtils.isOverTwoDays(presentCardRecord.getOrderTime())) {
                    jumpToInvoiceDetail(0);
                } else {
                    ToastUtils.showShortToast(
                        ResUtils.getStringFormatted(R.string.product_invoice_time, 48));
                }
                break;
            case 2: // 已开票
                // Status 2 opens the invoice page with type 2.
                jumpToInvoiceDetail(2);
                break;
            case 3: // 微信开票
                ToastUtils.showShortToastRes(R.string.product_invoice_weixin);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the intent for InvoiceDetailActivity from the order id, account id, serialized record
     * and given invoice type; it reads presentCardRecord without a null check, so callers must
     * check it first, as requestInvoice does.
     */
    private void jumpToInvoiceDetail(int invoiceType) {
        Intent intent = new Intent();
        intent.putExtra("order_id", presentCardRecord.getOrderId());
        intent.putExtra("account_type", 2);
        intent.putExtra("from", 5);
        intent.setClass(this, InvoiceDetailActivity.class);
        intent.putExtra("order_type", 1);
        intent.putExtra("present_card_record", JsonUtils.toJson(presentCardRecord));
        intent.putExtra("account_type", 2);
        intent.putExtra("account_id", orderAccountId);
        intent.putExtra("invoice_type", invoiceType);
        startActivity(intent);
    }
}
