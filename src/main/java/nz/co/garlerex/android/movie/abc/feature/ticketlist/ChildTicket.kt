package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * One ticket inside a package ticket type.
 */
class ChildTicket(val ticketTypeCode: String = "")
