/*
 * Guava predicate for the region filter on films. When the filter state lists preferred cinemas,
 * it defers to a cinema-list predicate. Otherwise it defers to a site-group predicate built from
 * the group given at construction.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.FilterState;
import nz.co.garlerex.android.movie.abc.models.SiteGroupEntity;

import com.google.common.base.Predicate;

public class FilmFilterRegionPredicate implements Predicate<Film> {

    private final FilterState mFilterState;
    private final SiteGroupEntity mSiteGroup;

    
    public FilmFilterRegionPredicate(FilterState filterState, SiteGroupEntity siteGroup){
        mFilterState = filterState;
        mSiteGroup = siteGroup;
    }

    @Override
    public boolean apply(Film f) {
        // The preferred cinema list is read again on every call and takes precedence. The site
        // group is used only when that list is empty.
        if(!mFilterState.getPreferredCinemas().isEmpty()){
            return new FilmCinemasListPredicate(mFilterState.getPreferredCinemas()).apply(f);

        }
        
        return new FilmSiteGroupPredicate(mSiteGroup).apply(f);
    }
}
