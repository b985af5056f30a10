/*
 * Abstract binding that exposes the included badge binding and the FrameLayout that holds the
 * ticket list. It has no inflate method of its own, so it is built from an already inflated root.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_wizard_ticket_select layout: the order timer badge above the ticket list
 * container. No variables.
 */
public abstract class FragmentWizardTicketSelectBinding extends ViewDataBinding {
    @NonNull
    public final LayoutBadgeBinding badge;
    @NonNull
    public final FrameLayout ticketListContainer;

    protected FragmentWizardTicketSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBadgeBinding badge, FrameLayout ticketListContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        // Only the badge is registered as contained, so its rebind requests go through this
        // binding. The container is a plain view and needs no such step.
        setContainedBinding(this.badge);
        this.ticketListContainer = ticketListContainer;
    }
}
