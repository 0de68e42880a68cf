/*
 * Wraps Android resource and asset reads so that failures become logged default values instead of
 * exceptions. Most getters come in pairs: a Context overload does the lookup, and a
 * single-argument overload fetches the application context from ApplicationContextHolder and
 * delegates to it. A null context, or null Resources where that is checked, is logged and yields a
 * fixed default (empty string, false, 0, null or an empty array). Resources.NotFoundException is
 * caught and mapped to the same default. The two text readers decode UTF-8 in chunks and stop with
 * null once the text passes a size cap, while getDisplayScale derives a scaling ratio from two
 * system properties.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Resource Utility
 *
 */
public abstract class ResourceUtils {
    private static final String LOG_TAG = "ResUtils";

    /**
     * Returns the styled text for resId from the given context; a null context or a missing id is
     * logged and gives an empty string, so these paths never hand back null.
     */
    public static CharSequence getText(Context context, @StringRes int resId) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getText fail, Context is null, resId:" + resId);
                return "";
            }

            return context.getText(resId);
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return "";
    }

    /**
     * <p>
     * read file from assets
     *
     * @param assetName assetName
     * @return file string if read successfully, an empty string if it cannot be read, or null if it is too big
     */
    public static String readAsset(String assetName) {
        // Reads the asset in streaming access mode; the result rules are those of readAssetString.
        return readAssetString(assetName, AssetManager.ACCESS_STREAMING);
    }

    /**
     * read file from assets
     *
     * @param assetName assetName
     * @param mode AssetManager.ACCESS_RANDOM,
     *             AssetManager.ACCESS_STREAMING,
     *             AssetManager.ACCESS_BUFFER
     * @return file string if read successfully, an empty string if it cannot be read, or null if it is too big
     */
    public static String readAssetString(String assetName, int mode) {
        // Both handles are declared outside the try so the finally block can reach them whether or
        // not the asset was opened.
        InputStream is = null;
        BufferedReader bufReader = null;
        // Starts as the empty string, which is what a null context or an IOException returns.
        String result = "";
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.warn(LOG_TAG, "getAssetsString context is null");
            return result;
        }
        AssetManager assetManager = context.getAssets();
        // Opening a missing asset throws IOException, which lands in the catch and returns the
        // empty string; exceptions of any other type are not caught here.
        try {
            is = assetManager.open(assetName, mode);
            bufReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder str = new StringBuilder();
            // Reads 512 chars at a time and appends only the count actually read, so a short final
            // chunk adds no stale characters from the previous pass.
            char[] cbuf = new char[512];
            int count;
            while ((count = bufReader.read(cbuf)) != -1) {
                str.append(cbuf, 0, count);
                // The cap 20 * 1024 * 1024 = 20,971,520 chars is checked after each append, so the
                // builder can pass it by at most 512 chars before the method returns null; the
                // finally block still runs on that return.
                if (str.length() > 20 * 1024 * 1024) {
                    Logger2.error(LOG_TAG, "very big buffer size");
                    return null;
                }
            }
            result = str.toString();

            return result;
        } catch(IOException ex) {
            Logger2.error(LOG_TAG, "getAssetsString");
            return result;
        } finally {
            // Runs on every exit, including the early null return; the reader wrapping the stream
            // is handled before the stream itself.
            StreamCloser.closeQuietly(bufReader);
            StreamCloser.closeQuietly(is);
        }
    }

    /**
     * Uses the application context from ApplicationContextHolder; the other single-argument
     * getters below follow the same delegating pattern.
     */
    public static boolean getBoolean(@BoolRes int id) {
        return getBoolean(ApplicationContextHolder.getContext(), id);
    }

    public static boolean getBoolean(Context context, @BoolRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getBoolean fail, Context is null, resId:" + id);
                return false;
            }

            Resources res = context.getResources();
            // getResources() is guarded for null, and a missing id raises
            // Resources.NotFoundException, which the catch turns into false, the same value a
            // resource set to false would give.
            if (res != null) {
                return res.getBoolean(id);
            }

            Logger2.error(LOG_TAG, "getBoolean fail, Resources is null, resId:" + id);
            return false;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return false;
    }

    public static int getColor(@ColorRes int id) {
        return getColor(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Returns the color as a packed ARGB int; every failure yields 0, which is also fully
     * transparent black, so a caller cannot tell a missing color from a transparent one.
     */
    public static int getColor(Context context, @ColorRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getColor fail, Context is null, resId:" + id);
                return 0;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getColor(id);
            }

            Logger2.error(LOG_TAG, "getColor fail, Resources is null, resId:" + id);
            return 0;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return 0;
    }

    public static ColorStateList getColorStateList(@ColorRes int id) {
        return getColorStateList(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Unlike the primitive getters, failures here return null, so callers must check the result
     * before use.
     */
    @Nullable
    public static ColorStateList getColorStateList(Context context, @ColorRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getColorList fail, Context is null, resId:" + id);
                return null;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getColorStateList(id);
            }

            Logger2.error(LOG_TAG, "getColorList fail, Resources is null, resId:" + id);
            return null;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return null;
    }

    public static float getDimension(@DimenRes int id) {
        return getDimension(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Resources.getDimension returns the value converted to pixels for the current display metrics
     * as a float; every handled failure gives 0.
     */
    public static float getDimension(Context context, @DimenRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getDimension fail, Context is null, resId:" + id);
                return 0;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getDimension(id);
            }

            Logger2.error(LOG_TAG, "getDimension fail, Resources is null, resId:" + id);
            return 0;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return 0;
    }

    public static int getDimensionPixelSize(@DimenRes int id) {
        return getDimensionPixelSize(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Same lookup as getDimension but yields an integer pixel size; a 0 result may mean either a
     * zero-sized dimension or a failed lookup.
     */
    public static int getDimensionPixelSize(Context context, @DimenRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getDimensionPixelSize fail, Context is null, resId:" + id);
                return 0;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getDimensionPixelSize(id);
            }

            Logger2.error(LOG_TAG, "getDimensionPixelSize fail, Resources is null, resId:" + id);
            return 0;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return 0;
    }

    /**
     * The only public drawable getter; it always goes through the application context because the
     * Context overload is private, and it returns null on any handled failure.
     */
    public static Drawable getDrawable(@DrawableRes int id) {
        return getDrawable(ApplicationContextHolder.getContext(), id);
    }

    @Nullable
    private static Drawable getDrawable(Context context, @DrawableRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getDrawable fail, Context is null, resId:" + id);
                return null;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getDrawable(id);
            }

            Logger2.error(LOG_TAG, "getDrawable fail, Resources is null, resId:" + id);
            return null;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return null;
    }

    public static int getInt(@IntegerRes int id) {
        return getInt(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Reads an integer resource via getInteger; failures, including a missing id, give 0.
     */
    public static int getInt(Context context, @IntegerRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getInt fail, Context is null, resId:" + id);
                return 0;
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getInteger(id);
            }

            Logger2.error(LOG_TAG, "getInt fail, Resources is null, resId:" + id);
            return 0;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return 0;
    }

    /**
     * <p>
     * 获取屏幕分辨率的缩放系数
     *
     * @return 屏幕分辨缩放乘数值.
     */
    public static float getDisplayScale() {
        // Holds the computed ratio; every guarded early exit and the NotFoundException path return
        // 1f instead, a multiplier that leaves sizes unchanged.
        float multiple;
        try {
            Context context = ApplicationContextHolder.getContext();
            if (context == null) {
                Logger2.error(LOG_TAG, "getMultiple getInt fail, Context is null, return 1f");
                return 1f;
            }

            Resources res = context.getResources();
            if (res == null) {
                Logger2.error(LOG_TAG, "getMultiple getInt fail, res is null, return 1f");
                return 1f;
            }

            DisplayMetrics dms = res.getDisplayMetrics();
            if (dms == null) {
                Logger2.warn(LOG_TAG, "getMultiple getInt fail, dms is null. return 1f");
                return 1f;
            }

            // Reads the ro.sf.lcd_density system property, passing 160 as the fallback argument to
            // the helper.
            int lcdDensity = SystemPropertyHelper.getIntProperty("ro.sf.lcd_density", 160);
            int dpi = dms.densityDpi;
            // persist.sys.dpi is read with lcdDensity as the fallback argument, so when the helper
            // returns that fallback the ratio below comes out as exactly 1.
            int dpiToLowDensity = SystemPropertyHelper.getIntProperty("persist.sys.dpi", lcdDensity);
            // A ratio is computed only when the current densityDpi differs from lcdDensity and
            // none of the three values is 0, which keeps the division from dividing by zero;
            // densityDpi itself is not in the formula. Example: lcdDensity 480, densityDpi 320 and
            // persist.sys.dpi 320 give 480 / 320 = 1.5, while densityDpi 480 would give 1.0.
            if ((lcdDensity != dpi) && (dpi != 0) && (lcdDensity != 0) && (dpiToLowDensity != 0)) {
                multiple = (float) lcdDensity / dpiToLowDensity;
            } else {
                multiple = 1.0f;
            }
            return multiple;
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return 1f;
    }

    /**
     * Picks the plural form for quantity and formats it with formatArgs; there is no Context
     * overload, so it always uses the application context, and every handled failure returns an
     * empty string.
     */
    public static String getQuantityString(int id, int quantity, Object... formatArgs) {
        try {
            Context context = ApplicationContextHolder.getContext();
            if (context == null) {
                Logger2.error(LOG_TAG, "getQuantityString fail, Context is null, resId:" + id + ", quantity:" + quantity);
                return "";
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getQuantityString(id, quantity, formatArgs);
            }
            Logger2.error(LOG_TAG, "getQuantityString fail, Resources is null, resId:" + id + ", quantity:" + quantity);
            return "";
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return "";
    }

    /**
     * read raw file lines.
     *
     * @param id the raw resources id.
     * @return the string of the whole file.
     */
    public static String readRawLines(int id) {
        // A null context or null Resources returns null, an IOException while reading returns an
        // empty string, and text over the size cap returns null, so callers must handle both null
        // and empty results.
        InputStream is = null;
        BufferedReader bufReader = null;
        try {
            Context context = ApplicationContextHolder.getContext();
            if (context == null) {
                Logger2.warn(LOG_TAG, "readFileByLines context is null");
                return null;
            }

            Resources resources = context.getResources();
            if (resources == null) {
                Logger2.warn(LOG_TAG, "readFileByLines resources is null");
                return null;
            }

            is = resources.openRawResource(id);
            // openRawResource raises Resources.NotFoundException for an unknown id; that is not an
            // IOException, so the catch below does not handle it and it leaves the method.
            bufReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            StringBuilder str = new StringBuilder();
            char[] cbuf = new char[512];
            int count;
            while ((count = bufReader.read(cbuf)) != -1) {
                str.append(cbuf, 0, count);
                // Same 20,971,520-char cap as readAssetString, checked after each append.
                if (str.length() > 20 * 1024 * 1024) {
                    Logger2.error(LOG_TAG, "very big buffer size");
                    return null;
                }
            }

            return str.toString();
        } catch(IOException e) {
            Logger2.error(LOG_TAG, "io exception.");
            return "";
        } finally {
            // Each close has its own try, so a failure closing the reader is only logged and
            // closing the stream is still attempted.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch(IOException e) {
                    Logger2.warn(LOG_TAG, "reader.close");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch(IOException e) {
                    Logger2.warn(LOG_TAG, "is.close");
                }
            }
        }
    }

    /**
     * Non-format overload; a call with only resId resolves here rather than to the varargs
     * version.
     */
    public static String getString(@StringRes int resId) {
        return getString(ApplicationContextHolder.getContext(), resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return getString(ApplicationContextHolder.getContext(), resId, formatArgs);
    }

    public static String getString(Context context, @StringRes int resId) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getString fail, Context is null, resId:" + resId);
                return "";
            }

            return context.getString(resId);
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return "";
    }

    /**
     * Formats the string with formatArgs through Context.getString; a null context and a missing
     * id both give an empty string.
     */
    public static String getString(Context context, @StringRes int resId, Object... formatArgs) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getStringEx fail, Context is null, resId:" + resId);
                return "";
            }

            return context.getString(resId, formatArgs);
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return "";
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return getStringArray(ApplicationContextHolder.getContext(), id);
    }

    /**
     * Returns a new empty array on every handled failure, so callers can iterate the result
     * without a null check.
     */
    public static String[] getStringArray(Context context, @ArrayRes int id) {
        try {
            if (context == null) {
                Logger2.error(LOG_TAG, "getStringArray fail, Context is null, resId:" + id);
                return new String[0];
            }

            Resources res = context.getResources();
            if (res != null) {
                return res.getStringArray(id);
            }

            Logger2.error(LOG_TAG, "getStringArray fail, Resources is null, resId:" + id);
            return new String[0];
        } catch(Resources.NotFoundException e) {
            Logger2.error(LOG_TAG, "ResUtils", e);
        }

        return new String[0];
    }

    /**
     * Delegates to the Context overload with the application context.
     */
    public static CharSequence getText(@StringRes int resId) {
        return getText(ApplicationContextHolder.getContext(), resId);
    }
}
