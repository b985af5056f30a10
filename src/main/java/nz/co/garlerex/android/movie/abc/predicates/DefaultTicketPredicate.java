package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter.TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

import com.google.common.base.Predicate;
import unnamed.TicketCategory;

/**
 * Keeps every ticket type except vouchers. Throws if the item's type is null.
 */
public class DefaultTicketPredicate implements Predicate<TicketListAdapterItem> {
    @Override
    public boolean apply(TicketListAdapterItem t) {

        TicketType type = t.type;

        return type.getTicketCategory() != TicketCategory.VOUCHER;
    }
}
