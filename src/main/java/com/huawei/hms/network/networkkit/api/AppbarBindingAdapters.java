/*
 * Connects Data Binding layout attributes to an EmuiAppbar: each static adapter forwards titles,
 * icons, descriptions and click handlers to the appbar's setters. Click handlers are wrapped in
 * lambdas that call the private onX helpers, which drop the click when no action was bound.
 * Because most adapters use requireAll = false, Data Binding calls them when any one of their
 * attributes is set and passes null or 0 for the rest.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public class AppbarBindingAdapters {
    private static void onEndIcon1Click(Action2 clickAction, View view) {
        // Does nothing if no click action was bound, because clickAction may be null.
        if (clickAction != null) {
            clickAction.call();
        }
    }

    /**
     * ClickAction is called with null as its argument, matching the ClickAction<Void> type the
     * navigation adapter accepts.
     */
    private static void onNavigationClick(ClickAction clickAction, View view) {
        if (clickAction != null) {
            clickAction.action(null);
        }
    }

    /**
     * Same null guard as onEndIcon1Click, kept as a separate helper for the second end icon.
     */
    private static void onEndIcon2Click(Action2 clickAction, View view) {
        if (clickAction != null) {
            clickAction.call();
        }
    }

    private static void onEndIcon3Click(Action2 clickAction, View view) {
        if (clickAction != null) {
            clickAction.call();
        }
    }

    /**
     * The listener is always installed, even when clickAction is null. A click is then ignored inside
     * onEndIcon1Click.
     */
    @BindingAdapter(requireAll = false, value = {"endIcon1_src", "endIcon1_contentDescription", "endIcon1_clickAction"})
    public static void bindEndIcon1(EmuiAppbar appbar, Drawable src, String contentDescription, Action2 clickAction) {
        appbar.setFirstEndIcon(src, contentDescription, v -> onEndIcon1Click(clickAction, v));
    }

    /**
     * The description id goes through ResourceUtils.getString before it reaches the appbar; this
     * adapter and bindNavigationIcon both read navigation_icon_description_Id.
     */
    @BindingAdapter(requireAll = false, value = {"clickAction", "navigation_icon_description_Id"})
    public static void bindNavigationClick(EmuiAppbar view, ClickAction<Void> clickAction, int navigation_icon_description_id) {
        view.setNavigationClick(v -> onNavigationClick(clickAction, v), ResourceUtils.getString(navigation_icon_description_id));
    }

    /**
     * Both the icon and its description are resource ids, and ResourceUtils resolves them each
     * time the binding runs.
     */
    @BindingAdapter(requireAll = false, value = {"navigation_icon", "navigation_icon_description_Id"})
    public static void bindNavigationIcon(EmuiAppbar view, @DrawableRes int src, int contentDescription) {
        view.setNavigationIcon(ResourceUtils.getDrawable(src), ResourceUtils.getString(contentDescription));
    }

    /**
     * Unlike bindEndIcon1, which calls setFirstEndIcon, this adapter and bindEndIcon3 both call
     * setEndIcon. Example: a layout that sets only endIcon2_src gets a null description and a
     * click that does nothing.
     */
    @BindingAdapter(requireAll = false, value = {"endIcon2_src", "endIcon2_contentDescription", "endIcon2_clickAction"})
    public static void bindEndIcon2(EmuiAppbar appbar, Drawable src, String contentDescription, Action2 clickAction) {
        appbar.setEndIcon(src, contentDescription, v -> onEndIcon2Click(clickAction, v));
    }

    /**
     * Has a single required attribute, so Data Binding runs it only when subtitle is set in the
     * layout.
     */
    @BindingAdapter({"subtitle"})
    public static void bindSubtitle(EmuiAppbar view, String subtitle) {
        view.setSubTitle(subtitle);
    }

    @BindingAdapter(requireAll = false, value = {"endIcon3_src", "endIcon3_contentDescription", "endIcon3_clickAction"})
    public static void bindEndIcon3(EmuiAppbar appbar, Drawable src, String contentDescription, Action2 clickAction) {
        appbar.setEndIcon(src, contentDescription, v -> onEndIcon3Click(clickAction, v));
    }

    @BindingAdapter({"title"})
    public static void bindTitle(EmuiAppbar view, String title) {
        view.setTitle(title);
    }
}
