package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;

/**
 * PropertyKey provides some property keys of EMUI or MAGIC.
 *
 */
public class PropertyKey {
    /**
     * Set once on first use, then never changed. It is volatile so the double-checked lock below
     * publishes a fully built object.
     */
    @Nullable
    private static volatile Interface classInterface;

    private PropertyKey() {
    }

    public interface Interface {
        /**
         * key of build version.
         */
        @NonNull
        String getBuildVersion();

        /**
         * key of rom vendor.
         */
        @NonNull
        String getCustVendor();

        /**
         * key of rom country.
         */
        @NonNull
        String getCustCountry();

        /**
         * key of display id.
         */
        @NonNull
        String getDisplayId();

        /**
         * key of fold display.
         */
        @NonNull
        String getFoldDisplay();

        /**
         * key of tint.
         */
        @NonNull
        String getTint();

        /**
         * key of multiwindow optimization.
         */
        @NonNull
        String getMultiWindowOptimization();

        /**
         * key of optb.
         */
        @NonNull
        String getOptb();

        /**
         * key of sdk api level.
         */
        @NonNull
        String getSdkApiLevel();
    }

    @NonNull
    private static Interface createInterface() {
        // The ROM check runs only once per process; the result stays fixed for its lifetime.
        return RomUtils.isBuildAtLeastMagic6() ? new MagicPropertyKey() : new HwPropertyKey();
    }

    /**
     * get interface to obtain property key
     *
     * @return Interface
     */
    public static Interface getInterface() {
        // Double-checked locking: the unlocked read skips the lock after the first call, and the
        // second check inside the lock stops two threads from both creating an instance.
        if (classInterface == null) {
            synchronized (PropertyKey.class) {
                if (classInterface == null) {
                    classInterface = createInterface();
                }
            }
        }
        // Never returns null, because createInterface always returns an object.
        return classInterface;
    }
}
