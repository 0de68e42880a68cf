/*
 * Null-tolerant static helpers for Android views, dialogs, fragments and preferences. Most setters
 * do nothing when the target is null or of the wrong widget type, and some log an error through
 * Logger under the shared TAG. Typed lookups fetch a view, fragment, preference or layout params
 * and check it with Class.isInstance, so a missing item and a type mismatch both return null with
 * an error log. The fragment helpers first reuse a fragment already held by the manager. Otherwise
 * they create one and, in most variants, commit it with commitAllowingStateLoss.
 */
package com.huawei.hicloud.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.base.log.Logger;

/**
 * Declared abstract with a private constructor, so code outside this class cannot create an
 * instance and callers use only the static methods.
 */
public abstract class ViewUtils {

    private static final String TAG = "ViewUtils";

    private ViewUtils() {
    }

    /**
     * The view itself must be non-null; a view that has no parent is left as it is.
     */
    public static void removeViewFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static boolean isChecked(CompoundButton compoundButton) {
        return compoundButton != null && compoundButton.isChecked();
    }

    public static void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Only direct children are changed; deeper descendants keep their own visibility values, and
     * the group's own visibility is not touched.
     */
    public static void setViewGroupChildVisibility(ViewGroup viewGroup, int visibility) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View view = viewGroup.getChildAt(index);
                setViewVisibility(view, visibility);
            }
        }
    }

    public static boolean isViewVisible(View view) {
        // INVISIBLE and GONE both count as not visible.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * On a non-TextView the text is not applied but written to the error log.
     */
    public static void setText(View view, CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text:" + text);
        }
    }

    /**
     * The string is parsed as HTML markup into styled text before it is set; non-TextView targets
     * are only logged.
     */
    public static void setHtmlText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(text));
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text:" + text);
        }
    }

    public static void setText(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        } else {
            Logger.e(TAG, "setText e,view is not TextView.text: resid");
        }
    }

    public static void setChecked(View view, boolean isChecked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(isChecked);
        }
    }

    /**
     * Returns null for a null or non-TextView view, or when the view reports null text; an empty
     * view gives an empty string, not null.
     */
    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    public static void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    public static void setClickable(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    /**
     * Returns null only when the EditText itself is null.
     */
    public static String getEditText(EditText editText) {
        if (editText != null) {
            return editText.getText().toString();
        }
        return null;
    }

    /**
     * Inflation uses the application context, so layout attributes resolve against the
     * application's theme rather than an activity's. When parent is non-null, LayoutInflater
     * attaches the new views to it and returns parent, not the inflated root.
     */
    public static View inflateView(Context context, int resource, ViewGroup parent) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            Logger.e(TAG, "inflateView error, Context is null.");
            return null;
        }
        return LayoutInflater.from(applicationContext).inflate(resource, parent);
    }

    public static View inflateView(Context context, int resource) {
        return inflateView(context, resource, (ViewGroup) null);
    }

    /**
     * Looks up a named style resource at run time; getIdentifier returns 0 when the resource does
     * not exist, and then the original context is returned unwrapped. The same fallback applies to
     * a null context or missing resources.
     */
    public static Context getThemeContext(Context context) {
        Resources resources;
        if (context == null || (resources = context.getResources()) == null) {
            return context;
        }
        int style = resources.getIdentifier("androidhwext:style/Theme.Emui", (String) null, (String) null);
        if (style != 0) {
            return new ContextThemeWrapper(context, style);
        }
        return context;
    }

    /**
     * The size is taken in raw pixels, not scaled pixels, so callers must convert sp or dp values
     * first.
     */
    public static void setTextSize(View view, float size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static void setBackgroundResource(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * After inflate() the stub removes itself from the hierarchy, so on a second call the stub
     * lookup fails and only logs. The inflated layout is still found by stubSuccessId, which makes
     * repeated calls return the existing view.
     */
    public static View showViewStub(int vStubId, int stubSuccessId, View rootView) {
        if (rootView == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        View vViewStub = findViewById(rootView, vStubId, View.class);
        // A missing stub id yields null from findViewById, which lands in this same log-only
        // branch.
        if (vViewStub instanceof ViewStub) {
            ((ViewStub) vViewStub).inflate();
        } else {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return findViewById(rootView, stubSuccessId, View.class);
    }

    /**
     * Same flow as the View overload, searching the activity's content hierarchy instead.
     */
    public static View showViewStub(int vStubId, int stubSuccessId, Activity activity) {
        if (activity == null) {
            Logger.e(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        View vViewStub = activity.findViewById(vStubId);
        if (vViewStub instanceof ViewStub) {
            ((ViewStub) vViewStub).inflate();
        } else {
            Logger.e(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return activity.findViewById(stubSuccessId);
    }

    /**
     * A null listener is never passed on, so this method cannot clear a listener already set on
     * the view.
     */
    public static void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view == null) {
            Logger.e(TAG, "setOnClickListener  faile(),view is null.");
        } else if (onClickListener == null) {
            Logger.e(TAG, "setOnClickListener  faile(),OnClickListener is null.");
        } else {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Widens a button whose measured text no longer fits its minimum width. Empty text leaves the
     * width unchanged.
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
        // Example: text measuring 100 px with 16 px padding on each side gives 132; with a current
        // minimum of 120 the new minimum becomes 152. When newWidth is at or below the old
        // minimum, nothing changes.
        int newWidth = ((int) btn.getPaint().measureText(text.toString())) + btn.getPaddingLeft() + btn.getPaddingRight();
        int oldMin = btn.getMinWidth();
        if (newWidth > oldMin) {
            btn.setMinWidth(newWidth + 20);
        }
    }

    /**
     * A missing id makes target null, and isInstance(null) is false, so an absent view and a view
     * of the wrong class both log and return null.
     */
    public static <T> T findViewById(View view, int id, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        View target = view.findViewById(id);
        if (clazz.isInstance(target)) {
            return (T) target;
        }
        Logger.e(TAG, "view is not match " + clazz.getName());
        return null;
    }

    /**
     * Searches the window's decor view, which covers the whole window content.
     */
    public static <T> T findViewById(Window window, int id, Class<T> clazz) {
        if (window == null || window.getDecorView() == null) {
            return null;
        }
        return findViewById(window.getDecorView(), id, clazz);
    }

    /**
     * The params class depends on the parent layout, e.g. a child of a LinearLayout holds
     * LinearLayout.LayoutParams. Asking for a different subclass returns null.
     */
    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view, Class<T> clazz) {
        if (view == null) {
            return null;
        }
        ViewGroup.LayoutParams target = view.getLayoutParams();
        if (clazz.isInstance(target)) {
            return (T) target;
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    public static boolean isPressed(View view) {
        return view != null && view.isPressed();
    }

    public static void setPressed(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    /**
     * Reuses the fragment already in container id, as after activity re-creation. Otherwise it
     * puts the given fragment there. With a null or destroyed manager, the given fragment is
     * returned without being attached.
     */
    public static <T extends Fragment> T initFragmentById(FragmentManager fm, int id, Fragment fragment) {
        if (fm == null || fm.isDestroyed()) {
            return (T) fragment;
        }
        Fragment targetFragment = fm.findFragmentById(id);
        if (targetFragment != null) {
            return (T) targetFragment;
        }
        // The commit runs asynchronously and may be lost if state is already saved. An immediate
        // findFragmentById can therefore still miss the new fragment.
        fm.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        return (T) fragment;
    }

    /**
     * Only looks up by tag; the fallback fragment is returned as is and never added to the
     * manager.
     */
    public static <T extends Fragment> T findFragmentByTag(FragmentManager fm, String tag, T fragment) {
        if (fm != null && !fm.isDestroyed()) {
            Fragment targetFragment = fm.findFragmentByTag(tag);
            if (targetFragment != null) {
                return (T) targetFragment;
            }
        }
        return fragment;
    }

    public static <T extends Fragment> T initFragmentById(FragmentManager fm, int id, String className, Context context) {
        return initFragmentById(fm, id, className, false, context);
    }

    /**
     * Returns null when the manager is null or destroyed, because no fragment is created in that
     * case. With isRemoveOld false an existing fragment is reused. With isRemoveOld true it is
     * removed and a fresh instance of className takes its place.
     */
    public static <T extends Fragment> T initFragmentById(FragmentManager fm, int id, String className, boolean isRemoveOld, Context context) {
        Fragment fragment = null;
        if (fm != null && !fm.isDestroyed()) {
            Fragment targetFragment = fm.findFragmentById(id);
            if (targetFragment != null) {
                if (!isRemoveOld) {
                    return (T) targetFragment;
                }
                fm.beginTransaction().remove(targetFragment).commitAllowingStateLoss();
            }
            // Fragment.instantiate creates the class by reflection, so className must name a
            // Fragment subclass with a public no-argument constructor.
            fragment = Fragment.instantiate(context, className);
            // The manager is checked again after instantiation; if it was destroyed meanwhile, the
            // new fragment is returned uncommitted.
            if (fm.isDestroyed()) {
                return (T) fragment;
            }
            fm.beginTransaction().replace(id, fragment).commitAllowingStateLoss();
        }
        return (T) fragment;
    }

    /**
     * Creates a new instance when the tag is not found, but does not add it. The caller must
     * commit it, under the same tag if later lookups should find it. Returns null for a null or
     * destroyed manager.
     */
    public static <T extends Fragment> T findFragmentByTag(FragmentManager fm, String tag, String className, Context context) {
        Fragment fragment = null;
        if (fm != null && !fm.isDestroyed()) {
            Fragment targetFragment = fm.findFragmentByTag(tag);
            if (targetFragment != null) {
                return (T) targetFragment;
            }
            fragment = Fragment.instantiate(context, className);
        }
        return (T) fragment;
    }

    /**
     * Works with platform android.app fragments rather than AndroidX ones. A missing fragment and
     * a type mismatch both return null with a log.
     */
    public static <T extends android.app.Fragment> T findFragmentById(android.app.FragmentManager manager, int id, Class<T> clazz) {
        if (manager == null) {
            return null;
        }
        android.app.Fragment fragment = manager.findFragmentById(id);
        if (clazz.isInstance(fragment)) {
            return (T) fragment;
        }
        Logger.e(TAG, "target is not source instance");
        return null;
    }

    /**
     * Looks the key up in the activity's preference hierarchy; a missing key gives null, which
     * fails the isInstance check and is logged.
     */
    public static <T extends Preference> T findPreference(PreferenceActivity context, String key, Class<T> clazz) {
        if (context == null) {
            return null;
        }
        Preference preference = context.findPreference(key);
        if (clazz.isInstance(preference)) {
            return (T) preference;
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    public static <T extends android.app.Fragment> T findFragmentByTag(android.app.FragmentManager fragmentManager, String tag, Class clazz) {
        if (fragmentManager == null) {
            return null;
        }
        android.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (clazz.isInstance(fragment)) {
            return (T) fragment;
        }
        Logger.e(TAG, "findFragment class not match");
        return null;
    }

    /**
     * An index outside the child range yields a null child, so it is logged as a class mismatch
     * and null is returned.
     */
    public static <T extends View> T getChildAt(LinearLayout linearLayout, int index, Class clazz) {
        if (linearLayout == null) {
            return null;
        }
        View child = linearLayout.getChildAt(index);
        if (clazz.isInstance(child)) {
            return (T) child;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    public static <T extends View> T getChildAt(ViewPager viewPager, int index, Class clazz) {
        if (viewPager == null) {
            return null;
        }
        View child = viewPager.getChildAt(index);
        if (clazz.isInstance(child)) {
            return (T) child;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    /**
     * Inflates a new view from the layout resource id on every call, with no parent. The XML
     * root's layout_* attributes therefore produce no layout params.
     */
    public static <T extends View> T findViewInflateById(LayoutInflater inflater, int id, Class clazz) {
        if (inflater == null) {
            return null;
        }
        View view = inflater.inflate(id, (ViewGroup) null);
        if (clazz.isInstance(view)) {
            return (T) view;
        }
        Logger.e(TAG, "findViewInflate class not match");
        return null;
    }

    /**
     * For list views the index counts currently attached child views, which differs from the
     * adapter position once the list scrolls.
     */
    public static <T extends View> T getChildAt(AbsListView absListView, int index, Class clazz) {
        if (absListView == null) {
            return null;
        }
        View view = absListView.getChildAt(index);
        if (clazz.isInstance(view)) {
            return (T) view;
        }
        Logger.e(TAG, "getChild class not match");
        return null;
    }

    public static void setVisibility(View view, boolean visible) {
        if (view != null) {
            // A hidden view is GONE, so it also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    public static void requestLayout(TextView textView) {
        if (textView != null) {
            textView.requestLayout();
        }
    }

    public static void addView(ViewGroup view, View childView) {
        if (view != null && childView != null) {
            view.addView(childView);
        }
    }

    /**
     * Same lookup as the PreferenceActivity overload, against the fragment's preference hierarchy.
     */
    public static <T extends Preference> T findPreference(PreferenceFragment context, String key, Class clazz) {
        if (context == null) {
            return null;
        }
        Preference preference = context.findPreference(key);
        if (clazz.isInstance(preference)) {
            return (T) preference;
        }
        Logger.e(TAG, "findPreference class not match");
        return null;
    }

    public static void setLayoutParams(View view, ViewGroup.LayoutParams layoutParams) {
        if (view != null) {
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Searches the dialog's window. Before the dialog has been shown and its content created, this
     * can return null, which is then logged as a mismatch.
     */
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
}
