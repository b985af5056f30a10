package nz.co.garlerex.android.movie.abc.comparators;

/**
 * Gives the comparators that lists sort by; the ticket step injects it but sorts by display order
 * itself.
 */
public interface IComparatorFactory {
}
