/*
 * Binds a quantity stepper row: the quantity is shown as text, the increment button stays enabled
 * until the view model reports its maximum, and both buttons call back into the view model to step
 * the count. The included detail row gets the same view model. Full refreshes and pending-work
 * checks are passed down to that row, so the two refresh together. Changes from the two
 * observables and from swapping the view model are kept as dirty bits and applied in one
 * executeBindings pass.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

/**
 * Views: 0 the root, 1 the detail include (its variable is this viewModel), 2 stepper, 3 decrement
 * (click 1), 4 quantity, 5 increment (click 2; disabled once maxReached), 6 sign-in. Observed slots:
 * 0 quantity, 1 maxReached. Dirty bits: 0x1 quantity, 0x2 maxReached, 0x4 viewModel replaced, 0x8
 * full invalidate.
 */
public class SelectionQuantityStepperRowBindingImpl extends SelectionQuantityStepperRowBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The detail row include sits under view 0 at binding index 1. mapBindings therefore
        // places its binding in bindings[1], and the constructor passes it up as detailLayout.
        sIncludes.setIncludes(0, new String[] {"selection_detail_row"}, new int[] {1}, new int[] {R.layout.selection_detail_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stepper, 2);
        sViewsWithIds.put(R.id.signin, 6);
    }
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public SelectionQuantityStepperRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SelectionQuantityStepperRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (SelectionDetailRowBinding) bindings[1], (TextView) bindings[6], (LinearLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Starts with the full-invalidate bit, so the first pass attaches the click listeners,
        // which happens only on that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidates the included row too, so a full refresh reaches it as well as this row.
        detailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return detailLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((QuantityStepperSelectionRowViewModel<?>) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable QuantityStepperSelectionRowViewModel<?> viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications (BR._all) from slots 0 and 1 count, which is how
        // ObservableInt and ObservableBoolean report set(). The slot id maps straight to its bit:
        // slot 0 gives 0x1 and slot 1 gives 0x2.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under one lock means a change that arrives during binding sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuantityStepperSelectionRowViewModel<?> viewModel = mViewModel;
        // 0xd is quantity changed, view model replaced or full invalidate. Example: after
        // setViewModel only 0x4 is set; 0x4 & 0xd is non-zero, so the new model's quantity is
        // registered in slot 0 and shown, 3 as "3". With no view model the text is cleared.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableInt quantity = viewModel != null ? viewModel.getQuantity() : null;
            updateRegistration(0, quantity);
            TextViewBindingAdapter.setText(this.mboundView4, quantity != null ? String.valueOf(quantity.get()) : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableBoolean maxReached = viewModel != null ? viewModel.getMaxReached() : null;
            updateRegistration(1, maxReached);
            // A missing view model or observable leaves the button enabled; it is disabled only
            // while maxReached holds true.
            this.mboundView5.setEnabled(maxReached == null || !maxReached.get());
        }
        // The callbacks read mViewModel at click time, so attaching them once still reaches a view
        // model set later.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.detailLayout.setViewModel(viewModel);
        }
        // Runs the included row's pending bindings right after this row's, so the view model
        // handed to it above takes effect in the same pass.
        executeBindingsOn(detailLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        QuantityStepperSelectionRowViewModel<?> viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Source 1 is decrement, and any other id (here only 2) increments. With no view model a
        // click does nothing.
        if (sourceId == 1) {
            viewModel.onDecrement();
        } else {
            viewModel.onIncrement();
        }
    }
}
