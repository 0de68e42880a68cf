/*
 * Holds a question, its answer and a picture description, with BundleKeyName giving each field's
 * bundle key. The setters return this so calls can chain, for example new
 * QuestionItem().setQuestion(q).setAnswer(a).
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class QuestionItem {
    @BundleKeyName("question")
    private String question;

    /**
     * setTextPicDesc writes this field, even though its parameter is named picDesc.
     */
    @BundleKeyName(value = "textPicDesc")
    private String textPicDesc;

    @BundleKeyName("answer")
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getTextPicDesc() {
        return textPicDesc;
    }

    public QuestionItem setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    public QuestionItem setQuestion(String question) {
        this.question = question;
        return this;
    }

    public QuestionItem setTextPicDesc(String picDesc) {
        this.textPicDesc = picDesc;
        return this;
    }
}
