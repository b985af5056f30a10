/*
 * Pairs a selection with the version of it shown to the user, and orders such pairs alphabetically
 * by what the user sees.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import androidx.annotation.NonNull;

public class DisplaySelection implements Comparable<DisplaySelection>{

    @NonNull
    public final Selection original;

    //The selection shown to the user
    @NonNull
    public final Selection display;

    public DisplaySelection(@NonNull final Selection original, @NonNull final Selection display) {
        this.original = original;
        this.display = display;
    }

    /**
     * Used when the shown selection is the same object as the original.
     */
    public DisplaySelection(@NonNull final Selection selection) {
        this.original = selection;
        this.display = selection;
    }

    @Override
    public int compareTo(final DisplaySelection o) {
        // Ignores case, so "Popcorn" and "nachos" are compared as "popcorn" and "nachos", and
        // nachos sorts first.
        return display.getConcession().getDescription().toLowerCase().compareTo(o.display.getConcession().getDescription().toLowerCase());
    }
}
