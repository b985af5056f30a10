/*
 * Guava predicate keeping sessions whose delivery end time, falling back to end time when null, is
 * still in the future.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;

import com.google.common.base.Predicate;

public class SessionDeliveryEndTimePredicate implements Predicate<Session> {
    @Override
    public boolean apply(final Session input) {
        DateTime deliveryEndTime = input.getDeliveryEndTime();
        if (deliveryEndTime == null) {
            deliveryEndTime = input.getEndTime();
        }

        // If both times are null, the session is rejected.
        return deliveryEndTime != null && deliveryEndTime.isAfterNow();
    }
}
