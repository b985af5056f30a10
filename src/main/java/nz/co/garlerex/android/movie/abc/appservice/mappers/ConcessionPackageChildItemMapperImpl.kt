/*
 * Builds a ConcessionPackageChildItem from its API entity by copying its identifying, descriptive,
 * package and quantity fields. It delegates the alternate items to the injected alternate mapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPackageChildItem
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity

internal class ConcessionPackageChildItemMapperImpl @Inject constructor(
    private val concessionItemAlternateMapper: ConcessionItemAlternateMapper) : ConcessionPackageChildItemMapper {

    override fun map(item: ConcessionPackageChildItemEntity): ConcessionPackageChildItem {
        val mapped = ConcessionPackageChildItem()

        mapped.Id = item.id
        // Each alternate is mapped by ConcessionItemAlternateMapper, which may map its own parent
        // package child item back through this type. The result list becomes an array for the
        // domain field.
        mapped.AlternateItems = concessionItemAlternateMapper.mapList(item.alternateItems).toTypedArray()
        mapped.Description = item.description
        mapped.DescriptionAlt = item.descriptionAlt
        mapped.ExtendedDescription = item.extendedDescription
        mapped.ExtendedDescriptionAlt = item.extendedDescriptionAlt
        mapped.HeadOfficeItemCode = item.headOfficeItemCode
        mapped.PackageKey = item.packageKey
        mapped.Quantity = item.quantity

        return mapped
    }
}
