/*
 * Both id arrays refer to tickets of the one session named by SessionId.
 */
package unnamed;

/**
 * Tickets to take out of one session of an order.
 */
public class TicketRemoval {
    public String[] Tickets;
    public String SessionId;
    public String[] PackageTicketIds;
}
