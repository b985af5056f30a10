/*
 * Binds the saved-cards layout to an IThirdPartySavedCardsViewBinding: card type text, an enabled
 * state on the root layout, and two click actions. A three-bit dirty mask coordinates the updates:
 * 0x1 means the validation-state observable changed, 0x2 means the view binding was replaced, and
 * 0x4 means everything was invalidated. Setters and observable callbacks set bits under the object
 * lock and then request a rebind. executeBindings takes a snapshot of the mask, clears it and
 * refreshes only the views tied to the bits that were set. Clicks arrive through numbered
 * callbacks and are forwarded to cancel or addNew on the current view binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;

public class ThirdPartySavedCardsBindingImpl extends ThirdPartySavedCardsBinding implements nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The recycler view has an id but no bound expression, so it is mapped to slot 4, after slots
    // 0 to 3 used by the bound views.
    sViewsWithIds.put(R.id.third_party_saved_cards_recycler_view, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @Nullable
  private final android.view.View.OnClickListener mCallback50;
  @Nullable
  private final android.view.View.OnClickListener mCallback51;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  public ThirdPartySavedCardsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a five-slot array indexed as the slot numbers
    // used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ThirdPartySavedCardsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observed field, the validation-state observable at local field id 0.
    // Slots 1 and 4 become the base class's public view fields.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // The tags mapBindings used to find these views are cleared once the views are captured.
    this.imageViewClose.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    // listeners
    mCallback50 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 1);
    mCallback51 = new nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only 0x4 wires the click listeners, and 0x4 & 0x7 is non-zero, so a full invalidate also
      // runs every other block.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including 0x1 from an observable change, counts as a pending rebind.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewBinding id is accepted; any other id returns false so the caller knows it was
    // not applied.
    if (BR.viewBinding == variableId) {
      setViewBinding((nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewBinding(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding ViewBinding) {
    this.mViewBinding = ViewBinding;
    synchronized(this) {
      // 0x2 refreshes the card type and validation state but leaves the listeners alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewBinding);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Local field 0 is the observable registered by updateRegistration(0, ...) in
      // executeBindings.
      case 0 :
        return onChangeViewBindingGetValidationState((nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewBindingGetValidationState(nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Boolean> ViewBindingGetValidationState, int fieldId) {
    // Only a change reported as BR._all marks the binding dirty; any other property id is ignored
    // and returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a change that arrives during binding sets fresh
      // bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewBindingCardType = null;
    nz.co.garlerex.android.movie.abc.observables.ObservableField<java.lang.Boolean> viewBindingGetValidationState = null;
    java.lang.Boolean viewBindingGetValidationStateGet = null;
    nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;
    boolean viewBindingGetValidationStateGetJavaLangObjectNull = false;

    if ((dirtyFlags & 0x7L) != 0) {

        // With only 0x1 set the card type is not re-read. The text update below is skipped in that
        // case too, so the text is never overwritten with null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewBinding != null) {
              // read viewBinding.cardType
              viewBindingCardType = viewBinding.getCardType();
            }
        }

        // The observable is fetched again on any of the three bits, because a new view binding may
        // return a different field.
        if (viewBinding != null) {
          // read viewBinding.validationState
          viewBindingGetValidationState = viewBinding.getValidationState();
        }
        // Moves the change listener to the current observable, or unregisters it when null, so
        // later changes reach onFieldChange with id 0.
        updateRegistration(0, viewBindingGetValidationState);


        // The root is enabled whenever the field holds a value, TRUE or FALSE alike. A null view
        // binding, observable or value leaves it disabled.
        if (viewBindingGetValidationState != null) {
          // read viewBinding.validationState.get()
          viewBindingGetValidationStateGet = viewBindingGetValidationState.get();
        }


        // read viewBinding.validationState.get() != null
        viewBindingGetValidationStateGetJavaLangObjectNull = viewBindingGetValidationStateGet != null;
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // The callbacks never change, so they are attached only on a full invalidate.
        this.imageViewClose.setOnClickListener(mCallback50);
        this.mboundView3.setOnClickListener(mCallback51);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        nz.co.garlerex.android.movie.abc.binding.Bindings.setEnabled(this.mboundView0, viewBindingGetValidationStateGetJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Skipped when only 0x1 is set, so a validation change leaves the displayed card type as
        // it is.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewBindingCardType);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewBinding
    nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardsViewBinding viewBinding = mViewBinding;
    // viewBinding != null
    boolean viewBindingJavaLangObjectNull = false;



    // sourceId 1 is the close image and calls cancel; sourceId 2 is mboundView3 and calls addNew.
    // Both do nothing while no view binding is set.
    switch(sourceId) {
      case 1: {
        viewBindingJavaLangObjectNull = (viewBinding) != (null);
        if (viewBindingJavaLangObjectNull) {




          viewBinding.cancel();
        }
        break;
      }
      case 2: {
        viewBindingJavaLangObjectNull = (viewBinding) != (null);
        if (viewBindingJavaLangObjectNull) {




          viewBinding.addNew();
        }
        break;
      }
    }
  }
}
