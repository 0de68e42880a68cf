/*
 * Immutable settings for local OCR, holding a language string, an OCR mode and a plate flag.
 * Instances are built only through the nested Factory, whose setters filter their input before
 * create() copies the three values into a new instance. equals and hashCode both use all three
 * fields, so two settings with the same values compare and hash alike.
 */
package com.huawei.hms.mlsdk.text;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.internal.client.Objects;

public class MLLocalTextSetting {
    public static final int OCR_DETECT_MODE = 1;
    public static final int OCR_TRACKING_MODE = 2;

    private final boolean plateEnable;

    private final String language;

    private final int ocrMode;


    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof MLLocalTextSetting)) {
            return false;
        }
        MLLocalTextSetting setting = (MLLocalTextSetting) object;
        // language is compared by calling equals on this side, so the check relies on it being
        // non-null, which the Factory keeps by ignoring null in setLanguage.
        if (this.language.equals(setting.getLanguage()) && this.ocrMode == setting.ocrMode &&
                this.plateEnable == setting.plateEnable) {
            return true;
        }
        return false;
    }

    public String getLanguage() {
        return this.language;
    }

    public int getOCRMode() {
        return this.ocrMode;
    }

    /**
     * Exposes the flag as an int rather than a boolean: 1 when enabled, 0 when disabled.
     */
    public int getPlateEnable() {
        return this.plateEnable ? 1 : 0;
    }

    public int hashCode() {
        return Objects.hashCode(new Object[]{this.language, Integer.valueOf(this.ocrMode), Boolean.valueOf
                (this.plateEnable)});
    }

    private MLLocalTextSetting(String language, int ocrMode, boolean plateEnable) {
        this.language = language;
        this.ocrMode = ocrMode;
        this.plateEnable = plateEnable;
    }

    public static class Factory {
        /**
         * Defaults used when a setter is never called: language "rm", detect mode 1 and plate
         * recognition off.
         */
        private String language = "rm";

        private int ocrMode = 1;

        private boolean plateEnable = false;


        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(this.language, this.ocrMode, this.plateEnable);
        }


        public Factory setLanguage(String language) {
            // A null argument leaves the previous value in place instead of clearing it.
            if (language != null) {
                this.language = language;
            }
            return this;
        }

        public Factory setOCRMode(int ocrMode) {
            // Any value other than 1 or 2 falls back to detect mode 1 and logs a debug message;
            // for example, setOCRMode(3) leaves ocrMode at 1.
            if (ocrMode != 1 && ocrMode != 2) {
                this.ocrMode = 1;
                SmartLog.d("RecognizerOptions", "ocrMode should be either 1 for OCR_DETECT_MODE or 2 for" +
                        " OCR_TRACKING_MODE, set ocrMode OCR_DETECT_MODE.");
                return this;
            }
            this.ocrMode = ocrMode;
            return this;
        }

        public Factory setPlateEnable(boolean plateEnable) {
            this.plateEnable = plateEnable;
            return this;
        }

    }
}
