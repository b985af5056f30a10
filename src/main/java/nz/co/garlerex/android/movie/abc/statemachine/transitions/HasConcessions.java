/*
 * A transition whose answer comes wholly from ConcessionsService. It asks whether the cinema held
 * in the order state has concessions and hands back that same promise, so its resolve, reject and
 * progress are the service's own.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import org.jdeferred.Promise;

import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTabItemMapper;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;

/**
 * Allowed when the order's cinema sells concessions.
 */
public class HasConcessions implements Transition {

    private final ConcessionsService mConcessionsService;
    private final OrderState mOrderState;
    private final ConcessionTabItemMapper mTabItemMapper;

    public HasConcessions(ConcessionsService concessionsService, OrderState orderState, ConcessionTabItemMapper tabItemMapper) {
        mConcessionsService = concessionsService;
        mOrderState = orderState;
        mTabItemMapper = tabItemMapper;
    }

    @Override
    public Promise<Boolean, String, Progress> isAllowed() {
        // The cinema id is read on each call rather than at construction, so a cinema set later in
        // the order state is the one asked about.
        return mConcessionsService.hasConcessions(mOrderState.getCinemaId());
    }
}
