/*
 * Fills one added-ticket line from its model and routes the remove tap. The setters for the model
 * and the remove handler each set a dirty bit and request a rebind. executeBindings rewrites the
 * card member and price text only when the model was replaced or on a full invalidate. It attaches
 * the click listener only on a full invalidate. Nothing is observed, so later changes inside the
 * model do not reach the views until setModel is called again.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IOnTicketRemoveTap;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.ThirdPartyTicketModel;

/**
 * Views: 0 the root, 1 card member, 2 price, 3 remove button (click hands the model to
 * onTicketRemoveTap). Dirty bits: 0x1 model replaced, 0x2 onTicketRemoveTap replaced, 0x4 full
 * invalidate.
 */
public class ListTicketThirdPartyItemBindingImpl extends ListTicketThirdPartyItemBinding implements OnClickListener.Listener {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ListTicketThirdPartyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots and no include or id tables: every view here is found through its binding
        // tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ListTicketThirdPartyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Unknown variable ids fall through to false, so callers can tell that this layout lacks
        // the variable.
        if (BR.model == variableId) {
            setModel((ThirdPartyTicketModel) variable);
        } else if (BR.onTicketRemoveTap == variableId) {
            setOnTicketRemoveTap((IOnTicketRemoveTap) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable ThirdPartyTicketModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setOnTicketRemoveTap(@Nullable IOnTicketRemoveTap onTicketRemoveTap) {
        this.mOnTicketRemoveTap = onTicketRemoveTap;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onTicketRemoveTap);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since there is no observed slot to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThirdPartyTicketModel model = mModel;
        // 0x5 means the model was replaced or a full invalidate happened; a new onTicketRemoveTap
        // (0x2) alone rebinds no text. With a null model, both lines get null text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getCardMember() : null);
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getPriceTotal() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once, because the handler is read at tap time; replacing onTicketRemoveTap
            // needs no new listener.
            this.mboundView3.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at tap time together with mModel, so the latest pair is used; the model passed can
        // be null if only the handler was set.
        IOnTicketRemoveTap onTicketRemoveTap = mOnTicketRemoveTap;
        if (onTicketRemoveTap != null) {
            onTicketRemoveTap.remove(mModel);
        }
    }
}
