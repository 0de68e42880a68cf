package com.huawei.hms.network.networkkit.api;

import java.lang.annotation.Annotation;

/**
 * Maps a value type to the class of the validator for annotation A.
 */
public interface ValidatorFactory <A extends Annotation> {

    /**
     * get validator for given type
     * @param type classType
     * @return the registered validator, null if not found
     */
    Class<? extends Validator<A, ?>> getValidatorClass(Class<?> type);
}
