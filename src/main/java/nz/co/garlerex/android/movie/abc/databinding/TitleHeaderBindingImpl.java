/*
 * Fills a heading from a TitleHeaderModel: title and subtitle text, plus a censor rating that is
 * hidden when empty. The model is read once per pass and is not observed. A new value therefore
 * shows only after setModel or invalidateAll, and the constructor's invalidateAll makes the first
 * pass bind whatever model is set by then.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.feature.header.TitleHeaderModel;

/**
 * Views: 0 the root, 1 title, 2 subtitle, 3 censor rating (gone when empty). Dirty bits: 0x1 model
 * replaced, 0x2 full invalidate.
 */
public class TitleHeaderBindingImpl extends TitleHeaderBinding {
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    private long mDirtyFlags = -1L;

    public TitleHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private TitleHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange always declines.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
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
        if (BR.model == variableId) {
            setModel((TitleHeaderModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable TitleHeaderModel model) {
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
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
        TitleHeaderModel model = mModel;
        // Either bit (model replaced 0x1 or full 0x2) refreshes all three views together. With a
        // null model every text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once so the same value drives both the text and the visibility below.
            String censorRating = model != null ? model.getCensorRating() : null;
            TextViewBindingAdapter.setText(this.mboundView1, model != null ? model.getTitle() : null);
            TextViewBindingAdapter.setText(this.mboundView2, model != null ? model.getSubtitle() : null);
            TextViewBindingAdapter.setText(this.mboundView3, censorRating);
            // A null or empty rating hides the view: "M" is shown, while "" collapses it. Title
            // and subtitle stay visible even when empty.
            this.mboundView3.setVisibility(TextUtils.isEmpty(censorRating) ? View.GONE : View.VISIBLE);
        }
    }
}
