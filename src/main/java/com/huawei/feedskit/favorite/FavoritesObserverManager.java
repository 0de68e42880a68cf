/*
 * A single, eagerly created registry of FavoritesObserver instances. Either notify method may be
 * called from any thread, and each posts the dispatch to the UI thread. There every registered
 * observer receives the matching callback, which is how FavoritesActivity learns to reload its
 * list.
 */
package com.huawei.feedskit.favorite;

import com.huawei.hicloud.base.utils.ThreadUtils;

public class FavoritesObserverManager {
    private static FavoritesObserverManager instance = new FavoritesObserverManager();
    private final ObserverList<FavoritesObserver> observers;

    private FavoritesObserverManager() {
        observers = new ObserverList<>();
    }

    public static FavoritesObserverManager getInstance() {
        return instance;
    }

    public void addObserver(FavoritesObserver favoriteObserver) {
        observers.addObserver(favoriteObserver);
    }

    public void removeObserver(FavoritesObserver favoriteObserver) {
        observers.removeObserver(favoriteObserver);
    }

    public void notifyFavoritesAdded() {
        // Posting means observer callbacks always run on the UI thread, whichever thread reported
        // the change.
        ThreadUtils.runOnUiThread(this::dispatchFavoritesAdded);
    }

    private void dispatchFavoritesAdded() {
        // Iterates over the observers registered when the posted task runs, not when notify was
        // called.
        for (FavoritesObserver observer : observers) {
            observer.favoritesAdded();
        }
    }

    public void notifyFavoritesDeleted() {
        ThreadUtils.runOnUiThread(this::dispatchFavoritesDeleted);
    }

    private void dispatchFavoritesDeleted() {
        for (FavoritesObserver observer : observers) {
            observer.favoritesDeleted();
        }
    }
}
