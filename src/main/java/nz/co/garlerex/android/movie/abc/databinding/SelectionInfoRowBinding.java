/*
 * Abstract binding for a tappable info row with an icon and a title. It stores the row view model;
 * the concrete subclass binds that model to the views and sends row clicks to its onTap. inflate
 * builds the binding from the selection_info_row layout.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;

/**
 * Binding for the selection_info_row layout: an icon and a title; tapping the row reports the tap.
 */
public abstract class SelectionInfoRowBinding extends ViewDataBinding {
    /**
     * Bindable so that the setter's change notification reaches observers.
     */
    @Bindable
    protected IInfoRowViewModel mViewModel;

    protected SelectionInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable IInfoRowViewModel viewModel);

    @Nullable
    public IInfoRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; with attachToRoot false, the row is not added to root.
     */
    @NonNull
    public static SelectionInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_info_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
