/*
 * Reads screen settings from VistaSettings on each access, except the theme, which always returns
 * the one Theme_Vista style.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import androidx.annotation.StyleRes
import nz.co.garlerex.android.movie.abc.R

/**
 * Settings of the app's screens.
 */
class UiFlowSettings {

    val rotationEnabled: Boolean
        get() = VistaSettings.value("rotation_enabled").toBoolean()

    @get:StyleRes
    val themeId: Int
        get() = R.style.Theme_Vista

    val wheelchairAccessibleInfoUrl: String?
        get() = VistaSettings.value("wheelchair_accessible_info_url")
}
