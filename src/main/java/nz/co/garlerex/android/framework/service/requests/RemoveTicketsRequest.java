/*
 * Holds the user session, the removals to apply, and whether the reply should carry the order
 * back.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketRemoval;

/**
 * Removes tickets from the user session's order.
 */
public class RemoveTicketsRequest extends ClientRequest {
    public String UserSessionId;
    public TicketRemoval[] TicketRemovals;
    public boolean ReturnOrder;
}
