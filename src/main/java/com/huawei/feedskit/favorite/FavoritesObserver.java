package com.huawei.feedskit.favorite;

/**
 * Callbacks run on the UI thread when dispatched through FavoritesObserverManager.
 */
public interface FavoritesObserver {
    /**
     * Favorites added listener
     */
    void favoritesAdded();

    /**
     * Favorites deleted listener
     */
    void favoritesDeleted();
}
