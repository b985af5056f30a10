/*
 * Every settings class reads through value(), which checks system properties first and the asset
 * file second.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings

import nz.co.garlerex.android.movie.abc.VistaApplication
import java.util.Properties

/**
 * The app's settings, shipped in assets/settings.properties. A JVM system property of the same
 * name overrides a value there (so a run can point the app at a server on this machine).
 */
object VistaSettings {

    /**
     * Loaded lazily, so the first value() call must come after VistaApplication.current is set; a
     * missing asset file throws from that call.
     */
    private val values: Properties by lazy {
        Properties().apply { VistaApplication.current.assets.open("settings.properties").use { load(it) } }
    }

    fun value(key: String): String? = System.getProperty(key) ?: values.getProperty(key)

    val aboutUrl: String?
        get() = value("about_url")
}
