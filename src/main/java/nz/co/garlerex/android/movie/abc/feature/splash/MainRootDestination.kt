/*
 * Extension predicate that reports whether a root destination is one of seven final destinations,
 * so every other destination gives false.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

/**
 * The == checks match four single values, while the is checks match any instance of the three
 * subtype cases, whatever data that instance holds.
 */
fun MainRootDestination.isFinalDestination() =
    this == MainRootDestination.HomePage ||
    this == MainRootDestination.LoyaltyDetails ||
    this == MainRootDestination.CinemaList ||
    this is MainRootDestination.BookingDetailsPage ||
    this is MainRootDestination.InviteFriendTicketList ||
    this is MainRootDestination.LoyaltyMessageDetails ||
    this == MainRootDestination.MovieList
