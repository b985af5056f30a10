/*
 * One entry of Order.Sessions; Tickets holds that session's ticket lines.
 */
package unnamed;

/**
 * One session of an order, with its tickets.
 */
public class Session {
    public Ticket[] Tickets;
}
