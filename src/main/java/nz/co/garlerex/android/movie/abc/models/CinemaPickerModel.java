/*
 * Holds one cinema picker entry (site group, cinema and favourite flag) and defines the picker's
 * sort order. Favourites come first and are ordered only by cinema name. Other entries are grouped
 * by site group name, with entries that lack a site group name placed last, and are then ordered
 * by cinema name.
 */
package nz.co.garlerex.android.movie.abc.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

import unnamed.Logger;

public class CinemaPickerModel implements Comparable<CinemaPickerModel> {

    public SiteGroupEntity siteGroup;
    public Cinema cinema;
    public boolean isFavourite;

    @Override
    public String toString() {
        return String.format(
                Locale.ENGLISH,
                "CinemaPickerModel [site: %s, cinema: %s, favourite: %s]",
                siteGroup == null ? null : siteGroup.getName(),
                cinema == null ? null : cinema.getName(),
                isFavourite
        );
    }

    /**
     * sort order
     *
     * 1. favourites
     * 2. site group names
     * 3. cinema names
     */
    @Override
    public int compareTo(@NonNull CinemaPickerModel another) {
        // -1 puts this favourite ahead of a non-favourite; two favourites skip the site group
        // step.
        int result = isFavourite == another.isFavourite ? 0 : isFavourite ? -1 : 1;
        if (result == 0 && !isFavourite) {

            // A missing site group counts as an empty name, as a missing cinema does below.
            final String currentSiteName = siteGroup == null ? "" : siteGroup.getName();
            final String anotherSiteName = another.siteGroup == null ? "" : another.siteGroup.getName();
            result = currentSiteName.compareTo(anotherSiteName);

            if (result != 0) {
                // A plain comparison would put an empty name first, and this reverses it. For
                // example, "" against "North" becomes 1, so the entry without a site group sorts
                // after.
                if (TextUtils.isEmpty(currentSiteName)) {
                    result = 1;
                } else if (TextUtils.isEmpty(anotherSiteName)) {
                    result = -1;
                }
            }
        }
        if (result == 0) {
            final String currentCinemaName = cinema == null ? "" : cinema.getName();
            final String anotherCinemaName = another.cinema == null ? "" : another.cinema.getName();
            result = currentCinemaName.compareTo(anotherCinemaName);
        }

        // Every comparison is logged with both entries' toString output.
        Logger.log("Comparing %s with %s and result is %d", this, another, result);
        return result;
    }
}
