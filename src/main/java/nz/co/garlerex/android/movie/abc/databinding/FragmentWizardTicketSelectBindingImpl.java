/*
 * mapBindings fills a three-slot array, from the include declaration and from a view id, and the
 * constructor passes both entries to the base class. The binding has no variables or observed
 * fields, so its one dirty bit only marks the first pass. Invalidation, pending checks, the
 * lifecycle owner and execution are passed on to the badge binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Views: 0 the root, 1 the included badge, 2 the ticket list container (found by id). The badge keeps
 * its own dirty flags; this binding hands its invalidations and executions on.
 */
public class FragmentWizardTicketSelectBindingImpl extends FragmentWizardTicketSelectBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, index 0, holds one include, layout_badge, whose binding goes in array slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_badge"}, new int[] {1}, new int[] {R.layout.layout_badge});
        sViewsWithIds = new SparseIntArray();
        // The view with id ticket_list_container is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.ticket_list_container, 2);
    }
    /**
     * Starts with all bits set, so the binding is pending until invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentWizardTicketSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 covers the root, the badge and the container, matching the size given to
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentWizardTicketSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutBadgeBinding) bindings[1], (FrameLayout) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty, the badge included, and schedules the first execution.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidates the badge too, because it keeps its own dirty flags and would otherwise not
        // redraw.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding still has its initial bit or the badge has work of its own.
        return badge.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables, so every id is refused with false.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the badge's own observers follow the same lifecycle.
        badge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag under the lock and runs the badge's bindings outside it.
            mDirtyFlags = 0;
        }
        executeBindingsOn(badge);
    }
}
