/*
 * Holds two texts, an answer and an explanation, for binding; each setter notifies bound views
 * with its own id.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

public class DiagnoseAnswerViewModel extends BaseViewModel {
    /**
     * Starts as an empty string, so bound views get text rather than null before any setter runs.
     */
    private String answer = "";
    private String explanation = "";

    @Bindable
    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
        notifyPropertyChanged(127);
    }

    @Bindable
    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
        notifyPropertyChanged(18);
    }
}
