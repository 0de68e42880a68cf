/*
 * Binding adapters that resolve colors and drawables by resource entry name, picking a night,
 * dark, private or private-night variant and falling back to the plain resource, then apply the
 * result to text colors, hints, compound drawables, switch tracks, image sources, backgrounds and
 * custom foreground views. The adapter entry point dispatches on view type and hands each non-zero
 * resource id to a getColor or getDrawable resolver. Each resolver returns the plain resource when
 * neither mode is on; otherwise it reads the id's entry name and tries name-plus-suffix lookups in
 * a fixed order. The system dark setting only matters when incognito mode is also on, where it
 * turns on the combined private-night lookup. The class keeps no state of its own.
 */
package com.huawei.hicloud.widget.databinding.nightmode;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.Resources.NotFoundException;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class NightModeBindingAdapters {
    private static final String TAG = "NightModeBindingAdapters";

    /**
     * Suffixes appended to the resource entry name, so a resource named title_text can have
     * variants such as title_text_night, title_text_dark, title_text_private and
     * title_text_private_night in the same package.
     */
    private static final String DARK_RES_POSTFIX = "_dark";
    private static final String NIGHT_RES_POSTFIX = "_night";
    private static final String PRIVATE_RES_POSTFIX = "_private";
    private static final String PRIVATE_NIGHT_RES_POSTFIX = "_private_night";

    /**
     * Resource type names passed to getIdentifier and compared against getResourceTypeName;
     * variant lookups only search the one type named here.
     */
    private static final String RES_TYPE_NAME_DRAWABLE = "drawable";
    private static final String RES_TYPE_NAME_COLOR = "color";


    /**
     * With requireAll set to false, data binding calls this for any subset of the listed
     * attributes, and an int attribute left out arrives as 0, so every id is checked against 0
     * before use. The two Boolean flags are unboxed once and passed to every helper, so all
     * attributes on one view resolve under the same modes. The background step runs for any view
     * type, after the type-specific steps.
     */
    @BindingAdapter(value = { "android:textColor", "android:textColorHint", "android:drawableTop", "android:drawableStart",
        "android:background", "android:src", "android:track", "foregroundColor", "nightMode", "incognitoMode" }, requireAll = false)
    public static void setViewNightMode(View view, @ColorRes int textColorId, @ColorRes int textColorHintId, int drawableTopId, int drawableStartId,
        int deviceBgId, int srcId, int trackId, @ColorRes int foregroundColor, Boolean nightMode, Boolean incognitoMode) {

        boolean nightModeEnable = SafeUnbox.unbox(nightMode);
        boolean isIncognitoMode = SafeUnbox.unbox(incognitoMode);
        if (view instanceof TextView) {
            if (textColorId != 0) {
                setTextColor((TextView) view, textColorId, nightModeEnable, isIncognitoMode);
            }
            if (textColorHintId != 0) {
                setTextColorHint((TextView) view, textColorHintId, nightModeEnable, isIncognitoMode);
            }
            // Switch is a TextView subclass, so the track is handled inside the TextView branch
            // and only when trackId is set.
            if(trackId != 0 && view instanceof Switch) {
                setTrackDrawable((Switch) view, trackId, nightModeEnable, isIncognitoMode);
            }
            // Called even when both ids are 0; the helper returns early in that case.
            setDrawableTopAndStart((TextView) view, drawableTopId, drawableStartId, nightModeEnable, isIncognitoMode);
        } else if (view instanceof ImageView) {
            if (srcId != 0) {
                setSrc((ImageView) view, srcId, nightModeEnable, isIncognitoMode);
            }
        }
        // Custom views that implement BindingNightModeView get the foreground as a resolved color
        // int, not a resource id.
        if (view instanceof BindingNightModeView) {
            if(foregroundColor != 0) {
                BindingNightModeView nightModeView = (BindingNightModeView) view;
                nightModeView.setNightModeColor(getColor(view.getContext(), foregroundColor, nightModeEnable, isIncognitoMode));
            }
        }
        if (deviceBgId != 0) {
            setBackground(view, deviceBgId, nightModeEnable, isIncognitoMode);
        }
    }

    /**
     * Arguments map positionally into the full adapter: background becomes the text color id,
     * bgPad becomes the background id, and incognito mode is always false.
     */
    public static void setViewNightMode(View view, @ColorRes int background, int bgPad, boolean mNightMode) {
        setViewNightMode(view, background, 0, 0, 0, bgPad, 0, 0, 0, mNightMode, false);
    }

    /**
     * The color is used as a ready color int and applied directly, with no night or incognito
     * resolution.
     */
    @BindingAdapter("filterColor")
    public static void setImageViewColorFilter(ImageView view, int color) {
        view.setColorFilter(color);
    }

    private static void setTextColor(TextView view, @ColorRes int textColorId, boolean isNightMode, boolean incognitoMode) {
        int color = getColor(view.getContext(), textColorId, isNightMode, incognitoMode);
        view.setTextColor(color);
    }

    private static void setTextColorHint(TextView view, @ColorRes int textColorHintId, boolean isNightMode, boolean incognitoMode) {
        int color = getColor(view.getContext(), textColorHintId, isNightMode, incognitoMode);
        view.setHintTextColor(color);
    }

    /**
     * refreshDrawableState makes the newly set track drawable pick up the switch's current checked
     * and pressed state.
     */
    private static void setTrackDrawable(Switch switchView, int trackId, boolean isNightMode, boolean incognitoMode) {
        Drawable drawable = getDrawable(switchView.getContext(), trackId, isNightMode, incognitoMode);
        switchView.setTrackDrawable(drawable);
        switchView.refreshDrawableState();
    }

    /**
     * The start and top slots get a newly resolved drawable only when their id is non-zero;
     * otherwise the current drawable in that slot is kept.
     */
    private static void setDrawableTopAndStart(TextView view, int drawableTopId, int drawableStartId, boolean isNightMode, boolean incognitoMode) {
        if (drawableTopId == 0 && drawableStartId == 0) {
            return;
        }
        // getCompoundDrawables returns left, top, right, bottom in that order, so index 0 is used
        // as the start slot and indices 2 and 3 are passed through unchanged.
        Drawable[] drawables = view.getCompoundDrawables();
        Drawable startDrawable;
        if (drawableStartId != 0) {
            startDrawable = getDrawable(view.getContext(), drawableStartId, isNightMode, incognitoMode);
            setIntrinsicBounds(startDrawable);
        } else {
            startDrawable = drawables[0];
        }
        Drawable topDrawable;
        if (drawableTopId != 0) {
            topDrawable = getDrawable(view.getContext(), drawableTopId, isNightMode, incognitoMode);
            setIntrinsicBounds(topDrawable);
        } else {
            topDrawable = drawables[1];
        }
        view.setCompoundDrawables(startDrawable, topDrawable, drawables[2], drawables[3]);
    }

    /**
     * setCompoundDrawables draws using each drawable's existing bounds, so new drawables get
     * bounds from their intrinsic size first; a drawable without an intrinsic size reports -1 for
     * it.
     */
    private static void setIntrinsicBounds(Drawable drawable) {
        if (drawable != null) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
        }
    }

    /**
     * Checks the resource type because the drawable resolver only searches the drawable type by
     * name, so a color id is resolved through getColor and wrapped in a ColorDrawable instead; an
     * id whose type cannot be read leaves the background unchanged.
     */
    private static void setBackground(View view, int deviceBgId, boolean isNightMode, boolean incognitoMode) {
        String resTypeName;
        try {
            resTypeName = view.getResources().getResourceTypeName(deviceBgId);
        } catch (NotFoundException e) {
            Logger.e(TAG, deviceBgId + " not found");
            return;
        }

        Context context = view.getContext();
        view.setBackground(resTypeName.equals(RES_TYPE_NAME_COLOR)
            ? new ColorDrawable(getColor(context, deviceBgId, isNightMode, incognitoMode))
            : getDrawable(context, deviceBgId, isNightMode, incognitoMode));
    }

    private static void setSrc(ImageView view, int srcId, boolean isNightMode, boolean incognitoMode) {
        Drawable drawable = getDrawable(view.getContext(), srcId, isNightMode, incognitoMode);
        view.setImageDrawable(drawable);
    }

    /**
     * 获取夜间模式资源
     */
    @ColorInt
    public static int getColor(@NonNull Context ctx, int id, boolean isNightMode) {
        return getColor(ctx, id, isNightMode, false);
    }

    @ColorInt
    private static int getColor(@NonNull Context ctx, int id, boolean isNightMode, boolean incognitoMode) {
        if (!isNightMode && !incognitoMode) {
            return safeGetColor(ctx, id);
        }

        int result;
        Resources resources = ctx.getResources();
        String resOriginName;
        try {
            resOriginName = resources.getResourceEntryName(id);
        } catch (NotFoundException e) {
            Logger.e(TAG, id + " not found");
            return id;
        }

        try {
            boolean isEmuiDarkTheme = isSystemDarkMode(ctx);
            // Takes the combined branch only when incognito is on and either app night mode or
            // system dark mode is on. Example: nightMode false, incognito true, system dark true
            // gives the private-night chain; with system dark false the same flags give the
            // private-only chain.
            if (!(isNightMode || isEmuiDarkTheme) || !incognitoMode) {
                if (isNightMode) { // 仅夜间模式
                    result = getColorForNightMode(resOriginName, resources, ctx);
                } else if (incognitoMode) { // 仅无痕模式
                    result = getColorForIncognitoMode(resOriginName, resources, ctx);
                } else { // 普通模式
                    result = safeGetColor(ctx, id);
                }
            } else { // 同时为夜间模式、隐私模式。包括 EMUI 隐私+暗黑模式
                result = getColorForIncognitoModeAndNightMode(resOriginName, resources, ctx);
            }
        } catch (NotFoundException e) {
            Logger.e(TAG, "nightMode or private res not found. " + id);
            return id;
        }
        return result;
    }

    /**
     * Follows the same mode decision as getColor, but its night chain tries only the _night suffix
     * before the plain name, and every failure returns null instead of an int.
     */
    private static ColorStateList getColorStateList(@NonNull Context ctx, int id, boolean isNightMode, boolean incognitoMode) {
        if (!isNightMode && !incognitoMode) {
            return safeGetColorStateList(ctx, id);
        }

        ColorStateList result;
        Resources resources = ctx.getResources();
        String resOriginName;
        try {
            resOriginName = resources.getResourceEntryName(id);
        } catch (NotFoundException e) {
            return null;
        }

        try {
            boolean isEmuiDarkTheme = isSystemDarkMode(ctx);
            if (!(isNightMode || isEmuiDarkTheme) || !incognitoMode) {
                if (isNightMode) { // 仅夜间模式
                    result = getColorStateListForNightMode(resOriginName, resources, ctx);
                } else if (incognitoMode) { // 仅无痕模式
                    result = getColorStateListForIncognitoMode(resOriginName, resources, ctx);
                } else { // 普通模式
                    result = safeGetColorStateList(ctx, id);
                }
            } else { // 同时为夜间模式、隐私模式。包括 EMUI 隐私+暗黑模式
                result = getColorStateListForIncognitoModeAndNightMode(resOriginName, resources, ctx);
            }
        } catch (NotFoundException e) {
            return null;
        }
        return result;
    }

    /**
     * 判断系统是否开启暗黑模式，包括EMUI深色主题和Android 10的暗黑模式
     *
     * @param context Context
     * @return boolean
     */
    public static boolean isSystemDarkMode(Context context) {
        // Below Android 10 the answer comes only from the EMUI dark theme value, where any
        // non-empty value counts as dark; from Android 10 on it asks UiModeManager and only
        // MODE_NIGHT_YES counts as dark.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String emuiDarkTheme = EmuiBuildVersion.getEmuiThemeDark();
            return !TextUtils.isEmpty(emuiDarkTheme);
        }

        if (context == null) {
            Logger.e(TAG, "isEmuiDarkTheme: application context is null");
            return false;
        }
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getNightMode() == UiModeManager.MODE_NIGHT_YES;
    }

    /**
     * 不会抛异常的color获取方法
     */
    private static int safeGetColor(Context ctx, int id) {
        try {
            return ContextCompat.getColor(ctx, id);
        } catch (NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + id);
            return id;
        }
    }

    /**
     * 不会抛异常的ColorStateList获取方法
     */
    private static ColorStateList safeGetColorStateList(Context ctx, int id) {
        // Returns null on API levels below M as well as when the id is missing, so callers must
        // handle null.
        ColorStateList list = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                list = ctx.getColorStateList(id);
            }
        } catch (NotFoundException e) {
            Logger.w(TAG, "this color is not found, colorId = " + id);
        }
        return list;
    }

    /**
     * 不会抛异常的drawable获取方法
     */
    private static Drawable safeGetDrawable(Context ctx, int id) {
        // Returns null below Lollipop as well as when the id is missing.
        Drawable drawable = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = ctx.getDrawable(id);
            }
        } catch (NotFoundException e) {
            Logger.w(TAG, "this drawable is not found, drawableId = " + id);
        }
        return drawable;
    }

    /**
     * 获取color，如果找不到color资源这时会抛异常 NotFoundException
     */
    private static int getColorIfExist(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        // getIdentifier returns 0 when no color of that name exists in the context's package, and
        // throwing then is what moves each caller to the next name in its fallback chain. The
        // plain-name step is also a lookup by name in this package, so a color whose id lives in
        // another package throws here even at the last step.
        int colorId = resources.getIdentifier(resOriginName, RES_TYPE_NAME_COLOR, ctx.getPackageName());
        if (colorId != 0) {
            return ContextCompat.getColor(ctx, colorId);
        }
        throw new NotFoundException();
    }

    /**
     * 夜间模式 获取顺序: 夜间模式 -> emui深色皮肤 -> 自动降级
     */
    private static int getColorForNightMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        // Example for base name title_text: tries title_text_night, then title_text_dark, then
        // title_text; if all three are missing, the last NotFoundException propagates to getColor.
        try {
            return getColorIfExist(resOriginName + NIGHT_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            try {
                return getColorIfExist(resOriginName + DARK_RES_POSTFIX, resources, ctx);
            } catch (NotFoundException e1) {
                return getColorIfExist(resOriginName, resources, ctx);
            }
        }
    }

    /**
     * 无痕模式 获取顺序: 无痕模式 -> 自动降级
     */
    private static int getColorForIncognitoMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        try {
            return getColorIfExist(resOriginName + PRIVATE_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            return getColorIfExist(resOriginName, resources, ctx);
        }
    }

    /**
     * 无痕模式 + 夜间模式 获取顺序: 无痕模式 + 夜间模式 -> 夜间模式 -> emui深色皮肤 -> 自动降级
     */
    private static int getColorForIncognitoModeAndNightMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        // Falls back to the full night chain, so the order is _private_night, _night, _dark, then
        // the plain name.
        try {
            return getColorIfExist(resOriginName + PRIVATE_NIGHT_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            return getColorForNightMode(resOriginName, resources, ctx);
        }
    }

    /**
     * 获取 ColorStateList，如果找不到 ColorStateList 资源这时会抛异常 NotFoundException
     */
    private static ColorStateList getColorStateListIfExist(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        // A found name still yields null below API level M; only a missing name throws, so null
        // does not continue the fallback chain.
        int colorId = resources.getIdentifier(resOriginName, RES_TYPE_NAME_COLOR, ctx.getPackageName());
        if (colorId != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return ctx.getColorStateList(colorId);
            }
        } else {
            throw new NotFoundException();
        }
        return null;
    }

    /**
     * Unlike the color and drawable night chains, there is no _dark step here.
     */
    private static ColorStateList getColorStateListForNightMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        try {
            return getColorStateListIfExist(resOriginName + NIGHT_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            return getColorStateListIfExist(resOriginName, resources, ctx);
        }
    }

    private static ColorStateList getColorStateListForIncognitoMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        try {
            return getColorStateListIfExist(resOriginName + PRIVATE_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            return getColorStateListIfExist(resOriginName, resources, ctx);
        }
    }

    private static ColorStateList getColorStateListForIncognitoModeAndNightMode(String resOriginName, Resources resources, Context ctx) throws NotFoundException {
        try {
            return getColorStateListIfExist(resOriginName + PRIVATE_NIGHT_RES_POSTFIX, resources, ctx);
        } catch (NotFoundException e) {
            return getColorStateListForNightMode(resOriginName, resources, ctx);
        }
    }

    /**
     * 获取夜间模式下的drawable
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id, boolean nightMode) {
        return getDrawable(context, id, nightMode, false);
    }

    @Nullable
    private static Drawable getDrawable(@NonNull Context context, @DrawableRes int id, boolean isNightMode, boolean incognitoMode) {
        if (!isNightMode && !incognitoMode) {
            return safeGetDrawable(context, id);
        }

        Drawable result;
        Resources resources = context.getResources();
        String resOriginName;
        try {
            resOriginName = resources.getResourceEntryName(id);
        } catch (NotFoundException e) {
            Logger.e(TAG, id + " not found");
            return null;
        }

        boolean isEmuiDarkTheme = isSystemDarkMode(context);
        if ((isEmuiDarkTheme || isNightMode) && incognitoMode) { // 无痕模式和夜间模式
            result = getDrawableForIncognitoModeAndNightMode(resOriginName, resources, context);
        } else if (isNightMode) { // 仅夜间模式
            result = getDrawableForNightMode(resOriginName, resources, context);
        } else if (incognitoMode) { // 仅无痕模式
            result = getDrawableForIncognitoMode(resOriginName, resources, context);
        } else { // 普通模式
            result = safeGetDrawable(context, id);
        }
        return result;
    }

    /**
     * 夜间模式 获取顺序: 夜间模式 -> emui深色皮肤 -> 自动降级
     */
    @Nullable
    private static Drawable getDrawableForNightMode(String resOriginName, Resources resources, Context ctx) {
        // Each step runs only if the previous one returned null, giving the order _night, _dark,
        // then the plain name.
        Drawable drawable = getDrawableIfExist(resOriginName + NIGHT_RES_POSTFIX, resources, ctx);
        if (drawable == null) {
            drawable = getDrawableIfExist(resOriginName + DARK_RES_POSTFIX, resources, ctx);
        }
        if (drawable == null) {
            drawable = getDrawableIfExist(resOriginName, resources, ctx);
        }
        return drawable;
    }

    /**
     * 无痕模式 获取顺序: 无痕模式 -> 自动降级
     */
    @Nullable
    private static Drawable getDrawableForIncognitoMode(String resOriginName, Resources resources, Context ctx) {
        Drawable drawable = getDrawableIfExist(resOriginName + PRIVATE_RES_POSTFIX, resources, ctx);
        if (drawable == null) {
            drawable = getDrawableIfExist(resOriginName, resources, ctx);
        }
        return drawable;
    }

    /**
     * 无痕模式 + 夜间模式 获取顺序: 无痕模式 + 夜间模式 -> 夜间模式 -> emui深色皮肤 -> 自动降级
     */
    @Nullable
    private static Drawable getDrawableForIncognitoModeAndNightMode(String resOriginName, Resources resources, Context ctx) {
        Drawable drawable = getDrawableIfExist(resOriginName + PRIVATE_NIGHT_RES_POSTFIX, resources, ctx);
        if (drawable == null) {
            drawable = getDrawableForNightMode(resOriginName, resources, ctx);
        }
        return drawable;
    }

    /**
     * 获取drawable，如果没有的话返回null，有的话捕获 NotFoundException 异常并返回null
     */
    private static Drawable getDrawableIfExist(String resOriginName, Resources resources, Context ctx) {
        // Looks up only the drawable type in the context's package, so a color id passed here
        // resolves to null.
        int drawableId = resources.getIdentifier(resOriginName, RES_TYPE_NAME_DRAWABLE, ctx.getPackageName());
        if (drawableId != 0) {
            try {
                return ContextCompat.getDrawable(ctx, drawableId);
            } catch (NotFoundException e) {
                Logger.w(TAG, resOriginName + " not found and drawableId = " + drawableId);
                return null;
            }
        }
        return null;
    }

}
