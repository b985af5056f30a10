/*
 * Abstract binding for the detail-row include. It exposes the four text views and the detail view
 * model, which the concrete subclass binds to them. Parent rows reach it through their
 * detailLayout field and pass a detail model down.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;

/**
 * Binding for the selection_detail_row include: a row's title and detail lines.
 */
public abstract class SelectionDetailRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView additional;
    @NonNull
    public final TextView primary;
    @NonNull
    public final TextView secondary;
    @NonNull
    public final TextView title;
    /**
     * Bindable so that the setter's notifyPropertyChanged reaches listeners.
     */
    @Bindable
    protected IDetailRowViewModel mViewModel;

    /**
     * Views arrive in name order (additional, primary, secondary, title), not in slot order.
     */
    protected SelectionDetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView additional, TextView primary, TextView secondary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additional = additional;
        this.primary = primary;
        this.secondary = secondary;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable IDetailRowViewModel viewModel);

    @Nullable
    public IDetailRowViewModel getViewModel() {
        return mViewModel;
    }
}
