package com.huawei.hms.mlsdk.text;

import com.huawei.hms.mlsdk.internal.client.Objects;

/**
 * This class contains language information.
 */
public class TextLanguage {
    private final String language;

    /**
     * Constructor, including language information.
     *
     * @param language language information.
     */
    public TextLanguage(String language) {
        this.language = language;
    }

    /**
     * A null language equals only another null language, which matches Objects.hashCode treating
     * null alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextLanguage)) {
            return false;
        } else {
            TextLanguage ot = (TextLanguage) obj;
            if (this.language == null) {
                return ot.language == null;
            } else {
                return this.language.equals(ot.language);
            }
        }
    }

    /**
     * Obtain the language information.
     *
     * @return the language information.
     */
    public String getLanguage() {
        return this.language;
    }

    @Override
    public int hashCode() {
        // Hashes only language, the same field equals compares.
        return Objects.hashCode(this.language);
    }
}
