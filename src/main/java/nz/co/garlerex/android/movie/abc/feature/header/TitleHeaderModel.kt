/*
 * All but censorRatingCdnUrl are non-null, so an implementation must always supply title, subtitle
 * and rating text.
 */
package nz.co.garlerex.android.movie.abc.feature.header

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

/**
 * A heading: title, subtitle and an optional censor rating (text, or an image when its URL is set).
 */
interface TitleHeaderModel {
    val title: String
    val subtitle: String
    val censorRating: String
    val censorRatingCdnUrl: CdnUrl?
}
