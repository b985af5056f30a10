/*
 * Declares the binding for the third-party ticket list layout. It exposes just the recycler view
 * and builds the layout through the default binding component.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binding for the third_party_ticket layout: the list of added third-party tickets. No variables.
 */
public abstract class ThirdPartyTicketBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView thirdPartyRecyclerView;

    protected ThirdPartyTicketBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView thirdPartyRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thirdPartyRecyclerView = thirdPartyRecyclerView;
    }

    @NonNull
    public static ThirdPartyTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_ticket, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
