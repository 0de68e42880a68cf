/*
 * Holds the bindable question and answer texts for a diagnosis answer. Each setter stores its
 * value, then notifies data binding through the inherited ObservableViewModel so bound views
 * refresh.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

/**
 * 智能应答 - 回答信息的ViewModel
 *
 */
public class DiagnoseAnswerViewModel extends ObservableViewModel {
    public static final String TAG = "DiagnoseAnswerViewModel";
    private String question = "";
    private String answer = "";

    /**
     * 获取
     *
     * @return String
     */
    @Bindable
    public String getQuestion() {
        return question;
    }

    /**
     * 获取
     *
     * @return String
     */
    @Bindable
    public String getAnswer() {
        return answer;
    }

    /**
     * 设置
     *
     * @param question 诊断出的问题内容
     */
    public void setQuestion(String question) {
        this.question = question;
        // Without this notification the bound view keeps the old text; the id matches the
        // @Bindable getter.
        notifyPropertyChanged(BR.question);
    }

    /**
     * 设置
     *
     * @param answer 诊断出的问题的解决方案内容
     */
    public void setAnswer(String answer) {
        this.answer = answer;
        notifyPropertyChanged(BR.answer);
    }
}
