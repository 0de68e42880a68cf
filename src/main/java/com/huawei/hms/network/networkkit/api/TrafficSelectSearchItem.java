/*
 * Model for one row of the traffic select search results, filled by chained setters that each
 * return this. Each country name is kept twice: once as the plain string found and once as the
 * SpannableString the row displays with the query highlighted. Nothing derives one form from the
 * other, so whoever fills the item has to set both. Two flags control the row's look. Both start
 * true, so a row shows its divider and second line unless the builder turns them off.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.SpannableString;

/**
 * One row of the traffic-select search results: the country's first and second names as found,
 * the same names with the query highlighted (what the row shows), its mcc, and whether the row
 * shows its divider and its second line. Both are shown until a caller turns them off.
 */
public class TrafficSelectSearchItem {
    /**
     * The plain text of the second name, kept apart from secondText, which may carry highlight
     * spans.
     */
    private String secondName;

    /**
     * The second line as displayed; the row shows this text, not secondName.
     */
    private SpannableString secondText;

    private SpannableString firstText;

    private String firstName;

    private String mcc;

    /**
     * Defaults to true, so a row that is never configured draws its divider.
     */
    private boolean showDivider = true;

    /**
     * Defaults to true, so the second line is shown unless a caller sets this to false.
     */
    private boolean showSecondText = true;

    /**
     * Gets the second name as found.
     *
     * @return second name
     */
    public String getSecondName() {
        return secondName;
    }

    /**
     * Gets the second line as shown.
     *
     * @return second line text
     */
    public SpannableString getSecondText() {
        return secondText;
    }

    /**
     * Gets the first line as shown.
     *
     * @return first line text
     */
    public SpannableString getFirstText() {
        return firstText;
    }

    /**
     * Gets the first name as found.
     *
     * @return first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Gets the mcc of the row's country.
     *
     * @return mcc
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * Whether the row shows its divider.
     *
     * @return true to show it
     */
    public boolean isShowDivider() {
        return showDivider;
    }

    /**
     * Whether the row shows its second line.
     *
     * @return true to show it
     */
    public boolean isShowSecondText() {
        return showSecondText;
    }

    /**
     * Sets the second name as found.
     *
     * @param secondName second name
     * @return this item
     */
    public TrafficSelectSearchItem setSecondName(String secondName) {
        this.secondName = secondName;
        return this;
    }

    /**
     * Sets the second line as shown.
     *
     * @param secondText second line text
     * @return this item
     */
    public TrafficSelectSearchItem setSecondText(SpannableString secondText) {
        // Stores the reference as given, so spans added to that SpannableString later still show.
        this.secondText = secondText;
        return this;
    }

    /**
     * Sets the first line as shown.
     *
     * @param firstText first line text
     * @return this item
     */
    public TrafficSelectSearchItem setFirstText(SpannableString firstText) {
        // Stores the reference as given, so the same rule holds for the first line.
        this.firstText = firstText;
        return this;
    }

    /**
     * Sets the first name as found.
     *
     * @param firstName first name
     * @return this item
     */
    public TrafficSelectSearchItem setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Sets the mcc of the row's country.
     *
     * @param mcc mcc
     * @return this item
     */
    public TrafficSelectSearchItem setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * Sets whether the row shows its divider.
     *
     * @param showDivider true to show it
     * @return this item
     */
    public TrafficSelectSearchItem setShowDivider(boolean showDivider) {
        // The only way to hide a row's divider, since the field starts true.
        this.showDivider = showDivider;
        return this;
    }

    /**
     * Sets whether the row shows its second line.
     *
     * @param showSecondText true to show it
     * @return this item
     */
    public TrafficSelectSearchItem setShowSecondText(boolean showSecondText) {
        // The only way to hide the second line, since the field starts true.
        this.showSecondText = showSecondText;
        return this;
    }
}
