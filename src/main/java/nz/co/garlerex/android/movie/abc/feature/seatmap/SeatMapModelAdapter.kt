/*
 * Holds hex colour strings for seat-map selected icons and unavailable seats, each in dark and
 * light variants.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

private const val SELECTED_ICON_COLOUR_DARK = "#333333"

private const val SELECTED_ICON_COLOUR_LIGHT = "#FFFFFF"

private const val TRANSPARENT_COLOR = "#00000000"

/**
 * Eight-digit values carry an alpha pair as well as the colour, unlike the six-digit ones.
 */
private const val UNAVAILABLE_BORDER_COLOUR_DEFAULT_DARK = "#FFFFFF30"

private const val UNAVAILABLE_BORDER_COLOUR_DEFAULT_LIGHT = "#00000030"

private const val UNAVAILABLE_BORDER_COLOUR_SETTINGS_DARK = "#54575D"

private const val UNAVAILABLE_BORDER_COLOUR_SETTINGS_LIGHT = "#EAEAEA"

private const val UNAVAILABLE_FILL_COLOUR_DEFAULT_DARK = "#2A2D32"

private const val UNAVAILABLE_FILL_COLOUR_DEFAULT_LIGHT = "#F9F9F9"
