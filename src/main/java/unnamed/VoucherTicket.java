/*
 * Adds the voucher's PIN and area category to the inherited barcode and quantity fields.
 */
package unnamed;

/**
 * A ticket line that redeems a voucher: its barcode, PIN and area category.
 */
public class VoucherTicket extends TicketTypeRequest {
    public String OptionalAreaCategoryCode;
    public String OptionalBarcodePin;
}
