/*
 * ApprovedPriceInCents is a boxed Integer, so it can hold null, unlike a primitive int.
 */
package nz.co.garlerex.android.framework.service.responses;

/**
 * One member card the server approved, with the price it approved.
 */
public class MemberTicketApproval {
    public String CardNumber;
    public String TicketTypeCode;
    public Integer ApprovedPriceInCents;
}
