/*
 * Concrete binding for the payment wizard layout: it finds the screen's views once, binds no
 * values of its own, and forwards rebind, pending-work and lifecycle calls to the included badge
 * binding. Dirty bit 0x2 marks a full refresh and bit 0x1 a whole-object change reported for the
 * badge as local field 0. executeBindings clears both bits and then runs the badge's pending
 * bindings.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.BR;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.CustomerDetailsView;
import nz.co.garlerex.android.movie.abc.ui.views.ClickableCheckBox;

public class FragmentWizardPaymentBindingImpl extends FragmentWizardPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots for the located views; slot 0 is the root, which includes the badge layout
        // into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_badge"},
            new int[] {1},
            new int[] {2131493116});
        // Views found by id go into slots 2 through 8, which the private constructor casts to the
        // typed fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296852, 2);
        sViewsWithIds.put(2131296586, 3);
        sViewsWithIds.put(2131297224, 4);
        sViewsWithIds.put(2131297225, 5);
        sViewsWithIds.put(2131296850, 6);
        sViewsWithIds.put(2131296853, 7);
        sViewsWithIds.put(2131296854, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentWizardPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentWizardPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, with the badge binding as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (LayoutBadgeBinding) bindings[1]
            , (CustomerDetailsView) bindings[3]
            , (LinearLayout) bindings[6]
            , (ScrollView) bindings[2]
            , (FrameLayout) bindings[7]
            , (ClickableCheckBox) bindings[8]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker that mapBindings used to locate it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh on this binding also invalidates the badge, so both rebind on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the badge counts as pending here, because this binding runs the badge's
        // pass.
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the badge observe lifecycle-aware data with the same owner.
        badge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((LayoutBadgeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadge(LayoutBadgeBinding Badge, int fieldId) {
        // BR._all means the whole object changed. Any other property id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the badge runs, so a change that arrives during its pass
            // marks this binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(badge);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badge
        flag 1 (0x2L): null
    flag mapping end*/
}
