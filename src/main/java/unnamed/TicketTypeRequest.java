/*
 * Prices are whole cents. BookingFeeOverride is a boxed Integer, so it can stay null, while the
 * primitive numbers default to zero.
 */
package unnamed;

/**
 * One ticket-type line of a ticketing request.
 */
public class TicketTypeRequest {
    public String TicketTypeCode;
    public int Qty;
    public int PriceInCents;
    public Integer BookingFeeOverride;
    public int OptionalAreaCatSequence;
    public String OptionalBarcode;
    public String LoyaltyRecognitionId;
    public ThirdPartyMemberScheme ThirdPartyMemberScheme;
}
