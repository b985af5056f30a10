/*
 * Decides synchronously from the order state and a global setting, then wraps the answer in an
 * already-resolved promise so it fits the Transition contract.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

/**
 * Allowed when seats are chosen for the order's session (the setting seat_selection_enabled).
 */
public class UseSeatSelectionTransition implements Transition {

    private final OrderState mOrderState;
    private final SeatingData mSeatingData;

    public UseSeatSelectionTransition(OrderState orderState, SeatingData seatingData) {
        mOrderState = orderState;
        mSeatingData = seatingData;
    }

    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        // Both a session id and the setting text "true" in any case are needed.
        // Boolean.parseBoolean gives false for a null or any other value, e.g. "yes", so seat
        // selection stays off then.
        boolean seats = mOrderState.getTicketingSessionId() != null
                && Boolean.parseBoolean(VistaSettings.INSTANCE.value("seat_selection_enabled"));
        // Never rejects and reports no progress.
        return new DeferredObject<Boolean, String, Progress>().resolve(seats);
    }
}
