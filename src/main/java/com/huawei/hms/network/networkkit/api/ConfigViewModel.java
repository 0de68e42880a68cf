package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.widget.emui.FontScale;

/**
 * 配置界面 ViewModel
 */
public class ConfigViewModel extends ObservableViewModel {
    private boolean clickable;

    private String message;

    private String buttonText;

    private String title;

    private String subtitle;

    private String imageUrl;

    private String actionText;

    private String actionUrl;

    /**
     * Read once at construction; a later font scale change is not seen by this instance.
     */
    private final boolean hugeFontScale = FontScaleHelper.isFontScaleReached(FontScale.HUGE1,
            ApplicationContextHolder.getContext());

    private boolean showProgress;

    private boolean showClose;

    private boolean showLogo;

    /**
     * Getters marked Bindable can be observed by data binding, but the setters here raise no
     * change notification, so bound views refresh only on a full rebind.
     */
    @Bindable
    public String getMessage() {
        return this.message;
    }

    @Bindable
    public String getButtonText() {
        return this.buttonText;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Bindable
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Bindable
    public String getActionText() {
        return actionText;
    }

    @Bindable
    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * 设置副标题
     *
     * @param subtitle 副标题
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * 设置图片 URL
     *
     * @param imageUrl 图片 url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 是否超大字体
     *
     * @return TRUE 超大字体
     */
    public boolean isHugeFontScale() {
        return hugeFontScale;
    }

    /**
     * 设置是否展示进度条
     *
     * @param showProgress TRUE 展示，FALSE 不展示
     */
    public void setShowProgress(boolean showProgress) {
        // showProgress, showClose and showLogo are not Bindable and must be read directly.
        this.showProgress = showProgress;
    }

    /**
     * 判断是否展示进度条
     *
     * @return TRUE 展示
     */
    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * 设置是否展示关闭按钮
     *
     * @param showClose TRUE 展示，FALSE 不展示
     */
    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    /**
     * 判断是否展示关闭按钮
     *
     * @return TRUE 展示
     */
    public boolean isShowClose() {
        return showClose;
    }

    /**
     * 设置是否展示 Logo
     *
     * @param showLogo TRUE 展示，FALSE 不展示
     */
    public void setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
    }

    /**
     * 判断是否展示 Logo
     *
     * @return TRUE 展示
     */
    public boolean isShowLogo() {
        return showLogo;
    }

    /**
     * 是否可以点击
     *
     * @return 是否可以点击
     */
    @Bindable
    public boolean isClickable() {
        return this.clickable;
    }

    /**
     * 设置展示文本信息
     *
     * @param message 文本信息
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 设置按钮文本信息
     *
     * @param buttonText 按钮文本
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    /**
     * 设置可否点击
     *
     * @param clickable TRUE 可点击，FALSE 不可点击
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置动作文案
     *
     * @param actionText 动作文案
     */
    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    /**
     * 设置动作 Url
     *
     * @param actionUrl 动作 url
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }
}
