/*
 * Hands out the user session id held by the shared OrderState, reading it on each call so a
 * reassigned id is seen at once.
 */
package nz.co.garlerex.android.movie.abc.dataprovider;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;

/**
 * The user session the server keeps this app's order under.
 */
public class UserSessionProvider {

    private final OrderState orderState;

    @Inject
    public UserSessionProvider(OrderState orderState) {
        this.orderState = orderState;
    }

    public String getStoredUserSessionId() {
        return orderState.getUserSessionId();
    }
}
