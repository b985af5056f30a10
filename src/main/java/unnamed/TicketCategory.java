/*
 * Ordinals follow declaration order, from 0 for NORMAL to 3 for THIRD_PARTY_MEMBER_TICKETS.
 */
package unnamed;

/**
 * The kind of a ticket type.
 */
public enum TicketCategory {
    NORMAL,
    VOUCHER,
    LOYALTY,
    THIRD_PARTY_MEMBER_TICKETS
}
