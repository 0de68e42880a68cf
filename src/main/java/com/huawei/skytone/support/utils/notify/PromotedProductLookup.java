/*
 * Package-private Integer-to-Integer map filled once in its constructor and read through the
 * inherited get().
 */
package com.huawei.skytone.support.utils.notify;

import java.util.HashMap;

final class PromotedProductLookup extends HashMap<Integer, Integer> {
    PromotedProductLookup() {
        // Fixed lookup 1→2, 2→6, 3→4; get() returns null for other keys.
        put(2, 6);
        put(3, 4);
        put(1, 2);
    }
}
