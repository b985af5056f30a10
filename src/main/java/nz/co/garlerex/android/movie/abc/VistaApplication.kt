/*
 * Stores itself in the companion's current before calling Injection.init, so the instance is set
 * before injection starts. The setter is private, so only onCreate assigns it, and reading it
 * before then throws.
 */
package nz.co.garlerex.android.movie.abc

import android.app.Application
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection

/**
 * The application: builds the one Guice injector at start-up.
 */
class VistaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        current = this
        Injection.init(this)
    }

    companion object {
        lateinit var current: VistaApplication
            private set
    }
}
