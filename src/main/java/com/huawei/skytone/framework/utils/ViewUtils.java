/*
 * Wraps common View, TextView, ImageView, ViewStub and Fragment operations so that a null or
 * mismatched view is skipped instead of throwing. Type checks use instanceof, which is false for
 * null, so one check covers both cases; some setters log the miss and others stay silent.
 * Inflation goes through ContextUtils.getThemeContext2(), and view lookups funnel into
 * findViewOfType, which the ViewStub and Window helpers reuse. The fragment helpers keep any
 * fragment already in the container unless told to force a new one. The methods after
 * replaceFragmentByClassForce only forward to the ones above.
 */
package com.huawei.skytone.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 *UI工具操作类
 */
public abstract class ViewUtils {

    /**
     * With the class abstract and its only constructor private, it cannot be instantiated, and no
     * class outside it can extend it.
     */
    private ViewUtils() {
    }

    /**
     * 按钮是否被选中
     * 
     * @param button CompoundButton
     * @return true 选中
     */
    public static boolean isButtonChecked(CompoundButton button) {
        return button != null && button.isChecked();
    }

    /**
     * 设置窗口可见性
     * 
     * @param view View
     * @param visibility View.GONE
     */
    public static void setViewVisibility2(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 仅显示一个窗口
     * 
     * @param show View
     * @param hide View
     */
    public static void showOnly(View show, View... hide) {
        // The shown view is set first; the hidden ones use GONE, so they give up their layout
        // space, and setViewVisibility2 skips null entries.
        setViewVisibility2(show, View.VISIBLE);
        for (View view : hide) {
            setViewVisibility2(view, View.GONE);
        }
    }

    /**
     * 透明度
     * 
     * @param view View
     * @param alpha 透明度
     */
    public static void setViewAlpha(View view, float alpha) {
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * 视图是否可见
     * 
     * @param view View
     * @return true 可见
     */
    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both return false. Only the view's own flag is read, so a VISIBLE
        // child of a hidden parent still returns true.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        return true;
    }

    /**
     * 设置显示文本值,用于json直接获取展示值优化
     * 
     * @param view TextView
     * @param text 内容
     */
    public static void setTextValue(View view, CharSequence text) {
        // Button and EditText extend TextView and pass this check; a null view fails instanceof
        // and is logged along with the text.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            Logger.error("ViewUtils", "setText e,view is not TextView.text:" + text);
        }
    }

    /**
     * 设置显示文本
     * 
     * @param view TextView
     * @param htmlText 内容
     */
    public static void setHtmlText(View view, String htmlText) {
        // Empty input returns before the view is touched, so the earlier text stays instead of
        // being cleared.
        if (StringUtils.isEmpty7(htmlText)) {
            Logger.warn("ViewUtils", "HtmlText is null!");
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(Html.fromHtml(htmlText));
        } else {
            Logger.error("ViewUtils", "setText e,view is not TextView.text:" + htmlText);
        }
    }

    /**
     * 设置显示文本
     * 
     * @param view TextView
     * @param res int
     */
    public static void setTextRes(View view, int res) {
        if (view instanceof TextView) {
            // setText(int) throws Resources.NotFoundException for an unknown id; the view then
            // keeps its old text.
            try {
                ((TextView) view).setText(res);
            } catch (Resources.NotFoundException e) {
                Logger.error("ViewUtils", "setText e,resid is not found.");
            }
        } else {
            Logger.error("ViewUtils", "setText e,view is not TextView.text: resid");
        }
    }

    /**
     * 选中btn true 已选中，false 未选中
     * 
     * @param view 窗口
     * @param check boolean
     */
    public static void setChecked2(View view, boolean check) {
        // Views that are not a CompoundButton, null included, are ignored without a log.
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(check);
        }
    }

    /**
     * 获取按钮上的文字
     * 
     * @param view TextView
     * @return 文本
     */
    public static String getViewText(View view) {
        // A null result, rather than an empty string, means the view is missing or is not a
        // TextView.
        String result = null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            result = text == null ? null : text.toString();
        }
        return result;
    }

    /**
     * 设置视图是否可用
     * 
     * @param view 视图
     * @param enabled false 不可用
     */
    public static void setEnabled2(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /**
     * 设置视图是否可点击
     * 
     * @param view 视图
     * @param clickable false 不可点击
     */
    public static void setClickable2(View view, boolean clickable) {
        if (view != null) {
            view.setClickable(clickable);
        }
    }

    /**
     * 获取编辑框中文字
     * 
     * @param editText EditText
     * @return 文本
     */
    public static String getEditTextString(EditText editText) {
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * 使用Context 创建layoutinfluate
     * 
     * @param id 创建的layout id
     * @param root 父控件
     * @return 创建的View
     */
    public static View inflateView(int id, ViewGroup root) {
        Context context = ContextUtils.getThemeContext2();
        View view = null;

        // A null theme context makes the method return null.
        if (context == null) {
            Logger.error("ViewUtils", "inflateView error, Context is null.");
        } else {
            // With a non-null root, inflate(id, root) attaches the layout to root and returns root
            // itself, not the new child. With null, the top view's layout_ attributes are not
            // applied and the new view comes back unattached.
            view = LayoutInflater.from(context).inflate(id, root);
        }
        return view;
    }

    /**
     * 使用Context 创建layoutinfluate
     * 
     * @param id 创建的layout id
     * @return 创建的View
     */
    public static View inflateViewById(int id) {
        return inflateView(id, null);
    }

    public static void setTextSize(View view, float textSize) {
        // COMPLEX_UNIT_PX makes textSize raw pixels, so 16f is 16 screen pixels on every density
        // rather than 16 sp.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public static void setTextColor2(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public static void setImageResource(View view, int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
    }


    public static void setGravity(View view, int gravity) {
        if (view instanceof TextView) {
            ((TextView) view).setGravity(gravity);
        }
    }

    public static void setBackgroundRes(View view, int resid) {
        if (view != null) {
            // A resid of 0 removes the background.
            view.setBackgroundResource(resid);
        }
    }

    public static void setBackground3(View view, Drawable drawable) {
        if (view != null) {
            // A null drawable removes the background.
            view.setBackground(drawable);
        }
    }

    /**
     * 显示 ViewStub
     * 
     * @param stubId ViewStub的id
     * @param viewId ViewStub里面View的id
     * @param parent 父窗口
     * @return View
     */
    public static View showViewStubInView(int stubId, int viewId, View parent) {
        if (parent == null) {
            Logger.error("ViewUtils", "showViewStub e,rootView is null.");
            return null;
        }

        // The stub is looked up as View.class so that any view matches. A missing stubId makes
        // findViewOfType log and return null, which then fails the ViewStub check.
        View parentView = findViewOfType(parent, stubId, View.class);
        // ViewStub.inflate() replaces the stub in its parent, so on a repeat call the stub id no
        // longer finds a ViewStub. The method logs and still returns whatever viewId finds.
        if (parentView instanceof ViewStub) {
            ((ViewStub) parentView).inflate();
        } else {
            Logger.error("ViewUtils", "showViewStub e,vStubId is not ViewStub.");
        }

        return findViewOfType(parent, viewId, View.class);
    }

    /**
     * 显示 ViewStub
     * 
     * @param stubId ViewStub的id
     * @param viewId ViewStub里面View的id
     * @param parent 父窗口
     * @return View
     */
    public static View showViewStubInActivity(int stubId, int viewId, Activity parent) {
        if (parent == null) {
            Logger.error("ViewUtils", "showViewStub e,rootView is null.");
            return null;
        }

        // Works like showViewStubInView, but both ids are searched across the activity's whole
        // content through Activity.findViewById.
        View parentView = parent.findViewById(stubId);
        if (parentView instanceof ViewStub) {
            ((ViewStub) parentView).inflate();
        } else {
            Logger.error("ViewUtils", "showViewStub e,vStubId is not ViewStub.");
        }

        View child = parent.findViewById(viewId);

        return child;
    }

    /**
     * 设置点击事件
     * 
     * @param view View
     * @param listener OnClickListener
     */
    public static void setClickListener(View view, View.OnClickListener listener) {
        // A null listener is logged and ignored, so this method cannot clear an existing listener.
        if (view == null) {
            Logger.error("ViewUtils", "setOnClickListener  faile(),view is null.");
            return;
        }
        if (listener == null) {
            Logger.error("ViewUtils", "setOnClickListener  faile(),OnClickListener is null.");
            return;
        }
        view.setOnClickListener(listener);
    }

    public static <T> T findViewOfType(View parent, int id, Class<T> clazz) {
        if (parent == null) {
            return null;
        }
        View child = parent.findViewById(id);
        // isInstance is false for null, so a missing id and a wrong type both log and return null.
        if (clazz.isInstance(child)) {
            return clazz.cast(child);
        } else {
            Logger.error("ViewUtils", "view is not match " + clazz.getName());
        }
        return null;
    }

    public static <T> T findWindowViewOfType(Window window, int id, Class<T> clazz) {
        if (window == null || window.getDecorView() == null) {
            return null;
        }
        return findViewOfType(window.getDecorView(), id, clazz);
    }

    /**
     * 视图是否按下
     * 
     * @param view 视图
     * @return true 按下
     */
    public static boolean isPressed2(View view) {
        return view == null ? false : view.isPressed();
    }

    /**
     * replace fragment
     * @param fm FragmentManager
     * @param id 要替换的id
     * @param to 替换的fragment对象
     * @return Fragment
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T replaceFragment(FragmentManager fm, int id, Fragment to) {
        // A missing or destroyed manager hands back to without attaching it.
        if (fm == null || fm.isDestroyed()) {
            return (T) to;
        }
        Fragment from = fm.findFragmentById(id);
        // A fragment already in the container is returned and to is discarded. The unchecked cast
        // throws ClassCastException at the caller if that fragment is not a T.
        if (from != null) {
            return (T) from;
        }
        // commitAllowingStateLoss only schedules the change and allows it after state is saved, so
        // findFragmentById will not see to until the transaction runs.
        fm.beginTransaction().replace(id, to).commitAllowingStateLoss();
        return (T) to;
    }

    /**
     * replace fragment
     * @param fm FragmentManager
     * @param id 要替换的id
     * @param classPath 替换的fragment路径
     * @param context 上下文
     * @return Fragment
     */
    public static <T extends Fragment> T replaceFragmentByClass(FragmentManager fm, int id, String classPath, Context context) {
        return replaceFragmentByClassForce(fm, id, classPath, false, context);
    }

    /**
     * replace fragment
     * @param fm FragmentManager
     * @param id 要替换的id
     * @param cls 替换的fragment类名
     * @param force 是否需要强制新建Fragment
     * @param context 上下文
     * @return Fragment
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T replaceFragmentByClassForce(FragmentManager fm,
                    int id, String cls, boolean force, Context context) {
        // A null or destroyed manager gives null here, while replaceFragment returns its argument
        // in that case.
        if (fm != null && !fm.isDestroyed()) {
            Fragment from = fm.findFragmentById(id);
            if (from != null) {
                if (!force) {
                    return (T) from;
                }
                // With force, the old fragment is removed in its own transaction before the
                // replace below.
                fm.beginTransaction().remove(from).commitAllowingStateLoss();
            }
            // Fragment.instantiate builds cls by reflection and needs a public no-argument
            // constructor; otherwise it throws Fragment.InstantiationException.
            Fragment to = Fragment.instantiate(context, cls);
            // If the manager reports destroyed at this point, the new fragment is returned without
            // being attached.
            if (fm.isDestroyed()) {
                return (T) to;
            }
            fm.beginTransaction().replace(id, to).commitAllowingStateLoss();
            return (T) to;
        }
        return null;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static <T> T findViewById(View parent, int id, Class<T> clazz) {
        return findViewOfType(parent, id, clazz);
    }

    public static <T> T findView(View parent, int id, Class<T> clazz) {
        return findViewOfType(parent, id, clazz);
    }

    public static View inflate(int id) {
        return inflateViewById(id);
    }

    public static void setVisibility(View view, int visibility) {
        setViewVisibility2(view, visibility);
    }

    public static void setViewVisibility(View view, int visibility) {
        setViewVisibility2(view, visibility);
    }

    public static void setVisible(View view, boolean visible) {
        // false maps to GONE, not INVISIBLE, so the view frees its layout space.
        setViewVisibility2(view, visible ? View.VISIBLE : View.GONE);
    }

    public static void setText(View view, CharSequence text) {
        setTextValue(view, text);
    }

    public static String getText(View view) {
        return getViewText(view);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void setClickable(View view, boolean clickable) {
        setClickable2(view, clickable);
    }

    public static void setEnabled(View view, boolean enabled) {
        setEnabled2(view, enabled);
    }

    public static void setChecked(View view, boolean check) {
        setChecked2(view, check);
    }

    public static boolean isChecked(CompoundButton button) {
        return isButtonChecked(button);
    }

    public static boolean isPressed(View view) {
        return isPressed2(view);
    }

    public static void setAlpha(View view, float alpha) {
        setViewAlpha(view, alpha);
    }

    public static void setAlpha2(View view, float alpha) {
        setViewAlpha(view, alpha);
    }

    /**
     * color is a packed ARGB value, not a color resource id.
     */
    public static void setTextColor(View view, int color) {
        setTextColor2(view, color);
    }

    public static void setBackground(View view, Drawable drawable) {
        setBackground3(view, drawable);
    }
}
