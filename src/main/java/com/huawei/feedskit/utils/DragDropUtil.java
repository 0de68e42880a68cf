/*
 * Keeps a file-provider string and an image path in static fields. setDragDropParams writes both
 * together, and the two getters read them back.
 */
package com.huawei.feedskit.utils;

/**
 * drag drop util
 */
public class DragDropUtil {
    /**
     * Both fields start as empty strings, so the getters return "" until the setter is first
     * called.
     */
    private static String imageFileProvider = "";
    private static String imagePath = "";

    public static void setDragDropParams(String fileProvider, String path) {
        imageFileProvider = fileProvider;
        imagePath = path;
    }

    public static String getImageFileProvider() {
        return imageFileProvider;
    }

    public static String getImagePath() {
        return imagePath;
    }
}
