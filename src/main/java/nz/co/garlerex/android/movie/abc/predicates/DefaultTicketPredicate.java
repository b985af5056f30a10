package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.adapters.TicketListAdapter$TicketListAdapterItem;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

import unnamed.csw;
import unnamed.fzx;

/**
 * Keeps every ticket type except vouchers. Throws if the item's type is null.
 */
public class DefaultTicketPredicate implements csw<TicketListAdapter$TicketListAdapterItem> {
    @Override
    public boolean apply(TicketListAdapter$TicketListAdapterItem t) {

        TicketType type = t.type;

        return type.getTicketCategory() != fzx.VOUCHER;
    }
}
