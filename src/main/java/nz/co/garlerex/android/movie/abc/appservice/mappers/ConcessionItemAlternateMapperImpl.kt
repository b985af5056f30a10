/*
 * Builds a ConcessionItemAlternate from its API entity by copying the scalar fields one by one.
 * Nested parent items and the discount are passed to injected mappers. This mapper and
 * ConcessionPackageChildItemMapperImpl call each other, so mapping recurses through parent package
 * child items and their alternates.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemAlternate
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity

internal class ConcessionItemAlternateMapperImpl @Inject constructor(
    private val concessionItemMapper: ConcessionItemMapper,
    private val concessionPackageChildItemMapper: ConcessionPackageChildItemMapper,
    private val concessionDiscountMapper: ConcessionDiscountMapper) : ConcessionItemAlternateMapper {

    override fun map(item: ConcessionItemAlternateEntity): ConcessionItemAlternate {
        val mapped = ConcessionItemAlternate()
        mapped.Id = item.id
        mapped.HeadOfficeItemCode = item.headOfficeItemCode
        mapped.Description = item.description
        mapped.DescriptionAlt = item.descriptionAlt
        mapped.ExtendedDescription = item.extendedDescription
        mapped.ExtendedDescriptionAlt = item.extendedDescriptionAlt
        mapped.PriceInCents = item.priceInCents
        // A null parent sale item stays null; only a present one goes through
        // concessionItemMapper.
        mapped.ParentSaleItem = item.parentSaleItem?.let { concessionItemMapper.map(it) }
        // This hands the parent back to the package child item mapper, which maps its own
        // alternate items through this interface again.
        mapped.ParentPackageChildItem = item.parentPackageChildItem?.let { concessionPackageChildItemMapper.map(it) }
        mapped.RecognitionId = item.recognitionId
        mapped.RecognitionPointsCost = item.recognitionPointsCost
        mapped.LoyaltyDiscountCode = item.loyaltyDiscountCode
        mapped.RecognitionExpiryDate = item.recognitionExpiryDate
        mapped.RecognitionMaxQuantity = item.recognitionMaxQuantity
        mapped.RecognitionSequenceNumber = item.recognitionSequenceNumber
        mapped.RedeemableType = item.redeemableType
        // Only the first available discount is kept. When hasDiscount is true, discountsAvailable
        // must be non-null and non-empty, or the !! or index 0 throws.
        mapped.DiscountAvailable = if (item.hasDiscount) concessionDiscountMapper.map(item.discountsAvailable!![0]) else null

        return mapped
    }
}
