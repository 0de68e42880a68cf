/*
 * Stand-in for FastView of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view the engine draws a card into. Without the engine, render reports the view as created
 * and the render as failed, so the host shows its prompt layout.
 */
public class FastView extends FrameLayout {
    public FastView(Context context) {
        super(context);
    }

    public void render(FastViewInstance instance, String cardData) {
        RenderListener listener = instance == null ? null : instance.getRenderListener();
        if (listener == null) {
            return;
        }
        listener.onViewCreated(instance, this);
        listener.onException(instance, "-1", "fast app engine is not available");
    }
}
