/*
 * Abstract binding for one third-party ticket row. It exposes the detail include, the add button,
 * the sign-in link and the view holding added tickets. It also stores the row view model, which
 * the concrete subclass pushes into those views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView;

/**
 * Binding for the list_item_third_party_ticket_row_item layout: a third-party ticket type (detail
 * lines, add button or sign-in link) above the tickets added for it.
 */
public abstract class ListItemThirdPartyTicketRowItemBinding extends ViewDataBinding {
    /**
     * Nested binding for the selection_detail_row include; its own view model is taken from this
     * row's view model.
     */
    @NonNull
    public final SelectionDetailRowBinding detailLayout;
    @NonNull
    public final Button incrementButton;
    @NonNull
    public final TextView signin;
    @NonNull
    public final ThirdPartyTicketsView thirdPartyView;
    /**
     * Marked bindable so that notifyPropertyChanged(BR.viewModel) from the setter reaches
     * observers of this binding.
     */
    @Bindable
    protected IThirdPartyTicketSelectionRowViewModel mViewModel;

    protected ListItemThirdPartyTicketRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SelectionDetailRowBinding detailLayout, Button incrementButton, TextView signin, ThirdPartyTicketsView thirdPartyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        // Makes this binding the include's container, so rebind requests from the detail row are
        // routed through this row.
        setContainedBinding(this.detailLayout);
        this.incrementButton = incrementButton;
        this.signin = signin;
        this.thirdPartyView = thirdPartyView;
    }

    public abstract void setViewModel(@Nullable IThirdPartyTicketSelectionRowViewModel viewModel);

    @Nullable
    public IThirdPartyTicketSelectionRowViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the row is not added to
     * it.
     */
    @NonNull
    public static ListItemThirdPartyTicketRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_third_party_ticket_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
