/*
 * Gson model for a list of knowledge evaluation options. Each option carries its text, a sort
 * value and a local checked state.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KnowledgeEvaluationResponse {

    @SerializedName("knowledgeEvaluationList")
    private List<KnowledgeEvaluation> knowledgeEvaluationList;

    /**
     * Null when the response has no knowledgeEvaluationList.
     */
    public List<KnowledgeEvaluation> getKnowledgeEvaluationList() {
        return this.knowledgeEvaluationList;
    }

    public static class KnowledgeEvaluation {
        @SerializedName("evaluationOption")
        private String evaluationOption;

        @SerializedName("sort")
        private String sort;

        /**
         * Selection state set by the caller through setChecked; it has no SerializedName
         * annotation and defaults to false.
         */
        private boolean checked;

        public String getEvaluationOption() {
            return this.evaluationOption;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

    }
}
