package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

/**
 * About 网页显示的数据
 */
public class AboutWebViewModel extends BaseViewModel {

    /**
     * Bindable text for the About web page; each setter pushes a change using its property ID.
     */
    private String title;
    private String url;
    private String tip;
    private String description;
    private String buttonText;
    private String hint;
    private String subtitle;
    private String notice;
    private String footer;
    private String caption;

    /**
     * get the title
     *
     * @return titile
     */
    @Bindable
    public String getTitle() {
        return title;
    }

    /**
     * set the title
     *
     * @param title title
     */
    public void setTitle(String title) {
        this.title = title;
        // Each ID is unique within this class; reusing one would refresh the wrong view.
        notifyPropertyChanged(143);
    }

    /**
     * get the webpage url
     *
     * @return url
     */
    @Bindable
    public String getUrl() {
        return url;
    }

    /**
     * set the webpage's url
     *
     * @param url about webpage's url
     */
    public void setUrl(String url) {
        this.url = url;
        notifyPropertyChanged(35);
    }

    /**
     * get the webpage subtitle
     *
     * @return get the webpage subtitle
     */
    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * set the webpage subtitle
     *
     * @param subtitle webpage subtitle
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(82);
    }

    /**
     * get the hint infor
     *
     * @return hint 提示信息
     */
    @Bindable
    public String getHint() {
        return hint;
    }

    /**
     * set the hint info
     *
     * @param hint hint
     */
    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(30);
    }

    /**
     * get the button Text
     *
     * @return buttonText
     */
    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    /**
     * set the button Text
     *
     * @param buttonText button text
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(26);
    }

    /**
     * get the notice
     *
     * @return notice 底部说明信息
     */
    @Bindable
    public String getNotice() {
        return notice;
    }

    /**
     * set the notice
     *
     * @param notice 底部说明信息
     */
    public void setNotice(String notice) {
        this.notice = notice;
        notifyPropertyChanged(73);
    }

    /**
     * get the footer String
     *
     * @return footer 页尾信息
     */
    @Bindable
    public String getFooter() {
        return footer;
    }

    /**
     * set Caption String
     *
     * @param caption Caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(156);
    }

    /**
     * get the webpage Caption
     *
     * @return Caption 页面标题
     */
    @Bindable
    public String getCaption() {
        return caption;
    }

    /**
     * set the webpage footer String
     *
     * @param footer 页尾字符串
     */
    public void setFooter(String footer) {
        // The footer setter sits after the caption methods but uses its own ID, 9.
        this.footer = footer;
        notifyPropertyChanged(9);
    }

    /**
     * Returns  webpage description string
     *
     * @return 页面正文描述信息
     */
    @Bindable
    public String getDescription() {
        return description;
    }

    /**
     * set the webpage description string
     *
     * @param description 页面正文描述信息
     */
    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(91);
    }

    /**
     * get the webpage tip
     *
     * @return 页面提示信息
     */
    @Bindable
    public String getTip() {
        return tip;
    }

    /**
     * 设置页面提示信息
     *
     * @param tip 页面提示信息
     */
    public void setTip(String tip) {
        this.tip = tip;
        notifyPropertyChanged(180);
    }
}
