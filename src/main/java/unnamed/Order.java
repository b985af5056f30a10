/*
 * An order nests an array of Session, each holding its own Ticket array.
 */
package unnamed;

/**
 * An order as the ticketing API returns it: its tickets, per session.
 */
public class Order {
    public Session[] Sessions;
}
