/*
 * A title bar view that inflates its layout into itself and splits the work among four holders:
 * title, end-side menu icons, back button and sub-tabs. Public setters, mostly from the
 * AppBarContract interfaces, forward to the matching holder and then call refreshLayouts, which
 * sets the title's start or end margin to zero whenever the back button or menu icons are shown.
 * XML attributes can set the title, subtitle and back button during inflation. A bar built in code
 * without attributes starts with none of them.
 */
package com.huawei.skytone.widget.emui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.appbar.R;

public class EmuiAppbar extends FrameLayout implements AppBarContract.MenuIconActions, AppBarContract.BackButtonActions, AppBarContract.SubTabActions, AppBarContract.TitleSetter {
    private static final String TAG = "EmuiAppbar";

    /**
     * The holders are final and built once in the constructor, and every public method reaches its
     * views through them.
     */
    private final TitleHolder titleHolder;
    private final MenuIconHolder actionHolder;
    private final BackButtonHolder navigationHolder;
    private final SubTabHolder tabHolder;

    public EmuiAppbar(@NonNull Context context) {
        this(context,null);
    }

    public EmuiAppbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.hwAppbarStyle);
    }

    public EmuiAppbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmuiAppbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The layout is inflated into this bar before the holders are created from it, so the view
        // tree they are handed is already populated.
        LayoutInflater.from(context).inflate(R.layout.hwappbarpattern_title_item_layout, this);
        titleHolder = new TitleHolder(this);
        actionHolder = new MenuIconHolder(this);
        navigationHolder = new BackButtonHolder(this);
        tabHolder = new SubTabHolder(this);
        // Without attributes there is nothing to read, so no title is set and no back button is
        // shown.
        if(attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmuiAppbar, defStyleAttr, defStyleRes);
        String title = typedArray.getString(R.styleable.EmuiAppbar_title);
        // An empty or missing title or subtitle attribute leaves the holder untouched rather than
        // clearing it.
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String subtitle = typedArray.getString(R.styleable.EmuiAppbar_subtitle);
        if(!TextUtils.isEmpty(subtitle)) {
            setSubTitle(subtitle);
        }
        // The back button defaults to on and shows unless navigation_enable is explicitly false.
        // Icon and description are null when their attributes are absent.
        if(typedArray.getBoolean(R.styleable.EmuiAppbar_navigation_enable, true)) {
            titleHolder.setStartMargin(0);
            Drawable icon = typedArray.getDrawable(R.styleable.EmuiAppbar_navigation_icon);
            String description = typedArray.getString(R.styleable.EmuiAppbar_navigation_icon_description);
            // A click goes back through the Activity only when the bar was inflated with an
            // Activity context; with any other context the click is only logged.
            showBackButton(icon, view -> onNavigationClick(context, view), description);
        }
        typedArray.recycle();
    }

    private static void onNavigationClick(Context context, View view) {
        if(context instanceof Activity) {
            ((Activity)context).onBackPressed();
        } else {
            Logger2.logd(TAG, "setTypedArray() context no instance activity :"+context);
        }
    }

    /**
     * Runs after holder changes so the margins follow what is now shown. It only ever writes zero:
     * showing the back button sets the start margin to 0, but hiding an icon later leaves the
     * margin at 0.
     */
    private void refreshLayouts() {
        if(navigationHolder.isShown()) {
            titleHolder.setStartMargin(0);
        }

        if(actionHolder.isShown()) {
            titleHolder.setEndMargin(0);
        }
    }

    @Override
    public void showBackButton(Drawable icon, OnClickListener listener, String description) {
        // The holder is updated first so that the isShown checks in refreshLayouts see the new
        // state.
        navigationHolder.showBackButton(icon, listener, description);
        refreshLayouts();
    }

    @Override
    public void hideMenuIcon() {
        actionHolder.hideMenuIcon();
        refreshLayouts();
    }

    @Override
    public void bindPager(ViewPager viewPager) {
        // Binding the pager and reading the tab count touch only the sub-tab holder and leave the
        // margins alone.
        tabHolder.bindPager(viewPager);
    }

    @Override
    public void showBackButtonWithListener(OnClickListener listener, String desc) {
        navigationHolder.showBackButtonWithListener(listener, desc);
        refreshLayouts();
    }

    @Override
    public void showBackButtonWithIcon(Drawable icon, String desc) {
        navigationHolder.showBackButtonWithIcon(icon, desc);
        refreshLayouts();
    }

    @Override
    public void showMenuIcon(Drawable icon, String desc, OnClickListener listener) {
        actionHolder.showMenuIcon(icon, desc, listener);
        refreshLayouts();
    }

    /**
     * Same as {@link #showMenuIcon(Drawable, String, OnClickListener)}: shows the icon at the end
     * of the bar.
     */
    public void setEndIcon(Drawable icon, String desc, OnClickListener listener) {
        showMenuIcon(icon, desc, listener);
    }

    /**
     * Same as {@link #showMenuIcon(Drawable, String, OnClickListener)}: the first icon from the
     * end of the bar.
     */
    public void setFirstEndIcon(Drawable icon, String desc, OnClickListener listener) {
        showMenuIcon(icon, desc, listener);
    }

    /**
     * Same as {@link #showBackButtonWithListener(OnClickListener, String)}.
     */
    public void setNavigationClick(OnClickListener listener, String desc) {
        showBackButtonWithListener(listener, desc);
    }

    /**
     * Same as {@link #showBackButtonWithIcon(Drawable, String)}.
     */
    public void setNavigationIcon(Drawable icon, String desc) {
        showBackButtonWithIcon(icon, desc);
    }

    @Override
    public void hideThirdIcon() {
        actionHolder.hideThirdIcon();
        refreshLayouts();
    }

    @Override
    public int getSubTabCount() {
        return tabHolder.getSubTabCount();
    }

    @Override
    public void showOkIcon(Drawable icon, String description, OnClickListener listener) {
        actionHolder.showOkIcon(icon, description, listener);
        refreshLayouts();
    }

    @Override
    public void showThirdIcon(Drawable icon, String desc, OnClickListener listener) {
        actionHolder.showThirdIcon(icon, desc, listener);
        refreshLayouts();
    }

    @Override
    public void showDefaultBackButton() {
        navigationHolder.showDefaultBackButton();
        refreshLayouts();
    }

    @Override
    public void hideOkIcon() {
        actionHolder.hideOkIcon();
        refreshLayouts();
    }

    @Override
    public void addSubTab(CharSequence text, boolean runAnim) {
        tabHolder.addSubTab(text, runAnim);
        refreshLayouts();
    }

    @Override
    public void setSubTitle(CharSequence text) {
        titleHolder.setSubTitle(text);
        refreshLayouts();
    }

    @Override
    public void setTitle(CharSequence text) {
        titleHolder.setTitle(text);
        refreshLayouts();
    }

    /**
     * Re-applies the title margins after the page changed the bar's icons.
     */
    public void resetLayout() {
        refreshLayouts();
    }
}
