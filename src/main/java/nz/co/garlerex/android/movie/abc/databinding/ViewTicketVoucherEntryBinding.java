/*
 * Declares the voucher entry layout's binding: five views that callers reach by name, a
 * TicketVoucherEntryViewModelImpl view model and a progressBarEnabled flag. The setters belong to
 * the subclass, which flags each change for rebinding; the getters just return the stored fields.
 * inflate builds the binding for view_ticket_voucher_entry through the default component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;

/**
 * Binding for the view_ticket_voucher_entry layout: barcode and pin fields, scan and add buttons, a
 * progress bar, and the list of vouchers in the order.
 */
public abstract class ViewTicketVoucherEntryBinding extends ViewDataBinding {
    /**
     * Public so callers can read or configure the views directly. scanButton and list get no bound
     * values in this layout at all.
     */
    @NonNull
    public final EditText barcode;
    @NonNull
    public final Button incrementButton;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final EditText pin;
    @NonNull
    public final Button scanButton;
    @Bindable
    protected TicketVoucherEntryViewModelImpl mViewModel;
    /**
     * Defaults to false, so the progress bar stays hidden until setProgressBarEnabled(true) is
     * called.
     */
    @Bindable
    protected boolean mProgressBarEnabled;

    protected ViewTicketVoucherEntryBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText barcode, Button incrementButton, RecyclerView list, EditText pin, Button scanButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barcode = barcode;
        this.incrementButton = incrementButton;
        this.list = list;
        this.pin = pin;
        this.scanButton = scanButton;
    }

    public abstract void setViewModel(@Nullable TicketVoucherEntryViewModelImpl viewModel);

    @Nullable
    public TicketVoucherEntryViewModelImpl getViewModel() {
        return mViewModel;
    }

    public abstract void setProgressBarEnabled(boolean progressBarEnabled);

    public boolean getProgressBarEnabled() {
        return mProgressBarEnabled;
    }

    @NonNull
    public static ViewTicketVoucherEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_voucher_entry, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
