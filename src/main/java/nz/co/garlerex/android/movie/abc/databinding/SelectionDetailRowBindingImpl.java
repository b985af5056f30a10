/*
 * Shows up to three text lines of a selection row from observable fields on the detail view model.
 * Each field sits in its own observed slot, and a change in one slot sets only its bit, so
 * executeBindings rewrites just that line. A new view model or a full invalidate rewrites all
 * three. bindLine re-registers the slot, copies the text and hides the line when its value is
 * null.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel;

/**
 * Views: 0 the root, 1 title, 2 primary, 3 secondary, 4 additional (found by id; nothing feeds it). A
 * line whose value is null is gone. Observed slots: 0 title, 1 primaryDetail, 2 secondaryDetail.
 * Dirty bits: 0x1, 0x2, 0x4 those fields changed, 0x8 viewModel replaced, 0x10 full invalidate.
 */
public class SelectionDetailRowBindingImpl extends SelectionDetailRowBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only additional is mapped by id; the other views are found by binding tag.
        sViewsWithIds.put(R.id.additional, 4);
    }
    private long mDirtyFlags = -1L;

    public SelectionDetailRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SelectionDetailRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base constructor's parameter order: 4 additional, 2
        // primary, 3 secondary, 1 title. A count of 3 reserves the three observed slots.
        super(bindingComponent, root, 3, (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.primary.setTag(null);
        this.secondary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((IDetailRowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IDetailRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object notifications for slots 0 to 2; slot 1 (primaryDetail), for
        // example, sets bit 1L << 1 = 0x2.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 2) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IDetailRowViewModel viewModel = mViewModel;
        // 0x19 = full invalidate 0x10 + new view model 0x8 + title change 0x1; the masks 0x1a and
        // 0x1c below use 0x2 and 0x4 instead for the other two lines.
        if ((dirtyFlags & 0x19L) != 0) {
            bindLine(0, viewModel != null ? viewModel.getTitle() : null, this.title);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            bindLine(1, viewModel != null ? viewModel.getPrimaryDetail() : null, this.primary);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            bindLine(2, viewModel != null ? viewModel.getSecondaryDetail() : null, this.secondary);
        }
    }

    private void bindLine(int localFieldId, @Nullable ObservableField<String> field, TextView view) {
        // Replaces whatever the slot observed before, so an old view model's field no longer
        // triggers rebinds; a null field just unregisters.
        updateRegistration(localFieldId, field);
        String value = field != null ? field.get() : null;
        TextViewBindingAdapter.setText(view, value);
        // Only a null value hides the line, so with a null view model all three lines are gone.
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
    }
}
