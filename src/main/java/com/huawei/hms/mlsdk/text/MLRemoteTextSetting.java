/*
 * Immutable settings for remote OCR: a language list, a text density scene, a border type, a font
 * type and a fingerprint-verification flag, all built through the nested Factory. create() picks
 * one of two private constructors. The handwriting path ignores the stored languages, density and
 * border, fixing them to a "zh" list, density 1 and "NGON", and keeps only the fingerprint flag.
 * The default path passes the stored values through and records font type 0. Both constructors
 * turn a null language list into an empty one, so getLanguageList never returns null.
 */
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MLRemoteTextSetting {
    public static final String ARC = "ARC";

    public static final String NGON = "NGON";

    /**
     * OCR_LOOSE_SCENE and OCR_HANDWRITTENFONT_SCENE share the value 1, so these constants cannot
     * be told apart by value; each only has meaning with its own setter.
     */
    public static final int OCR_COMPACT_SCENE = 2;

    public static final int OCR_HANDWRITTENFONT_SCENE = 1;

    public static final int OCR_LOOSE_SCENE = 1;

    public static final int OCR_PRINTFONT_SCENE = 0;

    private final String borderType;

    private final int fontType;

    private final List<String> languageList;

    private final int textDensityScene;
    private final boolean enableFingerprintVerification;


    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLRemoteTextSetting)) {
            return false;
        }
        MLRemoteTextSetting setting = (MLRemoteTextSetting) object;
        // Lists compare element by element in order, and setLanguageList sorts its list, so the
        // same languages given in different orders end up equal; borderType can be null through
        // setBorderType, hence the null-safe check.
        if (this.languageList.equals(setting.getLanguageList()) && (this.borderType == null
                ? setting.borderType == null : this.borderType.equals(setting.borderType))
                && this.enableFingerprintVerification == setting.enableFingerprintVerification
                && this.textDensityScene == setting.textDensityScene && this.fontType == setting.fontType) {
            return true;
        }
        return false;
    }

    public String getBorderType() {
        return this.borderType;
    }

    public int getFontTypeScene() {
        return this.fontType;
    }

    public List<String> getLanguageList() {
        return this.languageList;
    }

    public int getTextDensityScene() {
        return this.textDensityScene;
    }

    public int hashCode() {
        return Objects.hashCode(new Object[]{this.languageList, this.borderType, Boolean.valueOf
                (this.enableFingerprintVerification), this.borderType});
    }

    public final boolean isEnableFingerprintVerification() {
        return this.enableFingerprintVerification;
    }

    private MLRemoteTextSetting(List<String> languageList, int textDensityScene, boolean enableFingerprintVerification, String borderType) {
        // A null list is replaced by a fresh empty list.
        if (languageList == null) {
            this.languageList = new ArrayList<String>();
        } else {
            this.languageList = languageList;
        }
        this.textDensityScene = textDensityScene;
        this.enableFingerprintVerification = enableFingerprintVerification;
        this.borderType = borderType;
        // The standard constructor always records printed font, scene 0.
        this.fontType = 0;
    }

    // Handwriting variant: the extra parameter only selects this overload, fontType is always 1.
    private MLRemoteTextSetting(List<String> languageList, int textDensityScene, boolean enableFingerprintVerification, String borderType, int fontScene) {
        if (languageList == null) {
            this.languageList = new ArrayList<String>();
        } else {
            this.languageList = languageList;
        }
        this.textDensityScene = textDensityScene;
        this.enableFingerprintVerification = enableFingerprintVerification;
        this.borderType = borderType;
        this.fontType = 1;
    }

    public static class Factory {
        private String borderType = "NGON";

        /**
         * Set only by setTextFontScene; when true, create() ignores languageList, textType and
         * borderType.
         */
        private boolean handwritingType = false;

        private List<String> languageList = new ArrayList<String>();

        /**
         * Density defaults to 1, the loose scene.
         */
        private int textType = 1;

        private boolean enableFingerprintVerification = false;


        public MLRemoteTextSetting create() {
            // Example: setTextFontScene(1) followed by setLanguageList(["en"]) still yields the
            // languages ["zh"], density 1, border "NGON" and font type 1.
            if (this.handwritingType) {
                return new MLRemoteTextSetting(Arrays.asList(new String[]{"zh"}), 1, this.enableFingerprintVerification, "NGON", 1);
            }
            // The Factory's own list object is handed over without a copy, so a Factory reused
            // after create() shares that list with the setting already built.
            return new MLRemoteTextSetting(this.languageList, this.textType, this.enableFingerprintVerification, this.borderType);
        }

        public Factory enableFingerprintVerification() {
            this.enableFingerprintVerification = true;
            return this;
        }

        public Factory setBorderType(String borderType) {
            // Unlike setLanguageList, there is no null check here, so a null border is carried
            // into the setting.
            this.borderType = borderType;
            return this;
        }

        public Factory setLanguageList(List<String> languageList) {
            // A null argument keeps the current list, which is sorted again; Collections.sort
            // works in place, so the caller's list is reordered and must be modifiable, otherwise
            // it throws UnsupportedOperationException.
            if (languageList != null) {
                this.languageList = languageList;
            }
            Collections.sort(this.languageList);
            return this;
        }

        public Factory setTextDensityScene(int textType) {
            // Values other than 1 or 2 reset the density to 1 and log a debug message; for
            // example, 0 yields density 1.
            if (textType != 1 && textType != 2) {
                this.textType = 1;
                SmartLog.d("MLRemoteTextSetting-RecognizerOptions", "ModelType should be either 1 for TYPE_LOOSE or" +
                        " 2 for TYPE_COMPACT, set ModelType TYPE_LOOSE.");
                return this;
            }
            this.textType = textType;
            return this;
        }


        public Factory setTextFontScene(int fontScene) {
            // Only 1 turns the handwriting path on; 0 or any other value turns it off, so a later
            // call overrides an earlier one.
            this.handwritingType = (fontScene == 1);
            return this;
        }

    }
}
