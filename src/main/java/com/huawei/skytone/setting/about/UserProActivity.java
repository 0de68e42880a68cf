/*
 * Shows the user agreement screen: a title and the user_agreement_msg HTML, whose links are
 * swapped for UserProLinkSpan click handlers before the text is displayed. Unlike
 * ProtocolActivity, it builds the styled text before calling setText. It removes only the
 * URLSpans, so any other HTML styling stays. When the fromHtml result is not Spannable, it is
 * shown as is.
 */
package com.huawei.skytone.setting.about;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class UserProActivity extends UiBaseActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.info("UserProActivity", "onCreate");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.user_protocol_layout);
        showVersionTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showVersionTip() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getString(R.string.about_user_title));
        TextView agreementService = (TextView) this.findViewById(R.id.tv_user_agreement);

        if (agreementService != null) {
            agreementService.setText(null);

            // LinkMovementMethod is what makes the replacement spans respond to taps.
            agreementService.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence serviceText = Html.fromHtml(getString(R.string.user_agreement_msg));

            if (serviceText instanceof Spannable) {
                int end = serviceText.length();
                Spannable spanS = (Spannable) serviceText;
                URLSpan[] urls = spanS.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(serviceText);
                // The builder copy keeps the same character positions as spanS. Each URLSpan is
                // removed from the copy and a UserProLinkSpan is placed on exactly the same range,
                // so links move over unchanged.
                for (URLSpan span : urls) {
                    spannableBuilder.removeSpan(span);
                    UserProLinkSpan taoFlowAS = new UserProLinkSpan(UserProActivity.this);
                    spannableBuilder.setSpan(taoFlowAS, spanS.getSpanStart(span), spanS.getSpanEnd(span),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                agreementService.setText(spannableBuilder);
            } else {
                agreementService.setText(serviceText);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
