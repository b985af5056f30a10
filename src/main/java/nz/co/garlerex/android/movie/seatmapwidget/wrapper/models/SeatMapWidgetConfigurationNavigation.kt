/*
 * Pan and zoom button toggles, both non-null and false unless set.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models

data class SeatMapWidgetConfigurationNavigation(val showPanButtons: Boolean = false, val showZoomButtons: Boolean = false)
