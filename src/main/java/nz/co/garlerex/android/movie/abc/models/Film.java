/*
 * Holds a film's Id and Title; getTitle returns Title unchanged.
 */
package nz.co.garlerex.android.movie.abc.models;

/**
 * A film, as the data API gives it.
 */
public class Film {
    public String Id;
    public String Title;

    public String getTitle() {
        return Title;
    }
}
