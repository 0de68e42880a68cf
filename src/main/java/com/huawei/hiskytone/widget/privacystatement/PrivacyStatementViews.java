/*
 * Wraps a privacy-statement layout inflated into a caller's container and fills its child views by
 * fixed resource ids: app and security icons, name, info and welcome text, link-bearing content
 * and protocol text, colored or drawable buttons, the checkbox and the detail scroll view. Most
 * setters first look up their target under rootView through ViewUtils2, then write text, images,
 * colors or listeners into it. The inflated layout must therefore contain the ids used here before
 * those setters are called.
 */
package com.huawei.hiskytone.widget.privacystatement;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

import com.huawei.hicloud.framework.utils.MultiWindowUtils;
import com.huawei.hms.network.networkkit.api.PrivacyLinkMovementMethod;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.widget.emui.EmuiHwCheckBox;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

/**
 * 适用于保存及获取隐私声明的控件
 */
class PrivacyStatementViews {
    /**
     * log 前缀
     */
    private static final String TAG = "ViewSettings";

    /**
     * 根视图，通过.findViewById(*)等语句查询子控件
     */
    final View rootView;

    /**
     * 将目标布局加载到指定的根视图中
     *
     * @param targetLayout the target layout resource id
     */
    PrivacyStatementViews(int targetLayout, ViewGroup root) {
        // With a non-null root, LayoutInflater.inflate(int, ViewGroup) attaches the inflated
        // layout to root and returns root itself, so rootView is the container and later lookups
        // search everything inside it, including any children it already had.
        rootView = LayoutInflater.from(root.getContext()).inflate(targetLayout, root);
    }

    /**
     * 设置iconId
     *
     * @param id      iconViewId
     * @param iconRes iconResourceId
     */
    private void setIconImage(@IdRes int id, @DrawableRes int iconRes) {
        // The lookup is typed as ImageView and the image is applied through ViewUtils2; setAppIcon
        // and setSecurityIcon both go through here with different view ids.
        ImageView iconImage = ViewUtils2.findViewOfType(rootView, id, ImageView.class);
        ViewUtils2.setImageResourceId(iconImage, iconRes);
    }

    /**
     * 给指定控件设置SpannableStringBuilder内容
     *
     * @param id     textViewId
     * @param buffer String
     */
    private void setSpannableText(@IdRes int id, SpannableStringBuilder buffer) {
        // Hands the looked-up view to setLinkText, which returns early when it receives null, so a
        // content or protocol view that is not found leaves nothing changed.
        TextView textView = ViewUtils2.findViewOfType(rootView, id, TextView.class);
        setLinkText(textView, buffer);
    }

    /**
     * 给指定id的文本控件设置文本
     *
     * @param id       textViewId
     * @param sequence String
     */
    private void setText(@IdRes int id, CharSequence sequence) {
        // Shared by setAppInfo, setAppName and setWelcome, which each resolve a string resource
        // first and pass the resulting text here.
        ViewUtils2.setTextSequence(ViewUtils2.findViewOfType(rootView, id, TextView.class), sequence);
    }

    Activity getActivity() {
        // Resolves the hosting Activity from the root view's context through ActivityUtils2, since
        // the view itself only holds a Context.
        return ActivityUtils2.getActivity(rootView.getContext());
    }

    /**
     * 通过viewId获取复选框实例
     */
    EmuiHwCheckBox getCheckBox() {
        EmuiHwCheckBox checkBox = ViewUtils2.findViewOfType(rootView, R.id.privacy_checkbox, EmuiHwCheckBox.class);
        // setSaveEnabled(true) lets Android save and restore the checked state with the view
        // hierarchy, for example across a configuration change; it is reapplied on every call
        // because the checkbox is looked up afresh each time.
        checkBox.setSaveEnabled(true);
        return checkBox;
    }

    /**
     * 获取互联网服务View
     */
    View getInterServiceView() {
        return ViewUtils2.findViewOfType(rootView, R.id.privacy_inter_service_view, View.class);
    }

    /**
     * checkbox文本View
     */
    TextView getCheckBoxText() {
        return ViewUtils2.findViewOfType(rootView, R.id.hwprivacystatement_checkbox_text, TextView.class);
    }

    /**
     * 设置应用图标
     *
     * @param iconRes 图标资源id
     */
    void setAppIcon(int iconRes) {
        setIconImage(R.id.hwprivacystatement_app_icon, iconRes);
    }

    /**
     * 处于split view状态的图标上部间隔刷新
     */
    void adjustIconTopMargin() {
        ImageView iconImage = ViewUtils2.findViewOfType(rootView, R.id.hwprivacystatement_app_icon, ImageView.class);
        // The cast requires the icon's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams iconLayout = (LinearLayout.LayoutParams) iconImage.getLayoutParams();
        boolean mIsMultiWindow = MultiWindowUtils.isInMultiWindowMode(iconImage.getContext());
        Logger2.debug(TAG, "inMultiWindowMode: " + mIsMultiWindow);
        // Multi-window (split view) mode uses the smaller h_margin_64_dp top gap, otherwise
        // h_margin_88_dp; only the topMargin field of the icon's existing layout params object is
        // written.
        iconLayout.topMargin = ResourceUtils.getDimensionPixelSize(mIsMultiWindow ? R.dimen.h_margin_64_dp : R.dimen.h_margin_88_dp);
    }

    /**
     * 设置应用信息文本
     *
     * @param infoRes 文本资源id
     */
    void setAppInfo(int infoRes) {
        setText(R.id.hwprivacystatement_app_info, ResourceUtils.getString(infoRes));
    }

    /**
     * 设置应用名称
     *
     * @param nameRes 名称资源id
     */
    void setAppName(int nameRes) {
        setText(R.id.hwprivacystatement_app_name, ResourceUtils.getString(nameRes));
    }

    /**
     * 设置包含指定信息的按钮
     *
     * @param btnId    div控件id
     * @param text     文本
     * @param bgColor  按钮文字颜色资源id
     * @param clickImp 处理onClick的方法体
     */

    void setColoredButton(
            @IdRes int btnId,
            CharSequence text,
            @ColorRes int bgColor,
            View.OnClickListener clickImp) {
        HwButton hwbutton = ViewUtils2.findViewOfType(rootView, btnId, HwButton.class);
        ViewUtils2.setTextSequence(hwbutton, text);
        // bgColor is a color resource resolved to a value and applied as the button's text color;
        // the background stays as defined in the layout.
        ViewUtils2.setTextColorValue(hwbutton, ResourceUtils.getColor(bgColor));
        ViewUtils2.setOnClickListenerSafe(hwbutton, clickImp);
    }

    /**
     * 设置按钮
     *
     * @param hwbtnId  div控件id
     * @param text     文本
     * @param bgDraw   背景drawable
     * @param clickImp 处理OnClick的方法体
     */
    void setDrawableButton(
            @IdRes int hwbtnId,
            CharSequence text,
            Drawable bgDraw,
            View.OnClickListener clickImp) {
        HwButton hwbutton = ViewUtils2.findViewOfType(rootView, hwbtnId, HwButton.class);
        ViewUtils2.setTextSequence(hwbutton, text);
        // Unlike setColoredButton, this variant replaces the button's background with the given
        // drawable and leaves its text color untouched.
        ViewUtils2.setBackgroundDrawable(hwbutton, bgDraw);
        ViewUtils2.setOnClickListenerSafe(hwbutton, clickImp);
    }

    /**
     * 设置详情显示控件的滚动条是否淡出
     *
     * @param enabled true：滚动条淡出，false：滚动条常显
     */
    void setDetailScrollEnabled(boolean enabled) {
        ScrollView scrollView = ViewUtils2.findViewOfType(rootView, R.id.hwprivacystatement_detail, ScrollView.class);
        // true lets the scrollbar fade out when scrolling stops; false keeps it permanently
        // visible.
        scrollView.setScrollbarFadingEnabled(enabled);
    }

    /**
     * 设置适用于隐私声明的文本和链接
     *
     * @param content 隐私声明内容
     */
    void setContent(SpannableStringBuilder content) {
        setSpannableText(R.id.hwprivacystatement_content, content);
    }

    /**
     * 设置文本和链接
     *
     * @param content 内容
     */
    void setProtocol(SpannableStringBuilder content) {
        setSpannableText(R.id.hwprivacystatement_protocol, content);
    }

    /**
     * 设置安全图标
     *
     * @param iconRes 图标资源id
     */
    void setSecurityIcon(int iconRes) {
        setIconImage(R.id.hwprivacystatement_security_icon, iconRes);
    }

    /**
     * 将必须包含清晰链接的文本经过处理后配置给指定控件
     *
     * @param view      扮演指定功能的文本控件
     * @param linkState 变成由多个标签组成的可点击链接的文字内容
     */
    void setLinkText(TextView view, CharSequence linkState) {
        if (view == null) {
            return;
        }
        // Clearing first makes the following append replace any earlier text instead of adding to
        // it, so calling this twice does not stack the content.
        view.setText("");
        // A link movement method must be set for clickable spans in the text to receive taps; the
        // instance comes from PrivacyLinkMovementMethod.getInstance.
        view.setMovementMethod(PrivacyLinkMovementMethod.getInstance());
        // append keeps the spans of the given CharSequence, so link styling and click handlers
        // built into a SpannableStringBuilder are preserved in the view.
        view.append(linkState);
    }

    /**
     * 设置欢迎语
     *
     * @param welcomeRes 文本资源id
     */
    void setWelcome(int welcomeRes) {
        setText(R.id.hwprivacystatement_welcome, ResourceUtils.getString(welcomeRes));
    }
}
