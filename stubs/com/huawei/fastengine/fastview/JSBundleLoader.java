/*
 * Stand-in for JSBundleLoader of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

/**
 * Supplies the widget script and its description to the engine.
 */
public abstract class JSBundleLoader {
    private final String basePath;

    protected JSBundleLoader(String basePath) {
        this.basePath = basePath;
    }

    public String getBasePath() {
        return basePath;
    }

    public void execute(Runnable runnable) {
        runnable.run();
    }

    public abstract String getScript(WidgetInfo widgetInfo);

    public abstract WidgetInfo loadWidget();
}
