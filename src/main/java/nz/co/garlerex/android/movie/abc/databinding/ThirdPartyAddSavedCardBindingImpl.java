/*
 * Binds an add-saved-card form to an IThirdPartyAddSavedCardViewBinding. From the view binding's
 * hasBeenValidated state it shows or hides a spinner, swaps the action button between a checking
 * label and an add label, and enables or disables the card field and the button; it also shows the
 * card type and shows or hides a remember-card row. The card number flows both ways, out of
 * cardNumberToAdd into the EditText and back through CardNumberInverseBindingListener. Setters and
 * field callbacks only set bits in mDirtyFlags; executeBindings then updates just the views those
 * bits touch, and clicks route through _internalCallbackOnClick by source id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.binding.Bindings;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding;

import android.text.TextUtils;

/**
 * Implementing the callback listener lets both click handlers created in the constructor call back
 * into this object with their source id.
 */
public class ThirdPartyAddSavedCardBindingImpl extends ThirdPartyAddSavedCardBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only main_container is found by id, into slot 8; mapBindings fills the other slots from
        // the layout's bound views.
        sViewsWithIds.put(R.id.main_container, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final Button mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Created with source id 1 and attached to the close image, so a click runs
     * viewBinding.cancel().
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    // Writes the entered card number back into viewBinding.cardNumberToAdd
    private androidx.databinding.InverseBindingListener thirdPartyEntryMemberCardandroidTextAttrChanged = new CardNumberInverseBindingListener(this);
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ThirdPartyAddSavedCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ThirdPartyAddSavedCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is cardNumberToAdd and field 1 is
        // hasBeenValidated, matching the ids in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[7]
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[8]
            , (EditText) bindings[4]
            );
        this.fragmentComponentLoyaltyLoginButtonSpinner.setTag(null);
        this.imageViewClose.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Button) bindings[6];
        this.mboundView6.setTag(null);
        this.thirdPartyEntryMemberCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
        mCallback32 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
        // The full refresh this schedules is what attaches the two callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in every mask that executeBindings tests (0xf, 0xd, 0xc and 0xe),
                // and it alone triggers the block that attaches the click listeners and the text
                // watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewBinding must match the id passed to notifyPropertyChanged in setViewBinding. Any
        // other id returns false.
        if (BR.viewBinding == variableId) {
            setViewBinding((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewBinding(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding ViewBinding) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new object. Bit 0x4 falls in masks 0xf, 0xd, 0xc and 0xe, so every value is read again,
        // but the listeners set under 0x8 are left as they are.
        this.mViewBinding = ViewBinding;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewBinding);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reached when a registered field notifies; returning true tells the base class that a
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewBindingCardNumberToAdd((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewBindingHasBeenValidated((ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewBindingCardNumberToAdd(ObservableField<java.lang.String> viewBindingCardNumberToAdd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 falls only in masks 0xf and 0xd, so only the card text and the
                    // add-button state are recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewBindingHasBeenValidated(ObservableField<java.lang.Boolean> viewBindingHasBeenValidated, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 falls in masks 0xf and 0xe, which refreshes the spinner, the label
                    // and the enabled states but not the card text or the card type.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being updated sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewBindingCardType = null;
        java.lang.String viewBindingCardNumberToAddGet = null;
        IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;
        java.lang.Boolean viewBindingHasBeenValidatedGet = null;
        java.lang.String viewBindingButtonText = null;
        ObservableField<java.lang.String> viewBindingCardNumberToAdd = null;
        ObservableField<java.lang.Boolean> viewBindingHasBeenValidated = null;
        boolean viewBindingHasBeenValidatedGetJavaLangObjectNull = false;
        boolean viewBindingHasBeenValidatedGetNot = false;
        int spinnerVisibility = 0;
        boolean viewBindingCardNumberToAddNotEmpty = false;
        boolean cardNumberEntryEnabled = false;
        boolean addButtonEnabled = false;
        boolean viewBindingCanRememberCard = false;

        // Masks: 0xf is any change, 0xd covers the card number (bits 0x1, 0x4 and 0x8), 0xc a new
        // view binding or a refresh, and 0xe the validation state (bits 0x2, 0x4 and 0x8).
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewBinding != null) {
                    // read viewBinding.cardNumberToAdd
                    viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
                }
                // Registering again on each pass moves observation to whatever field the current
                // view binding returns; passing null drops any earlier registration.
                updateRegistration(0, viewBindingCardNumberToAdd);

                if (viewBindingCardNumberToAdd != null) {
                    // read viewBinding.cardNumberToAdd.get()
                    viewBindingCardNumberToAddGet = viewBindingCardNumberToAdd.get();
                }
            }
            // cardType and canRememberCard are plain getters and are not observed, so a change in
            // them shows only after setViewBinding or invalidateAll.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewBinding != null) {
                    // read viewBinding.cardType
                    viewBindingCardType = viewBinding.getCardType();
                    // read viewBinding.canRememberCard
                    viewBindingCanRememberCard = viewBinding.getCanRememberCard();
                }
            }

            // hasBeenValidated is read for any dirty bit, because the add button's state depends
            // on it even when only the card number changed.
            if (viewBinding != null) {
                // read viewBinding.hasBeenValidated
                viewBindingHasBeenValidated = viewBinding.getHasBeenValidated();
            }
            updateRegistration(1, viewBindingHasBeenValidated);

            if (viewBindingHasBeenValidated != null) {
                // read viewBinding.hasBeenValidated.get()
                viewBindingHasBeenValidatedGet = viewBindingHasBeenValidated.get();
            }

            // read (viewBinding.hasBeenValidated.get()) != (null)
            viewBindingHasBeenValidatedGetJavaLangObjectNull = (viewBindingHasBeenValidatedGet) != (null);
            // Bits 0x200 and 0x100 record which branch of the addButtonEnabled choice applies, so
            // the card number is only tested when hasBeenValidated holds a value.
            if((dirtyFlags & 0xfL) != 0) {
                if((viewBindingHasBeenValidatedGetJavaLangObjectNull)) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // Bits 0x800 and 0x400 do the same for cardNumberEntryEnabled, so the negation is only
            // computed for a non-null value.
            if((dirtyFlags & 0xeL) != 0) {
                if((viewBindingHasBeenValidatedGetJavaLangObjectNull)) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read (viewBinding.hasBeenValidated.get()) == (null)
                boolean viewBindingHasBeenValidatedGetNull = (viewBindingHasBeenValidatedGet) == (null);
                if (viewBindingHasBeenValidatedGetNull) {
                        dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }else{
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }

                // A null hasBeenValidated gives a VISIBLE spinner and the
                // third_party_checking_card label; TRUE or FALSE gives GONE and
                // third_party_add_card.
                spinnerVisibility = (viewBindingHasBeenValidatedGetNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                viewBindingButtonText = (viewBindingHasBeenValidatedGetNull) ? (mboundView6.getResources().getString(R.string.third_party_checking_card)) : (mboundView6.getResources().getString(R.string.third_party_add_card));
            }
        }

            // The card number is read again here because, when only bit 0x2 is dirty, the 0xd
            // block above skipped it. Example: hasBeenValidated FALSE with text "1234" gives a
            // non-empty result, while null text or "" gives false.
            if ((dirtyFlags & 0x200L) != 0) {
                if(viewBinding != null) {
                    // read viewBinding.cardNumberToAdd
                    viewBindingCardNumberToAdd = viewBinding.getCardNumberToAdd();
                }
                updateRegistration(0, viewBindingCardNumberToAdd);

                if (viewBindingCardNumberToAdd != null) {
                    // read viewBinding.cardNumberToAdd.get()
                    viewBindingCardNumberToAddGet = viewBindingCardNumberToAdd.get();
                }

                viewBindingCardNumberToAddNotEmpty = !TextUtils.isEmpty(viewBindingCardNumberToAddGet);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                // read !viewBinding.hasBeenValidated.get()
                viewBindingHasBeenValidatedGetNot = !ViewDataBinding.safeUnbox(viewBindingHasBeenValidatedGet);
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // The button is enabled only when hasBeenValidated is non-null and a card number
                // is present; while it is null the button stays disabled whatever was typed.
                addButtonEnabled = (viewBindingHasBeenValidatedGetJavaLangObjectNull) ? (viewBindingCardNumberToAddNotEmpty) : (false);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // The entry is enabled only when hasBeenValidated is exactly FALSE: null gives
                // false through the choice, and TRUE gives false through the negation.
                cardNumberEntryEnabled = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf((viewBindingHasBeenValidatedGetJavaLangObjectNull) ? (viewBindingHasBeenValidatedGetNot) : (false)));
            }

        if((dirtyFlags & 0xeL) != 0) {
            this.fragmentComponentLoyaltyLoginButtonSpinner.setVisibility(spinnerVisibility);
            Bindings.setEnabled(this.mboundView1, viewBindingHasBeenValidatedGetJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mboundView6, viewBindingButtonText);
            this.thirdPartyEntryMemberCard.setEnabled(cardNumberEntryEnabled);
        }
        // Only a full refresh attaches the listeners and the text watcher, so they are set once
        // rather than on every value change; the watcher's last argument reports text edits to
        // thirdPartyEntryMemberCardandroidTextAttrChanged.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imageViewClose.setOnClickListener(mCallback32);
            this.mboundView6.setOnClickListener(mCallback33);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdPartyEntryMemberCard, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, thirdPartyEntryMemberCardandroidTextAttrChanged);
        }
        // The card type label and the remember-card row update only when the view binding is
        // replaced or everything is invalidated.
        if((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewBindingCardType);
            Bindings.bindVisibility(this.mboundView5, viewBindingCanRememberCard);
        }
        if((dirtyFlags & 0xfL) != 0) {
            this.mboundView6.setEnabled(addButtonEnabled);
        }
        if((dirtyFlags & 0xdL) != 0) {
            // This write and the inverse listener form a loop, since typed text goes into
            // cardNumberToAdd and comes back here; TextViewBindingAdapter.setText leaves the field
            // alone when the text already matches, so typing is not disturbed.
            TextViewBindingAdapter.setText(this.thirdPartyEntryMemberCard, viewBindingCardNumberToAddGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewBinding
        nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartyAddSavedCardViewBinding viewBinding = mViewBinding;
        // viewBinding != null
        boolean viewBindingJavaLangObjectNull = false;



        // Source 2, the action button, calls submit, and source 1, the close image, calls cancel;
        // with no view binding set, either click does nothing.
        switch(sourceId) {
            case 2: {
                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {


                    viewBinding.submit();
                }
                break;
            }
            case 1: {
                viewBindingJavaLangObjectNull = (viewBinding) != (null);
                if (viewBindingJavaLangObjectNull) {


                    viewBinding.cancel();
                }
                break;
            }
        }
    }
}
