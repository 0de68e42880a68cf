/*
 * Reads app resources, assets and the display density factor through the application context held
 * by ContextUtils, so callers pass only a resource id or a path. Each getter checks the context
 * and Resources for null and catches Resources.NotFoundException. Every such failure becomes a
 * neutral value: an empty string, an empty array, 0, null, or a density factor of 1. The two text
 * readers load a raw resource or an asset as UTF-8 in 512-char chunks, stop once the text passes
 * MAX_FILE_SIZE characters, and close their streams in finally. The short methods at the end
 * forward to the numbered ones under the names callers use.
 */
package com.huawei.skytone.framework.utils;

import com.huawei.hicloud.base.utils.CloseUtils;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.util.DisplayMetrics;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * ResUtils is a Resource utils
 */
public abstract class ResUtils {
    private static final String TAG = "ResUtils";
    /**
     * Charset name passed to InputStreamReader by both text readers.
     */
    private static final String STR_UTF_8 = "UTF-8";
    // MAX_FILE_SIZE = 20M
    private static final long MAX_FILE_SIZE = 20 * 1024 * 1024;

    /**
     * get String5
     *
     * @param resId int
     * @return String5
     */
    public static String getString5(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getString fail, Context is null, resId:" + resId);
                return "";
            }
            // A missing id makes getString throw NotFoundException, which is caught below and
            // turned into an empty string.
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return "";
        }
    }

    /**
     * get StringFormatted
     *
     * @param resId int
     * @param args Object
     * @return StringFormatted
     */
    public static String getStringFormatted(final int resId, final Object... args) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getStringEx fail, Context is null, resId:" + resId);
                return "";
            }
            // args fill the format placeholders of the string resource as String.format would, so
            // a resource "%1$d items" with args 3 gives "3 items".
            return context.getString(resId, args);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return "";
        }
    }

    /**
     * ArrayString
     *
     * @param resId int
     * @return ArrayString
     */
    public static String[] getStringArray(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getStringArray fail, Context is null, resId:" + resId);
                // A new empty array rather than null, so callers can loop over the result without
                // a check.
                return new String[0];
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.error(TAG, "getStringArray fail, Resources is null, resId:" + resId);
                return new String[0];
            }
            return res.getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return new String[0];
        }
    }

    /**
     * get QuantityString
     *
     * @param resId int
     * @param quantity int
     * @param args Object
     * @return quantity string
     */
    public static String getQuantityString2(final int resId, final int quantity, final Object... args) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getQuantityString fail, Context is null, resId:" + resId + ", quantity:" + quantity);
                return "";
            }
            Resources res = context.getResources();
            if (res == null) {
                Logger.error(TAG, "getQuantityString fail, Resources is null, resId:" + resId + ", quantity:" + quantity);
                return "";
            }
            // quantity picks the plural form for the current locale, and args then fill that
            // form's placeholders. quantity itself appears in the text only if it is also passed
            // in args, as in getQuantityString2(id, 5, 5).
            return res.getQuantityString(resId, quantity, args);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return "";
        }
    }

    /**
     * get DimensionPixelSize
     *
     * @param resId int
     * @return pixel size
     */
    public static int getDimensionPixelSize2(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(TAG, "getDimensionPixelSize fail, Resources is null, resId:" + resId);
                return 0;
            }
            // Gives whole pixels rounded by Resources, with a non-zero size kept at one pixel or
            // more. getDimension2 below gives the unrounded float.
            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return 0;
        }
    }

    /**
     * get Dimension
     *
     * @param resId int
     * @return Dimension
     */
    public static float getDimension2(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getDimension fail, Context is null, resId:" + resId);
                return 0f;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(TAG, "getDimension fail, Resources is null, resId:" + resId);
                return 0f;
            }
            // Unrounded pixel value for the current display metrics, so 16dp at density 2.0 gives
            // 32.0.
            return resources.getDimension(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return 0f;
        }
    }

    /**
     * get Color
     *
     * @param resId int
     * @return color
     */
    public static int getColor2(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getColor fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(TAG, "getColor fail, Resources is null, resId:" + resId);
                return 0;
            }
            // Packed ARGB int from the color resource; every failure path returns 0.
            return resources.getColor(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
            return 0;
        }
    }

    /**
     * DensityMultiple
     *
     * @return DensityMultiple
     */
    public static float getDensityMultiple() {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getMultiple getInt fail, Context is null, return 1f");
                return 1f;
            }

            Resources res = context.getResources();
            if (res == null) {
                Logger.error(TAG, "getMultiple getInt fail, res is null, return 1f");
                return 1f;
            }

            DisplayMetrics dms = res.getDisplayMetrics();
            if (dms == null) {
                Logger.warn(TAG, "getMultiple getInt fail, dms is null. return 1f");
                return 1f;
            }

            // defaults to 160 dpi
            int lcdDensityDefault = SystemProperties.getInt("ro.sf.lcd_density", 160);
            // Density of the app's current display metrics. It only decides whether to scale and
            // never enters the factor itself.
            int currentDensity = dms.densityDpi;
            // defaults to lcdDensityDefault
            int persistSysDpi = SystemProperties.getInt("persist.sys.dpi", lcdDensityDefault);
            // Factor 1 means no scaling. That happens when the current density equals the
            // ro.sf.lcd_density value or when any of the three values is 0, and the zero checks
            // also keep the division below from dividing by zero. Otherwise the factor is the
            // default density over persist.sys.dpi, so 480 over 420 gives about 1.143. With no
            // persist.sys.dpi set, that property falls back to the default and the factor is 1.
            if (lcdDensityDefault == currentDensity || 0 == currentDensity
                || 0 == lcdDensityDefault || 0 == persistSysDpi) {
                return 1f;
            } else {
                // return lcdDensityDefault / persistSysDpi
                return (float) lcdDensityDefault / persistSysDpi;
            }
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
        }
        // Reached only after NotFoundException is caught, and the factor falls back to 1.
        return 1f;
    }

    /**
     * get Drawable
     *
     * @param resId int
     * @return Drawable
     */
    public static Drawable getDrawable2(final int resId) {
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.error(TAG, "getDrawable fail, Context is null, resId:" + resId);
                return null;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.error(TAG, "getDrawable fail, Resources is null, resId:" + resId);
                return null;
            }
            // Resources.getDrawable(int) loads the drawable with no theme; a missing id goes to
            // the catch and the null below.
            return resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            Logger.error(TAG, "ResUtils", e);
        }
        return null;
    }

    /**
     * readRawResource
     *
     * @param id int
     * @return String
     */
    public static String readRawResource(int id) {
        BufferedReader reader = null;
        InputStream is = null;
        // Chunk buffer of 512 chars; sb gathers the text until the end of the stream.
        char[] buffer = new char[512];
        StringBuilder sb = new StringBuilder();
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.warn(TAG, "readFileByLines context is null");
                // A missing context or Resources gives null, while an IOException gives an empty
                // string, so callers can see either empty result.
                return null;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.warn(TAG, "readFileByLines resources is null");
                return null;
            }

            is = resources.openRawResource(id);
            // Decodes the raw bytes as UTF-8. openRawResource throws NotFoundException for a
            // missing id, and that is not an IOException, so it is not caught here.
            reader = new BufferedReader(new InputStreamReader(is, STR_UTF_8));
            int len;
            while (true) {
                len = reader.read(buffer);
                if (len == -1) {
                    break;
                }
                sb.append(buffer, 0, len);
                // Checked after each append and counting characters, not bytes. Text longer than
                // MAX_FILE_SIZE characters gives null, and finally still closes both streams.
                if (sb.length() > MAX_FILE_SIZE) {
                    Logger.error(TAG, "very big buffer size");
                    return null;
                }
            }
            // Returning from inside try still runs finally, so the streams are closed on every
            // path out of the method.
            return sb.toString();
        } catch (IOException e) {
            Logger.error(TAG, "io exception.");
            return "";
        } finally {
            // Each close has its own try, so a failure while closing the reader still lets the
            // stream be closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    Logger.warn(TAG, "reader.close");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioe) {
                    Logger.warn(TAG, "is.close");
                }
            }
        }
    }

    /**
     * readAssetFile
     *
     * @param path String
     * @param accessMode int
     * @return result
     */
    public static String readAssetFile(String path, int accessMode) {
        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader reader = null;
        String result;
        try {
            Context context = ContextUtils.getApplicationContext2();
            if (context == null) {
                Logger.warn(TAG, "getAssetsString context is null");
                return "";
            }
            // Unlike readRawResource, a null context here gives an empty string. A missing asset
            // makes open throw IOException, which also ends as an empty string.
            AssetManager assetManager = context.getAssets();
            is = assetManager.open(path, accessMode);
            reader = new BufferedReader(new InputStreamReader(is, STR_UTF_8));
            int len;
            char[] buffer = new char[512];
            while (true) {
                len = reader.read(buffer);
                if (len == -1) {
                    break;
                }
                sb.append(buffer, 0, len);
                if (sb.length() > MAX_FILE_SIZE) {
                    Logger.error(TAG, "very big buffer size");
                    // Text over the size limit gives null while other failures give an empty
                    // string; finally still runs before this return.
                    return null;
                }
            }
            result = sb.toString();
        } catch (IOException e) {
            Logger.error(TAG, "getAssetsString");
            result = "";
        } finally {
            // Runs after the early return too, when reader and stream are both still null.
            CloseUtils.close(reader);
            CloseUtils.close(is);
        }
        return result;
    }

    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public static String getString(int resId) {
        return getString5(resId);
    }

    public static int getColor(int resId) {
        return getColor2(resId);
    }

    public static Drawable getDrawable(int resId) {
        return getDrawable2(resId);
    }

    public static String getQuantityString(int resId, int quantity, Object... args) {
        return getQuantityString2(resId, quantity, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getStringFormatted(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getStringFormatted(resId, args);
    }

    public static String getFormatString(int resId, Object... args) {
        return getStringFormatted(resId, args);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimensionPixelSize2(resId);
    }

    public static float getDimension(int resId) {
        return getDimension2(resId);
    }
}
