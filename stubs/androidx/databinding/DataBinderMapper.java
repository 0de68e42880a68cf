/*
 * Stand-in for androidx.databinding.DataBinderMapper (androidx data-binding runtime, not served by
 * any Maven registry). Only the members that the generated mappers implement or call.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to the binding class that was generated for it. Each module has one mapper;
 * the merged mapper asks each in turn.
 */
public abstract class DataBinderMapper {
    /**
     * Creates the binding of the layout whose root is {@code view}, or null if this mapper does
     * not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId);

    /**
     * Creates the binding of a merge layout with several roots, or null if unknown here.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
        int layoutId);

    /**
     * The layout id for a root tag {@code layout/<name>_0}, or 0 if unknown here.
     */
    public abstract int getLayoutId(String tag);

    /**
     * The name of a BR id, or null if unknown here.
     */
    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the modules this one depends on.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
