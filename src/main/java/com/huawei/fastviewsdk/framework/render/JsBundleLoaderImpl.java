/*
 * Serves the engine's JS bundle loader with a fixed script and widget metadata. getScript returns
 * the script given at construction for whatever widget is asked for. execute runs work on one pool
 * shared by all loaders. loadWidget fills in a missing widget, id or name from the SDK's package
 * name.
 */
package com.huawei.fastviewsdk.framework.render;

import com.huawei.fastengine.fastview.JSBundleLoader;
import com.huawei.fastengine.fastview.WidgetInfo;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;

/**
 * 引擎加载widget.js的实现类
 */
public class JsBundleLoaderImpl extends JSBundleLoader {

    /**
     * Static, so every loader instance submits work to this same pool.
     */
    private static final AbstractThreadPool EXECUTOR = new AbstractThreadPool(1, 10, "JsBundleThreadPool");

    private final String script;

    private WidgetInfo mWidgetInfo;

    public JsBundleLoaderImpl(final String script, final WidgetInfo widgetInfo) {
        super(null);
        this.script = script;
        mWidgetInfo = widgetInfo;
    }

    /**
     * Execute something.
     */
    @Override
    public void execute(final Runnable runnable) {
        EXECUTOR.submit(runnable);
    }

    /**
     * 返回widget.js的源码
     */
    @Override
    public String getScript(final WidgetInfo widgetInfo) {
        return script;
    }

    /**
     * widget的信息
     */
    @Override
    public WidgetInfo loadWidget() {
        // Creates or edits the widget info in place and keeps it, so later calls return the same
        // object with the defaults already filled.
        if (mWidgetInfo == null) {
            mWidgetInfo = new WidgetInfo();
        }
        if (StringUtils3.isEmpty(mWidgetInfo.getId())) {
            mWidgetInfo.setId(getPackageName());
        }
        if (StringUtils3.isEmpty(mWidgetInfo.getName())) {
            mWidgetInfo.setName(getPackageName());
        }
        return mWidgetInfo;
    }

    /**
     * 获取包名
     *
     * @return 包名
     */
    private String getPackageName() {
        // Prefers the package name configured on the SDK and falls back to the application's own
        // package name only when that is null; an empty configured name is returned as it is.
        final String appId = FastViewSDKImpl.getInstance().getPackageName();
        return appId != null ? appId : FastViewSDKImpl.getInstance().getApplication().getPackageName();
    }
}
