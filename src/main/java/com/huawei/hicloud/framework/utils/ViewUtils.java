/*
 * Provides null-tolerant static wrappers around Android view, fragment and preference calls. Typed
 * lookups fetch an object, test it with Class.isInstance, and return it cast or else log under TAG
 * and return null. Setters and queries do nothing, or return false or null, when the view is null
 * or of the wrong widget type. The fragment helpers reuse whatever fragment already sits in a
 * container or under a tag, or create one by class name and commit it with
 * commitAllowingStateLoss. Several overloads delegate to one another: the Window and ViewStub
 * lookups reuse findViewById(View, ...), and the shorter inflateView and initFragmentById forms
 * call the fuller ones.
 */
package com.huawei.hicloud.framework.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.log.Logger;

/**
 * 常用工具类
 */
public abstract class ViewUtils {
    /**
     * Log tag shared by every error and debug message written from this class.
     */
    private static final String TAG = "ViewUtils";

    /**
     * A private constructor means no code outside this class can create or subclass it, so its
     * static methods are called directly.
     */
    private ViewUtils() {
    }

    /**
     * addView
     *
     * @param parent parent
     * @param child  child
     */
    public static void addView(ViewGroup parent, View child) {
        // Either argument being null makes this a no-op, so callers need no null check before
        // adding.
        if (parent == null || child == null) {
            return;
        }
        parent.addView(child);
    }

    /**
     * clearAnimation
     *
     * @param view view
     */
    public static void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * find Fragment
     *
     * @param fragmentManager fragmentManager
     * @param fragmentID      fragmentID
     * @param cls             cls
     * @param <T>             T extends android.app.Fragment
     * @return Fragment
     */
    @Nullable
    public static <T extends android.app.Fragment> T findFragmentById(FragmentManager fragmentManager, int fragmentID,
        Class<T> cls) {
        if (fragmentManager == null) {
            return null;
        }

        // The manager returns null when the container holds no fragment, and isInstance(null) is
        // false, so that case also ends in the log-and-null branch rather than throwing.
        android.app.Fragment fragment = fragmentManager.findFragmentById(fragmentID);

        if (cls.isInstance(fragment)) {
            return cls.cast(fragment);
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    /**
     * findFragmentByTag
     *
     * @param fragmentManager fragmentManager
     * @param tag             tag
     * @param defValue        defValue
     * @param <T>             T extends androidx.fragment.app.Fragment
     * @return T
     */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T findFragmentByTag(
            androidx.fragment.app.FragmentManager fragmentManager, String tag, T defValue) {
        // When the manager is missing or destroyed, defValue comes back unchanged, so the caller
        // gets its default whenever no lookup can be made.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return defValue;
        }
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // No type check is done here: under erasure the cast to T is unchecked, so the caller must
        // know the tag belongs to a fragment of type T or the mismatch shows up where the result
        // is used.
        return fragment != null ? (T) fragment : defValue;
    }

    /**
     * findFragmentByTag
     *
     * @param fragmentManager fragmentManager
     * @param tag             tag
     * @param cls             cls
     * @param <T>             T extends android.app.Fragment
     * @return T
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T findFragmentByTag(FragmentManager fragmentManager, String tag, Class cls) {
        if (fragmentManager == null) {
            return null;
        }

        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        // A missing tag gives null, which fails isInstance, so both "not found" and "wrong class"
        // log the same message and return null.
        if (cls.isInstance(fragment)) {
            return (T) fragment;
        }
        Logger.e(TAG, "findFragment class not match");
        return null;
    }

    /**
     * find Preference
     *
     * @param activity activity
     * @param key      key
     * @param cls      cls
     * @param <T>      T extends Preference
     * @return T
     */
    @Nullable
    public static <T extends Preference> T findPreference(PreferenceActivity activity, String key, Class<T> cls) {
        if (activity == null) {
            return null;
        }

        // findPreference returns null for an unknown key, and that null fails the isInstance check
        // below.
        Preference preference = activity.findPreference(key);

        if (cls.isInstance(preference)) {
            return cls.cast(preference);
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    /**
     * find Preference
     *
     * @param fragment fragment
     * @param key      key
     * @param <T>      T extends Preference
     * @return T
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Preference> T findPreference(PreferenceFragment fragment, String key, Class cls) {
        if (fragment == null) {
            return null;
        }

        Preference preference = fragment.findPreference(key);

        // The check uses the raw cls while the cast targets T, so cls must be T or a subtype for
        // the returned value to really be a T.
        if (cls.isInstance(preference)) {
            return (T) preference;
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    /**
     * find view by id
     *
     * @param root   root
     * @param viewId viewId
     * @param cls    cls
     * @param <T>    T
     * @return T
     */
    @Nullable
    public static <T> T findViewById(View root, int viewId, Class<T> cls) {
        if (root == null) {
            return null;
        }

        // View.findViewById matches the root itself as well as its descendants.
        View view = root.findViewById(viewId);

        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        // The message names the requested class and is written both when the id is absent and when
        // the view has another type.
        Logger.e(TAG, "view is not match " + cls.getName());
        return null;
    }

    /**
     * view id
     *
     * @param inflater inflater
     * @param layoutID layoutID
     * @param cls      cls
     * @param <T>      T extends View
     * @return T
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewInflateById(LayoutInflater inflater, int layoutID, Class cls) {
        if (inflater == null) {
            return null;
        }
        // A null root means the inflated view is not attached, and the layout_ attributes on its
        // XML root are not turned into layout params.
        View mainView = inflater.inflate(layoutID, null);
        // Only the root of the inflated layout is checked against cls, not any view inside it.
        if (cls.isInstance(mainView)) {
            return (T) mainView;
        } else {
            Logger.e(TAG, "findViewInflate class not match");
            return null;
        }
    }

    /**
     * getChildAt
     *
     * @param layout layout
     * @param index  index
     * @param cls    cls
     * @param <T>    T extends View
     * @return T
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends View> T getChildAt(LinearLayout layout, int index, Class cls) {
        if (layout == null) {
            return null;
        }

        // ViewGroup.getChildAt returns null for an index below 0 or past the last child, so an
        // out-of-range index ends in the mismatch log and null.
        View view = layout.getChildAt(index);
        if (cls.isInstance(view)) {
            return (T) view;
        } else {
            Logger.e(TAG, "getChild class not match");
            return null;
        }
    }

    /**
     * getChildAt
     *
     * @param absListView absListView
     * @param index       index
     * @param cls         cls
     * @param <T>         T extends View
     * @return T
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends View> T getChildAt(AbsListView absListView, int index, Class cls) {
        if (absListView == null) {
            return null;
        }

        // Children of an AbsListView are only the rows currently laid out, so index is a position
        // among visible rows; with the first visible item at adapter position 10, index 0 is that
        // item.
        View view = absListView.getChildAt(index);
        if (cls.isInstance(view)) {
            return (T) view;
        } else {
            Logger.e(TAG, "getChild class not match");
            return null;
        }
    }

    /**
     * getChildAt
     *
     * @param viewPager viewPager
     * @param index     index
     * @param cls       cls
     * @return T
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends View> T getChildAt(ViewPager viewPager, int index, Class cls) {
        if (viewPager == null) {
            return null;
        }

        // The index addresses the pager's current child list, which holds only the page views it
        // keeps attached, not every page of its adapter.
        View view = viewPager.getChildAt(index);
        if (cls.isInstance(view)) {
            return (T) view;
        } else {
            Logger.e(TAG, "getChild class not match");
            return null;
        }
    }

    /**
     * editText
     *
     * @param editText editText
     * @return text
     */
    @Nullable
    public static String getEditText(EditText editText) {
        // Null is returned only for a null editText; an empty field yields an empty string.
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * getLayoutParams
     *
     * @param view view
     * @param cls  cls
     * @param <T>  T extends LayoutParams
     * @return T
     */
    @Nullable
    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view, Class<T> cls) {
        if (view == null) {
            return null;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        // The params type follows the parent: a view inside a LinearLayout carries
        // LinearLayout.LayoutParams, so asking for another params class, or a view with no params
        // yet, gives null.
        if (cls.isInstance(layoutParams)) {
            return cls.cast(layoutParams);
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    /**
     * getText
     *
     * @param view TextView
     * @return String
     */
    @Nullable
    public static String getText(View view) {
        // instanceof is false for null too, so a null view and a non-text view both give null.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text != null ? text.toString() : null;
        }
        return null;
    }

    /**
     * Looks up a theme by its full resource name at runtime and, if it exists, wraps the context
     * in a ContextThemeWrapper so views inflated from it use that theme. getIdentifier returns 0
     * when no such resource exists, and then the original context is returned unchanged; a null
     * context gives null.
     */
    @Nullable
    public static Context getThemeContext(@Nullable Context context) {
        if (context == null) {
            return null;
        } else {
            Resources resources = context.getResources();
            if (resources != null) {
                // The name is in full "package:type/name" form, which is why the type and package
                // arguments are null.
                int themeId = resources.getIdentifier("androidhwext:style/Theme.Emui", null, null);
                if (themeId != 0) {
                    context = new ContextThemeWrapper(context, themeId);
                }
            }

            return context;
        }
    }

    /**
     * Dialog.findViewById searches the dialog's window; views the dialog builds for itself exist
     * only once it has been created, typically by show(), so earlier lookups give null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(AlertDialog dialog, int id, Class clazz) {
        if (dialog == null) {
            return null;
        }

        View view = dialog.findViewById(id);

        if (clazz.isInstance(view)) {
            return (T) view;
        }

        Logger.e(TAG, "findView class not match");
        return null;
    }

    /**
     * inflateView
     *
     * @param context  context
     * @param layoutId layoutId
     * @return View
     */
    @Nullable
    public static View inflateView(@NonNull Context context, int layoutId) {
        // Passes a null parent, so the inflated view comes back unattached.
        return inflateView(context, layoutId, null);
    }

    /**
     * inflateView
     *
     * @param context  context
     * @param layoutId layoutId
     * @param vg       vg
     * @return View
     */
    @Nullable
    public static View inflateView(@NonNull Context context, int layoutId, @Nullable ViewGroup vg) {
        // Inflating through the application context means the views get the application's theme
        // rather than that of any activity.
        Context ctx = context.getApplicationContext();
        if (ctx == null) {
            Logger.e(TAG, "inflateView error, Context is null.");
            return null;
        }
        // With a non-null vg, inflate attaches the new layout to vg and returns vg itself, not the
        // inflated root.
        return LayoutInflater.from(ctx).inflate(layoutId, vg);
    }

    /**
     * initFragment ById
     *
     * @param fragmentManager fragmentManager
     * @param containerId    containerId
     * @param targetFragment targetFragment
     * @param <T>            T extends androidx.fragment.app.Fragment
     * @return Fragment
     */
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
            androidx.fragment.app.FragmentManager fragmentManager, int containerId,
            androidx.fragment.app.Fragment targetFragment) {
        // Without a usable manager the target comes back uncommitted, shown in no container.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return (T) targetFragment;
        }

        // A fragment already in the container wins; targetFragment is then ignored and the
        // returned object may differ from the argument.
        androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentById(containerId);

        if (fragment == null) {
            // commitAllowingStateLoss still commits after state has been saved, and the commit is
            // scheduled, so the fragment is not yet attached when this method returns.
            fragmentManager.beginTransaction().replace(containerId, targetFragment).commitAllowingStateLoss();
            fragment = targetFragment;
        }

        return (T) fragment;
    }

    /**
     * isChecked
     *
     * @param compoundButton compoundButton
     * @return boolean
     */
    public static boolean isChecked(CompoundButton compoundButton) {
        // A null button counts as unchecked.
        return compoundButton != null && compoundButton.isChecked();
    }

    /**
     * isEnabled
     *
     * @param view view
     * @return boolean
     */
    public static boolean isEnabled(View view) {
        // A null view counts as disabled.
        return view != null && view.isEnabled();
    }

    /**
     * isPressed
     *
     * @param view view
     * @return boolean
     */
    public static boolean isPressed(View view) {
        // A null view counts as not pressed.
        return view != null && view.isPressed();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false, and the visibility of ancestors is
     * not checked.
     */
    public static boolean isViewVisible(View view) {
        boolean isVisible = false;
        if (view != null && view.getVisibility() == View.VISIBLE) {
            isVisible = true;
        }
        return isVisible;
    }

    /**
     * 从父View中移除View
     *
     * @param child 要移除的View
     */
    public static void removeViewFromParent(View child) {
        // Removes the view only from its direct parent; a view with no parent is left as it is.
        ViewGroup vg = (ViewGroup) child.getParent();
        if (vg != null) {
            vg.removeView(child);
        }
    }

    /**
     * requestLayout
     *
     * @param textView textView
     */
    public static void requestLayout(TextView textView) {
        if (textView != null) {
            textView.requestLayout();
        }
    }

    /**
     * Grows the button's minimum width to fit its text plus horizontal padding, with 20 extra
     * pixels. Example: text measuring 100 px with 16 px padding each side gives 132; a min width
     * of 120 becomes 152, while a min width of 150 stays. The min width is never reduced.
     */
    public static void resetMinWidth(Button btn) {
        if (btn == null) {
            Logger.e(TAG, "btn is null");
            return;
        }
        CharSequence text = btn.getText();
        if (TextUtils.isEmpty(text)) {
            Logger.d(TAG, "text is empty");
            return;
        }
        // The measurement uses the button's current paint, so text size and typeface must be set
        // first; the cast drops the fractional part.
        int textWidth = (int) (btn.getPaint().measureText(text.toString()));
        int minWidth = btn.getMinWidth();
        int setWidth = textWidth + btn.getPaddingLeft() + btn.getPaddingRight();
        if (setWidth > minWidth) {
            setWidth += 20;
            btn.setMinWidth(setWidth);
        }
    }

    /**
     * setBackground
     *
     * @param view view
     * @param id   background
     */
    public static void setBackground(View view, Drawable id) {
        // Passing a null drawable clears the view's background.
        if (view != null) {
            view.setBackground(id);
        }
    }

    public static void setBackgroundResource(View view, int resid) {
        if (view != null) {
            view.setBackgroundResource(resid);
        }
    }

    /**
     * instanceof also rejects null, so non-checkable views are silently ignored.
     */
    public static void setChecked(View view, boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    public static void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * setHtmlText
     *
     * @param view TextView
     * @param text text
     */
    public static void setHtmlText(View view, String text) {
        // A non-text view gets no text; the message logged includes the raw text.
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(text));
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text:" + text);
        }
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static void setLayoutParams(View view, ViewGroup.LayoutParams params) {
        if (view != null) {
            view.setLayoutParams(params);
        }
    }

    /**
     * Each null case is logged separately; since a null listener is rejected, this method cannot
     * clear an existing listener.
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            Logger.e(TAG, "setOnClickListener  faile(),view is null.");
            return;
        }
        if (listener == null) {
            Logger.e(TAG, "setOnClickListener  faile(),OnClickListener is null.");
            return;
        }
        view.setOnClickListener(listener);
    }

    public static void setPressed(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    public static void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    /**
     * Overload choice depends on the static types: setText(textView, "a") with a TextView variable
     * picks the TextView/String form, while a View variable, or any CharSequence argument, lands
     * here.
     */
    public static void setText(View view, CharSequence str) {
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text:" + str);
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * setText
     *
     * @param view  TextView
     * @param resid resid
     */
    public static void setText(View view, int resid) {
        // The int is taken as a string resource id, not a number to display: setText(view, 5)
        // looks up resource 5 rather than showing "5".
        if (view instanceof TextView) {
            ((TextView) view).setText(resid);
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text: resid");
        }
    }

    public static void setTextColor(View view, int textColor) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
    }

    /**
     * The size is in pixels, so 42f means 42 px on every screen density, unlike
     * TextView.setTextSize(float), which uses sp.
     */
    public static void setTextSize(View view, float size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Applies the visibility only to direct children, not recursively; the group itself keeps its
     * own visibility.
     */
    public static void setViewGroupChildVisibility(ViewGroup view, int visibility) {
        if (view != null) {
            int childCount = view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = view.getChildAt(i);
                setViewVisibility(child, visibility);
            }
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * false maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
     */
    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * showViewStub
     *
     * @param vStubId  vStubId
     * @param viewId   viewId
     * @param rootView rootView
     * @return View
     */
    @Nullable
    public static View showViewStub(int vStubId, int viewId, Activity rootView) {
        if (rootView == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        // Inflating a ViewStub replaces it in the hierarchy, so on a second call the stub id is no
        // longer found; the error is logged but the target lookup below still runs, making repeat
        // calls harmless.
        View v = rootView.findViewById(vStubId);
        if (!(v instanceof ViewStub)) {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        } else {
            (((ViewStub) v)).inflate();
        }
        // viewId is looked up after inflation, so it can name the inflated layout or any view
        // inside it.
        return rootView.findViewById(viewId);
    }

    /**
     * showViewStub
     *
     * @param vStubId  vStubId
     * @param viewId   viewId
     * @param rootView rootView
     * @return View
     */
    @Nullable
    public static View showViewStub(int vStubId, int viewId, View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        // Goes through the View overload with View.class, so a missing stub also writes that
        // method's "view is not match" log before this one.
        View v = findViewById(rootView, vStubId, View.class);
        if (!(v instanceof ViewStub)) {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        } else {
            (((ViewStub) v)).inflate();
        }
        return findViewById(rootView, viewId, View.class);
    }

    /**
     * window view
     *
     * @param window window
     * @param viewId viewId
     * @param cls    cls
     * @param <T>    T
     * @return T
     */
    @Nullable
    public static <T> T findViewById(Window window, int viewId, Class<T> cls) {
        // Searching from the decor view covers the whole window hierarchy, including the content
        // view.
        if (window == null || window.getDecorView() == null) {
            return null;
        }
        return findViewById(window.getDecorView(), viewId, cls);
    }

    /**
     * Returns the fragment under the tag, or else a new one created from clsName; the new one is
     * not added to the manager, so the caller must add it with the tag itself. A missing or
     * destroyed manager gives null.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T findFragmentByTag(
            androidx.fragment.app.FragmentManager fragmentManager, String tag, String clsName, Context context) {
        androidx.fragment.app.Fragment result = null;
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return (T) result;
        }

        result = fragmentManager.findFragmentByTag(tag);
        if (result == null) {
            // Fragment.instantiate creates the class by reflection through its no-argument
            // constructor and throws a runtime exception if that fails.
            result = androidx.fragment.app.Fragment.instantiate(context, clsName);
        }
        return (T) result;
    }

    /**
     * initFragment ById
     *
     * @param fragmentManager fragmentManager
     * @param containerId     containerId
     * @param clsName         clsName
     * @param force           force
     * @param context         context
     * @return Fragment
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
            androidx.fragment.app.FragmentManager fragmentManager, int containerId, String clsName, boolean force,
            Context context) {
        androidx.fragment.app.Fragment result = null;
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return (T) result;
        }

        result = fragmentManager.findFragmentById(containerId);

        // An existing fragment is returned as is unless force is set, in which case it is removed
        // and a fresh one takes its place.
        if (result != null) {
            if (force) {
                // The removal is committed as its own transaction, scheduled ahead of the replace
                // below.
                fragmentManager.beginTransaction().remove(result).commitAllowingStateLoss();
            } else {
                return (T) result;
            }
        }
        result = androidx.fragment.app.Fragment.instantiate(context, clsName);
        // The manager is checked again after instantiation; if it was destroyed meanwhile, the new
        // fragment is returned without being committed.
        if (fragmentManager.isDestroyed()) {
            return (T) result;
        }
        fragmentManager.beginTransaction().replace(containerId, result).commitAllowingStateLoss();
        return (T) result;
    }

    /**
     * initFragment ById
     *
     * @param fragmentManager fragmentManager
     * @param containerId     containerId
     * @param clsName         clsName
     * @param context         context
     * @return Fragment
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public static <T extends androidx.fragment.app.Fragment> T initFragmentById(
            androidx.fragment.app.FragmentManager fragmentManager, int containerId, String clsName, Context context) {
        // Uses force false, so a fragment already in the container is kept and returned.
        return initFragmentById(fragmentManager, containerId, clsName, false, context);
    }
}
