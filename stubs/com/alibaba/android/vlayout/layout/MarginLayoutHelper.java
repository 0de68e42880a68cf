/*
 * Stand-in for the alibaba vlayout class MarginLayoutHelper (see LayoutHelper's note): the layout
 * helper level that carries margins and padding (kept in LayoutHelper here).
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
}
