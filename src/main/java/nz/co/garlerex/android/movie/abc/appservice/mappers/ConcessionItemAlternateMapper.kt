/*
 * Declares the mapper contract that turns a ConcessionItemAlternateEntity into a
 * ConcessionItemAlternate.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemAlternate
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity

interface ConcessionItemAlternateMapper : Mapper<ConcessionItemAlternateEntity, ConcessionItemAlternate>
