package nz.co.garlerex.android.movie.abc.eventbus.events;

/**
 * Posted when the loyalty member has logged out.
 */
public class LoyaltyMemberLoggedOutEvent {
}
