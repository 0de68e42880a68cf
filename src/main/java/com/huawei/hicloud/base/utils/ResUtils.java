package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.huawei.hicloud.base.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Encapsulate access to the Android resource.
 * 
 */
public abstract class ResUtils {
    private static final String TAG = "ResUtils";

    /**
     * Returns a localized string from the application's package's default string table.
     * 
     * @param context Context
     * @param resId The resource identifier of the desired string
     * @return The string data associated with the resource, stripped of styled text information
     */
    public static String getString(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getString fail, Context is null, resId:" + resId);
                return "";
            }
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return "";
    }

    /**
     * Gets formatted string value.<br>
     * Localized string from the application's package's default string table, substituting the format arguments
     * as defined in {@link java.util.Formatter} and {@link java.lang.String#format}.
     * @param context Context
     * @param resId The resource identifier of the desired string.
     * @param formatArgs format arguments
     * @return string value
     */
    public static String getString(Context context, int resId, Object... formatArgs) {
        try {
            if (context == null) {
                Logger.e(TAG, "getStringEx fail, Context is null, resId:" + resId);
                return "";
            }

            return context.getString(resId, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return "";
    }

    /**
     * Return the string array associated with a particular resource ID.
     * 
     * @param context Context object
     * @param resId The resource identifier of the desired string
     * @return string array, if not exist, return an empty array
     */
    public static String[] getStringArray(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getStringArray fail, Context is null, resId:"
                        + resId);
                return new String[0];
            }

            Resources res = context.getResources();

            if (res == null) {
                Logger.e(TAG, "getStringArray fail, Resources is null, resId:"
                        + resId);
                return new String[0];
            }
            return res.getStringArray(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return new String[0];
    }

    /**
     * Plural string value.
     * 
     * @param context Context
     * @param resId Resource identifier
     * @param quantity The number used to get the correct string for the current language's plural rules.
     * @param formatArgs Format arguments
     * @return plural string
     */
    public static String getQuantityString(Context context, int resId,
            int quantity, Object... formatArgs) {
        try {
            if (context == null) {
                Logger.e(TAG, "getQuantityString fail, Context is null, resId:"
                        + resId + ", quantity:" + quantity);
                return "";
            }
            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG,
                        "getQuantityString fail, Resources is null, resId:"
                                + resId + ", quantity:" + quantity);
                return "";
            }

            return resources.getQuantityString(resId, quantity, formatArgs);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return "";

    }

    /**
     * Retrieve a dimensional for a particular resource ID. Unit conversions are based on the current
     * {@link android.util.DisplayMetrics} associated with the resources.
     * 
     * @param context Context
     * @param resId The resource identifier to use
     * @return Resource dimension value multiplied by the approproate metric, truncated to integer pixels.
     */
    public static int getDimensionPixelSize(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG,
                        "getDimensionPixelSize fail, Context is null, resId:"
                                + resId);
                return 0;
            }

            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG,
                        "getDimensionPixelSize fail, Resources is null, resId:"
                                + resId);
                return 0;
            }

            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * Retrieve a floating point dimension for a particular resource ID. Unit conversions are based on the current
     * {@link android.util.DisplayMetrics} associated with the resources.
     * 
     * @param context
     * @param resId
     * @return Resource dimension value.
     */
    public static float getDimension(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getDimension fail, Context is null, resId:"
                        + resId);
                return 0;
            }

            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG, "getDimension fail, Resources is null, resId:"
                        + resId);
                return 0;
            }

            return resources.getDimension(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * Return integer color value for a particular resource ID,
     * 
     * @param context Context
     * @param resId The resource ID of the color
     * @return integer color value
     */
    public static int getColor(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getColor fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG,
                        "getColor fail, Resources is null, resId:" + resId);
                return 0;
            }

            return resources.getColor(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * Return a color state list associated with a particular resource ID.
     * 
     * @param context context
     * @param resId The desired reourece identifier
     * @return a color state list
     */
    public static ColorStateList getColorList(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getColorList fail, Context is null, resId:"
                        + resId);
                return null;
            }

            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG,
                        "getColorList fail, Resources is null, resId:" + resId);
                return null;
            }
            return resources.getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return null;
    }

    /**
     *
     * @return Ratio of the ROM default density to the user-set density, 1 if it cannot be determined
     */
    public static float getMultiple(Context context) {
        float defalt = 1f;
        try {
            if (context == null) {
                Logger.e(TAG,
                        "getMultiple getInt fail, Context is null, return 1f");
                return defalt;
            }
            Resources resources = context.getResources();

            if (resources == null) {
                Logger.e(TAG,
                        "getMultiple getInt fail, res is null, return 1f");
                return defalt;
            }
            DisplayMetrics dms = resources.getDisplayMetrics();
            if (dms == null) {
                Logger.w(TAG,
                        "getMultiple getInt fail, dms is null. return 1f");
                return defalt;
            }
            // 160 is the baseline mdpi density, used when the property is absent. The user density
            // falls back to the ROM value, which gives a ratio of 1.
            int rom_densityDpi = SysProp.getSystemProperty(
                    "ro.sf.lcd_density", 160);
            int densityDpi = dms.densityDpi;
            int user_densityDpi = SysProp.getSystemProperty(
                    "persist.sys.dpi", rom_densityDpi);
            // If the current density already equals the ROM density, no user scaling is in effect.
            // Any zero is rejected, which also prevents a division by zero.
            if (rom_densityDpi == densityDpi
                    || 0 == densityDpi
                    || 0 == rom_densityDpi
                    || 0 == user_densityDpi) {
                return defalt;
            } else {
                defalt = (float) rom_densityDpi / user_densityDpi;
                return defalt;
            }
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return defalt;
    }

    /**
     * Return an integer associated with a particular resource ID.
     * 
     * @param context Context
     * @param resId The resource ID of the integer
     * @return An integer associated with a particular resource ID.
     */
    public static int getInt(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getInt fail, Context is null, resId:" + resId);
                return 0;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.e(TAG, "getInt fail, Resources is null, resId:" + resId);
                return 0;
            }
            return resources.getInteger(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return 0;
    }

    /**
     * Return an boolean associated with a particular resource ID.
     *
     * @param context Context
     * @param resId The resource ID of the boolean
     * @return An boolean associated with a particular resource ID.
     */
    public static boolean getBoolean(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getBoolean fail, Context is null, resId:" + resId);
                return false;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.e(TAG, "getBoolean fail, Resources is null, resId:" + resId);
                return false;
            }
            return resources.getBoolean(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return false;
    }

    /**
     * Return a drawable object associated with a particular resource ID.
     * 
     * @param context Context
     * @param resId resource
     * @return Drawable container for an arbitrary drawable.
     */
    public static Drawable getDrawable(Context context, int resId) {
        try {
            if (context == null) {
                Logger.e(TAG, "getDrawable fail, Context is null, resId:"
                        + resId);
                return null;
            }
            Resources resources = context.getResources();
            if (resources == null) {
                Logger.e(TAG,
                        "getDrawable fail, Resources is null, resId:" + resId);
                return null;
            }
            return resources.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            Logger.e(TAG, TAG, e);
        }
        return null;
    }

    /**
     * 读取raw资源文件，同步方式.
     *
     * @param context Context
     * @param resId raw资源ID
     * @return 读取成功，是内容String; 读取出现IO异常，是空字符串; context或resources为空或内容过大，是null;
     */
    public static String getRawString(Context context, int resId) {
        InputStream is = null;
        BufferedReader reader = null;

        try {
            if (context == null) {
                Logger.w(TAG, "readFileByLines context is null");
                return null;
            }

            Resources resources = context.getResources();
            if (resources == null) {
                Logger.w(TAG, "readFileByLines resources is null");
                return null;
            }

            // A missing resource id throws NotFoundException, which is not caught here and reaches
            // the caller.
            InputStream fis = resources.openRawResource(resId);
            is = fis;

            // The raw file is decoded as UTF-8 regardless of the platform default charset.
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sbFile = new StringBuilder();
            char[] buffer = new char[512];
            int readlen;
            while ((readlen = reader.read(buffer)) != -1) {
                sbFile.append(buffer, 0, readlen);
                // The limit is 20 * 1024 * 1024 = 20971520 characters, checked after each append.
                // The text may therefore overshoot by up to 511 characters before it is rejected.
                if (sbFile.length() > 20 * 1024 * 1024) {
                    Logger.e(TAG, "very big buffer size");
                    return null;
                }
            }

            return sbFile.toString();
        } catch (IOException e) {
            Logger.e(TAG, "io exception.");
            return "";
        } finally {
            // The reader is closed first, and closing it also closes the stream. The second close
            // is kept to cover a failure in building the reader, where only the stream is open.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Logger.w(TAG, "reader.close");
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                Logger.w(TAG, "is.close");
            }
        }
    }

}
