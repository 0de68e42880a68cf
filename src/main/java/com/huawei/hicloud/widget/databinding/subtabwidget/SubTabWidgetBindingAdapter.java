/*
 * Data binding adapters for HwSubTabWidget. One keeps a SubTabWidgetAdapter per widget, stored as
 * a view tag so later bindings reuse it. Another applies night-mode colours to the widget
 * background, the selection indicator, an optional function-menu image and each tab view. A third
 * forwards scroll offsets. Because requireAll is false, integer attributes that are not bound
 * arrive as 0, and the code compares them with Resources.ID_NULL to skip that part.
 */
package com.huawei.hicloud.widget.databinding.subtabwidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.widget.databinding.handler.SingleClickHandler;
import com.huawei.hicloud.widget.databinding.nightmode.NightModeBindingAdapters;

import huawei.widget.HwSubTabViewContainer;
import huawei.widget.HwSubTabWidget;

import java.util.List;

/**
 * sub tab widget binding adapter
 */
public class SubTabWidgetBindingAdapter {
    private static final String TAG = "SubTabWidgetBindingAdapter";

    /**
     * Tag key under which each widget's SubTabWidgetAdapter is stored. Reads and writes must use
     * this same key.
     */
    private static final int KEY_SUB_TAB_WIDGET_ADAPTER = -125;

    @BindingAdapter(value = {"items", "selectedPosition"}, requireAll = false)
    public static void setItems(HwSubTabWidget subTabWidget, @NonNull List<HwSubTabWidget.SubTab> items, int position) {
        // The first binding creates and stores the adapter. Later bindings hand the new list and
        // position to it, so passing the same list instance only reselects a tab.
        SubTabWidgetAdapter tag = (SubTabWidgetAdapter) subTabWidget.getTag(KEY_SUB_TAB_WIDGET_ADAPTER);
        if (tag == null) {
            subTabWidget.setTag(KEY_SUB_TAB_WIDGET_ADAPTER, new SubTabWidgetAdapter(subTabWidget, items, position));
        } else {
            tag.setItems(items, position);
        }
    }

    @BindingAdapter(value = {"subTabWidgetNightMode", "functionMenuId", "functionMenuIcon", "functionMenuBackground",
        "functionMenuDescription", "indicatorColor", "android:background", "functionMenuClickHandler", "itemTextColor",
        "itemBackground"}, requireAll = false)
    public static void setNightMode(HwSubTabWidget subTabWidget, Boolean inNightMode, int functionMenuId,
        int functionMenuIconRes, int functionMenuBackgroundRes, int functionMenuDescriptionRes,
        @ColorRes int indicatorColorId, @ColorRes int backgroundColorId, SingleClickHandler functionMenuClickHandler,
        int itemTextColorId, int itemBackgroundId) {
        boolean nightMode = SafeUnbox.unbox(inNightMode);
        Logger.d(TAG, "setNightMode: " + nightMode);
        // The argument order matches setTextColor, where the second slot carries the text colour
        // id. Here that slot is ID_NULL, so only the background colour is passed for the widget
        // itself.
        NightModeBindingAdapters.setViewNightMode(subTabWidget, Resources.ID_NULL, backgroundColorId, nightMode);
        HwSubTabViewContainer.SlidingTabStrip slidingTabStrip = subTabWidget.getSubTabContentView();
        // The indicator colour is set only when a colour resource was bound and the strip exists.
        if (slidingTabStrip != null && indicatorColorId != Resources.ID_NULL) {
            int indicatorColor = NightModeBindingAdapters.getColor(subTabWidget.getContext(), indicatorColorId,
                nightMode);
            slidingTabStrip.setSelectedIndicatorColor(indicatorColor);
        }
        setFunctionMenuIcon(subTabWidget, nightMode, functionMenuId, functionMenuIconRes, functionMenuBackgroundRes,
            functionMenuDescriptionRes, functionMenuClickHandler);
        setTextColor(subTabWidget, nightMode, itemTextColorId, itemBackgroundId);
    }

    /**
     * Forwards the position and fraction unchanged, without the right-to-left mirroring that
     * SubTabWidgetAdapter applies to selection.
     */
    @BindingAdapter(value = {"scrollPosition", "scrollPositionOffset"}, requireAll = false)
    public static void setScrollPosition(HwSubTabWidget subTabWidget, int position, float offset) {
        Logger.d(TAG, "setScrollPosition: " + position + ", " + offset);
        subTabWidget.setSubTabScrollingOffsets(position, offset);
    }

    private static void setFunctionMenuIcon(@NonNull HwSubTabWidget subTabWidget, boolean nightMode, int viewId,
        int iconRes, int backgroundRes, int descriptionRes, SingleClickHandler functionMenuClickHandler) {
        Logger.d(TAG, "setFunctionMenuIcon: " + nightMode + ", " + viewId + ", " + iconRes + ", " + backgroundRes + ", "
            + descriptionRes);
        // Without a view id there is no image to look up, so the icon, background, description and
        // click handler are all ignored.
        if (viewId == Resources.ID_NULL) {
            return;
        }
        ImageView functionMenuImageView = (ImageView) subTabWidget.findViewById(viewId);
        if (functionMenuImageView == null) {
            return;
        }
        // An unbound icon hides the image, but the background, description and listener below are
        // still applied to the hidden view.
        functionMenuImageView.setVisibility(iconRes == Resources.ID_NULL ? View.GONE : View.VISIBLE);
        Context context = subTabWidget.getContext();
        Drawable icon = NightModeBindingAdapters.getDrawable(context, iconRes, nightMode);
        // A null drawable leaves whatever image was set before.
        if (icon != null) {
            functionMenuImageView.setImageDrawable(icon);
        }
        NightModeBindingAdapters.setViewNightMode(functionMenuImageView, Resources.ID_NULL, backgroundRes, nightMode);
        String description = ResUtils.getString(context, descriptionRes);
        functionMenuImageView.setContentDescription(description);
        // The listener is replaced on every binding. With a null handler, clicks do nothing.
        functionMenuImageView.setOnClickListener(view -> handleFunctionMenuClick(functionMenuClickHandler, view));
    }

    private static void handleFunctionMenuClick(SingleClickHandler singleClickHandler, View view) {
        if (singleClickHandler != null) {
            singleClickHandler.onClick();
        }
    }

    /**
     * Applies night-mode text and background to each tab view. Strip children are indexed up to
     * the widget's tab count, and a missing child is logged and skipped.
     */
    private static void setTextColor(@NonNull HwSubTabWidget subTabWidget, boolean nightMode, int textId,
        int backgroundResId) {
        HwSubTabViewContainer.SlidingTabStrip slidingTabStrip = subTabWidget.getSubTabContentView();
        if (slidingTabStrip == null) {
            Logger.e(TAG, "subTabContentView is null");
            return;
        }
        int subTabSize = subTabWidget.getSubTabCount();
        for (int position = 0; position < subTabSize; position++) {
            View subTabView = slidingTabStrip.getChildAt(position);
            if (subTabView == null) {
                Logger.e(TAG, "subTabView is null");
            } else {
                NightModeBindingAdapters.setViewNightMode(subTabView, textId, backgroundResId, nightMode);
            }
        }
    }
}
