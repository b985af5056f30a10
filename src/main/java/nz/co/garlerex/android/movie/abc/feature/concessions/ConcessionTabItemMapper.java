package nz.co.garlerex.android.movie.abc.feature.concessions;

/**
 * Maps a cinema's concessions to the tabs of the concessions step (which is not part of this
 * code); the wizard only hands it on.
 */
public class ConcessionTabItemMapper {
}
