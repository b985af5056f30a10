/*
 * Callback contract through which a concession search result reports a tapped row along with its
 * concession.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

public interface ConcessionSearchResultEvents {
    void onRowTapped(PurchasableConcession concessionItem);
}
