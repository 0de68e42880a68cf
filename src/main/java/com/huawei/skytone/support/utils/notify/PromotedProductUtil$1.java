package com.huawei.skytone.support.utils.notify;

import java.util.HashMap;

final class PromotedProductUtil$1 extends HashMap<Integer, Integer> {
    PromotedProductUtil$1() {
        // Fixed lookup 1→2, 2→6, 3→4; get() returns null for other keys.
        put(2, 6);
        put(3, 4);
        put(1, 2);
    }
}
