/*
 * Carries one event's action, categories, deep link and extra arguments, all set through setters,
 * plus an id taken from the wall clock when the object is built. toString hides every field unless
 * debug logging is on.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Set;

public class EventHolder {
    private String action;
    private Set<String> categories;
    private DeepLink deepLink;
    /**
     * The construction time in milliseconds, as text. Two holders built in the same millisecond
     * get the same id.
     */
    private final String evaId = String.valueOf(System.currentTimeMillis());
    private BundleArgs extraData;

    public String getAction() {
        return this.action;
    }

    public Set<String> getCategories() {
        return this.categories;
    }

    public DeepLink getDeepLink() {
        return this.deepLink;
    }

    public String getEvaId() {
        return this.evaId;
    }

    public BundleArgs getExtraData() {
        return this.extraData;
    }

    /**
     * Gets the extra data of the event, as {@link #getExtraData()}.
     *
     * @return the extra data
     */
    public BundleArgs getExtras() {
        return this.extraData;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Stores the given set itself, so later changes the caller makes to that set show here.
     */
    public void setCategories(Set<String> categories) {
        this.categories = categories;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setExtraData(BundleArgs bundleArgs) {
        this.extraData = bundleArgs;
    }

    @Override
    public String toString() {
        // With debug logging off, the string shows no field, so log lines carry no action, deep
        // link or extras.
        if (!Logger2.isDebugEnabled()) {
            return "EntranceData{****}";
        }
        // action and evaId are printed in quotes. categories, deepLink and extraData use their own
        // toString, and an unset field prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("EntranceData{action='");
        sb.append(this.action);
        sb.append('\'');
        sb.append(", categories=");
        sb.append(this.categories);
        sb.append(", deepLink=");
        sb.append(this.deepLink);
        sb.append(", evaId='");
        sb.append(this.evaId);
        sb.append('\'');
        sb.append(", extraData=");
        sb.append(this.extraData);
        sb.append('}');
        return sb.toString();
    }
}
