/*
 * A mutable holder for a label plus enabled and visible flags, with setters that return this for
 * chaining. Until set, the label is null and both flags are false, the Java defaults.
 */
package com.huawei.hms.network.networkkit.api;

public class QueryOptionsBuilder {
    private String label;
    private boolean enabled;
    private boolean visible;

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public QueryOptionsBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public QueryOptionsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public QueryOptionsBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
