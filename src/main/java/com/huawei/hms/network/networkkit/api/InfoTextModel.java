/*
 * Backs a data-bound screen with four text slots. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views re-read the @Bindable getter. A
 * getter and setter pair up through that id. A new slot therefore needs a @Bindable getter, its
 * own BR entry and the same store-then-notify order.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

/**
 * 信息文本页面的ViewModel：依次显示的四段文本（如Wi-Fi安全提示页的建议和三条提示）
 */
public class InfoTextModel extends ObservableViewModel {
    private String firstContent;

    private String secondContent;

    private String thirdContent;

    private String fourthContent;

    @Bindable
    public String getFirstContent() {
        return firstContent;
    }

    /**
     * 设置第一段文本
     *
     * @param firstContent 文本
     */
    public void setFirstContent(String firstContent) {
        this.firstContent = firstContent;
        // Notify only after the assignment: the binding reads getFirstContent() in response, so
        // swapping the two lines would show the old text.
        notifyPropertyChanged(BR.firstContent);
    }

    @Bindable
    public String getSecondContent() {
        return secondContent;
    }

    /**
     * 设置第二段文本
     *
     * @param secondContent 文本
     */
    public void setSecondContent(String secondContent) {
        this.secondContent = secondContent;
        notifyPropertyChanged(BR.secondContent);
    }

    @Bindable
    public String getThirdContent() {
        return thirdContent;
    }

    /**
     * 设置第三段文本
     *
     * @param thirdContent 文本
     */
    public void setThirdContent(String thirdContent) {
        this.thirdContent = thirdContent;
        notifyPropertyChanged(BR.thirdContent);
    }

    @Bindable
    public String getFourthContent() {
        return fourthContent;
    }

    /**
     * 设置第四段文本
     *
     * @param fourthContent 文本
     */
    public void setFourthContent(String fourthContent) {
        this.fourthContent = fourthContent;
        notifyPropertyChanged(BR.fourthContent);
    }
}
