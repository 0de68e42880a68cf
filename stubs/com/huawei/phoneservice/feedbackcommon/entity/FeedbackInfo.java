/*
 * Stand-in for the Huawei FAQ/feedback SDK's feedback to submit (com.huawei.phoneservice.feedbackcommon.entity), outside code
 * that no Maven registry serves.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackInfo {
    private String problemId;
    private String problemDesc;
    private String contact;
    private String srCode;
    private String problemType;
    private long associatedId;
    private String uniqueCode;
    private String zipFileName;

    public String getProblemId() { return problemId; }
    public void setProblemId(String problemId) { this.problemId = problemId; }
    public String getProblemDesc() { return problemDesc; }
    public void setProblemDesc(String problemDesc) { this.problemDesc = problemDesc; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getSrCode() { return srCode; }
    public void setSrCode(String srCode) { this.srCode = srCode; }
    public String getProblemType() { return problemType; }
    public void setProblemType(String problemType) { this.problemType = problemType; }
    public long getAssociatedId() { return associatedId; }
    public void setAssociatedId(long associatedId) { this.associatedId = associatedId; }
    public String getUniqueCode() { return uniqueCode; }
    public void setUniqueCode(String uniqueCode) { this.uniqueCode = uniqueCode; }
    public String getZipFileName() { return zipFileName; }
    public void setZipFileName(String zipFileName) { this.zipFileName = zipFileName; }
}
