package com.huawei.skytone.framework.ability.persistance.json;

import android.util.Pair;

public class JSONPair extends Pair<String, Object> {
    /**
     * Creates a new pair instance.
     */
    protected JSONPair() {
        // Both members start as null; Pair fields are final, so a subclass cannot set them later.
        super(null, null);
    }
}
