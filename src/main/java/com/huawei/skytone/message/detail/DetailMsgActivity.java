/*
 * Shows one message, looked up by the "MessageId" intent extra, either as parsed HTML text with
 * clickable links or as a page in a WebView. onCreate binds the views, configures the WebView
 * (JavaScript off, three named JavaScript interfaces removed, downloads sent to this activity, a
 * MsgWebViewClient installed) and then calls showVersionTip. onResume calls it again, and
 * onNewIntent only swaps the intent, so a new id is shown on the next resume. The messageId field
 * remembers the last shown id so a resume with the same id does not reload. Back walks the WebView
 * history first, then returns to MessageCenterActivity.
 */
package com.huawei.skytone.message.detail;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.message.logic.MessageInfo;
import com.huawei.message.logic.MessageLogic;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.message.center.view.MessageCenterActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息详细信息界面
 * */
@SuppressLint("SimpleDateFormat")
public class DetailMsgActivity extends UiBaseActivity implements DownloadListener {
    
    /**
     * Null-checked in onDestroy, disposeLoggingOut and onBackPressed before use.
     */
    WebView webView;
    
    private TextView timeText;
    
    private View textLayout;
    
    private View webLayout;
    
    View webFailLayout;
    
    private TextView textContent;
    
    private TextView textTitle;
    
    // 记录上一个打开消息的ID
    private String messageId;
    
    private ImageView loadingIcon;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        HwLogger.debug("DetailMsgActivity", (Object) "onCreate begin");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        
        // 去掉系统自带的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request just above must come before setContentView, because Android rejects
        // window feature requests once content is set.
        setContentView(R.layout.message_detail);
        TextView title = (TextView)this.findViewById(R.id.title);
        if (null != title) {
            title.setText(R.string.message_center_detail_title);
        }
        
        // 信息内容
        this.timeText = (TextView)this.findViewById(R.id.tv_time_msg);
        
        // 文本
        this.textLayout = this.findViewById(R.id.layout_text_msg);
        this.textTitle = (TextView)this.findViewById(R.id.tv_text_msg_title);
        this.textContent = (TextView)this.findViewById(R.id.tv_text_msg_content);
        // Without LinkMovementMethod the UrlClickSpan ranges set in setHtmlContent would be drawn
        // but would not react to taps.
        this.textContent.setMovementMethod(LinkMovementMethod.getInstance());
        
        // 网页
        this.webLayout = this.findViewById(R.id.layout_web_msg);
        this.loadingIcon = (ImageView)this.findViewById(R.id.iv_loadding);
        
        this.webFailLayout = this.findViewById(R.id.layout_web_fail);
        this.webView = (WebView)this.findViewById(R.id.tv_web_msg);
        
        // Must run before showVersionTip so that the settings, download listener and client are in
        // place before the first loadUrl.
        disposeLoggingOut();
        // 显示消息详情
        showVersionTip();
        HwLogger.debug("DetailMsgActivity", (Object) "onCreate end");
    }
    
    @Override
    protected void onDestroy() {
        if (null != webView) {
            // Destroying the WebView here releases its resources together with the activity.
            webView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
        long contentLength) {
        // An empty url is ignored. Any other url is handed to whatever app handles ACTION_VIEW,
        // and if none exists the error is only logged.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Log.e("DetailMsgActivity", "error url:" + uri);
            }
        }
    }
    
    @Override
    public void onNewIntent(Intent intent) {
        // Only stores the intent; the onResume that follows shows the new message through
        // showVersionTip.
        setIntent(intent);
    }
    
    @Override
    protected void onResume() {
        Log.d("DetailMsgActivity", "onResume");
        // Right after onCreate this finds the same id already shown and returns without reloading;
        // it only does work after onNewIntent brings a different id.
        showVersionTip();
        super.onResume();
    }
    
    /**
     * 根据Intent中的消息ID显示消息详情，文本消息或网页消息
     */
    private void showVersionTip() {
        // 获取最新的msgid
        Intent intent = getIntent();
        if (null != intent) {
            String newmsgid = intent.getStringExtra("MessageId");
            // An empty id and an id equal to the last shown one both fall to the else branch. For
            // example, id "A" loads once, and later resumes with "A" do nothing until an intent
            // carries another id.
            if (!TextUtils.isEmpty(newmsgid) && !newmsgid.equals(this.messageId)) {
                messageId = newmsgid;
                MessageInfo msgInfo = MessageLogic.getInstance().getMessageInfo(messageId);
                if (null != msgInfo) {
                    // getTime is used as epoch milliseconds and shown to the minute in the
                    // device's local time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    this.timeText.setText(sdf.format(new Date(msgInfo.getTime())));
                    // 隐藏加载标志
                    setBusyMarkVisible(false);
                    String url = msgInfo.getUrl();
                    // An empty url marks a text message; any other url makes it a web message, and
                    // only one of the two layouts stays visible.
                    if (TextUtils.isEmpty(url)) {
                        this.webLayout.setVisibility(View.GONE);
                        this.textLayout.setVisibility(View.VISIBLE);
                        this.textTitle.setText(msgInfo.getTitle());
                        setHtmlContent(msgInfo.getContent());
                    } else {
                        this.webLayout.setVisibility(View.VISIBLE);
                        this.textLayout.setVisibility(View.GONE);
                        this.webView.setVisibility(View.VISIBLE);
                        // Clearing history keeps back presses from returning into pages of a
                        // previously shown message, because onBackPressed relies on canGoBack.
                        this.webView.clearHistory();
                        this.webView.loadUrl(url);
                        // The fail layout is reset to invisible for each new load.
                        this.webFailLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    HwLogger.warn("DetailMsgActivity", "msgInfo is null");
                }
            } else {
                HwLogger.warn("DetailMsgActivity", "new msgid is empty");
            }
        } else {
            HwLogger.warn("DetailMsgActivity", "intent is null");
        }
    }
    
    /**
     * 解析用Html标签表示的消息内容，并替换其中链接的点击处理
     * @param content
     *            :Html消息内容
     */
    private void setHtmlContent(String content) {
        // Html.fromHtml turns anchor tags into URLSpan objects, which are read back from the
        // TextView's text below.
        this.textContent.setText(Html.fromHtml(content));
        CharSequence text = this.textContent.getText();
        // Non-Spannable text is left as set by fromHtml, with no link replacement.
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable p = (Spannable)text;
            URLSpan[] urls = p.getSpans(0, end, URLSpan.class);
            // The builder copies the text with the same offsets, so span ranges read from p are
            // valid in style.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                style.removeSpan(url);
                // Each URLSpan is swapped for a UrlClickSpan over the same range, so taps go to
                // UrlClickSpan instead of the default URLSpan behaviour.
                style.setSpan(new UrlClickSpan(this, url.getURL()), p.getSpanStart(url), p.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.textContent.setText(style);
        }
    }
    
    private void disposeLoggingOut() {
        if (null != this.webView) {
            // JavaScript is turned off, and three named JavaScript interfaces are removed by name
            // before any page loads.
            WebSettings setting = this.webView.getSettings();
            setting.setJavaScriptEnabled(false);
            this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
            this.webView.removeJavascriptInterface("accessibility");
            this.webView.removeJavascriptInterface("accessibilityTraversal");
            // Download requests from loaded pages come back to onDownloadStart.
            this.webView.setDownloadListener(this);
            this.webView.setWebViewClient(new MsgWebViewClient(this));
        }
    }
    
    /**
     * 设置加载标志是否显示
     * @param show
     *            显示加载标志控制 true-加载标志显示并旋转,false-加载标志不可见
     */
    private void setBusyMarkVisible(boolean show) {
        if (loadingIcon == null) {
            return;
        }
        Log.d("DetailMsgActivity", "setBusyMarkShow:" + show);
        if (show) {
            // 显示加载
            loadingIcon.setVisibility(View.VISIBLE);
            // Pivots at 0.5 of the icon's own width and height, so the icon spins on its centre;
            // one full turn takes 1000 ms, and a repeat count of -1 repeats forever.
            RotateAnimation animation =
                new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000L);
            animation.setRepeatCount(-1);
            loadingIcon.startAnimation(animation);
        } else {
            // 隐藏加载
            loadingIcon.clearAnimation();
            loadingIcon.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back first steps through WebView history. When none is left, including for text
        // messages, it opens MessageCenterActivity and finishes this screen.
        if (null != this.webView && this.webView.canGoBack()) {
            Log.d("DetailMsgActivity", "onBackPressed:webview");
            // 返回到上一页
            this.webView.goBack();
        } else {
            Log.d("DetailMsgActivity", "onBackPressed:Activity");
            Intent intent = new Intent();
            intent.setClass(this, MessageCenterActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
