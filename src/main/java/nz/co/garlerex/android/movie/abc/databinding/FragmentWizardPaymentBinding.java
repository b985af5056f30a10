/*
 * Holds the view references for the payment wizard screen and the static entry points that create
 * a binding for its layout or attach one to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal and every bind overload in the protected bind, all with the same
 * layout id. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The constructor takes views already located by a subclass and keeps them as final public fields,
 * and the badge is a nested binding rather than a plain view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.CustomerDetailsView;
import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;

public abstract class FragmentWizardPaymentBinding extends ViewDataBinding {
    @NonNull
    public final LayoutBadgeBinding badge;
    @NonNull
    public final CustomerDetailsView customerDetailsView;
    @NonNull
    public final LinearLayout fragmentWizardPaymentOptionsList;
    @NonNull
    public final ScrollView fragmentWizardPaymentScrollContainer;
    @NonNull
    public final FrameLayout fragmentWizardPaymentSummary;
    @NonNull
    public final ClickableCheckBox fragmentWizardPaymentTermsAndConditions;
    @NonNull
    public final LinearLayout paymentMethodsContainer;
    @NonNull
    public final TextView paymentMethodsHeading;

    protected FragmentWizardPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBadgeBinding badge, CustomerDetailsView customerDetailsView, LinearLayout fragmentWizardPaymentOptionsList, ScrollView fragmentWizardPaymentScrollContainer, FrameLayout fragmentWizardPaymentSummary, ClickableCheckBox fragmentWizardPaymentTermsAndConditions, LinearLayout paymentMethodsContainer, TextView paymentMethodsHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        // Registering the badge as a contained binding links it to this one, so a rebind that the
        // badge requests is scheduled through this parent rather than on its own.
        setContainedBinding(this.badge);
        this.customerDetailsView = customerDetailsView;
        this.fragmentWizardPaymentOptionsList = fragmentWizardPaymentOptionsList;
        this.fragmentWizardPaymentScrollContainer = fragmentWizardPaymentScrollContainer;
        this.fragmentWizardPaymentSummary = fragmentWizardPaymentSummary;
        this.fragmentWizardPaymentTermsAndConditions = fragmentWizardPaymentTermsAndConditions;
        this.paymentMethodsContainer = paymentMethodsContainer;
        this.paymentMethodsHeading = paymentMethodsHeading;
    }

    @NonNull
    public static FragmentWizardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWizardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root with attachToRoot as the caller gives it, and returns the concrete
        // binding class that the data binding mapper picks for this layout id.
        return ViewDataBinding.inflateInternal(inflater, 2131493107, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWizardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWizardPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is not attached and its layout
        // parameters are not resolved against any parent.
        return ViewDataBinding.<FragmentWizardPaymentBinding>inflateInternal(inflater, 2131493107, null, false, component);
    }

    public static FragmentWizardPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWizardPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this same layout id.
        return (FragmentWizardPaymentBinding)bind(component, view, 2131493107);
    }
}
