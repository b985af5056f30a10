/*
 * Declares the action-bar include's binding type and exposes only its toolbar; the concrete
 * subclass finds that view and passes it to the constructor, which fixes it for the binding's
 * lifetime.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

/**
 * Binding for the layout_action_bar include: the toolbar. No variables.
 */
public abstract class LayoutActionBarBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    protected LayoutActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
}
