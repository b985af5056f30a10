/*
 * Keeps the voucher entry form in step with its view model in both directions. Observable barcode,
 * pin, error, visibility and add-enabled values flow into the views, and typing in the barcode or
 * pin field writes back into the view model. Each observable has its own local slot, so a change
 * there rebinds only its view. Replacing the view model, or a whole-object change on it, rebinds
 * everything. The progress bar follows a separate plain boolean variable.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketVoucherEntryViewModelImpl;

/**
 * Views: 0 the root, 1 barcode (text two-way with viewModel.barcode, error from barcodeError), 2 pin
 * (text two-way with viewModel.pin, error from pinError, shown when isVoucherPinRequired), 3 add
 * button (enabled from addButtonEnabled, shown when showAddButton), 4 progress bar (shown when
 * progressBarEnabled), 5 scan button and 6 voucher list (found by id). Observed slots: 0 viewModel,
 * 1 barcode, 2 pin, 3 barcodeError, 4 pinError, 5 showAddButton, 6 isVoucherPinRequired. Dirty bits:
 * 0x1 addButtonEnabled, 0x2 to 0x40 the fields of slots 1 to 6, 0x80 viewModel replaced or all its
 * properties changed, 0x100 progressBarEnabled, 0x200 full invalidate.
 */
public class ViewTicketVoucherEntryBindingImpl extends ViewTicketVoucherEntryBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scan_button, 5);
        sViewsWithIds.put(R.id.list, 6);
    }
    /**
     * ALL joins view model replaced (0x80) and full invalidate (0x200). Either one means every
     * observable field may now be a different object and must be registered again.
     */
    private static final long ALL = 0x280L;
    @NonNull
    private final ProgressBar mboundView4;
    /**
     * Runs on each edit to the barcode field and copies the text into viewModel.barcode. That set
     * notifies slot 1, which sets 0x2 and writes the same text back, and
     * TextViewBindingAdapter.setText skips the write when the text is unchanged.
     */
    private final InverseBindingListener barcodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            if (viewModel != null && viewModel.barcode != null) {
                viewModel.barcode.set(TextViewBindingAdapter.getTextString(barcode));
            }
        }
    };
    private final InverseBindingListener pinandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TicketVoucherEntryViewModelImpl viewModel = mViewModel;
            if (viewModel != null && viewModel.pin != null) {
                viewModel.pin.set(TextViewBindingAdapter.getTextString(pin));
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ViewTicketVoucherEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ViewTicketVoucherEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots, matching the ids 0 to 6 used by updateRegistration and observe
        // below.
        super(bindingComponent, root, 7, (EditText) bindings[1], (Button) bindings[3], (RecyclerView) bindings[6], (EditText) bindings[2], (Button) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.barcode.setTag(null);
        this.pin.setTag(null);
        this.incrementButton.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((TicketVoucherEntryViewModelImpl) variable);
        } else if (BR.progressBarEnabled == variableId) {
            setProgressBarEnabled((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TicketVoucherEntryViewModelImpl viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setProgressBarEnabled(boolean progressBarEnabled) {
        this.mProgressBarEnabled = progressBarEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.progressBarEnabled);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        if (localFieldId == 0) {
            // On the view model itself, a whole-object change rebinds everything (0x80), an
            // addButtonEnabled change sets only 0x1, and any other property is ignored. For the
            // other slots only whole-object changes count. Example: a pin change in slot 2 gives
            // 1L << 2 = 0x4, so only the pin text is rebound.
            flag = fieldId == BR._all ? 0x80L : fieldId == BR.addButtonEnabled ? 0x1L : 0;
        } else {
            flag = fieldId == BR._all ? 1L << localFieldId : 0;
        }
        if (flag == 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketVoucherEntryViewModelImpl viewModel = mViewModel;
        if ((dirtyFlags & ALL) != 0) {
            // Slot 0 watches the view model so its addButtonEnabled and whole-object notifications
            // reach onFieldChange. Registering null drops the previous view model's listener.
            updateRegistration(0, viewModel);
        }
        if ((dirtyFlags & (0x2L | ALL)) != 0) {
            // observe registers the field before reading it, so the slot always tracks the field
            // object the current view model holds. A null view model clears the text.
            TextViewBindingAdapter.setText(this.barcode, observe(1, viewModel != null ? viewModel.barcode : null));
        }
        if ((dirtyFlags & (0x4L | ALL)) != 0) {
            TextViewBindingAdapter.setText(this.pin, observe(2, viewModel != null ? viewModel.pin : null));
        }
        if ((dirtyFlags & (0x8L | ALL)) != 0) {
            this.barcode.setError(observe(3, viewModel != null ? viewModel.barcodeError : null));
        }
        if ((dirtyFlags & (0x10L | ALL)) != 0) {
            this.pin.setError(observe(4, viewModel != null ? viewModel.pinError : null));
        }
        if ((dirtyFlags & (0x20L | ALL)) != 0) {
            // A missing view model or field reads as false and hides the add button; the pin field
            // below is handled the same way.
            this.incrementButton.setVisibility(observe(5, viewModel != null ? viewModel.showAddButton : null) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (0x40L | ALL)) != 0) {
            this.pin.setVisibility(observe(6, viewModel != null ? viewModel.isVoucherPinRequired : null) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (0x1L | ALL)) != 0) {
            // addButtonEnabled has no slot of its own. It is refreshed from the view model's own
            // notification (0x1) or on ALL.
            this.incrementButton.setEnabled(viewModel != null && viewModel.getAddButtonEnabled());
        }
        // 0x300 is progressBarEnabled set or full invalidate. The flag is a plain field, so it
        // changes only through setProgressBarEnabled.
        if ((dirtyFlags & 0x300L) != 0) {
            this.mboundView4.setVisibility(mProgressBarEnabled ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The watchers are attached once, at full invalidate. They read mViewModel on every
            // edit, so they keep feeding whichever view model is current.
            TextViewBindingAdapter.setTextWatcher(this.barcode, null, null, null, barcodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.pin, null, null, null, pinandroidTextAttrChanged);
        }
    }

    /**
     * Shared by the text and error rows: registering null unregisters the slot, and a missing
     * field reads as null.
     */
    private String observe(int localFieldId, @Nullable ObservableField<String> field) {
        updateRegistration(localFieldId, field);
        return field != null ? field.get() : null;
    }

    /**
     * A missing view model or field counts as false.
     */
    private boolean observe(int localFieldId, @Nullable ObservableBoolean field) {
        updateRegistration(localFieldId, field);
        return field != null && field.get();
    }
}
