/*
 * Shows one notification as a title-less dialog hosted in its own activity. startNotify launches
 * the activity with the notification bundle. onCreate reads the id, type, texts and flags from
 * that bundle, and finishes at once when the extras are missing or the id is absent. When
 * needAgreement is set, a checkbox with linked terms appears, and the positive button stays
 * disabled until the agreement state is checked. A receiver for the system close-dialogs broadcast
 * and the local notify-operate broadcast is registered in onCreate and unregistered in onDestroy,
 * which also dismisses the dialog. The package-visible fields are the state handed, through this
 * activity, to the listener objects.
 */
package com.huawei.skytone.vsim.view;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.huawei.cloudwifi.constants.ServiceType;
import com.huawei.cloudwifi.reportlog.core.ReportLogger;
import com.huawei.cloudwifi.reportlog.core.field.ReportLogField;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.hiskytone.R;
import com.huawei.skytone.BaseActivity;
import com.huawei.skytone.alerts.mcc.MccHelper;
import com.huawei.skytone.notify.data.type.NotifyTypeHelper;
import com.huawei.skytone.notify.log.NotifyLog;
import com.huawei.skytone.user.SkytoneUserManager;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.utils.AgreementHelper;
import com.huawei.skytone.vsim.agreement.util.AgreementChecker;

import java.nio.charset.Charset;

/**
 * 强提示界面
 * 
 * 
 */
public class StrongNotifyActivity extends BaseActivity
{
    
    /**
     * Registered in onCreate and unregistered in onDestroy; it stays null when onCreate finishes
     * early.
     */
    private BroadcastReceiver closeReceiver = null;
    
    /**
     * Holds whether the agreement is accepted. onCreate starts it unchecked and marks it checked
     * when no agreement is needed, and the positive button's enabled state is taken from it.
     */
    final AgreementState agreement = new AgreementState();
    
    // 通知ID
    int notifyId;
    
    // 通知类型
    int notifyType = 0;
    
    // 是否点击后跳界面
    boolean jumpToUi = false;
    
    // 通知Dialog
    AlertDialog dialog = null;
    
    // 通知创建时间
    private long createTime = 0;
    
    /**
     * Read from the notifyPid extra; null when that extra is absent.
     */
    String notifyPid = null;
    
    /**
     * 通知Dialog, 显示通知界面
     * 
     * @param bundle 通知全文数据包
     */
    public static void startNotify(Bundle bundle)
    {
        Context ctx = ActivityStack.getCurrentContext();
        Intent intent;
        // Without a foreground activity there is no activity to start from, so the application
        // context is used. Starting an activity from a non-activity context requires
        // FLAG_ACTIVITY_NEW_TASK, and FLAG_ACTIVITY_CLEAR_TASK clears that task first.
        if (!ActivityStack.isAppForeground() || ctx == null)
        { // 进程在后台,没有Activity或者奇怪的进程挂了
            NotifyLog.info("StrongNotifyActivity", "app background, new task");
            ctx = AppContext.getContext();
            intent = new Intent(ctx, StrongNotifyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        else
        { // 进程在前台,最后Activity的ctx
            NotifyLog.info("StrongNotifyActivity", "app foreground");
            intent = new Intent(ctx, StrongNotifyActivity.class);
        }
        // The whole bundle is forwarded, so the keys read in onCreate must be present in it.
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }
    
    private void checkAgreement(BaseActivity activity)
    {
        // 根据协议状态判断是否需要提示
        if (!AgreementChecker.isAgreed(activity))
        {
            // Shows the VSIM agreement only when it has not yet been accepted.
            new AgreementHelper().showAgreement(activity, ServiceType.VSIM, new AgreementCallback());
        }
    }
    
    /**
     * 上报用户点击结果日志
     */
    private void reportUserLog(String result)
    {
        NotifyLog.debug("StrongNotifyActivity", "reportUserLog");
        // Only notification id 109 is reported; every other id returns without logging.
        if (notifyId != 109)
        {
            return;
        }
        
        // Online notification types are reported as "1" and all others as "3".
        String type = NotifyTypeHelper.isOnlineType(notifyType) ? "1" : "3";
        String mcc = MccHelper.getCurrentMcc();
        if (mcc == null)
        {
            mcc = "";
        }
        // Both times are epoch milliseconds; createTime was taken in onCreate.
        String responseTime = String.valueOf(System.currentTimeMillis());
        // The report content is encoded as UTF-8 and then as Base64 without line breaks, so it
        // fits in a single field.
        byte[] content = SkytoneUserManager.getInstance().getReportContent().getBytes(Charset.forName("UTF-8"));
        ReportLogger.getInstance().newRecord("notify_report")
                .put(ReportLogField.NOTIFY_TYPE, type)
                .put(ReportLogField.MCC, mcc)
                .put(ReportLogField.CREATE_TIME, String.valueOf(createTime))
                .put(ReportLogField.RESULT, result)
                .put(ReportLogField.RESPONSE_TIME, responseTime)
                .put(ReportLogField.CONTENT, Base64.encodeToString(content, Base64.NO_WRAP))
                .save("notify_report");
        ReportLogger.getInstance().flush();
    }
    
    /**
     * 设置控件可用不可用
     * 
     * @param views
     * @param enabled 是否可用:true可用, false:不可用
     */
    final void setViewsEnabled(final View[] views, final boolean enabled)
    {
        // Runs on the UI thread, so callers on other threads can change view state.
        runOnUiThread(new ViewEnableRunnable(views, enabled));
    }
    
    /**
     * 创建Dialog
     * 
     * @return AlertDialog Dialog
     */
    private AlertDialog createDialog()
    {
        AlertDialog alertDialog = buildAlertDialog();
        alertDialog.setOnDismissListener(new DismissListener(this));
        // The title feature has to be requested before the dialog is shown, which happens in
        // onCreate.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
    
    private CharSequence parseHtmlLinks(String html)
    {
        // Each URLSpan keeps its range but loses its default link action in favour of a
        // LinkClickableSpan tied to this activity; a result that is not Spannable is returned
        // unchanged.
        CharSequence result = Html.fromHtml(html);
        if (result instanceof Spannable)
        {
            Spannable text = (Spannable) result;
            URLSpan[] spans = text.getSpans(0, result.length(), URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(result);
            for (URLSpan span : spans)
            {
                builder.removeSpan(span);
                NotifyLog.debug("StrongNotifyActivity", span.getURL());
                // Start and end are read from the original text; the builder copy has the same
                // offsets, so the new span covers the same characters.
                builder.setSpan(new LinkClickableSpan(this), text.getSpanStart(span), text.getSpanEnd(span),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            result = builder;
        }
        return result;
    }
    
    private AlertDialog buildAlertDialog()
    {
        return new AlertDialog.Builder(this).create();
    }
    
    protected int getStatusBarColor()
    {
        return ResourceFormatUtils.getColor(R.color.barcolor_black);
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setTransparentBars(boolean navMode)
    {
        // On SDK above 18 (API 19 and later) the status bar becomes translucent. On SDK above 20
        // (API 21 and later) the window also draws the bar backgrounds, and both the status and
        // navigation bars get getStatusBarColor, which a subclass can override.
        if (Build.VERSION.SDK_INT > 18)
        {
            Window w = getWindow();
            WindowManager.LayoutParams winParams = w.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            w.setAttributes(winParams);
        }
        if (Build.VERSION.SDK_INT > 20)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int color = getStatusBarColor();
            window.setStatusBarColor(color);
            window.setNavigationBarColor(color);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NotifyLog.info("StrongNotifyActivity", "onCreate");
        super.onCreate(savedInstanceState);
        // Kept as the notification's creation time for the user report.
        createTime = System.currentTimeMillis();
        // Requested before any content is set, as the window feature rules require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTransparentBars(true);
        
        Intent intent = getIntent();
        Bundle data = intent == null ? null : intent.getExtras();
        if (data == null)
        {
            NotifyLog.error("StrongNotifyActivity", "empty intent or bundle");
            finish();
            return;
        }
        
        notifyPid = data.getString("notifyPid");
        // -1 marks a missing id and makes the activity close without showing anything.
        notifyId = data.getInt("notifyId", -1);
        notifyType = data.getInt("notifyType", 0);
        NotifyLog.info("StrongNotifyActivity", "id=" + notifyId + ", type=" + notifyType);
        if (notifyId == -1)
        {
            NotifyLog.error("StrongNotifyActivity", "bad notify id");
            finish();
            return;
        }
        
        // Missing texts show the literal placeholder instead of being empty.
        String title = data.getString("notifyMessageTitle", "<null>");
        String notice = data.getString("notifyMessage", "<null>");
        String nega = data.getString("negaButtonText", "<null>");
        String posi = data.getString("posiButtonText", "<null>");
        jumpToUi = data.getBoolean("jumpToUi", false);
        boolean needAgreement = data.getBoolean("needAgreement", false);
        // Reset first, then set only when no agreement is needed, so in that case the positive
        // button is enabled from the start.
        agreement.setChecked(false);
        if (!needAgreement)
        {
            agreement.setChecked(true); // 不需要协议,元素可用
        }
        
        // 监听关闭系统对话框广播和通知操作广播
        closeReceiver = new NotifyCheckListener(this, notifyId);
        // One receiver instance listens to both the system broadcast and the local broadcast, and
        // both registrations are undone in onDestroy.
        ReceiverUtil.registerSystemReceiver(closeReceiver, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        ReceiverUtil.registerLocalReceiver(closeReceiver, "com.huawei.skytone.action.NOTIFY_OPERATE");
        
        dialog = createDialog();
        // The content view is set on the dialog's window after show, replacing the default dialog
        // layout.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.strong_notify_layout);
        
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundResource(R.drawable.bg_dialog);
        
        // Display message and title
        TextView logoutMessage = (TextView) window.findViewById(R.id.logout_message);
        logoutMessage.setText(notice);
        TextView noticeTitle = (TextView) window.findViewById(R.id.notify_message_title);
        noticeTitle.setText(title);
        
        Button positiveButton = (Button) window.findViewById(R.id.positiveButton);
        positiveButton.setText(posi);
        View checkboxView = window.findViewById(R.id.checkbox_view);
        ViewUtil.setVisibility(checkboxView, needAgreement ? View.VISIBLE : View.GONE);
        if (needAgreement)
        {
            CheckBox checkBox = (CheckBox) window.findViewById(R.id.checkbox);
            if (checkBox != null)
            {
                // The checkbox starts in step with the agreement state, which is always unchecked
                // whenever the checkbox is shown.
                checkBox.setChecked(agreement.isChecked());
                checkBox.setOnCheckedChangeListener(new AgreementCheckListener(this, positiveButton));
            }
            TextView checkTip = (TextView) window.findViewById(R.id.check_tip);
            if (checkTip != null)
            {
                checkTip.setMovementMethod(LinkMovementMethod.getInstance());
                // The provision text is HTML. Its links are converted by parseHtmlLinks, and
                // LinkMovementMethod lets the text view pass taps to those spans.
                checkTip.setText(parseHtmlLinks(getString(R.string.vsim_agree_skytone_provision)));
            }
        }
        
        Button negativeButton = (Button) window.findViewById(R.id.negativeButton);
        negativeButton.setText(nega);
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        
        // Enabled only when the agreement is checked; the text color is chosen from the resulting
        // state, so a disabled button looks different.
        positiveButton.setEnabled(agreement.isChecked());
        positiveButton.setTextColor(ResourceFormatUtils.getColor(positiveButton.isEnabled()
                ? R.color.button_text_color : R.color.button_text_sim_color));
        // The checkbox view is passed to the click handler together with this activity.
        positiveButton.setOnClickListener(new PositiveClickListener(this, checkboxView));
    }
    
    @Override
    protected void onDestroy()
    {
        // Unregisters the receiver from both sources it was registered with in onCreate.
        ReceiverUtil.unregisterSystemReceiver(closeReceiver);
        ReceiverUtil.unregisterLocalReceiver(closeReceiver);
        if (dialog != null)
        {
            // Dismissed here so the dialog window does not outlive the activity.
            dialog.dismiss();
        }
        super.onDestroy();
    }
    
}
