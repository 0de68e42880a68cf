/*
 * Shows an invoice request form for one order passed in by Intent, checks the entered title and
 * email, and sends the request through InvoiceManager. onCreate reads the caller type ("from") and
 * the account and invoice types, parseIntentData fills the order fields for that caller type, and
 * initView wires the form and restores a previously saved title and email. A submit click runs
 * submitInvoice, which validates and saves the input, then either shows a confirmation dialog or
 * calls applyInvoiceFromServer directly. The result listener then returns to the matching detail
 * screen with a local broadcast, shows an error dialog, or switches to the load-failure view.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.logic.InvoiceManager;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiEditText;

public class InvoiceDetailActivity extends UiBaseActivity implements View.OnClickListener {

    private static final String TAG = "InvoiceDetailActivity";

    /**
     * Caps both the title and the email at 100 characters, and is also formatted into the
     * over-length warning text.
     */
    private static final int EMAIL_MAX_LENGTH = 100;

    private static final String EMAIL_REG = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";

    /**
     * Formatted into the confirmation dialog's acceptance-time text.
     */
    private static final int WAIT_HOUR_NUM = 48;

    /**
     * The one server result code that switches showApplyErrorDialog to the "not supported" texts;
     * every other non-zero code gets the generic texts.
     */
    private static final int ERROR_CODE_NOT_SUPPORT = 14105;

    /**
     * Stays -1 when the Intent has no "from" extra; 1, 2, 4 and 5 each choose the parsing branch,
     * the login checks and the destination after a successful request, and any other value skips
     * all three.
     */
    private int fromType = -1;

    /**
     * Read only for caller types 4 and 5 and otherwise left at 0; passed unchanged to
     * InvoiceManager.
     */
    private int orderType = 0;

    /**
     * Set only for caller type 1; checkLoginForOrder and isAccountMatch read it during submission.
     */
    private RecordCouponDetailData couponDetail;

    /**
     * Set for caller types 4 and 5 from a JSON extra, and serialized back with invoice status 1
     * after a successful request.
     */
    private PresentCardRecord presentCardRecord;

    private TextView loadFailErrorText;

    private EmuiEditText titleEdit = null;

    private EmuiEditText emailEdit = null;

    private TextView instructionText = null;

    private TextView emailWarning = null;

    private TextView titleWarning = null;

    /**
     * Its visibility decides in submitInvoice whether the input is validated and sent or the saved
     * flag is cleared and the activity finishes.
     */
    private LinearLayout invoiceFormLayout = null;

    private EmuiButton submitButton = null;

    /**
     * Sits inside resubmitLayout and replaces submitButton when invoiceType is 2; both buttons
     * lead to submitInvoice.
     */
    private EmuiButton submitAgainButton = null;

    /**
     * The underline colors signal state: primary while focused, divider when not focused, error
     * after failed validation.
     */
    private View titleUnderline = null;

    private View emailUnderline = null;

    private TextView downloadDescText = null;

    private View downloadErrorView;

    private LinearLayout downloadInvoiceView;

    private EmuiButton loadFailButton;

    /**
     * Created lazily on first use and reused for later submissions.
     */
    private SimpleProgressDialog progressDialog;

    private LinearLayout resubmitLayout;

    private LinearLayout invoiceTitleLayout;

    /**
     * This field and the order fields after it are filled only for caller type 2 and passed
     * unchanged to the history detail screen after success.
     */
    private String orderSymbol;

    private String orderPrice;

    private int orderStatus;

    private String orderName;

    // 支付ID
    private String payId;

    // 订单id
    private String orderId;

    // 购买时间
    private String orderDate;

    // 账户类型
    private int accountType;

    // 账户ID
    private String accountId;

    // 发票类型
    private int invoiceType;

    /**
     * Any edit resets the paired underline to the primary color and hides its warning, which is
     * the only shown path that clears the error color, since updateUnderlineColor leaves an error
     * underline alone.
     */
    class EditChangedListener implements TextWatcher {
        private View underlineView;

        private TextView warningView;

        EditChangedListener(View underlineView, TextView warningView) {
            this.underlineView = underlineView;
            this.warningView = warningView;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int index, int num, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int index, int num, int after) {
            // Both views are required; a listener built with a null view does nothing.
            if ((underlineView != null) && (warningView != null)) {
                Logger.debug(TAG, " Text is Changed ");
                underlineView.setBackgroundColor(getColor(R.color.emui_color_primary));
                ViewUtils.setViewVisibility2(warningView, View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "begin oncreate InvoiceDetailActivity");
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        // Android requires this request to come before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            Logger.warn(TAG, "onCreate(), Intent is null.");
            return;
        }
        fromType = intent.getIntExtra("from", -1);
        Logger.info(TAG, "from" + fromType);

        // Defaults to 0. For caller type 2 a non-zero value requires a login and a matching
        // account, and the value 2 sets the boolean flag passed to InvoiceManager.
        accountType = intent.getIntExtra("account_type", 0);
        Logger.debug(TAG, "accountType: " + accountType);

        // The value 2 hides the title row, shows only the resubmit button and sends the request
        // with a null title.
        invoiceType = intent.getIntExtra("invoice_type", 0);
        Logger.debug(TAG, "invoice_type: " + invoiceType);

        parseIntentData(intent);
        setContentView(R.layout.invoice_detail);

        initView();
    }

    /**
     * 从onCreate getIntent中解析from等
     *
     * @param intent intent
     */
    private void parseIntentData(final Intent intent) {
        // Every branch that finds data sets orderId, the key sent to the server: the order id for
        // type 2, the coupon code for type 1, and the card record's order id for types 4 and 5.
        // Other types leave it null.
        switch (fromType) {
            case 2:
                Logger.info(TAG, "parseData history record");
                orderSymbol = intent.getStringExtra("order_symbol");
                orderPrice = intent.getStringExtra("order_price");
                orderStatus = intent.getIntExtra("order_status", 0);
                orderName = intent.getStringExtra("order_name");
                payId = intent.getStringExtra("pay_id");
                orderId = intent.getStringExtra("order_id");
                orderDate = intent.getStringExtra("order_date");
                accountId = intent.getStringExtra("account_id");
                break;
            case 1:
                Logger.info(TAG, "parseData available record");
                couponDetail = ClassCastUtils.cast(intent.getSerializableExtra(
                        "details_data"), RecordCouponDetailData.class);
                // With no coupon detail, orderId stays null while the rest of the flow still runs.
                if (couponDetail != null) {
                    Logger.info(TAG, "parseData available record has get id");
                    orderId = couponDetail.getCouponCode();
                }
                break;
            case 4:
            case 5:
                orderType = intent.getIntExtra("order_type", 0);
                presentCardRecord = JsonUtils.fromJson(intent.getStringExtra("present_card_record"),
                        PresentCardRecord.class);
                if (presentCardRecord != null) {
                    orderId = presentCardRecord.getOrderId();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setContentView so findView can resolve the layout, and after invoiceType is
     * read.
     */
    private void initView() {
        Logger.info(TAG, "initView is start");
        setActionBarTitle(ResUtils.getString5(R.string.product_invoice_title));

        //sublayout and show error result
        loadFailErrorText = findView(R.id.load_fail_err, TextView.class);

        invoiceFormLayout = findView(R.id.need_radiobutton_linear_all, LinearLayout.class);

        //title warning
        titleWarning = findView(R.id.title_warning, TextView.class);

        //email warning
        emailWarning = findView(R.id.email_warning, TextView.class);

        //down invoice desc
        downloadDescText = findView(R.id.down_invoice_introduction_desc, TextView.class);
        ViewUtils.setTextValue(downloadDescText, ResUtils.getStringFormatted(
                R.string.apply_invoice_context, 1, 2, 2, 3));

        titleUnderline = findView(R.id.title_underline_color, View.class);
        emailUnderline = findView(R.id.email_underline_color, View.class);

        //title
        titleEdit = findView(R.id.edit_invoice_title, EmuiEditText.class);

        // Each field gets its own watcher and focus listener, both bound to that field's
        // underline, so an error on one field never recolors the other.
        titleEdit.addTextChangedListener(new EditChangedListener(titleUnderline, titleWarning));
        titleEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                updateUnderlineColor(titleUnderline, hasFocus);
            }
        });

        //email
        emailEdit = findView(R.id.edit_invoice_email, EmuiEditText.class);

        emailEdit.addTextChangedListener(new EditChangedListener(emailUnderline, emailWarning));
        emailEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                updateUnderlineColor(emailUnderline, hasFocus);
            }
        });

        // 是否保存的过发票title和email
        if (ProductInfoUtils.isSpFlagSet() && (ProductInfoUtils.getDecryptedSpValue2() != null)) {
            Logger.info(TAG, "isSaveInvoice or isSaveInvoiceEmail is true");
            ViewUtils.setTextValue(titleEdit, ProductInfoUtils.getDecryptedSpValue1());
            // Places the cursor after the restored title; a null title puts it at position 0.
            titleEdit.setSelection((ProductInfoUtils.getDecryptedSpValue1() == null) ? 0
                    : ProductInfoUtils.getDecryptedSpValue1().length());

            ViewUtils.setTextValue(emailEdit, ProductInfoUtils.getDecryptedSpValue2());
            invoiceFormLayout.setVisibility(View.VISIBLE);
        }

        //invoice instruction
        instructionText = findView(R.id.invoice_title_instruction_model, TextView.class);
        instructionText.setOnClickListener(this);

        //submit invoice
        submitButton = findView(R.id.need_radiobutton_submit, EmuiButton.class);
        submitButton.setOnClickListener(this);

        submitAgainButton = findView(R.id.need_radiobutton_submit_again, EmuiButton.class);
        submitAgainButton.setOnClickListener(this);
        resubmitLayout = findView(R.id.need_radiobutton_submit_again_linearlayout, LinearLayout.class);
        invoiceTitleLayout = findView(R.id.invoice_title, LinearLayout.class);
        // Any invoice type other than 2 uses the single submit button and hides the resubmit row.
        if (invoiceType != 2) {
            ViewUtils.setViewVisibility2(resubmitLayout, View.GONE);
            ViewUtils.setViewVisibility2(submitButton, View.VISIBLE);
        } else {
            // 该发票类型不展示抬头，只提供再次提交
            ViewUtils.setViewVisibility2(invoiceTitleLayout, View.GONE);
            ViewUtils.setViewVisibility2(resubmitLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(submitButton, View.GONE);
        }

        downloadErrorView = findView(R.id.dwonload_invoice_error, View.class);
        downloadInvoiceView = findView(R.id.dwonload_invoice_view, LinearLayout.class);
        loadFailButton = findView(R.id.load_fail_button, EmuiButton.class);
        loadFailButton.setOnClickListener(this);
        Logger.info(TAG, "initView is end");
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The isFinishing guard stops a late click from starting an activity or a request while the
     * screen is closing.
     */
    @Override
    public void onClick(final View view) {
        if (isFinishing()) {
            return;
        }
        switch (view.getId()) {

            case R.id.invoice_title_instruction_model:
                startActivity(new Intent(this, InvoiceModelActivity.class));
                break;

            case R.id.load_fail_button:
                // On the load-failure view the only action offered is to close the screen.
                finish();
                break;

            case R.id.need_radiobutton_submit:
            case R.id.need_radiobutton_submit_again:
                submitInvoice();
                break;

            default:
                invoiceFormLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void showSubmitProgress() {
        // Cancelling is turned off so the user cannot dismiss the dialog while the request runs;
        // both listener callbacks dismiss it.
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog()
                    .setMessage3(ResUtils.getString5(R.string.submit_progress))
                    .allowCancel(false)
                    .allowCanceledOnTouchOutside(false);
        }
        progressDialog.show2(this);
    }

    private void dismissSubmitProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss2();
        }
    }

    /**
     * Submits only when the form is visible. Both warnings are hidden before validating, so only
     * the errors found now are shown. For invoiceType 2 only the email counts: it is saved and
     * sent at once with a null title and no confirmation dialog. Otherwise both fields must pass;
     * they are saved, the flag is set, and the request waits for the confirmation dialog. Example:
     * title "ABC" and email "x@y" give titleOK true and emailOK false, so only the email warning
     * appears.
     */
    private void submitInvoice() {
        Logger.info(TAG, "applyInvoice isFillInvoice, need jump");
        String invoiceTitle = "";
        String invoiceEmail = "";
        if (invoiceFormLayout.getVisibility() == View.VISIBLE) {
            Logger.info(TAG, "applyInvoice has title");
            if (titleEdit.getText() != null) {
                invoiceTitle = titleEdit.getText().toString().trim();
            }
            if (emailEdit.getText() != null) {
                invoiceEmail = emailEdit.getText().toString().trim();
            }

            // Hides earlier warnings before validation runs again.
            ViewUtils.setViewVisibility2(titleWarning, View.GONE);
            ViewUtils.setViewVisibility2(emailWarning, View.GONE);

            boolean titleOK = validateTitle(invoiceTitle);
            boolean emailOK = validateEmail(invoiceEmail);

            if (invoiceType == 2) {
                Logger.debug(TAG, "invoice title not show");
                if (validateEmail(invoiceEmail)) {
                    ProductInfoUtils.setEncryptedSpValue2(invoiceEmail);
                    applyInvoiceFromServer(null, invoiceEmail);
                } else {
                    showInputError(invoiceEmail, emailWarning, emailUnderline, true);
                }
            } else {
                Logger.debug(TAG, "invoice title need show");
                if (titleOK && emailOK) {
                    ProductInfoUtils.setEncryptedSpValue2(invoiceEmail);
                    ProductInfoUtils.setEncryptedSpValue1(invoiceTitle);
                    ProductInfoUtils.setSpFlag(true);
                    showInvoiceConfirmDialog(invoiceTitle, invoiceEmail);
                } else {
                    if (!titleOK) {
                        showInputError(invoiceTitle, titleWarning, titleUnderline, false);
                    }

                    if (!emailOK) {
                        showInputError(invoiceEmail, emailWarning, emailUnderline, true);
                    }
                }
            }
        } else {
            // Clearing the flag stops initView from restoring the saved title and email next time.
            ProductInfoUtils.setSpFlag(false);
            finish();
        }
    }

    /**
     * The trimmed title must be non-empty and at most 100 characters; a 101-character title fails.
     */
    private boolean validateTitle(String invoiceTitle) {
        if (TextUtils.isEmpty(invoiceTitle)) {
            Logger.debug(TAG, "title is empty");
            return false;
        }

        if (invoiceTitle.length() > EMAIL_MAX_LENGTH) {
            Logger.debug(TAG, "title length is over 100");
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: empty, then longer than 100, then the pattern, so an over-long string
     * is rejected before the regex runs.
     */
    private boolean validateEmail(String invoiceEmail) {
        if (TextUtils.isEmpty(invoiceEmail)) {
            Logger.debug(TAG, "email is empty");
            return false;
        }

        if (invoiceEmail.length() > EMAIL_MAX_LENGTH) {
            Logger.debug(TAG, "email length is over 100");
            return false;
        }

        if (!invoiceEmail.matches(EMAIL_REG)) {
            Logger.debug(TAG, "email rule is false");
            return false;
        }
        return true;
    }

    /**
     * The checks run before the progress dialog is shown, so a failed check only shows a toast and
     * returns, with nothing to dismiss. The network is checked first for all caller types; login
     * and account checks apply only to types 1 and 2, so types 4 and 5 go straight to the request.
     */
    private void applyInvoiceFromServer(final String title, final String email) {
        boolean hwIDLogined = ServiceManager.getHwIDService().isLogined();
        Logger.debug(TAG, "begin applyInvoiceFormServer hwIDLogined: " + hwIDLogined);

        if (!NetworkUtils.isNetworkConnected()) {
            Logger.warn(TAG, "network is err.");
            ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            return;
        }

        if (fromType == 1) {
            if (!checkLoginForOrder(hwIDLogined)) {
                ToastUtils.showShortToast(ResUtils.getString5(R.string.not_login_account));
                return;
            }

            if (!isAccountMatch(hwIDLogined)) {
                ToastUtils.showShortToast(ResUtils.getString5(R.string.account_not_match));
                return;
            }
        }

        if (fromType == 2) {
            // For history orders the account type and id come from the Intent; an account type of
            // 0 skips both checks.
            if ((accountType != 0) && !hwIDLogined) {
                ToastUtils.showShortToast(ResUtils.getString5(R.string.not_login_account));
                return;
            }

            if (hwIDLogined && (accountType != 0)
                    && !StringUtils.isEqual(accountId, VSim.getInstance().getAccountId())) {
                ToastUtils.showShortToast(ResUtils.getString5(R.string.account_not_match));
                return;
            }
        }

        showSubmitProgress();
        InvoiceManager invoiceManager = new InvoiceManager();
        // True only when accountType is 2.
        boolean noLoginForHuawei = accountType == 2;
        invoiceManager.applyInvoiceFromServer(title, orderId, orderType, noLoginForHuawei, email,
                createApplyResultListener());
    }

    /**
     * 根据订单登录状态校验
     *
     * @param hwIDLogined hwIDLogined
     */
    private boolean checkLoginForOrder(final boolean hwIDLogined) {
        if (couponDetail.getRecordType() == 4) {
            ActivatedOrder activatedOrder = couponDetail.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                if ((orderTrade != null) && (orderTrade.getAccountType() != 0)
                        && !hwIDLogined) {
                    ToastUtils.showShortToast(ResUtils.getString5(R.string.not_login_account));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 根据账号类型和当前登录账号校验
     *
     * @param hwIDLogined hwIDLogined
     */
    private boolean isAccountMatch(final boolean hwIDLogined) {
        Logger.info(TAG, "isAccountMatch");
        if (couponDetail.getRecordType() == 4) {
            ActivatedOrder activatedOrder = couponDetail.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                if (orderTrade != null) {
                    int accountType = orderTrade.getAccountType();
                    boolean isCurrentAccount = StringUtils.isEqual(
                            orderTrade.getAccountID(), VSim.getInstance().getAccountId());
                    Logger.info(TAG, "isAccountMatch accountType: " + accountType + ", currentAccount:"
                            + isCurrentAccount);
                    if (hwIDLogined && (accountType != 0)
                            && !isCurrentAccount) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @NonNull
    private ResultListener<CommonResult<VSimResponse>> createApplyResultListener() {
        return new ResultListener<CommonResult<VSimResponse>>() {
            @Override
            public void onSuccess(CommonResult<VSimResponse> commonResult) {
                int code = commonResult.getCode();
                Logger.info(TAG, "applyInvoiceFormServer onResult resultCode: " + code);
                dismissSubmitProgress();
                if (code == 0) {
                    jumpAfterApply();
                } else {
                    showApplyErrorDialog(code);
                }
            }

            @Override
            public void onFailure() {
                dismissSubmitProgress();
                loadFailErrorText.setText("(-1)");
                showDownloadError();
            }
        };
    }

    /**
     * Caller types outside 1, 2, 4 and 5 get no navigation, so the screen stays open after a
     * successful request.
     */
    private void jumpAfterApply() {
        if (fromType == 2) {
            // 提交成功后跳转到历史记录详情
            backToHistoryRecord();
        } else if (fromType == 1) {
            // 提交成功后跳转到可用记录详情
            backToAvailableRecord();
        } else if (fromType == 4) {
            backToAvailableCard();
        } else if (fromType == 5) {
            backToHistoryCard();
        }
    }

    private void backToAvailableRecord() {
        Logger.info(TAG, "backToAvailableRecord");
        // Setting the order flag to 1 before the record is passed on lets the detail screen and
        // the broadcast receivers see that an invoice was requested.
        if (couponDetail != null) {
            couponDetail.setOrderFlag(1);
        }
        Intent newIntent = new Intent(InvoiceDetailActivity.this, DetailsActivity.class);
        newIntent.putExtra("jump_from", 3);
        newIntent.putExtra("details_data", couponDetail);
        ToastUtils.showShortToastRes(R.string.apply_invoice_succsee);
        startActivity(newIntent);
        // The same Intent both starts the detail screen and carries the record in the local
        // broadcast.
        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.hiskytone.BILL_STATUS_CHANGED", newIntent);
    }

    private void backToAvailableCard() {
        Logger.info(TAG, "backToAvailableCard");
        Intent intent = new Intent(InvoiceDetailActivity.this, CardInfoActivity.class);
        // Sets invoice status 1 before serializing, so the card screen and the broadcast both get
        // the updated record.
        presentCardRecord.setInvoiceStatus(1);
        intent.putExtra("present_card_record", JsonUtils.toJson(presentCardRecord));
        intent.putExtra("jump_from", 3);
        ToastUtils.showShortToastRes(R.string.apply_invoice_succsee);
        startActivity(intent);
        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
    }

    private void backToHistoryCard() {
        Logger.info(TAG, "backToHistoryCard");
        Intent intent = new Intent(InvoiceDetailActivity.this, HistoryPresentCardDetailsActivity.class);
        // Same steps as backToAvailableCard, but the destination is the history card detail
        // screen.
        presentCardRecord.setInvoiceStatus(1);
        intent.putExtra("present_card_record", JsonUtils.toJson(presentCardRecord));
        intent.putExtra("jump_from", 3);
        ToastUtils.showShortToastRes(R.string.apply_invoice_succsee);
        startActivity(intent);
        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
    }

    /**
     * Rebuilds the history detail Intent from the fields parsed in parseIntentData and adds
     * bill_status 1 and is_Invoice true to mark the invoice as requested. Unlike the other return
     * paths, it broadcasts before showing the toast and starting the activity.
     */
    private void backToHistoryRecord() {
        Logger.info(TAG, "backToHistoryRecord");
        Intent newIntent = new Intent(InvoiceDetailActivity.this, HistoryRecordDetailActivity.class);
        newIntent.putExtra("order_symbol", orderSymbol);
        newIntent.putExtra("order_price", orderPrice);
        newIntent.putExtra("order_status", orderStatus);
        newIntent.putExtra("order_name", orderName);
        newIntent.putExtra("order_id", orderId);
        newIntent.putExtra("pay_id", payId);
        newIntent.putExtra("order_date", orderDate);
        newIntent.putExtra("bill_status", 1);
        newIntent.putExtra("is_Invoice", true);
        newIntent.putExtra("account_type", accountType);
        newIntent.putExtra("account_id", accountId);

        BroadcastUtils.sendLocalBroadcastWithAction("com.huawei.hiskytone.BILL_STATUS_CHANGED",
                newIntent);
        ToastUtils.showShortToastRes(R.string.apply_invoice_succsee);
        startActivity(newIntent);
    }

    /**
     * Replaces the invoice content with the load-failure view, whose button only closes the
     * screen.
     */
    private void showDownloadError() {
        downloadErrorView.setVisibility(View.VISIBLE);
        downloadInvoiceView.setVisibility(View.GONE);
    }

    /**
     * Cancelling is turned off, so the only way out is the positive button, which also finishes
     * the activity.
     */
    private void showApplyErrorDialog(final int errorCode) {
        SimpleDialog dialog = new SimpleDialog();
        String errorTitle;
        String errorContext;
        if (errorCode == ERROR_CODE_NOT_SUPPORT) {
            errorTitle = ResUtils.getString5(R.string.invoice_not_support_title);
            errorContext = ResUtils.getString5(R.string.invoice_not_support_context);
        } else {
            errorTitle = ResUtils.getString5(R.string.invoice_need_title);
            errorContext = ResUtils.getString5(R.string.invoice_need_context);
        }
        dialog.setTitle3(errorTitle)
                .setMessage2(errorContext)
                .setPositiveText(ResUtils.getString5(R.string.ok_iknow))
                .allowCancel(false);

        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                InvoiceDetailActivity.this.finish();
                Logger.info(TAG, "showNoSupportInvoice onPositive ");
                return super.shouldDismiss();
            }
        });
        dialog.show2(this);
    }

    /**
     * Shows the title, the email and the 48-hour wait for the user to confirm. Only the positive
     * button sends the request; the negative one just closes the dialog, and the input saved in
     * submitInvoice stays stored.
     */
    private void showInvoiceConfirmDialog(final String title, final String email) {
        SimpleDialog dialog = new SimpleDialog();
        View confirmView = ViewUtils.inflateViewById(R.layout.invoice_confirm);

        TextView confirmTime = ViewUtils.findViewOfType(confirmView, R.id.apply_invoice_time, TextView.class);
        ViewUtils.setTextValue(confirmTime, ResUtils.getStringFormatted(R.string.invoice_confirm_accept_time,
                WAIT_HOUR_NUM));

        TextView confirmTitle = ViewUtils.findViewOfType(confirmView, R.id.invoice_confirm_title, TextView.class);
        ViewUtils.setTextValue(confirmTitle, ResUtils.getStringFormatted(R.string.invoice_confirm_title, title));

        TextView confirmEmail = ViewUtils.findViewOfType(confirmView, R.id.invoice_confirm_email, TextView.class);
        ViewUtils.setTextValue(confirmEmail, ResUtils.getStringFormatted(R.string.invoice_confirm_email, email));

        dialog.setTitle3(ResUtils.getString5(R.string.invoice_information_confirm))
                .setContentView(confirmView)
                .setPositiveText(ResUtils.getString5(R.string.invoice_confirm))
                .setNegativeText(ResUtils.getString5(R.string.invoice_cancel))
                .allowCancel(false);

        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                applyInvoiceFromServer(title, email);
                Logger.info(TAG, "showInvoiceDialog onPositive ");
                return super.shouldDismiss();
            }
        });
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showInvoiceDialog onNegative ");
                return super.shouldDismiss();
            }
        });
        dialog.show2(this);
    }

    /**
     * Message order: empty content gives prompt_one; otherwise a pattern mismatch gives
     * prompt_three, but only when needCheckEmail is true; length over 100 then overrides either
     * with prompt_two formatted with 100. Example: a 120-character email that fits the pattern
     * shows prompt_two. A non-empty title of up to 100 characters matches no branch, so the
     * warning keeps its current text.
     */
    private void showInputError(final String content, final TextView warningText, final View underLine,
            final boolean needCheckEmail) {
        ViewUtils.setViewVisibility2(warningText, View.VISIBLE);
        underLine.setBackgroundColor(ResUtils.getColor2(R.color.h_colorError));

        if (!ProductInfoUtils.hasText(content)) {
            warningText.setText(R.string.apply_invoice_prompt_one);
        } else if (!content.matches(EMAIL_REG) && needCheckEmail) {
            warningText.setText(R.string.apply_invoice_prompt_three);
        }

        if (content.length() > EMAIL_MAX_LENGTH) {
            warningText.setText(ResUtils.getStringFormatted(
                    R.string.apply_invoice_prompt_two, EMAIL_MAX_LENGTH));
        }
    }

    /**
     * Needs the underline background to be a ColorDrawable for the cast. Comparing it with the
     * error color keeps a failed field red through focus changes until an edit resets it.
     */
    private void updateUnderlineColor(final View view, final boolean hasFocus) {
        // 错误提示下，焦点变化时不要改变红色
        int errColor = ResUtils.getColor2(R.color.h_colorError);
        if (((ColorDrawable) view.getBackground()).getColor() != errColor) {
            if (hasFocus) {
                view.setBackgroundColor(getColor(R.color.emui_color_primary));
            } else {
                view.setBackgroundColor(getColor(R.color.emui_color_divider_horizontal));
            }
        }
    }

    public interface OrderType {
    }
}
