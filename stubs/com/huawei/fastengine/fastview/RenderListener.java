/*
 * Stand-in for RenderListener of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

import android.view.View;

public interface RenderListener {
    void onException(FastViewInstance instance, String code, String message);

    void onRefreshSuccess(FastViewInstance instance);

    void onRenderSuccess(FastViewInstance instance);

    void onRoute(FastViewInstance instance, String pageName);

    void onViewCreated(FastViewInstance instance, View view);
}
