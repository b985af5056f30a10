/*
 * Declares the read-write fields of a suggested deal and a conversion back to the API deal model.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealApiModel

interface SuggestedDeal {
    var dealDescription: String?
    var excludesExistingDeals: Boolean
    var excludesExistingDealsAvailable: Int?
    var id: String?
    var isSeasonPass: Boolean
    var isTicketUpgrade: Boolean
    var limitPerOrder: Int?
    var requiresLoyalty: Boolean
    var requiresVoucher: Boolean

    fun toApiModel(): DealApiModel
}
