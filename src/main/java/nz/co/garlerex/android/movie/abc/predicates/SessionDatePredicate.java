/*
 * Guava predicate that keeps sessions whose showtime lies in the half-open range from start
 * (inclusive) to end (exclusive); when either bound is null it rejects every session.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import org.joda.time.ReadableInstant;

import com.google.common.base.Predicate;

public class SessionDatePredicate implements Predicate<Session> {

    private final ReadableInstant startDate;
    private final ReadableInstant endDate;

    public SessionDatePredicate(final ReadableInstant startDate, final ReadableInstant endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public boolean apply(final Session item) {
        boolean validDateRange = startDate != null && endDate != null;

        if (!validDateRange) {
            return false;
        }

        DateTime showtime = item.getShowtime();
        boolean isEqual = showtime.isEqual(startDate);
        boolean isAfter = showtime.isAfter(startDate);
        boolean isBefore = showtime.isBefore(endDate);

        // Start is inclusive and end exclusive: with bounds 18:00 and 21:00, a showtime of 18:00
        // passes and one of 21:00 fails.
        return (isEqual || isAfter) && isBefore;
    }
}
