/*
 * Mutable holder for what a dual-card UI shows: seven text fields, an integer display mode, and
 * flags for SIM 1 enabled, SIM 2 visible and SIM 2 enabled. Each field has a plain setter and
 * getter with no checks, and there is only the default constructor.
 */
package com.huawei.android.vsim.model;

public class DualCardUIInfo {
    /**
     * All text fields start null, so any getter for text that was never set returns null and
     * readers must handle it.
     */
    private String titleText;

    private String subtitle;

    private String dialogTitle;

    private String hintText;

    private String bannerText;

    private String buttonText;

    private String tipText;

    /**
     * No constants or range checks apply to displayMode; any int is stored and returned unchanged,
     * and it starts at 0.
     */
    private int displayMode;

    /**
     * The flags default to false, so until they are set both SIMs read as disabled and SIM 2 reads
     * as hidden.
     */
    private boolean sim1Enabled;

    private boolean sim2Visible;

    private boolean sim2Enabled;

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setSim2Enabled(boolean sim2Enabled) {
        this.sim2Enabled = sim2Enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setSim2Visible(boolean sim2Visible) {
        this.sim2Visible = sim2Visible;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
    }

    public void setSim1Enabled(boolean sim1Enabled) {
        this.sim1Enabled = sim1Enabled;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public boolean isSim1Enabled() {
        return sim1Enabled;
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public boolean isSim2Visible() {
        return sim2Visible;
    }

    public boolean isSim2Enabled() {
        return sim2Enabled;
    }


    public String getBannerText() {
        return bannerText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getHintText() {
        return hintText;
    }

    public String getTipText() {
        return tipText;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }
}
