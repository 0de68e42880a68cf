/*
 * Static helpers for Android views, text, fragments and inflation that tolerate null. Setters skip
 * a null view or a view of the wrong type, some silently and some with a Logger2 error. The typed
 * lookup helpers return null instead of throwing ClassCastException. The fragment helpers reuse a
 * fragment already under a tag or in a container unless forced, and they commit with
 * commitAllowingStateLoss. setVisibility, setText, setTextColor and setChecked only forward to the
 * longer-named versions.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

public abstract class ViewUtils2 {
    private static final String TAG = "ViewUtils";

    /**
     * A private constructor on an abstract class means no instance can be made; only the static
     * helpers are used.
     */
    private ViewUtils2() {
    }

    public static void adjustButtonMinWidth(Button button) {
        // A null button or empty text only logs; nothing else changes.
        if (button != null) {
            CharSequence text = button.getText();
            if (!TextUtils.isEmpty(text)) {
                // Measured with the button's own Paint, so the result follows its current text
                // size and typeface, in pixels.
                int iMeasureText = (int) button.getPaint().measureText(text.toString());
                int minWidth = button.getMinWidth();
                // Needed width is the text plus left and right padding; for example, 120 px of
                // text with 16 px padding on each side needs 152.
                int paddingRight = (iMeasureText + button.getPaddingLeft()) + button.getPaddingRight();
                // Only ever widens: a minimum of 140 becomes 172, adding 20 px of slack, while a
                // minimum of 152 or more is left as it is.
                if (paddingRight > minWidth) {
                    button.setMinWidth(paddingRight + 20);
                    return;
                }
                return;
            }
            Logger2.debug(TAG, "text is empty");
            return;
        }
        Logger2.error(TAG, "btn is null");
    }

    public static String getEditTextString(EditText editText) {
        // A null EditText gives null, unlike an empty field, which gives "".
        if (editText != null) {
            return editText.getText().toString();
        }
        return null;
    }

    public static <T> T findViewOfType(View view, int id, Class<T> cls) {
        T t = null;
        if (view == null) {
            return null;
        }
        View viewFindViewById = view.findViewById(id);
        // isInstance is false for null, so a missing id logs and returns null just like a view of
        // the wrong class, and the cast below cannot throw.
        if (cls.isInstance(viewFindViewById)) {
            t = (T) viewFindViewById;
        } else {
            Logger2.error(TAG, "view is not match " + cls.getName());
        }
        return t;
    }

    public static String getTextOf(View view) {
        // Null for a null view, a non-TextView or null text; empty text gives an empty string.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null) {
                return text.toString();
            }
        }
        return null;
    }

    public static void performHapticFeedback(View view) {
        // The arguments go straight to View.performHapticFeedback; a null view is skipped.
        if (view != null) {
            view.performHapticFeedback(0, 2);
        }
    }

    public static <T extends ViewGroup.LayoutParams> T getLayoutParamsOfType(View view, Class<T> cls) {
        T t = null;
        if (view == null) {
            return null;
        }
        // A view with no layout params yet gets null here, which then fails the isInstance check
        // and logs.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (cls.isInstance(layoutParams)) {
            t = (T) layoutParams;
        } else {
            Logger2.error(TAG, "target is not source instance");
        }
        return t;
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // A null drawable is passed through, which clears the background.
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void setBackgroundResourceId(View view, int resId) {
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * Views that are not a CompoundButton, null included, are ignored without a log.
     */
    public static void setCheckedState(View view, boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    public static void setClickableState(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    public static void setEnabledState(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * Overload resolution chooses this version when the argument's static type is CompoundButton;
     * a View-typed argument goes to the instanceof version instead.
     */
    public static void setCheckedState(CompoundButton compoundButton, boolean checked) {
        if (compoundButton != null) {
            compoundButton.setChecked(checked);
        }
    }

    public static void setGravityValue(View view, int gravity) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        }
    }

    public static void setHtmlText(View view, String html) {
        // When StringUtils3.isEmpty accepts html, only a warning is logged and the view keeps its
        // old text.
        if (StringUtils3.isEmpty(html)) {
            Logger2.warn(TAG, "HtmlText is null!");
        } else if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(html));
        } else {
            Logger2.error(TAG, "setText e,view is not TextView.text:" + html);
        }
    }

    public static void setImageResourceId(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static void setOnClickListenerSafe(View view, View.OnClickListener onClickListener) {
        // Each argument is checked separately so each gets its own log; a null listener is never
        // passed on, so this helper cannot clear an existing listener.
        if (view == null) {
            Logger2.error(TAG, "setOnClickListener  faile(),view is null.");
        } else if (onClickListener == null) {
            Logger2.error(TAG, "setOnClickListener  faile(),OnClickListener is null.");
        } else {
            view.setOnClickListener(onClickListener);
        }
    }

    public static void setPressedState(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    public static void setTagValue(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    public static void setTextResId(View view, int resId) {
        // A Resources.NotFoundException from an unknown id is caught and logged; the early returns
        // keep the final error log for non-TextView views only.
        if (view instanceof TextView) {
            try {
                ((TextView) view).setText(resId);
                return;
            } catch (Resources.NotFoundException unused) {
                Logger2.error(TAG, "setText e,resid is not found.");
                return;
            }
        }
        Logger2.error(TAG, "setText e,view is not TextView.text: resid");
    }

    public static void setTextSequence(View view, CharSequence charSequence) {
        // Unlike the colour, size and gravity setters, this one logs a non-TextView together with
        // the text it would have shown.
        if (view instanceof TextView) {
            ((TextView) view).setText(charSequence);
        } else {
            Logger2.error(TAG, "setText e,view is not TextView.text:" + charSequence);
        }
    }

    public static void setTextColorValue(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setTextSizeValue(View view, float size) {
        // Uses the two-argument setTextSize with unit 0, so size is read in that unit rather than
        // in the default of the one-argument form.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(0, size);
        }
    }

    public static void setTypefaceValue(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        }
    }

    public static void setAlphaValue(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setChildrenVisibility(ViewGroup viewGroup, int visibility) {
        // Only direct children change; the group itself and deeper descendants keep their
        // visibility.
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                setVisibilityValue(viewGroup.getChildAt(childIndex), visibility);
            }
        }
    }

    public static void setVisibilityValue(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Plain alias of setVisibilityValue; setText, setTextColor and setChecked below forward in the
     * same way.
     */
    public static void setVisibility(View view, int visibility) {
        setVisibilityValue(view, visibility);
    }

    public static void setText(View view, CharSequence charSequence) {
        setTextSequence(view, charSequence);
    }

    public static void setTextColor(View view, int color) {
        setTextColorValue(view, color);
    }

    public static void setChecked(View view, boolean checked) {
        setCheckedState(view, checked);
    }

    public static void setOnlyVisible(View view, View... viewArr) {
        // The first view gets 0 and each of the others gets 8. If view also appears in viewArr it
        // ends with 8, because the loop runs last. Null entries are skipped, but a null array
        // itself throws in the loop.
        setVisibilityValue(view, 0);
        for (View view2 : viewArr) {
            setVisibilityValue(view2, 8);
        }
    }

    /**
     * Inflates the stub with id stubId, then looks up viewId in the activity. If the stub was
     * already inflated, it is no longer a ViewStub, so this only logs and still returns the viewId
     * lookup.
     */
    public static View showViewStub(int stubId, int viewId, Activity activity) {
        if (activity == null) {
            Logger2.error(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        View viewFindViewById = activity.findViewById(stubId);
        if (viewFindViewById instanceof ViewStub) {
            ((ViewStub) viewFindViewById).inflate();
        } else {
            Logger2.error(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return activity.findViewById(viewId);
    }

    public static View showViewStubFromView(int stubId, int viewId, View view) {
        if (view == null) {
            Logger2.error(TAG, "showViewStub e,rootView is null.");
            return null;
        }
        // Lookups run under view only. findViewOfType with View.class only filters out a missing
        // id, which then logs twice: once there and once below.
        View view2 = findViewOfType(view, stubId, View.class);
        if (view2 instanceof ViewStub) {
            ((ViewStub) view2).inflate();
        } else {
            Logger2.error(TAG, "showViewStub e,vStubId is not ViewStub.");
        }
        return findViewOfType(view, viewId, View.class);
    }

    public static void clearViewAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public static boolean isChecked(CompoundButton compoundButton) {
        return compoundButton != null && compoundButton.isChecked();
    }

    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    public static boolean isPressed(View view) {
        return view != null && view.isPressed();
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isVisibleBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            Logger2.error(TAG, "isVisBottom recyclerView is null");
            return false;
        }
        // A null result is treated as no usable LinearLayoutManager and gives false.
        LinearLayoutManager linearLayoutManager = BundleParser.cast(recyclerView.getLayoutManager(), LinearLayoutManager.class);
        if (linearLayoutManager == null) {
            Logger2.error(TAG, "isVisBottom layoutManager is null");
            return false;
        }
        int iFindLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        int childCount = linearLayoutManager.getChildCount();
        int itemCount = linearLayoutManager.getItemCount();
        // childCount > 0 matters for an empty list, where the last visible position is -1 and
        // equals itemCount - 1; with 20 items and position 19 visible the result is true.
        return childCount > 0 && iFindLastVisibleItemPosition == itemCount + (-1);
    }

    public static <T extends Fragment> T getFragmentByTag(FragmentManager fragmentManager, String tag, T t) {
        // Falls back to t when the manager is null or destroyed or the tag is unused. A found
        // fragment is cast unchecked, so a fragment of another class fails only where the caller
        // uses it as T.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment fragmentFindFragmentByTag = fragmentManager.findFragmentByTag(tag);
            if (fragmentFindFragmentByTag != null) {
                return (T) fragmentFindFragmentByTag;
            }
        }
        return t;
    }

    /**
     * Returns an existing tagged fragment or a new instance of class name className. The new instance
     * is not added to the manager.
     */
    public static <T extends Fragment> T instantiateFragmentByTag(FragmentManager fragmentManager, String tag, String className, Context context) {
        // A null or destroyed manager gives null, not a new instance.
        if (fragmentManager == null || fragmentManager.isDestroyed()) {
            return null;
        }
        Fragment fragmentFindFragmentByTag = fragmentManager.findFragmentByTag(tag);
        // Fragment.instantiate creates the class by reflection, so className must name a Fragment
        // subclass with a public no-arg constructor, or an exception is thrown.
        return fragmentFindFragmentByTag != null ? (T) fragmentFindFragmentByTag : (T) Fragment.instantiate(context, className);
    }

    /**
     * With forced false an existing fragment in container containerId is returned unchanged. With
     * forced true it is removed and replaced by a new instance of className. Commits allow state
     * loss, so they may be dropped after state is saved.
     */
    public static <T extends Fragment> T replaceFragmentForced(FragmentManager fragmentManager, int containerId, String className, boolean forced, Context context) {
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment fragmentFindFragmentById = fragmentManager.findFragmentById(containerId);
            if (fragmentFindFragmentById != null) {
                // A non-forced call never touches the manager when the container is occupied.
                if (!forced) {
                    return (T) fragmentFindFragmentById;
                }
                // Forced: drop the existing fragment and install a fresh instance
                fragmentManager.beginTransaction().remove(fragmentFindFragmentById).commitAllowingStateLoss();
            }
            Fragment fragment = Fragment.instantiate(context, className);
            // Checked again before the replace; if the manager is destroyed, the caller gets a new
            // fragment that was never attached.
            if (fragmentManager.isDestroyed()) {
                return (T) fragment;
            }
            // replace clears whatever is in containerId before adding the new fragment.
            // commitAllowingStateLoss only schedules the transaction, so the fragment is not
            // attached yet when it is returned.
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
            return (T) fragment;
        }
        return null;
    }

    public static <T extends Fragment> T replaceFragmentIfAbsent(FragmentManager fragmentManager, int containerId, Fragment fragment) {
        // With a null or destroyed manager the given fragment comes back unattached. An occupied
        // container returns its current fragment and the argument is ignored.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment fragmentFindFragmentById = fragmentManager.findFragmentById(containerId);
            if (fragmentFindFragmentById != null) {
                return (T) fragmentFindFragmentById;
            }
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        }
        return (T) fragment;
    }

    public static <T extends Fragment> T replaceFragment(FragmentManager fragmentManager, int containerId, String className, Context context) {
        // forced is false, so an occupied container keeps its fragment and only an empty one gets
        // a new instance of className.
        return replaceFragmentForced(fragmentManager, containerId, className, false, context);
    }

    public static <T> T findViewInWindow(Window window, int id, Class<T> cls) {
        // Searches from the decor view, the top of the window's hierarchy, so any view in the
        // window can be found.
        if (window == null || window.getDecorView() == null) {
            return null;
        }
        return findViewOfType(window.getDecorView(), id, cls);
    }

    public static View inflateView(int layoutId) {
        // With no parent, the inflated root's layout_ attributes are not applied and the root is
        // returned unattached.
        return inflateViewInGroup(layoutId, null);
    }

    public static View inflateViewInGroup(int layoutId, ViewGroup viewGroup) {
        // Uses the theme context from ApplicationContextHolder, not an activity, so styled
        // attributes resolve against that context's theme.
        Context themeContext = ApplicationContextHolder.getThemeContext();
        if (themeContext == null) {
            Logger2.error(TAG, "inflateView error, Context is null.");
            return null;
        }
        // With a non-null viewGroup, inflate attaches the layout and returns viewGroup itself, not
        // the new view; with null it returns the inflated root.
        return LayoutInflater.from(themeContext).inflate(layoutId, viewGroup);
    }
}
