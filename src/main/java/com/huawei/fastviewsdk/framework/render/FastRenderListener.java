/*
 * Receives the FastView engine's render callbacks for one card and turns them into layout mode
 * changes on a LayoutRouter. Render or refresh success routes to the card. A render exception
 * routes to the render-failed prompt unless its code is "200". After destroy, callbacks still log
 * and call resetSource but no longer route. The context passed to resetSource comes from
 * setContext.
 */
package com.huawei.fastviewsdk.framework.render;

import android.content.Context;
import android.view.View;

import com.huawei.fastengine.fastview.FastViewInstance;
import com.huawei.fastengine.fastview.RenderListener;
import com.huawei.fastviewsdk.utils.FastEngineResourcesUtil;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.MessageFormat;

/**
 * FastView渲染监听器
 */
public class FastRenderListener implements RenderListener {
    private static final String TAG = "FastRenderListener";

    /**
     * Exception code after which the listener leaves the layout as it is.
     */
    private static final String CODE_FETCH_EXCEPTION = "200";

    private final LayoutRouter manager;

    /**
     * volatile makes a destroy made on one thread visible to callbacks that arrive on another.
     */
    private volatile boolean destroyed = false;

    private final String cardTag;

    /**
     * Null until setContext is called, and passed to resetSource as it is.
     */
    private Context context;

    public FastRenderListener(LayoutRouter manager, String cardTag) {
        this.manager = manager;
        this.cardTag = cardTag;
    }

    /**
     * 销毁
     */
    public void destroy() {
        Logger2.debug(TAG + cardTag, "Destroy this listener.");
        this.destroyed = true;
    }

    private void routeIfNotDestroyed(LayoutMode layoutMode) {
        if (destroyed) {
            Logger2.warn(TAG + cardTag, "This listener has been already destroyed. No longer to route view.");
            return;
        }
        manager.routerTo(layoutMode);
    }


    /**
     * 渲染错误
     */
    @Override
    public void onException(FastViewInstance instance, String s, String s1) {
        // The full message goes only to the debug log; the error log carries just the code.
        Logger2.debug(TAG + cardTag, MessageFormat.format("Failed to render. [code={0}, message={1}]", s, s1));

        Logger2.error(TAG + cardTag, MessageFormat.format("Failed to render. [code={0}]", s));

        FastEngineResourcesUtil.resetSource(context);

        // For code "200" it returns after the resource reset, so the router is not asked to show a
        // prompt.
        if (StringUtils3.equalsNullSafe(s, CODE_FETCH_EXCEPTION)) {
            // 拉包异常
            Logger2.debug(TAG + cardTag, "fetch fail");
            return;
        }

        routeIfNotDestroyed(LayoutMode.PROMPT_RENDER_FAILED);
    }

    /**
     * Unlike render success and exceptions, a refresh does not call resetSource.
     */
    @Override
    public void onRefreshSuccess(FastViewInstance instance) {
        Logger2.debug(TAG + cardTag, "onRefreshSuccess");
        routeIfNotDestroyed(LayoutMode.CARD);
    }

    @Override
    public void onRenderSuccess(FastViewInstance instance) {
        Logger2.info(TAG + cardTag, "onRenderSuccess");
        FastEngineResourcesUtil.resetSource(context);
        routeIfNotDestroyed(LayoutMode.CARD);
    }

    @Override
    public void onRoute(FastViewInstance instance, String pageName) {
        Logger2.debug(TAG + cardTag, "onRoute");
    }

    @Override
    public void onViewCreated(FastViewInstance instance, View view) {
        Logger2.debug(TAG + cardTag, "onViewCreated");
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
