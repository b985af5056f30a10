/*
 * Abstract binding for one added third-party ticket line. It holds the ticket model and the remove
 * callback, which the concrete subclass binds to the card number, price and remove button. The
 * subclass observes nothing inside them, so the line changes only when a setter is called.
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
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

/**
 * Binding for the list_ticket_third_party_item layout: one added ticket (card number or voucher
 * barcode, price) with its remove button.
 */
public abstract class ListTicketThirdPartyItemBinding extends ViewDataBinding {
    @Bindable
    protected ThirdPartyTicketModel mModel;
    /**
     * The remove handler that the button click reports to; while it is null, a tap does nothing.
     */
    @Bindable
    protected IOnTicketRemoveTap mOnTicketRemoveTap;

    protected ListTicketThirdPartyItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable ThirdPartyTicketModel model);

    @Nullable
    public ThirdPartyTicketModel getModel() {
        return mModel;
    }

    public abstract void setOnTicketRemoveTap(@Nullable IOnTicketRemoveTap onTicketRemoveTap);

    @Nullable
    public IOnTicketRemoveTap getOnTicketRemoveTap() {
        return mOnTicketRemoveTap;
    }

    /**
     * Inflates the item layout with the default binding component; with attachToRoot false, the
     * parent only supplies layout parameters.
     */
    @NonNull
    public static ListTicketThirdPartyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_ticket_third_party_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
