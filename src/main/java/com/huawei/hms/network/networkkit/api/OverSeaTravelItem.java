/*
 * List item for overseas travel service data, built by chaining with* setters that each return
 * this. Equality uses itemType, isPreload and the wrapped AvailableServiceData. When the two data
 * objects are not equal themselves, it falls back to comparing their fields one by one. Highlight
 * and selection state never affect equals or hashCode, so toggling them keeps an item matching an
 * earlier copy.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Objects;

/**
 * 境外游数据对象
 */
public class OverSeaTravelItem {
    /**
     * 日志TAG
     */
    private static final String TAG = "OverSeaTravelItem_TAG";

    /**
     * 是否是预下载的Item
     */
    private boolean isPreload;

    /**
     * 是否高亮
     */
    private boolean isHighlighted;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * 业务数据
     */
    private AvailableServiceData availableServiceData;

    /**
     * item类型
     */
    private int itemType;

    /**
     * 项目类型
     *
     */
    public interface ItemType {
        /**
         * TYPE_PRELOAD
         */
        int TYPE_PRELOAD = 2;
        /**
         * TYPE_SPECIAL
         */
        int TYPE_SPECIAL = 3;
        /**
         * TYPE_NORMAL
         */
        int TYPE_NORMAL = 1;
    }

    /**
     * getAvailableServiceData
     * @return AvailableServiceData
     */
    public AvailableServiceData getAvailableServiceData() {
        return availableServiceData;
    }

    /**
     * getItemType
     * @return int
     */
    public int getItemType() {
        return itemType;
    }

    /**
     * isHighlighted
     * @return boolean
     */
    public boolean isHighlighted() {
        return isHighlighted;
    }

    /**
     * isSelected
     * @return boolean
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * isPreload
     * @return boolean
     */
    public boolean isPreload() {
        return isPreload;
    }

    /**
     * Checks run in a fixed order, and most outcomes are logged under TAG. Example: two
     * TYPE_NORMAL items, neither preloaded, wrap distinct data objects that Objects.equals reports
     * unequal. If the two agree on isUserUsing, service kind, deprecated flag, sub type and
     * package code, the items are still equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            Logger2.debug(TAG, "o equals");
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // plain OverSeaTravelItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OverSeaTravelItem that = (OverSeaTravelItem) o;

        if (itemType != that.itemType) {
            Logger2.warn(TAG, "itemType diff");
            return false;
        }
        if (isPreload != that.isPreload) {
            Logger2.warn(TAG, "isPreload diff");
            return false;
        }
        // This covers both data being null and data that its own equals accepts; the finer field
        // comparison below runs only when this check fails.
        if (Objects.equals(availableServiceData, that.availableServiceData)) {
            Logger2.warn(TAG, "availableServiceData equals");
            return true;
        }
        // Both sides being null already returned true above, so here at most one side is null, and
        // a null on either side means the items differ.
        if (availableServiceData == null) {
            Logger2.warn(TAG, "availableServiceData null");
            return false;
        }
        if (that.availableServiceData == null) {
            Logger2.warn(TAG, "that availableServiceData null");
            return false;
        }
        // The fields are compared in this order: isUserUsing, service kind, deprecated flag, sub
        // type, then package code. The first mismatch returns false.
        if (availableServiceData.isUserUsing() != that.availableServiceData.isUserUsing()) {
            Logger2.warn(TAG, "isUserUsing diff");
            return false;
        }

        if (availableServiceData.getServiceKind() != that.availableServiceData.getServiceKind()) {
            Logger2.warn(TAG, "getItemType diff");
            return false;
        }

        if (availableServiceData.getDeprecatedFlag() != that.availableServiceData.getDeprecatedFlag()) {
            Logger2.warn(TAG, "getUsable diff");
            return false;
        }
        if (availableServiceData.getSubType() != that.availableServiceData.getSubType()) {
            Logger2.warn(TAG, "getIsCurrent diff");
            return false;
        }
        Logger2.warn(TAG, "equals end");
        // The package code is compared with Objects.equals, so two null codes count as equal.
        return Objects.equals(availableServiceData.getPkgCode(), that.availableServiceData.getPkgCode());
    }

    /**
     * 设置业务数据
     * @param availableServiceData
     * @return 当前对象
     */
    public OverSeaTravelItem withAvailableServiceData(AvailableServiceData availableServiceData) {
        // Stores the reference as given, so later changes to that AvailableServiceData object show
        // through this item and through its equality checks.
        this.availableServiceData = availableServiceData;
        return this;
    }

    /**
     * 设置是否高亮
     * @param highlighted highlighted
     * @return 当前对象
     */
    public OverSeaTravelItem withHighlighted(boolean highlighted) {
        // Highlight state is used only for display; equals and hashCode ignore it, and
        // withSelected works the same way.
        this.isHighlighted = highlighted;
        return this;
    }

    /**
     * 设置选中状态
     * @param isSelected isSelected
     * @return 当前对象
     */
    public OverSeaTravelItem withSelected(boolean isSelected) {
        this.isSelected = isSelected;
        return this;
    }

    /**
     * Hashes the data object, itemType and isPreload, the fields that equals starts from;
     * isHighlighted and isSelected are left out.
     */
    @Override
    public int hashCode() {
        return Objects.hash(availableServiceData, itemType, isPreload);
    }

    /**
     * 设置item类型
     * @param itemType
     * @return 当前对象
     */
    public OverSeaTravelItem withItemType(int itemType) {
        // Meant for one of the ItemType constants, though any int is accepted and equals compares
        // it as it stands.
        this.itemType = itemType;
        return this;
    }

    /**
     * 是否是预下载item
     * @param isPreload
     * @return 当前对象
     */
    public OverSeaTravelItem withPreload(boolean isPreload) {
        this.isPreload = isPreload;
        return this;
    }
}
