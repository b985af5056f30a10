/*
 * Converts a smart modifier entity to its domain form, or to null when the entity lacks an id or a
 * description.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.ConcessionSmartModifier
import nz.co.garlerex.android.movie.mobileApi.models.ConcessionSmartModifierEntity

fun ConcessionSmartModifierEntity.mapToDomain(): ConcessionSmartModifier? {
    return if (id != null && description != null) {
        // A missing price becomes 0, so a modifier with an id and description but no price maps as
        // free.
        ConcessionSmartModifier(id, description, priceInCents ?: 0)
    } else {
        null
    }
}
