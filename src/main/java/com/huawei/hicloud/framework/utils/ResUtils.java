/*
 * Wraps Android resource lookups so callers get a fixed fallback instead of an exception or a null
 * dereference. Each getter checks the Context and, except the two getString overloads, the
 * Resources object, then delegates to the matching Resources or Context call; most also catch
 * Resources.NotFoundException. Depending on type, the fallback is false, 0, 1, null, an empty
 * string or an empty array. getMultiple turns two system properties into a display scaling ratio,
 * and getRawString streams a raw resource into a String with a size cap; the class keeps no state.
 */
package com.huawei.hicloud.framework.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.SysProp;
import com.huawei.hicloud.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 资源工具类
 */
public abstract class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * 获取资源类型为布尔值
     * @param ctx 上下文
     * @param id 资源id
     * @return 布尔值
     */
    public static boolean getBoolean(Context ctx, int id) {
        try {
            // A null context or Resources, or an id that can't be found, gives false, so callers
            // can't tell a missing resource from a stored false.
            if (ctx == null) {
                Logger.e(TAG, "getBoolean fail, Context is null, resId:" + id);
                return false;
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getBoolean fail, Resources is null, resId:" + id);
                return false;
            }

            return res.getBoolean(id);
        } catch (Resources.NotFoundException e) {
            // The exception is logged with TAG as the message and the fallback is returned; the
            // other getters handle it the same way.
            Logger.e(TAG, TAG, e);
            return false;
        }
    }

    /**
     * 获取资源类型为颜色
     * @param ctx 上下文
     * @param id 资源id
     * @return 颜色
     */
    public static int getColor(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getColor fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getColor fail, Resources is null, resId:" + id);
                return 0;
            }

            // Uses the theme-less getColor(int); the 0 fallback is fully transparent black and
            // looks the same as a real transparent colour.
            return res.getColor(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return 0;
        }
    }

    /**
     * 获取资源类型为颜色列表
     * @param ctx 上下文
     * @param id 资源id
     * @return 颜色列表
     */
    @Nullable
    public static ColorStateList getColorList(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getColorList fail, Context is null, resId:" + id);
                return null;
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getColorList fail, Resources is null, resId:" + id);
                return null;
            }

            // Falls back to null, unlike the scalar getters that fall back to 0.
            return res.getColorStateList(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return null;
        }
    }

    /**
     * 获取资源类型为尺寸
     * @param ctx 上下文
     * @param id 资源id
     * @return 尺寸
     */
    public static float getDimension(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getDimension fail, Context is null, resId:" + id);
                return 0;
            }

            Resources res = ctx.getResources();
            if (res == null) {
                Logger.e(TAG, "getDimension fail, Resources is null, resId:" + id);
                return 0;
            }

            // Returns the dimension converted to pixels for the current display metrics as a
            // float, e.g. 8dp at density 3.0 gives 24.0.
            return res.getDimension(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return 0;
        }
    }

    /**
     * 获取资源类型为像素尺寸
     * @param ctx 上下文
     * @param id 资源id
     * @return 尺寸
     */
    public static int getDimensionPixelSize(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getDimensionPixelSize fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = ctx.getResources();
            if (res == null) {
                Logger.e(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + id);
                return 0;
            }

            // Same lookup as getDimension, but rounded to whole pixels and never 0 for a nonzero
            // dimension: 0.4px would round to 0 and is returned as 1.
            return res.getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return 0;
        }
    }

    /**
     * 获取资源类型为可绘制的
     * @param ctx 上下文
     * @param id 资源id
     * @return 可绘制的
     */
    @Nullable
    public static Drawable getDrawable(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getDrawable fail, Context is null, resId:" + id);
                return null;
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getDrawable fail, Resources is null, resId:" + id);
                return null;
            }

            // Theme-less getDrawable(int); null comes back when the context, Resources or the
            // resource is missing.
            return res.getDrawable(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return null;
        }
    }

    /**
     * 获取资源类型为整数
     * @param ctx 上下文
     * @param id 资源id
     * @return 整数
     */
    public static int getInt(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getInt fail, Context is null, resId:" + id);
                return 0;
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getInt fail, Resources is null, resId:" + id);
                return 0;
            }

            // 0 is returned on any failure and can't be told apart from an integer resource that
            // holds 0.
            return res.getInteger(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return 0;
        }
    }

    /**
     * 获取屏幕密度倍数
     * @param ctx 上下文
     * @return 倍数
     */
    public static float getMultiple(Context ctx) {
        try {
            // Falls back to 1 (no scaling) whenever the context, Resources or DisplayMetrics is
            // missing.
            if (ctx == null) {
                Logger.e(TAG, "getMultiple getInt fail, Context is null, return 1f");
                return 1f;
            }
            Resources res = ctx.getResources();
            if (res == null) {
                Logger.e(TAG, "getMultiple getInt fail, res is null, return 1f");
                return 1f;
            }
            DisplayMetrics dms = res.getDisplayMetrics();
            if (dms == null) {
                Logger.w(TAG, "getMultiple getInt fail, dms is null. return 1f");
                return 1f;
            }
            // 160 and the LCD density are passed as the fallback values, so with no
            // persist.sys.dpi the ratio below works out to 1.
            int lcdDensity = SysProp.getSystemProperty("ro.sf.lcd_density", 160);
            int dmsDensity = dms.densityDpi;
            int persistDpi = SysProp.getSystemProperty("persist.sys.dpi", lcdDensity);

            float multiple = 1f;

            // Scaling applies only when the LCD density differs from the density in the current
            // metrics and none of the three values is 0, which also rules out dividing by zero.
            // Example: lcd 480, current 420, persist 420 gives 480/420 ≈ 1.143; lcd 480 with
            // current 480 gives 1 whatever persist says.
            if ((lcdDensity != dmsDensity) && dmsDensity != 0 && lcdDensity != 0 && persistDpi != 0) {
                multiple = lcdDensity / (float) persistDpi;
            }
            return multiple;
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return 1;
        }
    }

    /**
     * 获取数量字符串
     * @param ctx 上下文
     * @param id 资源id
     * @param quantity 数量
     * @param formatArgs 格式化参数
     * @return 数量字符串
     */
    public static String getQuantityString(Context ctx, int id, int quantity, Object... formatArgs) {
        try {
            if (ctx == null) {
                Logger.e(TAG,
                    "getQuantityString fail, Context is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG,
                    "getQuantityString fail, Resources is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }

            // quantity picks the plural form by the current locale's rules and formatArgs fill
            // that form, so quantities 1 and 5 can select different strings.
            return res.getQuantityString(id, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return "";
        }
    }

    /**
     * 获取原始字符串
     * @param fileName 原始资源id
     * @return 原始字符串
     */
    @Nullable
    public static String getRawString(Context context, int fileName) {
        // Both streams are declared outside the try so the finally block can close them on every
        // exit, including the early returns.
        InputStream is = null;
        BufferedReader reader = null;
        try {
            if (context == null) {
                Logger.w(TAG, "readFileByLines context is null");
                return null;
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.w(TAG, "readFileByLines resources is null");
                return null;
            }
            is = res.openRawResource(fileName);
            // The raw resource is decoded as UTF-8 and read in 512-char chunks.
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] c = new char[512];
            int read;
            while ((read = reader.read(c)) != -1) {
                sb.append(c, 0, read);
                // Once more than 20 * 1024 * 1024 = 20,971,520 chars have been collected, it
                // returns null and drops what was read; the check follows each append, so up to
                // one chunk past the limit is read first.
                if (sb.length() > 20 * 1024 * 1024) {
                    Logger.e(TAG, "very big buffer size");
                    return null;
                }
            }
            return sb.toString();
        } catch (IOException e) {
            // A read error is logged and falls through to the empty-string return below: null
            // means no context, no Resources or an oversized resource, while "" means an I/O
            // failure.
            Logger.e(TAG, "io exception.");
        } finally {
            // Each close sits in its own try, so a failure closing the reader still lets the
            // underlying stream be closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Logger.w(TAG, "reader.close");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.w(TAG, "is.close");
                }
            }
        }
        return "";
    }

    /**
     * 获取字符串
     * @return 字符串
     */
    public static String getString(@Nullable Context ctx, int resId) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getString fail, Context is null, resId:" + resId);
                return "";
            }
            // Only the context is checked here; Context.getString resolves the id through that
            // context's own resources.
            return ctx.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return "";
        }
    }

    /**
     * 获取字符串数组
     * @param ctx 上下文
     * @param id 资源id
     * @return 字符串数组
     */
    public static String[] getStringArray(Context ctx, int id) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getStringArray fail, Context is null, resId:" + id);
                return new String[0];
            }
            Resources res = ctx.getResources();

            if (res == null) {
                Logger.e(TAG, "getStringArray fail, Resources is null, resId:" + id);
                return new String[0];
            }

            // The empty-array fallback lets callers iterate the result without a null check.
            return res.getStringArray(id);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return new String[0];
        }
    }

    /**
     * 获取字符串 格式化参数
     * @return 字符串
     */
    public static String getString(@Nullable Context ctx, int id, Object... formatArgs) {
        try {
            if (ctx == null) {
                Logger.e(TAG, "getStringEx fail, Context is null, resId:" + id);
                return "";
            }
            // formatArgs fill the string's format specifiers, e.g. "%1$d items" with 3 gives "3
            // items".
            return ctx.getString(id, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
            return "";
        }
    }
}
