/*
 * Stand-in for FastViewInstance of the quick-app engine SDK (com.huawei.fastengine.fastview), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.fastengine.fastview;

import android.content.Context;

/**
 * One card instance: holds the loader, listener and message callback given to its builder. Without
 * the engine nothing is rendered; messages sent to the card are kept as the last message.
 */
public class FastViewInstance {
    private final Context context;

    private final JSBundleLoader loader;

    private final RenderListener renderListener;

    private final CardMessageCallback cardMessageCallback;

    private final int viewWidth;

    private final boolean destroySync;

    private String lastMessage;

    private boolean destroyed;

    private FastViewInstance(Builder builder) {
        this.context = builder.context;
        this.loader = builder.loader;
        this.renderListener = builder.renderListener;
        this.cardMessageCallback = builder.cardMessageCallback;
        this.viewWidth = builder.viewWidth;
        this.destroySync = builder.destroySync;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    public JSBundleLoader getJSBundleLoader() {
        return loader;
    }

    public RenderListener getRenderListener() {
        return renderListener;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public boolean isDestroySync() {
        return destroySync;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void sendMessageToCard(String message) {
        this.lastMessage = message;
    }

    /**
     * Delivers a message from the card to the host.
     */
    public void postMessageToHost(String message) {
        if (cardMessageCallback != null) {
            cardMessageCallback.onMessage(this, message);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    /**
     * Card-to-host message callback.
     */
    public interface CardMessageCallback {
        void onMessage(FastViewInstance instance, String message);
    }

    public static class Builder {
        private Context context;

        private JSBundleLoader loader;

        private RenderListener renderListener;

        private CardMessageCallback cardMessageCallback;

        private int viewWidth;

        private boolean destroySync = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDestroySync(boolean destroySync) {
            this.destroySync = destroySync;
            return this;
        }

        public Builder setJSBundleLoader(JSBundleLoader loader) {
            this.loader = loader;
            return this;
        }

        public Builder setRenderListener(RenderListener renderListener) {
            this.renderListener = renderListener;
            return this;
        }

        public Builder registerCardMessage(CardMessageCallback callback) {
            this.cardMessageCallback = callback;
            return this;
        }

        public Builder setViewWidth(int viewWidth) {
            this.viewWidth = viewWidth;
            return this;
        }

        public FastViewInstance build() {
            return new FastViewInstance(this);
        }
    }
}
