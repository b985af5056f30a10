package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * Payment settings.
 */
class PaymentSettings {

    val currencySymbol: String?
        get() = VistaSettings.value("currency_symbol")
}
