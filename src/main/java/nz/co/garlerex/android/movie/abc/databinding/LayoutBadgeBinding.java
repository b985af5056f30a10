/*
 * Declares the badge include's binding type, which exposes only the order timer TextView; the
 * concrete subclass locates it and passes it in once, at construction.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout_badge include: the order timer. No variables.
 */
public abstract class LayoutBadgeBinding extends ViewDataBinding {
    @NonNull
    public final TextView timer;

    protected LayoutBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView timer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timer = timer;
    }
}
