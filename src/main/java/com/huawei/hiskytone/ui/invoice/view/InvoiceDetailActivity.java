/*
 * Collects an invoice title and email for one order, checks them, sends an invoice request, and on
 * success returns to a detail screen for that order. onCreate reads the "from" extra into
 * fromType. parseIntentData uses fromType to pick which order fields to read. Later, fromType also
 * decides which account checks run and which screen dispatchBackByFromType opens. For invoiceType
 * 2, initView hides the title row, so only an email is sent. Submission runs applyInvoice, then
 * the confirm dialog (not for invoiceType 2), then applyInvoiceFormServer and InvoiceManager. The
 * callback closes the progress dialog and then navigates back, shows an error dialog, or shows the
 * load-failure view.
 */
package com.huawei.hiskytone.ui.invoice.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.controller.impl.invoice.InvoiceManager;
import com.huawei.hiskytone.facade.message.VSimResponse;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.ui.DetailsAvailableActivity;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.cardinfo.view.CardInfoActivity;
import com.huawei.hiskytone.ui.present.view.HistoryPresentCardDetailsActivity;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.JumpParams;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiEditText;

import java.io.Serializable;

/**
 * 申请发票功能，发票填写界面
 */
@LauncherTarget(receiver = OrderDetail.class)
@StatisticPage("com.huawei.hiskytone.ui.InvoiceDetailActivity")
public class InvoiceDetailActivity extends UiBaseActivity implements View.OnClickListener {
    private static final String TAG = "InvoiceDetailActivity";
    // 历史记录跳进该发票界面
    private static final int FROM_HISTORY_INTENT = 2;
    // 已开通记录详情跳进该发票界面
    private static final int FROM_USE_INTENT = 1;
    // 发票标题及邮箱长度上限
    private static final int MAX_LENGTH = 64;
    // 邮箱匹配模式
    private static final String EMAIL_PATTERN = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$";
    // 话费查询历史记录跳入该发票界面
    private static final int FROM_HISTORY_PRESENT_CARD = 4;
    // 话费查询已开通记录跳入该发票界面
    private static final int FROM_AVAILABLE_PRESENT_CARD = 5;

    //记录单号
    private String orderSymbol;
    //记录价格
    private String orderPrice;
    //订单名称
    private String orderName;
    //支付订单号
    private String payId;
    //记录ID
    private String orderId;
    /**
     * Read only on the history path and passed back unchanged to the history detail screen.
     */
    private String orderDate;

    private EmuiEditText invoiceTitleInput = null;
    private EmuiEditText invoiceEmailInput = null;
    private TextView instructionModelView = null;
    // 输入发票标题或邮箱异常
    private TextView emailWarningView = null;
    private TextView titleWarningView = null;
    private LinearLayout needRadioLayout = null;
    private EmuiButton submitButton = null;
    private View titleUnderlineView = null;
    private View emailUnderlineView = null;

    // 下载发票失败页面
    private View errorView;
    // 加载失败提示文字
    private TextView loadFailErrorView;
    private EmuiButton loadFailButton;

    /**
     * Stays -1 when the "from" extra is missing. parseIntentData then reads no order data, and
     * dispatchBackByFromType opens nothing after a successful request.
     */
    private int fromType = -1;
    /**
     * Set only on the FROM_USE_INTENT path, and read by checkLoginForAccount and isAccountMatch,
     * which run only for that fromType.
     */
    private RecordCouponDetail availableRecord;

    /**
     * Kept separate from presentOrderType although both come from the "order_type" extra; this one
     * is only echoed back to the history detail screen.
     */
    private int historyOrderType;
    /**
     * Compared with the current user's id before a history-path request is sent.
     */
    private String accountId;

    private EmuiButton submitAgainButton = null;
    private TextView downloadIntroView = null;
    private LinearLayout submitAgainLayout;
    /**
     * A nonzero value makes the history path require login and a matching account id. The value 2
     * is also passed to InvoiceManager as a boolean flag.
     */
    private int accountType;
    //发票类型
    private int invoiceType;

    /**
     * Built on the first showProgressDialog call and reused for later submissions.
     */
    private ProgressDialogBuilder progressDialog;

    /**
     * Stays 0 except on the two present-card paths, and is sent with every request.
     */
    private int presentOrderType = 0;
    /**
     * Hidden when invoiceType is 2, so only the email row remains.
     */
    private LinearLayout invoiceTitleLayout;
    //话费保存信息
    private PresentCardRecord presentCardRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.info(TAG, "begin oncreate InvoiceDetailActivity");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Finishing before setContentView means no view field is assigned on this path.
        if (intent == null) {
            finish();
            Logger2.warn(TAG, "onCreate(), Intent is null.");
            return;
        }
        fromType = intent.getIntExtra("from", -1);
        Logger2.info(TAG, "from" + fromType);
        accountType = intent.getIntExtra("account_type", 0);
        Logger2.debug(TAG, "accountType: " + accountType);
        // invoiceType must be read before initView, which uses it to choose which rows and buttons
        // are visible.
        invoiceType = intent.getIntExtra("invoice_type", 0);
        Logger2.debug(TAG, "invoice_type: " + invoiceType);
        parseIntentData(intent);
        setContentView(R.layout.invoice_detail);
        initView();
    }

    /**
     * 初始化页面整体数据
     * 判断从哪个页面跳转到本页面
     * 判断跳转来所携带的参数
     *
     * @param intent intent实例
     */
    private void parseIntentData(Intent intent) {
        // Each source passes the order differently: loose extras, a serialized record, or a JSON
        // string. Only orderId is common to all of them.
        switch (fromType) {
            case FROM_HISTORY_INTENT:
                Logger2.info(TAG, "parseData history record");
                orderSymbol = intent.getStringExtra("order_symbol");
                orderPrice = intent.getStringExtra("order_price");
                // Stored in the field declared at the end of the class, and sent back unchanged by
                // backToHistoryRecord.
                orderStatus = intent.getIntExtra("order_status", 0);
                orderName = intent.getStringExtra("order_name");
                payId = intent.getStringExtra("pay_id");
                orderId = intent.getStringExtra("order_id");
                orderDate = intent.getStringExtra("order_date");
                accountId = intent.getStringExtra("account_id");
                historyOrderType = intent.getIntExtra("order_type", 0);
                break;
            case FROM_USE_INTENT:
                Logger2.info(TAG, "parseData available record");
                Serializable serializableData = intent.getSerializableExtra("details_data");
                availableRecord = BundleParser.safeCast(serializableData, RecordCouponDetail.class);
                // If the cast yields null, orderId stays null and is still sent with the request
                // later.
                if (availableRecord != null) {
                    Logger2.info(TAG, "parseData available record has get id");
                    orderId = availableRecord.getOrderId();
                }
                break;
            case FROM_HISTORY_PRESENT_CARD:
            case FROM_AVAILABLE_PRESENT_CARD:
                // Both present-card sources parse the same way; they differ only in where
                // dispatchBackByFromType navigates.
                presentOrderType = intent.getIntExtra("order_type", 0);
                String presentCardRecordJson = intent.getStringExtra("present_card_record");
                // A null parse result leaves orderId null.
                presentCardRecord = JsonUtils.fromJson(presentCardRecordJson, PresentCardRecord.class);
                if (presentCardRecord != null) {
                    orderId = presentCardRecord.getOrderId();
                }
                break;
            // Unknown sources read nothing, so orderId stays null.
            default:
        }
    }

    private void initView() {
        Logger2.info(TAG, "initView is start");
        loadFailErrorView = findViewById(R.id.load_fail_err, TextView.class);
        needRadioLayout = findViewById(R.id.need_radiobutton_linear_all, LinearLayout.class);
        titleWarningView = findViewById(R.id.title_warning, TextView.class);
        emailWarningView = findViewById(R.id.email_warning, TextView.class);
        downloadIntroView = findViewById(R.id.down_invoice_introduction_desc, TextView.class);
        // The four integers fill the placeholders of the apply_invoice_context string.
        ViewUtils2.setTextSequence(downloadIntroView, ResourceUtils.getString(R.string.apply_invoice_context, 1,
                2, 2, 3));
        titleUnderlineView = findViewById(R.id.title_underline_color, View.class);
        emailUnderlineView = findViewById(R.id.email_underline_color, View.class);
        invoiceTitleInput = findViewById(R.id.edit_invoice_title, EmuiEditText.class);
        // Any edit resets the underline and hides the warning. This is the only way the error
        // colour set by showInputError is cleared.
        invoiceTitleInput.addTextChangedListener(new UnderlineTextWatcher(titleUnderlineView, titleWarningView));
        // Focus changes recolour the underline, except while it shows the error colour (see
        // updateUnderlineColor).
        invoiceTitleInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateUnderlineColor(titleUnderlineView, hasFocus);
            }
        });
        invoiceEmailInput = findViewById(R.id.edit_invoice_email, EmuiEditText.class);
        invoiceEmailInput.addTextChangedListener(new UnderlineTextWatcher(emailUnderlineView, emailWarningView));
        invoiceEmailInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateUnderlineColor(emailUnderlineView, hasFocus);
            }
        });

        // Saved values are filled in only when the saved flag is set and a saved email exists.
        // This branch also makes the form section visible, which applyInvoice requires before it
        // validates anything.
        if (ProductInfoUtils.isSavedFlagSet() && ProductInfoUtils.getSavedEmailTitle() != null) {
            Logger2.info(TAG, "isSaveInvoice or isSaveInvoiceEmail is true");
            ViewUtils2.setTextSequence(invoiceTitleInput, ProductInfoUtils.getSavedInvoiceTitle());
            // Puts the cursor after the restored title; a null saved title gives position 0.
            invoiceTitleInput.setSelection(ProductInfoUtils.getSavedInvoiceTitle() == null ? 0 : ProductInfoUtils.getSavedInvoiceTitle().length());
            ViewUtils2.setTextSequence(invoiceEmailInput, ProductInfoUtils.getSavedEmailTitle());
            needRadioLayout.setVisibility(View.VISIBLE);
        }
        instructionModelView = findViewById(R.id.invoice_title_instruction_model, TextView.class);
        instructionModelView.setOnClickListener(this);
        submitButton = findViewById(R.id.need_radiobutton_submit, EmuiButton.class);
        submitButton.setOnClickListener(this);
        submitAgainButton = findViewById(R.id.need_radiobutton_submit_again, EmuiButton.class);
        submitAgainButton.setOnClickListener(this);
        submitAgainLayout = findViewById(R.id.need_radiobutton_submit_again_linearlayout, LinearLayout.class);
        invoiceTitleLayout = findViewById(R.id.invoice_title, LinearLayout.class);
        // Both submit buttons go to applyInvoice. Type 2 shows the submit-again layout in place of
        // the first button and drops the title row.
        if (invoiceType != 2) {
            ViewUtils2.setVisibilityValue(submitAgainLayout, View.GONE);
            ViewUtils2.setVisibilityValue(submitButton, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(invoiceTitleLayout, View.GONE);
            ViewUtils2.setVisibilityValue(submitAgainLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(submitButton, View.GONE);
        }
        errorView = findViewById(R.id.dwonload_invoice_error, View.class);
        loadFailButton = findViewById(R.id.load_fail_button, EmuiButton.class);
        loadFailButton.setOnClickListener(this);
        Logger2.info(TAG, "initView is end");
    }

    /**
     * Returns false, and shows a toast, only when the record's source type is 4, its order trade
     * has a nonzero account type, and no account is logged in. Missing activated-order or
     * order-trade data returns true.
     */
    private boolean checkLoginForAccount(boolean hwIDLogined) {
        boolean flag = true;
        if (availableRecord.getSourceType() == 4) {
            ActivatedOrder activatedOrder = availableRecord.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade account = activatedOrder.getOrderTrade();
                if (account != null && account.getAccountType() != 0 && !hwIDLogined) {
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.not_login_account));
                    flag = false;
                }
            }
        }
        return flag;
    }


    /**
     * Returns false only for source type 4 when an account is logged in, the order's account type
     * is nonzero, and the order's account id differs from the current user id. For example, logged
     * in as "u1" with an order for "u2" of type 1 gives false; the same order with type 0 gives
     * true.
     */
    private boolean isAccountMatch(boolean hwIDLogined) {
        Logger2.info(TAG, "isAccountMatch");
        boolean flag = true;
        if (availableRecord.getSourceType() == 4) {
            ActivatedOrder activatedOrder = availableRecord.getActivatedOrder();
            if (activatedOrder != null) {
                OrderTrade account = activatedOrder.getOrderTrade();
                if (account != null) {
                    int accountType1 = account.getAccountType();
                    boolean currentAccount =
                            StringUtils3.equalsNullSafe(account.getAccountId(), AccountService2.get().getUserId());
                    Logger2.info(TAG, "isAccountMatch accountType: " + accountType1 + ", currentAccount:" + currentAccount);
                    if (hwIDLogined && accountType1 != 0 && !currentAccount) {
                        flag = false;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 更新发票下划线颜色
     *
     * @param underline view
     * @param hasFocus  是否有焦点
     */
    private void updateUnderlineColor(View underline, boolean hasFocus) {
        // While the underline shows the error colour, focus changes leave it alone, so the error
        // stays visible until the text is edited.
        if (((ColorDrawable) underline.getBackground()).getColor() == ResourceUtils.getColor(R.color.h_colorError)) {
            return;
        }
        if (hasFocus) {
            underline.setBackgroundColor(getColor(R.color.emui_color_primary));
        } else {
            underline.setBackgroundColor(getColor(R.color.emui_color_divider_horizontal));
        }
    }

    /**
     * 显示下载发票失败页面
     */
    private void showLoadFailView() {
        // Hides the form and shows the failure view; its button only finishes the activity.
        errorView.setVisibility(View.VISIBLE);
        needRadioLayout.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: empty, longer than MAX_LENGTH, then the pattern. A 70-character email
     * is rejected by the length check before the regex runs.
     */
    private boolean isEmailValid(String email) {
        if (TextUtils.isEmpty(email)) {
            Logger2.debug(TAG, "email is empty");
            return false;
        }
        if (email.length() > MAX_LENGTH) {
            Logger2.debug(TAG, "email length is over 100");
            return false;
        }
        if (!email.matches(EMAIL_PATTERN)) {
            Logger2.debug(TAG, "email rule is false");
            return false;
        }
        return true;
    }

    /**
     * Only emptiness and length are checked; any title of 1 to 64 characters passes.
     */
    private boolean isTitleValid(String title) {
        if (TextUtils.isEmpty(title)) {
            Logger2.debug(TAG, "title is empty");
            return false;
        }
        if (title.length() > MAX_LENGTH) {
            Logger2.debug(TAG, "title length is over 100");
            return false;
        }
        return true;
    }

    /**
     * 发票输入信息的错误提示框:
     * 判断输入的内容是否为空
     * 判断输入的内容是符合规定的邮箱格式
     * 判断输入的内容是否超过限定的长度
     *
     * @param itemInput        邮箱或发票标题输入框的内容
     * @param itemResultView   显示更新邮箱或发票标题输入框的内容错误的提示框
     * @param itemUnderlineView 邮箱或发票标题输入框的下面的下划线
     * @param isEmail 是否是邮件
     */
    private void showInputError(String itemInput, TextView itemResultView,
                         View itemUnderlineView, boolean isEmail) {
        // Makes the warning visible and colours the underline with the error colour before
        // choosing a message.
        ViewUtils2.setVisibilityValue(itemResultView, View.VISIBLE);
        itemUnderlineView.setBackgroundColor(ResourceUtils.getColor(R.color.h_colorError));
        // Empty input gets prompt one, and an email that fails the pattern gets prompt three. A
        // title reaches this method only when empty or too long, so it never gets prompt three.
        if (!ProductInfoUtils.hasText(itemInput)) {
            itemResultView.setText(R.string.apply_invoice_prompt_one);
        } else if (!itemInput.matches(EMAIL_PATTERN) && isEmail) {
            itemResultView.setText(R.string.apply_invoice_prompt_three);
        }
        // Runs last, so the length message replaces any earlier one. A 70-character email that
        // also fails the pattern ends up showing prompt two with 64 filled in.
        if (itemInput.length() > MAX_LENGTH) {
            itemResultView.setText(ResourceUtils.getString(
                R.string.apply_invoice_prompt_two, MAX_LENGTH));
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive while the activity is closing.
        if (isFinishing()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.invoice_title_instruction_model) {
            startActivity(new Intent(this, InvoiceModelActivity.class));
        } else if (viewId == R.id.need_radiobutton_submit
            || viewId == R.id.need_radiobutton_submit_again) {
            applyInvoice();
        } else if (viewId == R.id.load_fail_button) {
            finish();
        } else {
            // All four registered views are handled above; any other view routed here hides the
            // form section.
            needRadioLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 提交申请表发票的信息
     */
    private void applyInvoice() {
        Logger2.info(
            TAG, "applyInvoice isFillInvoice, need jump");
        // Input is validated only while the form section is visible. Otherwise the saved flag is
        // cleared and the screen closes without a request.
        if (needRadioLayout.getVisibility() == View.VISIBLE) {
            Logger2.info(TAG, "applyInvoice has title");
            String invoiceTitle = "";
            String invoiceEmail = "";
            if (invoiceTitleInput.getText() != null) {
                invoiceTitle = invoiceTitleInput.getText().toString().trim();
            }
            if (invoiceEmailInput.getText() != null) {
                invoiceEmail = invoiceEmailInput.getText().toString().trim();
            }
            // Both warnings are hidden first, so after this pass only errors from the current
            // input are shown.
            ViewUtils2.setVisibilityValue(titleWarningView, View.GONE);
            ViewUtils2.setVisibilityValue(emailWarningView, View.GONE);
            // Both results are computed up front so that title and email errors can be shown
            // together in one pass.
            boolean isTitleValid = isTitleValid(invoiceTitle);
            boolean isEmailValid = isEmailValid(invoiceEmail);
            // 发票类型2不显示发票标题，只需邮箱
            if (invoiceType == 2) {
                Logger2.debug(TAG, "invoice title not show");
                // The title is sent as null, only the email is saved, and the request goes out
                // without a confirmation dialog.
                if (isEmailValid(invoiceEmail)) {
                    ProductInfoUtils.saveEmailTitle(invoiceEmail);
                    applyInvoiceFormServer(null, invoiceEmail);
                } else {
                    showInputError(invoiceEmail, emailWarningView, emailUnderlineView,
                        true);
                }
            } else {
                Logger2.debug(TAG, "invoice title need show");
                if (isTitleValid && isEmailValid) {
                    // The values and the flag are saved before the user confirms. If the dialog is
                    // cancelled, initView still fills them in next time.
                    ProductInfoUtils.saveEmailTitle(invoiceEmail);
                    ProductInfoUtils.saveInvoiceTitle(invoiceTitle);
                    ProductInfoUtils.saveBooleanFlag(true);
                    showInvoiceConfirmDialog(invoiceTitle, invoiceEmail);
                } else {
                    if (!isTitleValid) {
                        showInputError(invoiceTitle, titleWarningView,
                            titleUnderlineView, false);
                    }
                    if (!isEmailValid) {
                        showInputError(invoiceEmail, emailWarningView, emailUnderlineView,
                            true);
                    }
                }
            }
        } else {
            // A false flag stops initView from filling in saved values on the next visit.
            ProductInfoUtils.saveBooleanFlag(false);
            finish();
        }
    }

    /**
     * 发票提交信息确认框
     *
     * @param invoiceTitle 发票标题
     * @param invoiceEmail 邮箱
     */
    private void showInvoiceConfirmDialog(String invoiceTitle, String invoiceEmail) {
        SimpleDialog2 invoiceDialog = new SimpleDialog2();
        View invoiceConfirmDetail = ViewUtils2.inflateView(R.layout.invoice_confirm);
        TextView confirmTime =
                ViewUtils2.findViewOfType(invoiceConfirmDetail,
                        R.id.apply_invoice_time, TextView.class);
        // 48 fills the placeholder of the invoice_confirm_accept_time string.
        ViewUtils2.setTextSequence(confirmTime, ResourceUtils.getString(
                R.string.invoice_confirm_accept_time, 48));
        TextView confirmTitle =
                ViewUtils2.findViewOfType(invoiceConfirmDetail,
                        R.id.invoice_confirm_title, TextView.class);
        ViewUtils2.setTextSequence(confirmTitle, ResourceUtils.getString(
                R.string.invoice_confirm_title, invoiceTitle));
        TextView confirmEmail =
                ViewUtils2.findViewOfType(invoiceConfirmDetail,
                        R.id.invoice_confirm_email, TextView.class);
        ViewUtils2.setTextSequence(confirmEmail, ResourceUtils.getString(
                R.string.invoice_confirm_email, invoiceEmail));
        // Not cancelable, so only the two buttons close the dialog.
        invoiceDialog.setMessage(ResourceUtils.getString(R.string.invoice_information_confirm))
                .setContentView(invoiceConfirmDetail)
                .setPositiveText(ResourceUtils.getString(R.string.invoice_confirm))
                .setNegativeText(ResourceUtils.getString(R.string.invoice_cancel))
                .setCancelable(false);
        // Confirming starts the request first, then the dialog closes as the parent ClickAction2
        // decides.
        invoiceDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                applyInvoiceFormServer(invoiceTitle, invoiceEmail);
                Logger2.info(
                    TAG, "showInvoiceDialog onPositive ");
                return super.shouldDismiss();
            }
        });
        invoiceDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(
                    TAG, "showInvoiceDialog onNegative ");
                return super.shouldDismiss();
            }
        });
        invoiceDialog.show2(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 申请发票失败提示弹框
     *
     * @param code 错误码
     */
    private void showNoSupportDialog(int code) {
        SimpleDialog2 noSupportDialog = new SimpleDialog2();
        String noSupportTitle;
        String noSupportMsg;
        // Code 14105 selects the not-supported texts; every other nonzero result code uses the
        // invoice_need texts.
        if (code == 14105) {
            noSupportTitle = ResourceUtils.getString(R.string.invoice_not_support_title);
            noSupportMsg = ResourceUtils.getString(R.string.invoice_not_support_context);
        } else {
            noSupportTitle = ResourceUtils.getString(R.string.invoice_need_title);
            noSupportMsg = ResourceUtils.getString(R.string.invoice_need_context);
        }
        noSupportDialog.setMessage(noSupportTitle).setTitle(noSupportMsg)
            .setPositiveText(ResourceUtils.getString(R.string.ok_iknow)).setCancelable(false);
        // Acknowledging the error closes this activity.
        noSupportDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                finish();
                Logger2.info(
                    TAG, "showNoSupportInvoice onPositive ");
                return super.shouldDismiss();
            }
        });
        noSupportDialog.show2(this);
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        // Created once; later calls only show the same builder again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.submit_progress))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        }
        progressDialog.show2(this);
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume");
        super.onResume();
    }

    /**
     * 根据从哪个页面过来分发不同的退回行为
     */
    private void dispatchBackByFromType() {
        // FROM_HISTORY_PRESENT_CARD opens CardInfoActivity through backToAvailableCard, and
        // FROM_AVAILABLE_PRESENT_CARD opens HistoryPresentCardDetailsActivity through
        // backToHistoryCard. When fromType is -1 nothing opens and this screen stays.
        if (fromType == FROM_USE_INTENT) {
            backToAvailableRecord();
        } else if (fromType == FROM_HISTORY_INTENT) {
            backToHistoryRecord();
        } else if (fromType == FROM_HISTORY_PRESENT_CARD) {
            backToAvailableCard();
        } else if (fromType == FROM_AVAILABLE_PRESENT_CARD) {
            backToHistoryCard();
        }
    }

    private void applyInvoiceFormServer(String invoiceTitle, String invoiceEmail) {
        // Login state is read once here and used by all the account checks below.
        boolean hwIDLogined = AccountService2.get().isLogin();
        Logger2.debug(TAG, "begin applyInvoiceFormServer hwIDLogined: " + hwIDLogined);
        // The network check comes before the account checks, and returns before any progress
        // dialog is shown.
        if (!NetworkUtils2.isNetworkConnected()) {
            Logger2.warn(TAG,"network is err.");
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        if (fromType == FROM_USE_INTENT) {
            // checkLoginForAccount has already shown the not-logged-in toast when it returns
            // false, and this line shows it again.
            if (!checkLoginForAccount(hwIDLogined)) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.not_login_account));
                return;
            }
            if (!isAccountMatch(hwIDLogined)) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.account_not_match));
                return;
            }
        }
        if (fromType == FROM_HISTORY_INTENT) {
            // The history path uses accountType and accountId from the intent. For example,
            // accountType 1 with no login is stopped here, and accountType 0 skips both checks.
            if (accountType != 0 && !hwIDLogined) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.not_login_account));
                return;
            }
            if (hwIDLogined && accountType != 0 && !StringUtils3.equalsNullSafe(accountId, AccountService2.get().getUserId())) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.account_not_match));
                return;
            }
        }
        // The progress dialog is shown before the request starts. The callback dismisses it on a
        // result or a timeout.
        showProgressDialog();
        // orderId can be null when parseIntentData found no record. accountType == 2 is passed as
        // a boolean.
        new InvoiceManager().applyInvoiceFromServer(invoiceTitle, orderId, presentOrderType,
                accountType == 2, invoiceEmail, createApplyCallback());
    }

    @NonNull
    private ResultCallback8<CommonResult<VSimResponse>> createApplyCallback() {
        return new ResultCallback8<CommonResult<VSimResponse>>() {
                @Override
                public void onResult(CommonResult<VSimResponse> result) {
                    int resultCode = result.getCode();
                    Logger2.info(
                        TAG, "applyInvoiceFormServer onResult resultCode: " + resultCode);
                    dismissProgressDialog();
                    // On success this activity is not finished; the detail screen is opened on top
                    // of it.
                    if (resultCode == 0) {
                        dispatchBackByFromType();
                    } else {
                        showNoSupportDialog(resultCode);
                    }
                }

                @Override
                public void onTimeout() {
                    dismissProgressDialog();
                    // The fixed text "(-1)" is shown in the failure view's error label.
                    loadFailErrorView.setText("(-1)");
                    showLoadFailView();
                }
            };
    }

    /**
     * 将申请发票的已开通记录返回已开通记录
     */
    private void backToAvailableRecord() {
        Logger2.info(TAG, "backToAvailableRecord");
        if (availableRecord != null) {
            // Coupon type 1 is set on the record before it is passed back and broadcast.
            availableRecord.setCouponType(1);
        }
        Intent intent = new Intent(this, DetailsAvailableActivity.class);
        intent.putExtra("jump_from", 3);
        intent.putExtra("details_data", availableRecord);
        ToastUtils.showShortResToast(R.string.apply_invoice_succsee);
        startActivity(intent);
        // The same intent that opened the detail screen is also the payload of the local
        // broadcast.
        BroadcastUtils2.sendLocalActionIntent("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
    }

    /**
     * 将申请发票的历史记录返回历史记录
     */
    private void backToHistoryRecord() {
        Logger2.info(TAG, "backToHistoryRecord");
        Intent intent = new Intent(this, HistoryRecordDetailActivity.class);
        intent.putExtra("order_symbol", orderSymbol);
        intent.putExtra("order_price", orderPrice);
        intent.putExtra("order_status", orderStatus);
        intent.putExtra("order_name", orderName);
        intent.putExtra("order_id", orderId);
        intent.putExtra("pay_id", payId);
        intent.putExtra("order_date", orderDate);
        // bill_status 1 and is_Invoice true are added; every other extra is sent back as received.
        intent.putExtra("bill_status", 1);
        intent.putExtra("is_Invoice", true);
        intent.putExtra("account_type", accountType);
        intent.putExtra("account_id", accountId);
        intent.putExtra("order_type", historyOrderType);
        BroadcastUtils2.sendLocalActionIntent("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
        ToastUtils.showShortResToast(R.string.apply_invoice_succsee);
        startActivity(intent);
    }

    /**
     * 将申请发票的已开通记录返回已开通记录
     */
    private void backToAvailableCard() {
        Logger2.info(TAG, "backToAvailableCard");
        Intent intent = new Intent(this, CardInfoActivity.class);
        // The shared record is changed before it is serialized, so invoice status 1 is also what
        // the JSON carries.
        presentCardRecord.setInvoiceStatus(1);
        intent.putExtra("present_card_record", JsonUtils.toJson(this.presentCardRecord));
        intent.putExtra("jump_from", 3);
        ToastUtils.showShortResToast(R.string.apply_invoice_succsee);
        startActivity(intent);
        BroadcastUtils2.sendLocalActionIntent("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
    }

    /**
     * 将申请发票的历史记录返回历史记录
     */
    private void backToHistoryCard() {
        Logger2.info(TAG, "backToHistoryCard");
        // This intent is used only as the broadcast payload; navigation goes through Launcher
        // below.
        Intent intent = new Intent(this, HistoryPresentCardDetailsActivity.class);
        presentCardRecord.setInvoiceStatus(1);
        // JumpParams carries the record JSON and jump_from 3 to the target that Launcher resolves.
        Launcher.of(this)
                .target(new JumpParams()
                        .setPresentCardRecord(JsonUtils.toJson(presentCardRecord))
                        .setJumpFrom(3))
                .launch();
        ToastUtils.showShortResToast(R.string.apply_invoice_succsee);
        BroadcastUtils2.sendLocalActionIntent("com.huawei.hiskytone.BILL_STATUS_CHANGED", intent);
    }

    /**
     * 发票标题或邮箱输入框中输入的数据发生改变时，隐藏错误显示的框，更改错误输入下划线为原色
     */
    class UnderlineTextWatcher implements TextWatcher {
        private final View underlineView;

        private final TextView warningView;

        UnderlineTextWatcher(View underline, TextView warning) {
            this.underlineView = underline;
            this.warningView = warning;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // not needed
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Either view missing turns the watcher into a no-op.
            if (underlineView == null || warningView == null) {
                return;
            }
            Logger2.debug(TAG, " Text is Changed ");
            // Setting the primary colour replaces the error colour, so focus changes can recolour
            // the underline again.
            underlineView.setBackgroundColor(getColor(R.color.emui_color_primary));
            ViewUtils2.setVisibilityValue(warningView, View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // not needed
        }
    }

    /**
     * Filled only on the history path; otherwise 0.
     */
    private int orderStatus;
}
