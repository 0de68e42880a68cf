/*
 * Shows the flux provision agreement screen: a title, HTML agreement text whose links are replaced
 * with ProtocolLinkSpan click handlers, and accept and cancel buttons. onCreate inflates the
 * layout, and showVersionTip binds the views and listeners. On each onResume, the screen reads a
 * notify id from the launching intent's extras and shows the buttons only while NotifyManager
 * reports that notification as pending; otherwise it hides them. If reading the id throws
 * NotifyException, the buttons keep whatever visibility they already had. disposeLoggingOut reuses
 * the launching intent, retargeted at MainActivity, and closes this screen.
 */
package com.huawei.skytone.setting.about;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.MainActivity;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.notify.exception.NotifyException;
import com.huawei.skytone.notify.util.NotifyIntentUtil;
import com.huawei.skytone.notify.util.NotifyLog;

public class ProtocolActivity extends UiBaseActivity {

    private TextView titleView;

    private LinearLayout buttonsLayout;

    private Button acceptButton;

    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.info("ProtocolActivity", "onCreate");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.protocol_layout);
        showVersionTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showVersionTip() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.about_flux_provision_title));

        TextView agreementService = (TextView) this.findViewById(R.id.tv_flux_agreement);
        // The link rewriting runs only when the layout has this view; the button lookups below run
        // either way.
        if (agreementService != null) {
            agreementService.setMovementMethod(LinkMovementMethod.getInstance());
            agreementService.setText(Html.fromHtml(getString(R.string.oiis_agreement_msg)));

            // The text is read back from the view because the movement method was set first, so
            // the TextView stores it as a Spannable, which the instanceof check relies on.
            CharSequence serviceLinkText = agreementService.getText();

            if (serviceLinkText instanceof Spannable) {
                int end = serviceLinkText.length();
                Spannable spanS = (Spannable) serviceLinkText;
                URLSpan[] urls = spanS.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(serviceLinkText);
                // 去掉原有超链接，改用自定义的点击样式
                spannableBuilder.clearSpans();
                // Link ranges are read from spanS, the untouched text, because spannableBuilder
                // holds no spans after clearSpans. Each URLSpan range gets a fresh
                // ProtocolLinkSpan. Any other HTML styling is dropped along with the original
                // links.
                for (URLSpan span : urls) {
                    ProtocolLinkSpan taoFlowAS = new ProtocolLinkSpan(this);
                    spannableBuilder.setSpan(taoFlowAS, spanS.getSpanStart(span), spanS.getSpanEnd(span),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                agreementService.setText(spannableBuilder);
            }
        }

        buttonsLayout = (LinearLayout) findViewById(R.id.lin_buttons);
        acceptButton = (Button) findViewById(R.id.accept_btn);
        acceptButton.setOnClickListener(new AcceptClickListener(this));
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Starts MainActivity with the same intent and extras this activity received, with only the
     * target class changed. It then finishes, so this screen leaves the back stack.
     */
    final void disposeLoggingOut() {
        startActivity(getIntent().setClass(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        int notifyId;
        try {
            Bundle bd = NotifyIntentUtil.getExtras(intent);
            notifyId = NotifyIntentUtil.getNotifyId(bd);
            NotifyManager notifyManage = NotifyManager.getInstance();
            // The layout and both buttons are toggled together, so accept and cancel appear only
            // while the notification is still pending.
            if (notifyManage.isNotifyPending(notifyId)) {
                buttonsLayout.setVisibility(View.VISIBLE);
                acceptButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
            } else {
                buttonsLayout.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
        } catch (NotifyException e) {
            NotifyLog.error("ProtocolActivity", "NotifyIDIllegalException: " + e.getMessage());
        }
    }
}
