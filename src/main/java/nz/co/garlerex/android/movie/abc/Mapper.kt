/*
 * Maps lists of mobile API CinemaOperatorEntity objects to lists of CinemaOperator models through
 * a configured gpy. Reading INSTANCE calls createModelMapper, which configures the gpy, registers
 * one list-to-list converter and returns it.
 */
package nz.co.garlerex.android.movie.abc

import nz.co.garlerex.android.movie.abc.models.CinemaOperator
import nz.co.garlerex.android.movie.mobileApi.models.CinemaOperatorEntity
import unnamed.gpx
import unnamed.gpy
import unnamed.gqo

object Mapper {

    val INSTANCE: gpy
        /**
         * Each read of INSTANCE builds and configures a fresh mapper, because the getter keeps no
         * cached instance.
         */
        get  () { return createModelMapper() }

    private fun createModelMapper() : gpy {
        val mapper = gpy()

        mapper.a()
            .a(true)
            .b(gqo.c)
            .a(gqo.c)

        // Operators without an id are dropped; missing flags fall back to their defaults
        val converterCinema: gpx<List<CinemaOperatorEntity>, List<CinemaOperator>> = gpx<List<CinemaOperatorEntity>, List<CinemaOperator>> { context ->
            val source = context.g() ?: return@gpx null

            // Operators are appended in source order, so the output keeps the input's ordering.
            val destination = mutableListOf<CinemaOperator>()

            // return@forEach only skips the current entity, so for three entities where the second
            // has a null id, the result holds the first and third.
            source.forEach {
                CinemaOperator(
                    it.id ?: return@forEach,
                    it.isDefault ?: false,
                    it.hasDeliveryConcessions ?: true,
                    it.hasPickupConcessions ?: true
                )
                        .run(destination::add)
            }

            return@gpx destination
        }

        mapper.a<List<CinemaOperatorEntity>, List<CinemaOperator>>(converterCinema)

        return mapper
    }
}
