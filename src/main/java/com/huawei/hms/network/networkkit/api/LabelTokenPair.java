package com.huawei.hms.network.networkkit.api;

/**
 * Plain holder with no validation; both fields are null until set.
 */
public class LabelTokenPair {
    private String token;

    private String label;

    /**
     * Get the token.
     *
     * @return The token.
     */
    public String getToken() {
        return token;
    }

    /**
     * Get the label.
     *
     * @return The label.
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set the token.
     *
     * @param token The token.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Set the label.
     *
     * @param label The label.
     */
    public void setLabel(String label) {
        this.label = label;
    }
}
