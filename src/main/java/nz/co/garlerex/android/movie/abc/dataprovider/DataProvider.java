package nz.co.garlerex.android.movie.abc.dataprovider;

/**
 * The app's data source for lists; the ticket list injects it but loads its tickets through
 * TicketTypeRepository.
 */
public class DataProvider {
}
