/*
 * PriceInCents is whole cents, so 500 means 5.00; the codes are plain strings.
 */
package unnamed;

/**
 * A ticket type a voucher barcode can be redeemed for, as the data API returns it.
 */
public class BarcodeTicket {
    public String TicketTypeCode;
    public String AreaCategoryCode;
    public String Description;
    public long PriceInCents;
}
