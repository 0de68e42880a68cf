package com.huawei.hicloud.databinding.subtab;

/**
 * SubTabItem Data Class
 *
 */
public final class SubTabItem {
    private final CharSequence itemText;
    private final boolean selected;

    /**
     * construction
     *
     * @param itemText SubTab Name
     */
    public SubTabItem(CharSequence itemText) {
        // Items built without a selection flag start unselected.
        this(itemText, false);
    }

    /**
     * construction
     *
     * @param itemText SubTab Name
     * @param selected Is the item selected?
     */
    public SubTabItem(CharSequence itemText, boolean selected) {
        // The text is stored as given and never copied or checked for null.
        this.itemText = itemText;
        this.selected = selected;
    }

    public CharSequence getItemText() {
        return itemText;
    }

    public boolean isSelected() {
        return selected;
    }
}
