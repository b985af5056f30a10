/*
 * Holds one immutable row of added third-party tickets: a card member string, a price total string
 * and the ticket. It does not override hashCode, so the adapter's item ids are identity hashes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;

public class ThirdPartyTicketModel {

    private final String cardMember;
    private final String priceTotal;
    private final Ticket ticket;

    public ThirdPartyTicketModel(final String cardMember, final String priceTotal, final Ticket ticket) {
        this.cardMember = cardMember;
        this.priceTotal = priceTotal;
        this.ticket = ticket;
    }

    public String getCardMember() {
        return cardMember;
    }

    public String getPriceTotal() {
        return priceTotal;
    }

    public Ticket getTicket() {
        return ticket;
    }
}
