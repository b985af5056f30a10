/*
 * mapBindings walks the inflated tree into an array, and the constructor hands the include's
 * binding to the base class. With no variables and no observed fields, the only dirty bit is the
 * initial one. Invalidation, pending checks, the lifecycle owner and execution are all passed on
 * to the action bar binding, which keeps its own state.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Views: 0 the root, 1 the included action bar. The action bar keeps its own dirty flags; this
 * binding hands its invalidations and executions on.
 */
public class FragmentLoyaltyRewardsBindingImpl extends FragmentLoyaltyRewardsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root, index 0, holds one include, layout_action_bar, whose binding is placed in
        // array slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_action_bar"}, new int[] {1}, new int[] {R.layout.layout_action_bar});
    }
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentLoyaltyRewardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of tracked views and must match the size given to sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private FragmentLoyaltyRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutActionBarBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty and schedules the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        actionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding still has its initial bit or the action bar binding has work of
        // its own.
        return actionBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id, BR._all included, is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        actionBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observed field can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flag is cleared under the lock, and the include's bindings then run outside it.
        executeBindingsOn(actionBar);
    }
}
