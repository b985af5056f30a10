/*
 * Abstract binding that exposes the included action bar's own binding. The Impl subclass finds the
 * views in the inflated tree and passes them to this constructor. inflate builds the layout and
 * its binding in one step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Binding for the fragment_loyalty_rewards layout: the action bar include above the rewards list.
 * No variables.
 */
public abstract class FragmentLoyaltyRewardsBinding extends ViewDataBinding {
    @NonNull
    public final LayoutActionBarBinding actionBar;

    protected FragmentLoyaltyRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutActionBarBinding actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        // Marks the action bar binding as contained in this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.actionBar);
    }

    @NonNull
    public static FragmentLoyaltyRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding, made with the default binding component.
        // attachToRoot works as it does in LayoutInflater.inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loyalty_rewards, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
