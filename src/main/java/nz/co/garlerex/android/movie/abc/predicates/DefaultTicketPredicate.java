/*
 * Guava predicate that keeps a ticket list item only when its ticket type's category is anything
 * other than voucher.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;

import com.google.common.base.Predicate;
import unnamed.TicketCategory;

public class DefaultTicketPredicate implements Predicate<TicketListAdapterItem> {
    @Override
    public boolean apply(TicketListAdapterItem input) {

        return input.type.getTicketCategory() != TicketCategory.VOUCHER;
    }
}
