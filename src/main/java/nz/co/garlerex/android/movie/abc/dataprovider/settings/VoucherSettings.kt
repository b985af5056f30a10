/*
 * Reads voucher flags and length limits from VistaSettings on each access; a missing or
 * non-numeric limit gives 0, which the property comments treat as no limit.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Voucher entry on the ticket screen.
 */
class VoucherSettings {

    /**
     * False unless the value is "true".
     */
    val isVouchersEnabled: Boolean
        get() = VistaSettings.value("vouchers_enabled").toBoolean()

    val isVoucherPinRequired: Boolean
        get() = VistaSettings.value("voucher_pin_required").toBoolean()

    /** 0 or less: no limit. */
    val voucherMaxLength: Int
        get() = VistaSettings.value("voucher_max_length")?.toIntOrNull() ?: 0

    /** 0 or less: no limit. */
    val voucherPinMaxLength: Int
        get() = VistaSettings.value("voucher_pin_max_length")?.toIntOrNull() ?: 0
}
