/*
 * Resolves Lottie font descriptors to Android Typeface objects, loading them from an optional
 * FontProvider or from the app's assets. getTypeface is the entry point: it checks a cache keyed
 * by family and style, otherwise loadTypeface finds the base typeface for the family (cached per
 * family) and applyStyle derives the bold or italic variant, which is then cached. Assets are
 * reached through the View passed as the drawable callback, so loading from assets needs the
 * loader to be built with a View callback.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class FontAssetLoader {

    @Nullable
    private FontProvider fontProvider;

    private final AssetManager assets;
    /**
     * Reused lookup key: getTypeface overwrites its family and style before every cache lookup
     * instead of allocating a new pair.
     */
    private final com.airbnb.lottie.model.MutablePair<String> loadedFontCache = new com.airbnb.lottie.model.MutablePair();

    /**
     * Final typefaces with style applied, keyed by family and style.
     */
    private final Map<com.airbnb.lottie.model.MutablePair<String>, Typeface> typefaceCache = new HashMap();
    /**
     * Unstyled base typefaces keyed by family alone, so different styles of one family share a
     * single load.
     */
    private final Map<String, Typeface> typefaceByName = new HashMap();

    /**
     * Appended to the family name to build the fallback asset path; setFontExtension changes it.
     */
    private String fontExtension = ".ttf";

    /**
     * When the callback is not a View there is no context to reach assets, so the AssetManager
     * stays null and only a warning is logged.
     */
    public FontAssetLoader(Drawable.Callback callback, @Nullable FontProvider fontProvider) {
        this.fontProvider = fontProvider;
        if (!(callback instanceof View)) {
            com.airbnb.lottie.utils.Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
        } else {
            this.assets = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * Lookup order: per-family cache, provider typeface by family, style and name and then by
     * family, provider asset path by the same two keys, a typeface already carried by the font,
     * and last the conventional asset path.
     */
    private Typeface loadTypeface(com.airbnb.lottie.model.Font font) {
        String family = font.getFamily();

        Typeface cached = this.typefaceByName.get(family);
        if (cached != null) {
            return cached;
        } else {
            Typeface typeface = null;

            String style = font.getStyle();
            String name = font.getName();

            String fontPath;
            if (this.fontProvider != null) {
                typeface = this.fontProvider.getTypefaceByName(family, style, name);
                if (typeface == null) {
                    typeface = this.fontProvider.getTypeface(family);
                }
            }

            if (this.fontProvider != null && typeface == null) {
                fontPath = this.fontProvider.getFontPathByName(family, style, name);
                if (fontPath == null) {
                    fontPath = this.fontProvider.getFontPath(family);
                }

                if (fontPath != null) {
                    typeface = Typeface.createFromAsset(this.assets, fontPath);
                }
            }

            // A typeface already set on the font is returned as is, without caching it
            if (font.getTypeface() != null) {
                return font.getTypeface();
            }

            if (typeface == null) {
                // Fallback path, e.g. family "Roboto" with the default extension gives
                // "fonts/Roboto.ttf".
                fontPath = "fonts/" + family + this.fontExtension;
                typeface = Typeface.createFromAsset(this.assets, fontPath);
            }

            // Caching per family means later fonts of the same family reuse this typeface even if
            // their style or name would make the provider answer differently.
            this.typefaceByName.put(family, typeface);
            return typeface;
        }
    }

    /**
     * Maps the style text to Typeface flags: "Bold Italic" gives 3 (BOLD_ITALIC), "Italic" 2,
     * "Bold" 1, anything else 0 (NORMAL). The match is case sensitive, so "bold" counts as normal.
     * A new typeface is created only when the base style differs.
     */
    private Typeface applyStyle(Typeface typeface, String style) {
        boolean italic = style.contains("Italic");
        boolean bold = style.contains("Bold");
        int styleFlags;
        if (italic && bold) {
            styleFlags = 3;
        } else if (italic) {
            styleFlags = 2;
        } else if (bold) {
            styleFlags = 1;
        } else {
            styleFlags = 0;
        }

        Typeface styled;
        if (typeface.getStyle() != styleFlags) {
            styled = Typeface.create(typeface, styleFlags);
        } else {
            styled = typeface;
        }

        return styled;
    }

    /**
     * Returns the cached styled typeface when present; otherwise loads the base, applies the style
     * and stores the result under the family and style pair.
     */
    public Typeface getTypeface(com.airbnb.lottie.model.Font font) {
        this.loadedFontCache.set(font.getFamily(), font.getStyle());
        Typeface typeface = this.typefaceCache.get(this.loadedFontCache);
        if (typeface != null) {
            return typeface;
        } else {
            Typeface styled = this.loadTypeface(font);
            styled = this.applyStyle(styled, font.getStyle());
            this.typefaceCache.put(this.loadedFontCache, styled);
            return styled;
        }
    }

    /**
     * Only affects families not yet in the per-family cache.
     */
    public void setFontExtension(String fontExtension) {
        this.fontExtension = fontExtension;
    }

    /**
     * Existing caches are kept, so typefaces already resolved are not reloaded from the new
     * provider.
     */
    public void setFontProvider(@Nullable FontProvider fontProvider) {
        this.fontProvider = fontProvider;
    }
}
