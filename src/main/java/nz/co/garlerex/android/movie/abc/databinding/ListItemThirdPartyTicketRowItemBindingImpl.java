/*
 * Keeps a third-party ticket row in step with its view model. Setting the view model or
 * invalidating marks dirty bits and requests a rebind. executeBindings then re-reads maxReached to
 * enable or disable the add button, hands the detail sub-model to the nested binding and runs that
 * child in the same pass. Because maxReached is watched in a slot, a change to it re-runs only the
 * button step.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.selection.IThirdPartyTicketSelectionRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketsView;

/**
 * Views: 0 the root, 1 the row holding the include, 2 the detail include (its variable is
 * viewModel.detailModel), 3 add button (click calls onAdd; disabled once maxReached), 4 sign-in, 5
 * the added tickets. Observed slot: 0 maxReached. Dirty bits: 0x1 maxReached, 0x2 viewModel
 * replaced, 0x4 full invalidate.
 */
public class ListItemThirdPartyTicketRowItemBindingImpl extends ListItemThirdPartyTicketRowItemBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include inside view 1 is taken from slot 2 and inflated as selection_detail_row,
        // giving the SelectionDetailRowBinding that the constructor casts.
        sIncludes.setIncludes(1, new String[] {"selection_detail_row"}, new int[] {2}, new int[] {R.layout.selection_detail_row});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signin, 4);
        sViewsWithIds.put(R.id.third_party_view, 5);
    }
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ListItemThirdPartyTicketRowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the include's parent, the include, the button and the two id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ListItemThirdPartyTicketRowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot used for maxReached.
        super(bindingComponent, root, 1, (SelectionDetailRowBinding) bindings[2], (Button) bindings[3], (TextView) bindings[4], (ThirdPartyTicketsView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        this.incrementButton.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate also invalidates the include, so both layers are rebuilt on the
            // next pass.
            mDirtyFlags = 0x4L;
        }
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
            setViewModel((IThirdPartyTicketSelectionRowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IThirdPartyTicketSelectionRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, so every maxReached change lands here and
        // sets 0x1.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        // 0x7 covers a maxReached change, a new view model and a full invalidate. A null view
        // model or null maxReached leaves the button enabled; maxReached true gives
        // setEnabled(false).
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean maxReached = viewModel != null ? viewModel.getMaxReached() : null;
            // Moves the slot-0 listener to the current view model's field, so a replaced view
            // model stops driving this row.
            updateRegistration(0, maxReached);
            this.incrementButton.setEnabled(maxReached == null || !maxReached.get());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click handler reads mViewModel at tap time, so it is attached once and needs no
            // update when the view model changes.
            this.incrementButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A maxReached change alone (0x1) does not touch the detail include.
            this.detailLayout.setViewModel(viewModel != null ? viewModel.getDetailModel() : null);
        }
        // Runs the include's pending bindings now, so the detail text updates in the same pass as
        // this row.
        executeBindingsOn(detailLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The field is read at tap time, so a tap before any view model is set does nothing.
        IThirdPartyTicketSelectionRowViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onAdd();
        }
    }
}
