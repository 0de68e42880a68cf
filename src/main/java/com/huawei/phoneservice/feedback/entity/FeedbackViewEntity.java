/*
 * Groups a problem id with the views of one feedback row: a text view, a yes image, a no image and
 * a root view. Everything is reached through paired getters and setters.
 */
package com.huawei.phoneservice.feedback.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

public class FeedbackViewEntity implements Serializable {
    private ImageView ivNo;

    /**
     * This id ties the held views to the problem they show, so code that finds a row by problem
     * can reach its yes and no icons and its text.
     */
    private String problemId;

    private TextView textView;

    private ImageView ivYes;

    private View view;


    public ImageView getIvNo() {
        return ivNo;
    }

    public ImageView getIvYes() {
        return ivYes;
    }

    public String getProblemId() {
        return problemId;
    }

    public TextView getTextView() {
        return textView;
    }

    public View getView() {
        return view;
    }

    public void setIvNo(ImageView ivNo) {
        this.ivNo = ivNo;
    }

    public void setIvYes(ImageView ivYes) {
        this.ivYes = ivYes;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setView(View view) {
        this.view = view;
    }
}
