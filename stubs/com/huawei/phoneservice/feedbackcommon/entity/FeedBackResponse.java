/*
 * Stand-in for the Huawei FAQ/feedback SDK's feedback list answer (com.huawei.phoneservice.feedbackcommon.entity), outside
 * code that no Maven registry serves: one problem as the feedback list shows it (times as the server sends
 * them, score "1" helpful / "0" not, the reply picture and the attached media).
 */
package com.huawei.phoneservice.feedbackcommon.entity;

import java.util.List;

/**
 * ProblemEnity holds one feedback problem as plain private fields, each read and written through
 * its own getter and setter with no checks or conversion, so a null or unset value passes straight
 * through.
 */
public class FeedBackResponse {
    public static class ProblemEnity {
        private String problemId;
        private String problemDesc;
        private String createTime;
        private String answer;
        private String answerTime;
        private String score;
        private FeedMedia picURL;
        private List<FeedMedia> mediaItemList;
        private boolean isRead;
        private boolean selectMode;
        private boolean checked;

        public String getProblemId() { return problemId; }
        public void setProblemId(String problemId) { this.problemId = problemId; }
        public String getProblemDesc() { return problemDesc; }
        public void setProblemDesc(String problemDesc) { this.problemDesc = problemDesc; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
        public String getAnswerTime() { return answerTime; }
        public void setAnswerTime(String answerTime) { this.answerTime = answerTime; }
        public String getScore() { return score; }
        public void setScore(String score) { this.score = score; }
        public FeedMedia getPicURL() { return picURL; }
        public void setPicURL(FeedMedia picURL) { this.picURL = picURL; }
        public List<FeedMedia> getMediaItemList() { return mediaItemList; }
        public void setMediaItemList(List<FeedMedia> mediaItemList) { this.mediaItemList = mediaItemList; }
        public boolean getIsRead() { return isRead; }
        public void setIsRead(boolean isRead) { this.isRead = isRead; }
        public boolean isSelectMode() { return selectMode; }
        public void setSelectMode(boolean selectMode) { this.selectMode = selectMode; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
