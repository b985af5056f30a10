/*
 * Declares the binding for one saved-card row. The row holds a single
 * IThirdPartySavedCardViewBinding variable, and the layout is built through the default binding
 * component.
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
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding;

/**
 * Binding for the third_party_saved_card layout: one saved card, tapped to pick it.
 */
public abstract class ThirdPartySavedCardBinding extends ViewDataBinding {
    @Bindable
    protected IThirdPartySavedCardViewBinding mViewBinding;

    protected ThirdPartySavedCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewBinding(@Nullable IThirdPartySavedCardViewBinding viewBinding);

    @Nullable
    public IThirdPartySavedCardViewBinding getViewBinding() {
        return mViewBinding;
    }

    @NonNull
    public static ThirdPartySavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_saved_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
