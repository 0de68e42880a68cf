package com.huawei.hiskytone.constants;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * Files directories
 *
 */
public interface FileDirs {
    /**
     * The pdf
     */
    String PDF_DIR = ApplicationContextHolder.getContext().getExternalFilesDir("pdf").getAbsolutePath();

    /**
     * app apks
     */
    String APK_DIR = ApplicationContextHolder.getContext().getExternalFilesDir("apks").getAbsolutePath();
}
