/*
 * Holds hex colour strings, private to this file, with light and dark variants for unavailable
 * seat fill and border, border settings and the selected icon, plus one transparent colour.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.seat

private const val UNAVAILABLE_FILL_COLOUR_DEFAULT_LIGHT = "#F9F9F9"

private const val UNAVAILABLE_FILL_COLOUR_DEFAULT_DARK = "#2A2D32"

/**
 * The border defaults use eight hex digits, so they carry an alpha part, unlike the six-digit
 * fills.
 */
private const val UNAVAILABLE_BORDER_COLOUR_DEFAULT_LIGHT = "#00000030"

private const val UNAVAILABLE_BORDER_COLOUR_DEFAULT_DARK = "#FFFFFF30"

private const val UNAVAILABLE_BORDER_COLOUR_SETTINGS_LIGHT = "#EAEAEA"

private const val UNAVAILABLE_BORDER_COLOUR_SETTINGS_DARK = "#54575D"

private const val SELECTED_ICON_COLOUR_LIGHT = "#FFFFFF"

private const val SELECTED_ICON_COLOUR_DARK = "#333333"

private const val TRANSPARENT_COLOR = "#00000000"
