package com.huawei.hiskytone.widget.component.horizontalscroll;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Page adapter base class: subclasses must supply getCount and isViewFromObject; the other hooks
 * default to no-ops or neutral values.
 */
public abstract class PagerAdapter {
    /**
     * Item position value meaning the item is no longer present in the adapter.
     *
     * @see #getItemPosition(Object)
     */
    public static final int POSITION_NONE = -2;

    /**
     * Item position value meaning the position of the item has not changed.
     *
     * @see #getItemPosition(Object)
     */
    public static final int POSITION_UNCHANGED = -1;

    /**
     * Observable to register DataSetObservers with for notification of data changes.
     */
    private final DataSetObservable observable;
    /**
     * Single observer slot; setting a new one replaces the previous observer rather than adding to
     * it.
     */
    private DataSetObserver mObserver;

    /**
     * Default constructor to prepare data sets observers.
     */
    public PagerAdapter() {
        observable = new DataSetObservable();
    }

    /**
     * Set an {@link DataSetObserver} for listen data set change.
     *
     * @param observer the data set observer.
     */
    void setObserver(final DataSetObserver observer) {
        // Locked on the adapter so the observer swap is seen whole by other threads that lock on
        // the same object.
        synchronized (this) {
            mObserver = observer;
        }
    }

    /**
     * Get the count of item to display.
     *
     * @return the number of contained items.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     *
     * @param view     the container view for new item.
     * @param position index of the new item on data set array.
     * @return the object representing the new page.
     */
    @NonNull
    public Object instantiateItem(@NonNull final ViewGroup view, final int position) {
        // The default returns null despite the NonNull contract, so subclasses that show pages
        // must override this.
        return null;
    }

    /**
     * Called when a change in the shown pages is going to start being made.
     *
     * @param view the container view that holds the adapter's pages.
     */
    public void startUpdate(@NonNull final ViewGroup view) {
    }

    /**
     * Called to inform the adapter of which item is currently considered to be the primary one.
     *
     * @param view     the container view of position item.
     * @param position index of the position item on data set array.
     * @param object   the returned value by {@link #instantiateItem(ViewGroup, int)}.
     */
    public void setPrimaryItem(@NonNull final ViewGroup view, final int position, @NonNull final Object object) {
    }

    /**
     * Called when a change in the shown pages has been completed.
     *
     * @param view the container view that holds the adapter's pages.
     */
    public void finishUpdate(@NonNull final ViewGroup view) {
    }

    /**
     * Remove the page for the given position.
     *
     * @param view     the container view of the item.
     * @param position index of the item on data set array.
     * @param object   the returned value by {@link #instantiateItem(ViewGroup, int)}.
     */
    public void destroyItem(@NonNull final ViewGroup view, final int position, @NonNull final Object object) {
    }

    /**
     * Determine whether a page View is associated with a specific key object as returned by {@link
     * #instantiateItem(ViewGroup, int)}.
     */
    public abstract boolean isViewFromObject(@NonNull final View view, @NonNull final Object object);

    /**
     * Save the internal state of this adapter, if needed.
     *
     * @return Returns a Parcelable holding the current state of the adapter.
     */
    @Nullable
    public Parcelable saveState() {
        return null;
    }

    /**
     * Restore the internal state of this adapter, if needed.
     *
     * @param state Parcelable to restore from a previous call to {@link #saveState()}, or null
     * @param loader A ClassLoader that should be used when instantiating Fragments from the state.
     */
    public void restoreState(@Nullable final Parcelable state, @Nullable final ClassLoader loader) {
    }

    /**
     * Determine the position of the given item.
     *
     * @return the new position of the item, {@link #POSITION_UNCHANGED} or {@link #POSITION_NONE}.
     */
    public int getItemPosition(@NonNull final Object object) {
        // The default keeps every existing page where it is after a data change.
        return POSITION_UNCHANGED;
    }

    /**
     * Returns the width of the given page as a proportion of the container's width.
     */
    public float getPageWidth(final int position) {
        // 1F means each page fills the whole container width.
        return 1F;
    }
}
