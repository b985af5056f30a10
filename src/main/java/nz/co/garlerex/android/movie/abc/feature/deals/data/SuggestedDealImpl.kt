/*
 * Wraps a DealApiModel as a mutable SuggestedDeal. The constructor copies every field out of the
 * model, and toApiModel builds a new model from the current field values, so edits made after
 * construction appear in its result.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealApiModel

class SuggestedDealImpl(entity: DealApiModel) : SuggestedDeal {
    override var id: String? = null
    override var dealDescription: String? = null
    override var isSeasonPass: Boolean = false
    override var isTicketUpgrade: Boolean = false
    override var requiresLoyalty: Boolean = false
    override var requiresVoucher: Boolean = false
    override var limitPerOrder: Int? = null
    override var excludesExistingDeals: Boolean = false
    override var excludesExistingDealsAvailable: Int? = null

    /**
     * The API model's description becomes dealDescription, and every other field keeps its name.
     */
    init {
        this.id = entity.id
        dealDescription = entity.description
        isSeasonPass = entity.isSeasonPass
        isTicketUpgrade = entity.isTicketUpgrade
        requiresLoyalty = entity.requiresLoyalty
        requiresVoucher = entity.requiresVoucher
        limitPerOrder = entity.limitPerOrder
        excludesExistingDeals = entity.excludesExistingDeals
        excludesExistingDealsAvailable = entity.excludesExistingDealsAvailable
    }

    override fun toApiModel(): DealApiModel {
        // The arguments are positional, so their order must match the DealApiModel constructor
        // parameters.
        return DealApiModel(id, dealDescription, isSeasonPass, isTicketUpgrade, requiresLoyalty, requiresVoucher, limitPerOrder, excludesExistingDeals, excludesExistingDealsAvailable)
    }
}
