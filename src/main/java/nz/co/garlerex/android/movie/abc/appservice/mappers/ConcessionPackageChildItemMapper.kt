/*
 * Declares the mapper contract that turns a ConcessionPackageChildItemEntity into a
 * ConcessionPackageChildItem.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPackageChildItem
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionPackageChildItemEntity

interface ConcessionPackageChildItemMapper : Mapper<ConcessionPackageChildItemEntity, ConcessionPackageChildItem>
