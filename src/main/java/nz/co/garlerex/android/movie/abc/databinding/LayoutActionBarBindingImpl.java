/*
 * Concrete binding for the action-bar include. The constructor takes the toolbar from the
 * id-to-slot table, tags the root so the binding can be found from the view, and marks itself
 * dirty. The layout has no variables or observed fields, so a rebind only clears that flag and
 * touches no views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.widget.Toolbar;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Views: 0 the root, 1 the toolbar (found by id). There is nothing to bind.
 */
public class LayoutActionBarBindingImpl extends LayoutActionBarBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the toolbar into bindings[1], the slot the constructor casts.
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with the single
     * full-invalidate bit.
     */
    private long mDirtyFlags = -1L;

    public LayoutActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LayoutActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // No variable id is accepted, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
