/*
 * Shows one saved card from an IThirdPartySavedCardViewBinding: its number, an optional validation
 * message and an approved mark, with a tap on the row calling select(). Nothing inside the view
 * binding is observed. The row therefore refreshes only when a new view binding is set or
 * everything is invalidated, and a change within the same object needs a fresh setViewBinding
 * call.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.IThirdPartySavedCardViewBinding;

/**
 * Views: 0 the row (click selects), 1 card number, 2 validation message (gone when empty), 3 the
 * approved mark (shown only when the card was validated). Dirty bits: 0x1 viewBinding replaced, 0x2
 * full invalidate.
 */
public class ThirdPartySavedCardBindingImpl extends ThirdPartySavedCardBinding implements OnClickListener.Listener {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ThirdPartySavedCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ThirdPartySavedCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange has nothing to report and always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        // Sets the full-invalidate bit so the first pass attaches the row's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (BR.viewBinding == variableId) {
            setViewBinding((IThirdPartySavedCardViewBinding) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewBinding(@Nullable IThirdPartySavedCardViewBinding viewBinding) {
        this.mViewBinding = viewBinding;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewBinding);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IThirdPartySavedCardViewBinding viewBinding = mViewBinding;
        String cardNumber = null;
        String validationMessage = null;
        Boolean hasBeenValidated = null;
        // 0x3 covers both bits. With a null view binding the three values stay null, which blanks
        // both texts and hides the message and the mark.
        if ((dirtyFlags & 0x3L) != 0 && viewBinding != null) {
            cardNumber = viewBinding.getCardNumber();
            validationMessage = viewBinding.getValidationMessage();
            hasBeenValidated = viewBinding.getHasBeenValidated();
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on full invalidate. The callback looks up mViewBinding when tapped, so
            // it follows later replacements.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, cardNumber);
            TextViewBindingAdapter.setText(this.mboundView2, validationMessage);
            // A null or empty message collapses the view: "" gives GONE, while "Expired" gives
            // VISIBLE.
            this.mboundView2.setVisibility(TextUtils.isEmpty(validationMessage) ? View.GONE : View.VISIBLE);
            // safeUnbox turns a null Boolean into false, so an unknown validation state hides the
            // mark.
            this.mboundView3.setVisibility(safeUnbox(hasBeenValidated) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        IThirdPartySavedCardViewBinding viewBinding = mViewBinding;
        // sourceId is not checked because only one callback, id 1, exists.
        if (viewBinding != null) {
            viewBinding.select();
        }
    }
}
