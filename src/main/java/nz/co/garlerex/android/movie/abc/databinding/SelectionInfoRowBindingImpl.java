/*
 * Keeps an info row's icon and title in sync with observable fields on its view model and forwards
 * row taps. Title and icon each own an observed slot, so a change to one redraws only that view. A
 * new view model or a full invalidate redraws both. The click listener is attached only on a full
 * invalidate, because the tap handler looks up the view model when the tap happens.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.feature.selection.IInfoRowViewModel;
import nz.co.garlerex.android.movie.abc.generated.callback.OnClickListener;

/**
 * Views: 0 the row (click taps the view model), 1 icon, 2 title. Observed slots: 0 title, 1 icon.
 * Dirty bits: 0x1 title, 0x2 icon, 0x4 viewModel replaced, 0x8 full invalidate.
 */
public class SelectionInfoRowBindingImpl extends SelectionInfoRowBinding implements OnClickListener.Listener {
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public SelectionInfoRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by binding tag, with no include or id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SelectionInfoRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2);
        // The row is also the root, so it is both tagged as the root and bound for clicks.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((IInfoRowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IInfoRowViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Rejects partial property notifications and slots outside 0..1; slot 1 sets bit 1L << 1 =
        // 0x2, the icon bit.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IInfoRowViewModel viewModel = mViewModel;
        // 0xd = full invalidate 0x8 + new view model 0x4 + title 0x1. A null view model or title
        // passes null text, which clears the label.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Moves the slot-0 listener to the current title field, so the previous view model's
            // title stops triggering rebinds.
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(this.mboundView2, title != null ? title.get() : null);
        }
        // 0xe shares the full-invalidate and view-model bits with the title mask and adds the icon
        // bit 0x2; a null icon clears the image.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<Drawable> icon = viewModel != null ? viewModel.getIcon() : null;
            updateRegistration(1, icon);
            this.mboundView1.setImageDrawable(icon != null ? icon.get() : null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set once, since onTap is resolved through mViewModel at tap time; swapping view
            // models needs no new listener.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no view model set, a tap is ignored.
        IInfoRowViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onTap();
        }
    }
}
