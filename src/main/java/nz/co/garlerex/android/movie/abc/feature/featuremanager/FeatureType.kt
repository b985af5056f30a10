/*
 * Pairs each managed feature with its string label. Code holding only a label must match it
 * against these labels, because the constant names differ from them.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager

/**
 * Definition of the feature types that we need to manage
 */
enum class FeatureType(val label: String) {
    GET_HELP("Connect.Mobile.GetHelp"),
    BOOKING_FEE_OVERRIDE("Connect.Mobile.Order.BookingFeeOverride"),
    /**
     * The constant name and the label differ in wording here.
     */
    SOCIAL_SIGN_ON("Connect.Loyalty.JwtAuthentication"),
    RECOMMENDATIONS_CONCESSIONS("Connect.Mobile.Recommendations.Concessions"),
    RECOMMENDATIONS_FILMS("Connect.Mobile.Recommendations.Films"),
    RECOMMENDATIONS_CINEMAS("Connect.Mobile.Recommendations.Cinemas"),
    PAYMENT_METHODS("Connect.Mobile.PaymentMethods"),
    AUTHENTICATION_V2("Connect.Mobile.ConnectJwtAuthenticationFallback")
}
