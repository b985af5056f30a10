package unnamed;

/**
 * A ticket line that redeems a voucher: its barcode, PIN and area category.
 */
public class VoucherTicket extends gac {
    public String OptionalAreaCategoryCode;
    public String OptionalBarcodePin;
}
