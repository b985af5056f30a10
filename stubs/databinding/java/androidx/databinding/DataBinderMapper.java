// Stand-in for the AndroidX data-binding runtime (its AAR is not served): maps a layout to its binding class.
// The app's table is androidx.databinding.DataBinderMapperImpl in src/main/java.
package androidx.databinding;

import android.view.View;

/**
 * Unlike AndroidX's mapper, lacks the getDataBinder overload for a View[] and convertBrIdToString.
 */
public abstract class DataBinderMapper {
    /** A new binding for the root view of an inflated layoutId, or null if the layout has no binding. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag "layout/name_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);
}
