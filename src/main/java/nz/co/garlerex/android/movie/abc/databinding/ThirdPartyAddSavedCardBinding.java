/*
 * Holds the views and the bindable view-binding field for the add-saved-card layout, plus static
 * inflate and bind entry points that all resolve to R.layout.third_party_add_saved_card. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). The subclass supplies
 * setViewBinding, which stores the object that getViewBinding returns; that object's getters and
 * callbacks supply the layout's values and its click handling.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

public abstract class ThirdPartyAddSavedCardBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar fragmentComponentLoyaltyLoginButtonSpinner;
    @NonNull
    public final ImageView imageViewClose;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final EditText thirdPartyEntryMemberCard;
    /**
     * Null until setViewBinding is called; the inverse text listener and the click handler read it
     * when the event happens and skip their work while it is null.
     */
    @Bindable
    protected IThirdPartyAddSavedCardViewBinding mViewBinding;

    protected ThirdPartyAddSavedCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar fragmentComponentLoyaltyLoginButtonSpinner, ImageView imageViewClose, LinearLayout mainContainer, EditText thirdPartyEntryMemberCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentComponentLoyaltyLoginButtonSpinner = fragmentComponentLoyaltyLoginButtonSpinner;
        this.imageViewClose = imageViewClose;
        this.mainContainer = mainContainer;
        this.thirdPartyEntryMemberCard = thirdPartyEntryMemberCard;
    }

    /**
     * Implementations store the object in mViewBinding and schedule a rebind so the layout
     * reflects it.
     */
    public abstract void setViewBinding(@Nullable IThirdPartyAddSavedCardViewBinding viewBinding);

    @Nullable
    public IThirdPartyAddSavedCardViewBinding getViewBinding() {
        return mViewBinding;
    }

    @NonNull
    public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows the caller; with true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.third_party_add_saved_card, root, attachToRoot, component);
    }

    @NonNull
    public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdPartyAddSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached with no parent, leaving attachment to the caller.
        return ViewDataBinding.<ThirdPartyAddSavedCardBinding>inflateInternal(inflater, R.layout.third_party_add_saved_card, null, false, component);
    }

    public static ThirdPartyAddSavedCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdPartyAddSavedCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the third_party_add_saved_card layout.
        return (ThirdPartyAddSavedCardBinding)bind(component, view, R.layout.third_party_add_saved_card);
    }
}
