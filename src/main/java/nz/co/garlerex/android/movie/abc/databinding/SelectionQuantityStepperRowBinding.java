/*
 * Abstract binding for a quantity-stepper selection row. It exposes the nested detail-line
 * binding, the sign-in link and the stepper container. It stores a view model of
 * QuantityStepperSelectionRowViewModel with any type argument, and inflate creates the binding
 * from the selection_quantity_stepper_row layout with the default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel;

/**
 * Binding for the selection_quantity_stepper_row layout: detail lines, a -/+ stepper with the
 * quantity, and a sign-in link shown instead of the stepper.
 */
public abstract class SelectionQuantityStepperRowBinding extends ViewDataBinding {
    @NonNull
    public final SelectionDetailRowBinding detailLayout;
    @NonNull
    public final TextView signin;
    @NonNull
    public final LinearLayout stepper;
    /**
     * With the wildcard type the binding accepts the view model whatever its type argument, and
     * getViewModel returns it with that argument unknown.
     */
    @Bindable
    protected QuantityStepperSelectionRowViewModel<?> mViewModel;

    protected SelectionQuantityStepperRowBinding(Object _bindingComponent, View _root, int _localFieldCount, SelectionDetailRowBinding detailLayout, TextView signin, LinearLayout stepper) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        // Makes this row the include's container, so rebind requests from the detail lines go
        // through this binding.
        setContainedBinding(this.detailLayout);
        this.signin = signin;
        this.stepper = stepper;
    }

    public abstract void setViewModel(@Nullable QuantityStepperSelectionRowViewModel<?> viewModel);

    @Nullable
    public QuantityStepperSelectionRowViewModel<?> getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectionQuantityStepperRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.selection_quantity_stepper_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
