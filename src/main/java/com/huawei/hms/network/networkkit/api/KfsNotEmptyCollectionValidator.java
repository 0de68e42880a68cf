/*
 * Checks that a collection marked with KfsNotEmpty has at least one element: initialize builds the
 * failure message from the annotation and source, getMessage returns it afterwards, and isValid
 * accepts a null or non-empty collection.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;

import java.util.Collection;

/**
 * kfs not empty validator for collection
 *
 */
public class KfsNotEmptyCollectionValidator implements Validator<KfsNotEmpty, Collection> {
    private String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void initialize(String source, KfsNotEmpty annotation) {
        message = KfsValueUtils.buildMessage(annotation, source);
    }

    @Override
    public boolean isValid(Collection col) {

        if (col == null) {
            return true;
        }
        return col.size() > 0;
    }
}
