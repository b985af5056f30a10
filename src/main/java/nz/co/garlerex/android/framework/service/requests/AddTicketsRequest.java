/*
 * Holds the fields of an add-tickets call: the cinema, ticketing session and user session pick the
 * order, TicketTypes holds the lines, and the booleans choose what the reply carries and how seats
 * are handled.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketTypeRequest;

/**
 * Adds tickets (normal ones, or a voucher by its barcode) to the user session's order.
 */
public class AddTicketsRequest extends ClientRequest {
    public String CinemaId;
    public String SessionId;
    public String UserSessionId;
    public TicketTypeRequest[] TicketTypes;
    public boolean ReturnOrder;
    public boolean ReturnSeatData;
    public boolean ExcludeAreasWithoutTickets;
    public boolean IncludeAllSeatPriorities;
    public boolean IncludeSeatNumbers;
    public boolean ProcessOrderValue;
    public boolean SkipAutoAllocation;
    public boolean UserSelectedSeatingSupported;
}
