/*
 * Contract for checking whether a quantity of a ticket type may go into the current order.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;

public interface ITicketValidationService {

    boolean isTicketSelectionValid(TicketType ticketType, int quantity);
}
